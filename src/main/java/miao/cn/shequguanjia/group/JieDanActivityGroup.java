/*
 * Backs the order-taking tab: it hosts the order list screen inside an ActivityGroup and exposes
 * static helpers that other screens call to open input dialogs and post form requests to the back
 * end. Every helper uses the static JIEDAN_GROUP instance as its dialog and toast context, so
 * onCreate must have run before any of them is called. Network calls go through AsyncHttpClient
 * and finish in callbacks that read a JSON "message" code, update static lists owned by adapters,
 * and refresh views held as static fields on this class, DingDanGuanLiActivity, JieDanActivity and
 * JieDanAddSearchShangPingActivity. Several flows chain: a dialog validates an amount, posts it,
 * then triggers JieDanActivity.jiedanUpdate to reload the list.
 */
package miao.cn.shequguanjia.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.DingDanGuanLiActivity;
import miao.cn.shequguanjia.JieDanActivity;
import miao.cn.shequguanjia.JieDanAddSearchShangPingActivity;
import miao.cn.shequguanjia.JieDanXiangQingActivity;
import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.adapter.DialogItemDianPuAdapter;
import miao.cn.shequguanjia.adapter.FenLeiDianPuAdapter;
import miao.cn.shequguanjia.adapter.JieDanAddShangPingAdapter;
import miao.cn.shequguanjia.entity.JieDanAddShangPingEntity;
import miao.cn.shequguanjia.entity.SearchFenLeiEntity;
import miao.cn.shequguanjia.entity.ShopGuanliEntity;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.tianpsd.DialogWidget;
import miao.cn.shequguanjia.tianpsd.DialogWidgetJiedan;
import miao.cn.shequguanjia.tianpsd.PayPasswordView;
import miao.cn.shequguanjia.utils.EDbaoliuliangwei;
import miao.cn.shequguanjia.utils.MD5Utils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActivityGroup for the order tab; it holds no per-instance state beyond its own lifecycle, and
 * everything else is static so helpers can be called without a reference to the group.
 */
public class JieDanActivityGroup extends AbstractActivityGroup {
	/**
	 * Set in onCreate and used as the Context for every dialog, inflater, toast and IME lookup
	 * below; if the group has not been created yet, those helpers have no context to use.
	 */
	public static JieDanActivityGroup JIEDAN_GROUP;
	
	public static int pageNumss = 1;
	public static int pageSizes = 1;
	/**
	 * Kept static so the click listeners created inside DianPinNums and UpdateFeiJiaFei can
	 * dismiss the most recently opened dialog of each kind; opening a new one replaces the
	 * reference.
	 */
	private static Dialog dd2Logo,dialogUpdate;
	/**
	 * Replaced with a fresh adapter each time a category product query succeeds, then bound to the
	 * search screen's list.
	 */
	public static JieDanAddShangPingAdapter shangpingAdapter;
	/**
	 * Assigned when the category dialog opens, and filled later by the getDianPuLeiBie callback,
	 * so that dialog must be open before the response arrives.
	 */
	public static ListView dianPuFenLeiList;
	public static DialogWidgetJiedan mDialogXiugai;
	/**
	 * Dismissed and cleared by getChaes on success; it must be showing at that point because it is
	 * dismissed without a null check.
	 */
	public static DialogWidgetJiedan mDialogWidgets;
	static ListView listview;
	/**
	 * Payment-password dialog built by TixianDialogsJieDan_Zhifu; getCheckZhifujiedan and getChaes
	 * dismiss it on a successful response.
	 */
	public static DialogWidget mDialogWidget ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view history is reset before the first content view is pushed, so each new group
		// starts with only the order list.
		viewHistory = new ArrayList<View>();
		
		// JIEDAN_GROUP must be assigned before startActivity, because the Intent below is built
		// with it as the context.
		JIEDAN_GROUP = this;
		View decorView = getLocalActivityManager()
				.startActivity("seconds", new Intent(JIEDAN_GROUP, JieDanActivity.class))
				.getDecorView();
		replaceContentView(decorView);

	}


/**
 * Receives message code 291; both that case and the default return without doing anything.
 */
