/*
 * Collects an account, position, name and initial password, then posts them for registration
 * together with the identity passed in the launching Intent's "shenfen" extra. The register view's
 * click handler checks that all four fields are filled and calls guanjiaRegisters, whose
 * asynchronous callback reads the server's "message" code. Codes "0" and "2" show a toast. Code
 * "1" writes the new staff profile into the "first_haoning" preferences and replaces this screen
 * with ShouShiActivity. The typed account is also kept in the public static szh, so other classes
 * can still read it after this activity finishes.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.utils.MD5Utils;

import org.apache.http.Header;
import org.json.JSONObject;

public class SheBeiActivity extends Activity {
	/**
	 * Identity read from the launching Intent at click time, not in onCreate.
	 */
	private static String shebeiShengFens;
	private EditText zhangHaos, zhiwus, names, psds;
	private TextView registerId;
	public static String szh;
	private SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shebei_setting);
		Log.i("wang", "我是设备页面");
		initView();
	}

	private void initView() {
		zhangHaos = (EditText) findViewById(R.id.zhanghaoId);
		zhiwus = (EditText) findViewById(R.id.zhiwuId);
		names = (EditText) findViewById(R.id.nameId);
		psds = (EditText) findViewById(R.id.psdIds);
		// Both the password and account fields use the phone keypad, so phone-style characters are
		// what the keyboard offers.
		psds.setInputType(InputType.TYPE_CLASS_PHONE);
		zhangHaos.setInputType(InputType.TYPE_CLASS_PHONE);
		registerId = (TextView) findViewById(R.id.registerSheBeiId);
		// The same preferences file that the success callback later fills with the registered
		// profile.
		preferences = getSharedPreferences("first_haoning",Context.MODE_PRIVATE);
		registerId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stored in the static field before validation, so szh changes even when the
				// submission is rejected for an empty field.
				szh = zhangHaos.getText().toString();
				String zus = zhiwus.getText().toString();
				String namess = names.getText().toString();
				String psdd = psds.getText().toString();
				// All four fields must be non-empty; whitespace-only text passes, because
				// TextUtils.isEmpty checks only for null or zero length.
				if (!TextUtils.isEmpty(szh) && !TextUtils.isEmpty(zus)
						&& !TextUtils.isEmpty(namess)
						&& !TextUtils.isEmpty(psdd)) {
					Log.i("wang", "数据为空了");
					shebeiShengFens = getIntent().getStringExtra("shenfen");
					guanjiaRegisters(shebeiShengFens, szh, zus, namess, psdd);
					Log.i("wang","身份"+shebeiShengFens+"账号"+szh+"职位"+zus);
				} else {
					Toasts("数据不能为空");
				}
			}
		});
	}

	/**
	 * 设备注册管家
	 */
	private void guanjiaRegisters(final String shsf, final String zhanghao,final String zhiwu, final String name,final String chushimima) {
		// The password is hashed twice: first alone, then as the account joined to that digest, so
		// one password gives different values for different accounts; only the second digest is
		// sent.
		String jiamipwd = MD5Utils.md5(chushimima);
		String jiamipwd2 = MD5Utils.md5(zhanghao+jiamipwd);
		String url = "http://www.service.example/Guanjia/guanjiaRegister.action";
		RequestParams params = new RequestParams();
		params.put("yuangong.shebeishenfen", shsf);
		params.put("yuangong.zhanghao", zhanghao);
		params.put("yuangong.zhiwu", zhiwu);
		params.put("yuangong.name", name);
		params.put("yuangong.chushimima", jiamipwd2);
		Log.i("wang", "abcdefg     " + shsf + "   " + zhanghao 
				+ "   " + zhiwu + "   "+ name);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.i("wang", "打印注册设备的确认按钮" + content);
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					// A message other than "0", "1" or "2" gives no feedback; a missing "message"
					// or "status" key throws and is caught below.
					if (msg.equals("0")) {
						Toasts("注册设备身份无效");
					} else if (msg.equals("2")) {
						Toasts("数据不能为空");
					} else if(msg.equals("1")){
						int statusYuangong = jo.getInt("status");
						Log.i("wang","=========="+statusYuangong);
						// The "status" key is stored as the string "0", while the server's integer
						// status goes under "nus".
						editor = preferences.edit();
						editor.putBoolean("nm", false);
						editor.putString("szh1", zhanghao);
						editor.putString("zus1", zhiwu);
						editor.putString("namess", name);
						editor.putString("status", "0");
						editor.putInt("setting", 0);
						editor.putInt("nus", statusYuangong);
						// commit writes synchronously, so the profile is saved before
						// ShouShiActivity starts.
						editor.commit(); 
						Intent shous = new Intent(SheBeiActivity.this,ShouShiActivity.class);
						startActivity(shous);
						// finish drops this screen from the back stack, and the transition
						// override after it applies the slide-left animation to the switch.
						finish();
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.d("wang", "设备读取网络异常");
				Toasts("设备读取网络异常");
			}
		});

	}

	/**
	 * Shows a long toast centred on the screen, used for both validation and server messages.
	 */
	public void Toasts(String content) {
		Toast toast = Toast.makeText(this, content, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
