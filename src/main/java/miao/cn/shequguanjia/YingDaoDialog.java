/*
 * Shows a guide image whose URL arrives in the "path" extra, drawn with 20-pixel rounded corners,
 * and closes when the image is tapped. Before showing it, the activity stores the "panduans" extra
 * under "yingdaodialog" in the "first_wang" preferences, as a flag for whatever reads that key.
 * The loader, display options and preferences are kept in public static fields, so they stay
 * reachable after the activity closes.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 引导页面
 * 
 * */

public class YingDaoDialog extends Activity {
	public static ImageLoader imageLoader;
	public static DisplayImageOptions options;
	public static SharedPreferences preferencesyindao;
	public static SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BiaoTiYanSe.Shou(this);
		setContentView(R.layout.jieshao_item);
		Log.i("wang", "我是引导");
		String path = getIntent().getStringExtra("path");
		String panduan = getIntent().getStringExtra("panduans");
		preferencesyindao = getSharedPreferences("first_wang",
				Context.MODE_PRIVATE);
		editor = preferencesyindao.edit();
		// 标志
		editor.putString("yingdaodialog", panduan);
		editor.commit();

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.displayer(new RoundedBitmapDisplayer(20)).build();
		// The loader must be initialised before displayImage is called below.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		ImageView yindao_dianpu_img = (ImageView) findViewById(R.id.yindao_dianpu_img);
		imageLoader.displayImage(path, yindao_dianpu_img, options);
		yindao_dianpu_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the image closes the guide.
				finish();
			}
		});
	}

}
