/*
 * Runs the app's three-tab main screen and also acts as the click and result handler for a
 * product-add form whose widgets live as static fields on ShangPingAddActivity. A tab click
 * selects a TabHost tab by tag, calls static refresh methods on that tab's activity, writes
 * "mystate" = 0 to preferences and swaps the tab-bar icons. The picture flow works like this: a
 * button starts the gallery (request 200) or the camera (request 100), and onActivityResult shows
 * the bitmap on the form and writes it as a PNG named from a timestamp. On save, the form fields
 * are checked, that PNG is uploaded, and the product is posted with the same file name. Widgets,
 * preferences and the picture are held in public static fields so other activities can reach them.
 */
package miao.cn.shequguanjia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import miao.cn.shequguanjia.entity.MyApplication;
import miao.cn.shequguanjia.geren.ShangPingAddActivity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.group.PingTaiActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.utils.DatePadUtils;
import miao.cn.shequguanjia.utils.PanDuanPhone;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class MainActivity extends TabActivity implements OnClickListener{
	// Assigned in initTab. Every tab listener and getGeRenZhongXin switch tabs through it by the
	// tags "first", "second" and "third", so those strings must match the tags registered in
	// initTab.
	public static TabHost tabHost;										//Tab对象
	public static LinearLayout rl_Titlebarssss,linea,lineartouXiang;              //标题对象
	public static RelativeLayout main_tab_addExam,										
	main_tab_myExam,
	main_tab_message;														 
	public static ImageView img_tab_addExam, img_tab_message,				//标题下标图标
	img_tab_myExam,ligangimg,saveImg;
	public static LinearLayout  main_layout_addExam, main_layout_myExam, 	//定义对象
	main_layout_message,main_tab_group;

	public static TextView  xuanzhuantext;									//加载动画
	public static TextView pingtai,jiedan,mys;								// 标题下标图片下的文字说明
	//--------------------定义Sharepreference---------------------------------
	public static SharedPreferences preferences,preferencesGeren;											// 长期保存
	// editor is reassigned from preferences.edit() on every tab switch and used at once to commit
	// "mystate".
	public static SharedPreferences.Editor editor,editorst;
	
	
	public static String picPath = null;									 //照片path
	private Button selectButton,paizhaoss,addQuXiaos;								 //按钮对象
	public static Button   txTk,txPz,txSc,txQx;
	

	private static ProgressDialog progressDialog;							//创建网络等待
	public static ProgressBar progressBar;									//加载
	public static MyApplication app;										//全局变量
	// Holds the last bitmap returned by the camera or gallery; each new result replaces it.
	public static Bitmap bitmap;
	
	// Set by save to the PNG just written. addshangpinimg uploads whatever this points to, so a
	// picture must be saved before the save button is pressed.
	public static File file;
	// shijian is the yyyyMMddHHmmss stamp set by save. tupianname is "SHOP"+shijian+".png", set by
	// addshangpinimg and sent by addShangpin, so the posted product names the file that was
	// uploaded.
	public String shijian,tupianname;
	/**
	 * 页面销毁
	 */
	protected void onDestroy() {
		super.onDestroy();
	}
	// BiaoTiYanSe.Shou runs before the layout is set. initTab runs before init so that tabHost
	// exists by the time the tab listeners that init installs can fire.
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BiaoTiYanSe.Shou(this);
		setContentView(R.layout.activity_main);
		initTab();
		init();
	}


	// Finds the views, attaches this activity as click listener for the picture and save buttons,
	// and shows the first tab's icon as selected with all labels grey. It then opens both
	// preference files and only afterwards calls savesTab, whose listeners read them.
	private void init() {
		xuanzhuantext = (TextView) findViewById(R.id.xuanzhuantext);
		progressDialog = new ProgressDialog(this);
				
				progressBar = (ProgressBar) findViewById(R.id.progressBar2);
				selectButton = (Button) findViewById(R.id.selectImagee);
						addQuXiaos=(Button)findViewById(R.id.addQuxiaos);
						addQuXiaos.setOnClickListener(this);
						paizhaoss=(Button)findViewById(R.id.paizhaos);
						linea=(LinearLayout)findViewById(R.id.linear_asss);
						lineartouXiang=(LinearLayout)findViewById(R.id.lineartouxiang);
						txTk=(Button)findViewById(R.id.touxiangTukus);
						txPz=(Button)findViewById(R.id.touxiangPaiZhao);
						txSc=(Button)findViewById(R.id.touxiangShangchuan);
						txQx=(Button)findViewById(R.id.touxiangCancelBtn);
						saveImg=(ImageView)findViewById(R.id.saveAdds);
						rl_Titlebarssss=(LinearLayout)findViewById(R.id.rl_titlebarssss);
						ligangimg=(ImageView)findViewById(R.id.ligangimg);
						
		// saveImg is routed to the saveAdds case of onClick, which checks the form and starts both
		// uploads.
		saveImg.setOnClickListener(this);
		ligangimg.setVisibility(View.VISIBLE);
				selectButton.setOnClickListener(this);
				paizhaoss.setOnClickListener(this);
				xuanzhuantext.setVisibility(View.GONE);
				//标题下标图片
				main_tab_addExam = (RelativeLayout) findViewById(R.id.main_tab_addExam);
				main_tab_myExam = (RelativeLayout) findViewById(R.id.main_tab_myExam);
				main_tab_message = (RelativeLayout) findViewById(R.id.main_tab_message);
				//标题下标图片设置图片
				img_tab_addExam = (ImageView) findViewById(R.id.img_tab_addExam);
				img_tab_myExam = (ImageView) findViewById(R.id.img_tab_myExam);
				img_tab_message = (ImageView) findViewById(R.id.img_tab_message);
				//标题下的文字
				pingtai=(TextView)findViewById(R.id.tab_addExam_text);
				jiedan=(TextView)findViewById(R.id.img_myExam_text);
				mys=( TextView)findViewById(R.id.img_message_text);
				
				
				//为每个标题设置布局
				main_layout_addExam = (LinearLayout) findViewById(R.id.main_layout_addExam);
				main_layout_myExam = (LinearLayout) findViewById(R.id.main_layout_myExam);
				main_layout_message = (LinearLayout) findViewById(R.id.main_layout_message);
				main_tab_group = (LinearLayout) findViewById(R.id.main_tab_group);
				//设置每个标题选中时图标
				img_tab_addExam.setImageResource(R.drawable.label_one_one);
				img_tab_myExam.setImageResource(R.drawable.label_2);
				img_tab_message.setImageResource(R.drawable.label_3);
				
				// Passing 0 clears any background. All three labels are grey whichever tab is
				// chosen, so the icon alone marks the current tab.
				main_layout_addExam.setBackgroundResource(0);
				main_layout_myExam.setBackgroundResource(0);
				main_layout_message.setBackgroundResource(0);
						pingtai.setTextColor(getResources().getColor(R.color.grey));
						jiedan.setTextColor(getResources().getColor(R.color.grey));
						mys.setTextColor(getResources().getColor(R.color.grey));
					//获取签到日期
				   	preferencesGeren = getSharedPreferences("haoHingTimeDate", Activity.MODE_PRIVATE);
				//获取当前登陆用户ID
						preferences = getSharedPreferences("first_haoning", Activity.MODE_PRIVATE);
			
				// Must follow the getSharedPreferences calls above, because its listeners
				// dereference preferences and preferencesGeren when clicked.
				savesTab();
	}


	
	

	//生成桌面快捷方式
	private void CreateYingYong() {
		// Asks the launcher, through its install-shortcut broadcast, for a home-screen icon that
		// opens ShouShiActivity.
		Intent addShortCut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		String title = getResources().getString(R.string.app_name);		// 快捷名称

		Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
		Intent intent = new Intent(this,ShouShiActivity.class);
															 // 点击对应快捷方式后启动的类

		addShortCut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
		addShortCut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
		// false asks the launcher not to add a second copy when a shortcut with this name already
		// exists.
		addShortCut.putExtra("duplicate", false);// 设置是否重复创建
		addShortCut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
		sendBroadcast(addShortCut);// 发送广播

	}
	


	//tab切换
	public void  savesTab(){
		
		
	//Tab默认页面
			main_tab_addExam.setOnClickListener(new OnClickListener() {
				
				
				// The first tab's list is shown and refreshed only when "nus" is 1 and today's
				// date equals the stored "qiandaoday". Otherwise the list and pull-refresh are
				// hidden and ligangimg is shown. For example, with nus = 1 and no "qiandaoday"
				// stored, the default "" never equals today, so the hidden branch runs.
				public void onClick(View v) {
					int stated=preferences.getInt("nus", 0);
					Log.i("wang", "员工状态"+stated);
				 // Dates are compared as strings, so "qiandaoday" must be written in this same
				 // yyyy-MM-dd form or the check never passes.
				 String dangqianday=DatePadUtils.transferLongToDate("yyyy-MM-dd", System.currentTimeMillis());
				 String qiandaoday=preferencesGeren.getString("qiandaoday", "");
				if(stated==1){
							Log.d("Hao", "=============="+stated);
							if(dangqianday.equals(qiandaoday)){
								Log.i("wang", "当前日期为签到日期");
								tabHost.setCurrentTabByTag("first");
								// "zus1" defaults to "a", so a missing value falls through to
								// pingtaiUpdate.
								String bumen=preferences.getString("zus1", "a");
								Log.i("wang", "打印部门供应  "+bumen);
								// An exact string match on "供应" picks getGongYingJiaoSe; any other
								// value refreshes through pingtaiUpdate.
								if(bumen.equals("供应")){
									Log.i("wang","我在main中运行了供应接口");
								PingTaiActivity.getGongYingJiaoSe(MainActivity.this);
								}else{
									PingTaiActivity.pingtaiUpdate(MainActivity.this);
								}
								PingTaiActivity.pingtaiList.setVisibility(View.VISIBLE);
								PingTaiActivity.pullRefreh.setVisibility(View.VISIBLE);
								ligangimg.setVisibility(View.GONE);
								PingTaiActivity.pt_xiala.setVisibility(View.GONE);
								PingTaiActivity.pt_xianshi.setVisibility(View.GONE);
								xuanzhuantext.setVisibility(View.GONE);
								// Every tab switch writes "mystate" = 0 before restyling the bar.
								editor = preferences.edit();
								editor.putInt("mystate", 0);
								editor.commit();
								img_tab_addExam.setImageResource(R.drawable.label_one_one);
								img_tab_myExam.setImageResource(R.drawable.label_2);
								img_tab_message.setImageResource(R.drawable.label_3);
								
								main_layout_addExam.setBackgroundResource(0);
								main_layout_myExam.setBackgroundResource(0);
								main_layout_message.setBackgroundResource(0);
								
										pingtai.setTextColor(getResources().getColor(R.color.grey));
										jiedan.setTextColor(getResources().getColor(R.color.grey));
										mys.setTextColor(getResources().getColor(R.color.grey));
							}else{
								Log.i("wang", "当前日期不为签到日期");
								tabHost.setCurrentTabByTag("first");
								PingTaiActivity.pingtaiList.setVisibility(View.GONE);
								PingTaiActivity.pt_xiala.setVisibility(View.GONE);
								PingTaiActivity.pt_xianshi.setVisibility(View.GONE);
								xuanzhuantext.setVisibility(View.GONE);
								ligangimg.setVisibility(View.VISIBLE);
								PingTaiActivity.pingtaiList.setVisibility(View.GONE);
								PingTaiActivity.pullRefreh.setVisibility(View.GONE);
								editor = preferences.edit();
								editor.putInt("mystate", 0);
								editor.commit();
								img_tab_addExam.setImageResource(R.drawable.label_one_one);
								img_tab_myExam.setImageResource(R.drawable.label_2);
								img_tab_message.setImageResource(R.drawable.label_3);
								
								main_layout_addExam.setBackgroundResource(0);
								main_layout_myExam.setBackgroundResource(0);
								main_layout_message.setBackgroundResource(0);
								
										pingtai.setTextColor(getResources().getColor(R.color.grey));
										jiedan.setTextColor(getResources().getColor(R.color.grey));
										mys.setTextColor(getResources().getColor(R.color.grey));
							}
									
				}else{
					// Any "nus" other than 1, including the default 0, gets the same hidden-list
					// view as a day with no check-in.
					tabHost.setCurrentTabByTag("first");
					PingTaiActivity.pingtaiList.setVisibility(View.GONE);
					PingTaiActivity.pt_xiala.setVisibility(View.GONE);
					PingTaiActivity.pt_xianshi.setVisibility(View.GONE);
					xuanzhuantext.setVisibility(View.GONE);
					ligangimg.setVisibility(View.VISIBLE);
					PingTaiActivity.pingtaiList.setVisibility(View.GONE);
					PingTaiActivity.pullRefreh.setVisibility(View.GONE);
					editor = preferences.edit();
					editor.putInt("mystate", 0);
					editor.commit();
					img_tab_addExam.setImageResource(R.drawable.label_one_one);
					img_tab_myExam.setImageResource(R.drawable.label_2);
					img_tab_message.setImageResource(R.drawable.label_3);
					
					main_layout_addExam.setBackgroundResource(0);
					main_layout_myExam.setBackgroundResource(0);
					main_layout_message.setBackgroundResource(0);
							pingtai.setTextColor(getResources().getColor(R.color.grey));
							jiedan.setTextColor(getResources().getColor(R.color.grey));
							mys.setTextColor(getResources().getColor(R.color.grey));
				}
				}
			});
			
		main_tab_myExam.setOnClickListener(new OnClickListener() {
			
				
				public void onClick(View v) {
					// The second tab refreshes through JieDanActivity.jiedanUpdate on every click,
					// with no state check, and hides ligangimg.
					tabHost.setCurrentTabByTag("second");
					JieDanActivity.jiedanUpdate(MainActivity.this);
					Log.i("wang", "我是更新页面");
					JieDanActivity.jd_xiala.setVisibility(View.GONE);
					JieDanActivity.jd_xianshi.setVisibility(View.GONE);
					ligangimg.setVisibility(View.GONE);
					editor = preferences.edit();
					editor.putInt("mystate", 0);
					editor.commit();
					img_tab_addExam.setImageResource(R.drawable.label_1);
					img_tab_myExam.setImageResource(R.drawable.label_two_one);
					img_tab_message.setImageResource(R.drawable.label_3);
					
					main_layout_addExam.setBackgroundResource(0);
					main_layout_myExam.setBackgroundResource(0);
					main_layout_message.setBackgroundResource(0);
							pingtai.setTextColor(getResources().getColor(R.color.grey));
							jiedan.setTextColor(getResources().getColor(R.color.grey));
							mys.setTextColor(getResources().getColor(R.color.grey));
				}
			});
		
		main_tab_message.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The settings prompt appears only when PanDuanPhone reports type 1 and
				// "shenyinmoshi" still holds its default 2.
				int shoujitype=PanDuanPhone.getPanDuanPhone(MainActivity.this, 0);
				SharedPreferences sym=getSharedPreferences("Syms", MODE_PRIVATE);
				int panduanone=sym.getInt("shenyinmoshi", 2);
				Log.i("wang","打印神隐模式的判断"+panduanone);	
				if(shoujitype==1&&panduanone==2){
					//跳到设置界面
					Intent intent = new Intent(Intent.ACTION_MAIN)
							.addCategory(Intent.CATEGORY_DEFAULT)
							.setComponent(new ComponentName("com.miui.powerkeeper","com.miui.poweroptimize.hidemode.PowerHideModeActivity"));
					// Request code 500 makes onActivityResult open the third tab when the user
					// returns, so the tab is still reached after the detour.
					startActivityForResult(intent, 500);
					Toast toast=Toast.makeText(MainActivity.this,"请在应用配置中勾选软件的保持联网和保持定位功能。", Toast.LENGTH_LONG);//显示toast信息
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					//只提示一次
					Editor edit=sym.edit();
					// Storing 3 makes the condition false from now on, so the prompt shows once
					// and later clicks go straight to getGeRenZhongXin.
					edit.putInt("shenyinmoshi", 3);
					edit.commit();
				}else{
					Log.i("wang","我不是小米手机");
					getGeRenZhongXin();
				}
			}
		});
	
	}
	
	
	// Switches to the third tab and loads the personal center for the stored "yuangongid", which
	// is null if never saved, passing "main" as the caller. Then it resets "mystate" and marks the
	// third icon as selected.
	public void getGeRenZhongXin(){
		tabHost.setCurrentTabByTag("third");
		PingTaiActivity.pt_xiala.setVisibility(View.GONE);
		PingTaiActivity.pt_xianshi.setVisibility(View.GONE);
		ligangimg.setVisibility(View.GONE);
		String yuangongid=preferences.getString("yuangongid", null);
		MyActivity.getPersonalCenters(yuangongid,MainActivity.this, "main");
		
		
		
		editor = preferences.edit();
		editor.putInt("mystate", 0);
		editor.commit();
		img_tab_addExam.setImageResource(R.drawable.label_1);
		img_tab_myExam.setImageResource(R.drawable.label_2);
		img_tab_message.setImageResource(R.drawable.label_three_one);
		
		main_layout_addExam.setBackgroundResource(0);
		main_layout_myExam.setBackgroundResource(0);
		main_layout_message.setBackgroundResource(0);
				pingtai.setTextColor(getResources().getColor(R.color.grey));
				jiedan.setTextColor(getResources().getColor(R.color.grey));
				mys.setTextColor(getResources().getColor(R.color.grey));
	}
	
	
	//初始化选项卡
		private void initTab(){
			
			// Tabs are added in order first, second, third, each hosting an ActivityGroup; the
			// first one added is shown initially.
			tabHost=getTabHost();
			tabHost.addTab(tabHost.newTabSpec("first").setIndicator("first")		//平台
					.setContent(new Intent(this,PingTaiActivityGroup.class)));
			
			tabHost.addTab(tabHost.newTabSpec("second").setIndicator("second")	//接单
					.setContent(new Intent(this,JieDanActivityGroup.class)));
			
			tabHost.addTab(tabHost.newTabSpec("third").setIndicator("third")		//我
					.setContent(new Intent(this,MyActivityGroup.class)));
		}
	
	
		
	/**
	 * 系统按键监听事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Logs, then defers to the superclass, so key handling is unchanged.
		Log.i("wang", "nihaoaaaaaa");
		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * 按钮监听事件
	 */
	
	public void onClick(View v) {
		// Dispatches by view id; only the buttons registered in init reach this method.
		switch(v.getId()){
		case R.id.selectImagee:
			// Gallery pick with crop extras for a 1:1, 80×80 crop. "return-data" true makes the
			// cropped bitmap come back in the "data" extra read for request 200.
			Intent intents = new Intent(
					Intent.ACTION_GET_CONTENT , null);
					intents.setType("image/*");
					intents.putExtra("crop", "true");
					intents.putExtra("aspectX", 1);
					intents.putExtra("aspectY", 1);
					intents.putExtra("outputX", 80);
					intents.putExtra("outputY", 80);
					intents.putExtra("return-data", true);
					startActivityForResult(intents, 200);
			break;
		case R.id.paizhaos:
			// With no output URI given, the camera returns a thumbnail bitmap in the "data" extra,
			// read for request 100.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 100);
			
			break;
		case R.id.addQuxiaos:
				//取消图标上传
			Log.i("wang", "SSSBBBBBCCCCC取消图片");
			linea.setVisibility(View.GONE);
			// The panel is set to GONE first and then plays the disappear animation.
			linea.startAnimation(AnimationUtils.loadAnimation(this,  R.anim.footer_disappear)); 
			break;
		case R.id.saveAdds:
			//保存文件
			//价格判断
			double dxianjia=0;
			double dcaigoujia=0;
			try {
			 dxianjia=Double.parseDouble(ShangPingAddActivity.addxianjia.getText().toString().trim());
			 dcaigoujia=Double.parseDouble(ShangPingAddActivity.addcaigoujia.getText().toString().trim());
			}catch (Exception e) {
				
			}
			// Fields are checked in this order and only the first failure is toasted: name,
			// category, current price, purchase price, sort order, then price relation.
			if(TextUtils.isEmpty(ShangPingAddActivity.addnames.getText().toString().trim()))
			{
				Toast toast=Toast.makeText(MainActivity.this,"名称不能为空", Toast.LENGTH_LONG);//显示toast信息
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else if(TextUtils.isEmpty(ShangPingAddActivity.leibieId.getText().toString().trim()))
			{
				Toast toast=Toast.makeText(MainActivity.this,"类别不能为空", Toast.LENGTH_LONG);//显示toast信息
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			else if(TextUtils.isEmpty(ShangPingAddActivity.addxianjia.getText().toString().trim()))
			{
				Toast toast=Toast.makeText(MainActivity.this,"现价不能为空", Toast.LENGTH_LONG);//显示toast信息
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(TextUtils.isEmpty(ShangPingAddActivity.addcaigoujia.getText().toString().trim())){
				Toast toast=Toast.makeText(MainActivity.this,"采购价不能为空", Toast.LENGTH_LONG);//显示toast信息
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
		}else if(TextUtils.isEmpty(ShangPingAddActivity.addpaixus.getText().toString().trim())){
			Toast toast=Toast.makeText(MainActivity.this,"排序不能为空", Toast.LENGTH_LONG);//显示toast信息
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			
		}else if(dxianjia<dcaigoujia||dxianjia==dcaigoujia)
			{
				
					// Rejects unless the current price is strictly above the purchase price. For
					// example, 10 against 10 is rejected, while 10.5 against 10 passes.
					Toast toast=Toast.makeText(MainActivity.this,"采购价格不能大于现价", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
			}else{
			
				
				// Hides the title bar while the requests run; addShangpin's response shows it
				// again only for server codes 2 and 3.
				rl_Titlebarssss.setVisibility(View.GONE);
					// Starts the image upload, blocks the UI thread for a fixed 500 ms, then
					// starts the product post. Both posts are asynchronous, and the delay does not
					// wait for the upload's response.
					addshangpinimg();
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					addShangpin();
					
			
			}
			
			break;
		
		}	
	}

	/**
	 * 拍照处理监听事件
	 */

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		
		// Request codes: 100 is the camera, 200 the gallery, 500 the return from settings. For 100
		// and 200 only RESULT_OK is handled, so a cancel keeps the previous bitmap and file.
		if (requestCode == 100) {

			if(resultCode == Activity.RESULT_OK) {
				bitmap = (Bitmap) data.getExtras().get("data");

				
					// save runs before display and sets shijian and file, which the later upload
					// depends on.
					save(bitmap);
				
					ShangPingAddActivity.users.setVisibility(View.GONE);
					ShangPingAddActivity.image.setImageBitmap(bitmap);
					linea.setVisibility(View.GONE);
			}
		} else if (requestCode == 200) {

			
				if(resultCode == Activity.RESULT_OK) {
					// The cropped gallery image arrives as a Parcelable under "data", as asked for
					// by "return-data" in onClick.
					bitmap = data.getParcelableExtra("data");

					
						save(bitmap);
				
						ShangPingAddActivity.users.setVisibility(View.GONE);
						ShangPingAddActivity.image.setImageBitmap(bitmap);
						linea.setVisibility(View.GONE);
				}
		}else if(requestCode==500){
			// Opens the third tab whatever resultCode the settings screen returned.
			getGeRenZhongXin();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保存图片到SD中
	 */

	
	
	private void save(Bitmap bitmap){
	
    	
    	      // The stamp has one-second resolution, so two saves in the same second give the same
    	      // name and the second write replaces the first file.
    	      long dateTaken = System.currentTimeMillis();     
    	      Date d = new Date(dateTaken);     
    	      SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");     
    	    	shijian=f.format(d);    	      
    		
    	if (bitmap != null) {
			
			// Writes into "azynews" under the external storage root; mkdirs is a no-op when the
			// folder already exists.
			File dir = new File(Environment.getExternalStorageDirectory(), "azynews");
			dir.mkdirs();
			preferences.getString("yuangongid", null);

			file = new File(dir, "SHOP"+shijian+".png");

			try {
				// If opening or writing fails, the error is only printed while file still names
				// the target path, so a later upload may find no file.
				OutputStream os = new FileOutputStream(file);
				bitmap.compress(CompressFormat.PNG, 100, os);
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		} 
	}
	


	//判断服务是否运行
	public static boolean isWorked(Context context) {
		// Reports whether a service with the exact class name
		// miao.cn.shequguanjia.service.MyService is among the running services; returns false when
		// none matches.
		ActivityManager myManager = (ActivityManager) context
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		ArrayList<RunningServiceInfo> runningService = (ArrayList<RunningServiceInfo>) myManager
				.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString()
					.equals("miao.cn.shequguanjia.service.MyService")) {
				return true;
			}
		}
		return false;
	}
	
	public void addshangpinimg(){
		String url = "http://www.shop-manager.example/MshcWeb/fileuploadgj.action";
		RequestParams params = new RequestParams();
		try {
			// put throws FileNotFoundException when the file is absent. In that case nothing is
			// posted and tupianname keeps its previous value, which addShangpin then sends.
			params.put("file", file);
			tupianname="SHOP"+shijian+".png";
			params.put("fileFileName", tupianname);
			
		
			
			AsyncHttpClient client = new AsyncHttpClient();
			// Success means the JSON field "massage" equals "1"; any other value or unparseable
			// content shows an upload-failed toast.
			client.post(url, params,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String content) {
					JSONObject json = null;
					try {
						json = new JSONObject(content.toString());
						if(!json.getString("massage").equals("1")){
							Toast.makeText( MainActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
						}
					}catch (JSONException e) {
						e.printStackTrace();
						
						Toast.makeText( MainActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast.makeText( MainActivity.this, "上传很失败", Toast.LENGTH_SHORT).show();
				}	
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	public void addShangpin(){
		// Reads every field from ShangPingAddActivity's static views and the shop id from
		// ShangPinGuanLiActivity.dianpuid, then posts them as form parameters.
		String url = "http://www.shop-manager.example/Guanjia/addShangpin.action";
		RequestParams params = new RequestParams();
		try {
			//店铺ID
			String dianpuid=ShangPinGuanLiActivity.dianpuid;
			String name=ShangPingAddActivity.addnames.getText().toString().trim();
			String leibie=ShangPingAddActivity.leibieId.getText().toString();
			String kucunshu=ShangPingAddActivity.addkcl.getText().toString().trim();
			String yuanjia=ShangPingAddActivity.addyuanjia.getText().toString().trim();
		    String xianjia=ShangPingAddActivity.addxianjia.getText().toString().trim();
			String caigoujia=ShangPingAddActivity.addcaigoujia.getText().toString().trim();
			
			String fujiafei=ShangPingAddActivity.gouwudaisAddmoney.getText().toString().trim();
			String fujiafeiname=ShangPingAddActivity.gouwudaisAddName.getText().toString().trim();
			String paixu=ShangPingAddActivity.addpaixus.getText().toString().trim();
			//标签
			String biaoqian=ShangPingAddActivity.xinpsAddBiaoQian.getText().toString().trim();
			//决定库存和原价不为空
			if(kucunshu.equals("")){
				kucunshu="0";
			}
			if(yuanjia.equals("")){
				yuanjia="0";
			}
			//附加费用
			if(fujiafei.equals("金额")){
				fujiafei="0";
			}
			if(fujiafeiname.equals("名称")){
				fujiafeiname="0";
			}
			String biaoqians;
			// Maps the tag text to a code: 推荐→2, 新品→3, 热销→4, 特惠购→5. Anything else, including empty
			// text, becomes "1".
			if ("推荐".equals(biaoqian)) {
				biaoqians = "2";
			}else if ("新品".equals(biaoqian)) {
				biaoqians = "3";
			}else if ("热销".equals(biaoqian)) {
				biaoqians = "4";
			}else if ("特惠购".equals(biaoqian)) {
				biaoqians = "5";
			}
			else {
				biaoqians = "1";
			}
			
			
			//放入店铺ID
			params.put("shop.dianpuid", dianpuid);
			
			//图片名称
			params.put("shop.canpinpic", tupianname);
			//商品名称
			params.put("shop.shangpinname", name);
			//设置类别
			params.put("shop.leibie", leibie);
			//设置库存量
			params.put("shop.kucunshu", kucunshu);
			//添加原价
			params.put("shop.yuanjia", yuanjia);
			//添加现价
			params.put("shop.xianjia", xianjia);
			//添加采购价
			params.put("shop.caigoujia", caigoujia);
			//金额
			params.put("shop.fujiafeiyong_money", fujiafei);
			//名称
			params.put("shop.fujiafeiyong_name", fujiafeiname);
			//排序
			params.put("shop.dianleipaixu", paixu);
			//标签
			params.put("biaoqian", biaoqians);
		
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url, params,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String content) {
					JSONObject json = null;
					Log.i("wang", "打印新增商品的保存content"+content);			
					try {
						json = new JSONObject(content.toString());
						String message = json.getString("message");
						//商品增加成功
						if(message.equals("1")){
							Toast.makeText( MainActivity.this, "商品增加成功", Toast.LENGTH_SHORT).show();
							MyActivityGroup.MY_GROUP.back();
							saveImg.setVisibility(View.GONE);
						}
						//商品增加失败：留在表单，保存栏重新显示以便再试
						else if(message.equals("2")){
							Toast.makeText( MainActivity.this, "商品增加失败", Toast.LENGTH_SHORT).show();
							rl_Titlebarssss.setVisibility(View.VISIBLE);
						}
						else if(message.equals("3")){
							Toast.makeText( MainActivity.this, "商品参数为空", Toast.LENGTH_SHORT).show();
							rl_Titlebarssss.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A non-JSON response, or one lacking "message", ends here with the title
						// bar still hidden.
						Toast.makeText( MainActivity.this, "运行了catch", Toast.LENGTH_SHORT).show();
					}
				}	
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					// Network or HTTP failure only toasts; the title bar stays hidden.
					Toast.makeText( MainActivity.this, "增加商品运行了onFailure", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) {
			// Any exception while building the parameters, such as an uninitialized static view,
			// is printed and no request is sent.
			e.printStackTrace();
		}
	}
}
