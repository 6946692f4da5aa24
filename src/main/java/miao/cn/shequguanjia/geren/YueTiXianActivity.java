/*
 * Shows the withdrawable balance, channel and account passed in the launching intent, and lets the
 * user request a withdrawal of a typed amount. On confirm, the amount must be non-empty, not a
 * lone dot, not zero and not above the balance from the "moneys" extra. Only then is
 * BeiYongJinActivity.getYueTiXian2 called with the "pwdid" extra and this activity. Both the
 * title-bar arrow and the back key pop MyActivityGroup and hide the main tab bar.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import miao.cn.shequguanjia.BeiYongJinActivity;
import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.utils.EDbaoliuliangwei;

/**
 * 余额提现
 *
 */
public class YueTiXianActivity extends Activity implements View.OnClickListener {
	
   private Button querenTixian;
   
   public EditText editjinesTixian;
   
   private TextView text_title;// 头布局
   
   private TextView ketiXianJines, qudaoTixian, zhanghuTixian;// 可提现金额

   private ImageView leftImg;// 头布局
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		View rootView = inflater.inflate(R.layout.yue_tixian, null);
		// 这个和下面的这个命令必须要设置了，才能监听back事件。
		rootView.setFocusable(true);
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
		setContentView(rootView);
		initView();
		
		
	}
	
	/**
	 * @Description:初始化UI，关联变量
	 */
	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("余额提现");
		text_title.setTextSize(18);

		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);
		querenTixian = (Button) findViewById(R.id.tixianbtns);
		querenTixian.setOnClickListener(this);
		ketiXianJines = (TextView) findViewById(R.id.ketixianjines);
		// The balance is shown as the raw "moneys" string; the same extra is parsed again at
		// confirm time for the comparison.
		String mon=getIntent().getStringExtra("moneys");
		ketiXianJines.setText(mon);
		editjinesTixian = (EditText) findViewById(R.id.editjines_tixian);
		EDbaoliuliangwei.baoliutwo(editjinesTixian);
		qudaoTixian = (TextView) findViewById(R.id.qudaos);
		zhanghuTixian = (TextView) findViewById(R.id.zhuanghu_qudao);
		String zhangHus =getIntent().getStringExtra("zhanghus");
		String quDaos =getIntent().getStringExtra("qudaos");
		qudaoTixian.setText("渠道:"+quDaos);
		zhanghuTixian.setText("账户:"+zhangHus);
		editjinesTixian.setText("");
		
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.titlebar_iv_left:

			MyActivityGroup.MY_GROUP.back();

			MainActivity.main_tab_group.setVisibility(View.GONE);
			break;
			
		case R.id.tixianbtns:
			
			// The account id, like the balance, is read from the intent at click time rather than
			// kept in a field.
			String yuandongids =getIntent().getStringExtra("pwdid");
			String shuruTianxianJine =editjinesTixian.getText().toString().trim();
			String mon=getIntent().getStringExtra("moneys");
			
			// A lone "." is rejected here because Double.parseDouble throws on it. Inputs such as
			// "0." or "0.00" parse to zero and are caught by the next check.
			if (shuruTianxianJine.equals("")||shuruTianxianJine.equals(".")) {
				
				Toast.makeText(YueTiXianActivity.this, "金额不能为空或点", Toast.LENGTH_SHORT).show();
				
				
			} else if (Double.parseDouble(shuruTianxianJine)==0) {
				
				Toast.makeText(YueTiXianActivity.this, "金额不能为0", Toast.LENGTH_SHORT).show();
				
				
			} else {
				
				double tixianJine=Double.valueOf(shuruTianxianJine);
				
				double ketixianJine =Double.valueOf(mon);
				
				// Equal amounts pass. With a balance of "100.50", typing 100.5 is accepted, while
				// 100.51 shows the centered warning.
				if (tixianJine > ketixianJine) {
					
					Toast toast = Toast.makeText(YueTiXianActivity.this, "输入的金额不能大于可提现金额", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					
					
				} else {
					
					// The field is cleared before the request, so a repeated tap finds it empty
					// and is stopped by the first check.
					editjinesTixian.setText("");
					BeiYongJinActivity.getYueTiXian2(yuandongids, tixianJine, YueTiXianActivity.this);
					
				}
				
			}
			
			break;

		default:
			break;
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 判断是否是按下的返回键
			Log.i("wang", "我是余额提现onkeydown");
			MyActivityGroup.MY_GROUP.back();
			
			MainActivity.main_tab_group.setVisibility(View.GONE);
			// Consuming the press keeps the host from handling the same back key again.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	

}
