/*
 * Shows the employee's accepted orders in a list inside a pull-to-refresh scroll view, keeping its
 * views, adapter and list in static fields so the network callback and other screens can update
 * them. onCreate builds the views and starts a load through jiedanUpdate, which reads the employee
 * id from shared preferences and binds an adapter to the list that getDiandans returns at once.
 * The asynchronous response later fills that same list in place. The server's message code picks
 * the outcome: nothing, a prompt with a new refresh listener, or parsed orders followed by a
 * height recompute and a progress-bar hide.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.adapter.YiJieDindanAdapter;
import miao.cn.shequguanjia.entity.JieDanEntity;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.http.WangLuos;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接单模块
 *
 */
public class JieDanActivity extends Activity {

	/**
	 * These prompt views are made visible only when the server answers with message "1", and are
	 * hidden again once that refresh runs.
	 */
	public static TextView jd_xiala;//下拉刷新
	public static TextView jd_xianshi;// 下拉 现实
	private TextView text_title;//标题
	public static ListView jiedanList;
	public static YiJieDindanAdapter adapter;
	/**
	 * Holds the button value of the last order parsed, so with several orders only the final one's
	 * value remains.
	 */
	public static String sfpanduan;// 判断 按钮状态
	public static List<JieDanEntity> listmaps;//listview对象作用域
	// 接单查询 成功 则不显示该进度条
	public static ProgressBar progressJieDan1;

