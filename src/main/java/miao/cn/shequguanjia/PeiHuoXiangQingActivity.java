/*
 * Shows the detail of one order: the activity takes the order number from the launching intent,
 * binds the title bar, the order fields and a product list, then posts that number to the server
 * and fills the views from the JSON reply. getXiangQing is static and writes only into the static
 * view fields, so init must have run on the current activity before it is called, or those fields
 * are null or point at an older screen. Product rows live in the list held by
 * PeiHuoXiangQingAdapter, which is cleared at the start of every request and refilled on success.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import miao.cn.shequguanjia.adapter.PeiHuoXiangQingAdapter;
import miao.cn.shequguanjia.entity.PeiHuoXiangQingEntity;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配货详情
 * 
 */
public class PeiHuoXiangQingActivity extends Activity {

	/**
	 * The views are static so the static request callback can reach them; init reassigns each one
	 * whenever an instance is created.
	 */
	public static TextView text_title;
	public static ImageView img_left;
	public static ImageView img_right;

	public static ListView xingxijilu_lv;

	/**
	 * Rebuilt on every successful reply, always over the same shared list in
	 * PeiHuoXiangQingAdapter.listmap.
	 */
	public static PeiHuoXiangQingAdapter adapterswjl;

	public static TextView phxq_yuyeutime;
	public static TextView phxq_xiadantime;
	public static TextView phxq_danhao;
	public static TextView phxq_shuliang;
	public static TextView phxq_beizhu;
	public static TextView phxq_fapiao;

	/**
	 * These rows wrap the remark and invoice texts and are hidden when the server sends "0" for
	 * those fields.
	 */
	public static LinearLayout phxq_llbeizhu;
	public static LinearLayout phxq_llfapiao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BiaoTiYanSe.Shou(this);
		setContentView(R.layout.activity_peihuoxiangqing);
		// The order number passed by the caller is logged and then sent as the only request
		// parameter.
		String danhao = getIntent().getStringExtra("danhao");
		Log.i("GuanjiaLog", "打印配货详情的单号" + danhao);

