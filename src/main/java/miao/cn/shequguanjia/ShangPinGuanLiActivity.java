/*
 * Lists a shop's products inside an activity group tab, and lets the user page, refresh, filter by
 * category or search by name before opening add or edit screens. init reads the shop id and title
 * from the launching intent, wires the listeners and loads page 1. Every loader posts to the
 * server asynchronously and appends the parsed products to the static
 * SearchDianPuAdapter.sear_listmap, which the list's adapter shows. Because that list is shared,
 * each path clears it before fetching, and leaving the screen clears it too. Navigation goes
 * through MyActivityGroup.MY_GROUP, which swaps its content view, while MainActivity's tab bar is
 * shown or hidden to match.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.adapter.FenLeiDianPuAdapter;
import miao.cn.shequguanjia.adapter.SearchDianPuAdapter;
import miao.cn.shequguanjia.entity.SearchEntitysp;
import miao.cn.shequguanjia.entity.SearchFenLeiEntity;
import miao.cn.shequguanjia.geren.ShangPingAddActivity;
import miao.cn.shequguanjia.geren.ShangPingUpdateActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.xlistview.XListView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangPinGuanLiActivity extends Activity {
	private TextView text_title;
	private ImageView leftImg;
	private ImageView rightImg;
	private TextView fenlei;
	private TextView txt_chaxun;
	private EditText chaxunkuang;
	private XListView xlistview;
	private SearchDianPuAdapter adapter;
	/**
	 * Shop id taken from the intent's dpid extra in init; it is static, so every loader reads it
	 * and the edit screen receives it.
	 */
	public static String dianpuid;
	private Handler handler;
	/**
	 * Last page requested by pull-up loading, starting at 1; a refresh resets it, and a failed or
	 * empty page rolls it back by one.
	 */
	private int yeshu=1;//上拉加载页数
	/*关于XListView的监听事件，下拉刷新和上拉加载*/
	XListView.IXListViewListener xlistener=new XListView.IXListViewListener(){
		@Override
		public void onRefresh() {
			// The work runs 2000 ms later through the handler. It empties the list and reloads
			// page 1 with 20 items, and the refresh indicator stops as soon as the request is
			// sent, not when its reply arrives.
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					Log.i("wang","我是下拉刷新");
					yeshu=1;
					SearchDianPuAdapter.sear_listmap.clear();
					getShoopGuanli(dianpuid, 1, 20,ShangPinGuanLiActivity.this);
					xlistview.stopRefresh();
				}
			}, 2000);
			
		}
		@Override
		public void onLoadMore() {
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					Log.i("wang","我是上拉加载");
					// The counter is incremented before the call, so from page 2 this asks for
					// page 3; if that reply fails or is empty, getShoopGuanli sets yeshu back to 2
					// and the next pull asks for page 3 again.
					getShoopGuanli(dianpuid, ++yeshu, 20,ShangPinGuanLiActivity.this);
					xlistview.stopLoadMore();
					
				}
			}, 2000);
			
		}
	};
	
	/*关于店铺管理按钮点击的监听事件   查询分类 本店查询 返回上级  添加商品*/
	View.OnClickListener onclick=new View.OnClickListener() {
		public void onClick(View v) {
			// One listener serves the title bar's back and add buttons, the category button and
			// the search button, told apart by view id.
			switch (v.getId()) {
			case R.id.titlebar_iv_left:
				// Goes back within the activity group, shows the tab bar again, and empties the
				// shared list so the next user of it starts clean.
				MyActivityGroup.MY_GROUP.back();
				MainActivity.main_tab_group.setVisibility(View.VISIBLE);
				SearchDianPuAdapter.sear_listmap.clear();
				break;
			case R.id.titlebar_iv_right:
				// Sets the group's flag before opening the add screen, as the item click does
				// before opening the edit screen.
				MyActivityGroup.onpanduan=4;
				String dianpuids = getIntent().getStringExtra("dpid");
				Intent shangpingAdd = new Intent();
				shangpingAdd.putExtra("dianpuids", dianpuids);
				shangpingAdd.setClass(ShangPinGuanLiActivity.this, ShangPingAddActivity.class);
				shangpingAdd.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Starts the add screen through the group's LocalActivityManager under a fixed id,
				// and puts its decor view in place of this screen while the tab bar is hidden.
				View decorViews = MyActivityGroup.MY_GROUP.getLocalActivityManager().startActivity("ShangPingAddActivity", shangpingAdd).getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorViews);
				MainActivity.main_tab_group.setVisibility(View.GONE);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.dianPuLeiBie:
				// Category and name results are fetched without page numbers, so pull-up loading
				// is turned off while they are shown.
				xlistview.setPullLoadEnable(false);
				getfenlei(ShangPinGuanLiActivity.this);
				break;
			case R.id.benSearch:
				Log.i("wang","我是查询按钮");
				xlistview.setPullLoadEnable(false);
				String editName=chaxunkuang.getText().toString();
				// The text is sent even when empty; a code 0 reply makes getSearchShopinfo reload
				// the full paged list.
				SearchDianPuAdapter.sear_listmap.clear();
				getSearchShopinfo(dianpuid, editName,ShangPinGuanLiActivity.this);
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchsh);
		init();

	}
	/**
	 * 初始化
	 */
	public void init() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		String names=getIntent().getStringExtra("shname");
		text_title.setText(names);
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		rightImg = (ImageView) findViewById(R.id.titlebar_iv_right);
		leftImg.setImageResource(R.drawable.left_img_icon);
		rightImg.setImageResource(R.drawable.dianpuaddicons);

		fenlei = (TextView) findViewById(R.id.dianPuLeiBie);
		txt_chaxun=(TextView) findViewById(R.id.benSearch);
		chaxunkuang=(EditText) findViewById(R.id.searchnames);

		leftImg.setOnClickListener(onclick);
		rightImg.setOnClickListener(onclick);
		fenlei.setOnClickListener(onclick);
		txt_chaxun.setOnClickListener(onclick);
		xlistview=(XListView) findViewById(R.id.listview_search);
		dianpuid = getIntent().getStringExtra("dpid");
		xlistview.setPullLoadEnable(true);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(xlistener);
		xlistview.setOnItemClickListener(itemclick);
		handler = new Handler();
		// Cleared before the first load because the static list may still hold rows from an
		// earlier visit.
		SearchDianPuAdapter.sear_listmap.clear();
		getShoopGuanli(dianpuid, 1, 20,ShangPinGuanLiActivity.this);

	}
	/**
	 * Held as a field so the category request's callback can attach its adapter once the reply
	 * arrives.
	 */
	ListView dianPuFenLeiList;
	public void getfenlei(final Context context){
		/* 引入定义弹出菜单的布局 */
		LinearLayout fenleiLines = (LinearLayout)LayoutInflater.from(MyActivityGroup.MY_GROUP).inflate(R.layout.dianpu_fenlei_chaxun_item, null);
		// The dialog and its layout use the activity group as context, not this embedded activity;
		// touching outside closes it.
		final Dialog dd2_fenleiLines=new Dialog(MyActivityGroup.MY_GROUP, R.style.dialog);
		dd2_fenleiLines.setContentView(fenleiLines);
		dd2_fenleiLines.setCanceledOnTouchOutside(true);
		dd2_fenleiLines.show();
		dianPuFenLeiList=(ListView) fenleiLines.findViewById(R.id.dianpuFenLeiList);
		Log.d("Hao", "================"+dianpuid);
		// Categories are cleared first so that reopening the dialog does not repeat earlier
		// entries.
		FenLeiDianPuAdapter.leibieinfos.clear();
		getDianPuLeiBie(dianpuid, context);
		dianPuFenLeiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View convertView,
					int position, long id) {
				SearchDianPuAdapter.sear_listmap.clear();
				// The tapped position indexes the same static category list that the dialog's
				// adapter shows; the product list is emptied first so only that category's items
				// appear.
				getGetDianpuShopByLeibie(dianpuid, FenLeiDianPuAdapter.leibieinfos.get(position).getLeibie(), context);
				dd2_fenleiLines.dismiss();
				
			}
		});

	}


	
	/*获取店铺管理商品信息*/
	public void  getShoopGuanli(String dianpuid,int pageNum,int pageSize,final Context context){
		// Replies are appended to the shared static list, so callers clear it before asking for
		// page 1.
		List<SearchEntitysp> listmap_guali=SearchDianPuAdapter.sear_listmap;
		String url = "http://www.shop-service.example/Guanjia/enterDianpu.action";
		RequestParams params = new RequestParams();
		Log.i("wang", "打印店铺id"+dianpuid);
		params.put("dianpuid", dianpuid);
		params.put("pageNum", pageNum+"");
		params.put("pageSize", pageSize+"");
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject dianpuJson = new JSONObject(content.toString());
					String msg=dianpuJson.getString("message");
					// Code 0: yeshu becomes pageNum minus 1 (for example 2 after asking for page
					// 3), and a centered long toast is shown.
					if(msg.equals("0")){
						//没有取到这一页，下次上拉还加载这一页
						yeshu=pageNum-1;
						Toast toast=Toast.makeText(context, "无商品显示", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else if(msg.equals("1")){
						JSONArray  array =dianpuJson.optJSONArray("shangpinList");
						// Each entry needs shangpinid, mingcheng, xianjia and status. A missing
						// field raises JSONException, which is only printed, and entries parsed
						// before it stay in the list without a notify.
						for (int i = 0; i < array.length(); i++) {
							JSONObject searchjson=array.getJSONObject(i);
							String shangPinid=searchjson.getString("shangpinid");
							String mingCheng=searchjson.getString("mingcheng");
							String xianJia=searchjson.getString("xianjia");
							String statuss=searchjson.getString("status");
							SearchEntitysp sep=new SearchEntitysp();
							sep.setShangpinid(shangPinid);
							sep.setMingcheng(mingCheng);
							sep.setXianjia(xianJia);
							sep.setStatus(statuss);
							listmap_guali.add(sep);
						}
						//列表只设一次适配器，加载更多时追加而不回到顶部
						if(adapter==null){
							adapter =new SearchDianPuAdapter(context, listmap_guali);
							xlistview.setAdapter(adapter);
							xlistview.setCacheColorHint(Color.TRANSPARENT);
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
				// A failed request rolls the counter back the same way as an empty page.
				yeshu=pageNum-1;
				Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}});
	}
	/*获取店铺类型信息*/
	public void getDianPuLeiBie(String dianpuid,final Context context){
		// Filled in place; getfenlei clears it before calling.
		final List<SearchFenLeiEntity> listmap_guali_fenlei=FenLeiDianPuAdapter.leibieinfos;

		String url = "http://www.shop-service.example/Guanjia/getDianpuLeibie.action";
		RequestParams params = new RequestParams();
		params.put("dianpuid", dianpuid);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jos=new JSONObject(content.toString());
					String msg=jos.getString("message");
					// Code 3 shows a toast, code 2 is only logged, and code 1 carries the category
					// names.
					if(msg.equals("3")){
						Toast toast=Toast.makeText(context, "无可显示类别", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else if(msg.equals("2")){
						Log.d("Hao", ""+jos.toString());
					}else if(msg.equals("1")){
						Log.d("Hao", "=="+jos);
						JSONArray jsonArrays=jos.optJSONArray("leibielist");
						for (int i = 0; i < jsonArrays.length(); i++) {
							JSONObject jsonObject_dianpu = jsonArrays.getJSONObject(i);
							String dianPuname=jsonObject_dianpu.getString("leibie");
							SearchFenLeiEntity sgleFenLei=new SearchFenLeiEntity();
							sgleFenLei.setLeibie(dianPuname);
							listmap_guali_fenlei.add(sgleFenLei);
						}
						// A new adapter is built for every reply and set on the dialog's list
						// field, which getfenlei must have assigned before this request.
						FenLeiDianPuAdapter adapterFenLei=new FenLeiDianPuAdapter(context, listmap_guali_fenlei);
						dianPuFenLeiList.setAdapter(adapterFenLei);
						adapterFenLei.notifyDataSetChanged();
						dianPuFenLeiList.setCacheColorHint(Color.TRANSPARENT);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}
	/*通过店铺ID所属类别查询店铺下商品信息*/
	public void getGetDianpuShopByLeibie(String dianpuids,String leibei,final Context context){
		// Results go into the shared product list that the item click reads; the caller clears it
		// first.
		List<SearchEntitysp> smp=SearchDianPuAdapter.sear_listmap;
		String url = "http://www.shop-service.example/Guanjia/getDianpuShopByLeibie.action";
		RequestParams params = new RequestParams();
		params.put("dianpuid", dianpuids);
		params.put("leibie", leibei);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject ShopByLeibie2=new JSONObject(content.toString());
					String msg=ShopByLeibie2.getString("message");
					if(msg.equals("3")){
						Toast toast=Toast.makeText(context, "无可显示类别", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else if(msg.equals("2")){
						Log.d("Hao", "参数为空"+ShopByLeibie2.toString());
					}else if(msg.equals("1")){
						Log.d("Hao", "dfdf"+ShopByLeibie2.toString());
						JSONArray  array =ShopByLeibie2.optJSONArray("shoplist");
						for (int i = 0; i < array.length(); i++) {
							JSONObject searchjson=array.getJSONObject(i);
							String shangPinid=searchjson.getString("shangpinid");
							String mingCheng=searchjson.getString("mingcheng");
							String xianJia=searchjson.getString("xianjia");
							String statuss=searchjson.getString("status");
							SearchEntitysp sep=new SearchEntitysp();
							sep.setShangpinid(shangPinid);
							sep.setMingcheng(mingCheng);
							sep.setXianjia(xianJia);
							sep.setStatus(statuss);
							smp.add(sep);
						}
						// A new adapter replaces the current one over the same list; a later
						// getShoopGuanli reuses it because adapter is no longer null.
						adapter =new SearchDianPuAdapter(context, smp);
						xlistview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {

				Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}
	/*ListView的点击事件操作，进入详细页面*/
	AdapterView.OnItemClickListener itemclick=new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			MyActivityGroup.onpanduan=4;
			String names=getIntent().getStringExtra("shname");

			Intent linear05 = new Intent();
			linear05.setClass(ShangPinGuanLiActivity.this,
					 ShangPingUpdateActivity.class);
			linear05.putExtra("shnameSearch", names);
			linear05.putExtra("dianpuid", dianpuid);
			// Positions are shifted down by one before indexing, so a tap at position 1 opens the
			// first product in sear_listmap; the id therefore depends on that list matching what
			// is shown.
			linear05.putExtra("shangpinid", SearchDianPuAdapter.sear_listmap.get(position-1).getShangpinid());
			linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			View decorViews = MyActivityGroup.MY_GROUP
					.getLocalActivityManager()
					.startActivity("ShangPingUpdateActivity", linear05)
					.getDecorView();
			MyActivityGroup.MY_GROUP.replaceContentView(decorViews);
			MainActivity.main_tab_group.setVisibility(View.GONE);
		}
	};

	/**
	 * @param spname 商品名称
	 */

	public void getSearchShopinfo(String dianpuids,String spname,final Context context){
		// Reply code 0 reverts to the full paged list, code 1 only shows a toast and leaves the
		// list empty, and code 2 carries the matches.
		List<SearchEntitysp> smp=SearchDianPuAdapter.sear_listmap;
		String url="http://www.shop-service.example/Guanjia/shopinfo.action";
		RequestParams params=new RequestParams();
		params.put("dianpuid", dianpuids);
		params.put("shangpinname", spname);
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(url, params,new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject dianpuJson = new JSONObject(content.toString());
					String msg=dianpuJson.getString("message");
					if(msg.equals("0")){
						Toast.makeText(context, "搜索商品参数为空", Toast.LENGTH_SHORT).show();
						// Paging and refresh are turned back on and page 1 is reloaded; yeshu is
						// left as it was.
						xlistview.setPullLoadEnable(true);
						xlistview.setPullRefreshEnable(true);
						SearchDianPuAdapter.sear_listmap.clear();
						getShoopGuanli(dianpuid, 1, 20, ShangPinGuanLiActivity.this);

					}else if(msg.equals("1")){
						Toast.makeText(context, "没有满足查询条件，无商品显示", Toast.LENGTH_SHORT).show();
					}else if(msg.equals("2")){
						JSONArray  array =dianpuJson.optJSONArray("listShangpin");
						for (int i = 0; i < array.length(); i++) {
							JSONObject searchjson=array.getJSONObject(i);
							String shangPinid=searchjson.getString("shangpinid");
							String mingCheng=searchjson.getString("mingcheng");
							String xianJia=searchjson.getString("xianjia");
							String statuss=searchjson.getString("status");
							SearchEntitysp sep=new SearchEntitysp();
							sep.setShangpinid(shangPinid);
							sep.setMingcheng(mingCheng);
							sep.setXianjia(xianJia);
							sep.setStatus(statuss);
							smp.add(sep);
						}
						adapter=new SearchDianPuAdapter(context, smp);
						xlistview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// The keyboard is hidden only when a view holds focus, since the window
						// token comes from that view.
						if (getCurrentFocus() != null) {
							InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
			}});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{	

		boolean flag = false;
		// Only the back key's key-down is handled here. It does the same as the title bar's back
		// button and returns true so the key is consumed; all other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("wang", "我是商品管理页面");
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.VISIBLE);
			SearchDianPuAdapter.sear_listmap.clear();
			flag = true;
		}else{
			flag=super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
