/*
 * Lists the items of a delivery detail: picture, name, prices, surcharge and quantity. Model and
 * colour lines appear only when they are not "0". The constructor stores the list and context in
 * static fields, sets up the shared Universal Image Loader singleton, and builds caching display
 * options. getView then binds each row and loads its picture through that loader.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.PeiHuoXiangQingEntity;

public class PeiHuoXiangQingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public static Context context;
	/**
	 * Static and shared by every instance. The constructor fetches the singleton again and
	 * initialises it.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	public static DisplayImageOptions options;
	public static List<PeiHuoXiangQingEntity> listmap = new ArrayList<PeiHuoXiangQingEntity>();

	public PeiHuoXiangQingAdapter(Context context,
			List<PeiHuoXiangQingEntity> listmaps) {
		PeiHuoXiangQingAdapter.context = context;
		inflater = LayoutInflater.from(context);
		listmap = listmaps;

		imageLoader = ImageLoader.getInstance();
		// Runs on every construction with the default configuration built from the given context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// Display options that cache images both in memory and on disk.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();

	}

	@Override
	public int getCount() {
		return listmap.size();
	}

	@Override
	public Object getItem(int position) {
		return listmap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookup happen only for new rows; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_peihuoxiangqing, null);

			holder.phxq_tupian = (ImageView) convertView
					.findViewById(R.id.phxq_img);
			holder.phxq_mingcheng = (TextView) convertView
					.findViewById(R.id.phxq_mingcheng);
			holder.phxq_jiage = (TextView) convertView
					.findViewById(R.id.phxq_jiage);
			holder.phxq_fujiafei = (TextView) convertView
					.findViewById(R.id.phxq_fujiafei);
			holder.phxq_caigoujia = (TextView) convertView
					.findViewById(R.id.phxq_caigoujia);
			holder.phxq_shuliang = (TextView) convertView
					.findViewById(R.id.phxq_shuliang);

			holder.phxq_xinghao = (TextView) convertView
					.findViewById(R.id.phxq_xinghao);

			holder.phxq_yanse = (TextView) convertView
					.findViewById(R.id.phxq_yanse);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PeiHuoXiangQingEntity item = listmap.get(position);
		// The quantity gets a text prefix and the current price a currency sign. Surcharge and
		// purchase price are shown as they come.
		holder.phxq_shuliang.setText("数量:" + item.getShuliang());
		holder.phxq_jiage.setText("￥" + item.getXianjia());
		holder.phxq_mingcheng.setText(item.getMingcheng());
		holder.phxq_fujiafei.setText(item.getFujiafei());
		holder.phxq_caigoujia.setText(item.getJiage());

		// "0" means no model.
		if (item.getXinghao().equals("0")) {
			holder.phxq_xinghao.setVisibility(View.GONE);
		} else {
			// Set to visible again explicitly, because a recycled row may have been hidden for an
			// earlier item.
			holder.phxq_xinghao.setVisibility(View.VISIBLE);
			holder.phxq_xinghao.setText(item.getXinghao());
		}
		// The colour follows the same rule as the model: "0" removes the line from the layout.
		if (item.getYanse().equals("0")) {
			holder.phxq_yanse.setVisibility(View.GONE);
		} else {
			holder.phxq_yanse.setVisibility(View.VISIBLE);
			holder.phxq_yanse.setText(item.getYanse());
		}
		// The image loader fetches the picture for this row using the address string from the
		// item.
		imageLoader.displayImage(item.getTupian(), holder.phxq_tupian);
		return convertView;
	}

	class ViewHolder {
		public ImageView phxq_tupian;
		public TextView phxq_mingcheng, phxq_jiage, phxq_fujiafei,
				phxq_caigoujia;
		public TextView phxq_shuliang;

		public TextView phxq_yanse;

		public TextView phxq_xinghao;
	}

}
