/*
 * Shows the details of one order. The screen's views are stored in static fields when the activity
 * is created, so the static getJiLuXiangQing can post an order number to the server and fill those
 * views from its callback. The reply first has any leading byte order mark stripped by removeBOM,
 * then goes to jingQiXiangqings, which parses it and fills the views. The parts of the order are
 * appended to the list shared through jinQibaijianAdapter.infos, so both the title-bar back button
 * and the back key must clear that list. After the rows are loaded, the ListView is stretched to
 * the summed height of all its rows.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.adapter.jinQibaijianAdapter;
import miao.cn.shequguanjia.entity.DingDanInfo;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every view field except the title bar is static because the static network callback writes to
 * it; each one points at the views of the most recently created instance, so initView must run
 * before a detail reply is parsed.
 */
public class JiLuXiangQingYeMianActivity extends Activity implements OnClickListener{

	private TextView text_title;
	private ImageView leftImg;
	private static TextView danhaoxq;
	private static TextView dianpus;
	private static TextView dindanbeizhuxq,shifukaunsJingqi;
	private static TextView shanghurexianxq;
	private static TextView telxq;
	private static TextView zhifufangshixq;
	private static TextView cretdatexq;
	private static TextView fujiafei;
	private static TextView shouhuorenxq;
	private static TextView yuyuesongdaxq;
	private static TextView shouhuodizhixq;
	private static TextView fapiaoxq,shouhuo_EJilu;
	private static TextView yingfujinesxq;
	private static ImageView shanghurexianPhone;
	private static ListView baijianxqs;
	private static View beizhiXian;
	/**
	 * Holds the last part parsed from the reply; the order-level fields are also stored on it, and
	 * both call listeners read it at tap time.
	 */
	private static DingDanInfo info;
	private static RelativeLayout taitourels;
	private static TextView jiSuanDeNums;
	/**
	 * Public and reassigned in two places: jingQiXiangqings creates it, and
	 * setListViewHeightBasedOnChildren re-reads it from the ListView.
	 */
	public static jinQibaijianAdapter adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android rejects window features
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jiluxiangqing_yemian);
		initView();
	}

	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("订单详情");
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);
		danhaoxq = (TextView) findViewById(R.id.danhaoxq_jingqi);
		dianpus = (TextView) findViewById(R.id.nameDianPu_jingqi);
		beizhiXian = findViewById(R.id.beizhi_xian);
		dindanbeizhuxq = (TextView) findViewById(R.id.dingdanbeizhuxq_jingqi);
		shanghurexianxq = (TextView) findViewById(R.id.shrx_jingqi);		
		telxq = (TextView) findViewById(R.id.tel_jingqi);
		zhifufangshixq = (TextView) findViewById(R.id.zffs_jingqi);
		cretdatexq = (TextView) findViewById(R.id.xiadandate_jingqi);
		fujiafei = (TextView) findViewById(R.id.fjfei_jingqi);
		shouhuorenxq = (TextView) findViewById(R.id.shr_jingqi);
		yuyuesongdaxq = (TextView) findViewById(R.id.songdadate_jingqi);
		shouhuodizhixq = (TextView) findViewById(R.id.adressxq_jingqi);
		fapiaoxq = (TextView) findViewById(R.id.fptt_jingqi);
		yingfujinesxq = (TextView) findViewById(R.id.yinfujine_jingqi);
		baijianxqs = (ListView) findViewById(R.id.baijianxq_jingqi);
		taitourels = (RelativeLayout) findViewById(R.id.taitourel_jingqi);
		jiSuanDeNums = (TextView) findViewById(R.id.jisuandeNums_jingqi);
		shanghurexianPhone = (ImageView) findViewById(R.id.shanghurexian_phone_jingqi);
		shifukaunsJingqi =  (TextView) findViewById(R.id.shifukauns_jingqi);
		// The order number comes from the launching intent under "danhaojinqis" and is shown at
		// once; every other field stays empty until a detail reply is parsed.
		final String dhanhaos = getIntent().getStringExtra("danhaojinqis");
		shouhuo_EJilu = (TextView) findViewById(R.id.shouhuo_e_jilu);
		danhaoxq.setText(dhanhaos);
		// Hides MainActivity's shared ligangimg while this page is open.
		MainActivity.ligangimg.setVisibility(View.GONE);
	}
	//根据传过来的单号获取订单详情
	public static void getJiLuXiangQing(String danhao,final Context context){
		String url = "http://www.shequ-server.example/Guanjia/dingdanInfo.action";
		RequestParams params = new RequestParams();
		// The server looks the order up by the "danhao" form field.
		params.put("danhao", danhao);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				// The BOM is stripped before parsing so the text starts at the opening brace that
				// JSONObject expects.
				jingQiXiangqings(removeBOM(content.toString()), context);
				Log.d("Lin", "订单详情="+removeBOM(content.toString()));			
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// On a network failure only a centred toast appears, and the views keep their
				// current content.
				Toast toast  =Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}			
		});
	}
	/**
	 * Measures each row with an unbounded spec and sets the list's height to the rows plus the
	 * dividers between them. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
	 * 304 px. A null list or a null adapter leaves the layout untouched.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
	    if (listView == null) {  
	        return;  
	    }  
	    // 获取ListView对应的Adapter  
	    adapter = (jinQibaijianAdapter) listView.getAdapter();  
	    // If this runs before jingQiXiangqings sets an adapter, it returns with nothing changed.
	    if (adapter == null) {  
	        return;  
	    }  
	    int totalHeight = 0;  
	    for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目  
	        View listItem = adapter.getView(i, null, listView);  
	        listItem.measure(0, 0); // 计算子项View 的宽高  
	        totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
	    }  
	    ViewGroup.LayoutParams params = listView.getLayoutParams();  
	    // There is one divider fewer than rows. With 0 rows this gives minus one divider height.
	    params.height = totalHeight  
	            + (listView.getDividerHeight() * (adapter.getCount() - 1));  
	    // listView.getDividerHeight()获取子项间分隔符占用的高度  
	    // params.height最后得到整个ListView完整显示需要的高度  
	    listView.setLayoutParams(params);  
	}
	//去掉json带有的BOM符号去掉
	public static final String removeBOM(String data) {
	    // A null or empty string is returned as it is.
	    if (TextUtils.isEmpty(data)) {
	        return data;
	    }
	    if (data.startsWith("\ufeff")) {
	        return data.substring(1);
	    } else {
	        return data;
	    }
	}
	//解析json
	private static void jingQiXiangqings(String json,Context context){
		// Parts are appended to the adapter's shared static list, not to a new one, so the same
		// list is what both back handlers clear before the next order is opened.
		List<DingDanInfo> listmap_infos = jinQibaijianAdapter.infos;
		try {
			JSONObject jo = new JSONObject(json);
			String msg = jo.getString("message");
			// Message "0" is only logged, "1" shows a failure toast, and "3" fills the page; any
			// other value does nothing.
			if(msg.equals("0")){
				Log.d("Lin", "详情=参数为空");
			}else if(msg.equals("1")){
				Log.d("Lin", "详情=加载失败");
				Toast toast = Toast.makeText(context, "加载失败!返回上一页",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(msg.equals("3")){
				Log.d("Lin", "详情=加载成功");
				// Every getString and getDouble here throws JSONException when its key is missing,
				// and the catch block below turns that into a toast.
				JSONObject jonsObject = jo.optJSONObject("dingdanxq");
					String ddbz = jonsObject.getString("dindanbeizhu");
					String shrx = jonsObject.getString("shanghurexian");
					String tels = jonsObject.getString("tel");
					String dianpunames = jonsObject.getString("dinapuname");
					String zhifufs = jonsObject.getString("zhifufangshi");
					String songdadate = jonsObject.getString("cretdate");
					String shouhuorens = jonsObject.getString("shouhuoren");
					String buttonstatu = jonsObject.getString("buttonstatus");
					String yuyuesongda = jonsObject.getString("yuyuesongda");
					String shouhuodizhi = jonsObject.getString("shouhuodizhi");
					String fapiao = jonsObject.getString("fapiao");
					String fujiafeis = jonsObject.getString("fujiafei");
					String sliangs = jonsObject.getString("shuliang");
					double yingfujines = jonsObject.getDouble("yingfujines");
					String dianpuid = jonsObject.getString("dianpuid");
    				String shifukuannns = jonsObject.getString("shifukuan");
    				String shiFuchengBen = jonsObject.getString("shifuchengben");
					//订单中的部件详情。
					JSONArray array = jonsObject.optJSONArray("shoplist");
					// Each element becomes a new DingDanInfo added to the shared list, so when the
					// loop ends, info is the last part.
					for(int i=0 ; i < array.length();i++){
						JSONObject bujianjson = array.getJSONObject(i);
						String shuliangs = bujianjson.getString("shuliang");
						String xinghaos = bujianjson.getString("xinghao");
						String jiages = bujianjson.getString("jiage");
						String shopnames = bujianjson.getString("shopname");
						String shopimgs = bujianjson.getString("shopimg");
						String yanses = bujianjson.getString("yanse");
						info = new DingDanInfo();
						info.setShuliang(shuliangs);
						info.setXinghao(xinghaos);
						info.setJiage(jiages);
						info.setShopname(shopnames);
						info.setShopimg(shopimgs);
						info.setYanse(yanses);
						listmap_infos.add(info);
					}
					// The order-level fields are written onto that last part's object, which is
					// also in the list the adapter shows.
					info.setDindanbeizhu(ddbz);
					info.setShanghurexian(shrx);
					info.setTel(tels);
					info.setZhifufangshi(zhifufs);
					info.setCretdate(songdadate);
					info.setShouhuoren(shouhuorens);
					info.setButtonstatus(buttonstatu);
					info.setYuyuesongda(yuyuesongda);
					info.setShouhuodizhi(shouhuodizhi);
					info.setFapiao(fapiao);
					info.setYingfujines(yingfujines);
					info.setDianpuid(dianpuid);
					info.setFujiafei(fujiafeis);
					info.setSliang(sliangs);					
					dianpus.setText(dianpunames);
					// Both amounts are shown exactly as received, with a currency prefix.
					shifukaunsJingqi.setText("￥"+shifukuannns);
					shouhuo_EJilu.setText("￥"+shiFuchengBen);
					// The server sends "0" for no remark; in that case the remark text is cleared
					// and its divider line is hidden.
					if(info.getDindanbeizhu().equals("0")){
						dindanbeizhuxq.setText("");
						beizhiXian.setVisibility(View.GONE);
					}else{
						dindanbeizhuxq.setText("备注："+info.getDindanbeizhu());
						beizhiXian.setVisibility(View.VISIBLE);
					}
					shanghurexianxq.setText(info.getShanghurexian());
					// Both call listeners read info only when tapped, and ACTION_CALL dials
					// straight away, which Android allows only with the CALL_PHONE permission.
					shanghurexianPhone.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + info.getShanghurexian()));
						context.startActivity(intent);
					}
				});
					telxq.setText(info.getTel());
					telxq.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + info.getTel()));
							context.startActivity(intent);
						}
					});
					zhifufangshixq.setText(info.getZhifufangshi());
					cretdatexq.setText(info.getCretdate());
					fujiafei.setText(info.getFujiafei());
					shouhuorenxq.setText(info.getShouhuoren());
					yuyuesongdaxq.setText(info.getYuyuesongda());
					shouhuodizhixq.setText(info.getShouhuodizhi());
					jiSuanDeNums.setText(info.getSliang());
					// Invoice uses the same "0" convention: the whole invoice-header row is
					// hidden.
					if(info.getFapiao().equals("0")){
						fapiaoxq.setText("");
						taitourels.setVisibility(View.GONE);
					}else{
						fapiaoxq.setText(info.getFapiao());
						taitourels.setVisibility(View.VISIBLE);
					}
					// Rounds to four decimal places: 12.345678 × 10000 = 123456.78, which rounds
					// to 123457, and dividing by 10000.0 gives ¥12.3457.
					yingfujinesxq.setText("￥"+(Math.round(info.getYingfujines()*10000)/10000.0));
					// A new adapter wraps the shared list. The list's height is recalculated only
					// after the adapter is attached, because the measuring reads its rows.
					adapter = new jinQibaijianAdapter(context,listmap_infos);
					baijianxqs.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(baijianxqs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "加载失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			Log.i("zhou", "前日记录的下一页");
			// Going back pops the activity group, hides MainActivity's tab bar and empties the
			// shared parts list, so the next order does not show this order's parts.
			MyActivityGroup.MY_GROUP.back(); 	
			MainActivity.main_tab_group.setVisibility(View.GONE);
			jinQibaijianAdapter.infos.clear();
			break;
		default:
			break;
		}
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key does the same as the title-bar button and returns true so the system does
		// not handle it again.
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			Log.i("zhou", "我是本类的onkeydown");
			MyActivityGroup.MY_GROUP.back(); 
			MainActivity.main_tab_group.setVisibility(View.GONE);
			jinQibaijianAdapter.infos.clear();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
	
}
