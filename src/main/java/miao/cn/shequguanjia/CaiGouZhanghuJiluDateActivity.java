/*
 * Shows one day's purchase account records for an employee in a list. The title comes from the
 * "dates" intent extra. The static getCiaoGouZhanghuRecordByDayInfo posts a request and parses the
 * JSON reply into JinQiJiLuEntity objects, which it appends to the adapter's shared static list.
 * It then binds a new adapter to the static list view and hides the progress bar through the
 * handler. Because the callback reaches views through static fields, initView must already have
 * run when a successful reply arrives; pressing the back image pops the activity group and clears
 * the shared list.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.adapter.CaiGouDateriqiAdapter;
import miao.cn.shequguanjia.entity.JinQiJiLuEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaiGouZhanghuJiluDateActivity extends Activity implements View.OnClickListener{
	
	private ImageView leftImg;
	private TextView text_title;
	
	/**
	 * Public static so the static fetch method can reach the on-screen list; each new activity
	 * instance overwrites these references.
	 */
	public static CaiGouDateriqiAdapter caigouRiqiAdapter;
	public static ListView mingXiList;
	private static ProgressBar progressjiedans;
	private static JinQiJiLuEntity jinqiRecord;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caigoudateshow);
		initView();
	}
	
	private void initView() {
		text_title=(TextView) findViewById(R.id.titlebar_tv);
		String date=getIntent().getStringExtra("dates");
		text_title.setText(date);
		text_title.setTextSize(18);
		
		progressjiedans=(ProgressBar) findViewById(R.id.jiedanProjiedan);
		// The bar stays visible until the handler gets message 291 after a successful parse; on
		// network failure, a non-"1" message or a parse error it is never hidden.
		progressjiedans.setVisibility(View.VISIBLE);
		leftImg=(ImageView) findViewById(R.id.titlebar_iv_left);
		mingXiList=(ListView) findViewById(R.id.mingxiList);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);
		
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			// Each fetch appends to this shared list, so without clearing it, reopening a day
			// would show the old records followed by the new ones.
			CaiGouDateriqiAdapter.listmap.clear();
			MyActivityGroup.onpanduan=0;
			break;
		default:
			break;
		}
	}
	/**
	 * Only message 291 is acted on: it hides the progress bar once the records are bound.
	 */
	static Handler mhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 291) {
				progressjiedans.setVisibility(View.GONE);
			}

		};
	};
	public static void getCiaoGouZhanghuRecordByDayInfo(final String yuangongids,String date,final Context context) {
		// This is the adapter's static list itself, so rows added here are what the adapter shows
		// and what onClick clears.
		final List<JinQiJiLuEntity> listmapa = CaiGouDateriqiAdapter.listmap;
		// The employee id and date travel in the query string; params stays empty.
		String url = "http://www.shop.example/Guanjia/fentianCaigouInfo.action?yuangong.id="+yuangongids+"&date="+date;
		
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// The byte order mark is stripped first, because a leading mark would make
					// JSONObject reject the text.
					JSONObject jo = new JSONObject(removeBOMs(content.toString()));
					String msg = jo.getString("message");
					// "1" means records follow; "2" is only logged, and any other value is
					// ignored.
					if(msg.equals("1")){
						JSONArray arrays = jo.optJSONArray("listinfo");
						// The null check lets a missing or non-array "listinfo" yield zero rows
						// while still binding the adapter and hiding the bar; three array elements
						// append three entities.
						for (int i = 0; arrays != null && i < arrays.length(); i++) {
							// getString throws JSONException when a key is missing; the catch then
							// ends the loop, rows already appended stay in the list, and no
							// adapter is bound.
							JSONObject objs =arrays.getJSONObject(i);
							String times=objs.getString("time");
							String jines=objs.getString("jine");
							String status=objs.getString("status");
							String yongshis=objs.getString("yongshi");
							String danhans=objs.getString("danhao");
							String infos=objs.getString("info");
							jinqiRecord=new JinQiJiLuEntity();
							jinqiRecord.setTime(times);
						 	jinqiRecord.setJine(jines);
							jinqiRecord.setStatus(status);
							jinqiRecord.setYongshi(yongshis);
							jinqiRecord.setDanhao(danhans);
							jinqiRecord.setInfo(infos);
							listmapa.add(jinqiRecord);
						}
						
						// A fresh adapter is built on every success, but over the same shared
						// list.
						caigouRiqiAdapter=new CaiGouDateriqiAdapter(context, listmapa);
						mingXiList.setAdapter(caigouRiqiAdapter);
						caigouRiqiAdapter.notifyDataSetChanged();
						mhandler.sendEmptyMessage(291);
						Log.d("Hao", "账户记录成功" + jo);
					}else if(msg.equals("2")){
						
						Log.d("Hao", "参数为空");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// Failure only shows a centered toast; the list and progress bar are left as they
				// were.
				Toast toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});

	}

	// strips a leading UTF-8 byte order mark so the JSON parser accepts the response
	public static final String removeBOMs(String data){
		if(!TextUtils.isEmpty(data)&&data.startsWith("\uFeFF")){
			return data.substring(1);
		}
		return data;
	}
}
