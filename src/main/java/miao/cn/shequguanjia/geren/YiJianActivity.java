/*
 * Collects a feedback text and a contact phone number and posts them, with the fixed app id, role
 * and city, to a feedback endpoint. When the server answers with message "1", the screen closes
 * through the shared activity group. A toggle picks where the phone number comes from:
 * phonepanduan 1 sends the phone stored in the "first_haoning" preferences, and 2 sends the typed
 * number after checking it against reg_tel. onClick validates the input and calls fankuitp, whose
 * async callbacks show the result. The back key and the title-bar arrow both pop MyActivityGroup
 * and hide the main tab bar.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:意见反馈
 */
public class YiJianActivity extends Activity implements View.OnClickListener {

	private Button yijianBtns,draw_btn;

	private EditText editNames, editPhone;
	
	private View editxian;
	
	/**
	 * Phone source mode. 1 sends the phone saved in preferences, and 2 requires the typed number
	 * to match reg_tel. bangdingOnclick switches it and onClick branches on it.
	 */
	private int phonepanduan=1;
	
	/**
	 * Sent unchanged with every feedback post as feedback.appid, feedback.role and feedback.city.
	 */
	private String appid = "2",role = "2",city="北京市";

	private TextView text_title;// 头布局

	private ImageView leftImg;// 头布局

