/*
 * Shows a paged list of shop goods in a pull-to-refresh XListView, fetching pages of 20 items for
 * the fixed shop id "29". onCreate requests page 1 and binds SearchDianPuAdapter to the static
 * list SearchDianPuAdapter.sear_listmap, which the network callback appends to. Because that list
 * is static, its contents are shared with every other user of the adapter and outlive this
 * activity. Pulling down only stops the header animation after two seconds, while loading more
 * requests the next page and then resets the list's loading state.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.adapter.SearchDianPuAdapter;
import miao.cn.shequguanjia.entity.SearchEntitysp;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.xlistview.XListView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XListViewActivity extends Activity implements XListView.IXListViewListener {
	private static int refreshCnt = 0;
	private XListView mListView;
	private ArrayList<String> items = new ArrayList<String>();
	private Handler mHandler;
	private SearchDianPuAdapter adapter;
	private final String TAG = "XListViewActivity";
	/**
	 * Refers to the adapter's static list, so items appended here reach the adapter without
	 * rebinding.
	 */
	List<SearchEntitysp> listmap_guali = SearchDianPuAdapter.sear_listmap;
	/**
	 * Last page number requested; it starts at 1 to match the request in onCreate and is
	 * pre-incremented before each load-more.
	 */
	private int start = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xlistview);
		mListView = (XListView) findViewById(R.id.xListView);

		mListView.setPullLoadEnable(true);
		// The request is asynchronous, so the adapter below exists before any response arrives;
		// the callback needs that because it calls adapter.notifyDataSetChanged.
		getShoopGuanli("29", 1, 20, this);
		adapter = new SearchDianPuAdapter(this, listmap_guali);
		mListView.setAdapter(adapter);
		mListView.setCacheColorHint(Color.TRANSPARENT);
		adapter.notifyDataSetChanged();
		mListView.setXListViewListener(this);
		// Created on the main thread, so the delayed runnables posted to it run on the UI thread.
		mHandler = new Handler();
	}

	/**
	 * Ends both the refresh and load-more indicators and labels the last update "刚刚" (just now).
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	/**
	 * 刷新最新.
	 */
	@Override
	public void onRefresh() {
		Log.i(TAG, "刷新最新");
		// Nothing is fetched on refresh; after 2000 ms the indicators are simply stopped.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
			}
		}, 2000);

	}

	/**
	 * 加载更多.
	 */
	@Override
	public void onLoadMore() {
		Log.i(TAG, "加载更多");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				 // Example: the first load-more sends pageNum 2, the next sends 3. onLoad and the
				 // notify calls run as soon as the request is queued, before its items arrive; the
				 // response callback notifies the adapter again once they are appended.
				 getShoopGuanli("29", ++start, 20, XListViewActivity.this);
				onLoad();
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetInvalidated();
			}
		}, 2000);

	}

	/**
	 * 获取店铺商品管理信息
	 * 
	 */
	public void getShoopGuanli(String dianpuid, int pageNum, int pageSize,
			final Context context) {

		// Sends shop id, page number and page size as form parameters; the context is used only
		// for toasts.
		String url = "http://www.service.example/Guanjia/enterDianpu.action";
		RequestParams params = new RequestParams();
		Log.i("wang", "打印店铺id" + dianpuid);
		params.put("dianpuid", dianpuid);
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject dianpuJson = new JSONObject(content.toString());
					String msg = dianpuJson.getString("message");
					// Message "0" means no goods, "1" carries a "shangpinList" array whose entries
					// are appended, and any other code is ignored.
					if (msg.equals("0")) {
						Toast toast = Toast.makeText(context, "无商品显示",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else if (msg.equals("1")) {

						JSONArray array = dianpuJson.optJSONArray("shangpinList");
						for (int i = 0; i < array.length(); i++) {
							JSONObject searchjson = array.getJSONObject(i);
							String shangPinid = searchjson.getString("shangpinid");
							String mingCheng = searchjson.getString("mingcheng");
							String xianJia = searchjson.getString("xianjia");
							String statuss = searchjson.getString("status");
							SearchEntitysp sep = new SearchEntitysp();
							sep.setShangpinid(shangPinid);
							sep.setMingcheng(mingCheng);
							sep.setXianjia(xianJia);
							sep.setStatus(statuss);
							
							// The list is never cleared here, so each page is added after the
							// earlier ones.
							listmap_guali.add(sep);
						}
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

}
