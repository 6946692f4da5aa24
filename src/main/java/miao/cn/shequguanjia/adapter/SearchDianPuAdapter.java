/*
 * Adapter showing one row per shop product: its name, its current price after a ￥ sign, and its
 * listing status. The constructor replaces the static sear_listmap, so all instances, and any code
 * reading that field, see the list passed in most recently.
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
import miao.cn.shequguanjia.entity.SearchEntitysp;

/**
 * @description:店铺商品管理list的适配器（名称、现价、上下架）
 */
public class SearchDianPuAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	public static List<SearchEntitysp> sear_listmap = new ArrayList<SearchEntitysp>();

	public SearchDianPuAdapter(Context context, List<SearchEntitysp> infos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		sear_listmap = infos;
	}

	@Override
	public int getCount() {
		return sear_listmap.size();
	}

	@Override
	public Object getItem(int position) {
		return sear_listmap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates item_search and caches its three TextViews in a holder; a recycled
		// row reuses that holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_search, null);
			holder.mingcheng = (TextView) convertView.findViewById(R.id.content_search);
			holder.xianjia = (TextView) convertView.findViewById(R.id.price_search);
			holder.zhuangtai = (TextView) convertView.findViewById(R.id.zhuangtai_search);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchEntitysp dif = sear_listmap.get(position);
		holder.mingcheng.setText(dif.getMingcheng());
		// The price is shown exactly as stored, with no formatting; for example, "12.5" is
		// displayed as ￥12.5.
		holder.xianjia.setText("￥" + dif.getXianjia());
		// 状态 "1" 上架，"0" 下架
		if (dif.getStatus().equals("1")) {
			holder.zhuangtai.setText("上架");
		} else if (dif.getStatus().equals("0")) {
			holder.zhuangtai.setText("下架");
		} else {
			// Any other status empties the text so a recycled row does not show an earlier label.
			holder.zhuangtai.setText("");
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView mingcheng, xianjia, zhuangtai;
	}
}