	/**
	 * Hides the progress bar when it receives what 291; getDiandans sends that code after it fills
	 * the list.
	 */
	public static Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 291) {
				progressJieDan1.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * Shared with the callback in getDiandans, which can replace its refresh listener.
	 */
	static PullToRefreshScrollView pullRefreh;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jiedan);
		this.initView();
		Log.i("AppLog", "我是接单页面");
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 初始化图片加载器
		adapter.imageLoader.init(ImageLoaderConfiguration
				.createDefault(this));
		text_title= (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("已接订单");
		text_title.setTextSize(18);
		jiedanList = (ListView) findViewById(R.id.jiedanList);
		jd_xiala=(TextView) findViewById(R.id.jd_xiala);
		jd_xianshi=(TextView) findViewById(R.id.jd_xianshi);
		progressJieDan1=(ProgressBar) findViewById(R.id.progressBar4);
		pullRefreh= (PullToRefreshScrollView) findViewById(R.id.pull_refreshping);

		// Only a pull from the top triggers a refresh.
		pullRefreh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		//下拉刷新
		pullRefreh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// An empty network type is treated as no connection, so the refresh is ended
				// without sending a request.
				String networkType= WangLuos.GetNetworkType(JieDanActivity.this);
				if (TextUtils.isEmpty( networkType)){
					Toast.makeText(JieDanActivity.this, "当前没有网络或者流量未开启", Toast.LENGTH_LONG).show();
					pullRefreh.onRefreshComplete();
				}else {
					Log.i("AppLog", "我是数据刷新成功");
					// Switches the host tab to "second" before reloading.
					MainActivity.tabHost.setCurrentTabByTag("second");
					JieDanActivity.jiedanUpdate(JieDanActivity.this);
					Log.i("AppLog", "我是更新页面");
					// The spinner is stopped right after the request is sent, not when it returns,
					// and the toast reports success at that point.
					pullRefreh.onRefreshComplete();
					Toast.makeText(JieDanActivity.this, "刷新成功", Toast.LENGTH_LONG).show();
				}
			}
		});
		Log.i("AppLog", "我是数据刷新成功第二次");
		// Initial load; it must run after the views above are bound, since jiedanUpdate uses them.
		JieDanActivity.jiedanUpdate(this);

	}
	/** 接单页面更新*/
	public static void jiedanUpdate(Context context) {
		// An empty string is sent as the id when none has been stored.
		String yuandongids = context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid",
				"");
		progressJieDan1.setVisibility(View.VISIBLE);
		 // The returned list is still empty here; the adapter keeps this reference, so rows appear
		 // when the callback adds to it and calls notifyDataSetChanged.
		 listmaps = getDiandans(yuandongids, context);
		 adapter = new YiJieDindanAdapter(
				context, listmaps);
		jiedanList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		/** 动态设置listview高度*/
		JieDanActivity.setListViewHeightBasedOnChildren(jiedanList);
	}

	/**
	 * 查询点单列表
	 */
	public static List<JieDanEntity> getDiandans(String yuangongids, final Context context) {
		// Returned before the response arrives and filled in place by onSuccess.
		final List<JieDanEntity> listsm = new ArrayList<JieDanEntity>();

		String url = "http://api.shop-backend.example/Guanjia/getDingdan.action";

		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongids);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			// 请求成功
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(
							content.toString());
					String msg = jo.getString("message");
					// "0"是接单数据为空 "2"是正常数据
					if (msg.equals("0")) {
						Log.i("AppLog", "接单数据不能为空");
						progressJieDan1.setVisibility(View.GONE);
					} else if (msg.equals("1")) {
						MainActivity.xuanzhuantext.setVisibility(View.GONE);
						jd_xiala.setVisibility(View.VISIBLE);
						jd_xianshi.setVisibility(View.VISIBLE);
						progressJieDan1.setVisibility(View.GONE);

						//下拉刷新
						pullRefreh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
							@Override
							public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
								String networkType= WangLuos.GetNetworkType(context);
								if (TextUtils.isEmpty( networkType)){
									Toast.makeText(context, "当前没有网络或者流量未开启", Toast.LENGTH_LONG).show();
									pullRefreh.onRefreshComplete();
								}else {
									jd_xiala.setVisibility(View.GONE);
									jd_xianshi.setVisibility(View.GONE);
									jiedanUpdate(context);
									pullRefreh.onRefreshComplete();
									Toast.makeText(context, "刷新成功 ",Toast.LENGTH_LONG).show();
								}
							}
						});

					} else if (msg.equals("2")) {
						// Each order object must carry every field read below; a missing key makes
						// getString throw, which ends parsing at that order and keeps the earlier
						// ones in the list.
						JSONArray jsonArrays = jo.optJSONArray("orders");
						for (int i = 0; i < jsonArrays.length(); i++) {
							JSONObject jos = jsonArrays
									.getJSONObject(i);
							String dianpulogo = jos.getString("dianpulogo");
							String btn = jos.getString("button");
							sfpanduan=btn;
							String chul = jos.getString("chuliren");
							String address = jos
									.getString("address");
							String shouhuodatas = jos.getString("shouhuodate");
							String jiaohuodates = jos.getString("jiaohuodate");
							String jiedandates = jos.getString("jiedandate");
							String types = jos.getString("type");
							String dates = jos.getString("date");
							// The only numeric field; the others stay strings as sent.
							double caigouchengbens = jos.getDouble("caigouchengben");
							String danhaos = jos.getString("danhao");
							String shanghus = jos.getString("shanghu");
							String chaes = jos.getString("chae");
							Log.i("AppLog",  "差值" + chaes);
							String zhifufangshi = jos.getString("zhifufangshi");

							String dianpuleixing = jos.getString("dianpuleixing");
							Log.i("AppLog",  "打印店铺类型" + dianpuleixing);
							String quhuotimess = jos.getString("quhuotime");
							JieDanEntity jde = new JieDanEntity();
							jde.setDianpulogo(dianpulogo);
							jde.setButton(btn);
							jde.setChuliren(chul);
							jde.setAddress(address);
							jde.setShouhuodate(shouhuodatas);
							jde.setJiaohuodate(jiaohuodates);
							jde.setJiedandate(jiedandates);
							jde.setType(types);
							jde.setDate(dates);
							jde.setCaigouchengben(caigouchengbens);
							jde.setDanhao(danhaos);
							jde.setShanghu(shanghus);
							jde.setChae(chaes);
							jde.setQuhuotime(quhuotimess);
							jde.setZhifufangshi(zhifufangshi);
							jde.setDianpuleixing(dianpuleixing);
							listsm.add(jde);
						}
						// Recomputed now that the list has rows, since the call in jiedanUpdate
						// ran while the list was still empty.
						JieDanActivity.setListViewHeightBasedOnChildren(jiedanList);
						adapter.notifyDataSetChanged();
						// The handler hides the same progress bar that the next line also hides.
						mhandler.sendEmptyMessage(291);
						progressJieDan1.setVisibility(View.GONE);

					}
				} catch (Exception e) {
					// Any parse failure is only printed; the list keeps whatever rows were added
					// before it.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				Log.i("AppLog", "网络异常");
				// A failed request leaves the list empty and only hides the progress bar.
				progressJieDan1.setVisibility(View.GONE);
			}
		});
		return listsm;
	}

	/**
	 * 动态设置listview 的高度
	 *
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// Sums each row's measured height plus the dividers between rows so the list can show all
		// rows inside the scroll view; for example 3 rows of 100 px with 2 px dividers give 300 +
		// 2 × 2 = 304.
		if (listView == null)
			return;
		// Also overwrites the static adapter field with the list's current adapter, and the cast
		// requires a YiJieDindanAdapter.
		adapter = (YiJieDindanAdapter) listView
				.getAdapter();
		if (adapter == null)
			return;
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// Passing 0 for both specs measures the row unconstrained, giving its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		// 将计算的参数赋值给listview.getLayoutParams(),
		// 这样就重新设置了ListView的高度了，格式要一样
		listView.setLayoutParams(params);
	}


}
