/*
 * Fills the category picker dialog with category names from the static leibieinfos list. Tapping a
 * name writes it into ShangPingAddActivity's category field, closes MyActivityGroup's dialog, and
 * empties the list.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.LeiBieEntity;
import miao.cn.shequguanjia.geren.ShangPingAddActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

public class LeiBieAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Rebound by the constructor to the caller's list object itself, not a copy of it.
	 */
	public static List<LeiBieEntity> leibieinfos = new ArrayList<LeiBieEntity>();
	private Context context;

	public LeiBieAdapter(Context context, List<LeiBieEntity> info) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		leibieinfos = info;
	}

	@Override
	public int getCount() {
		return leibieinfos.size();
	}

	@Override
	public Object getItem(int position) {
		return leibieinfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.leibie_add_item, null);

			holder.leibie = (TextView) convertView.findViewById(R.id.haoleibie_dialog);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LeiBieEntity dif = leibieinfos.get(position);

		holder.leibie.setText(dif.getLeibie());
		// Clearing the list empties the same object the caller passed in, so getCount drops to 0.
		// The data must be loaded again before the dialog is shown next time.
		holder.leibie.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShangPingAddActivity.leibieId.setText(dif.getLeibie());
				MyActivityGroup.leibieDiaolg.dismiss();
				leibieinfos.clear();
				Log.d("Hao", "编号=======" + position);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		private TextView leibie;
	}

}
