/*
 * Hosts the personal-center screen inside an activity group and offers static dialog helpers that
 * other screens call through the shared instance MY_GROUP. The helpers cover avatar upload, a
 * gesture-pattern flow for verifying and resetting passwords, withdrawal-password checks, and
 * shop, tag and category pickers that fill adapter-owned static lists from server JSON. They also
 * cover the reminder-time setting, an Alipay recharge, a multi-threaded download of shop logos and
 * a check-in dialog. Most helpers inflate views with MY_GROUP, so onCreate must have run first.
 * The gesture dialogs share the shoushi_state value in SettingActivity.preferences, and
 * onPatterChange reads that value to decide which step it is in. Network replies arrive in
 * callbacks that fill or read static fields set just before each request.
 */
package miao.cn.shequguanjia.group;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import miao.cn.shequguanjia.BeiYongJinActivity;
import miao.cn.shequguanjia.DituDingwei;
import miao.cn.shequguanjia.ImageTools;
import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.MyActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.ShangPinGuanLiActivity;
import miao.cn.shequguanjia.ShouShiActivity;
import miao.cn.shequguanjia.adapter.AddBiaoQianAdapter;
import miao.cn.shequguanjia.adapter.BiaoQianAdapter;
import miao.cn.shequguanjia.adapter.DialogItemDianPuAdapter;
import miao.cn.shequguanjia.adapter.JingQiJiLuAdapter;
import miao.cn.shequguanjia.adapter.LeiBieAdapter;
import miao.cn.shequguanjia.adapter.PeiSongDateriqiAdapter;
import miao.cn.shequguanjia.adapter.SearchDianPuAdapter;
import miao.cn.shequguanjia.adapter.ShowOneCaiGouAdapter;
import miao.cn.shequguanjia.adapter.ShowOnePeiSongAdapter;
import miao.cn.shequguanjia.entity.LeiBieEntity;
import miao.cn.shequguanjia.entity.LogoIconEntity;
import miao.cn.shequguanjia.entity.ShopGuanliEntity;
import miao.cn.shequguanjia.entity.UpdateSpEntity;
import miao.cn.shequguanjia.geren.SettingActivity;
import miao.cn.shequguanjia.geren.ShangPingAddActivity;
import miao.cn.shequguanjia.geren.ShangPingUpdateActivity;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.service.MyService;
import miao.cn.shequguanjia.service.MyTwoService;
import miao.cn.shequguanjia.shoushi.LockPointViewSetting;
import miao.cn.shequguanjia.tianpsd.DialogWidget;
import miao.cn.shequguanjia.tianpsd.PayPasswordView2;
import miao.cn.shequguanjia.tianpsd.PayPasswordViewZhifu;
import miao.cn.shequguanjia.tianpsd.YanZhengPayPasswordViewZhifu;
import miao.cn.shequguanjia.utils.DatePadUtils;
import miao.cn.shequguanjia.utils.EDbaoliuliangwei;
import miao.cn.shequguanjia.utils.FileDownloadThread;
import miao.cn.shequguanjia.utils.MD5Utils;
import miao.cn.shequguanjia.zhifubao.PayResult;
import miao.cn.shequguanjia.zhifubao.SignUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the pattern listener so that every gesture view built in the dialogs below reports
 * the drawn pattern back to onPatterChange on this instance.
 */
public class MyActivityGroup extends AbstractActivityGroup implements LockPointViewSetting.OnPatterChangeListener {
	/**
	 * One reused Toast for showToast, so repeated calls replace the visible text instead of
	 * queueing new toasts.
	 */
	private static Toast mToast;
	/**
	 * Editor on preferencesGeren, created afresh in the check-in confirm handler before each
	 * write.
	 */
	private static SharedPreferences.Editor editors;
	/**
	 * Shared handle for the shelf-state and tag dialogs; each helper reassigns it, so the
	 * listeners always close the most recently opened one.
	 */
	public static  Dialog dd2;

	/**
	 * Last avatar image taken or picked; onActivityResult sets it and passes it to save.
	 */
	public static Bitmap bitmap;
	/**
	 * PNG written by save; the upload button sends this file, so a photo must have been taken or
	 * picked before uploading.
	 */
	public static File file;
	public static String picPath=null;
	/**
	 * Label of the chosen reminder option, such as "4分钟"; the radio listener strips the unit from
	 * it to get fenzhongs.
	 */
	public static String tixingShijian=null;//记录 选择哪一个提醒
	public static ListView dianPuFenLeiList;
	public static SearchDianPuAdapter adapter;
	/** 上下架按钮 */
	public static TextView shangjias, xiajias;
	/** 标签列表 */
	public static ListView biaoQian_list,biaoQian_list_add;
	/**
	 * Holds only the last category parsed by getLeibieAdd; the full list lives in
	 * LeiBieAdapter.leibieinfos.
	 */
	public static LeiBieEntity leibieEntity; 
	/**
	 * Holds only the last tag parsed by getBiaoQianAdd; the full list lives in
	 * AddBiaoQianAdapter.infos.
	 */
	public static UpdateSpEntity biaoqianEntity; 
	/** 类别列表 */
	public static ListView leibieone;
	/**
	 * Category dialog opened by addleibie, kept static so other code can close it after a choice.
	 */
	public static Dialog leibieDiaolg;
	public static TextView jiupings, xinpings;
	/**
	 * Password-entry widget shared by the withdrawal flows; getCheckZhifu dismisses it and sets it
	 * to null once the password is accepted.
	 */
	public static DialogWidget mDialogWidget;
	public static DialogWidget myDialogWidget;
	/**
	 * ID-card dialog built in onPatterChange when shoushi_state is 2; ZhifuShengfenYanZheng and
	 * YanZhengsZhifuShengfenYanZheng dismiss it, so one of those must only run after it exists.
	 */
	public static Dialog dd2Zhifu;
	private static ProgressDialog progressDialog;

	/** 提醒时间的单选设置 */
	public static RadioButton settingTimeFive, settingTimeTen,
			settingTimeFiveTing;
	/**
	 * Reminder interval in minutes (2, 4 or 8), loaded in TimeMinities, changed by the radio group
	 * and added to the current minute in savesDates.
	 */
	public static int fenzhongs;

	/**
	 * One dialog per gesture step: 1 checks the login pattern, 2 asks for the new pattern, 3
	 * checks before withdrawal, 4 checks before changing the device, 5 asks to repeat the new
	 * pattern.
	 */
	public static Dialog shoushiDialog1;
	public static Dialog shoushiDialog2;
	public static Dialog shoushiDialog3;
	public static Dialog shoushiDialog4;
	public static Dialog shoushiDialog5;
	private static LinearLayout shoushiDialog5_Ss2; 
	/**
	 * Gesture view of whichever pattern dialog was opened last; each dialog registers MY_GROUP as
	 * its listener.
	 */
	private static LockPointViewSetting lockPointView;
	/**
	 * The running group, assigned first in onCreate; every static helper inflates layouts and
	 * shows dialogs through it.
	 */
	public static MyActivityGroup MY_GROUP;
	/**
	 * Preferences file opened in onCreate; QianDaoDialog writes the check-in date here, so it
	 * needs onCreate to have run.
	 */
	private static SharedPreferences preferencesGeren;
	/**
	 * Message codes for mHandlerzhifu: the payment thread sends SDK_PAY_FLAG with the raw SDK
	 * result string.
	 */
	private final static int SDK_PAY_FLAG = 1;
	private final static int SDK_CHECK_FLAG = 2;
	/**
	 * Shop list of the picker dialog opened last; getYuanGongDianPu binds its adapter to whatever
	 * this holds when the reply arrives.
	 */
	static ListView listview;
	/**
	 * Order number from the server in Zhifujieks; getOrderInfo inserts it as out_trade_no.
	 */
	public static String outTradeNo;
	/**手势提示文字*/
	private static TextView shoushiTishi;
	/**配置partner*/
	public static String partNer;
	/**seller_id属于收款账号*/
	public static String sellerId;
	/** 商户私钥 */
	public static String privateKey;
	/**对应申请支付宝时的网站的公钥 */
	public static final String RSA_PUBLIC="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJ9mcHiQBsWs0wFuknMsQZQ3qNfQ18S8W057tQnqLnwkO3a+TT3JXCSH6/ilGIQBkN7FgVtWDnf+SJYV4bnSwaxIglkvPiqA3dJEsCTrrGRlx1vO6DwGRB7WES0Sand3iS8Ej1VQnmsanw4UPD3vsKMBPq918pGyny/vA1DuISlwIDAQAB";
	
