/*
 * Runs the product edit page. On open, it fetches one product's details by the "shangpinid" intent
 * extra and fills the form from the JSON response. A static progress bar stays visible until
 * mhandler hides it. The fetched record is kept in the static ups, and the save button later reads
 * its id. Saving reads the form and maps the tag and shelf-status labels back to codes. It checks
 * that the current price is not below the purchase price, then posts the update and returns to the
 * previous page. The tag and shelf-status rows open MyActivityGroup dialogs. Back navigation goes
 * through MyActivityGroup.MY_GROUP.
 */
package miao.cn.shequguanjia.geren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.adapter.YiJieDindanAdapter;
import miao.cn.shequguanjia.entity.UpdateSpEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.utils.EDbaoliuliangwei;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShangPingUpdateActivity extends Activity {
	public static TextView text_title;
	public static ImageView leftImg;
	private LinearLayout updateShangjia;
	private LinearLayout biaoqianLins;
	private LinearLayout fuJias;
	public static TextView shangjias;
	public static TextView xinPs;
	public static TextView gouwudaiss;
	public static TextView guIds;
	private static ImageView imgUp;
	private static TextView nameUp;
	private static EditText yuanjiaUp;
	private static EditText xianjiaUp;
	private static EditText caigoujiaUp;
	/**
	 * Set only when the detail response carries message "2". Saving reads ups.getId(), so the save
	 * path depends on that load having finished.
	 */
	public static UpdateSpEntity ups;

	private static EditText paixuUp;
	private static ImageView updateSaves;
	private static ProgressBar proUpdates;

	/**
	 * A static Handler created on the class-loading thread. Its only job is to hide proUpdates
	 * when message 291 arrives, and that message is sent at the end of a successful detail fill.
	 */
	private static Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 291:
				proUpdates.setVisibility(View.GONE);
				break;
			}
		};
	};

	View.OnClickListener shangJiaOnclicks = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.updateShangjia:
				// 设置商品“上架”或“下架”
				MyActivityGroup
						.dialogShangJia(v, ShangPingUpdateActivity.this);
				break;
			case R.id.biaoqianLin:
				MyActivityGroup.dialogXinPins(v, ShangPingUpdateActivity.this);
				break;
			case R.id.fujias:
				MyActivityGroup.FuJias();
				break;
			// Save: all values are read as trimmed text from the form, including the fee name and
			// amount, the shelf label and the tag label.
			case R.id.updateSave:
				String yuanjias = yuanjiaUp.getText().toString().trim();
				String xianjias = xianjiaUp.getText().toString().trim();
				String caigoujias = caigoujiaUp.getText().toString().trim();
				String moneyss = guIds.getText().toString().trim();
				String namefei = gouwudaiss.getText().toString().trim();
				String zhuangtais = shangjias.getText().toString().trim();
				String dialleipaixus = paixuUp.getText().toString().trim();
				String biaoqians = xinPs.getText().toString().trim();
				// Tag labels become codes: 推荐 "2", 新品 "3", 热销 "4". Any other text, for example an
				// empty label, is sent unchanged. This mirrors the code-to-label mapping in
				// getShangpingUpdate.
				if (biaoqians.equals("推荐")) {
					biaoqians = "2";
				} else if (biaoqians.equals("新品")) {
					biaoqians = "3";
				} else if (biaoqians.equals("热销")) {
					biaoqians = "4";
				}
				String shangjiaZhuangtai = "1";
				String xiajiaZhuangtai = "0";
				// Both current and purchase price must be non-empty. Original price and sort order
				// are not checked and may be sent empty.
				if (TextUtils.isEmpty(xianjias) || TextUtils.isEmpty(caigoujias)) {
					Toast.makeText(ShangPingUpdateActivity.this, "现价和采购价不能为空",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// 判断采购价不能大于现价
				double dxianjias = Double.parseDouble(xianjias);

				double dcaigoujias = Double.parseDouble(caigoujias);
				// Saving is allowed when the current price is at least the purchase price. For
				// example, current 12 with purchase 10 passes, 10 with 10 passes, and 10 with 12
				// shows the "采购价格不能大于现价" toast and stays on the page.
				if (dxianjias > dcaigoujias || dxianjias == dcaigoujias) {
					// The shelf label picks the status code: 上架 sends "1" and 下架 sends "0". With
					// any other label, no request is sent. In every passing case the group goes
					// back right after getUpdate starts, without waiting for the asynchronous
					// response.
					if (zhuangtais.equals("上架")) {
						getUpdate(ups.getId(), yuanjias, xianjias, caigoujias,
								moneyss, namefei, shangjiaZhuangtai, dialleipaixus,
								biaoqians, ShangPingUpdateActivity.this);
						Log.i("zhangsan", shangjiaZhuangtai + "");
						Log.i("zhangsan", "这是上架商品");
					} else if (zhuangtais.equals("下架")) {
						getUpdate(ups.getId(), yuanjias, xianjias, caigoujias,
								moneyss, namefei, xiajiaZhuangtai, dialleipaixus,
								biaoqians, ShangPingUpdateActivity.this);
						Log.i("zhangsan", shangjiaZhuangtai + "");
						Log.i("zhangsan", "这是下架商品");
					}
					// 退回上一个页面
					MyActivityGroup.MY_GROUP.back();
				} else {
					Toast.makeText(ShangPingUpdateActivity.this, "采购价格不能大于现价",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = LayoutInflater.from(this).inflate(R.layout.shangpingupdate,
				null);
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		setContentView(v);
		initView();
	}

	/**
	 * Binds the views and listeners, and shows the progress bar. The detail request is started
	 * last, so every view the response fills is already bound.
	 */
	private void initView() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		updateShangjia = (LinearLayout) findViewById(R.id.updateShangjia);
		updateShangjia.setOnClickListener(shangJiaOnclicks);

		shangjias = (TextView) findViewById(R.id.shangjias);
		xinPs = (TextView) findViewById(R.id.xinps);
		updateSaves = (ImageView) findViewById(R.id.updateSave);
		updateSaves.setOnClickListener(shangJiaOnclicks);
		String searchName = getIntent().getStringExtra("shnameSearch");
		// The title is the "shnameSearch" intent extra as given. If the extra is missing, setText
		// receives null.
		text_title.setText(searchName);
		text_title.setTextSize(18);
		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		proUpdates = (ProgressBar) findViewById(R.id.progressUpdate);
		proUpdates.setVisibility(View.VISIBLE);

		leftImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("zhangsan", "abababababa");
				MyActivityGroup.MY_GROUP.back();
			}
		});
		biaoqianLins = (LinearLayout) findViewById(R.id.biaoqianLin);
		biaoqianLins.setOnClickListener(shangJiaOnclicks);
		fuJias = (LinearLayout) findViewById(R.id.fujias);
		fuJias.setOnClickListener(shangJiaOnclicks);

		gouwudaiss = (TextView) findViewById(R.id.gouwudais);
		guIds = (TextView) findViewById(R.id.guId);

		imgUp = (ImageView) findViewById(R.id.img_up);
		nameUp = (TextView) findViewById(R.id.name_up);

		yuanjiaUp = (EditText) findViewById(R.id.yuanjia_up);
		xianjiaUp = (EditText) findViewById(R.id.xianjia_up);
		caigoujiaUp = (EditText) findViewById(R.id.caigoujia_up);
		paixuUp = (EditText) findViewById(R.id.paixu_up);
		// baoliutwo is applied to the three price fields and the sort field, the reverse of the
		// add page, where the sort field is left out.
		EDbaoliuliangwei.baoliutwo(yuanjiaUp);
		EDbaoliuliangwei.baoliutwo(xianjiaUp);
		EDbaoliuliangwei.baoliutwo(caigoujiaUp);
		EDbaoliuliangwei.baoliutwo(paixuUp);
		// 获取传过来的商品id
		String shangpinid = getIntent().getStringExtra("shangpinid");
		// The product id comes from the "shangpinid" intent extra, and the form fills in
		// asynchronously when the response arrives.
		getShangpingUpdate(shangpinid, ShangPingUpdateActivity.this);

	}

	/**
	 * 商品管理的修改接口
	 * 
	 * @param shopid
	 *            （商品id）
	 */
	public void getShangpingUpdate(String shopid, final Context context) {
		Log.i("zhangsan", "打印商品id" + shopid);
		// The id is appended to the query string as raw text, without encoding. The request body
		// is an empty RequestParams.
		String url = "http://www.guanjia.example/Guanjia/enterShangpin.action?shop.id=" + shopid;
		RequestParams params = new RequestParams();
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.i("zhangsan", "打印商品修改详情" + content);
				JSONObject jsons;
				try {
					jsons = new JSONObject(content.toString());
					String msgs = jsons.getString("message");
					// The "message" field decides the outcome: "0" is only logged, "1" shows a
					// centred 无此商品信息 toast, and "2" fills the form. In the first two cases the
					// progress bar stays visible.
					if (msgs.equals("0")) {
						Log.d("Lihua", "修改参数为空");
					} else if (msgs.equals("1")) {
						Log.d("Lihua", "修改[无此商品信息]");
						Toast toast = Toast.makeText(context, "无此商品信息",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

					} else if (msgs.equals("2")) {
						Log.d("Lihua", "成功进入修改" + jsons);

						// Every field is read with getString, so a single missing key throws
						// JSONException. The catch block then prints it, leaving the form partly
						// filled and the progress bar shown.
						JSONObject spUpdate = jsons.getJSONObject("shop");
						String id_up = spUpdate.getString("id");
						String shangpinname_up = spUpdate
								.getString("shangpinname");
						String canpinpic_up = spUpdate.getString("canpinpic");
						String fujiafeiyong_money_up = spUpdate
								.getString("fujiafeiyong_money");

						String yuanjia_up = spUpdate.getString("yuanjia");
						String fujiafeiyong_name_up = spUpdate
								.getString("fujiafeiyong_name");
						String zhuangtai_up = spUpdate.getString("zhuangtai");
						String dianleipaixu_up = spUpdate
								.getString("dianleipaixu");
						String caigoujia_up = spUpdate.getString("caigoujia");
						String xianjia_up = spUpdate.getString("xianjia");
						String biaoqian_up = spUpdate.getString("biaoqian");
						ups = new UpdateSpEntity();
						ups.setId(id_up);
						ups.setShangpinname(shangpinname_up);
						ups.setCanpinpic(canpinpic_up);
						ups.setFujiafeiyong_money(fujiafeiyong_money_up);
						ups.setYuanjia(yuanjia_up);
						ups.setFujiafeiyong_name(fujiafeiyong_name_up);
						ups.setZhuangtai(zhuangtai_up);
						ups.setDianleipaixu(dianleipaixu_up);
						ups.setCaigoujia(caigoujia_up);
						ups.setBiaoqian(biaoqian_up);
						ups.setXianjia(xianjia_up);
						// 商品图片类型
						YiJieDindanAdapter.imageLoader.displayImage(
								ups.getCanpinpic(), imgUp);
						// 商品名称
						nameUp.setText(ups.getShangpinname());
						// 原价
						yuanjiaUp.setText(ups.getYuanjia());
						// 现价
						xianjiaUp.setText(ups.getXianjia());
						// 采购价
						caigoujiaUp.setText(ups.getCaigoujia());
						// 排序
						paixuUp.setText(ups.getDianleipaixu());
						// 附加费用
						if (ups.getFujiafeiyong_money().equals("0")) {
							// These early "0" assignments are overwritten by the unconditional
							// setText calls on the fee name and amount just below.
							guIds.setText("0");
						} else if (ups.getFujiafeiyong_name().equals("0")) {
							gouwudaiss.setText("0");
						}
						// 商品上下架
						if (ups.getZhuangtai().equals("0")) {
							// Status code "0" shows 下架 and "1" shows 上架. Any other code leaves the
							// label as the layout set it. Save later maps this label back to a
							// code.
							shangjias.setText("下架");
						} else if (ups.getZhuangtai().equals("1")) {
							shangjias.setText("上架");
						}
						// 商品标签
						if (ups.getBiaoqian().equals("2")) {
							xinPs.setText("推荐");
						} else if (ups.getBiaoqian().equals("3")) {
							xinPs.setText("新品");
						} else if (ups.getBiaoqian().equals("4")) {
							xinPs.setText("热销");
						}
						gouwudaiss.setText(ups.getFujiafeiyong_name());
						guIds.setText(ups.getFujiafeiyong_money());
						// The progress bar is hidden through the handler instead of directly, and
						// only after a full, successful fill.
						mhandler.sendEmptyMessage(291);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// A transport or HTTP failure only shows a centred 网络异常 toast. For the detail load,
			// the progress bar then stays visible.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast toast = Toast
						.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

		});

	}

	/**
	 * 保存修改信息的接口
	 */
	private void getUpdate(String shopid, String yuanjias, String xianjias,
			String caigoujias, String fujiafeiyongsmoney,
			String fujiafeiyongsname, String zhuangtais, String dianleipaixus,
			String biaoqian, final Context context) {

		// Every value is sent as a separate post parameter. Most keys carry the "shop." prefix,
		// while the tag is sent as plain "biaoqian".
		String url = "http://www.guanjia.example/Guanjia/updateShangpin.action";
		RequestParams params = new RequestParams();
		params.put("shop.id", shopid);
		params.put("shop.yuanjia", yuanjias);
		params.put("shop.xianjia", xianjias);
		params.put("shop.caigoujia", caigoujias);
		params.put("shop.fujiafeiyong_money", fujiafeiyongsmoney);
		params.put("shop.fujiafeiyong_name", fujiafeiyongsname);
		params.put("shop.zhuangtai", zhuangtais);
		params.put("shop.dianleipaixu", dianleipaixus);
		params.put("biaoqian", biaoqian);

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {

				Log.i("zhangsan", "上架商品" + content);
				JSONObject jsons;
				try {
					jsons = new JSONObject(content.toString());
					String msgs = jsons.getString("message");
					// Save response codes: "1" success, "2" failure, "3" empty parameters, each
					// shown as a short toast. Any other code is ignored silently.
					if (msgs.equals("1")) {
						Log.i("zhangsan", "商品修改成功" + jsons);
						Toast.makeText(ShangPingUpdateActivity.this, "商品修改成功",
								Toast.LENGTH_SHORT).show();
					}

					else if (msgs.equals("2")) {
						Toast.makeText(ShangPingUpdateActivity.this, "商品修改失败",
								Toast.LENGTH_SHORT).show();
					} else if (msgs.equals("3")) {
						Log.i("zhangsan", "不能为空");
						Toast.makeText(ShangPingUpdateActivity.this, "参数不能为空",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Toast toast = Toast
						.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	public static final String removeBOMs(String data) {
		if (TextUtils.isEmpty(data)) {
			return data;
		}

		if (data.startsWith("\ufeff")) {
			return data.substring(1);
		} else {
			return data;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key-down is consumed here: the group goes back and MainActivity's tab group is
		// hidden, so the default finish-on-back never runs for this page.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("zhangsan", "我是安全设置里的onkeydown");
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.GONE);

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