		// init has to come first, because the request callback writes into the views it binds.
		init();
		getXiangQing(danhao, PeiHuoXiangQingActivity.this);

	}

	/**
	 * 初始化
	 */
	public void init() {
		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("抢单详情");
		text_title.setTextSize(18);
		img_left = (ImageView) findViewById(R.id.titlebar_iv_left);
		img_left.setImageResource(R.drawable.left_img_icon);
		phxq_yuyeutime = (TextView) findViewById(R.id.phxq_yuyuetime);
		phxq_fapiao = (TextView) findViewById(R.id.phxq_fapiao);
		phxq_xiadantime = (TextView) findViewById(R.id.phxq_xiadantime);
		phxq_danhao = (TextView) findViewById(R.id.phxq_danhao);
		phxq_shuliang = (TextView) findViewById(R.id.phxq_shuliang);
		phxq_beizhu = (TextView) findViewById(R.id.phxq_beizhus);
		phxq_llbeizhu = (LinearLayout) findViewById(R.id.phxq_llbeizhu);
		phxq_llfapiao = (LinearLayout) findViewById(R.id.phxq_llfapiao);
		xingxijilu_lv = (ListView) findViewById(R.id.phxq_listview);
				
		img_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PeiHuoXiangQingActivity.this.finish();
			}
		});
	}	

	/*
	 * 配货详情
	 */
	public static void getXiangQing(String danhao, final Context context) {
		// The adapter's static list is reused, not copied, and clearing it here drops rows from a
		// previous order before the reply arrives, so it stays empty if the request fails.
		List<PeiHuoXiangQingEntity> listmap_guali = PeiHuoXiangQingAdapter.listmap;
		listmap_guali.clear();
		String url = "http://www.shequ-api.example/"
				+ "Guanjia/dingdanInfo.action";
		RequestParams params = new RequestParams();
		params.put("danhao", danhao);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Log.i("GuanjiaLog", "配货详情" + content);
				try {

					JSONObject jo = new JSONObject(content.toString());

					// The message value selects the outcome: "0" and "1" are only logged, "3"
					// carries the detail, and any other value leaves the screen unchanged.
					String msg = jo.getString("message");
					if (msg.equals("0")) {
						Log.i("GuanjiaLog", "参数为空");
					} else if (msg.equals("1")) {
						Log.i("GuanjiaLog", "加载失败");
					} else if (msg.equals("3")) {
						JSONObject jonsObject = jo
								.optJSONObject("dingdanxq");
						String fapiao = jonsObject.getString("fapiao");
						// A value of "0" hides the whole invoice row; any other string is shown as
						// the invoice text.
						if (fapiao.equals("0")) {
							phxq_llfapiao.setVisibility(View.GONE);
						}else{
							phxq_fapiao.setText(fapiao);
						}
						String yuyuetime = jonsObject.getString("yuyuesongda");
						phxq_yuyeutime.setText(yuyuetime);
						String xiadantime = jonsObject.getString("cretdate");
						phxq_xiadantime.setText(xiadantime);
						String danhao = jonsObject.getString("dingdanhao");
						phxq_danhao.setText(danhao);
						String shuliang = jonsObject.getString("shuliang");
						phxq_shuliang.setText(shuliang);
						String beizhu = jonsObject.getString("dindanbeizhu");
						if (beizhu.equals("0")) {
							phxq_llbeizhu.setVisibility(View.GONE);
						}else{
							phxq_beizhu.setText(beizhu);
						}
						// Each shoplist entry becomes one row. Every getString throws
						// JSONException when its key is missing, which ends parsing at that entry
						// and skips the adapter setup below, so rows already added stay in the
						// list but are not shown.
						JSONArray array = jonsObject.optJSONArray("shoplist");
						for (int i = 0; i < array.length(); i++) {
							JSONObject bujianjson = array.getJSONObject(i);
							String shuliangs = bujianjson.getString("shuliang");
							String xinghaos = bujianjson.getString("xinghao");
							bujianjson.getString("jiage");
							String shopnames = bujianjson.getString("shopname");
							String shopimgs = bujianjson.getString("shopimg");
							String yanses = bujianjson.getString("yanse");
							bujianjson.getString("shopid");
							String fujiafeiMoney = bujianjson.getString("fujiafei_money");
							String totalMoney = bujianjson.getString("total_money");
							String xianJia = bujianjson.getString("xianjia");
							Log.i("GuanjiaLog", "打印颜色，信号"+yanses+"   "+xinghaos);
							PeiHuoXiangQingEntity sgle = new PeiHuoXiangQingEntity();
							sgle.setShuliang(shuliangs);
							sgle.setXinghao(xinghaos);
							// The row's jiage field receives total_money, while the xianjia value
							// is stored separately through setXianjia.
							sgle.setJiage(totalMoney);
							sgle.setMingcheng(shopnames);
							sgle.setTupian(shopimgs);
							sgle.setYanse(yanses);
							sgle.setFujiafei(fujiafeiMoney);
							sgle.setXianjia(xianJia);
							listmap_guali.add(sgle);

						}

						// A new adapter is created for each reply over the same list object and
						// attached before the change notification.
						adapterswjl = new PeiHuoXiangQingAdapter(context,
								listmap_guali);
						xingxijilu_lv.setAdapter(adapterswjl);
						adapterswjl.notifyDataSetChanged();

						// A transparent cache colour hint keeps the list's background from being
						// painted over while it scrolls.
						xingxijilu_lv.setCacheColorHint(Color.TRANSPARENT);
					}
				} catch (JSONException e) {
					// A parse error is only printed, and the views keep whatever had already been
					// set.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// A network failure shows a long toast centred on the screen; the cleared list is
				// left empty.
				Toast toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});
	}

}
