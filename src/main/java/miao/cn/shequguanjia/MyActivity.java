/*
 * Shows the worker's personal centre screen and handles its sign-in and sign-off clock actions.
 * initView binds the layout into static fields and resets the clock flags in the "first_haoning"
 * preferences. The static getPersonalCenters later posts the employee id, fills those same static
 * views from the JSON reply, and attaches click handlers that depend on the reply. The static
 * YuanGongDaKa posts a clock status and records an on-duty flag. The menu rows open pages inside
 * MyActivityGroup.MY_GROUP by starting a child activity and swapping in its decor view, then hide
 * MainActivity's tab bar.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import miao.cn.shequguanjia.adapter.DateListAdapter;
import miao.cn.shequguanjia.adapter.ZhanghuJiLuAdapter;
import miao.cn.shequguanjia.entity.GeRenZhongxing;
import miao.cn.shequguanjia.geren.HelpActivity;
import miao.cn.shequguanjia.geren.SettingActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.utils.RoundImageView;

import org.apache.http.Header;
import org.json.JSONObject;

/*
 * 个人中心
 */
public class MyActivity extends Activity {

	/**
	 * Views, preferences and reply data are static so that the static request callbacks below can
	 * reach them. They are assigned only in initView, so an instance must have been created before
	 * either callback runs.
	 */
	public static  TextView beiYongJinMoney,qiandaolas;//备用金,签到状态
	private TextView text_title;
	public static TextView jiedanNums,jiedanName;//  接单次数和已结单金额
	public static RoundImageView tx_icon;//头像
	public static LinearLayout linear01,linear03,linear04,linear06,linear_dingwei;
	public static LinearLayout zuoyeqiandao,yewuzhidao,spglsGuanLi;
	/**
	 * Built in initView and used by getPersonalCenters for the avatar: it shows the same drawable
	 * while loading, for an empty URI and on failure, and caches in memory and on disc with
	 * rounded corners.
	 */
	public static DisplayImageOptions options;
	public static ImageLoader imageLoader;
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editorst;
	public static SharedPreferences preferencesGeren;
	/**
	 * Reassigned to a fresh editor before each write, both here and in the request callbacks.
	 */
	public static SharedPreferences.Editor editor;
	static TextView beiyongJineJinezi;
	/**
	 * Replaced by a new object on every successful personal-centre reply.
	 */
	public static GeRenZhongxing gz;
	public static TextView username;
	public static TextView telephone;
	static TextView shouQuansl;
	/**
	 * Stays null until the first successful personal-centre reply. After that it holds the reply's
	 * "clockstatus" text, which the code below treats as "0" to "8".
	 */
	public static String clockstus;//员工的打卡状态
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is made focusable and given focus before it is set as content, so key
		// presses such as back can reach this activity's onKeyDown.
		View view = LayoutInflater.from(this).inflate(R.layout.my, null);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		setContentView(view);
		initView();
	}

	// 初始化视图
	private void initView() {
		text_title=(TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("个人中心");
		text_title.setTextSize(18);
		tx_icon = (RoundImageView) findViewById(R.id.tx_icon);
		imageLoader=ImageLoader.getInstance();
		linear01 = (LinearLayout) findViewById(R.id.linear01);
		linear03 = (LinearLayout) findViewById(R.id.linear03);
		linear04 = (LinearLayout) findViewById(R.id.linear04);
		linear06 = (LinearLayout) findViewById(R.id.linear06s);
		linear_dingwei=(LinearLayout) findViewById(R.id.linear_dingwei);
		zuoyeqiandao = (LinearLayout) findViewById(R.id.linear_zuoyeqiandao);
		yewuzhidao = (LinearLayout) findViewById(R.id.linear_yewuzhidao);
		spglsGuanLi=(LinearLayout) findViewById(R.id.spgls);
		linear04.setOnClickListener(LinearClick);
		zuoyeqiandao.setOnClickListener(LinearClick);
		yewuzhidao.setOnClickListener(LinearClick);
		linear06.setOnClickListener(LinearClick);
		linear_dingwei.setOnClickListener(LinearClick);
		username = (TextView) findViewById(R.id.username);
		username.setOnClickListener(LinearClick);
		telephone = (TextView) findViewById(R.id.telephone);
		beiYongJinMoney = (TextView) findViewById(R.id.beiYongJin_money);
		jiedanNums = (TextView) findViewById(R.id.jiedannums);
		jiedanName = (TextView) findViewById(R.id.jiedanname);
		tx_icon.setOnClickListener(txOnclicik);
		shouQuansl = (TextView) findViewById(R.id.shouquans);
		shouQuansl.setText("");
		beiyongJineJinezi = (TextView) findViewById(R.id.beiyongjine_jinezi);
		qiandaolas=(TextView) findViewById(R.id.qiandaola);
		// Both preference files must be opened before the editor below is taken from them and
		// before any request callback reads them.
		preferences= getSharedPreferences("first_haoning",Context.MODE_PRIVATE);
		preferencesGeren=getSharedPreferences("haoHingTimeDate",Context.MODE_PRIVATE);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.dianpuwuwang_icon)
		.showImageForEmptyUri(R.drawable.dianpuwuwang_icon)
		.showImageOnFail(R.drawable.dianpuwuwang_icon)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();
		// Runs on every creation: dakastate is reset to "1" and mystate to 0, so the sign-in click
		// below takes the mystate 0 path and steps the status forward by exactly one.
		editor = preferences.edit();
		editor.putString("dakastate", "1");
		editor.putInt("mystate", 0);
		editor.commit();
		// The "aaa" default keeps equals from being called on null when no department is stored.
		// The locate row is shown only for the exact value "管理".
		String bumen = preferences.getString("zus1", "aaa");
		if(bumen.equals("管理"))
		{
			linear_dingwei.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fades an image in only the first time its URI finishes loading in this process. The static
	 * synchronized list is shared by every instance and image-loader thread, and later loads of
	 * the same URI appear without animation.
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Failed loads arrive with a null bitmap and are skipped above, so their URI is
                // never recorded and a later successful load still fades in.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500); // 每张图片首次加载好时淡入显示
                    displayedImages.add(imageUri);
                }
            }
        }
    }
	
	/*
	 * 添加监听
	 */
	
	private View.OnClickListener txOnclicik=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tx_icon:
				// Toggles two MainActivity views in opposite directions. When the avatar panel is
				// hidden it is shown with the appear animation and the tab bar is hidden;
				// otherwise the reverse happens with the disappear animation.
				if(View.GONE==MainActivity.lineartouXiang.getVisibility())
				{
					MainActivity.lineartouXiang.setVisibility(View.VISIBLE);
					MainActivity.main_tab_group.setVisibility(View.GONE);
					MainActivity.lineartouXiang.startAnimation(AnimationUtils.loadAnimation(MyActivity.this, R.anim.footer_appear));
				}else
				{
					MainActivity.lineartouXiang.setVisibility(View.GONE);
					MainActivity.main_tab_group.setVisibility(View.VISIBLE);
					MainActivity.lineartouXiang.startAnimation(AnimationUtils.loadAnimation(MyActivity.this, R.anim.footer_disappear));
				}
				break;
			default:
				break;
			}
		}
	};
	private View.OnClickListener LinearClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.linear_zuoyeqiandao:
				// A click before any personal-centre reply has arrived is ignored, because there
				// is no status to step from yet.
				if (clockstus == null) {
					break;
				}
				// "8" is treated as the last status of the day, so no next status is offered.
				if (clockstus.equals("8"))
				{
					Toast.makeText(MyActivity.this, "今日签到已满", Toast.LENGTH_LONG).show();
				} else {
					// mystate is 0 after every initView. The mystate 1 branch depends on that key
					// being set to 1 from elsewhere.
					int mystate = preferences.getInt("mystate", 0);
					if (mystate == 0) {
						String state = preferences.getString("dakastate", null);
						// Both values must be numeric text or parseInt throws. Example: clockstus
						// "3" plus dakastate "1" gives 4, so "4" is passed to the dialog.
						int clocks = Integer.parseInt(clockstus);
						int clockstss = Integer.parseInt(state);
						int nextClockStatus = clocks + clockstss;
						String clockstuss = String.valueOf(nextClockStatus);
						Log.i("wang", "签到" + nextClockStatus + clocks + clockstss);
						MyActivityGroup.QianDaoDialog(clockstuss, MyActivity.this);
					} else if (mystate == 1) {
						int clocks = Integer.parseInt(clockstus);
						// With mystate 1, an even status is reported as signed in and an odd one
						// as off post. Any other number shows nothing.
						if (clocks == 0 || clocks==2 || clocks==4 || clocks==6) {
							Toast.makeText(MyActivity.this, "已签到", Toast.LENGTH_LONG).show();
							Log.d("Hao", "=============暂停修改为true");
							Log.i("wang", "=");
						} else if(clocks == 1 || clocks==3 || clocks==5 || clocks==7){
							Toast.makeText(MyActivity.this, "已离岗", Toast.LENGTH_LONG).show();
							Log.d("Hao", "=============暂停修改为true");
							Log.i("wang", "=");
						}
					}
				}
				break;
			case R.id.linear04: // 设置
				// 设置界面
				MyActivityGroup.onpanduan = 3;
				// The stored "save" flag (0 or 1) is mirrored into SettingActivity's static switch
				// and isCheckeds before that page is shown. Any other value leaves them untouched.
				int saves = MainActivity.preferencesGeren.getInt("save", 0);
				if (saves == 0) {
					// An exception from touching SettingActivity's static switch is printed and
					// does not stop the navigation below.
					try {
						SettingActivity.isCheckeds = false;
						SettingActivity.mCheckSwithcButton.setChecked(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i("wang", saves + "");
				} else if (saves == 1) {
					try {
						SettingActivity.mCheckSwithcButton.setChecked(true);
						SettingActivity.isCheckeds = true;
						Log.d("Hao", saves + "");
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// Navigation pattern shared by the menu rows: start the child activity under a
				// fixed id in the group's LocalActivityManager, take its decor view, replace the
				// group's content with it, then hide the main tab bar. CLEAR_TOP is added to every
				// one of these intents.
				Intent setings = new Intent();
				setings.setClass(MyActivity.this, SettingActivity.class);
				setings.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View decorViews = MyActivityGroup.MY_GROUP
						.getLocalActivityManager()
						.startActivity("SettingActivity", setings)
						.getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorViews);
				MainActivity.main_tab_group.setVisibility(View.GONE);
				break;
			case R.id.linear_yewuzhidao:
				// 业务指导
				MyActivityGroup.onpanduan = 3;
				Intent linear05 = new Intent();
				linear05.setClass(MyActivity.this, HelpActivity.class);
				linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View decorViews05 = MyActivityGroup.MY_GROUP
						.getLocalActivityManager()
						.startActivity("HelpActivity", linear05)
						.getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorViews05);
				MainActivity.main_tab_group.setVisibility(View.GONE);
				
				// Unlike the other rows, the help page also hides MainActivity.ligangimg.
				MainActivity.ligangimg.setVisibility(View.GONE);
				break;
			case R.id.linear06s://我的分红

				MyActivityGroup.onpanduan = 3;
				Log.i("wang", "我是分红");
				Intent intentfh = new Intent();
				intentfh.setClass(MyActivity.this, FenHongActivity.class);
				intentfh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View decorViews_fh = MyActivityGroup.MY_GROUP
						.getLocalActivityManager()
						.startActivity("FenHongActivity", intentfh)
						.getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorViews_fh);
				MainActivity.main_tab_group.setVisibility(View.GONE);
				break;
			// Reads the employee id fresh from "first_haoning", with "" if none is stored, and
			// leaves the locate request to MyActivityGroup.
			case R.id.linear_dingwei:
				SharedPreferences preferencesa = MyActivity.this.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
				String yuandongids= preferencesa.getString("yuangongid", "");
				MyActivityGroup.getShopDingWei(yuandongids,MyActivityGroup.MY_GROUP);
				break;
			default:
				break;
			}
		}
	};
	
	// 打卡接口
	public static void YuanGongDaKa(String yuangongids,final String statuss,final Context context) {
		// Posts the employee id and a status string to the clock action. Only the "message" field
		// of the reply is read, and a reply of "1" makes the callback record in "nus" whether the
		// worker is now on duty.
		String uri = "http://www.server.example/Guanjia/yuangongClock.action";
		RequestParams params = new RequestParams();
		params.put("yuangongid", yuangongids);
		params.put("status", statuss);
		// 实例化client
		AsyncHttpClient client = new AsyncHttpClient();
		// 使用client发送post请求
		client.post(uri, params, new AsyncHttpResponseHandler() {
			
			// Runs on the client's callback. It writes through the static preferences, so initView
			// must already have run, or the write throws and the catch only prints it.
			@Override
			public void onSuccess(int statusCode, String content) {
				JSONObject jobj = null;
				try {
					jobj = new JSONObject(content.toString());
					String msgs = jobj.getString("message");
					// "2" is only logged. Any message other than "1" or "2" changes nothing.
					if (msgs.equals("2")) {
						Log.d("Hao", "数据有空");
						
					} else if (msgs.equals("1")) {
						// Each odd status (1, 3, 5, 7) is a sign-in for one of four periods and
						// stores nus = 1. Each even status (2, 4, 6, 8) is the matching leave and
						// stores nus = 0. Any other status writes nothing.
						if(statuss.equals("1"))
						{
							//第一时段 签到
							editor = preferences.edit();
							editor.putInt("nus", 1);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====签到=="+a);
						}else if(statuss.equals("2"))//第一时段 离岗
						{
							editor = preferences.edit();
							editor.putInt("nus", 0);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====离岗=="+a);
						}else if(statuss.equals("3"))//第二时段 签到
						{
							editor = preferences.edit();
							editor.putInt("nus", 1);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====签到=="+a);
						}else if(statuss.equals("4"))//第二时段 离岗
						{
							editor = preferences.edit();
							editor.putInt("nus", 0);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====离岗=="+a);
						}else if(statuss.equals("5"))//第三时段 签到
						{
							editor = preferences.edit();
							editor.putInt("nus", 1);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====签到=="+a);
						}else if(statuss.equals("6"))//第三时段 离岗
						{
							editor = preferences.edit();
							editor.putInt("nus", 0);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====离岗=="+a);
						}else if(statuss.equals("7"))//第四时段 签到
						{
							editor = preferences.edit();
							editor.putInt("nus", 1);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====签到=="+a);
						}else if(statuss.equals("8"))//第四时段 离岗
						{
							editor = preferences.edit();
							editor.putInt("nus", 0);
							editor.commit();
							int a=preferences.getInt("nus", 0);
							Log.d("Hao", "====离岗=="+a);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The toast uses the context passed by the caller, so that context must still be able
			// to show one when the reply arrives.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(context, "网络访问异常"+statusCode, Toast.LENGTH_SHORT).show();
			}
		});

	}


	
//获取个人中心
	public static void getPersonalCenters(String yuangongids,final Context context,final String main) {
	
		// Fetches the personal-centre data for one employee and updates the static views and click
		// handlers. Every listener it sets is replaced on the next successful reply. The main
		// argument selects which context opens the goods-management dialog: "main" uses the given
		// context, and anything else uses that activity's parent.
		String uri = "http://www.server.example/Guanjia/personalCenter.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongids);
		// 实例化client
		AsyncHttpClient client = new AsyncHttpClient();
		// 使用client发送post请求
		client.post(uri, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// Every field below is read with getString, so a missing key throws
					// JSONException. The catch at the end only prints it, and every update after
					// the failing read is skipped.
					JSONObject jobj = new JSONObject(content.toString());
					String msgs = jobj.getString("message");
					if (msgs.equals("2")) {
						Log.d("Hao", "参数为空");
					} else if (msgs.equals("1")) {
						Log.d("Hao", "个人中心==========="+jobj.toString());
						String zhiwus=jobj.getString("zhiwu");
						String beiyongjins=jobj.getString("beiyongjin");
						String tels=jobj.getString("tel");
						String names=jobj.getString("name");
						String imgagetupians=jobj.getString("image");
						String shows=jobj.getString("show");
						String jiedans=jobj.getString("jiedan");
						String shangPinguanLi=jobj.getString("shangpinguanli");
						String flags=jobj.getString("flag");
						// clockstus is stored in the static field before the profile object is
						// built, so the sign-in click can use it even if a later step in this
						// callback throws.
						clockstus=jobj.getString("clockstatus");
						String yaoqingma=jobj.getString("yaoqingma");
						Log.i("wang","员工的打卡状态"+clockstus);
						gz=new GeRenZhongxing();
						gz.setZhiwus(zhiwus);
						gz.setBeiyongjins(beiyongjins);
						gz.setTels(tels);
						gz.setNames(names);
						gz.setImgagetupians(imgagetupians);
						gz.setShows(shows);
						gz.setJiedans(jiedans);
						gz.setShangPinguanLi(shangPinguanLi);
						gz.setFlag(flags);
						gz.setYaoqingma(yaoqingma);
						// This text is overwritten further down with "去充值" when the reserve
						// balance is "0".
						beiYongJinMoney.setText(gz.getBeiyongjins());
						username.setText(gz.getZhiwus()+"\t\t"+gz.getNames());
						//把个人信息写入Sp
						editor = preferences.edit();
						editor.putString("name", gz.getNames());
						editor.putString("imgs", gz.getImgagetupians());
						editor.putString("phone", gz.getTels());
						editor.commit();
						
					
						// Characters 3 to 8 become five asterisks. For example, an 11-character
						// number keeps its first 3 and last 2 characters and becomes 3 + 5 + 2 =
						// 10 characters. A value shorter than 3 characters makes replace throw,
						// and the catch then skips the rest of this callback.
						StringBuffer sb = new StringBuffer(gz.getTels());   
						sb.replace (3, 9, "*****");   
						telephone.setText(sb.toString());
						// The image loader and the options come from initView. An empty or failing
						// URL falls back to the stub drawable set in the options.
						imageLoader.displayImage(gz.getImgagetupians(), tx_icon, options);
						//判断这个员工有没有邀请码功能
						if(gz.getYaoqingma().equals("0"))
						{
						//没有邀请码功能
							linear06.setVisibility(View.GONE);
						}else if(gz.getYaoqingma().equals("1"))
						{
							linear06.setVisibility(View.VISIBLE);
						}
						//判断打卡状态
						if(clockstus.equals("0"))
						{
							qiandaolas.setText("签到");
						}else if(clockstus.equals("1"))
						{
							qiandaolas.setText("第一时段：签到");
						}else if(clockstus.equals("2"))
						{
							qiandaolas.setText("第一时段：离岗");
						}else if(clockstus.equals("3"))
						{
							qiandaolas.setText("第二时段：签到");
						}else if(clockstus.equals("4"))
						{
							qiandaolas.setText("第二时段：离岗");
						}else if(clockstus.equals("5"))
						{
							qiandaolas.setText("第三时段：签到");
						}else if(clockstus.equals("6"))
						{
							qiandaolas.setText("第三时段：离岗");
						}else if(clockstus.equals("7"))
						{
							qiandaolas.setText("第四时段：签到");
						}else if(clockstus.equals("8"))
						{
							qiandaolas.setText("第四时段：离岗");
						}else
						{
							Log.d("Hao", "今日签到已满");
						}
						//判断接单数
						// 需要动态的配置有接单数和接单额
						if (gz.getShows().equals("1")) {
							// 接单金额
							jiedanNums.setText(gz.getJiedans());
							// The show flag chooses the label: "1" shows an order amount and "2"
							// shows an order prize, both with the same jiedan value. Any other
							// value leaves both views unchanged.
							jiedanName.setText("接单额");
						} else if (gz.getShows().equals("2")) {
							// 接单奖
							jiedanNums.setText(gz.getJiedans());
							jiedanName.setText("接单奖");
						}
						//判断接单奖品或额度明细
						if(gz.getFlag().equals("0"))
						{
							// Flag "0" makes the detail row only show a toast. Flag "1" opens
							// JieDanNumActivity through the group. Any other value keeps whichever
							// listener the row already had.
							linear03.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									Toast.makeText(context, "暂无可显示信息", Toast.LENGTH_LONG).show();
								}
							});
						}else if(gz.getFlag().equals("1"))
						{
							linear03.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									//接单奖品
									Log.i("wang", "接单奖品"+MyActivityGroup.onpanduan);
									// Unlike the menu rows, which set 3, this path sets onpanduan
									// to 0 before switching pages.
									MyActivityGroup.onpanduan = 0;
									Intent linear03 = new Intent();
									linear03.setClass(context, JieDanNumActivity.class);
									linear03.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									View decorView03 = MyActivityGroup.MY_GROUP
											.getLocalActivityManager()
											.startActivity("JieDanNumActivity", linear03)
											.getDecorView();
									MyActivityGroup.MY_GROUP
											.replaceContentView(decorView03);
									MainActivity.main_tab_group.setVisibility(View.GONE);
								}
							});
						}
						//判断备用金
						if(gz.getBeiyongjins().equals("0"))
						{
							// A reserve balance of exactly "0" turns the row into a top-up prompt.
							// Any other value, including "0.00", takes the else branch and opens
							// the reserve page.
							Log.d("Hao", "直接进入充值界面");
							beiYongJinMoney.setText("去充值");
							beiYongJinMoney.setTextColor(context.getResources().getColor(R.color.white_boms));
							beiyongJineJinezi.setText("开启余额支付功能");
							beiyongJineJinezi.setTextColor(context.getResources().getColor(R.color.honse_yanse));
							//如果备用金为0 那么直接进入充值界面
							linear01.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
								// The community id is read from ShouShiActivity's static
								// preferences, so that activity must already have set them up, and
								// the id may be null.
								String shequids = ShouShiActivity.preferences.getString("shequid", null);
								MyActivityGroup.MY_GROUP.ZhifuTanKuang(context, shequids);
								}
							});
							
						}else
						{
							linear01.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent linear01 = new Intent();
									linear01.setClass(context, BeiYongJinActivity.class);
									linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									View decorView01 = MyActivityGroup.MY_GROUP
											.getLocalActivityManager()
											.startActivity("BeiYongJinActivity",
													linear01).getDecorView();
									MyActivityGroup.MY_GROUP
											.replaceContentView(decorView01);
									MainActivity.main_tab_group.setVisibility(View.GONE);
									// The account-record request is started first, and only then
									// are the shared adapter lists cleared. Old entries are
									// therefore removed before the asynchronous reply can add new
									// ones.
									SharedPreferences preferencesa = context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
									String yuandongids= preferencesa.getString("yuangongid", "");
									BeiYongJinActivity.getZhanghujilu(yuandongids,context);
									ZhanghuJiLuAdapter.jilus.clear();
									DateListAdapter.dateListmap.clear();
								}
							});
						}
					
						// Permission "1" attaches the dialog listener and clears the label.
						// Permission "0" shows the unauthorised label and turns off clicks. Any
						// other value changes neither.
						if(gz.getShangPinguanLi().equals("1"))
						{
							//有商品管理权限
							spglsGuanLi.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
										String yuandongids =context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
									// A value other than "main" requires the context to be an
									// Activity, because it is cast to get its parent.
									if(main.equals("main"))
									{
										MyActivityGroup.shangpingGuianDialog(yuandongids,context);
									}else
									{
										MyActivityGroup.shangpingGuianDialog(yuandongids,((Activity) context).getParent());
									}
								}
							});
							shouQuansl.setText("");
						}else if(gz.getShangPinguanLi().equals("0"))
						{
							shouQuansl.setText("未授权");
							spglsGuanLi.setClickable(false);
							
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A failure is only logged, so the views keep whatever an earlier reply put there, and
			// clockstus may still be null.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.i("wang","网络异常");
			}
		});
	}
	
	/**
	 * Back finishes this activity and consumes the event. Every other key goes to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		Log.i("wang", "nihaoaaaa");
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		return true;
	}

}
