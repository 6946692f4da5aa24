/*
 * Runs the "增加商品" (add product) page inside the app's activity group and sets up its form. Field
 * references are published in static fields and shared with MainActivity and MyActivityGroup. The
 * category, extra-fee and tag rows hand off to MyActivityGroup helpers. The picture icon toggles
 * MainActivity's bottom panel. Leaving through the title-bar button or the back key pops this page
 * off MyActivityGroup.MY_GROUP and hides the MainActivity bars that initView made visible.
 * convertIconToString is a standalone helper that turns a Bitmap into Base64 text.
 */
package miao.cn.shequguanjia.geren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.utils.EDbaoliuliangwei;

/**
 * Every view is kept in a static field, so it can be reached without an instance and always points
 * at the views of the most recently created page.
 */
public class ShangPingAddActivity extends Activity {
	public static TextView text_title;
	public static ImageView leftImg;
	private LinearLayout fujias_adds;
	private LinearLayout biaoqianLin_adds;
	private LinearLayout addLieBie;
	public static ImageView image;
	public static TextView users;
	public static EditText addkcl;
	public static EditText addxianjia;
	public static EditText addyuanjia;
	public static EditText addcaigoujia;
	public static EditText addpaixus;
	public static EditText addnames;
	public static TextView gouwudaisAddName;
	public static TextView gouwudaisAddmoney;
	public static TextView xinpsAddBiaoQian;
	public static TextView leibieId;

	public static SharedPreferences preferencess;
	public static Editor editors;

	// 添加图片的点击事件
	private View.OnClickListener ShangChuanIcon = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The switch only reacts to R.id.tx_icon_add, so this listener does nothing if it is
			// attached to any other view.
			switch (v.getId()) {
			case R.id.tx_icon_add:
				// Toggles the visibility: a GONE panel becomes VISIBLE with footer_appear, and any
				// other state becomes GONE with footer_disappear.
				if (View.GONE == MainActivity.linea.getVisibility()) {
					MainActivity.linea.setVisibility(View.VISIBLE);
					MainActivity.linea.startAnimation(AnimationUtils
							.loadAnimation(ShangPingAddActivity.this,
									R.anim.footer_appear));
				} else {
					MainActivity.linea.setVisibility(View.GONE);
					MainActivity.linea.startAnimation(AnimationUtils
							.loadAnimation(ShangPingAddActivity.this,
									R.anim.footer_disappear));
				}
				break;
			}

		}
	};
	// 类别、附加费用、标签的点击事件
	private final View.OnClickListener LeiBieOnclick = new OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.addLieBie:
				// The store id comes from the "dianpuids" intent extra and is passed to the
				// category picker. It is null if the caller did not set it.
				String leibies=getIntent().getStringExtra("dianpuids");
				MyActivityGroup.addleibie(v,leibies,ShangPingAddActivity.this);
				break;
			case R.id.fujias_add:
				MyActivityGroup.FuJiasAdd();
				break;
			case R.id.biaoqianLin_add:
				MyActivityGroup.dialogShangJiaAdd(v, ShangPingAddActivity.this);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws because
		// the content is already added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(this).inflate(R.layout.shangpingadd, null);
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		setContentView(v);
		initView();
	}

	/**
	 * Must run after setContentView, because every findViewById here looks in the inflated
	 * shangpingadd layout.
	 */
	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("增加商品");
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		
		fujias_adds=(LinearLayout)findViewById(R.id.fujias_add);
		biaoqianLin_adds=(LinearLayout)findViewById(R.id.biaoqianLin_add);
		
		fujias_adds.setOnClickListener(LeiBieOnclick);
		biaoqianLin_adds.setOnClickListener(LeiBieOnclick);

		addLieBie = (LinearLayout) findViewById(R.id.addLieBie);
		addLieBie.setOnClickListener(LeiBieOnclick);
		leibieId=(TextView)findViewById(R.id.leibieId);
		// Shows MainActivity's save icon and title bar while this page is open. Both exit paths
		// below hide the title bar again.
		MainActivity.saveImg.setVisibility(View.VISIBLE);
		MainActivity.rl_Titlebarssss.setVisibility(View.VISIBLE);
		// 左上角确保返回按钮点击事件
		leftImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The group navigates back first; then MainActivity's panel, tab group, save icon
				// and title bar are all set to GONE.
				MyActivityGroup.MY_GROUP.back();
					MainActivity.linea.setVisibility(View.GONE);
					MainActivity.main_tab_group.setVisibility(View.GONE);

					// 门店的id
					String idDatas = getIntent().getStringExtra("dianpuids");

					MainActivity.saveImg.setVisibility(View.GONE);
					MainActivity.rl_Titlebarssss.setVisibility(View.GONE);
				
			}
		});
		// 顶部增加商品的图标
		image = (ImageView) findViewById(R.id.tx_icon_add);
		// 添加商品图标的点击事件
		image.setOnClickListener(ShangChuanIcon);

		// 用户名
		users = (TextView) findViewById(R.id.username_add);
		// 商品名称
		addnames = (EditText) findViewById(R.id.addspname);
		addkcl = (EditText) findViewById(R.id.addkucunliang);
		addyuanjia = (EditText) findViewById(R.id.addyuanjia);
		addxianjia = (EditText) findViewById(R.id.addxianjia);
		addcaigoujia = (EditText) findViewById(R.id.addcaigoujia);
		// The same EDbaoliuliangwei.baoliutwo setup is applied to stock, original price, current
		// price and purchase price. The sort field addpaixus does not get it.
		EDbaoliuliangwei.baoliutwo(addkcl);
		EDbaoliuliangwei.baoliutwo(addyuanjia);
		EDbaoliuliangwei.baoliutwo(addxianjia);
		EDbaoliuliangwei.baoliutwo(addcaigoujia);

		addpaixus = (EditText) findViewById(R.id.addpaixu);
		gouwudaisAddName = (TextView) findViewById(R.id.gouwudais_add);
		gouwudaisAddmoney = (TextView) findViewById(R.id.guId_add);
		xinpsAddBiaoQian = (TextView) findViewById(R.id.xinps_add);

		// 实例化SharedPreferences
		preferencess = getSharedPreferences("first_lihua", Context.MODE_PRIVATE);
		// 门店的id
		
		String idDatas = getIntent().getStringExtra("dianpuids");
		Log.i("zhangsan", "店铺的id" + idDatas);

	}

	// 商品添加上传的头像的转码操作
	public static String convertIconToString(Bitmap icon) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();// outputstream
		// The Bitmap is encoded as PNG into memory. PNG is lossless, so the quality value of 100
		// has no effect.
		icon.compress(CompressFormat.PNG, 100, baos);
		byte[] appicon = baos.toByteArray();// 转为byte数组
		// Base64.DEFAULT wraps the output with line breaks, so the result is multi-line text
		// rather than one unbroken token.
		return Base64.encodeToString(appicon, Base64.DEFAULT);

	}


	/**
	 * 返回键的点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// Only the key-down event of the back key is handled. Any other key or action goes to the
		// default Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("zhangsan", "我是增加商品里的onkeydown");
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			MainActivity.rl_Titlebarssss.setVisibility(View.GONE);
			
			// Returning true consumes the back press, so the platform's own finish-on-back does
			// not also run.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
