/*
 * Shows the orders that can be grabbed on the platform in a list inside a pull-to-refresh scroll
 * view and keeps that list in step with the server. On start, initView loads orders only when the
 * "nus" flag is 1 and the stored sign-in day is today; the "zus1" role then picks the supply
 * request or the delivery request. Each loader hands the adapter an empty list at once and fills
 * it later in the HTTP callback, which then notifies the adapter and resizes the list. Static
 * fields hold the views, adapter and list so that the static loaders, the handler and the
 * broadcast receiver can all reach them. A "com.jone.broad" broadcast with cd "1" reloads from a
 * third endpoint, and a location check on create and on restart may post a flag to the server.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceActivity;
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

import miao.cn.shequguanjia.adapter.ShangHuAdapter;
import miao.cn.shequguanjia.entity.PingTaiQiangDan;
import miao.cn.shequguanjia.group.PingTaiActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.http.WangLuos;
import miao.cn.shequguanjia.service.MyService;
import miao.cn.shequguanjia.utils.DatePadUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingTaiActivity extends Activity{		
	private static final String APP_FOLDER_NAME = "GuanjiaDemo";
	private String mSDCardPath = null;
	/**
	 * These fields are static, so they point at the views of the most recently created instance
	 * and are shared by every static method below.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences preferencesGeren;
	public static TextView text_title;
	public static ListView pingtaiList;
	/**
	 * Replaced on each reload and again inside setListViewHeightBasedOnChildren, which reads it
	 * back from the list, so the callbacks always notify whatever adapter is set on the list at
	 * that moment.
	 */
	public static ShangHuAdapter adapter;
	public static SharedPreferences.Editor editor;
	BroadcastMain broadcastMain;
	public static PullToRefreshScrollView pullRefreh;// 下拉
	public static TextView pt_xiala, pt_xianshi;
	public static ProgressBar pro_pt;
	String authinfo = null;
	/**
	 * The same list object is given to the adapter and later filled in the HTTP callback, which is
	 * why notifyDataSetChanged there makes the new rows appear.
	 */
	public static List<PingTaiQiangDan> listmapss;
	public static int gbpanduan;
	// 订单加载完成后隐藏提示和进度条
	static Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 291 is sent only by the two order callbacks after a "3" reply, so the hints and
			// progress bar are hidden once rows have been added.
			if (msg.what == 291) {
				MainActivity.xuanzhuantext.setVisibility(View.GONE);
				pt_xiala.setVisibility(View.GONE);
				pt_xianshi.setVisibility(View.GONE);
				pro_pt.setVisibility(View.GONE);
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingtai);
		Log.i("devA", "我是平台页面");
		initView();
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call at the end of initView, which every onCreate
		// reaches.
		unregisterReceiver(broadcastMain);
		super.onDestroy();
	}
	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		ShangHuAdapter.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		preferences = getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
		preferencesGeren=getSharedPreferences("haoHingTimeDate", Context.MODE_PRIVATE);
		String shequnames = preferences.getString("shequmingcheng", null);
		text_title.setText(shequnames);
		text_title.setTextSize(18f);
		pingtaiList = (ListView) findViewById(R.id.pingtai_list);
		pullRefreh = (PullToRefreshScrollView) findViewById(R.id.pull_refresh);// 下拉
		pt_xiala = (TextView) findViewById(R.id.pt_xiala);// 下拉
		pt_xianshi = (TextView) findViewById(R.id.pt_xianshi);// 下拉
		pro_pt = (ProgressBar) findViewById(R.id.progressBar_pt);

		// A missing "nus" reads as 0, which skips loading and only shows MainActivity.ligangimg.
		int nus = preferences.getInt("nus", 0);
		if (nus == 1) {
			
			// Today's date, formatted as yyyy-MM-dd, must equal the stored "qiandaoday"; a missing
			// value reads as an empty string, so no orders load until a day has been stored.
			String dangtianday=DatePadUtils.transferLongToDate("yyyy-MM-dd", System.currentTimeMillis());
			String qiandaoday=preferencesGeren.getString("qiandaoday","");
			if (dangtianday.equals(qiandaoday)) {
				pullRefreh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

				// Only this branch installs a refresh listener; the other branches set the pull
				// mode but leave pulling with no action.
				pullRefreh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
						String networkType = WangLuos.GetNetworkType(PingTaiActivity.this);
						// An empty network type is taken as offline, and the refresh is completed
						// at once so the pull header does not stay open.
						if (TextUtils.isEmpty(networkType)) {
							Toast.makeText(PingTaiActivity.this, "当前没有网络或者流量未开启", Toast.LENGTH_LONG).show();
							pullRefreh.onRefreshComplete();
							Log.i("devA", "下拉刷新3");
						} else {
							Log.i("devA", "下拉刷新4");
							String bumen = preferences.getString("zus1", "a");
							Log.i("devA", "打印部门供应  "+bumen);
							// The role defaults to "a", so a missing role takes the delivery path.
							if (bumen.equals("供应")) {
								getGongYingJiaoSe(PingTaiActivity.this);
							} else {
								pingtaiUpdate(PingTaiActivity.this);
							}
							// This runs right after the request is sent, so the header closes and
							// "success" is shown before any reply comes back.
							pullRefreh.onRefreshComplete();
							Toast.makeText(PingTaiActivity.this, "刷新成功 ", Toast.LENGTH_LONG).show();
						}

					}
				});
				// 调用显示信息部门方法
				try {
					String bumen = preferences.getString("zus1", "a");
					Log.i("devA", "打印部门供应  "+bumen);
					if (bumen.equals("供应")) {
						Log.i("devA", "我在main中运行了供应接口");
						getGongYingJiaoSe(PingTaiActivity.this);
					} else {
						pingtaiUpdate(PingTaiActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{

				try {
					// The MainActivity views are static fields of another activity, and any
					// exception from them is only printed.
					MainActivity.ligangimg.setVisibility(View.VISIBLE);
					MainActivity.xuanzhuantext.setVisibility(View.GONE);
					pullRefreh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

		} else {

			try {
				MainActivity.ligangimg.setVisibility(View.VISIBLE);
				MainActivity.xuanzhuantext.setVisibility(View.GONE);
				pullRefreh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		//注册广播接收
		broadcastMain = new BroadcastMain();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jone.broad");
		registerReceiver(broadcastMain, filter); 	
		//定位失败时向服务端上报标记
		getDingWei();
	}
	  
	// 定位失败时向服务端上报标记
	public void getDingWei() {
		try {
			// 167：服务端网络定位失败
			if (DituDingwei.loc.getLocType() == 167) {
				PingTaiActivityGroup.setDialogSetting();
				// The employee id is read from ShouShiActivity.preferences, not from this
				// activity's preferences.
				String yuandongids=ShouShiActivity.preferences.getString("yuangongid", null);
				//服务端网络定位失败，传标记1
			    getYuanGongZuobiao(yuandongids,"1",PingTaiActivity.this);
			   Log.i("devA","-------服务端网络定位失败---");
			} else {
			   Log.i("devA","-------服务端网络定位成功---");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//更新数据
	public static void pingtaiUpdate(Context context){
		// The progress bar is hidden again by the callback on reply "2" or "3", and also by the
		// 291 message.
		pro_pt.setVisibility(View.VISIBLE);
		SharedPreferences preferencesa = context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
		String yuandongids=preferencesa.getString("yuangongid", "");
		String statusDingShi = preferencesa.getString("status", null);
		// Type 0 selects the delivery endpoint and sends the status; the list comes back empty and
		// is filled when the reply arrives.
		listmapss = getKQDingdans(yuandongids, statusDingShi, context,0);
		adapter = new ShangHuAdapter(context, listmapss);
		pingtaiList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// The list is still empty here, so the height is measured again in the callback after the
		// rows are added.
		setListViewHeightBasedOnChildren(pingtaiList);
		
	}

	//更新数据供应数据
	public static void getGongYingJiaoSe(Context context){
		pro_pt.setVisibility(View.VISIBLE);
		SharedPreferences preferencesa = context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
		String newygid=preferencesa.getString("yuangongid", "");
		String statusDingShi = preferencesa.getString("status", null);
		Log.i("devA","打印数据更新员工id"+newygid+"   状态"+statusDingShi);
		listmapss = getKQDingdans(newygid, statusDingShi, context,1);
		adapter = new ShangHuAdapter(context, listmapss);
		pingtaiList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(pingtaiList);
		
	}
	
	// 获取可以抢的订单
	public static List<PingTaiQiangDan> getKQDingdans(String yuangongid, String status, final Context context,int type) {
		// Final so the callback can fill it; the caller gets this list back before the request
		// finishes.
		final List<PingTaiQiangDan> listmap = new ArrayList<PingTaiQiangDan>();
		String url="";
		// Any type other than 0 or 1 leaves the URL empty.
		if (type==0) {
			url = "http://www.service.example/Guanjia/getKQDingdan.action";
			Log.i("devA","运行了配送接口");
		}else if (type==1) {
			url = "http://www.service.example/Guanjia/gongyingDingdan.action";
			Log.i("devA","运行了供应接口");
		}
		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongid);
		if (type==0) {
			params.put("status", status);
		}
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Log.i("devA", "打印抢单图片1" + content);
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					// Replies are "1" (no such employee, only logged), "2" (no orders, so the
					// empty-list hints are shown) and "3" (a "dingdanlist" array to parse).
					if (msg.equals("1")) {
						Log.d("devB", "无此员工");
					} else if (msg.equals("2")) {
						MainActivity.xuanzhuantext.setVisibility(View.GONE);
						pt_xiala.setVisibility(View.VISIBLE);
						pt_xianshi.setVisibility(View.VISIBLE);
						pro_pt.setVisibility(View.GONE);
						MainActivity.ligangimg.setVisibility(View.GONE);

					} else if (msg.equals("3")) {
						JSONArray jsonArrays = jo.optJSONArray("dingdanlist");
						for (int i = 0; i < jsonArrays.length(); i++) {
							JSONObject jonsObject = jsonArrays.getJSONObject(i);
						    // getString throws if any key is missing, which ends the loop; rows
						    // added before that stay in the list, and the UI steps after the loop
						    // are skipped.
						    String sfkq = jonsObject.getString("shifoukeqiang");
						    String shdz = jonsObject.getString("shouhuodizhi");
						    String times = jonsObject.getString("time");
						    String dianpupmg = jonsObject.getString("dianpulogo");
						    String biaojis = jonsObject.getString("biaoji");
						    String danhaos = jonsObject.getString("danhao");
						    String shanghus = jonsObject.getString("shanghu");
						    String statuss = jonsObject.getString("status");
					
							PingTaiQiangDan ptqd = new PingTaiQiangDan();
							ptqd.setShifokeqiang(sfkq);
							ptqd.setShouhuoAdress(shdz);
							ptqd.setTimes(times);
							ptqd.setDianpuIcon(dianpupmg);
							ptqd.setBiaojis(biaojis);
							ptqd.setDanhao(danhaos);
							ptqd.setShanghu(shanghus);
							ptqd.setStatus(statuss);
							listmap.add(ptqd);

						}
						pro_pt.setVisibility(View.GONE);
						// The list is resized before notifying so that the ScrollView makes room
						// for the new rows.
						setListViewHeightBasedOnChildren(pingtaiList);
						adapter.notifyDataSetChanged();
						// The handler was created on the main thread, so the hiding it does runs
						// there.
						mhandler.sendEmptyMessage(291);

						MainActivity.ligangimg.setVisibility(View.GONE);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// 通信失败
			public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
				Log.i("devA", "网络异常");
				Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
			}
		});
		return listmap;
	}
	// 获取可以抢的订单
		public static List<PingTaiQiangDan> getKQDingNewDans(String yuangongid,final Context context) {
			final List<PingTaiQiangDan> listmap = new ArrayList<PingTaiQiangDan>();

			String url = "http://www.service.example/Guanjia/getKQNewDingdan.action";
			RequestParams params = new RequestParams();
			params.put("yuangong.id", yuangongid);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {
					Log.i("devA", "打印抢单图片2" + content);
					try {
						JSONObject jo = new JSONObject(content.toString());
						String msg = jo.getString("message");
						if (msg.equals("1")) {
							Log.i("devA", "无此员工");
						} else if (msg.equals("2")) {
							Log.i("devA", "无抢单内容");
							MainActivity.xuanzhuantext.setVisibility(View.GONE);
							pt_xiala.setVisibility(View.VISIBLE);
							pt_xianshi.setVisibility(View.VISIBLE);
						} else if (msg.equals("3")) {
							JSONArray jsonArrays = jo.optJSONArray("dingdanlist");
							for (int i = 0; i < jsonArrays.length(); i++) {
								JSONObject jonsObject = jsonArrays.getJSONObject(i);
								String sfkq = jonsObject.getString("shifoukeqiang");
							    String shdz = jonsObject.getString("shouhuodizhi");
							    String times = jonsObject.getString("time");
							    String dianpupmg = jonsObject.getString("dianpulogo");
							    String biaojis = jonsObject.getString("biaoji");
							    String danhaos = jonsObject.getString("danhao");
							    String shanghus = jonsObject.getString("shanghu");
							    String statuss = jonsObject.getString("status");
						
								PingTaiQiangDan ptqd = new PingTaiQiangDan();
								ptqd.setShifokeqiang(sfkq);
								ptqd.setShouhuoAdress(shdz);
								ptqd.setTimes(times);
								ptqd.setDianpuIcon(dianpupmg);
								ptqd.setBiaojis(biaojis);
								ptqd.setDanhao(danhaos);
								ptqd.setShanghu(shanghus);
								ptqd.setStatus(statuss);
								listmap.add(ptqd);
							}
							setListViewHeightBasedOnChildren(pingtaiList);
							adapter.notifyDataSetChanged();
							mhandler.sendEmptyMessage(291);

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// 通信失败
				public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
					Log.i("devA", "网络异常");
					Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
				}
			});
			return listmap;
		}
	//上传员工坐标标记到服务端
	public void getYuanGongZuobiao(String yuangongids,final String zuobiao,Context context){
		
		String url = "http://www.service.example/Guanjia/yuangongZuobiao.action";

		RequestParams params = new RequestParams();
		params.put("yuangongid", yuangongids);
		params.put("zuobiao", zuobiao);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					if (msg.equals("1")) {
						Log.e("devC", "坐标记录成功"+zuobiao);
					} else if (msg.equals("2")) {
						Log.e("devC", "参数有误");
					} else if (msg.equals("3")) {
						Log.e("devC", "坐标记录失败");
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onFailure(int statusCode, org.apache.http.Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("devC", "服务记录员工坐标 网络异常");
				
			}
		});
	}

	
	
	/**
	 * Going through runOnUiThread lets this be called from any thread.
	 */
	public void showToastMsg(final String msg) {
		  runOnUiThread(new Runnable() {
		   @Override
		   public void run() {
		    Toast.makeText(PingTaiActivity.this, msg, Toast.LENGTH_SHORT).show();
		   }
		  });
		 }
	//自适应高度
	
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null)
			return;

		// The cast requires a ShangHuAdapter, and it also replaces the static adapter field.
		adapter = (ShangHuAdapter) listView.getAdapter();

		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
			// natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// With n rows there are n − 1 dividers.
		params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("devA","平台重新可见");
		getDingWei();
	}
	//  广播接收
	public class BroadcastMain extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				// The intent must carry extras with a "cd" string; only the value "1" triggers a
				// reload.
				String cd = intent.getExtras().getString("cd");				

				if (cd.equals("1")) {
					// The employee id is taken from MyService.preferences.
					String yuangongc = MyService.preferences.getString("yuangongid", null);
					gbpanduan = 2;
					// Setting 2 marks that this reload came from the broadcast; the new empty list
					// goes to a fresh adapter and is filled when the reply arrives.
					listmapss = getKQDingNewDans(yuangongc, context);
					adapter = new ShangHuAdapter(context, listmapss);
					pingtaiList.setAdapter(adapter);
					pt_xiala.setVisibility(View.GONE);
					pt_xianshi.setVisibility(View.GONE);
					Log.d("devB", "访问前台");

				}		
				
			}	
		}
	
}
