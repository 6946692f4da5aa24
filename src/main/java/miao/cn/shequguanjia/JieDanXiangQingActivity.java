/*
 * Shows one product's details, fetched by the id passed in the launching intent's extras under
 * shangpingid, and adds it to the static order list held by DingDanGuanLiActivity. The user picks
 * a yanse slot, a xinghao slot, a quantity and any of up to four related guanxishangpin items.
 * onCreate binds views in initView, starts the GET in initData and builds mHandler in initHandler.
 * The response callback stores the parsed arrays in fields and posts the ShangpinXq to mHandler,
 * which fills the views. onClick keeps the selection state (car_yanse, car_xinghao, count, paixu,
 * pinjie_shangpin) that shouYe and guanxiShouye read when the cart image is tapped.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.entity.DingDanInfo;
import miao.cn.shequguanjia.entity.ShangpinXq;
import miao.cn.shequguanjia.group.JieDanActivityGroup;

public class JieDanXiangQingActivity extends Activity implements View.OnClickListener {
	private RequestParams requestParams;
	private HttpUtils httpUtils;
	private TextView numBuyTextView;
	private ImageView imageView_xiangqing;
	private ImageView imageView2_xiangqing;
	/** 购物车图标 */
	private ImageView shop_carImageView;
	/** 选中颜色标识 */
	private ImageView img_kuang01, img_kuang02, img_kuang03, img_kuang04;
	/** 选中型号标识 */
	private ImageView xinghaoYes01, xinghaoYes02, xinghaoYes03, xinghaoYes04;
	/** 可选颜色图片组件 */
	private ImageView img_yanse01, img_yanse02, img_yanse03, img_yanse04;
	/** 可选型号图片组件 */
	private ImageView xinghao1, xinghao2, xinghao3, xinghao4;
	private ImageView qingmi01, qingmi02, qingmi03, qingmi04;
	/** 亲密框 */
	private ImageView qingmiKuang01, qingmiKuang02, qingmiKuang03,
			qingmiKuang04;

	private ImageView shangpin_iv;
	private TextView shangpin_name;
	private TextView shangpin_xianjia;
	private TextView tv_shangpinyuanjia;
	private TextView shangpin_xianjia_tView;
	private LinearLayout ll_shangpinjianjie, ll_kexuanyanse, ll_xinghao,
			ll_qinmi, ll_head_xinghao, ll_head_kexuanyanse;
	private TextView yuanjias;

	/**
	 * Purchase quantity, kept at 1 or more by the minus button; shuliang mirrors it as a string,
	 * and that string is what shouYe parses.
	 */
	private int count = 1;
	/**
	 * Values copied from kexuanyanse and xinghao when a slot is tapped; they stay "0" until then,
	 * and shouYe uses them to match or create the order line.
	 */
	private String car_yanse = "0";
	private String car_xinghao = "0";
	// 选中的亲密商品序号标记
	private int[] paixu = new int[4];
	/**
	 * Created in initHandler; it receives the parsed ShangpinXq from the network callback and
	 * fills the views on the thread that created it.
	 */
	private Handler mHandler;
	private TextView text_title;

	private ImageView leftImg;
	private static ImageLoader imageLoader;
	private DisplayImageOptions options;
	private String shuliang;
	// 颜色数组
	String[] kexuanyanse = null;
	// 型号数组
	String[] xinghao = null;
	// 商品简介图
	String[] shangpinjianjie = null;
	// 可选颜色图
	String[] kexuanyansepic = null;
	// 亲密小伙伴图片数组
	String[] guanlianpic = null;
	// 亲密小伙伴店铺ID数组
	String[] guanxishangpin = null;
	// 亲密小伙伴的名字数组
	String[] guanxishangpinname = null;
	// 亲密小伙伴的采购价数组
	String[] guanxishangpincgj = null;
	// 亲密小伙伴的现价
	String[] guanxishangpinxj = null;
	// 亲密小伙伴的附加费数组
	String[] guanxishangpinfjf = null;
	/**
	 * Product ids picked for the order: it starts with this screen's id, then gains or loses
	 * guanxishangpin ids as related slots are toggled; remove drops only the first equal entry.
	 */
	private List<String> pinjie_shangpin = new ArrayList<String>();
	private List<String> pinjie_xinghao = new ArrayList<String>();
	private List<String> pinjie_yanse = new ArrayList<String>();
	private List<String> pinjie_shuliang = new ArrayList<String>();
	private double xianjia;
	private static Handler mHandler2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(this).inflate(
				R.layout.jiedan_xiangqing, null);
		// Lets the inflated root take focus, so key events such as back reach this window.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		setContentView(view);
		mainpanduan = 1;
		
		httpUtils = new HttpUtils();
		requestParams = new RequestParams();
		// ImageLoader.getInstance returns the shared singleton, which has to be configured
		// elsewhere before displayImage is called.
		imageLoader = ImageLoader.getInstance();

		Intent intent = this.getIntent();
		// Callers must put the id in the extras under shangpingid; with no extras at all, b is
		// null.
		Bundle b = intent.getExtras();
		shuliang = "" + count;
		String shangpinid = b.getString("shangpingid");
		
		pinjie_shangpin.add("" + shangpinid);
		// Views must be bound before the response can fill them, and mHandler must exist before
		// the success callback calls sendMessage on it.
		initView();
		initData(shangpinid);
		initHandler();

	}
	private void initData(String id) {
		
		
		String urlString = "http://www.shop.example/Guanjia/shopInfo.action?shopid=" + id;
		// Clears the xUtils shared GET cache, so the details are fetched again instead of being
		// served from a cached response.
		HttpUtils.sHttpCache.clear();

		// onFailure and onLoading do nothing, so a failed request leaves the layout defaults and
		// gwcShangpin null, which keeps the cart tap inert.
		httpUtils.send(HttpRequest.HttpMethod.GET, urlString, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				Log.i("wang", "url=" + result);
				// The product fields sit under the shpxiangping key; they are reparsed into
				// ShangpinXq, whose arrays are copied into fields that onClick, mHandler and
				// guanxiShouye index later.
				JSONObject listJson = JSON.parseObject(result);
				JSONObject shuju = listJson.getJSONObject("shpxiangping");
				Message msg = Message.obtain();
				Message msg2 = Message.obtain();
				ShangpinXq shang = JSON.parseObject(shuju.toString(),
						ShangpinXq.class);
				kexuanyanse = shang.getKexuanyanse();
				Log.d("TAG", "颜色" + kexuanyanse[0]);
				xinghao = shang.getXinghao();
				shangpinjianjie = shang.getShangpinjianjie();
				guanlianpic = shang.getGuanlianpic();
				// guanxishangpin is only replaced when the server sends a non-empty array;
				// otherwise it keeps its previous value, null on first load.
				if(shang.getGuanxishangpin().length>0){
					guanxishangpin = shang.getGuanxishangpin();
					Log.d("TAG", "guanxishangpin" + guanxishangpin[0]);
					Log.i("wang", "这是提交修稿的");
				}

				guanxishangpinname = shang.getShopname();
				guanxishangpincgj = shang.getShopcaigoujia();
				guanxishangpinxj = shang.getShopxianjia();
				guanxishangpinfjf = shang.getShopfujiafei();

				kexuanyansepic = shang.getKexuanyansepic();

				// gwcShangpin is set here, so the cart tap becomes active only once this response
				// is parsed.
				msg.obj = shang;
				gwcShangpin = shang;
				mHandler.sendMessage(msg);

			}
		});

	}

	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				ShangpinXq shang = (ShangpinXq) msg.obj;
				imageLoader.displayImage(shang.getCanpinpic(), shangpin_iv,
						options);
				shangpin_xianjia.setText("现价:" + shang.getXianjia());
				yuanjias.setText("￥" + shang.getCaigoujia());
				// tv_shangpinyuanjia and yuanjias are bound to the same view, so a yuanjia other
				// than "0.0" replaces the caigoujia text just set.
				if (!"0.0".equals(shang.getYuanjia())) {
					tv_shangpinyuanjia.setText("￥" + shang.getYuanjia());
				}
				// A getXianjia value that is not numeric throws NumberFormatException here.
				xianjia = Double.valueOf(shang.getXianjia());
				shangpin_name.setText(shang.getShangpinname());
				// A first element of "0" means no xinghao choices, and the header and divider are
				// hidden. Otherwise element i labels child i of ll_xinghao, using its third child
				// as text and showing its first child; this fill only runs for two or more
				// entries.
				if("0".equals(xinghao[0])){
					ll_head_xinghao.setVisibility(View.GONE);
					findViewById(R.id.view_xinghao).setVisibility(View.GONE);
				}else{
					ll_head_xinghao.setVisibility(View.VISIBLE);
					findViewById(R.id.view_xinghao).setVisibility(View.VISIBLE);
					if (xinghao != null && xinghao.length > 1) {
						for (int i = 0; i < xinghao.length; i++) {
							RelativeLayout relativeLayout = (RelativeLayout) ll_xinghao
									.getChildAt(i);
							TextView textView = (TextView) relativeLayout
									.getChildAt(2);
							textView.setText(xinghao[i] + "");
							System.out.println("xinghao=" + xinghao[i]);

							ImageView imgview = (ImageView) relativeLayout
									.getChildAt(0);
							imgview.setVisibility(View.VISIBLE);
						}
					}
				}
				
				// The same "0" marker applies to guanlianpic. Otherwise image i loads into the
				// first child of ll_qinmi's child i, and the qingmi click cases map those slots to
				// indexes 0 to 3.
				if("0".equals(guanlianpic[0])){
					((LinearLayout)findViewById(R.id.ll_head_qinmi)).setVisibility(View.GONE);
					ll_qinmi.setVisibility(View.GONE);
					findViewById(R.id.view_qinmi).setVisibility(View.GONE);
				}else{
					((LinearLayout)findViewById(R.id.ll_head_qinmi)).setVisibility(View.VISIBLE);
					ll_qinmi.setVisibility(View.VISIBLE);
					findViewById(R.id.view_qinmi).setVisibility(View.VISIBLE);
					for (int i = 0; i < guanlianpic.length; i++) {
						RelativeLayout relativeLayout = (RelativeLayout) ll_qinmi
								.getChildAt(i);
						ImageView imgView = (ImageView) relativeLayout.getChildAt(0);
						imageLoader.displayImage(guanlianpic[i], imgView, options); 
						Log.i("wang", "这是提交修改");
						
					}
				}

				// Each intro image goes straight into child i of ll_shangpinjianjie, with the
				// loader's default options rather than options.
				if (shangpinjianjie != null && shangpinjianjie.length > 0) {

					ll_shangpinjianjie.setVisibility(View.VISIBLE);
					for (int i = 0; i < shangpinjianjie.length; i++) {
						ImageView img = (ImageView) ll_shangpinjianjie
								.getChildAt(i);
						imageLoader.displayImage(shangpinjianjie[i], img);
						Log.i("wang",
								"aaaaabbbbccc===="
										+ shangpinjianjie[i].toString());
					}
				} else {
					ll_shangpinjianjie.setVisibility(View.GONE);
				}

				// The kexuanyanse marker decides visibility, but the pictures come from
				// kexuanyansepic, so both arrays must line up slot for slot.
				if ("0".equals(kexuanyanse[0])) {
					ll_head_kexuanyanse.setVisibility(View.GONE);
					findViewById(R.id.view_kexuan_yanse).setVisibility(View.GONE);
				} else {
					ll_head_kexuanyanse.setVisibility(View.VISIBLE);
					findViewById(R.id.view_kexuan_yanse).setVisibility(View.VISIBLE);
					if (kexuanyansepic != null && kexuanyansepic.length > 0) {
						for (int i = 0; i < kexuanyansepic.length; i++) {
							RelativeLayout relativeLayout = (RelativeLayout) ll_kexuanyanse
									.getChildAt(i);
							ImageView imgView = (ImageView) relativeLayout
									.getChildAt(0);
							imageLoader.displayImage(kexuanyansepic[i],
									imgView, options);

						}
					}
				}

			};
		};
	}

	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText(getResources().getString(
				R.string.XiangQing_shangping_title));
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);

		yuanjias = (TextView) findViewById(R.id.yuanjias);

		ll_head_kexuanyanse = (LinearLayout) findViewById(R.id.ll_head_kexuanyanse);

		img_yanse01 = (ImageView) findViewById(R.id.img_yanse01);
		img_yanse02 = (ImageView) findViewById(R.id.img_yanse02);
		img_yanse03 = (ImageView) findViewById(R.id.img_yanse03);
		img_yanse04 = (ImageView) findViewById(R.id.img_yanse04);

		img_kuang01 = (ImageView) findViewById(R.id.img_kuang01);
		img_kuang02 = (ImageView) findViewById(R.id.img_kuang02);
		img_kuang03 = (ImageView) findViewById(R.id.img_kuang03);
		img_kuang04 = (ImageView) findViewById(R.id.img_kuang04);

		img_yanse01.setOnClickListener(this);
		img_yanse02.setOnClickListener(this);
		img_yanse03.setOnClickListener(this);
		img_yanse04.setOnClickListener(this);

		ll_head_xinghao = (LinearLayout) findViewById(R.id.ll_head_xinghao);

		ll_xinghao = (LinearLayout) findViewById(R.id.ll_xinghao);
		xinghao1 = (ImageView) findViewById(R.id.xinghao1);
		xinghao2 = (ImageView) findViewById(R.id.xinghao2);
		xinghao3 = (ImageView) findViewById(R.id.xinghao3);
		xinghao4 = (ImageView) findViewById(R.id.xinghao4);

		xinghaoYes01 = (ImageView) findViewById(R.id.xinghaoYes01);
		xinghaoYes02 = (ImageView) findViewById(R.id.xinghaoYes02);
		xinghaoYes03 = (ImageView) findViewById(R.id.xinghaoYes03);
		xinghaoYes04 = (ImageView) findViewById(R.id.xinghaoYes04);

		xinghao1.setOnClickListener(this);
		xinghao2.setOnClickListener(this);
		xinghao3.setOnClickListener(this);
		xinghao4.setOnClickListener(this);

		qingmi01 = (ImageView) findViewById(R.id.qingmi01);
		qingmi02 = (ImageView) findViewById(R.id.qingmi02);
		qingmi03 = (ImageView) findViewById(R.id.qingmi03);
		qingmi04 = (ImageView) findViewById(R.id.qingmi04);

		qingmiKuang01 = (ImageView) findViewById(R.id.qingmiKuang01);
		qingmiKuang02 = (ImageView) findViewById(R.id.qingmiKuang02);
		qingmiKuang03 = (ImageView) findViewById(R.id.qingmiKuang03);
		qingmiKuang04 = (ImageView) findViewById(R.id.qingmiKuang04);

		qingmi01.setOnClickListener(this);
		qingmi02.setOnClickListener(this);
		qingmi03.setOnClickListener(this);
		qingmi04.setOnClickListener(this);

		// imageView1_xiangqing acts as the plus button and imageView2_xiangqing as the minus
		// button, as onClick shows.
		numBuyTextView = (TextView) findViewById(R.id.imageView1_text_numBuy_xiangqing);
		imageView_xiangqing = (ImageView) findViewById(R.id.imageView1_xiangqing);
		imageView_xiangqing.setOnClickListener(this);
		imageView2_xiangqing = (ImageView) findViewById(R.id.imageView2_xiangqing);
		imageView2_xiangqing.setOnClickListener(this);

		shop_carImageView = (ImageView) findViewById(R.id.shop_onclick_img_xiangqing);
		shop_carImageView.setOnClickListener(this);
		shangpin_xianjia_tView = (TextView) findViewById(R.id.shangpin_xianjia_tv);

		shangpin_iv = (ImageView) findViewById(R.id.shangping_ivtupian);
		shangpin_name = (TextView) findViewById(R.id.shangpin_name);
		shangpin_xianjia = (TextView) findViewById(R.id.shangpin_xianjia_tv);
		// Same id as yuanjias above.
		tv_shangpinyuanjia = (TextView) findViewById(R.id.yuanjias);

		ll_qinmi = (LinearLayout) findViewById(R.id.ll_qinmi);
		ll_shangpinjianjie = (LinearLayout) findViewById(R.id.shangpinjianjie_ll);
		ll_kexuanyanse = (LinearLayout) findViewById(R.id.ll_kexuanyanse);

		// One drawable serves as the placeholder while loading, for empty URIs and on failure;
		// images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.dianpuwuwang_icon)
				.showImageForEmptyUri(R.drawable.dianpuwuwang_icon).showImageOnFail(R.drawable.dianpuwuwang_icon)
				.cacheInMemory(true).cacheOnDisc(true).build();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			 // Back navigation goes through the activity group rather than finish.
			 JieDanActivityGroup.JIEDAN_GROUP.back();
			break;
		// 颜色1
		case R.id.img_yanse01:
			img_kuang01.setVisibility(View.VISIBLE);
			img_kuang02.setVisibility(View.GONE);
			img_kuang03.setVisibility(View.GONE);
			img_kuang04.setVisibility(View.GONE);
			// If kexuanyanse is null or shorter than the slot, the index throws, car_yanse keeps
			// the "0" just set and the frame is hidden again. For example, with two entries,
			// tapping img_yanse03 leaves car_yanse "0" and no frame shown.
			try {
				car_yanse = "0";
				car_yanse = kexuanyanse[0];
			} catch (Exception e) {
				img_kuang01.setVisibility(View.GONE);
			}
			break;
		// 颜色2
		case R.id.img_yanse02:
			img_kuang01.setVisibility(View.GONE);
			img_kuang02.setVisibility(View.VISIBLE);
			img_kuang03.setVisibility(View.GONE);
			img_kuang04.setVisibility(View.GONE);
			try {
				car_yanse = "0";
				car_yanse = kexuanyanse[1];
			} catch (Exception e) {
				img_kuang02.setVisibility(View.GONE);
			}
			break;
		// 颜色3
		case R.id.img_yanse03:
			img_kuang03.setVisibility(View.VISIBLE);
			img_kuang02.setVisibility(View.GONE);
			img_kuang01.setVisibility(View.GONE);
			img_kuang04.setVisibility(View.GONE);
			try {
				car_yanse = "0";
				car_yanse = kexuanyanse[2];
			} catch (Exception e) {
				img_kuang03.setVisibility(View.GONE);
			}
			break;
		// 颜色4
		case R.id.img_yanse04:
			img_kuang04.setVisibility(View.VISIBLE);
			img_kuang03.setVisibility(View.GONE);
			img_kuang02.setVisibility(View.GONE);
			img_kuang01.setVisibility(View.GONE);
			try {
				car_yanse = "0";
				car_yanse = kexuanyanse[3];
			} catch (Exception e) {
				img_kuang04.setVisibility(View.GONE);
			}
			break;
		// 型号1
		case R.id.xinghao1:
			xinghaoYes01.setVisibility(View.VISIBLE);
			xinghaoYes02.setVisibility(View.GONE);
			xinghaoYes03.setVisibility(View.GONE);
			xinghaoYes04.setVisibility(View.GONE);
			// The xinghao slots have no guard, so a null or short xinghao array throws here.
			car_xinghao = xinghao[0];
			break;
		// 型号2
		case R.id.xinghao2:
			xinghaoYes01.setVisibility(View.GONE);
			xinghaoYes02.setVisibility(View.VISIBLE);
			xinghaoYes03.setVisibility(View.GONE);
			xinghaoYes04.setVisibility(View.GONE);
			car_xinghao = xinghao[1];

			break;
		// 型号3
		case R.id.xinghao3:
			xinghaoYes03.setVisibility(View.VISIBLE);
			xinghaoYes02.setVisibility(View.GONE);
			xinghaoYes01.setVisibility(View.GONE);
			xinghaoYes04.setVisibility(View.GONE);
			car_xinghao = xinghao[2];
			break;
		// 型号4
		case R.id.xinghao4:
			xinghaoYes04.setVisibility(View.VISIBLE);
			xinghaoYes03.setVisibility(View.GONE);
			xinghaoYes02.setVisibility(View.GONE);
			xinghaoYes01.setVisibility(View.GONE);
			car_xinghao = xinghao[3];
			break;
		case R.id.imageView1_xiangqing:
			imageView2_xiangqing.setEnabled(true);
			// Plus always re-enables minus, which may have disabled itself at 1.
			count++;
			shuliang = "" + count;
			numBuyTextView.setText("" + count);
			break;
		case R.id.imageView2_xiangqing:
			// Minus stops at 1: at count 1 it only disables itself. For example, 2 goes to 1 on
			// one tap, and the next tap disables the button.
			if (count > 1) {
				imageView2_xiangqing.setEnabled(true);
				count--;
				shuliang = "" + count;
				numBuyTextView.setText("" + count);
			} else {
				imageView2_xiangqing.setEnabled(false);
			}
			break;
		// 加入购物车
		case R.id.shop_onclick_img_xiangqing:
			// Nothing to add until this screen's product has loaded.
			if (gwcShangpin == null) {
				break;
			}
			// The toast appears on every tap after loading, even while processFlag blocks a second
			// add inside the one-second window.
			Toast.makeText(this, "商品添加成功", Toast.LENGTH_SHORT).show();

			// processFlag guards against double adds: it is cleared here and TimeThread sets it
			// back after about a second.
			if (processFlag) {
				setProcessFlag();

				// The main product goes first, then each related slot whose frame is on and whose
				// paixu holds its "just added" marker. paixu[0] is 5, so 5 - 5 gives index 0,
				// while slots 2 to 4 pass their markers 1, 2 and 3 directly as indexes.
				shouYe();
				if (qingmiKuang01.getVisibility() == View.VISIBLE
						&& paixu[0] == 5) {
					Log.i("wang", "打印paixu" + paixu[0]);
					guanxiShouye(paixu[0] - 5);
				}
				if (qingmiKuang02.getVisibility() == View.VISIBLE
						&& paixu[1] == 1) {
					guanxiShouye(paixu[1]);
				}
				if (qingmiKuang03.getVisibility() == View.VISIBLE
						&& paixu[2] == 2) {
					guanxiShouye(paixu[2]);
				}
				if (qingmiKuang04.getVisibility() == View.VISIBLE
						&& paixu[3] == 3) {
					guanxiShouye(paixu[3]);
				}

				

				int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
				v.getLocationInWindow(start_location);
				imageView = new ImageView(this);
				imageView.setImageResource(R.drawable.sign);// 设置imageView的图片

				// 一秒后才允许再次加入购物车
				new TimeThread().start();

			}
			break;

		// paixu records the frame state before this tap. A hidden frame means this tap turns the
		// slot on, so paixu[0] becomes 5; otherwise it becomes 10. The clicked image is visible,
		// so its visibility equals the frame's only when the frame shows, and that branch turns
		// the frame off and removes the id.
		case R.id.qingmi01:
			paixu[0] = 10;
			if (qingmiKuang01.getVisibility() == View.GONE) {
				paixu[0] = 5;
			}
			// 如果有框框，就增加框框，如果框框不见了，就移除框框
			int vs = qingmiKuang01.getVisibility();
			if (v.getVisibility() == vs) {
				qingmiKuang01.setVisibility(View.GONE);
				pinjie_shangpin.remove(guanxishangpin[0]);
			} else {
				qingmiKuang01.setVisibility(View.VISIBLE);

				// If guanxishangpin is null or too short, the frame is hidden again while paixu[0]
				// keeps 5; the cart check also requires a visible frame, so the slot is skipped.
				try {
					pinjie_shangpin.add(guanxishangpin[0]);
				} catch (Exception e) {
					qingmiKuang01.setVisibility(View.GONE);
					Log.i("wang", "AAAAAAAcatchqimitupian" + qingmiKuang01.getVisibility());
				}
			}
			break;

		case R.id.qingmi02:
			paixu[1] = 10;
			if (qingmiKuang02.getVisibility() == View.GONE) {
				paixu[1] = 1;
			}
			int vs2 = qingmiKuang02.getVisibility();
			if (v.getVisibility() == vs2) {
				qingmiKuang02.setVisibility(View.GONE);
				pinjie_shangpin.remove(guanxishangpin[1]);
			} else {
				qingmiKuang02.setVisibility(View.VISIBLE);

				try {
					pinjie_shangpin.add(guanxishangpin[1]);
				} catch (Exception e) {
					qingmiKuang02.setVisibility(View.GONE);
					Log.i("wang", "AAAAAAAcatchqimitupian" + qingmiKuang02.getVisibility());
				}
			}
			Log.d("TAG", "亲密2");
			break;

		case R.id.qingmi03:
			paixu[2] = 10;
			if (qingmiKuang03.getVisibility() == View.GONE) {
				paixu[2] = 2;
			}
			int vs3 = qingmiKuang03.getVisibility();
			if (v.getVisibility() == vs3) {
				qingmiKuang03.setVisibility(View.GONE);
				pinjie_shangpin.remove(guanxishangpin[2]);
			} else {
				qingmiKuang03.setVisibility(View.VISIBLE);

				try {
					pinjie_shangpin.add(guanxishangpin[2]);

				} catch (Exception e) {
					qingmiKuang03.setVisibility(View.GONE);
				}
			}
			Log.d("TAG", "亲密3");
			break;

		case R.id.qingmi04:
			paixu[3] = 10;
			if (qingmiKuang04.getVisibility() == View.GONE) {
				paixu[3] = 3;
			}
			int vs4 = qingmiKuang04.getVisibility();
			if (v.getVisibility() == vs4) {
				qingmiKuang04.setVisibility(View.GONE);
				pinjie_shangpin.remove(guanxishangpin[3]);
			} else {
				qingmiKuang04.setVisibility(View.VISIBLE);

				try {
					pinjie_shangpin.add(guanxishangpin[3]);
				} catch (Exception e) {
					qingmiKuang04.setVisibility(View.GONE);
				}
			}
			Log.d("TAG", "亲密4");
			break;
		}
	}
