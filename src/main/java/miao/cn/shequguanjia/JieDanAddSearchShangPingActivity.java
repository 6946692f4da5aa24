/*
 * Lets a user browse and search the products of one store, given by the "dianpuid" intent extra,
 * with the screen title taken from "titleNames". initView loads the first page through
 * getEnterDianPuGuanjia, which builds a fresh list and adapter for each response. Name searches go
 * through getSearchShopinfo, which appends results to the adapter's shared sear_listmap, so
 * callers clear that list to keep old results out. The category button opens a dialog and then
 * falls through into the same search logic. Both back paths set
 * JieDanXiangQingActivity.mainpanduan: 2 for the title arrow and 1 for the back key.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.adapter.JieDanAddShangPingAdapter;
import miao.cn.shequguanjia.entity.JieDanAddShangPingEntity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieDanAddSearchShangPingActivity extends Activity implements
		OnClickListener {
	public static ImageView leftImg;// 左边返回按钮
	public static TextView text_title;// 标题

	private TextView dianPuLeiBies;// 店铺分类选择
	public static EditText searcHnames;// 搜索商品
	private static TextView benSearchs;// 本店查询
	public static PullToRefreshListView listview_search;// 列表显示商品
	/**
	 * Static, so the callbacks in getEnterDianPuGuanjia and getSearchShopinfo can replace it.
	 */
	private static JieDanAddShangPingAdapter adapter;
	/**
	 * Both start at 1 and are only passed to the first load in initView.
	 */
	private int pageNum = 1;
	private int pageSize = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
		View view=LayoutInflater.from(this).inflate(
				R.layout.jiedan_add_shangping_searchsh, null);

		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		setContentView(view);
		this.initView();
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		// 头部标题

		text_title =(TextView) findViewById(R.id.titlebar_tv);
		// May be null if the extra is absent, in which case the title shows empty.
		String names=getIntent().getStringExtra("titleNames");
		text_title.setText(names);
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		searcHnames = (EditText) findViewById(R.id.searchnames1);
		dianPuLeiBies = (TextView) findViewById(R.id.dianPuLeiBie1);
		dianPuLeiBies.setOnClickListener(this);
		benSearchs = (TextView) findViewById(R.id.benSearch1);
		listview_search = (PullToRefreshListView) findViewById(R.id.listview_search1);
		benSearchs.setOnClickListener(this);

		//上拉刷新
		listview_search.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Loading is triggered by pulling up at the end of the list; the three labels set text
		// only for that end's loading layout.
		listview_search.getLoadingLayoutProxy(false, true)
				.setPullLabel(getString(R.string.pull_to_load));
		listview_search.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.loading));
		listview_search.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(getString(R.string.release_to_load));
		leftImg.setOnClickListener(this);
		String dianpuid_id=getIntent().getStringExtra("dianpuid");
		// Initial page load; it runs again whenever onClick calls initView.
		getEnterDianPuGuanjia(dianpuid_id, pageNum, pageSize, JieDanAddSearchShangPingActivity.this);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.titlebar_iv_left:
			// Sets the flag to 2 before the group navigates back; the back key sets 1 instead.
			JieDanXiangQingActivity.mainpanduan=2;
			JieDanActivityGroup.JIEDAN_GROUP.back();

			break;
		case R.id.dianPuLeiBie1:

			String dianpuid_id=getIntent().getStringExtra("dianpuid");

			// The dialog call is made first, then the shared result list is cleared, and execution
			// continues into the search branch below.
			JieDanActivityGroup.DialogFenLeis(dianpuid_id,
					JieDanAddSearchShangPingActivity.this);
			JieDanAddShangPingAdapter.sear_listmap.clear();
			// 不中断，继续执行下面的查询
		case R.id.benSearch1:

			// An empty field means a full store listing rather than a name search.
			String editName = searcHnames.getText().toString();
			String dianpuid_ids=getIntent().getStringExtra("dianpuid");
			// Both branches clear sear_listmap right after sending the request; since the request
			// is asynchronous, the clear normally runs before the response, so results land in an
			// emptied list.
			if (TextUtils.isEmpty(editName)) {
				Log.i("AppLog", "我是放大镜");
				// Uses the group's page values, then initView reloads with this activity's own
				// pageNum and pageSize and re-registers all listeners, so two listing requests go
				// out.
				JieDanActivityGroup.getEnterDianpu(dianpuid_ids, JieDanActivityGroup.pageNumss,
						JieDanActivityGroup.pageSizes,JieDanAddSearchShangPingActivity.this);
				JieDanAddShangPingAdapter.sear_listmap.clear();
				this.initView();

			} else {
				// 根据商品名称查询
				getSearchShopinfo(dianpuid_ids, editName,
						JieDanAddSearchShangPingActivity.this);
				// 清空集合
				JieDanAddShangPingAdapter.sear_listmap.clear();
			}
			break;
		default:
			break;
		}
	}

	/** 查询店铺下所有的商品 */
	public static void getEnterDianPuGuanjia(String dianpuid, int pageNum,
			int pageSize, Context context) {
		// A new list per call, so each response replaces the adapter instead of adding to earlier
		// pages.
		final List<JieDanAddShangPingEntity> infos = new ArrayList<JieDanAddShangPingEntity>();
		String url = "http://api.shop-backend.example/Guanjia/enterDianpuGuanjia.action";

		RequestParams params = new RequestParams();
		params.put("dianpuid", dianpuid);
		// Page numbers are sent as Integer objects.
		params.put("pageNum", Integer.valueOf(pageNum));
		params.put("pageSize", Integer.valueOf(pageSize));

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			// 请求成功
			@Override
			public void onSuccess(int statusCode, String content) {
				JSONObject jo;
				try {
					jo = new JSONObject(content.toString());
					Log.d("AppDebug", "success=" + jo.toString());
					String msg = jo.getString("message");
					// Message "1" carries "shangpinList" and "0" means no products; any other
					// value is ignored.
					if (msg.equals("1")) {
						JSONArray jsonArrays = jo.optJSONArray("shangpinList");
						for (int i = 0; i < jsonArrays.length(); i++) {
							JSONObject jos = jsonArrays.getJSONObject(i);
							String shangPinId = jos.getString("shangpinid");
							String mingCheng = jos.getString("mingcheng");
							String caiGouJia = jos.getString("caigoujia");
							String fuJiaFei = jos.getString("fujiafei");
							String xianjia = jos.getString("xianjia");
							String image = jos.getString("image");

							JieDanAddShangPingEntity jpe=new JieDanAddShangPingEntity();
							jpe.setShangpinid(shangPinId);
							jpe.setMingcheng(mingCheng);
							jpe.setCaigoujia(caiGouJia);
							jpe.setFujiafei(fuJiaFei);
							jpe.setXianjia(xianjia);
							jpe.setImage(image);
							infos.add(jpe);
						}

						adapter = new JieDanAddShangPingAdapter(context, infos
								);
						listview_search.setAdapter(adapter);
						// 加载完成
						listview_search.onRefreshComplete();
						adapter.notifyDataSetChanged();
					} else if (msg.equals("0")) {
						Toast.makeText(context, "没有可显示的商品",
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A malformed response is only printed, and the list shown before stays.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Failures show a centered toast and leave the list unchanged.
				Toast toast = Toast.makeText(context, "网络异常",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	/** 根据商品名称查询 */
	public static void getSearchShopinfo(final String dianpuids,
			String spname, final Context context) {
		// Reads the static list through the adapter field; results are added to this shared list
		// rather than a new one, so anything not cleared before the response remains.
		final List<JieDanAddShangPingEntity> smp =adapter.sear_listmap;
		String url = "http://api.shop-backend.example/Guanjia/shopinfoGuanjia.action";
		RequestParams params = new RequestParams();
		params.put("dianpuid", dianpuids);
		params.put("shangpinname", spname);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject dianpuJson = new JSONObject(
							content.toString());

					String msg = dianpuJson.getString("message");
					// Codes: "0" means an empty search term, "1" means no match, and "2" means
					// results in "listShangpin".
					if (msg.equals("0")) {
						Toast toast = Toast.makeText(context, "搜索商品参数为空",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else if (msg.equals("1")) {
						Toast toast = Toast.makeText(context,
								"没有满足查询条件,无商品显示", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else if (msg.equals("2")) {

						JSONArray array = dianpuJson
								.optJSONArray("listShangpin");
						for (int i = 0; i < array.length(); i++) {
							JSONObject searchjson = array.getJSONObject(i);
							String shangPinid = searchjson
									.getString("shangpinid");
							String mingCheng = searchjson.getString("mingcheng");
							 String caigoujia=searchjson.getString("caigoujia");
							String fujiafei = searchjson.getString("fujiafei");
							String xianJia = searchjson.getString("xianjia");
							String  tupian=searchjson.getString("image");

							JieDanAddShangPingEntity sep=new JieDanAddShangPingEntity();
							sep.setShangpinid(shangPinid);
							sep.setMingcheng(mingCheng);
							sep.setCaigoujia(caigoujia);
							sep.setFujiafei(fujiafei);
							sep.setXianjia(xianJia);
							sep.setImage(tupian);

							smp.add(sep);
						}
						// Rebinding to the same shared list makes the adapter show every item now
						// in it.
						adapter = new JieDanAddShangPingAdapter(context,
								smp);
						listview_search.setAdapter(adapter);
						adapter.notifyDataSetChanged();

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

//监听返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back-key press sets the flag to 1 and returns false without calling super, so this
		// activity does not report the key as handled; all other keys go to the default handling.
		boolean handled;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("AppLog", "我是增加商品里面的onkeydown");
			JieDanXiangQingActivity.mainpanduan=1;
			handled = false;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