	 /**
	  * Eleven digits: a 1, then one of 3, 5, 7 or 8, then nine more digits. For example,
	  * 13000000000 matches, 16000000000 fails on the second digit, and a ten-digit number fails on
	  * length.
	  */
	 private static String reg_tel = "^[1][3578][0-9]{9}$";   

	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.yijian, null);
		v.setFocusable(true); // 这个和下面的这个命令必须要设置了，才能监听back事件。
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		setContentView(v);
		initView();
	}

	/**
	 * @Description:初始化UI，关联变量
	 */
	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("意见反馈");
		text_title.setTextSize(18);

		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		yijianBtns = (Button) findViewById(R.id.yijianBtns);
		draw_btn = (Button) findViewById(R.id.draw_btn);
		yijianBtns.setOnClickListener(this);
		leftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same exit as the back key in onKeyDown: pop the group's view history and hide
				// the main tab bar.
				MyActivityGroup.MY_GROUP.back();

				MainActivity.main_tab_group.setVisibility(View.GONE);

			}
		});
		editPhone = (EditText) findViewById(R.id.editphone);
		editNames = (EditText) findViewById(R.id.editNames);
		editxian = (View) findViewById(R.id.editphone_xian);
	
		
	}
	
	/**
	 * @Description:切换使用绑定的手机号码或新手机号码
	 */
	public void bangdingOnclick(View view){
		
		// Toggles by comparing the clicked view's visibility with the phone field's. When both are
		// visible, the field is hidden and mode 1 is chosen. When the field is already gone they
		// differ, so it is shown again and mode 2 is chosen.
		int vs = editPhone.getVisibility();
		if (view.getVisibility()==vs) {
			
			editPhone.setVisibility(View.GONE);
			editxian.setVisibility(View.GONE);
			
			Drawable drawable= getResources().getDrawable(R.drawable.selector_icon);
			// setCompoundDrawables needs bounds already set on the drawable, so they are set first
			// from its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			draw_btn.setCompoundDrawables(drawable,null,null,null);
			
			draw_btn.setText("使用账号绑定的手机号码"); 
			phonepanduan=1;
	
		} else {
			
			editPhone.setVisibility(View.VISIBLE);
			
			editxian.setVisibility(View.VISIBLE);
			
			Drawable drawable= getResources().getDrawable(R.drawable.selector2_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			draw_btn.setCompoundDrawables(drawable,null,null,null);
			
			draw_btn.setText("使用账号绑定的手机号码"); 
			
			
			draw_btn.setText("使用新手机号码"); 
			phonepanduan=2;
		}
		
		
	}

	@Override
	public void onClick(View v) {
		String contentName = editNames.getText().toString();
		String phones = editPhone.getText().toString();
		
		
		// Only an exactly empty string is rejected; the text is not trimmed before this check.
		if (contentName.equals("")) {
			
			Toast.makeText(YiJianActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		if (phonepanduan==2) {
			
			if (!phones.matches(reg_tel)) {
				
				Toast.makeText(YiJianActivity.this, "输入的手机号码不正确", Toast.LENGTH_SHORT).show();
				
				return;
			}
			
			// The account id comes from preferences under "yuangongid". If it was never stored, an
			// empty string is sent as feedback.zhanghao.
			SharedPreferences preferences =getSharedPreferences("first_haoning", MODE_PRIVATE);
			String yuandongids =preferences.getString("yuangongid","");
			fankuitp(yuandongids, appid, role, contentName, phones, city);
			
			Toast.makeText(YiJianActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
		
		}
		
		// phonepanduan is only ever set to 1 or 2 and the branch above does not change it, so
		// exactly one of these two branches runs per click.
		if (phonepanduan==1) {
			
			SharedPreferences preferences =getSharedPreferences("first_haoning", MODE_PRIVATE);
			String yuandongidd =preferences.getString("yuangongid","");
			// The bound phone is read from the same preferences without a format check; a missing
			// value sends an empty feedback.tel.
			String phones1 =preferences.getString("phone","");
			fankuitp(yuandongidd, appid, role, contentName, phones1, city);
			
			Toast.makeText(YiJianActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
			
			
		}
      
		
	}

	/**
	 * @Description:把反馈数据上传到服务器.
	 */
	public void fankuitp(String yuandongids, String appid, String role,
			String contentName, String phones, String city) {
		Log.e("Hao", "城市==" + city + "应用id==" + appid + "角色===" + role + "帐号id==="
				+ yuandongids + "联系方式===" + phones + "反馈内容==" + contentName);
		String urls = "http://192.168.1.250:8080/Backbone/saveFeedback.action";
		// Each argument becomes one form field under a "feedback." prefixed key; zhanghao carries
		// the account id.
		RequestParams params = new RequestParams();
		params.put("feedback.appid", appid);
		params.put("feedback.role", role);
		params.put("feedback.zhanghao", yuandongids);
		params.put("feedback.city", city);
		params.put("feedback.content", contentName);
		params.put("feedback.tel", phones);
		AsyncHttpClient async = new AsyncHttpClient();
		// The post runs asynchronously, so fankuitp returns at once and the server's answer is
		// handled only in these callbacks.
		async.post(urls, params, new AsyncHttpResponseHandler() {

			@Override
			@Deprecated
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.i("wang", "意见反馈" + content);

				try {
					JSONObject jsonObject = new JSONObject(content);
					// getString throws JSONException when the body lacks "message". That case
					// lands in the catch below, the same as a body that is not JSON.
					String message = (jsonObject.getString("message"));

					// "1" means saved, and the screen exits the same way as the back key. "0"
					// reports empty parameters. Any other value is ignored without a toast.
					if (message.equals("1")) {
						Log.i("wang", "abcdefg");
						Toast.makeText(YiJianActivity.this, "感谢您的介意", 300).show();

						MyActivityGroup.MY_GROUP.back();
						
						MainActivity.main_tab_group.setVisibility(View.GONE);
						
						
					} else if(message.equals("0")){
						Toast.makeText(YiJianActivity.this, "参数为空", 300).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(YiJianActivity.this, "反馈失败", Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// Network or HTTP errors only show a toast; the user stays on the form and can
				// submit again.
				Toast.makeText(YiJianActivity.this, "网络异常", Toast.LENGTH_LONG).show();
				
				
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 判断是否是按下的返回键
			Log.i("wang", "我是意见反馈里的onkeydown");
			MyActivityGroup.MY_GROUP.back();
			
			MainActivity.main_tab_group.setVisibility(View.GONE);
			// Returning true consumes the back press so the hosting activity does not also handle
			// it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
