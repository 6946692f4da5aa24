/*
 * Adapter for per-day delivery statistics, rendered from the showone_peisong layout; each row
 * shows the date, the amount after 金额:, and a 说明 line counting evaluated, unevaluated and
 * cancelled orders. The constructor replaces the static socgepeisong list, which every getter and
 * getView read, so all instances show the latest data passed in.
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
import miao.cn.shequguanjia.entity.ShowOnePeiSongEntity;

/**
 * @description:配送按天统计list的适配器
 */
public class ShowOnePeiSongAdapter extends BaseAdapter {

	public static List<ShowOnePeiSongEntity> socgepeisong = new ArrayList<ShowOnePeiSongEntity>();
	private Context context;
	private LayoutInflater inflater;

	public ShowOnePeiSongAdapter(Context context, List<ShowOnePeiSongEntity> info) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		ShowOnePeiSongAdapter.socgepeisong = info;
	}

	@Override
	public int getCount() {
		return ShowOnePeiSongAdapter.socgepeisong.size();
	}

	@Override
	public Object getItem(int position) {
		return ShowOnePeiSongAdapter.socgepeisong.get(position);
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
			convertView = inflater.inflate(R.layout.showone_peisong, null);
			holder.datetext = (TextView) convertView.findViewById(R.id.list_riqi5);
			holder.jinetext = (TextView) convertView.findViewById(R.id.list_yue6);
			holder.shuoMingzhis = (TextView) convertView.findViewById(R.id.shuomingzhis7);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ShowOnePeiSongEntity dif = socgepeisong.get(position);

		holder.datetext.setText(dif.getDate());
		holder.jinetext.setText("金额:" + dif.getJine());
		// Example: yipingjia 5, weipingjia 2 and quxiao 1 give "说明: 已评价5, 未评价2, 取消1".
		holder.shuoMingzhis.setText("说明: 已评价" + dif.getYipingjia() + ", 未评价" + dif.getWeipingjia() + ", 取消" + dif.getQuxiao());

		return convertView;
	}

	private class ViewHolder {
		private TextView datetext, jinetext, shuoMingzhis;

	}

}
