/*
 * Runs a recent-records screen for the employee whose id is saved under "yuangongid" in the
 * "first_haoning" preferences. onCreate inflates the layout, and initView stores its widgets in
 * static fields and posts a recent-orders request. When MyActivity.gz.getShows() is "1" or "2",
 * initView also posts a purchase or a delivery summary request. Each response handler fills the
 * matching adapter's static list, binds a new adapter to it, and stretches the ListView to fit its
 * rows. The static request methods write to the widgets that initView stored, so those widgets
 * must be assigned first; both exits clear the three shared lists.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import miao.cn.shequguanjia.adapter.JingQiJiLuAdapter;
import miao.cn.shequguanjia.adapter.ShowOneCaiGouAdapter;
import miao.cn.shequguanjia.adapter.ShowOnePeiSongAdapter;
import miao.cn.shequguanjia.entity.JinQiJiLuEntity;
import miao.cn.shequguanjia.entity.ShowOneCaiGouEntity;
import miao.cn.shequguanjia.entity.ShowOnePeiSongEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieDanNumActivity extends Activity  {

	public static TextView text_title;
	static TextView t3;
	static TextView t4;
	/**
	 * Shows the jiedans argument that getJinqiDingDan receives, not a value read from the
	 * response.
	 */
	public static TextView cgjes;
	/**订单*/
	public static TextView dqjds;
	/**未评价*/
	public static TextView pjtexts;
	/**
	 * Shared by the purchase and delivery summaries; whichever response arrives sets its adapter
	 * and item click listener here.
	 */
	static ListView jiedanList2;
	/**
	 * These three fields are reassigned by the response handlers and again by the matching height
	 * method, which reads the adapter back from the list.
	 */
	public 	static JingQiJiLuAdapter adapter;
	public 	static ShowOneCaiGouAdapter adaptercaigou;
	public 	static ShowOnePeiSongAdapter adapterpeisong;
	private static ListView jiedanList ;
	private static ProgressBar progJiedan;
	private ImageView leftImg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater mInflater =LayoutInflater.from(this);
		View v = mInflater.inflate(R.layout.jiedannum, null);
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		setContentView(v);
        // Must run after setContentView, because every findViewById here searches the layout just
        // set as content.
        initView();
	}
	private void initView() {
		text_title = (TextView)findViewById(R.id.titlebar_tv);
		text_title.setText("近期记录");
		text_title.setTextSize(18);
	    progJiedan =(ProgressBar)findViewById(R.id.jiedanPro) ;
		
		progJiedan.setVisibility(View.VISIBLE);
        leftImg = (ImageView)this.findViewById(R.id.titlebar_iv_left);
	    leftImg.setImageResource(R.drawable.pingtais);
	     jiedanList = (ListView)this.findViewById(R.id.jiedanList);
	     jiedanList2 = (ListView)this.findViewById(R.id.jiedanListriqis);
		cgjes = (TextView)this.findViewById(R.id.cgje);
		dqjds = (TextView)this.findViewById(R.id.dqjd);
		pjtexts = (TextView)this.findViewById(R.id.pjtext);
		t3 = (TextView)this.findViewById(R.id.t3);
		t4 = (TextView)this.findViewById(R.id.t4);
		
		
		// An employee id that was never saved comes back as an empty string and is still sent as
		// the request parameter.
		SharedPreferences settings1 = getSharedPreferences("first_haoning",MODE_PRIVATE);
	    final String yuandongids = settings1.getString("yuangongid", "");
		// Goes out as the "jiedan" request parameter, and the success handler shows it in cgjes.
		final String jiedans = MyActivity.gz.getJiedans();
		// Called after every widget above is assigned, because its callback writes to them through
		// the static fields.
		getJinqiDingDan(yuandongids,jiedans,this);
		
		leftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent dianpuIntent = new Intent(JieDanNumActivity.this,MainActivity.class);
				startActivity(dianpuIntent);
				finish();
				 /**控制当前页面清空集合防止叠加*/ 
				JingQiJiLuAdapter.listmap.clear();
				ShowOneCaiGouAdapter.socge.clear();
				ShowOnePeiSongAdapter.socgepeisong.clear();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// Chooses which summary fills jiedanList2: "1" asks for purchases and "2" asks for
		// deliveries. Any other value sends no second request.
		if(MyActivity.gz.getShows().equals("1")){
			/**查询个人采购详情信息*/ 
			getCiaoGouJinQiDingDan(yuandongids,this);
		}
		else if(MyActivity.gz.getShows().equals("2")){
			/**查询个人配送详情信息*/ 
			getPeiSongJinQiDingDan(yuandongids,this);
		}
	}
	/**动态计算listView里面内容的高度*/ 
	public static  void setListViewHeightBasedOnChildren(ListView listView) {  
        // Adds up each row's natural height and the dividers between rows, so that the list shows
        // every row without its own scrolling; for example, 3 rows of 60px with a 2px divider give
        // 180 + 2*2 = 184. With zero rows the result is minus one divider height.
        if(listView == null) return;  
        adapter = (JingQiJiLuAdapter)listView.getAdapter();  
        if (adapter == null) {   
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < adapter.getCount(); i++) {  
            View listItem = adapter.getView(i, null, listView);  
            // measure(0, 0) passes an UNSPECIFIED spec of size 0 in both directions, so each row
            // reports the height it wants.
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight();   
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        // There is one divider between each pair of rows, so count - 1 dividers are added.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));  
        listView.setLayoutParams(params);  
    }  
	/**采购动态计算listView里面内容的高度*/ 
	public static  void setListViewHeightBasedOnChildrenw(ListView listView) {  
        // Same calculation as setListViewHeightBasedOnChildren, but it casts the adapter to
        // ShowOneCaiGouAdapter; the list must hold that adapter type.
        if(listView == null) return;  
        adaptercaigou = (ShowOneCaiGouAdapter)listView.getAdapter();  
        if (adaptercaigou == null) {   
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < adaptercaigou.getCount(); i++) {  
            View listItem = adaptercaigou.getView(i, null, listView);  
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight();   
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (adaptercaigou.getCount() - 1));  
        listView.setLayoutParams(params);  
    }  
	/**配送动态计算listView里面内容的高度*/ 
	public static  void setListViewHeightBasedOnChildrenww(ListView listView) {  
        // Same calculation again, for a list bound to a ShowOnePeiSongAdapter.
        if(listView == null) return;  
        adapterpeisong = (ShowOnePeiSongAdapter)listView.getAdapter();  
        if (adapterpeisong == null) {   
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < adapterpeisong.getCount(); i++) {  
            View listItem = adapterpeisong.getView(i, null, listView);  
            listItem.measure(0, 0);   
            totalHeight += listItem.getMeasuredHeight();   
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (adapterpeisong.getCount() - 1));  
        listView.setLayoutParams(params);  
    }  
	
	
	 /**
	  * what == 291 hides the progress bar once the recent-records request has answered.
	  */
	 static Handler mhandler = new Handler() {
         @Override
         public void handleMessage(Message msg) { 
                 // Any other what value is ignored.
                 if(msg.what==291){
            
                	 // progJiedan is the bar stored by the latest initView.
                	 progJiedan.setVisibility(View.GONE);
                 }
         }
	 };
	//2、获取近期数据
    public static void getJinqiDingDan(String yuangongids,final String jiedans,final Context context){
    	// This is the adapter's static list itself; each answer replaces what an earlier screen left in it.
    	final List<JinQiJiLuEntity> smp = JingQiJiLuAdapter.listmap;
		
		// The request posts two form fields: the employee id and the jiedans value.
		String url = "http://api.example/Guanjia/jinqiDingdan.action";
		
		RequestParams params = new RequestParams();
		
	
		params.put("yuangong.id", yuangongids);
		params.put("jiedan", jiedans);
	
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url,params,new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					// Branches on the "message" code: "1" carries data, "2" is logged as missing
					// parameters, and "3" as no orders to show. Any other code changes nothing on
					// screen.
					String msg = jo.getString("message");
					if(msg.equals("1")){
						/**json数组*/ 
					
						JSONArray arrays = jo.optJSONArray("dingdaninfo");
						// Clearing before filling makes a repeated answer replace the rows instead
						// of adding to them.
						smp.clear();
						// Each element must hold all six string keys. A missing key throws
						// JSONException, which is caught below with the list only partly filled
						// and the progress bar still shown.
						for (int i = 0; i < arrays.length(); i++) {
							JSONObject objs = arrays.getJSONObject(i);
							String times = objs.getString("time");
							String jines = objs.getString("jine");
							String status = objs.getString("status");
							String yongshis = objs.getString("yongshi");
							String danhans = objs.getString("danhao");
							String infos = objs.getString("info");
							
							
							JinQiJiLuEntity jinqiRecord = new JinQiJiLuEntity();
							jinqiRecord.setTime(times);
							jinqiRecord.setJine(jines);
							jinqiRecord.setStatus(status);
							jinqiRecord.setYongshi(yongshis);
							jinqiRecord.setDanhao(danhans);
							jinqiRecord.setInfo(infos);
							smp.add(jinqiRecord);
							
							
						}
						
						// A new adapter is built on the same shared list on each answer;
						// notifyDataSetChanged then redraws the rows.
						adapter = new JingQiJiLuAdapter(context, smp);
						jiedanList.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						t3.setVisibility(View.VISIBLE);
						/**调用设置listSview的高度方法*/
						setListViewHeightBasedOnChildren(jiedanList);
						String weipingjias = jo.getString("weipingjia");
					    jo.getString("jiedan");
						String dangqianjiedans = jo.getString("dangqianjiedan");
						cgjes.setText(jiedans);
						// dangqianjiedan and weipingjia come from the top level of the response,
						// not from the array.
						dqjds.setText(dangqianjiedans);
						pjtexts.setText(weipingjias);
						mhandler.sendEmptyMessage(291);
						Log.d("Hao", "成功"+ jo);
						}
					 else if(msg.equals("2")){
						Log.d("Hao", "参数为空");
						mhandler.sendEmptyMessage(291);
					}
					 else if(msg.equals("3")){
							Log.d("Hao", "无可显示订单");
							mhandler.sendEmptyMessage(291);
							// For code "3", t4 is hidden, t3 keeps its layout visibility, and the
							// counters keep their earlier text.
							t4.setVisibility(View.GONE);
						}
					 
				} catch (JSONException e) {
					// A parse error is only printed; the screen keeps whatever it showed before,
					// including the progress bar.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.d("Hao", "网络异常");
				// A network failure still hides the progress bar; the list and counters stay as
				// they were.
				mhandler.sendEmptyMessage(291);
			}
			
		});
	
	
    }
	//获取采购的数据
    public static void getCiaoGouJinQiDingDan(String yuangongids,final Context context){
    	final List<ShowOneCaiGouEntity> smpcs = ShowOneCaiGouAdapter.socge;
    	// The request posts only the employee id; the answer has the same "message" codes as the
    	// recent-orders request.
    	String url = "http://api.example/Guanjia/fentianCaigou.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongids);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url,params,new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					if(msg.equals("1")){
						JSONArray arrays = jo.optJSONArray("listinfo");
						// Cleared before filling for the same reason as the recent-orders list, so
						// a repeated answer replaces the rows.
						smpcs.clear();
						for (int i = 0; i < arrays.length(); i++) {
							JSONObject objs = arrays.getJSONObject(i);
							String quxiaos = objs.getString("quxiao");
							String yipingjias = objs.getString("yipingjia");
							String jines = objs.getString("jine");
							String weipingjias = objs.getString("weipingjia");
							String dates = objs.getString("date");
							
							
							// One summary row per date, holding counts for cancelled, rated and
							// unrated orders plus the amount, all kept as strings.
							ShowOneCaiGouEntity scges = new ShowOneCaiGouEntity();
							scges.setQuxiao(quxiaos);
							scges.setYipingjia(yipingjias);
							scges.setJine(jines);
							scges.setWeipingjia(weipingjias);
							scges.setDate(dates);
							
							smpcs.add(scges);
							
							
						}
						adaptercaigou = new ShowOneCaiGouAdapter(context, smpcs);
						jiedanList2.setAdapter(adaptercaigou);
						adaptercaigou.notifyDataSetChanged();
						// Sizes jiedanList2 to its rows after the adapter is set, as for the
						// recent-orders list.
						setListViewHeightBasedOnChildrenw(jiedanList2);
						mhandler.sendEmptyMessage(291);
						/**采购listView跳转详情*/ 
						jiedanList2.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,View view, int position, long id){
							
								Intent linear05 = new Intent();
								// The detail activity starts inside MyActivityGroup's
								// LocalActivityManager under a fixed id. Its decor view replaces
								// the group content and the tab bar is hidden, so this screen's
								// window is not finished.
								linear05.setClass(context, CaiGouZhanghuJiluDateActivity.class);
								linear05.putExtra("dates", ShowOneCaiGouAdapter.socge.get(position).getDate());
								linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								View decorViews = MyActivityGroup.MY_GROUP.getLocalActivityManager().startActivity("CaiGouZhanghuJiluDateActivity", linear05).getDecorView();
								MyActivityGroup.MY_GROUP.replaceContentView(decorViews);
								MainActivity.main_tab_group.setVisibility(View.GONE);
								/**点击采购listview跳转对应item的详情信息*/
							    SharedPreferences settings1 = context.getSharedPreferences("first_haoning",MODE_PRIVATE);
							    final String yuandongids = settings1.getString("yuangongid", "");
								// The tapped row's date is also passed straight to the detail
								// activity's static loader, along with the employee id read again
								// from preferences.
								CaiGouZhanghuJiluDateActivity.getCiaoGouZhanghuRecordByDayInfo(yuandongids, ShowOneCaiGouAdapter.socge.get(position).getDate(), context);

							}
						});
						
						Log.i("wang", "采购成功"+jo);
						}
					   else if(msg.equals("2")){
						  
						   
						Log.i("wang", "采购参数为空");
						
					}
					  else if(msg.equals("3")){
						Log.i("wang", "采购无可显示的信息");
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.i("wang", "网络异常");
			
			}
			
		});
    }
    
    //获取配送的数据
    public static void getPeiSongJinQiDingDan(String yuangongids,final Context context){
    	
    	final List<ShowOnePeiSongEntity> smpcsss = ShowOnePeiSongAdapter.socgepeisong;
    	// Posts only the employee id; parsing mirrors the purchase request, but fills
    	// ShowOnePeiSongAdapter's list.
    	String url = "http://api.example/Guanjia/fentian.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongids);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url,params,new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					if(msg.equals("1")){
						JSONArray arrays = jo.optJSONArray("listinfo");
						smpcsss.clear();
						for (int i = 0; i < arrays.length(); i++) {
							JSONObject objs = arrays.getJSONObject(i);
							String quxiaos = objs.getString("quxiao");
							String yipingjias = objs.getString("yipingjia");
							String jines = objs.getString("jine");
							String weipingjias = objs.getString("weipingjia");
							String dates = objs.getString("date");
							
							
							ShowOnePeiSongEntity scges = new ShowOnePeiSongEntity();
							
							scges.setQuxiao(quxiaos);
							scges.setYipingjia(yipingjias);
							scges.setJine(jines);
							scges.setWeipingjia(weipingjias);
							scges.setDate(dates);
							
							smpcsss.add(scges);
							
							
						}
						// The adapter replaces whatever the purchase summary may have put on
						// jiedanList2.
						adapterpeisong = new ShowOnePeiSongAdapter(context, smpcsss);
						jiedanList2.setAdapter(adapterpeisong);
						adapterpeisong.notifyDataSetChanged();
						setListViewHeightBasedOnChildrenww(jiedanList2);
						// Only this success branch of the delivery request sends 291.
						mhandler.sendEmptyMessage(291);
						/**前往配送跳转类*/ 
						jiedanList2.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,View view, int position, long id){
								
								// The group's onpanduan field is set before the detail view is
								// swapped in.
								MyActivityGroup.onpanduan = 1;
								
								Intent linear05 = new Intent();
								linear05.setClass(context, PeiSongZhanghuJiluDateActivity.class);
								
								linear05.putExtra("dates", ShowOnePeiSongAdapter.socgepeisong.get(position).getDate());
								
								linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								
								// Opens the delivery detail the same way as the purchase detail:
								// it runs inside the group under a fixed id, the group content is
								// replaced, and the tab bar is hidden.
								View decorViews = MyActivityGroup.MY_GROUP.getLocalActivityManager().startActivity("PeiSongZhanghuJiluDateActivity", linear05).getDecorView();
								
								MyActivityGroup.MY_GROUP.replaceContentView(decorViews);
								
								MainActivity.main_tab_group.setVisibility(View.GONE);
								/**配送页面跳转详情*/ 
							    SharedPreferences settings1 = context.getSharedPreferences("first_haoning",MODE_PRIVATE);
							    final String yuandongids = settings1.getString("yuangongid", "");
							    Log.i("wang", "我是配送页面的方法");
								// Asks the detail activity to load the records for the tapped
								// row's date.
								PeiSongZhanghuJiluDateActivity.getZhanghuRecordByDayInfo(yuandongids, ShowOnePeiSongAdapter.socgepeisong.get(position).getDate(), context);

							}
						});
						Log.d("Hao", "配送成功"+ jo);
						}
					 else if(msg.equals("2")){
						 
						 Log.d("Hao", "配送参数为空");
					}
					 else if(msg.equals("3")){
						 Log.d("Hao", "配送无可显示信息");
						 // For code "3", t3 and t4 are both hidden.
						 t3.setVisibility(View.GONE);
						 t4.setVisibility(View.GONE);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.d("Hao", "网络异常");
			
			}
			
		});
    }
    
	
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
	      if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN){
	     		// Shows the tab bar again, refreshes the personal-centre data, and then swaps the
	     		// group content back to MyActivity.
	     		MainActivity.main_tab_group.setVisibility(View.VISIBLE);
				SharedPreferences settings = getSharedPreferences("first_haoning",MODE_PRIVATE);
				String yuangongid = settings.getString("yuangongid", "");
				MyActivity.getPersonalCenters(yuangongid, this,"nomain");
				Log.i("wang", "nihaoa ");

				Intent linear01 = new Intent();
				linear01.setClass(this, MyActivity.class);
				linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// LocalActivityManager keys the activity by this id string, so later starts with
				// the same id can reuse it.
				View decorView01 = MyActivityGroup.MY_GROUP.getLocalActivityManager().startActivity("BeiYongJinActivity",linear01).getDecorView();
				MyActivityGroup. MY_GROUP.replaceContentView(decorView01);
				 /**控制当前页面清空集合防止叠加*/ 
				JingQiJiLuAdapter.listmap.clear();
				ShowOnePeiSongAdapter.socgepeisong.clear();
				ShowOneCaiGouAdapter.socge.clear();
	    } else {
	        flag = super.onKeyDown(keyCode, event);
	    }
	    return flag;
	}
	
}
