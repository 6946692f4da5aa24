/*
 * Shows the user's invitation dividend figures: new and total fans, today's, this month's, last
 * month's and total dividend, and an image. initView binds the views to static fields, reads
 * yuangongid from the first_haoning preferences and calls the static getFenHong. Its HTTP callback
 * writes the parsed JSON into those same static views and into the shared feninfo. Both the
 * title's left icon and the back key leave through MyActivityGroup.MY_GROUP.back() and make
 * MainActivity's tab bar visible again.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import miao.cn.shequguanjia.entity.FenHongEntitiy;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

public class FenHongActivity extends Activity implements View.OnClickListener {

	private TextView text_title;
	/**
	 * These views are static so the static getFenHong callback can reach them. Each onCreate
	 * overwrites them, so a response updates whichever instance ran initView last.
	 */
	private static ImageView leftImg;

	// 新增粉丝人数
	private static TextView text_fh1;
	// 粉丝总人数
	private static TextView text_fh2;
	// 今日分红
	private static TextView text_fh3;
	// 本月分红
	private static TextView text_fh4;
	// 上月分红
	private static TextView text_fh5;
	// 累计分红
	private static TextView text_fh6;

	private static ImageView img_fenhong;

	public static FenHongEntitiy feninfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(this);
		// The root view is inflated by hand and given focus so that key presses, including back,
		// reach this activity's onKeyDown.
		View v = inflater.inflate(R.layout.activity_fenhong, null);
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		setContentView(v);

		initView();
	}

	private void initView() {

		text_title = (TextView) findViewById(R.id.titlebar_tv);
		text_title.setText("我的邀请分红");
		text_title.setTextSize(18);

		leftImg = (ImageView) findViewById(R.id.titlebar_iv_left);
		leftImg.setImageResource(R.drawable.left_img_icon);
		leftImg.setOnClickListener(this);

		text_fh1 = (TextView) findViewById(R.id.fenhong1);
		text_fh2 = (TextView) findViewById(R.id.fenhong2);
		text_fh3 = (TextView) findViewById(R.id.fenhong3);
		text_fh4 = (TextView) findViewById(R.id.fenhong4);
		text_fh5 = (TextView) findViewById(R.id.fenhong5);
		text_fh6 = (TextView) findViewById(R.id.fenhong6);

		img_fenhong = (ImageView) findViewById(R.id.img_fenhong);

		/**
		 * 获取我的分红接口
		 */

		SharedPreferences sp = getSharedPreferences("first_haoning", Context.MODE_PRIVATE);
		// A missing id is still sent, as an empty string, rather than skipping the request.
		String yuandongids = sp.getString("yuangongid", "");

		getFenHong(yuandongids, FenHongActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.VISIBLE);

			break;

		default:
			break;
		}
	}

	/**
	 * One shared loader is used; options is rebuilt on every successful response.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static DisplayImageOptions options;

	// 向后台请求分红
	public static void getFenHong(String yuangongids, final Context context) {

		String url = "http://www.backend.example/Guanjia/fenhong.action";
		RequestParams params = new RequestParams();
		params.put("yuangongid", yuangongids);
		AsyncHttpClient client = new AsyncHttpClient();
		// yuangongid is posted as a form parameter, and onSuccess or onFailure is called later
		// with the outcome.
		client.post(url, params, new AsyncHttpResponseHandler() {
			// 请求成功，执行这个方法
			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// statusCode 是返回的HTTP状态码 content 是返回的内容

					Log.i("wang", "我是分红接口" + content.toString());

					// Every key is read with getString, which throws if a key is missing. The
					// catch below then skips all view updates, because the views are only written
					// after all seven values have been read.
					JSONObject jo = new JSONObject(content.toString());
					String fensisum = jo.getString("fensisum");
					String fensinew = jo.getString("fensinew");
					String honglinowm = jo.getString("honglinowm");
					String hongliday = jo.getString("hongliday");
					String honglilastm = jo.getString("honglilastm");
					String honglisum = jo.getString("honglisum");
					String imagesurl = jo.getString("imagesurl");

					feninfo = new FenHongEntitiy();
					feninfo.setFensisum(fensisum);
					feninfo.setFensinew(fensinew);
					feninfo.setHonglinowm(honglinowm);
					feninfo.setHonglilastm(honglilastm);
					feninfo.setHongliday(hongliday);
					feninfo.setHonglisum(honglisum);
					feninfo.setImagesurl(imagesurl);

					text_fh1.setText(feninfo.getFensinew());
					text_fh2.setText(feninfo.getFensisum());
					// Only the four money amounts get the ￥ prefix; the two fan counts are shown
					// as received.
					text_fh3.setText("￥" + feninfo.getHongliday());
					text_fh4.setText("￥" + feninfo.getHonglinowm());
					text_fh5.setText("￥" + feninfo.getHonglilastm());
					text_fh6.setText("￥" + feninfo.getHonglisum());
					options = new DisplayImageOptions.Builder()
							.cacheInMemory(true).cacheOnDisc(true).build();
					// imagesurl is loaded into img_fenhong and cached both in memory and on disk.
					imageLoader.displayImage(imagesurl, img_fenhong, options);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 请求失败，执行这个方法
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

				// Every failure shows the same toast, whatever the status code, using the Context
				// passed into getFenHong.
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// Activity本身的按键事件处理
		// Only the ACTION_DOWN of the back key is handled, the same way as the title-bar button,
		// and returning true stops the default back handling. All other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Log.i("wang", "我是分红里面的onkeydown");

			MyActivityGroup.MY_GROUP.back();
			MainActivity.main_tab_group.setVisibility(View.VISIBLE);

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
