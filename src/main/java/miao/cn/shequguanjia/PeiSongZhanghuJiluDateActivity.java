/*
 * Lists one day's delivery account records for an employee inside the tab activity group. onCreate
 * only binds the views and shows a loading bar, while the records come from the static
 * getZhanghuRecordByDayInfo, which writes into mingXiList and so needs initView to have run first.
 * Rows accumulate in the static list owned by PeiSongDateriqiAdapter. Both the title back icon and
 * the hardware back key empty that list, step back in MyActivityGroup and hide the main tab bar,
 * and mhandler hides the loading bar once a reply is handled.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.adapter.PeiSongDateriqiAdapter;
import miao.cn.shequguanjia.entity.JinQiJiLuEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeiSongZhanghuJiluDateActivity extends Activity implements
		View.OnClickListener {

	private TextView text_title;
	private ImageView leftImg;

	public static ListView mingXiList;// 账户记录明细
	/**
	 * Static so that both the static callback and the static handler can reach it.
	 */
	private static ProgressBar progrePeisong;// 头布局加载进度progressBar
	public static PeiSongDateriqiAdapter peisongRiqiAdapter;// 配送明细适配器

	/**
	 * Only the last entity built is kept here; each row added to the list is a separate object.
	 */
	private static JinQiJiLuEntity jinqiRecord;

	static Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// 291 is the only code handled, and it hides the loading bar; the success and failure
			// callbacks both send it.
			if (msg.what == 291) {
				progrePeisong.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peisongdateshow);
		Log.i("GuanjiaLog", "我是配送账户页面");
		initView();// 初始化控件
	}

	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		// The title shows the date string passed in the "dates" extra.
		String date = getIntent().getStringExtra("dates");
		text_title.setText(date);
		text_title.setTextSize(18);

		progrePeisong = (ProgressBar) findViewById(R.id.jiedanPropeisong);
		progrePeisong.setVisibility(View.VISIBLE);

		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		mingXiList = (ListView) findViewById(R.id.mingxiList);

		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaving empties the shared row list so the next day's query starts clean and resets
		// MyActivityGroup.onpanduan to 0; onKeyDown repeats the same four steps.
		case R.id.titlebar_iv_left:
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			PeiSongDateriqiAdapter.listmap.clear();
			MyActivityGroup.onpanduan = 0;
			break;
		}
	}

	/**
	 * 访问配送账户记录的方法
	 * */
	public static void getZhanghuRecordByDayInfo(String yuangongids,
			String dates, final Context context) {
		// Rows are appended without clearing the list first. It is emptied only when leaving
		// through back, so two calls made without leaving show both sets of rows.
		List<JinQiJiLuEntity> listmapa = PeiSongDateriqiAdapter.listmap;
		// The employee id and date go straight into the query string, and the RequestParams body
		// stays empty.
		String url = "http://www.shequ-api.example/"
				+ "Guanjia/fentianPeisongInfo.action?" + "yuangong.id="
				+ yuangongids + "&date=" + dates;
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {

				try {
					// A leading byte order mark is stripped first, so the JSON parser sees the
					// opening brace at position 0.
					JSONObject jo = new JSONObject(removeBOMs(content.toString()));

					String msg = jo.getString("message");
					// The message is sent as soon as the message field is read, so the loading bar
					// hides for every reply that parses.
					mhandler.sendEmptyMessage(291);
					// "1" carries the records, "2" is only logged, and any other value adds
					// nothing.
					if (msg.equals("1")) {
						JSONArray arrays = jo.optJSONArray("listinfo");
						// A missing or non-array listinfo gives a null array, which yields no
						// rows, but the adapter is still attached over the list.
						for (int i = 0; arrays != null && i < arrays.length(); i++) {
							JSONObject objs = arrays.getJSONObject(i);
							String times = objs.getString("time");
							String jines = objs.getString("jine");
							String status = objs.getString("status");
							String yongshis = objs.getString("yongshi");
							String danhans = objs.getString("danhao");
							String infos = objs.getString("info");

							jinqiRecord = new JinQiJiLuEntity();
							jinqiRecord.setTime(times);
							jinqiRecord.setJine(jines);
							jinqiRecord.setStatus(status);
							jinqiRecord.setYongshi(yongshis);
							jinqiRecord.setDanhao(danhans);
							jinqiRecord.setInfo(infos);

							listmapa.add(jinqiRecord);
						}

						peisongRiqiAdapter = new PeiSongDateriqiAdapter(
								context, listmapa);
						mingXiList.setAdapter(peisongRiqiAdapter);
						peisongRiqiAdapter.notifyDataSetChanged();
						Log.d("ZhanghuLog", "账户记录成功" + jo);
					} else if (msg.equals("2")) {
						Log.d("ZhanghuLog", "参数为空");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				Toast toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				mhandler.sendEmptyMessage(291);
			}
		});
	}

	@Override
	public boolean onKeyDown(int ketcode, KeyEvent event) {
		Log.i("GuanjiaLog", "运行配送onkeydow");
		// Only a back key press going down is consumed here; back key releases and every other key
		// go to the default handling.
		boolean handled = false;
		if (ketcode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			PeiSongDateriqiAdapter.listmap.clear();
			MyActivityGroup.onpanduan = 0;
			handled = true;
		} else {
			handled = super.onKeyDown(ketcode, event);
		}
		return handled;
	}

	// 去掉返回字符串开头的BOM标识
	public static final String removeBOMs(String data) {
		if (!TextUtils.isEmpty(data)) {
			if (data.startsWith("\ufeff")) {
				return data.substring(1);
			}
		}
		return data;
	}

}