	/**
	 * Download-progress dialog; the logo handler dismisses it once the progress reaches 100
	 * percent.
	 */
	private static Dialog dialog_xiazai;
	/**店铺logo下载的进度条*/
	private static ProgressBar progressBarLogo;
	/**
	 * Progress text under the bar; its format is "下载进度:" followed by the percentage.
	 */
	private static TextView textViewLogo;
	/**
	 * Receives "size" messages from downloadTask, which is a background thread, and updates the
	 * bar and text here instead of on that thread.
	 */
	static Handler mHandlerlogo = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
        	// The byte count sent by downloadTask becomes the bar's progress, and the bar's max
        	// was set to the file size.
        	progressBarLogo.setProgress(msg.getData().getInt("size"));  
            // 获取以显示的数据大小 除以 数据的总大小 值在0.0~1.0之间  
            float temp = (float) progressBarLogo.getProgress() / progressBarLogo.getMax();  
            // Casting truncates, so for example 1999 of 2000 bytes gives 0.9995 and shows 99; the
            // value is 100 only when progress equals max.
            int progress = (int) (temp * 100);  
            if (progress == 100)
        	{
            	// The dialog closes at the first full-progress message; the text below is still
            	// updated on the dismissed dialog.
            	dialog_xiazai.dismiss();
				
            	// Counts full-progress messages so the toast appears only on the first one;
            	// nothing in this class resets it, so later downloads in the same process show no
            	// toast.
            	xiazaipd++;
            	if (xiazaipd==1) {
            		Log.i("GroupTrace", "aaaaa");
            		showToast("下载完成！");
				}
            	
            	
			}
            textViewLogo.setText("下载进度:" + progress + " %");
        }  
    };
	/**
	 * Number of times a download reached 100 percent since the class loaded.
	 */
	public static int xiazaipd;
	
    /**
     * Key into the "MY_RMBCost" preferences; QianDaoDialog reads it and only logs it.
     */
    private static String TodayTime="TodayTime";
    
    /**
     * Back-key mode read by onKeyDown: 0 returns to the personal center, 1 and 4 clear the
     * delivery-date list, 3 finishes the group; shangpingGuianDialog sets 3.
     */
    public static int  onpanduan=0;
	/**
	 * Sets MY_GROUP before anything else so the progress dialog and later static helpers use this
	 * instance, then shows MyActivity under the id "third" as the group's content.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewHistory = new ArrayList<>();
		MY_GROUP=this;
		 View view=getLocalActivityManager().startActivity("third", new Intent(this,MyActivity.class)).getDecorView();
         replaceContentView(view);
         progressDialog=new ProgressDialog(MY_GROUP);
         
         // MainActivity's avatar-panel buttons must already exist here; the listener field is
         // built during construction, so it is non-null when assigned.
         MainActivity.txTk.setOnClickListener(GeRenOnclcik);
         MainActivity.txPz.setOnClickListener(GeRenOnclcik);
         MainActivity.txSc.setOnClickListener(GeRenOnclcik);
         MainActivity.txQx.setOnClickListener(GeRenOnclcik);
         
         // This file is separate from MainActivity.preferencesGeren, which TimeMinities and
         // savesDates use.
         preferencesGeren=getSharedPreferences("haoHingTimeDate", Context.MODE_PRIVATE);
	}
	/**
	 * Handles the four buttons of MainActivity's avatar panel: pick from album, take a photo,
	 * upload and cancel.
	 */
	private OnClickListener GeRenOnclcik = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Request code 200 sends the picked image to the album branch of onActivityResult.
			case R.id.touxiangTukus:
				Intent openAlbumIntent = new Intent(      
                        Intent.ACTION_GET_CONTENT);       
                openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");      
                startActivityForResult(openAlbumIntent,200);
                
				break;
			// Request code 100 returns the camera thumbnail in the "data" extra, which the camera
			// branch of onActivityResult reads.
			case R.id.touxiangPaiZhao:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 100);
				break;
			// 点击上传
			case R.id.touxiangShangchuan:
				// The uploaded file keeps the same name each time, so both image-loader caches are
				// cleared to keep the old avatar from being shown again from cache.
				MyActivity.imageLoader.clearMemoryCache();
				MyActivity.imageLoader.clearDiscCache();
				// 上传的地址
				String url = "http://www.service.example/MshcWeb/fileuploadyg.action";
				// 创建
				RequestParams params = new RequestParams();
				try {
					// 拿到userid
					String yuandongids = getSharedPreferences("first_haoning",Context.MODE_PRIVATE).getString("yuangongid", "");
					params.put("file", file);
					String ygid=yuandongids+".png";
					params.put("fileFileName", ygid);
					AsyncHttpClient client = new AsyncHttpClient();
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject jsonObject = new JSONObject(
										content.toString());

								// Success is read from the "massage" key; only "1" closes the
								// panel with a success toast, and any other value leaves the panel
								// open without a message.
								String message = jsonObject
										.getString("massage");
								// 上传成功
								if (message.equals("1")) {
									Toast.makeText(MyActivityGroup.this, "上传成功",Toast.LENGTH_SHORT).show();
									MainActivity.lineartouXiang.setVisibility(View.GONE);
									MainActivity.main_tab_group.setVisibility(View.VISIBLE);
									Animation animation = AnimationUtils.loadAnimation( MyActivityGroup.MY_GROUP,R.anim.footer_disappear);
									MainActivity.lineartouXiang
											.startAnimation(animation);

								}
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(MyActivityGroup.this, "上传失败",
										Toast.LENGTH_SHORT).show();
								MainActivity.lineartouXiang.setVisibility(View.GONE);
								MainActivity.main_tab_group.setVisibility(View.VISIBLE);
								Animation animation = AnimationUtils.loadAnimation( MyActivityGroup.MY_GROUP,R.anim.footer_disappear);
								MainActivity.lineartouXiang
										.startAnimation(animation);
							}

						}

						// On a network failure only a toast is shown, and the panel stays open so
						// the user can retry.
						@Override
						public void onFailure(int arg0, Header[] arg1,
								byte[] arg2, Throwable arg3) {
							Toast.makeText(MyActivityGroup.this, "上传很失败",
									Toast.LENGTH_SHORT).show();
						}

					});
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				break;
			// Cancel restores the tab bar and hides the panel with the same slide-out animation as
			// a finished upload.
			case R.id.touxiangCancelBtn:
				MainActivity.main_tab_group.setVisibility(View.VISIBLE);
				MainActivity.lineartouXiang.setVisibility(View.GONE);
				Animation animation = AnimationUtils.loadAnimation( MyActivityGroup.MY_GROUP,R.anim.footer_disappear);
				MainActivity.lineartouXiang
						.startAnimation(animation);
				break;
			
			}

		}
	};
	
	
	// 获取从照相那里拿到的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 照相的 如果不为空
		if (requestCode == 100) {
			// The camera thumbnail is small enough to use as is, so it is saved and shown without
			// scaling.
			if (resultCode == RESULT_OK) {
				bitmap = (Bitmap) data.getExtras().get("data");
				// 保存图片
				save(bitmap);
				MyActivity.tx_icon.setImageBitmap(bitmap);
			}
		}else if(requestCode==200){
			 // Album images can be full size, so they are scaled down before being kept or saved.
			 if (resultCode == RESULT_OK) {
				    ContentResolver resolver = getContentResolver();
		            //照片的原始资源地址      
		            Uri originalUri = data.getData();        
		            try {      
		                //使用ContentProvider通过URI获取原始图片      
		                Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);      
		                        
		                if (photo != null) {          
		                    //为防止原始图片过大导致内存溢出，这里先缩小原图显示，然后释放原始Bitmap占用的内存      
		                    Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / 10, photo.getHeight() / 10);          
		                    //释放原始图片占用的内存，防止out of memory异常发生      
		                    photo.recycle();           
		                     
		                    
		                    bitmap =  smallBitmap;
		                    // 保存图片
							save(bitmap);
		                    MyActivity.tx_icon.setImageBitmap(bitmap);         
		                }      
		            } catch (Exception e) {      
		                e.printStackTrace();      
		            }      

			      	
			   }

		}
		// The super call runs for every request code, after the avatar handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 保存相机所拍摄的数据
	private void save(Bitmap bitmap) {
		// 如果现在拿到的图片不为空
		if (bitmap != null) {
			File dir = new File(Environment.getExternalStorageDirectory(),"azynews");
			// mkdirs does nothing if the folder already exists.
			dir.mkdirs();
			String yuandongids = getSharedPreferences( "first_haoning",Context.MODE_PRIVATE).getString("yuangongid", "");
			File giftFile = new File(dir, yuandongids+".png");
			// file is assigned before writing, so it points at this path even when the write below
			// fails.
			file = giftFile;
			try {
				OutputStream fOut = new FileOutputStream(giftFile);
				// 压缩
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/***
	 * 手势验证弹框
	 * @param content
	 */
	@SuppressLint("NewApi")
	public static void dialog(Context content){
		SharedPreferences preferencesConfig=SettingActivity.preferences;
		int number=preferencesConfig.getInt("shoushi_state",0);
		if (number==1) {
			LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.setting_shoushipwd, null);
			shoushiDialog1=new Dialog(MY_GROUP,R.style.dialog);
			shoushiDialog1.setContentView(ss2);
			shoushiDialog1.setCanceledOnTouchOutside(true);
			shoushiDialog1.show();
			
			// The prompt's top margin is minus one ninth of the screen height; on a 1920-pixel
			// screen that is -213, which pulls the text up above the pattern grid.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			TextView tishiText=new TextView(content);
			// 设置内容
			tishiText.setText("请进行手势验证");
			// 获取屏幕高度
			int height = MY_GROUP.getWindowManager().getDefaultDisplay().getHeight();
			// 设置间距
			params.topMargin = ((-height) / 9);
			//设置文本大小
			tishiText.setTextSize(24);
			tishiText.setLayoutParams(params);
			tishiText.setTextColor(MY_GROUP.getResources().getColor(R.color.font_ziti_gray));
			tishiText.setGravity(Gravity.CENTER);
			// 显示
			tishiText.setVisibility(View.VISIBLE);
			// 添加到布局里面
			ss2.addView(tishiText);
			// 设置手势
			lockPointView = (LockPointViewSetting) ss2.findViewById(R.id.setting_login_psd);
			// 设置操作监听
			lockPointView.setOnPatterChangeListener(MY_GROUP);
		}else if (number==2) {
			
			// Same layout as state 1, but stored in shoushiDialog3, which onPatterChange closes
			// before asking for the ID card.
			LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.setting_shoushipwd, null);
			shoushiDialog3=new Dialog(MY_GROUP,R.style.dialog);
			shoushiDialog3.setContentView(ss2);
			shoushiDialog3.setCanceledOnTouchOutside(true);
			shoushiDialog3.show();
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			TextView tishiText=new TextView(content);
			// 设置内容
			tishiText.setText("请进行手势验证");
			// 获取屏幕高度
			int height = MY_GROUP.getWindowManager().getDefaultDisplay().getHeight();
			// 设置间距
			params.topMargin = ((-height) / 9);
			//设置文本大小
			tishiText.setTextSize(24);
			tishiText.setLayoutParams(params);
			tishiText.setTextColor(MY_GROUP.getResources().getColor(R.color.font_ziti_gray));
			tishiText.setGravity(Gravity.CENTER);
			// 显示
			tishiText.setVisibility(View.VISIBLE);
			// 添加到布局里面
			ss2.addView(tishiText);
			// 设置手势
			lockPointView = (LockPointViewSetting) ss2.findViewById(R.id.setting_login_psd);
			// 设置操作监听
			lockPointView.setOnPatterChangeListener(MY_GROUP);
			
			Log.d("GroupDebug", "提现密码验证手势");
			
		}else if (number==3) {
			
			// Same layout again, stored in shoushiDialog4; a drawn pattern in this state goes
			// straight to SettingActivity.getUpdateShebei.
			LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.setting_shoushipwd, null);
			shoushiDialog4=new Dialog(MY_GROUP,R.style.dialog);
			shoushiDialog4.setContentView(ss2);
			shoushiDialog4.setCanceledOnTouchOutside(true);
			shoushiDialog4.show();
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			TextView tishiText=new TextView(content);
			// 设置内容
			tishiText.setText("请进行手势验证");
			// 获取屏幕高度
			int height = MY_GROUP.getWindowManager().getDefaultDisplay().getHeight();
			// 设置间距
			params.topMargin = ((-height) / 9);
			//设置文本大小
			tishiText.setTextSize(24);
			tishiText.setLayoutParams(params);
			tishiText.setTextColor(MY_GROUP.getResources().getColor(R.color.font_ziti_gray));
			tishiText.setGravity(Gravity.CENTER);
			// 显示
			tishiText.setVisibility(View.VISIBLE);
			// 添加到布局里面
			ss2.addView(tishiText);
			// 设置手势
			lockPointView = (LockPointViewSetting) ss2.findViewById(R.id.setting_login_psd);
			// 设置操作监听
			lockPointView.setOnPatterChangeListener(MY_GROUP);
			Log.d("GroupDebug", "更换注册设备手势");
		}
		
	}

	/***
	 * 验证初始密码
	 * @param yuangongids 用户id
	 * @param chushimima 获取的密码
	 * @param dd2 密码
	 * @param context 本类
	 */
	public static void  getCheckLogis(final String yuangongids,final String chushimima,final Dialog dd2,final Context context){
		SharedPreferences preferences5=context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
		// The salt comes from "szh1" in "first_haoning"; when it is missing the literal "Nl" is
		// used, and the server must expect the same salt.
		String str=preferences5.getString("szh1","Nl");
		Log.i("GroupTrace", "加密"+str);
		String jiamipwd=MD5Utils.md5(chushimima);
		// The password is hashed twice: h = md5(password), then md5(salt + h). With salt "ab" the
		// server receives md5("ab" + h).
		String jiamipwd2=MD5Utils.md5(str + jiamipwd);
		String url="http://www.service.example/Guanjia/checkLogin.action";
		RequestParams params=new RequestParams();
		params.put("yuangong.id", yuangongids);
		params.put("yuangong.chushimima", jiamipwd2);
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, String arg1) {
				try {
					JSONObject jsonObject=new JSONObject(arg1.toString());
					String messages=jsonObject.getString("message");
					if (messages.equals("0")) {
						Toast toast=Toast.makeText(context, "数据不能为空", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();//验证的数据不能为空
					}else if (messages.equals("2")) {
						Toast toast=Toast.makeText(context, "验证密码失败", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();//验证密码失败
					}else if (messages.equals("1")) {
						shoushiDialog1.dismiss();
						Log.d("GroupDebug", "设置初始密码");
						SettingActivity.editor=SettingActivity.preferences.edit();
						// Committing state 4 before opening the next dialog makes onPatterChange
						// store the next drawing as the first entry of the new pattern.
						SettingActivity.editor.putInt("shoushi_state", 4);
						SettingActivity.editor.commit();
						LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.setting_shoushipwd, null);
						shoushiDialog2=new Dialog(MY_GROUP,R.style.dialog);
						shoushiDialog2.setContentView(ss2);
						shoushiDialog2.setCanceledOnTouchOutside(true);
						shoushiDialog2.show();
						
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						// The prompt is kept in the static shoushiTishi so other code can change
						// its text later.
						shoushiTishi=new TextView(context);
						// 设置内容
						shoushiTishi.setText("请绘制新登陆手势");
						// 获取屏幕高度
						int height = MY_GROUP.getWindowManager().getDefaultDisplay().getHeight();
						// 设置间距
						params.topMargin = ((-height) / 9);
						shoushiTishi.setLayoutParams(params);
						//设置文本大小
						shoushiTishi.setTextSize(24);
						shoushiTishi.setTextColor(MY_GROUP.getResources().getColor(R.color.font_ziti_gray));
						shoushiTishi.setGravity(Gravity.CENTER);
						// 显示
						shoushiTishi.setVisibility(View.VISIBLE);
						// 添加到布局里面
						ss2.addView(shoushiTishi);
						// 设置手势
						lockPointView = (LockPointViewSetting) ss2.findViewById(R.id.setting_login_psd);
						// 设置操作监听
						lockPointView.setOnPatterChangeListener(MY_GROUP);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();//网络异常
			}
		});
	
	}
	
	/**账单说明*/
	public static void ZhangDanShuomingdialog(String zhangdanids,Context content){
		getZhangDan(zhangdanids,content);
	}
	
	/**获取账单说明并弹框显示*/
	public static void getZhangDan(String zdids,final Context content){
		String url="http://www.service.example/Guanjia/shuoming.action";
		RequestParams params=new RequestParams();
		params.put("zhangdanid", zdids);
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, String arg1) {
				try {
					JSONObject smjo=new JSONObject(arg1.toString());
					String message=smjo.getString("message");
					if (message.equals("0")) {
						Toast toast=Toast.makeText(content, "说明为空", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();//说明为空
					}else if (message.equals("2")) {
						Toast toast=Toast.makeText(content, "无此账单", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();//无此账单
					}else if (message.equals("1")) {
						Log.d("GroupDebug", "说明="+smjo);
						LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.zhangdan_shuoming, null);
						Dialog dd2=new Dialog(MY_GROUP,R.style.dialog);
						dd2.setContentView(ss2);
						dd2.setCanceledOnTouchOutside(true);
						dd2.show();
						TextView zdshuoming_name=(TextView) ss2.findViewById(R.id.shuoname);
						String shuoming=smjo.getString("shuoming");
						zdshuoming_name.setText(shuoming);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast toast=Toast.makeText(content, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();//网络异常
			}
		});
	}
		
		
		//提现密码
		public static void getTiXianPsd(String yuandongid,String chushimima,String shenfenzheng,final Context content){
			SharedPreferences preferences5=content.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
			String str=preferences5.getString("szh1","Nl");
			Log.i("GroupTrace", "加密"+str);
			String jiamipwd=MD5Utils.md5(chushimima);
			String jiamipwd2=MD5Utils.md5(str + jiamipwd);
			Log.i("GroupTrace","提现");
			String url="http://www.service.example/Guanjia/checkZhifuPwd.action";
			RequestParams params=new RequestParams();
			params.put("yuangong.id", yuandongid);
			params.put("yuangong.chushimima", jiamipwd2);
			params.put("yuangong.shenfenzheng",shenfenzheng);
			AsyncHttpClient client=new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String arg1) {
					try {
						JSONObject jsonObject = new JSONObject(
								arg1.toString());
						String message=jsonObject.getString("message");
						if (message.equals("0")) {
							Toast toast=Toast.makeText(content, "参数为空", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();//参数为空
							
						}else if (message.equals("1")) {
							
							ZhifuShengfenYanZheng(content);
							
						}else if (message.equals("2")) {
							
							Toast toast=Toast.makeText(content, "验证失败", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();//验证失败
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast toast=Toast.makeText(content, "网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();//网络异常
				}
			});
		}
		
	/***
	 * 验证身份证
	 * */
	public static void ZhifuShengfenYanZheng(Context content){
		Log.d("GroupDebug", "调去密码验证弹框");
		dd2Zhifu.dismiss();
		mDialogWidget = new DialogWidget(MY_GROUP, getDecorViewDialogs(content));
		mDialogWidget.show();
		PayPasswordViewZhifu.pay_inputs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDialogWidget.dismiss();
			}
		});
	}
	/**
	 * Builds the view through PayPasswordViewZhifu.getInstance with the caller's context.
	 */
	protected static View getDecorViewDialogs(Context content) {
		return PayPasswordViewZhifu.getInstance(content).getView();
	}
	/**
	 * Same as ZhifuShengfenYanZheng, but uses the YanZhengPayPasswordViewZhifu view; it also
	 * dismisses dd2Zhifu, so that dialog must exist.
	 */
	public static void YanZhengsZhifuShengfenYanZheng(Context content){
		dd2Zhifu.dismiss();
		mDialogWidget = new DialogWidget(MY_GROUP, getDecorViewDialogsYanZhengs(content));
		mDialogWidget.show();
		YanZhengPayPasswordViewZhifu.pay_inputs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDialogWidget.dismiss();
			}
		});
	}
	protected static View getDecorViewDialogsYanZhengs(Context content) {
		return YanZhengPayPasswordViewZhifu.getInstance(content).getView();
	}
	/**修改提现密码*/
	public static void getXiuGaiTiXianPsd(String yuandongids,String gonghao,final Context content){
		String url="http://www.service.example/Guanjia/updateZhiFuPwd.action";
		RequestParams params=new RequestParams();
		params.put("yuangong.id",yuandongids);
		params.put("yuangong.gonghao",gonghao);
		AsyncHttpClient client=new AsyncHttpClient();
		   client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String arg1) {
					try {
						JSONObject jsonObject=new JSONObject(arg1.toString());
						String message=jsonObject.getString("message");
						if (message.equals("0")) {
							Toast toast=Toast.makeText(content,"参数为空", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();//参数为空
						}else if (message.equals("1")) {
							Toast toast=Toast.makeText(content,"修改提现密码成功", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();//修改提现密码成功
							mDialogWidget.dismiss();
							MY_GROUP.back();
							MainActivity.main_tab_group.setVisibility(View.VISIBLE);
						}else if (message.equals("2")) {
							Toast toast=Toast.makeText(content,"提现密码修改失败", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();//提现密码修改失败
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
					Toast toast=Toast.makeText(content,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();//网络异常
				}
		   });
		   
	}
	
	// 支付宝付款方式选择
		public static void zfbs(){
			Dialog dialog=new Dialog(MY_GROUP);
			dialog.setTitle("支付宝付款方式");
			dialog.show();
		}
		
	/**
	 * 店铺列表弹框，选择后进入商品管理
	 * */	
	public static void  shangpingGuianDialog(String ygid,Context contents) {
		LinearLayout dpxx = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.dianpuxinxi, null);
		listview=(ListView) dpxx.findViewById(R.id.dianpuListView);
		getYuanGongDianPu(ygid,contents);
		final Dialog dd2_shangpingGuanli=new Dialog(contents,R.style.dialog);
		dd2_shangpingGuanli.setContentView(dpxx);
		dd2_shangpingGuanli.setCanceledOnTouchOutside(true);
		DialogItemDianPuAdapter.listmap.clear();
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View convertView,int position, long id) {
				// Mode 3 makes the next Back press finish the whole group instead of returning to
				// the personal center.
				onpanduan=3;
				Intent linear05=new Intent();
				linear05.setClass(MY_GROUP,ShangPinGuanLiActivity.class);
				linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The adapter's static list is indexed by the tapped row, so it must be the same
				// list the adapter is showing.
				linear05.putExtra("shname", DialogItemDianPuAdapter.listmap.get(position).getDianpuname());
				linear05.putExtra("dpid", DialogItemDianPuAdapter.listmap.get(position).getDianpuid());
				linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Starting under the fixed id "ShearchShangPingActivity" makes the local activity
				// manager reuse that slot, and its decor view replaces the group's content.
				View decorViews=MY_GROUP.getLocalActivityManager().startActivity("ShearchShangPingActivity", linear05).getDecorView();
				MY_GROUP.replaceContentView(decorViews);
     			MainActivity.main_tab_group.setVisibility(View.GONE);
				dd2_shangpingGuanli.dismiss();
			}
		});
		dd2_shangpingGuanli.show();
	}
	
	/**
	 * 获取员工的店铺列表
	 * */
	public static void  getYuanGongDianPu(String yuangongids,final Context context){
		final List<ShopGuanliEntity>  listmap_guali = DialogItemDianPuAdapter.listmap;
		String url="http://www.service.example/Guanjia/enterShop.action";
		RequestParams params=new RequestParams();
		params.put("yuangongid", yuangongids);
		AsyncHttpClient client=new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, String arg1) {
				try {
					JSONObject jos = new JSONObject(arg1.toString());
					String message = jos.getString("message");
					// 店铺信息为空
					if (message.equals("0")) {
						Toast toast=Toast.makeText(context, "没有可显示的店铺",Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER,0,0);
						toast.show();
						
					} else if (message.equals("1")) {
						Log.d("GroupDebug", "=="+jos);
						JSONArray jsonArrays = jos.optJSONArray("dianpulist");
						// 循环获取到整个集合
						for (int i = 0; i < jsonArrays.length(); i++) {
							// 转换成对象
							JSONObject jonsObject = jsonArrays.getJSONObject(i);
							String dianPuname = jonsObject.getString("dianpuname");
							String dianPuid = jonsObject.getString("dianpuid");
							ShopGuanliEntity sgle = new ShopGuanliEntity();
							// 存储数据
							sgle.setDianpuname(dianPuname);
							sgle.setDianpuid(dianPuid);
							// 添加数据
							listmap_guali.add(sgle);
						} 
						// 适配器
						DialogItemDianPuAdapter adapter = new DialogItemDianPuAdapter(context,
								listmap_guali);
						// 设置适配器
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// A transparent cache colour keeps the list background from turning a
						// solid colour while scrolling.
						listview.setCacheColorHint(Color.TRANSPARENT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();//网络异常
			}
		});
	}	
	

	// 商品上下架-减
		public static void dialogShangJia(View v,final Context content) {
			// 上下架按钮初始化
			LinearLayout ssjia = (LinearLayout) LayoutInflater.from(MY_GROUP).inflate(R.layout.shangjia_xiajia, null);
			// 获取上下架按钮
			shangjias = (TextView) ssjia.findViewById(R.id.shangjia_dialog);
			xiajias = (TextView) ssjia.findViewById(R.id.xiajia_dialog);
			xiajias.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShangPingUpdateActivity.shangjias.setText("下架");
					dd2.dismiss();
				}
			});
			shangjias.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShangPingUpdateActivity.shangjias.setText("上架");
					dd2.dismiss();
				}
			});
			// 设置一个dialog对象
			dd2 = new Dialog(MY_GROUP, R.style.dialog);
			// 设置view
			dd2.setContentView(ssjia);
			// 显示
			dd2.show();

		}

		// 商品上下架-加
		public static void dialogShangJiaAdd(View v,Context content) {

			LinearLayout ssjia_add = (LinearLayout) LayoutInflater
					.from(MY_GROUP).inflate(R.layout.shangjia_xiajia_add,
							null);
			// 获取 listView
			biaoQian_list_add = (ListView) ssjia_add.findViewById(R.id.biaoqian_list_add);
			getBiaoQianAdd(content);

			// 设置一个dialog对象
			dd2 = new Dialog(MY_GROUP, R.style.dialog);
			// 设置view
			dd2.setContentView(ssjia_add);
			AddBiaoQianAdapter.infos.clear();
			// 显示
			dd2.show();

		}

		// 商品详情-新品
		public static void dialogXinPins(View v, Context context) {
			// 新品图片初始化
			LinearLayout ssjia = (LinearLayout) LayoutInflater.from(MY_GROUP).inflate(R.layout.xinpings, null);
			// 获取 listView
			biaoQian_list = (ListView) ssjia.findViewById(R.id.biaoqian_list);
			getBiaoQian(context);
			// 设置一个dialog对象
			dd2 = new Dialog(MY_GROUP, R.style.dialog);
			// 设置view
			dd2.setContentView(ssjia);
			BiaoQianAdapter.infos.clear();
			// 显示
			dd2.show();
		}
		/**标签*/	
		public static void getBiaoQian(final Context biaoqian_content){
			final List<UpdateSpEntity> biaoqian_infos=BiaoQianAdapter.infos;
			String url="http://www.service.example/Guanjia/biaoqian.action";
			RequestParams params=new RequestParams();
			AsyncHttpClient client=new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String arg1) {
					Log.d("GroupDebug", "fd="+arg1.toString());
					try {
						JSONObject jscs=new JSONObject(arg1.toString());
						JSONArray bqs=jscs.getJSONArray("biaoqian");
						for (int i = 0; i < bqs.length(); i++) {
							JSONObject bqcc=bqs.getJSONObject(i);
							String   biaoqianids=bqcc.getString("biaoqianid");
							String   biaoqiannames=bqcc.getString("biaoqianname");
							UpdateSpEntity biaoqian=new UpdateSpEntity();
							biaoqian.setBiaoqianids(biaoqianids);
							biaoqian.setBiaoqian(biaoqiannames);
							biaoqian_infos.add(biaoqian);
							Log.d("GroupDebug", "ssssssss"+biaoqian.getBiaoqianids());
						}
						// A new adapter is created on each reply and attached to biaoQian_list,
						// which dialogXinPins assigned just before the request.
						BiaoQianAdapter adapter=new BiaoQianAdapter(biaoqian_content,biaoqian_infos);
						biaoQian_list.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast toast=Toast.makeText(biaoqian_content,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}
		/**
		 * 标签-加
		 * */		
		public static void getBiaoQianAdd(final Context biaoqian_content){
			final List<UpdateSpEntity> biaoqian_infos=AddBiaoQianAdapter.infos;
			String url="http://www.service.example/Guanjia/biaoqian.action";
			RequestParams params=new RequestParams();
			AsyncHttpClient client=new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String arg1) {
					Log.d("GroupDebug", "fd="+arg1.toString());
					try {
						JSONObject jscs=new JSONObject(arg1.toString());
						JSONArray bqs=jscs.getJSONArray("biaoqian");
						for (int i = 0; i < bqs.length(); i++) {
							JSONObject bqcc=bqs.getJSONObject(i);
							String   biaoqianids=bqcc.getString("biaoqianid");
							String   biaoqiannames=bqcc.getString("biaoqianname");
							biaoqianEntity = new UpdateSpEntity();
							biaoqianEntity.setBiaoqianids(biaoqianids);
							biaoqianEntity.setBiaoqian(biaoqiannames);
							biaoqian_infos.add(biaoqianEntity);
						}
						AddBiaoQianAdapter adapter=new AddBiaoQianAdapter(biaoqian_content,biaoqian_infos);
						biaoQian_list_add.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast toast=Toast.makeText(biaoqian_content,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}
		/**
		 * 类别展示的数据
		 * */
		public static void addleibie(View v,String dianpuid,final Context content) {
			LinearLayout ssjias = (LinearLayout) LayoutInflater.from(MY_GROUP).inflate(R.layout.leibieadd, null);
			leibieone = (ListView) ssjias.findViewById(R.id.leibieone);
			getLeibieAdd(dianpuid,content);
			leibieDiaolg = new Dialog(MY_GROUP, R.style.dialog);
			leibieDiaolg.setContentView(ssjias);
			LeiBieAdapter.leibieinfos.clear();
			leibieDiaolg.show();
		}
		
		/**
		 * 类别
		 * */
		public static void getLeibieAdd(String dianpuids,final Context content){
			
			final List<LeiBieEntity> leibieinfo=LeiBieAdapter.leibieinfos;
			String url="http://www.service.example/Guanjia/dianpuLeibie.action";
			RequestParams params =new RequestParams();
			params.put("dianpuid",dianpuids);
			AsyncHttpClient client=new AsyncHttpClient();
			   client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int arg0, String arg1) {
					
					Log.d("GroupDebug", "fd="+arg1.toString());
					try {
						JSONObject jscs=new JSONObject(arg1.toString());
						JSONArray bqs=jscs.getJSONArray("leibielist");
						for (int i = 0; i < bqs.length(); i++) {
							JSONObject bqcc=bqs.getJSONObject(i);
							String   leibieid=bqcc.getString("id");
							String   leibies=bqcc.getString("leibie");
							leibieEntity = new LeiBieEntity();
							leibieEntity.setId(leibieid);
							leibieEntity.setLeibie(leibies);
							leibieinfo.add(leibieEntity);
						}
						LeiBieAdapter adapter=new LeiBieAdapter(content,leibieinfo);
						leibieone.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					
				}
				
				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {
					Toast toast=Toast.makeText(content,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}
		
		//商品详情页，设置用户输入的内容，动态添加对应的名称
				public static void FuJias(){
					LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.fujia_fei, null);
					final EditText fujia=(EditText) ss2.findViewById(R.id.fj);
					final EditText nums=(EditText) ss2.findViewById(R.id.num_jines);
					// The EDbaoliuliangwei.baoliutwo helper is applied to the amount field before
					// the dialog is shown.
					EDbaoliuliangwei.baoliutwo(nums);
					TextView fujiaBtns=(TextView) ss2.findViewById(R.id.fujiaBtns);
					final Dialog dd2 = new Dialog(MY_GROUP,R.style.dialog);
					dd2.setContentView(ss2);
					dd2.show();
					fujiaBtns.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ShangPingUpdateActivity.gouwudaiss.setText(fujia.getText().toString());
							ShangPingUpdateActivity.guIds.setText(nums.getText().toString());
							dd2.dismiss();
						}
					});
				}
				
				//商品详情页，设置用户输入的内容，动态添加对应的名称-add
				public static void FuJiasAdd(){
					LinearLayout ss2_add = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.fujia_fei_add, null);
					final EditText names=(EditText) ss2_add.findViewById(R.id.fj_add);
					final EditText nja=(EditText) ss2_add.findViewById(R.id.num_jines_add);
					EDbaoliuliangwei.baoliutwo(nja);
					TextView btnAdd=(TextView) ss2_add.findViewById(R.id.fujiaBtnsAdd);
					final Dialog dd2 = new Dialog(MY_GROUP,R.style.dialog);
					dd2.setContentView(ss2_add);
					dd2.show();
					// 按钮监听事件
					btnAdd.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							String adName=names.getText().toString().trim();
							String adjine=nja.getText().toString().trim();
							ShangPingAddActivity.gouwudaisAddName.setText(adName);
							ShangPingAddActivity.gouwudaisAddmoney.setText(adjine);
							dd2.dismiss();
							
						}
					});
				
				}
				//提现弹框密码输入跟布局
				public static void TixianDialogs_Zhifu(String moneys,Context content){
					mDialogWidget = new DialogWidget(MY_GROUP, getDecorViewDialog(moneys,content));
					mDialogWidget.show();
					PayPasswordView2.pay_inputs.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							mDialogWidget.dismiss();
						}
					});
				}
				protected static View getDecorViewDialog(String moneys,Context content) {
					// Only the amount and context are passed; the first and third arguments are
					// null.
					return PayPasswordView2.getInstance(null,moneys,null,content).getView();
					} 
				
				//提现中支付密码的验证
				public static void getCheckZhifu(final String yuangongids,String zhifupassword,final String money,final Context context){
					SharedPreferences preferences5=context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
					String str=preferences5.getString("szh1","Nl");
					Log.i("GroupTrace", "加密"+str);
					String jiamipwd=MD5Utils.md5(zhifupassword);
					String jiamipwd2=MD5Utils.md5(str + jiamipwd);
					String url="http://www.service.example/Guanjia/checkZhifu.action";
					RequestParams params=new RequestParams();
					params.put("yuangong.id", yuangongids);
					params.put("zhifupwd", jiamipwd2);
					AsyncHttpClient client=new AsyncHttpClient();
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, String arg1) {
							
								try {
									JSONObject jo = new JSONObject(arg1.toString());
									String ms=jo.getString("message");
									if (ms.equals("0")) {
										
										Log.d("GroupDebug", "密码参数为空"+jo);
									}else if (ms.equals("1")) {
										Log.d("GroupDebug", "密码验证成功"+jo);
										mDialogWidget.dismiss();
										mDialogWidget=null;
										BeiYongJinActivity.getYueTiXian(yuangongids, context);//验证成功，进行提现
										
									}else if (ms.equals("2")) {
										Log.d("GroupDebug", "密码验证失败"+jo);
										Toast.makeText(MY_GROUP, "密码验证失败", Toast.LENGTH_SHORT).show();
									}
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								Throwable arg3) {
							Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					});
					
				}
				
				
				/**
				 * Reminder-interval dialog. The stored "fenzhong" value preselects 2, 4 or 8
				 * minutes, and any other value, including the default 0, leaves nothing checked.
				 * If the user saves without changing the selection, fenzhongs keeps the loaded
				 * value.
				 */
				public static  void TimeMinities(final Context content){
					
					LinearLayout ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.setting_time_dingdan, null);
					final Dialog dd2 = new Dialog(MY_GROUP,R.style.dialog);
					dd2.setContentView(ss2);
					dd2.show();
					RadioGroup timeRadios=(RadioGroup) ss2.findViewById(R.id.timeRadio);
					settingTimeFive=(RadioButton) ss2.findViewById(R.id.setting_time_five);
					settingTimeTen=(RadioButton) ss2.findViewById(R.id.setting_time_ten);
					settingTimeFiveTing=(RadioButton) ss2.findViewById(R.id.setting_time_fiveting);
					TextView saveTimeBtans=(TextView) ss2.findViewById(R.id.saveTimeBtan);
					
					int fenss=MainActivity.preferencesGeren.getInt("fenzhong", 0);
					fenzhongs=fenss;
					
					if (fenss==2) {
						settingTimeFive.setChecked(true);
					}else if (fenss==4) {
						settingTimeTen.setChecked(true);
					}else if (fenss==8) {
						settingTimeFiveTing.setChecked(true);
					}
					//设置单选按钮
					timeRadios.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup arg0, int arg1) {
							//2分钟
							if (settingTimeFive.getId() == arg1) {
								MyActivityGroup.tixingShijian="2分钟";
								String temps=MyActivityGroup.tixingShijian.replace("分钟", "");
								fenzhongs=Integer.parseInt(temps);
							}
							//4分钟
							else if (settingTimeTen.getId() == arg1) {
								MyActivityGroup.tixingShijian="4分钟";
								String temps=MyActivityGroup.tixingShijian.replace("分钟", "");
								fenzhongs=Integer.parseInt(temps);
							}
							//8分钟
							else if (settingTimeFiveTing.getId() == arg1) {
								MyActivityGroup.tixingShijian="8分钟";
								String temps=MyActivityGroup.tixingShijian.replace("分钟", "");
								fenzhongs=Integer.parseInt(temps);
							}
						}
					});
					//保存监听
					saveTimeBtans.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
								// "save" is 0 until savesDates first writes 1, so only the first
								// save also starts MyService and MyTwoService; later saves only
								// update the stored times.
								int setts=MainActivity.preferencesGeren.getInt("save", 0);
								if (setts==0) {
									Log.d("GroupDebug", "======2");
									android.os.Process.myUid(); 
									android.os.Process.myTid();
									android.os.Process.myPid();
									savesDates();//保存提醒时间
									MY_GROUP.startService(new Intent(MY_GROUP,MyService.class));
									MY_GROUP.startService(new Intent(MY_GROUP,MyTwoService.class));
								}else if (setts==1) {
									Log.d("GroupDebug", "======1");
									savesDates();
								}
							dd2.dismiss();
						}
					});
				}
				
				
				/**
				 * Returns true if any running service's class name equals MyService's full name.
				 * The name is a string literal, so it must follow any rename or move of that
				 * class.
				 */
				public static boolean isWorked() {  
					 ActivityManager myManager=(ActivityManager)MY_GROUP.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);  
					 ArrayList<RunningServiceInfo> runningService = (ArrayList<RunningServiceInfo>) myManager.getRunningServices(Integer.MAX_VALUE);
					for (int i = 0; i < runningService.size(); i++) {  
						if (runningService.get(i).service.getClassName().toString().equals("miao.cn.shequguanjia.service.MyService")) {  
							return true;  
						}  
					}  
						return false;  
				  }  
				
				/**
				 * Stores the minute when the reminder is due: the current minute plus fenzhongs.
				 * For example, at 10:07 with 4 minutes, pad(7) is "07", which parses back to 7,
				 * and tixing is 11. The sum is not wrapped at 60, so at minute 58 with 8 minutes
				 * it stores 66.
				 */
				public static void savesDates(){
					String dateTime = transferLongToDate("HH:mm",System.currentTimeMillis());
					String amm= transferLongToDate("mm",System.currentTimeMillis());
					String ccs=dateTime.replace(":", "");
					int cc=Integer.parseInt(ccs);
					int mm=Integer.parseInt(amm);
					String hs=pad(mm);
					int mms=Integer.parseInt(hs);
					int tixing=mms+fenzhongs;
					Log.d("GroupDebug", "保存提醒时间=="+tixing);
					MainActivity.editorst=MainActivity.preferencesGeren.edit();
					MainActivity.editorst.putInt("tixings",tixing );
					MainActivity.editorst.putInt("mms",mms );
					MainActivity.editorst.putInt("fenzhong",fenzhongs );
					// Setting "save" to 1 is what makes later saves in TimeMinities skip starting
					// the services.
					MainActivity.editorst.putInt("save",1);
					MainActivity.editorst.commit();
					Toast.makeText(MY_GROUP, "设置成功", Toast.LENGTH_LONG).show();
				}
				public static String pads(int c) {  
				      return "0";
				} 
				
				/**
				 * Pads to at least two digits: 5 becomes "05", while 12 and larger numbers are
				 * returned unchanged.
				 */
				public static String pad(int c) {  
				      if (c >= 10) {  
				           return String.valueOf(c);  
				      } else {  
				           return "0" + String.valueOf(c);  
				      }  
				} 
				/**
				 * Formats with SimpleDateFormat in the default locale and time zone, so "HH:mm" at
				 * half past two in the afternoon gives "14:30".
				 */
				public static String transferLongToDate(String dateFormat, Long millSec) {  
				      SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);  
				      Date date = new Date(millSec);  
				      return sdf.format(date);  
				} 
				
				//支付宝充值的弹跳框
				public  void ZhifuTanKuang(final Context content,final String shequid){
					LinearLayout zfbkuang=(LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.zhifubaos, null);
					final Dialog zfb_dd2=new Dialog(MY_GROUP, R.style.dialog);
					zfb_dd2.setContentView(zfbkuang);
					zfb_dd2.setCanceledOnTouchOutside(true);
					zfb_dd2.show();
					final EditText zhiFuBaoJines=(EditText) zfbkuang.findViewById(R.id.zhifubaojines); 
					TextView genZFangzhi=(TextView) zfbkuang.findViewById(R.id.genduoZhifu_fangzhi);
					LinearLayout zhiFuBaoBtns=(LinearLayout) zfbkuang.findViewById(R.id.zhifubaobtns);
					Zhifujieks(shequid,content);//拿到私钥。partNer,sellerId,outTradeNo
					zhiFuBaoBtns.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String zfbjes=zhiFuBaoJines.getText().toString().trim();
							// An empty field is caught before parsing; text that is present is
							// parsed with Double.parseDouble.
							if (TextUtils.isEmpty(zfbjes)) {
								Toast.makeText(content, "金额不能为空", Toast.LENGTH_LONG).show();
							}else {
								double zfbjiesd=Double.parseDouble(zfbjes);
								if (zfbjiesd<199) {
									Toast.makeText(content, "充值金额不能少于当前金额", Toast.LENGTH_LONG).show();
								}else {
									zfb_dd2.dismiss();
									Toast.makeText(content, "进入充值", Toast.LENGTH_LONG).show();
									// The phone number comes from MyActivity.gz and goes into the
									// order subject; the employee id becomes the order body.
									String phone=MyActivity.gz.getTels();
									String yuandongids=getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
									// 生成订单信息并签名，再交给支付宝SDK支付
									String orderInfo = getOrderInfo("优选超市+"+phone+"备用金充值", yuandongids, zfbjiesd);
									String sign = sign(orderInfo);
									try {
										/**
										 * 仅需对sign 做URL编码
										 */
										sign = URLEncoder.encode(sign, "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									/**
									 * 完整的符合支付宝参数规范的订单信息
									 */
									final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
									 // PayTask.pay blocks until the Alipay flow ends, so it runs
									 // on a new thread, and the result reaches the UI through
									 // mHandlerzhifu.
									 Runnable payRunnable = new Runnable() {
										 @Override
										 public void run() {
											// 构造PayTask 对象
											 PayTask alipay = new PayTask(MY_GROUP);
											// 调用支付接口，获取支付结果
											 String result = alipay.pay(payInfo);

											 Message msg = new Message();
											 msg.what = SDK_PAY_FLAG;
											 msg.obj = result;
											 mHandlerzhifu.sendMessage(msg);
										 } 
									 };
									// 异步调用
									 Thread payThread = new Thread(payRunnable);
									 payThread.start();
								}
							}
						}
					});
					genZFangzhi.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(content, "选择更多充值方式", Toast.LENGTH_LONG).show();
						}
					});
				}
				
				/**
				 * Turns the SDK result string into a status. "9000" means success and reloads the
				 * personal center so the balance updates, "8000" means the result is still being
				 * confirmed, and anything else is reported as a failure. Nothing in this class
				 * sends SDK_CHECK_FLAG.
				 */
				private Handler mHandlerzhifu = new Handler() {
					 @SuppressWarnings("unused")
					@Override
					 public void handleMessage(Message msg) {
						switch (msg.what) {
						 case SDK_PAY_FLAG: {
							 PayResult payResult = new PayResult((String) msg.obj);
							 // 支付宝返回此次支付结果
							 String resultInfo = payResult.getResult();
							 String resultStatus = payResult.getResultStatus();
							 // 判断resultStatus 为“9000”则代表支付成功
								if (TextUtils.equals(resultStatus, "9000")) {
									Toast.makeText(MY_GROUP, "支付成功", Toast.LENGTH_SHORT).show();
									String yuandongids=getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
									MyActivity.getPersonalCenters(yuandongids,MY_GROUP,"nomain");
								} else {
									// “8000”代表支付结果确认中
									if (TextUtils.equals(resultStatus, "8000")) {
										Toast.makeText(MY_GROUP, "支付结果确认中", Toast.LENGTH_SHORT).show();

									} else {
										// 其他值就可以判断为支付失败
										Toast.makeText(MY_GROUP, "支付失败", Toast.LENGTH_SHORT).show();
										}
									}
							 break;
							 }
						 case SDK_CHECK_FLAG: {
							 Toast.makeText(MY_GROUP, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
							 break;
						 	}
						 default:
							 break;
						 	}
						}
				};
		
				/** 
	             * create the order info. 创建订单信息，整理拼接 
	             *  
	             */  
	            public  String getOrderInfo(String subject, String body, double price) {  
	                  
	                // 签约合作者身份ID  
	                String orderInfo = "partner=" + "\"" + partNer + "\"";  
	                  
	  
	                // 签约卖家支付宝账号  
	                orderInfo += "&seller_id=" + "\"" + sellerId + "\"";  
	                  
	                // 商户网站唯一订单号  
	                orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";  
	                  
	                // 商品名称  
	                orderInfo += "&subject=" + "\"" + subject + "\"";  
	                  
	                // 商品详情  
	                orderInfo += "&body=" + "\"" + body + "\"";  
	                  
	                // 商品金额  
	                orderInfo += "&total_fee=" + "\"" + price + "\"";  
	                  
	                // 服务器异步通知页面路径  
	                orderInfo += "&notify_url=" + "\"" +"http://www.service.example/Mshc/notify_url.jsp" + "\"";  
	                
	                
	                // 服务接口名称， 固定值  
	                orderInfo += "&service=\"mobile.securitypay.pay\"";  
	                  
	                // 支付类型， 固定值  
	                orderInfo += "&payment_type=\"1\"";  
	                  
	                // 参数编码， 固定值  
	                orderInfo += "&_input_charset=\"utf-8\"";  
	                  
	                // 设置未付款交易的超时时间：30分钟  
	                orderInfo += "&it_b_pay=\"30m\"";  
	                  
	                // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径  
	                orderInfo += "&return_url=\"m.alipay.com\"";  
	                  
	                // Each field is written as key="value" and joined with &. The price uses
	                // Java's double formatting, so 200 becomes "200.0". The notify URL, service
	                // name, payment type, charset, a 30-minute timeout and the return URL are
	                // fixed.
	                return orderInfo;  
	            }  
	              
	            /** 
	             * get the out_trade_no for an order. 生成商户订单号 
	             *  
	             */  
	            public String getOutTradeNo() {  
	                SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",  
	                        Locale.getDefault());  
	                Date date = new Date();  
	                // The key starts from the server's outTradeNo and gets a random int, which may
	                // be negative, appended.
	                String key = outTradeNo;  
	                Random r = new Random();  
	                key = key + r.nextInt();  
	                // Keeps the first 15 characters, so the combined text must be at least that
	                // long; for example "ORD0000000001" plus "-42" is 16 characters and is cut to
	                // "ORD0000000001-4".
	                key = key.substring(0, 15);  
	                return key;  
	            } 
	            
	            /** 
	             * sign the order info. 对订单信息进行签名 
	             *  
	             * @param content 
	             *            待签名订单信息 
	             */  
	            public String sign(String content) {  
	            	// Signs with the private key received in Zhifujieks; the signature algorithm
	            	// itself is inside SignUtils.
	            	return SignUtils.sign(content, privateKey); 
	            	
	            }  
	              
	            /** 
	             * get the sign type we use. 获取签名方式 
	             *  
	             */  
	            public String getSignType() {  
	                // Must name the same scheme SignUtils uses, because it is appended to payInfo
	                // next to the signature.
	                return "sign_type=\"RSA\"";  
	            } 
	            
	            //支付宝充值，拿到私钥、partner、seller_id和订单号
	            public static void Zhifujieks(String shequid,final Context context){
	            	
	            	// Posts the community id and stores private_key, partner, seller_id and
	            	// out_trade_no in static fields. If any key is missing, the JSONException is
	            	// only logged and the fields set before it keep their new values while the
	            	// rest keep the old ones.
	            	String url="http://www.service.example/Mshc/zhifu.action";
	            	RequestParams params=new RequestParams();
	            	params.put("shequid",shequid );
	            	AsyncHttpClient client=new AsyncHttpClient();
	            	client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, String arg1) {
							try {
								JSONObject jonc=new JSONObject(arg1.toString());
								privateKey=jonc.getString("private_key");
								partNer=jonc.getString("partner");
								sellerId=jonc.getString("seller_id");
								outTradeNo=jonc.getString("out_trade_no");
								Log.d("GroupDebug", "=========="+outTradeNo);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							Toast.makeText(context, "网络异常", Toast.LENGTH_LONG).show();
						}
						
					});
	            }
	            
	            //更新店铺logo，下载图片
				public static void getnxingLogo(Context content){
					LinearLayout ss2m = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.update_logo, null);
					final Dialog dd2Logo = new Dialog(MY_GROUP,R.style.dialog);
					dd2Logo.setContentView(ss2m);
					dd2Logo.setCanceledOnTouchOutside(true);
					dd2Logo.show();
					TextView txt_quxiao=(TextView) ss2m.findViewById(R.id.qw1);
					TextView txt_xiazai=(TextView) ss2m.findViewById(R.id.qw2);
					txt_quxiao.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dd2Logo.dismiss();
						}
					});
					
					txt_xiazai.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dd2Logo.dismiss();
							LinearLayout xiazais = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.xiazaipng_logo, null);
							 dialog_xiazai=new Dialog(MY_GROUP, R.style.dialog);
							dialog_xiazai.setContentView(xiazais);
							dialog_xiazai.setCanceledOnTouchOutside(true);
							dialog_xiazai.show();
							 textViewLogo= (TextView)xiazais.findViewById(R.id.jingdu);
							 progressBarLogo= (ProgressBar)xiazais.findViewById(R.id.progressBarLogos);
							 // The community id comes from ShouShiActivity.preferences, and null
							 // is passed on if it was never stored.
							 String shequids=ShouShiActivity.preferences.getString("shequid", null);
							 URIImg(shequids,MY_GROUP);//下载进程
							 
				                	Log.d("GroupDebug", "dfdfd");
				                
						}
					});
				}
				
				// Toast提示
				public static void showToast(String text) {

					if (mToast == null) {
						mToast = Toast.makeText(MY_GROUP, text, Toast.LENGTH_SHORT);
					} else {
						mToast.setText(text);
						mToast.setDuration(Toast.LENGTH_SHORT);
					}
					mToast.show();
				}

				/**
				 * 从后台获取店铺logo图片并存到本地
				 */
				public static  void  URIImg(String shequid,final Context context){
					final  List<LogoIconEntity> listmap=new ArrayList<LogoIconEntity>();
					String url="http://www.service.example/Guanjia/getDianpuLogo.action";
					RequestParams params=new RequestParams();
					params.put("shequid", shequid);
					AsyncHttpClient client=new AsyncHttpClient();
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, String arg1) {
							try {
								JSONObject jo = new JSONObject(arg1.toString());
								String masg=jo.getString("message");
								if (masg.equals("2")) {
									Log.d("GroupDebug", "数据不能为空");
									
								}else if (masg.equals("3")) {
									Log.d("GroupDebug", "当前社区无店铺信息");
									
								}else if (masg.equals("1")) {
									Log.i("GroupTrace", "更新店铺图片获取接口成功");
									JSONArray jsonArrays = jo.optJSONArray("dianpuLogo");
									for (int i = 0; i < jsonArrays.length(); i++) {
										JSONObject jos = jsonArrays.getJSONObject(i);
										String dianpulogo=jos.getString("dianpulogo");
										int dianpuid=jos.getInt("dianpuid");
										Log.i("GroupTrace", "logo"+dianpulogo+"   id"+dianpuid);
										LogoIconEntity item = new LogoIconEntity();
										item.setDianpulogo(dianpulogo);
										item.setDianpuid(dianpuid);
										listmap.add(item);
										
										// The doubled slash in the path is harmless to File;
										// displayFromSDCard builds the same folder path to read
										// the images back.
										String path = Environment.getExternalStorageDirectory() + "/Android/data/" + "miao.cn.shequguanjia/" + "/dianpulogo/";
										File file = new File(path);
										if (!file.exists()) {
											// mkdir creates only the last folder, so the parent
											// folders must already exist or the downloads cannot
											// write their files.
											file.mkdir();
										}
										progressBarLogo.setProgress(0);
										String downloadUrl = item.getDianpulogo();
										String fileName = item.getDianpuid()+".png";
										// Each logo is fetched by four threads, each downloading
										// one block of the file.
										int threadNum = 4;
										String filepath = path + fileName;
										Log.d("GroupDebug", "download file  path:" + filepath);
										Log.i("GroupTrace", "打印downloadurl"+downloadUrl+"   "+filepath);
										// Tasks for different logos run at the same time, so the
										// bar shows whichever task reported last.
										new downloadTask(downloadUrl, threadNum, filepath).start();
										}
								
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								Throwable arg3) {
							Toast.makeText(context, "网络访问异常" + arg0, Toast.LENGTH_SHORT)
							.show();
						}
					});
				}
				
				public static void displayFromSDCard(String uri, ImageView imageview){  
				       ImageLoader.getInstance().displayImage("file://" + Environment.getExternalStorageDirectory() + "/Android/data/" + "miao.cn.shequguanjia/" + "/dianpulogo/" + uri,imageview);  
				}  
          
				/**
				 * Splits one file into threadNum blocks. FileDownloadThread is given the block
				 * size and a 1-based block number, and this thread polls once per second, adding
				 * up every worker's downloaded length and sending the total to mHandlerlogo until
				 * all workers report completed.
				 */
				static class downloadTask extends Thread {
					private String downloadUrl;// 下载链接地址

					private int threadNum;// 开启的线程数
					private String filePath;// 保存文件的路径地址

					private int blockSize;// 每一个线程的下载量

					public downloadTask(String downloadUrl, int threadNum,
							String fileptah) {
						this.downloadUrl = downloadUrl;
						this.threadNum = threadNum;
						this.filePath = fileptah;
						Log.i("GroupTrace", "运行了我的downloadUrl"+downloadUrl);
					}

					@Override
					public void run() {
						FileDownloadThread[] threads = new FileDownloadThread[threadNum];
						try {
							URL url = new URL(downloadUrl);
							Log.d("GroupDebug", "download file http path:" + downloadUrl);
							URLConnection conn = url.openConnection();
							// 读取下载文件总大小
							int fileSize = conn.getContentLength();
							// getContentLength returns -1 when the server sends no length, and
							// then nothing is downloaded and only a message is printed.
							if (fileSize > 0) {
								progressBarLogo.setMax(fileSize);
								// Block size is the ceiling of size divided by thread count: 10001
								// bytes over 4 threads gives 2501, and four such blocks cover
								// 10004 bytes, enough for the whole file.
								if (fileSize % threadNum == 0)
									this.blockSize = fileSize / threadNum;
								else
									this.blockSize = fileSize / threadNum + 1;
								
								Log.d("GroupDebug", "fileSize:" + fileSize + "  blockSize:"
										);
								File file = new File(filePath);
								for (int i = 0; i < threads.length; i++) {
									// 启动线程，分别下载自己需要下载的部分
									threads[i] = new FileDownloadThread(url, file,
											blockSize, (i + 1));
									threads[i].setName("Thread:" + i);
									threads[i].start();
								}
								boolean isfinished = false;
								int downloadedAllSize = 0;
								// The loop sends at least one message per second, including one
								// after the final check finds every worker completed, so the
								// handler sees the full total and reaches 100 percent.
								while (!isfinished) {
									isfinished = true;
									// 当前所有线程下载总量
									downloadedAllSize = 0;
									for (int i = 0; i < threads.length; i++) {
										downloadedAllSize += threads[i]
												.getDownloadLength();
										if (!threads[i].isCompleted()) {
											isfinished = false;
										}
									}
									// 通知handler去更新视图组件
									android.os.Message msg = new android.os.Message();  
									msg.getData().putInt("size", downloadedAllSize);  
									mHandlerlogo.sendMessage(msg);  
								
									// The one-second sleep sets how often progress updates; an
									// interrupt ends the loop through the catch below while the
									// workers keep running.
									Thread.sleep(1000);
								}

								Log.d("GroupDebug", " all of downloadSize:"
										+ downloadedAllSize);
							} else {
								System.out.println("读取文件失败");
							}
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
				}
			
				/**签到打卡弹框*/
				public static void QianDaoDialog(final String colock,final Context content){
					LinearLayout zuoye = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.qiandao_dialog_item, null);
					final Dialog dd2_zuoye = new Dialog(MY_GROUP,R.style.dialog);
					dd2_zuoye.setContentView(zuoye);
					dd2_zuoye.setCanceledOnTouchOutside(true);
					dd2_zuoye.show();
					final TextView dakaState=(TextView) zuoye.findViewById(R.id.dakastate);
					TextView dakaquedingBtn=(TextView) zuoye.findViewById(R.id.dakaqueding);
					TextView dakaquxiaoBtn=(TextView) zuoye.findViewById(R.id.dakaquxiao);	
					SharedPreferences my_rmb_data = content.getSharedPreferences("MY_RMBCost", Context.MODE_PRIVATE);
					Time t = new Time();
					t.setToNow(); // 取得系统时间。
					// Time.month counts from 0, so 1 is added to get the calendar month.
					int yuefen = t.month + 1;
					String riqi = t.year +"年"+ yuefen +"月"+ t.monthDay+"日";
					String nowtime = my_rmb_data.getString(TodayTime, "").toString();
					Log.d("GroupDebug", "日期=="+riqi+"    123s"+nowtime);
					if (colock.equals("1")) {
						dakaState.setText("状态:第一时段 签到");
					}else if (colock.equals("2")) {
						dakaState.setText("状态:第一时段 离岗");
					}else if (colock.equals("3")) {
						dakaState.setText("状态:第二时段 签到");
					}else if (colock.equals("4")) {
						dakaState.setText("状态:第二时段 离岗");
					}else if (colock.equals("5")) {
						dakaState.setText("状态:第三时段 签到");
					}else if (colock.equals("6")) {
						dakaState.setText("状态:第三时段 离岗");
					}else if (colock.equals("7")) {
						dakaState.setText("状态:第四时段 签到");
					}else if (colock.equals("8")) {
						dakaState.setText("状态:第四时段 离岗");
					}else {
						Log.d("GroupDebug", "今日签到已满");
					}
					
					
					dakaquedingBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							// Stored as yyyy-MM-dd in preferencesGeren, which onCreate opened, so
							// this needs the group to have been created.
							String qiandaoday=DatePadUtils.transferLongToDate("yyyy-MM-dd", System.currentTimeMillis());
							editors=preferencesGeren.edit();
							editors.putString("qiandaoday", qiandaoday);
							editors.commit();
							Log.i("GroupTrace", "得到签到的日期"+qiandaoday);
							String yuandongids = content.getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
							MyActivity.editor=MyActivity.preferences.edit();
							MyActivity.editor.putInt("mystate",1);
							MyActivity.editor.commit();
							MyActivity.YuanGongDaKa(yuandongids,colock,content);
							String dakaStates=dakaState.getText().toString();
							// Removing the prefix turns "状态:第二时段 签到" into "第二时段 签到" for
							// MyActivity.qiandaolas.
							String dks=dakaStates.replace("状态:", "");
							MyActivity.qiandaolas.setText(dks);
							dd2_zuoye.dismiss();
						}
					});
					dakaquxiaoBtn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dd2_zuoye.dismiss();
						}
					});
				}
				
				/**
				 * Only the finished pattern matters here, so the start callback does nothing.
				 */
				@Override
				public void onPatterStart(boolean start) {

				}
				
				/**
				 * Drives the gesture steps using shoushi_state. State 1 compares with the stored
				 * "psdd" and, on a match, checks it with the server, which moves to 4. State 4
				 * stores the first drawing and moves to 5. State 5 sends it to the server if the
				 * repeat matches. State 2 opens the ID-card step after a match, and state 3 sends
				 * any non-empty pattern to change the device.
				 */
				@Override
				public void onPatterChange(String passwordStr) {
					Log.i("GroupTrace", "passwordStr");
					SharedPreferences preferencesConfig=SettingActivity.preferences;
					int number=preferencesConfig.getInt("shoushi_state",0);
					
					if (number==1) {
						Log.d("GroupDebug", "手势密码：=");
						try {
							String cunchuShoushi=ShouShiActivity.preferences.getString("psdd",null);
							// The pattern string is compared as drawn; if "psdd" was never stored,
							// equals against null is false and "绘制错误" is shown.
							if (passwordStr.equals(cunchuShoushi)) {
								String yuandongids_shoushi=getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
								// The drawn pattern itself is sent as the password, hashed inside
								// getCheckLogis.
								getCheckLogis(yuandongids_shoushi, passwordStr, shoushiDialog1, MY_GROUP);
							}else {
								Toast.makeText(this, "绘制错误", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						Log.d("GroupDebug", "登录密码验证手势");
					}else if(number==2){
						try {
							final String cunchuShoushi=ShouShiActivity.preferences.getString("psdd",null);
							// On a match the gesture dialog closes and dd2Zhifu opens; this is the
							// only place dd2Zhifu is created, which ZhifuShengfenYanZheng depends
							// on.
							if (passwordStr.equals(cunchuShoushi)) {
								shoushiDialog3.dismiss();

								LinearLayout ss2Zhifu = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.tixian_pwd, null);
								 dd2Zhifu = new Dialog(MY_GROUP,R.style.dialog);
								dd2Zhifu.setContentView(ss2Zhifu);
								dd2Zhifu.setCanceledOnTouchOutside(true);
								dd2Zhifu.show();
								final EditText sfz =(EditText) ss2Zhifu.findViewById(R.id.shengfenzheng);
								TextView zhifu_xiyibuS=(TextView) ss2Zhifu.findViewById(R.id.zhifu_xiyibu);
								zhifu_xiyibuS.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										String sfzs=sfz.getText().toString();
										if (cunchuShoushi.equals("") || sfzs.equals("")){
											Toast.makeText(MY_GROUP, "密码和身份证不能为空", Toast.LENGTH_LONG).show();
										}else {
											String yuandongids = getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
											// The stored pattern, not a typed password, is sent
											// with the ID number, and getTiXianPsd hashes it.
											getTiXianPsd(yuandongids, cunchuShoushi, sfzs, MY_GROUP);
										}
									}
								});
							}else {
								Toast.makeText(this, "绘制错误", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Log.d("GroupDebug", "提现密码验证手势");
					}else if(number==3){
						 if (TextUtils.isEmpty(passwordStr)) {
							 Toast.makeText(MY_GROUP, "输入密码不正确", Toast.LENGTH_SHORT).show();
						}else{
							String yuandongids_shoushi = getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
							Log.i("GroupTrace", "genhuan"+yuandongids_shoushi);
							// No local comparison happens in this state;
							// SettingActivity.getUpdateShebei checks the pattern.
							SettingActivity.getUpdateShebei(yuandongids_shoushi, passwordStr, MY_GROUP);
							Log.d("GroupDebug", "更换注册设备手势");
						}
						}else if (number==4) {
							Log.d("GroupDebug", "11111111111111");
							SettingActivity.editor = SettingActivity.preferences.edit();
							// The first drawing is kept under "psd" in SettingActivity.preferences
							// until state 5 compares the second drawing with it.
							SettingActivity.editor.putString("psd", passwordStr);//存储第一次密码
							SettingActivity.editor.putInt("shoushi_state", 5);
							SettingActivity.editor.commit();
							shoushiDialog2.dismiss();
									
									shoushiDialog5_Ss2 = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.setting_shoushipwd, null);
									shoushiDialog5=new Dialog(MY_GROUP,R.style.dialog);
									shoushiDialog5.setContentView(shoushiDialog5_Ss2);
									shoushiDialog5.setCanceledOnTouchOutside(true);
									shoushiDialog5.show();
									
									// Same layout as the other gesture dialogs; only the prompt
									// and its colour differ, to show this is the repeat step.
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
									TextView tishiText=new TextView(MY_GROUP);
									// 设置内容
									tishiText.setText("请再绘制一次");
									// 获取屏幕高度
									int height = MY_GROUP.getWindowManager().getDefaultDisplay().getHeight();
									// 设置间距
									params.topMargin = ((-height) / 9);
									// 设置文本颜色
									tishiText.setTextColor(MY_GROUP.getResources().getColor(R.color.honse_yanse));
									//设置文本大小
									tishiText.setTextSize(24);
									tishiText.setLayoutParams(params);
									tishiText.setGravity(Gravity.CENTER);
									// 显示
									tishiText.setVisibility(View.VISIBLE);
									// 添加到布局里面
									shoushiDialog5_Ss2.addView(tishiText);
									// 设置手势
									lockPointView = (LockPointViewSetting) shoushiDialog5_Ss2.findViewById(R.id.setting_login_psd);
									// 设置操作监听
									lockPointView.setOnPatterChangeListener(MY_GROUP);
						}else if (number==5) {
							final String psd1 = SettingActivity.preferences.getString("psd", null);
							// A wrong repeat keeps state 5, so the user can draw again in the same
							// dialog without restarting.
							if (psd1.equals(passwordStr)){
								Log.d("GroupDebug", "手势绘制成功");		
								String yuandongids_shoushi=getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
										getUpdatePwds(yuandongids_shoushi,psd1,shoushiDialog5,MY_GROUP);
							}else {
								Log.d("GroupDebug", "手势绘制错误");
								Toast.makeText(MY_GROUP, "密码绘制出错,请重新绘制", Toast.LENGTH_LONG).show();
							}
						}
				}
				
				/***
				 * 更新初始密码
				 * @param yuangongids 用户id
				 * @param chushimima 新密码
				 * @param dd2 提示框
				 * @param context 本类
				 */
				public static void  getUpdatePwds(final String yuangongids,final String chushimima,final Dialog dd2,final Context context){
					String url="http://www.service.example/Guanjia/updatePwd.action";
					RequestParams params=new RequestParams();
					params.put("yuangong.id", yuangongids);
					params.put("yuangong.chushimima", chushimima);
					AsyncHttpClient client=new AsyncHttpClient();
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int arg0, String arg1) {
							try {
								JSONObject jsonObject=new JSONObject(arg1.toString());
								String messages=jsonObject.getString("message");
								if (messages.equals("0")) {
									Toast toast=Toast.makeText(context, "数据不能为空", Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();//数据不能为空
								}else if (messages.equals("2")) {
									Toast toast=Toast.makeText(context, "修改登录密码失败", Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();//修改登录密码失败
								}else if (messages.equals("1")) {
									Toast toast=Toast.makeText(context, "修改登录密码成功", Toast.LENGTH_LONG);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();//修改登录密码成功
									dd2.dismiss();
									Log.d("GroupDebug", "密码修改成功"+"返回个人中心");
									MY_GROUP.back();//返回
									ShouShiActivity.editor.putString("chushimia",chushimima);
									ShouShiActivity.editor.putString("psdd", chushimima);
									ShouShiActivity.editor.commit();
									MainActivity.main_tab_group.setVisibility(View.VISIBLE);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,
								Throwable arg3) {
							Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();//网络异常
						}
					});
				
				}
				
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
						// Only a Back key-down is handled; everything else, and onpanduan values
						// other than 0 and 3, goes on to the superclass.
						if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
						{
							Log.i("GroupTrace", "我是mygroup里面的onkeydown");
							// Mode 1 hides the tab bar, clears the delivery-date list and switches
							// to mode 0, then still passes the key to the superclass.
							if(MyActivityGroup.onpanduan==1)
							{
								MainActivity.main_tab_group.setVisibility(View.GONE);
								PeiSongDateriqiAdapter.listmap.clear();
								MyActivityGroup.onpanduan = 0;
								
							}
							else if (MyActivityGroup.onpanduan==0)//首页返回
							{
								Log.i("GroupTrace", "运行了跳转的我");
								String yuandongids = getSharedPreferences("first_haoning", Context.MODE_PRIVATE).getString("yuangongid", "");
								MyActivity.getPersonalCenters(yuandongids,MY_GROUP,"nomain");
								MainActivity.main_tab_group.setVisibility(View.VISIBLE);
								Intent linear01=new Intent();
								linear01.setClass(MY_GROUP, MyActivity.class);
								linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// MyActivity is restarted under the id "BeiYongJinActivity" with
								// CLEAR_TOP, so that slot now shows the personal center; the three
								// adapter lists are cleared so pages opened later start empty.
								View decorView01=MY_GROUP.getLocalActivityManager().startActivity("BeiYongJinActivity", linear01).getDecorView();
								MY_GROUP.replaceContentView(decorView01);
								JingQiJiLuAdapter.listmap.clear();
								ShowOnePeiSongAdapter.socgepeisong.clear();
								ShowOneCaiGouAdapter.socge.clear();
								return true;
						}
							else if (MyActivityGroup.onpanduan==3) {//跳回管家页面
								Log.i("GroupTrace", "我是MyActivityGroup里面onpanduan=3的onkeydown");
								// Mode 3 is set when product management is opened; Back then
								// closes the whole group.
								finish();
								return true;
							}
							else if (MyActivityGroup.onpanduan==4)
							{
								// Mode 4 returns to mode 3, so the next Back finishes the group;
								// this press still reaches the superclass.
								MainActivity.main_tab_group.setVisibility(View.VISIBLE);
								PeiSongDateriqiAdapter.listmap.clear();
								MyActivityGroup.onpanduan = 3;
							}
						}
					return super.onKeyDown(keyCode, event);
				}
				
				/**
				 * 选择店铺进行现场定位
				 * */
				public static void  getShopDingWei(String ygid,final Context context){
					LinearLayout dpxx = (LinearLayout)LayoutInflater.from(MY_GROUP).inflate(R.layout.dianpuxinxi, null);
					listview=(ListView) dpxx.findViewById(R.id.dianpuListView);
					getYuanGongDianPu(ygid,context);
					final Dialog dd2_shangpingGuanli=new Dialog(context,R.style.dialog);
					dd2_shangpingGuanli.setContentView(dpxx);
					dd2_shangpingGuanli.setCanceledOnTouchOutside(true);
					DialogItemDianPuAdapter.listmap.clear();
					listview.setOnItemClickListener(new OnItemClickListener() {
						private String weidu;
						private String jingdu;
						private String dpid;

						@Override
						public void onItemClick(AdapterView<?> parent, View convertView,int position, long id) {
							DituDingwei new_dd = new DituDingwei(MY_GROUP);
							// initLocation is started, and the coordinates are then read at once
							// from "dingweiZB", so the values sent are whatever is stored at that
							// moment, possibly from an earlier fix or null.
							new_dd.initLocation();
							final SharedPreferences sp = MY_GROUP.getSharedPreferences("dingweiZB", Context.MODE_PRIVATE);
							weidu=sp.getString("weidu", null);
							jingdu=sp.getString("jingdu", null);
							Log.i("GroupTrace","打印纬度，经度"+jingdu+"   "+weidu);
							dpid = DialogItemDianPuAdapter.listmap.get(position).getDianpuid();
							getXianChangDingWei(dpid,jingdu,weidu);
							
							dd2_shangpingGuanli.dismiss();
						}
					});
					dd2_shangpingGuanli.show();
				}
				
				/**
				 * 现场定位
				 * */
				public static void  getXianChangDingWei(final String dianpuid,String jingdu,String weidu){
					String url="http://www.service.example/Guanjia/updateDianpuAddress.action";
					RequestParams params=new RequestParams();
					Log.i("GroupTrace", "打印店铺id"+dianpuid+"   "+jingdu+"   "+weidu);
					params.put("dianpu.id", dianpuid);
					params.put("dianpu.x", jingdu);
					params.put("dianpu.y", weidu);
					AsyncHttpClient client=new AsyncHttpClient();
					client.post(url, params, new AsyncHttpResponseHandler() {
						
						@Override
						public void onSuccess(int arg0, String arg1) {
							Log.i("GroupTrace", "现场定位"+arg1);
							try {
								JSONObject jsonObject=new JSONObject(arg1);
								String messagge=jsonObject.getString("message");
								if (messagge.equals("1")) {
									Log.i("GroupTrace", "现场定位成功");
									Toast.makeText(MY_GROUP, "现场定位成功", Toast.LENGTH_SHORT).show();
								}else if (messagge.equals("0")) {
									Log.i("GroupTrace", "现场定位失败");
									Toast.makeText(MY_GROUP, "现场定位失败", Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(int arg0, Header[] arg1, byte[] arg2,Throwable arg3) {
							Log.i("GroupTrace", "网络异常");
						}
					});
					
				}
}