private static Handler mhandler = new Handler(){
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 291:
			break;

		default:
			break;
		}
	};
};

	/**
	 * Shows the receipt dialog for one order: the user enters the amount actually paid, which must
	 * not exceed caigouchengben, and on confirm the receipt is posted via getShouhuo and the order
	 * list is refreshed.
	 */
	public static void ShouhuoDainKuang(final String yuangondid , final String danhao ,
			final double caigouchengben ,Context context){
		
		RelativeLayout shouhuo_rl = (RelativeLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.jiedan_shuru_kuang, null);
		final Dialog dd2_fenleiLines = new Dialog(JIEDAN_GROUP, R.style.dialog);
		dd2_fenleiLines.setContentView(shouhuo_rl);
		dd2_fenleiLines.setCanceledOnTouchOutside(true);
		dd2_fenleiLines.show();
		TextView edtsDanhao = (TextView)shouhuo_rl.findViewById(R.id.shouhuotankuan_danhao);
		final EditText edtsJine = (EditText)shouhuo_rl.findViewById(R.id.shouhuotankuang_jine);
		TextView btnshouHuo = (TextView)shouhuo_rl.findViewById(R.id.btnshouhuo_tankuang);
		edtsDanhao.setText("单号："+danhao);
		edtsJine.setVisibility(View.VISIBLE);
		EDbaoliuliangwei.baoliutwo(edtsJine);
		 btnshouHuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				InputMethodManager imm = (InputMethodManager) JIEDAN_GROUP.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard opened for the amount field before the dialog closes or
				// a toast appears.
				imm.hideSoftInputFromWindow(edtsJine.getWindowToken(), 0);
				
				String caigous = edtsJine.getText().toString();
				// Rejects both an empty field and a lone decimal point, since Double.valueOf
				// cannot parse either.
				if (!TextUtils.isEmpty(caigous) && !".".equals(caigous)) {

					double shifujine = Double.valueOf(caigous);
					// The paid amount is capped by the purchase cost: with a cost of 50, an entry
					// of 50.00 passes and 50.01 shows the error toast.
					if (shifujine <= caigouchengben) {
						
						dd2_fenleiLines.dismiss();
						getShouhuo(yuangondid, danhao, shifujine, JIEDAN_GROUP);

						// The request has been issued asynchronously; the calling thread then
						// waits one second before calling jiedanUpdate, and getShouhuo's success
						// callback refreshes the list once more.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						JieDanActivity.jiedanUpdate(JIEDAN_GROUP);
					}else {
						Toast.makeText(JIEDAN_GROUP, "输入的金额只能小于等于采购金额", Toast.LENGTH_LONG).show();
					}
					
				} else {
					Toast.makeText(JIEDAN_GROUP, "金额不能为空", Toast.LENGTH_LONG).show();
				}
			}

		});
	}

	/**
	 * Opens the payment-password dialog for an order; danhao and button are passed through to
	 * PayPasswordView, which drives the later getCheckZhifujiedan call.
	 */
	public static void TixianDialogsJieDan_Zhifu(final String danhao ,final String button , final Context context ) {

		mDialogWidget = new DialogWidget(JIEDAN_GROUP, getDecorViewJieDanDialog(danhao,button,context));

		mDialogWidget.show();
		// pay_inputs is read only after getDecorViewJieDanDialog has called
		// PayPasswordView.getInstance, because the DialogWidget constructor arguments are
		// evaluated first.
		PayPasswordView.pay_inputs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialogWidget.dismiss();
			}
		});
	}
	/**
	 * Returns the root view of the PayPasswordView instance built for this order, always with
	 * JIEDAN_GROUP as its context, whatever context is passed in.
	 */
	protected static View getDecorViewJieDanDialog(String danhao,String button , Context context) {
		return PayPasswordView.getInstance(danhao,button,JIEDAN_GROUP).getView();

	}
	
	/**
	 * Checks the payment password with the server and, on success, may open a refund-difference
	 * dialog for the order currently shown in DingDanGuanLiActivity.
	 */
	public static void getCheckZhifujiedan(final String yuangongids ,String zhifupassword ,
			final String danhao ,final String button,final Context context){
		SharedPreferences shared = context.getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
		String jiami = shared.getString("szh1", "Nl");
		Log.i("wang", "加密");
		String jiamipwd = MD5Utils.md5(zhifupassword); // 对交易密码加密
		// The stored value under "szh1" is prefixed to the first hash and the result hashed again;
		// only this second hash is sent as zhifupwd.
		String jiamipwd2 = MD5Utils.md5(jiami + jiamipwd);
		String url = "http://www.shop-admin.example/Guanjia/checkZhifu.action";//验证支付密码
		RequestParams params = new RequestParams();
		params.put("yuangong.id", yuangongids);
		params.put("zhifupwd", jiamipwd2);
	
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
		
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					String msg = jo.getString("message");
					// The server answers "0" when the password parameter is empty, "1" when the
					// password matches and "2" when it does not; any other value does nothing.
					if (msg.equals("0")) {
						Log.d("Hao", "密码参数为空" + jo);
					} else if (msg.equals("1")) {
						// On a match, the password dialog and DingDanGuanLiActivity.sd are closed
						// before any refund dialog opens.
						mDialogWidget.dismiss();
						DingDanGuanLiActivity.sd.close();
						// The refund dialog opens only when button is not "4" and dingDanShoucha
						// is not the exact string "0"; a value like "0.00" still opens it, and any
						// entry is then capped at 0 and refused.
						if (!button.equals("4") && !DingDanGuanLiActivity.dingDanShoucha.equals("0")) {
						LinearLayout tuikuan_rl = (LinearLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.dingdanguanli_tuikuandialog, null);
							 final Dialog dd2_fenleiLines = new Dialog(JIEDAN_GROUP, R.style.dialog);
							 dd2_fenleiLines.setContentView(tuikuan_rl);
							 dd2_fenleiLines.setCanceledOnTouchOutside(true);
							 dd2_fenleiLines.show();
							 
							 TextView txt_btn = (TextView) tuikuan_rl.findViewById(R.id.wang_tuikuan_btn);
							 final EditText phone = (EditText) tuikuan_rl.findViewById(R.id.wang_tuikuan_jine);
							 // The difference can be stored as a negative number, so its absolute
							 // value is shown as the reference: "-3.5" gives the hint 3.5.
							 double jdz = Math.abs(Double.parseDouble(DingDanGuanLiActivity.dingDanShoucha));
							 phone.setHint("参考值为:"+jdz);
							 
							 phone.setHintTextColor(context.getResources().getColor(R.color.qianhui));
							 EDbaoliuliangwei.baoliutwo(phone);
							 txt_btn.setOnClickListener(new View.OnClickListener() {
								 
								 @Override
								public void onClick(View view) {
										
										String tuikuan_jine = phone.getText().toString();
										if (!tuikuan_jine.equals("") && !".".equals(tuikuan_jine)) {
											
											double tkje = Double.parseDouble(tuikuan_jine);
											double ytje = Double.parseDouble(DingDanGuanLiActivity.dingDanShoucha);
											double jdzytje = Math.abs(ytje);
											// The refund must be positive and at most the absolute
											// difference: with a difference of -3.5, entering 2 is
											// accepted, 4 is rejected and 0 shows the no-refund
											// toast.
											if (tkje < jdzytje|| tkje == jdzytje) {
												
												if(tkje==0){
													Toast.makeText(JIEDAN_GROUP, "当前订单不符合退差条件", Toast.LENGTH_SHORT).show();
												}else {
													dd2_fenleiLines.dismiss();
													DingDanGuanLiActivity.getBuCha(danhao,yuangongids,tuikuan_jine,JIEDAN_GROUP);
													// The paid total on screen is reduced locally right
													// after getBuCha is called: a shown 20.0 with a
													// refund of 2 becomes "18.0", without any number
													// formatting.
													double sfk = Double.parseDouble(DingDanGuanLiActivity.shifuKuans.getText()+"");
													DingDanGuanLiActivity.shifuKuans.setText((sfk-tkje)+"");
												}
											}else {

												Toast.makeText(JIEDAN_GROUP, "输入的金额不符合退款金额", Toast.LENGTH_SHORT).show();
											}
										}else {
											Toast.makeText(JIEDAN_GROUP, "当前订单不符合退差条件", Toast.LENGTH_SHORT).show();
										}
									}
								});
							 }else {
								 Toast.makeText(JIEDAN_GROUP, "不符合退差条件", Toast.LENGTH_LONG).show();
							 }
					} else if (msg.equals("2")) {
						Log.d("Hao", "密码验证失败" + jo);
						Toast.makeText(JIEDAN_GROUP, "密码验证失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast toast = Toast.makeText(context, "网络异常",Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

	/**
	 * Posts a difference amount for an order; on message "1" it closes both payment dialogs and
	 * reloads the order list, and on "2" it shows only a failure toast.
	 */
	public static void getChaes(final String danhao, String yuangongids,final String chae, final Context context) {
		String url = "http://www.shop-admin.example/Guanjia/chae.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhao);
		params.put("yuangongid", yuangongids);
		params.put("chae", chae);
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jo = new JSONObject(content.toString());
					Log.d("Hao", "success=" + jo.toString());
					String msg = jo.getString("message");
					if (msg.equals("1")) {
						Log.d("Hao", "success=" + chae);
						Toast toast = Toast.makeText(context, "差额提交成功", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show(); 
						
						// Both dialog fields are set to null after dismissal, so a second success
						// for the same dialogs would find nothing to dismiss.
						mDialogWidgets.dismiss();
						mDialogWidgets = null;
						
						mDialogWidget.dismiss();
						mDialogWidget = null;
						JieDanActivity.jiedanUpdate(context);
						
					} else if (msg.equals("2")) {
						 Toast toast = Toast.makeText(context, "差额提交失败", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast toast = Toast.makeText(context,"网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}


	/**
	 * Requests one page of a shop's products and appends each one to the adapter's shared
	 * sear_listmap.
	 */
	public static List<JieDanAddShangPingEntity> getEnterDianpu(String dianpuids , int pageNums, 
			int pageSize , final Context context){
		// This is the adapter's own static list, not a copy, so the rows appended below show up in
		// whatever adapter is bound to it.
		final List<JieDanAddShangPingEntity> smp = JieDanAddShangPingAdapter.sear_listmap;
		String url = "http://www.shop-admin.example/Guanjia/enterDianpu.action";
		RequestParams params = new RequestParams();
		params.put("dianpuid", dianpuids);
		params.put("pageNum", Integer.valueOf(pageNums));
		params.put("pageSize", Integer.valueOf(pageSize));
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject dianpuJson = new JSONObject(content.toString());
					String msg = dianpuJson.getString("message");
					if(msg.equals("0")){
						Toast toast = Toast.makeText(context, "无商品显示", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else if(msg.equals("1")){
						JSONArray array = dianpuJson.optJSONArray("shangpinList");
						for(int i = 0 ;i < array.length() ; i++){
							JSONObject searchjson = array.getJSONObject(i);
							String shangPinid = searchjson.getString("shangpinid");
							String mingCheng = searchjson.getString("mingcheng");
							String caigoujia = searchjson.getString("caigoujia");
							String fujiafei = searchjson.getString("fujiafei");
							
							JieDanAddShangPingEntity sep = new JieDanAddShangPingEntity();
							sep.setShangpinid(shangPinid);
							sep.setMingcheng(mingCheng);
							sep.setCaigoujia(caigoujia);
							sep.setFujiafei(fujiafei);
							smp.add(sep);
						}
						
						// After the rows are added, code 291 is sent to mhandlers, whose handler
						// takes no action for it.
						mhandlers.sendEmptyMessage(291);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Toast toast = Toast.makeText(context,"网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
		// Returns immediately with the shared list as it stands; rows from this request are
		// appended later, on the main thread, when the response arrives.
		return smp;
	}
	//收货
		public static void getShouhuo(String yuangongId , String danhao , double shifujines ,
				final Context context){

			// All values go into the query string rather than the form body: a paid amount of 12.5
			// is appended as "shifujine=12.5", and 12 as "12.0", because doubles are concatenated
			// with Double.toString.
			String url = "http://www.shop-admin.example/Guanjia/shouhuo.action"+"?yuangong.id="+yuangongId+"&danhao="+danhao+"&shifujine="+shifujines;
			// The params object stays empty because everything is already in the URL.
			RequestParams params = new RequestParams();

			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {
					try {
						JSONObject jo = new JSONObject(content.toString());
						String msg = jo.getString("message");
						if (msg.equals("0")) {
					
							Toast.makeText(context, "收货失败", 3000).show();
						} else if (msg.equals("1")) {
							// On success the order list is reloaded before the toast; codes "0"
							// and "2" both show the receipt-failed toast.
							JieDanActivity.jiedanUpdate(context);
							Toast.makeText(context, "收货成功", 3000).show();
						} else if (msg.equals("2")) {
						
							Toast.makeText(context, "收货失败", 3000)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Log.d("Hao", "网络异常");
				}
			});			
		}
	//交货的对话框
		public static void jiaoHuo_dialog(final String yuangondids , final String danhao ,
				final double caighou ,final Context context){
			// Delivery counterpart of ShouhuoDainKuang: it shows the order number, takes a
			// delivery amount that must not exceed caighou, posts it via getJiaohuo, and refreshes
			// the order list.
			LinearLayout ss3 = (LinearLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.jiaohuo_tankuang, null);
			final Dialog dd3 = new Dialog(JIEDAN_GROUP, R.style.dialog);
			dd3.setContentView(ss3);
			dd3.setCanceledOnTouchOutside(true);
			dd3.show();
			TextView jiaohuoDanhao = (TextView) ss3.findViewById(R.id.jiaohuodanhaos); // 单号
			final EditText jiaohuoJine = (EditText) ss3.findViewById(R.id.jiaohuoedit); // 交货金额
			TextView btnshouHuo = (TextView) ss3.findViewById(R.id.btnjiaohuos);
			jiaohuoDanhao.setText("单号："+danhao);
			EDbaoliuliangwei.baoliutwo(jiaohuoJine); // 保留二位小数
			
			btnshouHuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					InputMethodManager imm = (InputMethodManager) JIEDAN_GROUP.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(jiaohuoJine.getWindowToken(), 0);
					
					final String caigous = jiaohuoJine.getText().toString();
					if (!TextUtils.isEmpty(caigous) && !".".equals(caigous)) {
						double shifujine = Double.valueOf(caigous);
						// Same cap as the receipt dialog: the entered amount can equal the
						// purchase amount but not exceed it.
						if (shifujine<=caighou) {
							dd3.dismiss();
							getJiaohuo(yuangondids, shifujine, danhao, context);
							// Waits one second after issuing the request and before the refresh,
							// as the receipt dialog does; getJiaohuo's success callback refreshes
							// again.
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							JieDanActivity.jiedanUpdate(JIEDAN_GROUP);
						}else {
							
							Toast.makeText(JIEDAN_GROUP, "输入的金额只能小于等于采购金额", Toast.LENGTH_LONG).show();
						}
						
					} else {
						Toast.makeText(JIEDAN_GROUP, "收货金额不能为空", Toast.LENGTH_LONG).show();
					}
				}

			});
			
		}
		//交货
		public static void getJiaohuo(final String yuangongId , final double shifujines, final String danhaos,
				final Context context) {
			// Like getShouhuo, it sends every value in the query string, with the amount formatted
			// by Double.toString.
			String url = "http://www.shop-admin.example/Guanjia/jiaohuo.action"+"?yuangong.id="+yuangongId+"&shifujine="+shifujines+"&danhao="+danhaos;
			AsyncHttpClient client = new AsyncHttpClient();
			// No form body is sent; the request relies only on the URL.
			client.post(url, null, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, String content) {
					try {
						JSONObject jo = new JSONObject(content.toString());
						String msg = jo.getString("message");
						if (msg.equals("0")) {
					
							Toast.makeText(JIEDAN_GROUP, "交货失败", 3000).show();
						} else if (msg.equals("1")) {

							Log.d("Hao", "单号"+danhaos+ "id="+ yuangongId+ "金额="+shifujines + jo);
							JieDanActivity.jiedanUpdate(context);
							Toast.makeText(JIEDAN_GROUP, "交货成功", 3000)
									.show();
						} else if (msg.equals("2")) {
							
							Toast.makeText(JIEDAN_GROUP, "显示交货失败", Toast.LENGTH_SHORT)
									.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Log.d("Hao", "网络异常");
				}
			});
			
		}
		public static void DianPinNums(final String xianjia , String mairujia ,final String shuliang,final Context context , 
				final int position){
			// Opens a dialog for one order line where the user types a money amount; the quantity
			// shown is that amount divided by the current price xianjia, and on confirm the line
			// at position in DingDanGuanLiActivity.listmap_infos is updated.
			LinearLayout ss2m = (LinearLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.danping_num_item, null);
			final EditText shurujine = (EditText) ss2m.findViewById(R.id.shurujines);
			final EditText shuLiangs = (EditText) ss2m.findViewById(R.id.shuliangs);
			final TextView xianJias = (TextView) ss2m.findViewById(R.id.xianjias);
			final TextView maiRuJias = (TextView) ss2m.findViewById(R.id.mairujias);
			TextView baosunUpdatesBtn = (TextView) ss2m.findViewById(R.id.baosunUpdates);
			
			DecimalFormat dfs = new DecimalFormat("#####0.00");
			// The starting quantity is shuliang parsed and shown with two decimals, so "3" shows
			// as "数量:3.00".
			shuLiangs.setText("数量:"+dfs.format(Double.parseDouble(shuliang)));
			shurujine.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					shurujine.setCursorVisible(true);
					// 最多保留两位小数
					if (s.toString().contains(".")) {
						// Input is cut to two decimals as the user types: "12.345" is set back to
						// "12.34" with the cursor at the end.
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							shurujine.setText(s);
							shurujine.setSelection(s.length());
						}
					}
					// A lone "." is turned into "0." with the cursor after the point.
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						shurujine.setText(s);
						shurujine.setSelection(2);
					}

					// A leading zero may only be followed by a decimal point: typing "05" resets
					// the field to "0" and returns without further checks.
					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1
							&& !s.toString().substring(1, 2).equals(".")) {
						shurujine.setText(s.subSequence(0, 1));
						shurujine.setSelection(1);
						return;
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					DecimalFormat df = new DecimalFormat("#####0.00");
					String srje = shurujine.getText()+"";
					if (srje.equals("")||srje.equals(".")) {
						shuLiangs.setText("数量:"+"0.00");
					}else{
						// The quantity follows every edit: an amount of 10 at a price of 4 shows
						// "数量:2.50"; an empty field or a lone point shows 0.00.
						double sl = Double.parseDouble(shurujine.getText()+"")/Double.parseDouble(xianjia);
						shuLiangs.setText("数量:"+df.format(sl));
					}
				}
			});
			maiRuJias.setText("买入价:"+mairujia);
			xianJias.setText("现价:"+xianjia);
			dd2Logo = new Dialog(JIEDAN_GROUP, R.style.dialog);
			dd2Logo.setContentView(ss2m);
			dd2Logo.setCanceledOnTouchOutside(true);
			dd2Logo.show();
			baosunUpdatesBtn
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String sr = shurujine.getText()+"";
							// Empty input and zero both close the dialog with a toast instead of
							// updating the line.
							if(sr.equals("")||sr.equals(".")){
								dd2Logo.dismiss();
								Toast.makeText(JIEDAN_GROUP, "金额不能为空", Toast.LENGTH_SHORT).show();
							}else if(Double.parseDouble(sr)==0){
								dd2Logo.dismiss();
								Toast.makeText(JIEDAN_GROUP, "金额不能为0", Toast.LENGTH_SHORT).show();
							}else {
								//点击确定后将金额赋值进去
								String s = shuLiangs.getText()+"";
								// The stored quantity keeps four decimals, unlike the two shown:
								// 10 at a price of 3 is stored as "3.3333".
								double sl = Double.parseDouble(shurujine.getText()+"")/Double.parseDouble(xianjia);
								DecimalFormat df = new DecimalFormat("#####0.0000");
								 
								double xgsl = Double.parseDouble(DingDanGuanLiActivity.listmap_infos.get(position).getShuliang());
								
								DingDanGuanLiActivity.listmap_infos.get(position).setShuliang(df.format(sl));
								
								String srje = shurujine.getText()+"";
								DingDanGuanLiActivity.listmap_infos.get(position).setTotal_money(srje);
								
								 // The item's extra fee is parsed and written back as the line's
								 // fee money, so "1" becomes "1.0".
								 double dfjf =  Double.parseDouble(DingDanGuanLiActivity.listmap_infos.get(position).getFujiafeishop());
								 DingDanGuanLiActivity.listmap_infos.get(position).setFujiafei_money(dfjf+"");
								// Totals are recalculated from the updated line before the adapter
								// redraws and the dialog closes.
								DingDanGuanLiActivity.getJisuan();
								
								DingDanGuanLiActivity.adapter.notifyDataSetChanged();
								dd2Logo.dismiss();
							}
						}
					});
		}
		
	//修改附加费
	public static void UpdateFeiJiaFei(String money,final Context context , final Activity activity){
		// Opens a dialog to edit the order's extra fee and, on save, recalculates the payable and
		// paid totals on DingDanGuanLiActivity from its static line list, discount and delivery
		// fee.
		LinearLayout ss2m = (LinearLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.gl_xq_update_money_item, null);
		final EditText phone = (EditText) ss2m.findViewById(R.id.update_money);
		phone.setHintTextColor(context.getResources().getColor(R.color.qianhui));
		TextView MoneyBtn = (TextView) ss2m.findViewById(R.id.updateMoneyBtns);
		phone.setHint("当前附加费："+money);
		dialogUpdate = new Dialog(JIEDAN_GROUP, R.style.dialog);
		dialogUpdate.setContentView(ss2m);
		dialogUpdate.setCanceledOnTouchOutside(true);
		dialogUpdate.show();	
		EDbaoliuliangwei.baoliutwo(phone);
		
		MoneyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				  DecimalFormat df = new DecimalFormat("#####0.00");
				 String upMoney = phone.getText().toString().trim();
				 if (!TextUtils.isEmpty(upMoney) && !".".equals(upMoney)) {
					 
					 DingDanGuanLiActivity.fujiafei.setText(df.format(Double.parseDouble(upMoney)));
						DingDanGuanLiActivity.info.setFujiafei(upMoney);
						double xgfjfs = Double.parseDouble(upMoney);
						double zong = 0;
						// The product subtotal is the sum of every line's total_money; each must
						// parse as a number.
						for (int i = 0; i < DingDanGuanLiActivity.listmap_infos.size(); i++) {
							String zongs = DingDanGuanLiActivity.listmap_infos.get(i).getTotal_money();
							double zonsg = Double.parseDouble(zongs);
							zong += zonsg;
						}
						//重新计算实付款
						DingDanGuanLiActivity.shifuKuans.setText(df.format(zong-DingDanGuanLiActivity.youhuijine+xgfjfs
								+Double.parseDouble(DingDanGuanLiActivity.peisongfei))+"");
						
						// Payable is subtotal minus discount plus the new fee, and paid adds the
						// delivery fee: lines of 30 and 20 with a discount of 5, a fee of 2 and
						// delivery of 3 give payable 47.00 and paid 50.00.
						DingDanGuanLiActivity.yingfujinesxq.setText(df.format(zong-DingDanGuanLiActivity.youhuijine+xgfjfs)+"");
							String sfks = df.format(zong-DingDanGuanLiActivity.youhuijine+xgfjfs
									+Double.parseDouble(DingDanGuanLiActivity.peisongfei))+"";
							
							// Passes the current on-screen count, discounts, the new fee formatted
							// to two decimals, the delivery fee and the recomputed paid total to
							// yinChang.
							DingDanGuanLiActivity.yinChang(DingDanGuanLiActivity.jiSuanDeNums.getText()+"",DingDanGuanLiActivity.guanliYouHui.getText()+"",
									 DingDanGuanLiActivity.youhuiquanYhq.getText()+"", df.format(Double.parseDouble(upMoney))+"",
									 DingDanGuanLiActivity.mypeisongfei.getText()+"", sfks);
						
						dialogUpdate.dismiss();
						Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(JIEDAN_GROUP, "金额不能为空", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Hao", "接单页面销毁");
	}
	/**
	 * Back key handling for the group depends on two static flags: mainpanduan from the detail
	 * screen and tijiaoshuaxin from the order management screen; the key press is always consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("wang","我是接单Group"+JieDanXiangQingActivity.mainpanduan);		
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Value 1 steps back one view and hides the main tab bar.
			if (JieDanXiangQingActivity.mainpanduan==1) {
				Log.i("wang", "groupsssss");
				JIEDAN_GROUP.back();
				MainActivity.main_tab_group.setVisibility(View.GONE);
			}
			// Value 2 with tijiaoshuaxin 1 steps back and shows the tab bar; with tijiaoshuaxin 2
			// (after an order submit) it resets the flag to 1, reloads and restarts the order list
			// screen.
			if (JieDanXiangQingActivity.mainpanduan==2) {
				if (DingDanGuanLiActivity.tijiaoshuaxin==1) {
					Log.i("wang", "groupsssss2222222");
					JIEDAN_GROUP.back();
					MainActivity.main_tab_group.setVisibility(View.VISIBLE);
				}else if(DingDanGuanLiActivity.tijiaoshuaxin==2){
					// 订单提交后返回：刷新并重新打开接单页面
					MainActivity.main_tab_group.setVisibility(View.VISIBLE);
					DingDanGuanLiActivity.tijiaoshuaxin = 1;
					JieDanActivity.jiedanUpdate(JIEDAN_GROUP);
					Intent linear01 = new Intent();
					linear01.setClass(JIEDAN_GROUP,JieDanActivity.class);
					// CLEAR_TOP makes the local activity manager reuse or clear down to the
					// existing JieDanActivity, rather than stack a new one.
					linear01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					View decorView01 = JIEDAN_GROUP.getLocalActivityManager()
							.startActivity("DingDanGuanLiActivity", linear01)
							.getDecorView();
					JIEDAN_GROUP.replaceContentView(decorView01);
				}
			}
			// Every back press leaves mainpanduan at 2, so only the first back press after it is
			// set to 1 takes the hide-tab path.
			JieDanXiangQingActivity.mainpanduan = 2;
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	/**
	 * Loads the shops assigned to an employee into DialogItemDianPuAdapter.listmap and binds them
	 * to the static listview; rows are appended to the existing shared list.
	 */
	public static void getYuanGongDianPu(String yuangongids , final Context context){
		final List<ShopGuanliEntity> listmap_guali = DialogItemDianPuAdapter.listmap;
		String url = "http://www.shop-admin.example/Guanjia/enterShop.action";
		RequestParams params = new RequestParams();
		params.put("yuangongid", yuangongids);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					JSONObject jos = new JSONObject(content.toString());
					String msg = jos.getString("message");
					if(msg.equals("0")){
						Toast.makeText(context, "没有可显示的店铺", Toast.LENGTH_SHORT).show();
					}else if(msg.equals("1")){
						Log.d("Hao", "=="+jos);
						JSONArray jsonArrays = jos.optJSONArray("dianpulist");
						for(int i = 0;i<jsonArrays.length() ; i++){
							JSONObject jonsObject = jsonArrays.getJSONObject(i);
							String dianPuname = jonsObject.getString("dianpuname");
							String dianPuid = jonsObject.getString("dianpuid");
							
							ShopGuanliEntity sgle = new ShopGuanliEntity();
							sgle.setDianpuname(dianPuname);
							sgle.setDianpuid(dianPuid);
							listmap_guali.add(sgle);
						}
						// A new adapter wraps the same shared list each time the request succeeds.
						DialogItemDianPuAdapter adapter = new DialogItemDianPuAdapter(context, listmap_guali);
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						listview.setCacheColorHint(Color.TRANSPARENT);
						mhandler.sendEmptyMessage(291);
					}
							
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(context, "显示网络异常", Toast.LENGTH_SHORT).show();
			}
		});
	}


	//点击店铺分类查询
		public static void DialogFenLeis(final String dianpuid ,final Context context) {
			 // Shows the category dialog for a shop, loads its categories, and on item click
			 // queries that category's products into the search list.
			 LinearLayout fenleiLines = (LinearLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.dianpu_fenlei_chaxun_item, null);
			 final Dialog dd2_fenleiLines = new Dialog(JIEDAN_GROUP, R.style.dialog);
				dd2_fenleiLines.setContentView(fenleiLines);
				dd2_fenleiLines.setCanceledOnTouchOutside(true);
				dd2_fenleiLines.show();		 			
				dianPuFenLeiList = (ListView) fenleiLines.findViewById(R.id.dianpuFenLeiList);
				Log.d("Hao", "================"+dianpuid);
			getDianPuLeiBie(dianpuid , context);
				// Clearing happens right after the request is issued and before its response, so
				// the categories that arrive are added to an empty list.
				FenLeiDianPuAdapter.leibieinfos.clear();
				dianPuFenLeiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View convertView, int position, long id) {
						dd2_fenleiLines.dismiss();
						// The product list is cleared right after the category request is issued;
						// because the response arrives later, its rows go into the emptied list.
						getGetDianpuShopByLeibie(dianpuid , FenLeiDianPuAdapter.leibieinfos.get(position).getLeibie() , JIEDAN_GROUP);
						JieDanAddShangPingAdapter.sear_listmap.clear();
					}
				});
			}
	
	
	//add订单点击取消订单
		public static void DialogQuxiaodingdan() {
			// Shows the cancel-order dialog with a reason field and a confirm button.
			final RelativeLayout quxiao_rl = (RelativeLayout) LayoutInflater.from(JIEDAN_GROUP).inflate(R.layout.quxiaodingdan_dialog, null);
			final Dialog dd2_fenleiLines = new Dialog(JIEDAN_GROUP, R.style.dialog);
			dd2_fenleiLines.setContentView(quxiao_rl);
			dd2_fenleiLines.setCanceledOnTouchOutside(true);
			dd2_fenleiLines.show();
			TextView txt_btn = (TextView) quxiao_rl.findViewById(R.id.quxiaodingdan_btn);
			EditText text=(EditText)quxiao_rl.findViewById(R.id.quxiaodingdan_edi);
			txt_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
				}
			});
		}
		//获取店铺类别
		public static void getDianPuLeiBie(final String dianpuid ,final Context context){
			// Loads a shop's categories into FenLeiDianPuAdapter.leibieinfos and binds them to
			// dianPuFenLeiList.
			final List<SearchFenLeiEntity> listmap_guali_fenleis = FenLeiDianPuAdapter.leibieinfos;
			String url = "http://www.shop-admin.example/Guanjia/getDianpuLeibie.action";
			RequestParams params = new RequestParams();
			params.put("dianpuid", dianpuid);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
					try {
						JSONObject jos = new JSONObject(content.toString());
						String msg = jos.getString("message");
						// "3" means no categories, "2" means a missing parameter, and "1" carries
						// leibielist; anything else is ignored.
						if(msg.equals("3")){
							Toast toast = Toast.makeText(context,"无可显示类别", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}else if(msg.equals("2")){
							Toast.makeText(context, "参数为空", Toast.LENGTH_SHORT).show();
							Log.d("Hao", ""+jos.toString());
						}else if(msg.equals("1")){
							Log.d("Hao", "=="+jos);
							JSONArray jsonArrays = jos.optJSONArray("leibielist");
							for(int i = 0;i<jsonArrays.length() ; i++){
								JSONObject jonsObject = jsonArrays.getJSONObject(i);
								String leibie = jonsObject.getString("leibie");
								
								SearchFenLeiEntity sgleFenLei = new SearchFenLeiEntity();
								Log.i("wang", "类别名称"+leibie);
								
								sgleFenLei.setLeibie(leibie);
								listmap_guali_fenleis.add(sgleFenLei);
							}
							FenLeiDianPuAdapter adapterFenLei = new FenLeiDianPuAdapter(context, listmap_guali_fenleis);
							dianPuFenLeiList.setAdapter(adapterFenLei);
							adapterFenLei.notifyDataSetChanged();
							dianPuFenLeiList.setCacheColorHint(Color.TRANSPARENT);
						}
								
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast toast = Toast.makeText(context,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}
		
		//按类别查询店铺商品
		public static void getGetDianpuShopByLeibies(String dianpuids , String leibie , final Context context){
			// Fetches the products in one category of a shop, appends them with price and image to
			// sear_listmap, and binds a new adapter to the search screen's list.
			final List<JieDanAddShangPingEntity> smp = JieDanAddShangPingAdapter.sear_listmap;
			String url = "http://www.shop-admin.example/Guanjia/getLeibieShop.action";
			RequestParams params = new RequestParams();
			params.put("dianpuid", dianpuids);
			params.put("leibie", leibie);
			Log.i("wang", dianpuids+"--------"+leibie);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
					Log.i("wang", content);
					try {
						JSONObject ShopByLeibie2 = new JSONObject(content.toString());
						String msg = ShopByLeibie2.getString("message");
						if(msg.equals("3")){
							Toast toast = Toast.makeText(context,"无可显示类别", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}else if(msg.equals("2")){
							
							Log.d("Hao", "参数为空"+ShopByLeibie2.toString());
						}else if(msg.equals("1")){
							JSONArray array = ShopByLeibie2.optJSONArray("shoplist");
							for(int i = 0 ;i < array.length() ; i++){
								JSONObject searchjson = array.getJSONObject(i);
								String shangPinid = searchjson.getString("shangpinid");
								String mingCheng = searchjson.getString("mingcheng");
								String caigoujia = searchjson.getString("caigoujia");
								String fujiafei = searchjson.getString("fujiafei");
								String xianjia = searchjson.getString("xianjia");
								String image = searchjson.getString("image");
								
								JieDanAddShangPingEntity sep = new JieDanAddShangPingEntity();
								sep.setShangpinid(shangPinid);
								sep.setMingcheng(mingCheng);
								
								sep.setFujiafei(fujiafei);
								sep.setCaigoujia(caigoujia);
								sep.setXianjia(xianjia);
								sep.setImage(image);
								smp.add(sep);
							}
							// The static adapter field is replaced first, so the following
							// setAdapter and notify calls act on the new instance.
							JieDanActivityGroup.shangpingAdapter = new JieDanAddShangPingAdapter(context, smp);
							JieDanAddSearchShangPingActivity.listview_search.setAdapter(shangpingAdapter);
							shangpingAdapter.notifyDataSetChanged();
							mhandlers.sendEmptyMessage(291);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
					
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast toast = Toast.makeText(context,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
		}
		
		/**
		 * Sends the same request and does the same parsing and binding as
		 * getGetDianpuShopByLeibies; this variant is the one the category dialog calls.
		 */
		public static void getGetDianpuShopByLeibie(final String dianpuids , String leibie , final Context context){
			final List<JieDanAddShangPingEntity> smp = JieDanAddShangPingAdapter.sear_listmap;
			String url = "http://www.shop-admin.example/Guanjia/getLeibieShop.action";
			RequestParams params = new RequestParams();
			params.put("dianpuid", dianpuids);
			params.put("leibie", leibie);
			Log.i("wang", dianpuids+"--------"+leibie);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
					Log.i("wang", content);
					try {
						JSONObject ShopByLeibie2 = new JSONObject(content.toString());
						String msg = ShopByLeibie2.getString("message");
						if(msg.equals("3")){
							Toast toast = Toast.makeText(context,"无可显示类别", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}else if(msg.equals("2")){
							
							Log.d("Hao", "参数为空"+ShopByLeibie2.toString());
						}else if(msg.equals("1")){
							JSONArray array = ShopByLeibie2.optJSONArray("shoplist");
							for(int i = 0 ;i < array.length() ; i++){
								JSONObject searchjson = array.getJSONObject(i);
								String shangPinid = searchjson.getString("shangpinid");
								String mingCheng = searchjson.getString("mingcheng");
								String caigoujia = searchjson.getString("caigoujia");
								String fujiafei = searchjson.getString("fujiafei");
								String xianjia = searchjson.getString("xianjia");
								String image = searchjson.getString("image");
								
								JieDanAddShangPingEntity sep = new JieDanAddShangPingEntity();
								sep.setShangpinid(shangPinid);
								sep.setMingcheng(mingCheng);
								
								sep.setFujiafei(fujiafei);
								sep.setCaigoujia(caigoujia);
								sep.setXianjia(xianjia);
								sep.setImage(image);
								smp.add(sep);
							}
							JieDanActivityGroup.shangpingAdapter = new JieDanAddShangPingAdapter(context, smp);
							JieDanAddSearchShangPingActivity.listview_search.setAdapter(shangpingAdapter);
							shangpingAdapter.notifyDataSetChanged();
							mhandlers.sendEmptyMessage(291);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
					
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast toast = Toast.makeText(context,"网络异常", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			});
			}
		/**
		 * Public handler that the product-loading callbacks signal with code 291; the case returns
		 * without action.
		 */
		public static Handler mhandlers = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what) {
			case 291:
				
				break;
		}
		
	}
	};
	
		
	/**
	 * Creates an empty product entity, returns it at once, and sets its name later from the
	 * shopInfo response, so callers see the name only after the callback has run.
	 */
	public static JieDanAddShangPingEntity Shangpinxiangqing(String shangpinid){
		final JieDanAddShangPingEntity jiedan = new JieDanAddShangPingEntity();
		String url="http://www.shop-admin.example/Guanjia/shopInfo.action";
		RequestParams params = new RequestParams();
		params.put("shopid", shangpinid);
		AsyncHttpClient client =new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
			Log.i("wang", content);
				try {
					JSONObject jsonObject=new JSONObject(content.toString());
					// The name is read from the nested "shpxiangping" object; if it is missing,
					// the JSONException is caught and the name stays unset.
					String shangpinname=jsonObject.getJSONObject("shpxiangping").getString("shangpinname");
					jiedan.setMingcheng(shangpinname);
					Log.i("wang", shangpinname+"55555555555555555555555555555");
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
			}
		});
		
		return jiedan;
	}
		
		
}
