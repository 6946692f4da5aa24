/*
 * Lists recent order records and opens a record's detail page when its row is tapped. The static
 * listmap and context are replaced each time an adapter is constructed. getView fills each row
 * from its entity, and picks a status icon and an evaluation or reward label. The row handler puts
 * JiLuXiangQingYeMianActivity into MyActivityGroup's content, hides the main tabs, and then has
 * that activity load the detail for the order number.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.MyActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.JinQiJiLuEntity;
import miao.cn.shequguanjia.geren.JiLuXiangQingYeMianActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

public class JingQiJiLuAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Static, so the most recently constructed adapter's context is the one every click handler
	 * uses.
	 */
	public static Context context;
	/**
	 * Rebound to the caller's list by each constructor, so getCount and getView read whichever
	 * list was passed last.
	 */
	public static List<JinQiJiLuEntity> listmap = new ArrayList<JinQiJiLuEntity>();

	public JingQiJiLuAdapter(Context context, List<JinQiJiLuEntity> listmaps) {
		JingQiJiLuAdapter.context = context;
		inflater = LayoutInflater.from(context);
		listmap = listmaps;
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
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.jingqi_dingdan_item, null);
			holder.danhao = (TextView) convertView.findViewById(R.id.danhaotext);
			holder.pingjiaIcon = (ImageView) convertView.findViewById(R.id.pingjiaicons);
			holder.riqiContent = (TextView) convertView.findViewById(R.id.riqis);
			holder.pingjiaNum = (TextView) convertView.findViewById(R.id.pingjiacontent);
			holder.jine_dingdan = (TextView) convertView.findViewById(R.id.dingdan_jine);
			holder.yongshiContent = (TextView) convertView.findViewById(R.id.fengzhong_time);

			holder.jingqiLinears = (LinearLayout) convertView.findViewById(R.id.jingqiLinears);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final JinQiJiLuEntity item = listmap.get(position);

		holder.danhao.setText(item.getDanhao());
		holder.riqiContent.setText(item.getTime());
		holder.jine_dingdan.setText(item.getJine() + "");
		holder.yongshiContent.setText(item.getYongshi());
		// Status "4", "5" and "6" set an icon; any other status shows none.
		if (item.getStatus().equals("4")) {
			holder.pingjiaIcon.setImageResource(R.drawable.weipingjiaicons);
		} else if (item.getStatus().equals("5")) {
			holder.pingjiaIcon.setImageResource(R.drawable.qxddicons);
		} else if (item.getStatus().equals("6")) {
			holder.pingjiaIcon.setImageResource(R.drawable.yipiongjiaicons);
		} else {
			holder.pingjiaIcon.setImageDrawable(null);
		}
		// The prefix depends on a global setting: "1" gives an evaluation label and "2" a reward
		// label. Any other value leaves the text as it was.
		if (MyActivity.gz.getShows().equals("1")) {
			holder.pingjiaNum.setText("评价：" + item.getInfo());
		} else if (MyActivity.gz.getShows().equals("2")) {
			holder.pingjiaNum.setText("奖励：" + item.getInfo());
		}
		// Runs after the prefix, so an info value holding the literal string "null" blanks the
		// text whatever the setting.
		if (item.getInfo().equals("null")) {
			holder.pingjiaNum.setText("");
		}
		// Binds the item captured for this row. A recycled view gets a new listener each time it
		// is bound, so a tap always opens the record shown.
		holder.jingqiLinears.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent linear03 = new Intent();
				linear03.setClass(context, JiLuXiangQingYeMianActivity.class);
				linear03.putExtra("danhaojinqis", item.getDanhao());
				linear03.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View decorView03 = MyActivityGroup.MY_GROUP
						.getLocalActivityManager()
						.startActivity("JiLuXiangQingYeMianActivity",
								linear03).getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorView03);
				MainActivity.main_tab_group.setVisibility(View.GONE);
				// Called after the detail view has been started and swapped in, so the loaded data
				// goes to the activity instance now displayed.
				JiLuXiangQingYeMianActivity.getJiLuXiangQing(item.getDanhao(), context);
				Log.d("Hao", "记录============" + position);

			}
		});

		return convertView;
	}

	class ViewHolder {
		public TextView danhao, riqiContent, pingjiaNum, jine_dingdan, yongshiContent;
		public ImageView pingjiaIcon;
		public LinearLayout jingqiLinears;
	}

}
