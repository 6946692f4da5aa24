/*
 * Builds the security settings screen. The reminder switch is stored as "ischeckeds" in the
 * "first_linxue" preferences, and its starting position comes from MainActivity.preferencesGeren's
 * "save" value (0 means off, 1 means on). Tapping the three setting rows stores 1, 2 or 3 under
 * "shoushi_state" and then opens MyActivityGroup.dialog. initView resets that value to 0 each time
 * the screen is built. The static getUpdateShebei posts an employee id with a hashed password; on
 * success it clears ShouShiActivity's stored settings and leaves the activity group.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.ShouShiActivity;
import miao.cn.shequguanjia.buttonview.CheckSwitchButton;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.utils.MD5Utils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends Activity implements OnClickListener{

	private TextView text_title;
	private ImageView leftImg;
	public static LinearLayout setting01;
	public static LinearLayout setting02;
	public static LinearLayout setting03,gxdp,xitongtiixng;
	/**
	 * These preference fields are static and shared, and onClick relies on initView having
	 * assigned preferences before any row is tapped.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	public static CheckSwitchButton mCheckSwithcButton;
	public static boolean  isCheckeds ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated root is made focusable and takes focus before it becomes the content view.
		LayoutInflater inflater = LayoutInflater.from(SettingActivity.this);
		View viewss = inflater.inflate(R.layout.setting, null);
		viewss.setFocusable(true);
		viewss.setFocusableInTouchMode(true);
		viewss.requestFocus();
		setContentView(viewss);
		initView();
	}

	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("安全设置");
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		xitongtiixng = (LinearLayout) findViewById(R.id.xitongtiixng);
		leftImg.setOnClickListener(this);
		setting01 = (LinearLayout) findViewById(R.id.setting01);
		setting02 = (LinearLayout) findViewById(R.id.setting02);
		setting03 = (LinearLayout) findViewById(R.id.setting03);
		gxdp = (LinearLayout) findViewById(R.id.gengxingDianPuLogo);
		setting01.setOnClickListener(this);
		setting02.setOnClickListener(this);
		setting03.setOnClickListener(this);
		gxdp.setOnClickListener(this);
		mCheckSwithcButton =  (CheckSwitchButton) findViewById(R.id.mCheckSwithcButton);
		// The switch starts off before its listener is attached; the stored "save" value further
		// down sets its real position.
		mCheckSwithcButton.setChecked(false);//默认关闭
		//监听提醒开关
		mCheckSwithcButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log.d("Lin", ""+isChecked);
				// Every toggle is written at once to "ischeckeds" and mirrored in the static
				// isCheckeds.
				preferences = getSharedPreferences("first_linxue",MODE_PRIVATE);
				editor = preferences.edit();
				editor.putBoolean("ischeckeds", isChecked);
				editor.commit();
				isCheckeds = isChecked;
				if(isCheckeds){
					// Turning the switch on calls TimeMinities right away only when "save" is 0,
					// and also makes the reminder row call it again on tap. When "save" is
					// nonzero, turning the switch on only updates the stored flag.
					int saves = MainActivity.preferencesGeren.getInt("save", 0);
					if(saves==0){
						Log.d("Lin", "fenzhong="+saves);
						MyActivityGroup.TimeMinities(SettingActivity.this);
						xitongtiixng.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {	
								MyActivityGroup.TimeMinities(SettingActivity.this);
								Log.d("Lin", "fenzhong1="+saves);
							}
						});
					}				
				}else{
					Log.d("Lin", "关闭提醒0");
					// Turning the switch off stops the reminder row being clickable and resets
					// "save" to 0, so the next time the screen opens the switch shows as off.
					xitongtiixng.setClickable(false);
					MainActivity.editorst = MainActivity.preferencesGeren.edit();
					MainActivity.editorst.putInt("save", 0);
					MainActivity.editorst.commit();
				}
			}
		});
		// With "save" at 0 the switch and the stored flag are forced off. With 1 they are forced
		// on and the row is wired to TimeMinities. Any other value changes neither.
		int savess = MainActivity.preferencesGeren.getInt("save", 0);
		if(savess==0){
			try {
				preferences = getSharedPreferences("first_linxue",MODE_PRIVATE);
				editor = preferences.edit();
				editor.putBoolean("ischeckeds", false);
				editor.commit();
				isCheckeds = false;
				mCheckSwithcButton.setChecked(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("Lin", ""+savess);
		}else if(savess==1){
			try {
				mCheckSwithcButton.setChecked(true);
				preferences = getSharedPreferences("first_linxue",MODE_PRIVATE);
				editor = preferences.edit();
				editor.putBoolean("ischeckeds", true);
				editor.commit();
				isCheckeds = true;
				xitongtiixng.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MyActivityGroup.TimeMinities(SettingActivity.this);
						Log.d("Lin", "fenzhong2="+savess);
					}
				});
				Log.d("Lin", ""+savess);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		// "shoushi_state" is reset to 0 on every build, so a value left over from an earlier row
		// tap does not carry into the next dialog.
		preferences = getSharedPreferences("first_linxue",MODE_PRIVATE);
		editor = preferences.edit();
		editor.putInt("shoushi_state", 0);
		editor.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.VISIBLE);
			break;
		case R.id.setting01:
			// Each row stores its own number, 1, 2 or 3, before opening the shared dialog, which
			// tells the dialog which row opened it.
			editor = preferences.edit();
			editor.putInt("shoushi_state", 1);
			editor.commit();
			MyActivityGroup.dialog(this);
			break;
		case R.id.setting02:
			editor = preferences.edit();
			editor.putInt("shoushi_state", 2);
			editor.commit();
			MyActivityGroup.dialog(this);
			break;
		case R.id.setting03:
			editor = preferences.edit();
			editor.putInt("shoushi_state", 3);
			editor.commit();
			MyActivityGroup.dialog(this);
			break;
		case R.id.gengxingDianPuLogo:
			// MyActivityGroup.xiazaipd is reset to 0 before getnxingLogo is called.
			MyActivityGroup.xiazaipd = 0;
			MyActivityGroup.getnxingLogo(this);
			break;
		}	
	}

	
	public static void getUpdateShebei(String yuangongids,String chushimima,final Context context){
		SharedPreferences preferences = context.getSharedPreferences("first_haoning",context.MODE_PRIVATE);
		// The stored "szh1" value, or a fixed default when it is absent, is the prefix of the
		// hash.
		String jiami = preferences.getString("szh1", "Nl");
		Log.i("zhou", "加密");
		String jiamipwd = MD5Utils.md5(chushimima);
		// The password sent is md5(prefix + md5(password)); the plain password is never posted.
		String jiamis =MD5Utils.md5(jiami+jiamipwd);
		String url = "http://www.shequ-server.example/Guanjia/updateShebei.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongids);
		params.put("yuangong.chushimima", jiamis);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jsonObj = new JSONObject(content.toString());
					String msg = jsonObj.getString("message");
					Log.i("zhou", "打印更换注册设备"+msg+"aaaaaaa");
					// Message "0" and "2" each show their own toast, "1" means success, and
					// anything else or unparseable JSON is reported as failure.
					if(msg.equals("0")){//数据不能为空
						Toast toast  =Toast.makeText(context, "数据不能为空", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else if(msg.equals("2")){//更换注册设备失败
						Toast toast  =Toast.makeText(context, "更换注册设备失败", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else if (msg.equals("1")) {
						Toast toast  =Toast.makeText(context, "更换注册设备成功", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						// On success the dialog is dismissed, and ShouShiActivity's stored values
						// are all cleared and committed before "setting" is written as 0. That
						// order leaves "setting" as the only key. ShouShiActivity.editor must
						// already be non-null. The group is finished last.
						MyActivityGroup.shoushiDialog4.dismiss();
						ShouShiActivity.editor.clear();
						ShouShiActivity.editor.commit();
						MyActivityGroup.MY_GROUP.back();
						ShouShiActivity.editor = ShouShiActivity.preferences.edit();
						ShouShiActivity.editor.putInt("setting", 0);
						ShouShiActivity.editor.commit();						
						MainActivity.main_tab_group.setVisibility(View.VISIBLE);
						Toast.makeText(context, "跟换注册设备成功", Toast.LENGTH_SHORT).show();
						MyActivityGroup.MY_GROUP.finish();
					}else{
						Toast.makeText(context, "更换注册设备失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "更换注册设备失败", Toast.LENGTH_LONG).show();
				} 
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast toast  =Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the order-detail page, going back from here shows MainActivity's tab bar again.
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN){
			Log.i("zhou", "我是安全设置里的onkeydown");
			MyActivityGroup.MY_GROUP.back(); 
			MainActivity.main_tab_group.setVisibility(View.VISIBLE);
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