/**
 * The product this screen loaded. shouYe reads prices and surcharges from it, and
 * it is null until this screen's response arrives.
 */
public ShangpinXq gwcShangpin;
	// 亲密首页
	public void guanxiShouye(int paixu) {
		// 先比较集合中是否有购物车中的商品
		for (int i = 0; i < DingDanGuanLiActivity.listmap_infos.size(); i++) {
			// Adds one unit of related item paixu. A line matches on shopid with yanse and xinghao
			// both "0". Its quantity rises by one and its total becomes quantity times
			// guanxishangpincgj, while the line and global surcharges each grow by one
			// guanxishangpinfjf, not per unit. For example, quantity 2, cgj 4 and fjf 0.5 give
			// "3.0", "12.0" and +0.5.
			if (guanxishangpin[paixu].equals(DingDanGuanLiActivity.listmap_infos.get(i).getShopid())
					&& DingDanGuanLiActivity.listmap_infos.get(i).getYanse().equals("0")
					&& DingDanGuanLiActivity.listmap_infos.get(i).getXinghao().equals("0")) {
				double shuliang = Double.parseDouble(String.valueOf(DingDanGuanLiActivity.listmap_infos.get(i)
						.getShuliang()));
				// 将旧的数量+1
				DingDanGuanLiActivity.listmap_infos.get(i).setShuliang((shuliang + 1) + "");
				// 总金额
				DingDanGuanLiActivity.listmap_infos.get(i).setTotal_money(
						((shuliang + 1) * Double
								.parseDouble(guanxishangpincgj[paixu])) + "");
				// 每个订单的附加费
				double yfjf = Double.parseDouble(DingDanGuanLiActivity.listmap_infos.get(i)
						.getFujiafei_money());
				double xfjf = Double.parseDouble(guanxishangpinfjf[paixu]);
				DingDanGuanLiActivity.listmap_infos.get(i).setFujiafei_money((yfjf + xfjf) + "");
				// 总的附加费
				double yfjfs = Double.parseDouble(DingDanGuanLiActivity.info.getFujiafei());
				DingDanGuanLiActivity.info.setFujiafei((xfjf + yfjfs) + "");
				// Recalculation and the adapter refresh run only on the merge path, and the return
				// keeps a duplicate line from being added.
				DingDanGuanLiActivity.getJisuan();

				DingDanGuanLiActivity.adapter.notifyDataSetChanged();
				return;
			}
		}
		
		// No match: a new line gets quantity "1", a total of one purchase price and a surcharge of
		// one fjf, and the global surcharge is raised before gouwuChe receives the line.
		DingDanInfo infosss = new DingDanInfo();
		infosss.setShuliang("1");
		infosss.setXinghao("0");
		infosss.setJiage(guanxishangpincgj[paixu]);
		infosss.setShopname(guanxishangpinname[paixu]);
		infosss.setShopimg(guanlianpic[paixu]);
		infosss.setYanse("0");
		infosss.setShopid(guanxishangpin[paixu]);

		infosss.setTotal_money(guanxishangpincgj[paixu]);
		infosss.setFujiafei_money(guanxishangpinfjf[paixu]);
		
		infosss.setXianjias(guanxishangpinxj[paixu]);
		
		//附加费，订单里面的单价
		infosss.setFujiafeishop(guanxishangpinfjf[paixu]);

		Double sl = Double.parseDouble(shuliang);
		Double fj = Double.parseDouble(guanxishangpinfjf[paixu]);
		Double cgj = Double.parseDouble(guanxishangpincgj[paixu]);

		//附加费
		double xfjf = Double.parseDouble(guanxishangpinfjf[paixu]);
		infosss.setFujiafei_money(xfjf+"");
		//总的附加费
		double yfjfs = Double.parseDouble(DingDanGuanLiActivity.info.getFujiafei());
		DingDanGuanLiActivity.info.setFujiafei((xfjf + yfjfs) + "");

		Log.i("wang", infosss+"我是infosss");

		// 如果没有找到，就添加新的信息
		DingDanGuanLiActivity.gouwuChe(infosss, this);
		

	}

	// 购物车首页
	public void shouYe() {

		// Precondition: gwcShangpin is non-null, which onClick checks first. A line merges only
		// when shopid, car_xinghao and car_yanse all match, so the same product in another yanse
		// or xinghao gets its own line. Quantities are summed as doubles, so they come out as
		// strings such as "5.0".
		for (int i = 0; i < DingDanGuanLiActivity.listmap_infos.size(); i++) {
			// 如果商品id跟颜色型号都一样时，就把原先的商品数量相加
			if (String.valueOf(gwcShangpin.getShangpinid())
					.equals(DingDanGuanLiActivity.listmap_infos.get(i).getShopid())
					&& car_xinghao.equals(DingDanGuanLiActivity.listmap_infos.get(i).getXinghao())
					&& car_yanse.equals(DingDanGuanLiActivity.listmap_infos.get(i).getYanse())) {

				// 先获取原来该商品的数量
				double shuliangs = Double.parseDouble(String.valueOf(DingDanGuanLiActivity.listmap_infos.get(i)
						.getShuliang()));
				// 再把订单数量增加
				DingDanGuanLiActivity.listmap_infos.get(i).setShuliang(
						Double.parseDouble(shuliang) + shuliangs + "");
				// 总金额
				DingDanGuanLiActivity.listmap_infos
						.get(i)
						.setTotal_money(
								(Double.parseDouble(shuliang) + shuliangs)
										* Double.parseDouble(gwcShangpin
												.getCaigoujia()) + "");
				// 每个订单的附加费
				double yfjf = Double.parseDouble(DingDanGuanLiActivity.listmap_infos.get(i)
						.getFujiafei_money());
				// The surcharge scales with the quantity added. For example, 2 existing units,
				// shuliang "3", caigoujia 10 and fujiafei 1.5 give quantity "5.0" and total
				// "50.0", and the line and global surcharges each grow by 4.5.
				double xfjf = Double.parseDouble(gwcShangpin.getFujiafei());
				DingDanGuanLiActivity.listmap_infos.get(i).setFujiafei_money(
						Double.parseDouble(shuliang) * xfjf + yfjf + "");

				// 总的附加费
				double yfjfs = Double.parseDouble(DingDanGuanLiActivity.info.getFujiafei());
				DingDanGuanLiActivity.info.setFujiafei(Double.parseDouble(shuliang) * xfjf + yfjfs
						+ "");
				// Only the merge path recalculates and refreshes here, then returns so no second
				// line is created.
				DingDanGuanLiActivity.getJisuan();

				DingDanGuanLiActivity.adapter.notifyDataSetChanged();
				return;
			}
		}
		// New line: the total is caigoujia times shuliang and the surcharge is fujiafei times
		// shuliang; that product overwrites the single-unit surcharge set a few lines below.
		DingDanInfo infosss = new DingDanInfo();
		infosss.setShuliang(shuliang);
		infosss.setXinghao(car_xinghao);
		infosss.setJiage(gwcShangpin.getCaigoujia());
		infosss.setShopname(gwcShangpin.getShangpinname());
		infosss.setShopimg(gwcShangpin.getCanpinpic());
		infosss.setYanse(car_yanse);
		infosss.setShopid(gwcShangpin.getShangpinid() + "");

		infosss.setXianjias(gwcShangpin.getXianjia());
		infosss.setFujiafeishop(gwcShangpin.getFujiafei());
		infosss.setFujiafei_money(gwcShangpin.getFujiafei());
		// 附加费

		Double sl = Double.parseDouble(shuliang);
		Double fj = Double.parseDouble(gwcShangpin.getFujiafei());
		Double cgj = Double.parseDouble(gwcShangpin.getCaigoujia());

		infosss.setTotal_money(cgj * sl + "");
		// 附加费
		double xfjf = Double.parseDouble(gwcShangpin.getFujiafei());
		infosss.setFujiafei_money(Double.parseDouble(shuliang) * xfjf + "");

		// 总的附加费
		double yfjfs = Double.parseDouble(DingDanGuanLiActivity.info
				.getFujiafei());
		DingDanGuanLiActivity.info.setFujiafei(Double.parseDouble(shuliang)
				* xfjf + yfjfs + "");

		// 如果没有找到，就添加新的信息
		DingDanGuanLiActivity.gouwuChe(infosss, this);
	}

	/**
	 * Started once per add. It sleeps 1000 ms on a background thread, then reopens processFlag; if
	 * the sleep is interrupted, the reset is skipped and adds stay blocked.
	 */
	private class TimeThread extends Thread {
		@Override
		public void run() {
			try {
				sleep(1000);
				processFlag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Closes the flag, so further cart taps skip the add until TimeThread reopens it.
	 */
	private synchronized void setProcessFlag() {
		processFlag = false;
	}

	private ImageView imageView;
	/**
	 * True while a cart add is allowed; it starts open.
	 */
	private boolean processFlag = true;
	public static int mainpanduan;
	/** 监听物理按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down calls the group's back(), hides MainActivity.main_tab_group and reports
		// the key as handled; any other key gets the default handling.
		boolean lMonitor = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("wang", "我是商品详情里面的onkeydown");
			 JieDanActivityGroup.JIEDAN_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);
			lMonitor = true;
		} else {
			lMonitor = super.onKeyDown(keyCode, event);
		}
		return lMonitor;
	}
}
