/*
 * Shows a cash-deposit screen without the window title bar, titles it "存入资金", and makes the left
 * title-bar icon step back through the shared MyActivityGroup.MY_GROUP with a slide animation.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.group.MyActivityGroup;

public class CunRuActivity  extends Activity{
	//标题
		private TextView  text_title;
		private ImageView leftImg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cunruxianjin);
		
		initView();
	}
	
	private void initView(){
		//标题栏
	    text_title=(TextView) findViewById(R.id.titlebar_tv);
	    text_title.setText("存入资金");
	    text_title.setTextSize(18);
	    leftImg=(ImageView) findViewById(R.id.titlebar_iv_left);
	    leftImg.setImageResource(R.drawable.left_img_icon);
	    leftImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Goes back through the static group instead of finish(), so MY_GROUP must already
				// be set when clicked.
				MyActivityGroup.MY_GROUP.back();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
	}

}
