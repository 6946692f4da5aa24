/*
 * Adapter for platform order rows showing the shop name, delivery address, time, order number,
 * status text and shop logo. The logo is drawn through MyActivityGroup.displayFromSDCard. Tapping
 * the row's qiangdan_zongs layout starts PeiHuoXiangQingActivity with the order number under the
 * key danhao. The list is kept per instance, unlike the static lists of the other adapters here.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import miao.cn.shequguanjia.PeiHuoXiangQingActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.PingTaiQiangDan;
import miao.cn.shequguanjia.group.MyActivityGroup;

/**
 * @description:平台订单list的适配器
 */
public class ShangHuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<PingTaiQiangDan> listmap;
	/**
	 * getView does not use this loader; logos come from displayFromSDCard instead.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public ShangHuAdapter(Context context, List<PingTaiQiangDan> listmaps) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.listmap = listmaps;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.qiangdan_item, null);
			holder.qiangdanZongs = (LinearLayout) convertView.findViewById(R.id.qiangdan_zongs);
			holder.dianpuIcon = (ImageView) convertView.findViewById(R.id.picname_hospital_s);
			holder.shanghu = (TextView) convertView.findViewById(R.id.shanghus);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.danhao = (TextView) convertView.findViewById(R.id.danhao);
			holder.status = (TextView) convertView.findViewById(R.id.qiangdan_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PingTaiQiangDan item = listmap.get(position);
		holder.shanghu.setText(item.getShanghu());
		holder.address.setText(item.getShouhuoAdress());
		holder.time.setText(item.getTimes());
		holder.danhao.setText(item.getDanhao());
		// The status is shown as the raw string from the entity, with no mapping from codes to
		// words.
		holder.status.setText(item.getStatus());
		// 店铺logo从安全设置里下载到SD卡
		try {
			MyActivityGroup.displayFromSDCard(item.getDianpuIcon(), holder.dianpuIcon);
		} catch (Exception e) {
			// A failed logo load is only logged, so the row still binds and keeps its click
			// handler.
			e.printStackTrace();
		}

		// A new listener is created on each bind and captures this position's item, so a recycled
		// row opens the order it currently shows.
		holder.qiangdanZongs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PeiHuoXiangQingActivity.class);
				intent.putExtra("danhao", item.getDanhao());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private LinearLayout qiangdanZongs;
		private ImageView dianpuIcon;
		private TextView shanghu, address, time, danhao, status;
	}
}
