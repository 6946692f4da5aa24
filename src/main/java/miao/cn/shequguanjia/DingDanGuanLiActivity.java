/*
 * Shows one order's details inside the JieDanActivityGroup tab host and lets staff edit, re-price,
 * cancel or settle it. onCreate reads the "button" and "type" intent extras into static fields,
 * and a message to mhandler starts an HTTP load. dingdanXiangqings parses the reply into static
 * DingDanInfo rows shared with SQbaijianAdapter and fills static views. Later edits flow through
 * the static getJisuan, youHui and yinChang, which recompute totals from that shared list. The
 * slide-out grid in the SlidingDrawer dispatches the actions, and the static tijiaoshuaxin flag
 * changes what the back paths do after a successful save.
 */
package miao.cn.shequguanjia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import miao.cn.shequguanjia.DB.Dingdan_db;
import miao.cn.shequguanjia.adapter.ChoutiAdapter;
import miao.cn.shequguanjia.adapter.SQbaijianAdapter;
import miao.cn.shequguanjia.entity.DingDanInfo;
import miao.cn.shequguanjia.group.JieDanActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.http.WangLuos;
import miao.cn.shequguanjia.listviewhuadong.ListViewCompat;
import miao.cn.shequguanjia.listviewhuadong.SlideView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingDanGuanLiActivity extends Activity implements
		View.OnClickListener {
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	private TextView text_title;
	private ImageView leftImg, rightImg;
	/**
	 * Created in dingdanXiangqings each time details load; nothing in this class reads it
	 * afterwards.
	 */
	private static Dingdan_db mydb;
	/**
	 * These views, and the public static views below, are static so the static helpers getJisuan,
	 * youHui, yinChang and gouwuChe can reach them; each new instance overwrites them in initView,
	 * so those helpers always act on the most recently created screen.
	 */
	private static TextView danhaoxq, dindanbeizhuxq, telxq, zhifufangshixq,
			cretdatexq, shouhuorenxq, yuyuesongdaxq, shouhuodizhixq, fapiaoxq,
			shouhuoE;

	/**
	 * The product list; setListViewHeightBasedOnChildren gives it a fixed height equal to all its
	 * rows.
	 */
	public static ListViewCompat baijianxqs;
	private RelativeLayout taitourels;
	/**
	 * danhaoxqs is filled from the "danhaoyijie" extra during parsing; dingDanShoucha comes from
	 * the server and is set to "0" by getBuCha after a successful submit, after which grid item 1
	 * refuses.
	 */
	public static String danhaoxqs, dingDanShoucha;
	public static RelativeLayout ycyouhui, ycshuliang, ycyouhuiquan,
			ycpeisongfei, ycfujiafei, ycshifukuan;
	public static TextView shifuKuans, guanliYouHui, fujiafei, mypeisongfei,
			youhuiquanYhq, jiSuanDeNums, yingfujinesxq;
	/**
	 * Reassigned by dingdanXiangqings, gouwuChe and setListViewHeightBasedOnChildren; the
	 * long-click handler calls notifyDataSetChanged on it.
	 */
	public static SQbaijianAdapter adapter;
	/**
	 * After parsing it refers to the last product row, which also carries the order-level fields;
	 * grid actions and getJisuan read order data from it.
	 */
	public static DingDanInfo info;
	/**
	 * Holds the same list object that SQbaijianAdapter.infos referred to when this class was
	 * initialized, so the clear() calls on SQbaijianAdapter.infos in onClick and getXiuGais also
	 * empty this list while that field still refers to it.
	 */
	public static List<DingDanInfo> listmap_infos = SQbaijianAdapter.infos;
	/**
	 * Order-level strings copied from the detail reply; getJisuan and youHui reuse huoDongLeiXing,
	 * gouMaiMoney, jianMoney and peisongfei on every recalculation.
	 */
	public static String mytype, mybutton, peisongfei, youhuiquans, jianMoney,gouMaiMoney,huoDongLeiXing,meiyouhuijine;
    public static TextView txt_man30,txt_huancha;
	private ImageView saveDingDans;

	/**
	 * Every instance adds itself in initView; no code here removes entries.
	 */
	public static List<Activity> activityList = new LinkedList<Activity>();
	public static SlidingDrawer sd;
	public static RelativeLayout relative;
	private SlideView mLastSlideViewWithStatusOn;
	private static View dingDanGuanliXian;
	private ImageView handlesImgViews;
	/**
	 * Starts at 1; grid item 3 raises it to 2 on its first use, and nothing in this class lowers
	 * it, so one screen instance sends at most one cancellation check.
	 */
	public int qxpanduan = 1;
	private GridView gridviewContents;
	private ChoutiAdapter choutiAdapter;
    /**
     * Copied from dianpu_x and dianpu_y in the detail reply and passed to the map screens by grid
     * items 6 and 8; both stay 0.0 until details arrive.
     */
    private double dianpuX,dianpuY;
    /**
     * youhuijine is the amount youHui computes; it persists across instances and onDestroy returns
     * it to 0.
     */
    public static double youhuijine,benlaijine;
    /**
     * 1 when the screen was opened with button "7", which also hides the drawer; the long-click
     * handler does nothing while it is 1.
     */
    public static int mypdjine=0;
    /**
     * The server's yingfujines value captured at load; grid item 4 subtracts it from the amount
     * now shown to get the difference sent to checkBalance.
     */
    private  double yingfujines;


	/**
	 * 1 for the normal back path; getTijiao's success callback sets 2, and the next back press
	 * through onClick or onKeyDown resets it to 1 and rebuilds JieDanActivity. Being static, it is
	 * shared by all instances.
	 */
	public static int tijiaoshuaxin = 1;

	/**
	 * Resets SQbaijianAdapter.myTijiaodingdan to 0, shows the guide screen when due, then builds
	 * the view.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dingdan_guanli);
		 // getXiuGais submits only while this is 0, and blocks with a toast when it is 1.
		 SQbaijianAdapter.myTijiaodingdan =0;
		getYinDao();
		initView();

	}

    //手势引导页面
	private void getYinDao() {
		// The guide opens only when the "yingdaodialog" preference equals "chouti"; the default
		// "shouyeyindao" and any other value skip it.
		SharedPreferences shouyeyindao=getSharedPreferences("first_wang", Context.MODE_PRIVATE);
		String yingdao=shouyeyindao.getString("yingdaodialog", "shouyeyindao");
		Log.i("wang", "打印手势引导页面"+yingdao);
		if(yingdao.equals("chouti")){
			Intent intent = new Intent();
			intent.setClass(DingDanGuanLiActivity.this,
					YingDaoDialog.class);
			intent.putExtra("path",
					"http://www.shop-service.example/Guanjia/images/caozuotishi/chouti.png");
			intent.putExtra("panduans", "choutihou");
			startActivity(intent);
		}
	}

	@SuppressLint("NewApi")
	private void initView() {
		// Binds every view, wires the drawer and the list listeners, and then triggers the detail
		// download through mhandler.
		relative = (RelativeLayout) findViewById(R.id.wang_relative);
		txt_man30 = (TextView) findViewById(R.id.wang_man30);
		txt_huancha = (TextView) findViewById(R.id.wang_huancha);
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		String titleNames = getIntent().getStringExtra("titleName");
		text_title.setText(titleNames);
		text_title.setTextSize(18);
		rightImg = (ImageView) findViewById(R.id.titlebar_iv_right);
		sd = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		rightImg.setImageResource(R.drawable.pingtais);
		rightImg.setOnClickListener(this);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);
		danhaoxq = (TextView) findViewById(R.id.danhaoxq);
		dindanbeizhuxq = (TextView) findViewById(R.id.dingdanbeizhuxq);
		telxq = (TextView) findViewById(R.id.tel);
		zhifufangshixq = (TextView) findViewById(R.id.zffs);
		cretdatexq = (TextView) findViewById(R.id.xiadandate);
		fujiafei = (TextView) findViewById(R.id.fjfei);
		mypeisongfei = (TextView) findViewById(R.id.mypeisongfei);
		shouhuorenxq = (TextView) findViewById(R.id.shr);
		yuyuesongdaxq = (TextView) findViewById(R.id.songdadate);
		shouhuodizhixq = (TextView) findViewById(R.id.adressxq);
		fapiaoxq = (TextView) findViewById(R.id.fptt);
		yingfujinesxq = (TextView) findViewById(R.id.yinfujine);
		baijianxqs = (ListViewCompat) findViewById(R.id.baijianxq);
		taitourels = (RelativeLayout) findViewById(R.id.taitourel);
		saveDingDans = (ImageView) findViewById(R.id.saveDingDan);
		jiSuanDeNums = (TextView) findViewById(R.id.jisuandeNums);
		ycshuliang = (RelativeLayout) findViewById(R.id.ycshuliang);
		ycyouhui = (RelativeLayout) findViewById(R.id.ycyouhui);
		ycyouhuiquan = (RelativeLayout) findViewById(R.id.ycyouhuiquan);
		ycpeisongfei = (RelativeLayout) findViewById(R.id.ycpeisongfei);
		ycfujiafei = (RelativeLayout) findViewById(R.id.ycfujiafei);
		ycshifukuan = (RelativeLayout) findViewById(R.id.ycshifukuan);

		dingDanGuanliXian = (View) findViewById(R.id.dingdanguanli_xian);
		shifuKuans = (TextView) findViewById(R.id.shifukuans);
		guanliYouHui = (TextView) findViewById(R.id.guanliyouhui);
		youhuiquanYhq = (TextView) findViewById(R.id.youhuiquan_yhq);
		shouhuoE = (TextView) findViewById(R.id.shouhuo_e);
		handlesImgViews = (ImageView) findViewById(R.id.handle);

		gridviewContents = (GridView) findViewById(R.id.gridviewContents);
		choutiAdapter = new ChoutiAdapter(DingDanGuanLiActivity.this);
		// "button" and "type" decide which grid actions and edits are allowed; the values "0",
		// "1", "2", "4", "5", "6" and "7" are tested throughout this class.
		mybutton = getIntent().getStringExtra("button");
		mytype = getIntent().getStringExtra("type");

		gridviewContents.setAdapter(choutiAdapter);
		gridviewContents.setOnItemClickListener(gridViewClick);
		baijianxqs.setOnItemLongClickListener(listViewLongClick);
		activityList.add(this);
		handlesImgViews.setImageResource(R.drawable.dianji1);
		// mypdjine is static, so it is cleared here before being set again for this screen.
		mypdjine=0;
		if (mybutton.equals("7")) {
			sd.setVisibility(View.GONE);
            mypdjine=1;
		}

		// Opening the drawer swaps the handle image and starts a DituDingwei location request; any
		// exception from it is logged and ignored so the drawer still opens.
		sd.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			public void onDrawerOpened() {
				handlesImgViews.setImageResource(R.drawable.dianji2);
				try {
					/********
					 * 定位
					 */
					DituDingwei dingwei = new DituDingwei(
							DingDanGuanLiActivity.this);
					dingwei.initLocation();
				} catch (Exception e) {
					Log.i("wang", "订单详情里面的定位出错");
				}

			}
		});

		sd.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			public void onDrawerClosed() {

				handlesImgViews.setImageResource(R.drawable.dianji1);

			}
		});

		sd.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {

			public void onScrollEnded() {

			}

			public void onScrollStarted() {

			}

		});

		// The worker thread only posts message 86; mhandler was created on the main thread, so the
		// network check and the request start run on the UI thread.
		new Thread() {
			public void run() {
				mhandler.sendEmptyMessage(86);
			};
		}.start();
	}

	/****
	 * 弹出框事件
	 */
	AdapterView.OnItemClickListener gridViewClick = new AdapterView.OnItemClickListener() {
		// Each grid position is one drawer action; most cases close the drawer when they finish,
		// but the branch of case 1 that opens the settlement dialog and case 4 leave it open, and
		// getXiuGais closes it only after checkBalance approves.
		@SuppressWarnings("static-access")
		public void onItemClick(android.widget.AdapterView<?> parent,
				final View view, int position, long id) {
			switch (position) {
			case 0:
				// Refused when button is "6" or type is "0", and when type is "1" with button "4"
				// or "5"; a type other than "1" or "2" that passes the first test changes nothing.
				if (mybutton.equals("6") || mytype.equals("0")) {
					Toast.makeText(DingDanGuanLiActivity.this, "不能修改附加", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (mytype.equals("1")) {
						if (mybutton.equals("4") || mybutton.equals("5")) {
							Toast.makeText(DingDanGuanLiActivity.this,
									"不能修改附加", Toast.LENGTH_SHORT).show();
						} else {
							// Passes the fee currently shown, which getJisuan may already have
							// reformatted, as the starting value.
							JieDanActivityGroup.UpdateFeiJiaFei(fujiafei
									.getText() + "", DingDanGuanLiActivity.this,
									DingDanGuanLiActivity.this);
						}
					} else if (mytype.equals("2")) {
						JieDanActivityGroup.UpdateFeiJiaFei(fujiafei.getText()
								+ "", DingDanGuanLiActivity.this,
								DingDanGuanLiActivity.this);
					}

				}
				sd.close();
				// Reads info, which is set only after the order details have been parsed.
				Log.d("Hao", "我点击了修改附加==正在处理" + info.getDianpuid());
				break;
			case 1:
				// Three layers of refusal: button "4" or "5" with type "1", then type "1" with
				// button "3" or type "2" with button "4", then cash-on-delivery orders or a
				// dingDanShoucha of "0".
				if ((mybutton.equals("4") || mybutton.equals("5"))
						&& mytype.equals("1")) {
					Toast.makeText(DingDanGuanLiActivity.this, "当前订单不符合退差条件",
							Toast.LENGTH_SHORT).show();
					sd.close();
				} else if ((mytype.equals("1") && mybutton.equals("3"))
						|| (mytype.equals("2") && mybutton.equals("4"))) {
                    			
                    		Toast.makeText(DingDanGuanLiActivity.this,
                    			"当前订单不符合退差条件",Toast.LENGTH_SHORT)
                    			.show();
                    		          sd.close();
                    		                }
                   else {
					if (info.getZhifufangshi().equals("货到付款")
							|| dingDanShoucha.equals("0")) {
						Toast.makeText(DingDanGuanLiActivity.this,"当前订单不符合退差条件",Toast.LENGTH_SHORT).show();
						sd.close();

					} else {
						String danhaoChae = getIntent().getStringExtra("danhaoyijie");
						// Only in this branch is the drawer left open; the dialog is given
						// getParent(), the activity hosting this one, as its context.
						JieDanActivityGroup.TixianDialogsJieDan_Zhifu(
								danhaoChae, mybutton, getParent());
					}

				}
				break;
			case 2:

				// ACTION_CALL dials immediately, using the phone number from the parsed order.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ info.getShanghurexian()));
				startActivity(intent);
				sd.close();
				Log.d("Hao", "我点击了商户热线==已处理完毕");
				break;

			case 3:

				if ((mybutton.equals("4") || mybutton.equals("5"))
						&& mytype.equals("1")) {
					Toast.makeText(DingDanGuanLiActivity.this, "不能取消订单", Toast.LENGTH_SHORT)
							.show();
				} else {
					String danhaoxqs = getIntent().getStringExtra("danhaoyijie");
					// First use moves qxpanduan from 1 to 2 and starts getPanduan, so a second tap
					// only shows the toast, whatever the server answered.
					if (qxpanduan == 1) {
						qxpanduan += 1;
						getPanduan(danhaoxqs);
					} else {
						Toast.makeText(DingDanGuanLiActivity.this, "不能多次操作",
								Toast.LENGTH_SHORT).show();
					}

				}
				sd.close();
				break;
			case 4:
				    // The employee id comes from the "first_haoning" preferences; an empty default
				    // is sent when it is absent.
				    SharedPreferences preferencesa = getSharedPreferences("first_haoning", MODE_PRIVATE);
				     String yuandongids = preferencesa.getString("yuangongid", "");
				     String danhaoxqs = getIntent().getStringExtra("danhaoyijie");
				     // The displayed payable amount minus the value loaded from the server; for
				     // example 58.00 on screen after edits against a loaded 50.0 sends 8.0 to
				     // getPanduanXiuGai.
				     double qianmoney=Double.parseDouble(yingfujinesxq.getText().toString());
				     double money=qianmoney-yingfujines;
				     getPanduanXiuGai(yuandongids, danhaoxqs, money,DingDanGuanLiActivity.this);
					Log.i("wang", "修改附加新接口注释着");
				break;
			case 5:
				try {
					// Uses the same permission rules as case 0; when allowed, the search screen
					// replaces this view inside JIEDAN_GROUP and the main tab bar is hidden, and
					// any exception is only printed.
					if (mybutton.equals("6") || mytype.equals("0")) {
						Toast.makeText(DingDanGuanLiActivity.this, "不能增加商品",
								Toast.LENGTH_SHORT).show();
					} else {
						if (mytype.equals("1")) {
							if (mybutton.equals("4") || mybutton.equals("5")) {
								Toast.makeText(DingDanGuanLiActivity.this,
										"不能增加商品", Toast.LENGTH_SHORT).show();
							} else {
								Intent linear03 = new Intent();
								linear03.setClass(DingDanGuanLiActivity.this,
										JieDanAddSearchShangPingActivity.class);
								String titleNames = getIntent().getStringExtra(
										"titleName");
								linear03.putExtra("titleNames", titleNames);
								linear03.putExtra("dianpuid", info.getDianpuid());
								linear03.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								View decorView03 = JieDanActivityGroup.JIEDAN_GROUP
										.getLocalActivityManager()
										.startActivity(
												"JieDanAddSearchShangPingActivity",
												linear03).getDecorView();
								JieDanActivityGroup.JIEDAN_GROUP
										.replaceContentView(decorView03);
								MainActivity.main_tab_group
										.setVisibility(View.GONE);
							}

						} else if (mytype.equals("2")) {
							Intent linear03 = new Intent();
							linear03.setClass(DingDanGuanLiActivity.this,
									JieDanAddSearchShangPingActivity.class);
							String titleNames = getIntent().getStringExtra(
									"titleName");
							linear03.putExtra("titleNames", titleNames);
							linear03.putExtra("dianpuid", info.getDianpuid());
							linear03.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							View decorView03 = JieDanActivityGroup.JIEDAN_GROUP
									.getLocalActivityManager()
									.startActivity(
											"JieDanAddSearchShangPingActivity",
											linear03).getDecorView();
							JieDanActivityGroup.JIEDAN_GROUP
									.replaceContentView(decorView03);
							MainActivity.main_tab_group.setVisibility(View.GONE);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				sd.close();
				Log.d("Hao", "我点击了增加商品==页面处理完为中期");
				break;
			case 6:
				// DituQuhuo receives the shop coordinates, the delivery address and panduan 0.
				Intent intentsonghuo = new Intent(getParent(), DituQuhuo.class);
				Bundle b = new Bundle();
					b.putDouble("dianpuX", dianpuX);
					b.putDouble("dianpuY", dianpuY);
					b.putString("address", info.getShouhuodizhi());
					b.putInt("panduan", 0);
					intentsonghuo.putExtras(b); 
					startActivity(intentsonghuo);
					sd.close();

				break;
			case 7:
				Log.d("Hao", "》》》》》》》》》》》》");
				sd.close();
				break;
			case 8:
				// DituSonghuo receives only the shop coordinates and panduan 1, with no address.
				Intent intentquhuo = new Intent(getParent(), DituSonghuo.class);
				Bundle b1 = new Bundle();
				b1.putDouble("dianpuX", dianpuX);
				b1.putDouble("dianpuY", dianpuY);
				b1.putInt("panduan", 1);
				intentquhuo.putExtras(b1);
				startActivity(intentquhuo);
				sd.close();
				break;
			default:
				break;
			}
		}
	};
	/****
	 * listView长按事件
	 */
	AdapterView.OnItemLongClickListener listViewLongClick = new AdapterView.OnItemLongClickListener() {
		// Long-pressing a product opens the quantity dialog for that row, subject to the same
		// button/type rules as the grid; returning true consumes the event so no click follows.
		@Override

		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			adapter.notifyDataSetChanged();
			// mypdjine is 1 only when the screen was opened with button "7", so such orders never
			// reach the dialog.
			if (mypdjine!=1) {
                mypdjine=0;
				if (mybutton.equals("6") || mytype.equals("0")) {
					Toast.makeText(DingDanGuanLiActivity.this, "不能修改商品数量", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (mytype.equals("1")) {
						if (mybutton.equals("4") || mybutton.equals("5")) {
							Toast.makeText(DingDanGuanLiActivity.this,
									"不能修改商品数量", Toast.LENGTH_SHORT).show();
						} else {
							// The row's xianjias, total_money and shuliang, plus its position, are
							// handed to DianPinNums, which receives this activity as its callback
							// target.
							JieDanActivityGroup.DianPinNums(
									listmap_infos.get(position).getXianjias(),
									listmap_infos.get(position)
											.getTotal_money(), listmap_infos
											.get(position).getShuliang(),
									DingDanGuanLiActivity.this, position);
						}
					} else if (mytype.equals("2")) {
						JieDanActivityGroup.DianPinNums(listmap_infos.get(
								position).getXianjias(), listmap_infos.get(
								position).getTotal_money(), listmap_infos.get(
								position).getShuliang(),
								DingDanGuanLiActivity.this, position);
					}
				}
			}
			Log.d("Hao", "单个商品====缺少现价");
			return true;
		}
	};

	/**
	 * 获取订单详情
	 * 
	 * */
	public void getDingDanXiangQing(String danhao, final Context context) {
		// Posts the order number and hands the reply, with a leading byte-order mark removed, to
		// dingdanXiangqings; a failed request only shows a toast.
		String url = "http://www.shop-service.example/Guanjia/dingdanInfo.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhao);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, String content) {
				dingdanXiangqings(removeBOM(content.toString()), context);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(DingDanGuanLiActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			};
		});

	}

	/**
	 * 解析订单详情
	 * 
	 * */
	@SuppressLint("ResourceAsColor")
	private void dingdanXiangqings(String json, final Context context) {
		// Dispatches on "message": "0" and "1" only log or toast, and "3" carries the order under
		// "dingdanxq". Any missing key or non-numeric amount throws, and the single catch at the
		// end abandons the rest of the screen update.
		try {
			JSONObject jo = new JSONObject(json);
			Log.d("Hao", ",,,,,,,,,,,,,,,,,,,,,,,,," + jo);
			String msg = jo.getString("message");
			if (msg.equals("0")) {
				Log.d("Hao", "详情=参数为空");
			} else if (msg.equals("1")) {
				Log.d("Hao", "详情=加载失败");
                Toast toast = Toast.makeText(this, "加载失败!返回上一页",
                  Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else if (msg.equals("3")) {
                JSONObject jonsObject = jo.optJSONObject("dingdanxq");
                String qxqs=jonsObject.getString("quxiaoquanxian");
                Log.i("wang", "取消权限为"+qxqs);
                String ddbz = jonsObject.getString("dindanbeizhu");
                String shrx = jonsObject.getString("shanghurexian");
                String tels = jonsObject.getString("tel");
                String zhifufs = jonsObject.getString("zhifufangshi");
                String identity = jonsObject.getString("identity");
                String songdadate = jonsObject.getString("cretdate");
                String shouhuorens = jonsObject.getString("shouhuoren");
                String buttonstatu = jonsObject.getString("buttonstatus");
                String yuyuesongda = jonsObject.getString("yuyuesongda");
                String shouhuodizhi = jonsObject.getString("shouhuodizhi");
                String fapiao = jonsObject.getString("fapiao");
                String fujiafeis = jonsObject.getString("fujiafei");
                String sliangs = jonsObject.getString("shuliang");
                // getDouble also accepts numeric strings; a value that cannot be read as a number
                // ends parsing in the catch.
                yingfujines = jonsObject.getDouble("yingfujines");
                String dianpuid = jonsObject.getString("dianpuid");
                String shifukuann = jonsObject.getString("shifukuan");
                String shiFuchengBen = jonsObject.getString("shifuchengben");
                String youhuis = jonsObject.getString("youhui");
                double addressX = jonsObject.getDouble("address_x");
                double addressY = jonsObject.getDouble("address_y");
                dianpuX = jonsObject.getDouble("dianpu_x");
                dianpuY = jonsObject.getDouble("dianpu_y");
                youhuiquans = jonsObject.getString("youhuiquan");
                dingDanShoucha = jonsObject.getString("dingdanshoucha");
                Log.i("wang", "我是订单收差" + dingDanShoucha);
                huoDongLeiXing = jonsObject.getString("huodongleixing");
                gouMaiMoney = jonsObject.getString("goumaimoney");
                jianMoney = jonsObject.getString("jianmoney");
                meiyouhuijine = jonsObject.getString("jine");
                peisongfei = jonsObject.getString("peisongfei");
                danhaoxqs = getIntent().getStringExtra("danhaoyijie");
                mydb = new Dingdan_db(this, "guanjia", null, 1);
				// 取值数组
				JSONArray array = jonsObject.optJSONArray("shoplist");
				// Each shoplist entry becomes a new DingDanInfo appended to the shared list
				// without clearing it first, and info is left pointing at the last entry; if
				// shoplist is empty, info is not replaced here.
				for (int i = 0; i < array.length(); i++) {
					JSONObject bujianjson = array.getJSONObject(i);
					String shuliangs = bujianjson.getString("shuliang");
					String xinghaos = bujianjson.getString("xinghao");
					String jiages = bujianjson.getString("jiage");
					String shopnames = bujianjson.getString("shopname");
					String shopimgs = bujianjson.getString("shopimg");
					String yanses = bujianjson.getString("yanse");
					String shangpinid = bujianjson.getString("shopid");
					String fujiafeiMoney = bujianjson.getString("fujiafei_money");
					Log.i("wang", "附加费money"+fujiafeiMoney);
					String totalMoney =bujianjson.getString("total_money");
					Log.i("wang", "打印toalmoneybbbbbbbbbbb"+totalMoney);
					String xianJia =bujianjson.getString("xianjia");
					info = new DingDanInfo();
					info.setShuliang(shuliangs);
					info.setXinghao(xinghaos);
					info.setJiage(jiages);
					info.setShopname(shopnames);
					info.setShopimg(shopimgs);
					info.setYanse(yanses);
					info.setShopid(shangpinid);
					info.setFujiafei_money(fujiafeiMoney);
					info.setTotal_money(totalMoney);
					info.setFujiafeishop(fujiafeiMoney);
					Log.i("wang", "SSSSSSSFFFFJJJJEEEE数量"+info.getShuliang()+"   "+shuliangs);
					info.setXianjias(xianJia);
					listmap_infos.add(info);
				}
                 // Sums total_money over every row, including rows already in the shared list, and
                 // youHui compares that sum with the promotion threshold.
                 double zong=0;
                for (int i = 0; i < listmap_infos.size(); i++) {
                    zong += Double.parseDouble(listmap_infos.get(i).getTotal_money());
                }
         //计算优惠活动
                youHui(huoDongLeiXing,zong+"",gouMaiMoney,jianMoney);
                // The order-level fields are stored on the last product row, so getJisuan and the
                // grid actions read, for example, the order's fujiafei and tel from that row.
                info.setYonghuid(identity);
                info.setDindanbeizhu(ddbz);
                info.setShanghurexian(shrx);
                info.setTel(tels);
                info.setZhifufangshi(zhifufs);
                info.setCretdate(songdadate);
                info.setShouhuoren(shouhuorens);
                info.setButtonstatus(buttonstatu);
                info.setYuyuesongda(yuyuesongda);
                info.setShouhuodizhi(shouhuodizhi);
                info.setFapiao(fapiao);
                info.setYingfujines(yingfujines);
                Log.i("wang", "打印提货费" + yingfujines);
                info.setDianpuid(dianpuid);
                info.setFujiafei(fujiafeis);
                info.setSliang(sliangs);// 数量
                info.setShifukuan(shifukuann);
                info.setYouhui(youhuis);
                info.setAddress_x(addressX);
                info.setAddress_y(addressY);
                info.setDianpu_x(dianpuX);
                info.setDianpu_y(dianpuY);
                info.setYouhuiquan(youhuiquans);
                info.setDingdanshoucha(dingDanShoucha);
                info.setHuodongleixing(huoDongLeiXing);
                info.setGoumaimoney(gouMaiMoney);
                info.setJianmoney(jianMoney);
                // Only warns; later edits of such orders are blocked by the same test in
                // getXiuGais.
                if (info.getYonghuid().equals("0")&&info.getZhifufangshi().equals("在线支付")) {
                    Toast.makeText(this,
                            "游客在线支付不能提交修改", Toast.LENGTH_SHORT)
                            .show();
                }
                // The server sends "0" for an empty remark, which clears the text and hides the
                // divider.
                if (info.getDindanbeizhu().equals("0")) {
					dindanbeizhuxq.setText("");
					dingDanGuanliXian.setVisibility(View.GONE);
				} else {
					dindanbeizhuxq.setText("备注：" + info.getDindanbeizhu());
					dingDanGuanliXian.setVisibility(View.VISIBLE);
				}
                telxq.setText(info.getTel());
                // Dials the customer and then immediately runs tongjiTongHuaJiLu, which tallies
                // the call log as it stands at that moment.
                telxq.setOnClickListener(new View.OnClickListener() {
				//电话点击事件
				@Override
				public void onClick(View v) {
				  Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ info.getTel()));
				   startActivity(intent);
				   tongjiTongHuaJiLu();
				}
				               });
                // "0" means no invoice, so the header row is hidden.
                if (info.getFapiao().equals("0")) {
                    fapiaoxq.setText("");
                    taitourels.setVisibility(View.GONE);
                } else {
                    fapiaoxq.setText(info.getFapiao());
                    taitourels.setVisibility(View.VISIBLE);
                }
                DecimalFormat df = new DecimalFormat("#####0.00");
                double myshuliang = 0;
                // Quantities are parsed as doubles and formatted with two decimals, for example
                // "2" and "3" show as 5.00.
                for (int i = 0; i < listmap_infos.size(); i++) {
                    myshuliang += Double.parseDouble(listmap_infos.get(i)
        					.getShuliang());// 计算数量
        		}
                jiSuanDeNums.setText(df.format(myshuliang));
                // Shown unformatted here; getJisuan later writes the same value formatted to two
                // decimals.
                guanliYouHui.setText(youhuijine + "");
        		youhuiquanYhq.setText(info.getYouhuiquan());
                fujiafei.setText(fujiafeis + "");
                mypeisongfei.setText(peisongfei);
                shifuKuans.setText(info.getShifukuan());
                Log.i("wang", "优惠金额");
                // 隐藏布局
                yinChang(df.format(myshuliang), youhuijine + "",
        				info.getYouhuiquan(), fujiafeis + "", peisongfei,
                        info.getShifukuan());
                yingfujinesxq.setText(info.getYingfujines() + "");
        		zhifufangshixq.setText(info.getZhifufangshi());
        		cretdatexq.setText(info.getCretdate());

        		shouhuorenxq.setText(info.getShouhuoren());
                yuyuesongdaxq.setText(info.getYuyuesongda());
        		shouhuodizhixq.setText(info.getShouhuodizhi());
                shouhuoE.setText(shiFuchengBen);
                // A new adapter is built over the shared list, and the list height is then fixed
                // so every row is visible.
                adapter = new SQbaijianAdapter(context, listmap_infos, mybutton);
                baijianxqs.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(baijianxqs);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
		}
	}

	/**
	 * Measures each row with an unconstrained spec (0,0), sums the heights and adds a divider
	 * between rows: three 120-pixel rows with a 2-pixel divider give 364 pixels. It also reassigns
	 * the static adapter to the list's current adapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView != null) {
			adapter = (SQbaijianAdapter) listView.getAdapter();
			if (adapter != null) {
				int totalHeight = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					View listItem = adapter.getView(i, null, listView);
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();

				params.height = totalHeight
						+ (listView.getDividerHeight() * (adapter.getCount() - 1));
				listView.setLayoutParams(params);
			}
		}
	}

	/**
	 * Drops a leading U+FEFF so JSONObject can parse the reply; null and empty strings are
	 * returned unchanged.
	 */
	public static final String removeBOM(String data) {
		if (TextUtils.isEmpty(data)) {
			return data;
		}

		if (data.startsWith("\ufeff")) {
			return data.substring(1);
		} else {
			return data;
		}
	}

	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 86, sent by initView's thread, is handled; with no network type
			// reported a toast is shown and nothing loads.
			if (msg.what == 86) {
				String networkType = WangLuos.GetNetworkType(DingDanGuanLiActivity.this);
				if (TextUtils.isEmpty(networkType)) {
					Toast.makeText(DingDanGuanLiActivity.this, "当前没有网络或者流量未开启",
							Toast.LENGTH_LONG).show();
				} else {
					String danhaoxqs = getIntent().getStringExtra("danhaoyijie");
					// The order number from the intent is displayed before the request so it shows
					// even if loading fails.
					danhaoxq.setText(danhaoxqs);
					getDingDanXiangQing(danhaoxqs,
							DingDanGuanLiActivity.this);
				}

			}
		}
	};

	@Override
	public void onClick(View v) {

		// The title-bar back button behaves like the back key, and the right button opens
		// MainActivity and finishes this screen.
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			if (tijiaoshuaxin == 1) {
				// Clears the shared product list before leaving so the next detail screen starts
				// empty.
				SQbaijianAdapter.infos.clear();
				JieDanActivityGroup.JIEDAN_GROUP.back();
				MainActivity.main_tab_group.setVisibility(View.VISIBLE);
			}else if (tijiaoshuaxin == 2) {
				// After a successful save, JieDanActivity is refreshed and started in the group
				// under the id "DingDanGuanLiActivity" with CLEAR_TOP, replacing the group's
				// content.
				tijiaoshuaxin = 1;
				JieDanActivity.jiedanUpdate(DingDanGuanLiActivity.this);
				Intent linear01 = new Intent();
				linear01.setClass(DingDanGuanLiActivity.this, JieDanActivity.class);
				linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View decorView01 = JieDanActivityGroup.JIEDAN_GROUP
						.getLocalActivityManager()
						.startActivity("DingDanGuanLiActivity", linear01)
						.getDecorView();
				JieDanActivityGroup.JIEDAN_GROUP.replaceContentView(decorView01);
				MainActivity.main_tab_group.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.titlebar_iv_right:
			Intent dianpuIntent = new Intent(DingDanGuanLiActivity.this,
					MainActivity.class);
			startActivity(dianpuIntent);
			DingDanGuanLiActivity.this.finish();

			break;
		default:
			break;
		}

	}
	
	/**
	 * Cancels directly with a GET of the order number; on "1" it returns through the group,
	 * refreshes JieDanActivity and shows the tab bar, and on "2" it shows a failure toast.
	 */
	private void getQuxiaoDingdan(String danhaos) {
		Log.i("wang", "danhaossss" + danhaos);
		String url = "http://www.shop-service.example/Guanjia/quxiaoDingdan.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhaos);
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(url, params, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, String content) {
				Log.i("wang", "dayin" + content);
				try {
					JSONObject jo = new JSONObject(content);
					String msg = jo.getString("message");
					if (msg.equals("1")) {
						JieDanActivityGroup.JIEDAN_GROUP.back();
						JieDanActivity.jiedanUpdate(DingDanGuanLiActivity.this);
						MainActivity.main_tab_group.setVisibility(View.VISIBLE);
						Log.i("wang", "取消订单成功,返回到接单页面");
						Toast.makeText(DingDanGuanLiActivity.this, "取消订单成功", Toast.LENGTH_SHORT)
								.show();
					} else if (msg.equals("2")) {
						Log.i("wang", "取消订单失败");
						Toast.makeText(DingDanGuanLiActivity.this, "取消订单失败", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.i("wang", "网络异常");
			};
		});

	}

	/**
	 * Fetches the detail again to read the current quxiaoquanxian and remark before cancelling,
	 * rather than trusting the values loaded earlier.
	 */
	private void getPanduan(final String danhaos) {
		String url = "http://www.shop-service.example/Guanjia/dingdanInfo.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhaos);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content);
					String msg = jo.getString("message");
					if (msg.equals("1")) {

					} else if (msg.equals("3")) {
                        JSONObject dingdanxq = jo.getJSONObject("dingdanxq");
                        String quxiaoquanxians = dingdanxq.getString("quxiaoquanxian");
                        // The value is discarded, but getString still throws when the key is
                        // missing, which ends this handler in the catch.
                        dingdanxq.getString("youhuiquan");
                        String dindanbeizhu = dingdanxq.getString("dindanbeizhu");
						Log.i("wang", "取消权限ss" + quxiaoquanxians);
                        Log.i("wang", "订单详情集合" + dingdanxq);

                                  //订单被申请取消没有权限提示
		                   if ("订单已申请取消".equals(dindanbeizhu)){

		                        Toast.makeText(DingDanGuanLiActivity.this,
						   "订单已申请取消",Toast.LENGTH_SHORT).show();
		                            return;
		                  }

						// "0" asks for a reason in a dialog and sends it to getDingdanshenghe; "1"
						// cancels at once through getQuxiaoDingdan; any other value does nothing.
						if (quxiaoquanxians.equals("0")) {
							   RelativeLayout quxiao_rl = (RelativeLayout) LayoutInflater.from(getParent()).inflate(R.layout.quxiaodingdan_dialog, null);
							   final Dialog dd2_fenleiLines = new Dialog(getParent(),R.style.dialog);
							   dd2_fenleiLines.setContentView(quxiao_rl);
							   dd2_fenleiLines.setCanceledOnTouchOutside(true);
							   dd2_fenleiLines.show();
							   TextView txt_btn=(TextView)quxiao_rl.findViewById(R.id.quxiaodingdan_btn);
							   final EditText edi_yuanyin=(EditText)quxiao_rl.findViewById(R.id.quxiaodingdan_edi);
							   txt_btn.setOnClickListener(new View.OnClickListener() {
                                   public void onClick(View arg0) {
                                       String quxiaoyuanyin = edi_yuanyin.getText().toString();
                                       // An empty reason leaves the dialog open and sends nothing.
                                       if (!TextUtils.isEmpty(quxiaoyuanyin)) {
	                                   dd2_fenleiLines.dismiss();
                                       getDingdanshenghe(danhaos, quxiaoyuanyin);
                                   }}
                              });

						} else if (quxiaoquanxians.equals("1")) {
							String danhaoxqs = getIntent().getStringExtra(
									"danhaoyijie");
							getQuxiaoDingdan(danhaoxqs);
						}
					} else if (msg.equals("0")) {
						Log.i("wang", "参数为空");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.i("wang", "网络异常");
			};
		});

	}

	/**
	 * 取消订单审核
	 * 
	 * */

	private void getDingdanshenghe(String danhaos, String quxiaoyuanyin) {
		// Submits the order number and reason; on "1" it leaves the screen the same way a
		// successful direct cancel does, and the other codes are only logged.
		Log.i("wang", "abcdefg,quxiaoyuanyin" + quxiaoyuanyin);
		String url = "http://www.shop-service.example/Guanjia/quxiaoShenhe.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhaos);
		params.put("quxiaoyuanyin", quxiaoyuanyin);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, String content) {
				try {
                    JSONObject jo = new JSONObject(content);
                    String msg = jo.getString("message");
					if (msg.equals("1")) {
						JieDanActivityGroup.JIEDAN_GROUP.back();
						JieDanActivity.jiedanUpdate(DingDanGuanLiActivity.this);
						MainActivity.main_tab_group.setVisibility(View.VISIBLE);
                        Log.i("wang", "取消订单审核成功");
					} else if (msg.equals("2")) {
						Log.i("wang", "取消订单审核失败");
					} else if (msg.equals("3")) {
						Log.i("wang", "参数为空");
                    }

        		} catch (JSONException e) {

					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Log.i("wang", "网络异常");
			};
		});

	}

	

	// 提交修改后的订单
	public static void getTijiao(String danhao, final Context context) {
		// Reads the discount, fee and amount from the on-screen text, so getJisuan must have
		// formatted them first; the list is serialized as parallel comma-joined strings.
		String youhuic4=guanliYouHui.getText()+"";
		String fujiafeic4=fujiafei.getText()+"";
		String shifujinec4=shifuKuans.getText()+"";
		double youhuiqianc4 = 0;
		String spshuliangc4 = "", shopidc4 = "", yansec4 = "", xinghaoc4 = "";
		// The last row gets no trailing comma; empty yanse or xinghao become "0" so positions stay
		// aligned, for example rows with yanse "A" and "" give "A,0".
		for (int i = 0; i < listmap_infos.size(); i++) {
				youhuiqianc4 += Double.parseDouble(listmap_infos
						.get(i).getTotal_money());
			if (i == listmap_infos.size() - 1) {
				spshuliangc4 += listmap_infos.get(i).getShuliang();
				shopidc4 += listmap_infos.get(i).getShopid();
				if (listmap_infos.get(i).getYanse().equals("")) {
					yansec4 += "0";
				} else {
					yansec4 += listmap_infos.get(i).getYanse();
				}
				if (listmap_infos.get(i).getXinghao().equals("")) {
					xinghaoc4 += "0";
				} else {
					xinghaoc4 += listmap_infos.get(i).getXinghao();
				}
			} else {
				shopidc4 += listmap_infos.get(i).getShopid() + ",";
				spshuliangc4 += listmap_infos.get(i).getShuliang() + ",";
				if (listmap_infos.get(i).getYanse().equals("")) {
					yansec4 += "0,";
				} else {
					yansec4 += listmap_infos.get(i).getYanse() + ",";
				}
				if (listmap_infos.get(i).getXinghao().equals("")) {
					xinghaoc4 += "0,";
				} else {
					xinghaoc4 += listmap_infos.get(i).getXinghao() + ",";
				}
			}

		}
		// yingfujine is the list sum minus the displayed discount: a 65.0 sum with 10.00 off sends
		// 55.0. An empty list sends empty strings and 0.0.
		double youhuihouc4=youhuiqianc4-Double.parseDouble(youhuic4);
		Log.i("wang", "shop   " + shopidc4);
		Log.i("wang", "xinghao   " + xinghaoc4);
		Log.i("wang", "yanse   " + yansec4);
		Log.i("wang", "shuliang   " + spshuliangc4);
		Log.i("wang", "danhao   " + danhao);
		Log.i("wang", "shifukuan   " + shifujinec4);
		Log.i("wang", "fudongfei   " + fujiafeic4);
		Log.i("wang", "jine   " + youhuiqianc4);
		Log.i("wang", "yingfujine   " + youhuihouc4);
		Log.i("wang", "youhui   " + youhuic4);
		String url = "http://www.shop-service.example/Guanjia/saveDingdan.action";
		RequestParams params = new RequestParams();
		params.put("youhui", youhuic4);
		params.put("yingfujine", youhuihouc4+"");
		params.put("jine", youhuiqianc4+"");
		params.put("fudongfei", fujiafeic4);
		params.put("shifukuan", shifujinec4);
		params.put("danhao", danhao);
		params.put("shuliang", spshuliangc4);
		params.put("yanse", yansec4);
		params.put("xinghao", xinghaoc4);
		params.put("shangpinid", shopidc4);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				Log.i("wang", "提交修改接口" + content);
				try {
					JSONObject jo = new JSONObject(content.toString());
					String message = jo.getString("message");

					if (message.equals("0")) {
						Toast.makeText(context, "订单失败",
								Toast.LENGTH_SHORT).show();
					} else if (message.equals("1")) {
						Toast.makeText(context, "提交修改成功",
								Toast.LENGTH_SHORT).show();
						// Switches the next back press to the refresh path; getXiuGais has usually
						// left this screen by the time this runs, so the change affects whichever
						// instance handles back next.
						tijiaoshuaxin = 2;
						Log.i("wang", "我是提交修改成功");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}
	

	/**
	 * Submits the chae amount for the order; on "1" dingDanShoucha becomes "0", so grid item 1
	 * refuses any further submission for this order.
	 */
	public static void getBuCha(String danhao, final String yuangongids,
			final String chae, final Context context) {
		String url = "http://www.shop-service.example/Guanjia/chae.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhao);
		params.put("yuangongid", yuangongids);
		params.put("chae", chae);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, String content) {
				Log.i("wang", "补差接口" + content);
				try {
					JSONObject jo = new JSONObject(content.toString());
					Log.d("Hao", "success=" + jo.toString());
					String msg = jo.getString("message");
					if (msg.equals("1")) {
						Log.d("Hao", "success=" + chae);
						dingDanShoucha = "0";
						Toast.makeText(context, "差额提交成功",
								Toast.LENGTH_SHORT).show();

					} else if (msg.equals("2")) {


							Toast.makeText(context, "差额提交失败",
									Toast.LENGTH_SHORT).show();
						

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * Shows or hides the promotion banner and sets youhuijine; the meiyouhuijine parameter carries
	 * the caller's list sum and shadows the static field of that name.
	 */
	public static void youHui(String huoDongLeiXing, String meiyouhuijine,
                              String gouMaiMoney, String jianMoney) {
        DecimalFormat df = new DecimalFormat("#####0.00");
        // With huoDongLeiXing "0" the banner is hidden and youhuijine keeps whatever value it
        // already had.
        if (huoDongLeiXing.equals("0")) {
            relative.setVisibility(View.GONE);
        } else {
            txt_man30.setText("满减：满" + gouMaiMoney + "减" + jianMoney);
            Log.i("wang", meiyouhuijine + "SSSSSSSSSSSSSSSSSSSSSS");
            benlaijine = Double.parseDouble(meiyouhuijine);
            double goujine = Double.parseDouble(gouMaiMoney);
            Log.i("wang", gouMaiMoney + "DDDDDDDDDDDDDD" + jianMoney);
            if (benlaijine >= goujine) {
                double jianjine = Double.parseDouble(jianMoney);
                // The discount applies once per full threshold: with goumai 30, jian 5 and a sum
                // of 65, (int)(65/30)=2 gives 10.0; with a sum of 20, youhuijine is 0 and the
                // shortfall 10.00 is shown.
                youhuijine = (int) (benlaijine / goujine) * jianjine;
                txt_huancha.setText("优惠:" + df.format(youhuijine) + "元");
            } else {
                youhuijine = 0;
                double chajine = goujine - benlaijine;
                txt_huancha.setText("还差:" + df.format(chajine) + "元");
            }
            relative.setVisibility(View.VISIBLE);
            Log.i("wang", "AAABBBCCCvisibility" + relative.getVisibility());
            Log.i("wang", "AAABBBCCCvisibility" + relative.getVisibility());

        }
    }

	/*************
	 * 
	 * 改单项添加
	 * 
	 * */

	public static void gouwuChe(DingDanInfo infosss, Context context) {
		// Appends a product from the add-goods flow, rebuilds the adapter and list height, and
		// recalculates every total.
		listmap_infos.add(infosss);
		for (int i = 0; i < listmap_infos.size(); i++) {
			Log.i("wang", "DDDBBBCCC" + listmap_infos.get(i).getXianjias());
		}
		adapter = new SQbaijianAdapter(context, listmap_infos, mybutton);
		baijianxqs.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(baijianxqs);
		getJisuan();
	}

	/**
	 * Recomputes all totals from the shared list and the order fields and writes them back to the
	 * static views; it runs after every list change.
	 */
	public static void getJisuan() {
		DecimalFormat df = new DecimalFormat("#####0.00");
		// Cleared on each recalculation, so getXiuGais can submit again after a row is added back.
		SQbaijianAdapter.myTijiaodingdan=0;
		double zong = 0;
		for (int i = 0; i < listmap_infos.size(); i++) {
            zong += Double.parseDouble(listmap_infos.get(i).getTotal_money());
			
		}
        // 判断优惠活动
        youHui(huoDongLeiXing, zong+"", gouMaiMoney, jianMoney);
		double myshuliang = 0;
		for (int i = 0; i < listmap_infos.size(); i++) {
			myshuliang += Double.parseDouble(listmap_infos.get(i)
					.getShuliang());// 计算数量
		}
		jiSuanDeNums.setText(df.format(myshuliang) + "");// 改变适应改变数量
		guanliYouHui.setText(df.format(youhuijine)); // 改变优惠金额
		// The fee comes from info, so info must already hold the parsed order; a non-numeric fee
		// throws NumberFormatException, and nothing here catches it.
		double fujiafeis = Double.parseDouble((info.getFujiafei()));
		fujiafei.setText(df.format(fujiafeis) + "");// 改变附加费
		// Amount paid includes peisongfei while the payable amount does not: sum 65, discount 10,
		// fee 3 and delivery 5 give 63.00 and 58.00.
		shifuKuans.setText(df.format(
				zong - youhuijine + fujiafeis
						+ Double.parseDouble(peisongfei))+ "");
		yingfujinesxq
				.setText(df.format(zong - youhuijine + fujiafeis)+"");
		String sfks = df.format(
				zong - youhuijine + fujiafeis
						+ Double.parseDouble(peisongfei))+"";
		yinChang(df.format(myshuliang) + "", df.format(youhuijine),
				youhuiquanYhq.getText()+"", df.format(fujiafeis) + "",
						mypeisongfei.getText()+"", sfks);
	}

   /**
    * Hides each summary row whose value formats to "0.00", so a value such as 0.004 also hides its
    * row; every argument must parse as a number.
    */
   public static void yinChang(String shuliang, String youhui,
                                String youhuiquan, String fujiafei,
								String peisongfei, String shifukuan) {
		 Log.i("wang", "优惠金额ssssassssss");
		DecimalFormat df = new DecimalFormat("#####0.00");
        Log.i("wang", "优惠金额ssssa" + youhui);
		String shuliangs = df.format(Double.parseDouble(shuliang));
		String youhuis = df.format(Double.parseDouble(youhui));
		String youhuiquans = df.format(Double.parseDouble(youhuiquan));
		String fujiafeis = df.format(Double.parseDouble(fujiafei));
		String peisongfeis = df.format(Double.parseDouble(peisongfei));
		String shifukuans = df.format(Double.parseDouble(shifukuan));

		if (youhuis.equals("0.00")) {
			ycyouhui.setVisibility(View.GONE);
		} else {
			ycyouhui.setVisibility(View.VISIBLE);
		}
		if (shuliangs.equals("0.00")) {
			ycshuliang.setVisibility(View.GONE);
		} else {
			ycshuliang.setVisibility(View.VISIBLE);
		}
		if (youhuiquans.equals("0.00")) {
			ycyouhuiquan.setVisibility(View.GONE);
		} else {
			ycyouhuiquan.setVisibility(View.VISIBLE);
		}
		if (fujiafeis.equals("0.00")) {
			ycfujiafei.setVisibility(View.GONE);
		} else {
			ycfujiafei.setVisibility(View.VISIBLE);
		}
		if (peisongfeis.equals("0.00")) {
			ycpeisongfei.setVisibility(View.GONE);
		} else {
			ycpeisongfei.setVisibility(View.VISIBLE);
		}
		if (shifukuans.equals("0.00")) {
			ycshifukuan.setVisibility(View.GONE);
		} else {
			ycshifukuan.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Returns the static discount to 0 so a later screen does not start from this order's
		// value.
		youhuijine=0;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("wang", "我是订单详情里面的onkeydown");
		// Set on every key press, before the key code is checked.
		JieDanXiangQingActivity.mainpanduan = 2;
		boolean handled = true;
		// Back on ACTION_DOWN follows the same two paths as the title-bar back button, depending
		// on tijiaoshuaxin; every other key goes to the default handling, and the result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN&&tijiaoshuaxin == 1) {
			JieDanActivityGroup.JIEDAN_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.VISIBLE);
          	}else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN&&tijiaoshuaxin == 2) {
            		Log.i("wang", "提交刷新为2");
		tijiaoshuaxin = 1;
                	JieDanActivity.jiedanUpdate(DingDanGuanLiActivity.this);
      		Intent linear01 = new Intent();
                	linear01.setClass(DingDanGuanLiActivity.this, JieDanActivity.class);
                	linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                   View decorView01 = JieDanActivityGroup.JIEDAN_GROUP.getLocalActivityManager()
                   	.startActivity("DingDanGuanLiActivity", linear01).getDecorView();
                  JieDanActivityGroup.JIEDAN_GROUP.replaceContentView(decorView01);
                  MainActivity.main_tab_group.setVisibility(View.VISIBLE); } else {
                	handled = super.onKeyDown(keyCode, event); }
	return handled;
	}
	

	//统计通话记录
	public void tongjiTongHuaJiLu(){  
	    // Queries the whole call log newest first and sums durations by type; startManagingCursor
	    // ties the cursor's lifetime to this activity.
	    ContentResolver cr = getContentResolver();
	 
	    // 通话记录的Uri， 也就是content://call_log/calls
	    Uri uri = CallLog.Calls.CONTENT_URI; 
	 
	    // 查询的字段
	    String[] projection = {
	            CallLog.Calls.DURATION, 
	            CallLog.Calls.TYPE,
	            CallLog.Calls.DATE
	            };
	 
	    // 按照时间逆序排列，最近打的电话排在最前面
	    String sortOrder = CallLog.Calls.DATE + " DESC"; 
	 
	    Cursor cur = cr.query(uri, projection, null, null, sortOrder);
	 
	    startManagingCursor(cur);
	     int nums=0;
	     long jietingShichang=0;
	     long bodaShichang=0;
	    boolean hasRecord = cur.moveToFirst();
	    // Every record raises nums, missed calls and other types included, but only incoming and
	    // outgoing durations are added: records of 60 s incoming, 30 s outgoing and one missed
	    // give 3 calls and 90 seconds.
	    while(hasRecord){
	        // 通话类型
	        int callType = cur.getInt(cur.getColumnIndex(CallLog.Calls.TYPE));
	//  通话时长，单位秒
	        long callDuration = cur.getLong(cur.getColumnIndex(CallLog.Calls.DURATION));
	        
	       
	        
	        switch (callType) {
	        case CallLog.Calls.INCOMING_TYPE:
	        	jietingShichang+=callDuration;
	            // 接听
	            break;
	        case CallLog.Calls.OUTGOING_TYPE:
	        	bodaShichang+=callDuration;
	        	 // 拨打
	            break;
	        case CallLog.Calls.MISSED_TYPE:
	           // 未接
	            break;
	 
	        default:
	            break;
	        
	        }
	        
	        nums++;
	        
	        hasRecord = cur.moveToNext();
	    }
	    
	    // The toast shows the call count, the combined duration and the incoming and outgoing
	    // parts.
	    Toast.makeText(DingDanGuanLiActivity.this,
	            "共计 "
	                    + nums
	                    + "次通话"
	                    + " . "                    
	                    + "总通话时长 "
	                    + (jietingShichang+bodaShichang)
	                    + "秒. " 
	                    + "其中接听 "
	                    + jietingShichang
	                    + " 秒," 
	                    + " 拔打 "
	                    + bodaShichang
	                    + " 秒.", Toast.LENGTH_LONG).show();
	                     
	}
	
	/***
	 * 是否可以修改
	 * yuangongid
	 * danhao
	 * money

*/public void getPanduanXiuGai(String yuangongid, String danhao,final double money,final Context context) {
	// Asks checkBalance whether the balance covers money for this employee and order; "0" refuses
	// with a toast, and "1" continues to getXiuGais.
	String url = "http://www.shop-service.example/Guanjia/checkBalance.action";
	Log.i("wang", "打印员工id,单号，所差钱数"+yuangongid+danhao+money);
	RequestParams params = new RequestParams();
	params.put("yuangong.id", yuangongid);
	params.put("danhao", danhao);
	params.put("money", money+"");
	AsyncHttpClient client = new AsyncHttpClient();
	client.post(url, params, new AsyncHttpResponseHandler() {
		public void onSuccess(int statusCode, String content) {
			Log.i("wang", "判断是否可修改保存订单" + content);
			try {
				JSONObject jo = new JSONObject(content.toString());
				String msg = jo.getString("message");
				if (msg.equals("0")) {
					Log.i("wang", "余额不足不可以修改订单");
					Toast toast=Toast.makeText(context, "余额不足不可以修改订单",
							Toast.LENGTH_SHORT);
		             toast.show();
					Log.i("wang", "余额不足不可以修改订单");
				} else if (msg.equals("1")) {
					Log.i("wang", "可以修改订单");
					getXiuGais();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			
			    // A failed request shows a long toast centered on the screen, and nothing is
			    // saved.
			    Toast toast=Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
			    toast.show();
			};
	});
}

/**
 * Applies the same edit rules as the grid before saving; getTijiao serializes the shared list
 * synchronously before clear() empties it, so the save must stay before the clear.
 */
public void getXiuGais() {
if (info.getYonghuid().equals("0")&&info.getZhifufangshi().equals("在线支付")) {
    Toast.makeText(this,
            "不能提交修改", Toast.LENGTH_SHORT)
            .show();
} else {
    if (mybutton.equals("6") || mytype.equals("0")) {
        Toast.makeText(this,
                "不能提交修改", Toast.LENGTH_SHORT).show();
    } else if (mytype.equals("1")) {
        if (mybutton.equals("4") || mybutton.equals("5")) {
            Toast.makeText(this,
                    "不能提交修改", Toast.LENGTH_SHORT).show();
        } else {
            String danhaoxqs = getIntent().getStringExtra("danhaoyijie");
            // 0 submits and leaves at once without waiting for the reply; getParent() is passed so
            // the result toast still has a context after this screen is left.
            if (SQbaijianAdapter.myTijiaodingdan==0) {
            	Log.i("wang", "返回上一页面");
                getTijiao(danhaoxqs, this.getParent());
                SQbaijianAdapter.infos.clear();
                JieDanActivityGroup.JIEDAN_GROUP.back();
                MainActivity.main_tab_group
                        .setVisibility(View.VISIBLE);
            } else if (SQbaijianAdapter.myTijiaodingdan==1) {
                // When the adapter reports 1, the paid amount is shown as "0.0" and nothing is
                // submitted.
                shifuKuans.setText("0.0");
                Toast.makeText(this,
                        "没有商品不能提交", Toast.LENGTH_LONG).show();
            }
            System.out.println(0);

        }
    } else if (mytype.equals("2")) {
        String danhaoxqs = getIntent().getStringExtra("danhaoyijie");
        if (SQbaijianAdapter.myTijiaodingdan==0) {
        	Log.i("wang", "我是提交修改");
            getTijiao(danhaoxqs, this.getParent());
            SQbaijianAdapter.infos.clear();
            JieDanActivityGroup.JIEDAN_GROUP.back();
            MainActivity.main_tab_group
                    .setVisibility(View.VISIBLE);
        } else if (SQbaijianAdapter.myTijiaodingdan==1) {
            shifuKuans.setText("0.0");
            Toast.makeText(this,
                    "没有商品不能提交", Toast.LENGTH_LONG).show();
        }

        System.out.println(0);

    }

}

// Reached only after checkBalance answered "1", so this is where grid item 4 closes the drawer.
sd.close();
}

 
	
}
