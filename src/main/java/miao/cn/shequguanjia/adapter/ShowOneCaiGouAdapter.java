/*
 * Adapter for per-day purchase statistics; each row shows the date, the amount after 金额:, and a 说明
 * line counting evaluated, unevaluated and cancelled orders. The constructor replaces the static
 * socge list, which getCount, getItem and getView all read, so every instance shows the data of
 * the most recently built adapter.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.ShowOneCaiGouEntity;

/**
 * @description:采购按天统计list的适配器
 */
public class ShowOneCaiGouAdapter extends BaseAdapter {

	public static List<ShowOneCaiGouEntity> socge = new ArrayList<ShowOneCaiGouEntity>();
	private Context context;
	private LayoutInflater inflater;

	public ShowOneCaiGouAdapter(Context context, List<ShowOneCaiGouEntity> info) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		ShowOneCaiGouAdapter.socge = info;
	}

	@Override
	public int getCount() {
		return ShowOneCaiGouAdapter.socge.size();
	}

	@Override
	public Object getItem(int position) {
		return ShowOneCaiGouAdapter.socge.get(position);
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
			convertView = inflater.inflate(R.layout.showone_caigou, null);
			holder.datetext = (TextView) convertView.findViewById(R.id.list_riqi2);
			holder.jinetext = (TextView) convertView.findViewById(R.id.list_yue3);
			holder.shuoMingzhis = (TextView) convertView.findViewById(R.id.shuomingzhis4);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShowOneCaiGouEntity dif = socge.get(position);

		holder.datetext.setText(dif.getDate());
		holder.jinetext.setText("金额:" + dif.getJine());
		// Example: yipingjia 3, weipingjia 1 and quxiao 0 give "说明: 已评价3, 未评价1, 取消0".
		holder.shuoMingzhis.setText("说明: 已评价" + dif.getYipingjia() + ", 未评价" + dif.getWeipingjia() + ", 取消" + dif.getQuxiao());

		return convertView;
	}

	private class ViewHolder {
		private TextView datetext, jinetext, shuoMingzhis;

	}

}
