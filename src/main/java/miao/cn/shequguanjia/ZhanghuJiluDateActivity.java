/*
 * Shows one day's account records inside a tab activity group, with the title taken from the
 * "dates" extra. The list view is exposed as the static mingXiList so that the static loader
 * getZhanghuRecordByDayInfo can fill it from outside. The loader sends staff id and date as URL
 * query parameters and strips a leading byte-order mark from the response. On message "3" it
 * appends each record to the static DateriqiAdapter.jilusriqi list and then binds a new adapter.
 * Leaving by the title-bar image or the back key pops the activity group, hides the main tab bar
 * and clears that shared list, so the next day starts empty.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.adapter.DateriqiAdapter;
import miao.cn.shequguanjia.entity.DateriqiEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户明细按日期查询
 * 
 * 
 */
public class ZhanghuJiluDateActivity extends Activity implements View.OnClickListener {
	private TextView text_title;
	/**
	 * Static so the loader can bind results; initView must have set it before a successful
	 * response arrives, since the callback dereferences it.
	 */
	public static ListView mingXiList;
	private ImageView leftImg;
	private static DateriqiAdapter riqiAdapter;
	/**
	 * Holds only the record being built; each loop pass replaces it after the previous one has
	 * been added to the list.
	 */
	private static DateriqiEntity dejilus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mingxi_date);
		initView();
	}

	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		String date = getIntent().getStringExtra("dates");
		text_title.setText(date);
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		mingXiList = (ListView) findViewById(R.id.mingxiList);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			// Clearing the shared list here keeps the next query from showing this day's records
			// alongside its own.
			DateriqiAdapter.jilusriqi.clear();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取账户流水 按时间
	 */
	public static void getZhanghuRecordByDayInfo(final int yuangongids, String dates, final Context context) {
		 // Records go into the adapter's static list rather than a fresh one, so rows build up
		 // until the list is cleared on leaving.
		 final List<DateriqiEntity> listmapa = DateriqiAdapter.jilusriqi;
		// Parameters travel in the query string, which is why the params object stays empty.
		String url = "http://www.service.example/Guanjia/zhanghuRecordByDayInfo.action?"
				+ "yuangong.id=" + yuangongids + "&date=" + dates;
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(removeBOMs(content.toString()));
					String msg = jo.getString("message");
					// Codes "1" and "2" only log, so an empty day shows no message to the user.
					if (msg.equals("1")) {
						Log.d("Hao", "账户明细为空");
					} else if (msg.equals("2")) {
						Log.d("Hao", "无账户记录");
					} else if (msg.equals("3")) {
						JSONArray jsonArrays = jo.optJSONArray("listzhanghu");
						for (int i = 0; i < jsonArrays.length(); i++) {
							JSONObject jonsObject = jsonArrays.getJSONObject(i);
							String yues = jonsObject.getString("yue");
							String zhangdanids = jonsObject.getString("zhangdanid");
							String jines = jonsObject.getString("jine");
							String leimus = jonsObject.getString("leimu");
							String shuomings = jonsObject.getString("shuoming");
							String statuss = jonsObject.getString("status");
							String types = jonsObject.getString("type");
							String dates = jonsObject.getString("date");
							String danhaos = jonsObject.getString("danhao");
							dejilus = new DateriqiEntity();
							dejilus.setYue(yues);
							dejilus.setZhangdanid(zhangdanids);
							dejilus.setJine(jines);
							dejilus.setLeimu(leimus);
							dejilus.setShuoming(shuomings);
							dejilus.setStatus(statuss);
							dejilus.setType(types);
							dejilus.setDate(dates);
							dejilus.setDanhao(danhaos);
							listmapa.add(dejilus);
						}
						// A new adapter is bound on every successful load, over the same
						// accumulated list.
						riqiAdapter = new DateriqiAdapter(context, listmapa);
						ZhanghuJiluDateActivity.mingXiList.setAdapter(riqiAdapter);
						riqiAdapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast toast = Toast.makeText(context, "网络异常",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

		});
	}

	/**
	 * Removes one leading U+FEFF byte-order mark; null, empty or unmarked input is returned
	 * unchanged.
	 */
	public static final String removeBOMs(String data) {
		return (!TextUtils.isEmpty(data) && data.startsWith("\ufeff")) ? data.substring(1) : data;
	}
	
	
	/**
	 * 
	 * 重写该onKeyDown,点击返回键事件
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled the same way as the title-bar image; returning true stops the system
		// from also running its own back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				) {
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			DateriqiAdapter.jilusriqi.clear();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
