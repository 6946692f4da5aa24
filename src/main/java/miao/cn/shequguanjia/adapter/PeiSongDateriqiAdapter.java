/*
 * List adapter for recent delivery records; each row shows the order number, time, amount, elapsed
 * time, a status icon and an evaluation or reward text. The backing list and the context are
 * static, so the most recently constructed adapter replaces them for every instance. Tapping a row
 * shows JiLuXiangQingYeMianActivity inside MyActivityGroup, hides the main tab group and asks that
 * activity to load the details for the row's order number.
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

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.MyActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.JinQiJiLuEntity;
import miao.cn.shequguanjia.geren.JiLuXiangQingYeMianActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

/**
 * @description:配送近期订单记录list的适配器
 */
public class PeiSongDateriqiAdapter extends BaseAdapter{
	public static Context context;	
	/**
	 * The constructor replaces this list rather than copying it, so getCount, getItem and getView
	 * always read the list passed in most recently.
	 */
	public static  List<JinQiJiLuEntity> listmap = new ArrayList<JinQiJiLuEntity>();
	private LayoutInflater inflater;
	public PeiSongDateriqiAdapter(Context context,List<JinQiJiLuEntity> listmaps){
		this.context = context;
		inflater = LayoutInflater.from(context);
		PeiSongDateriqiAdapter.listmap=listmaps;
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
	
	class ViewHolder {
		public TextView danhao;
		public TextView riqiContent;
		public TextView jine_dingdan;
		public TextView pingjiaNum;
		public ImageView pingjiaIcon;
		public LinearLayout peisongjiludate; 
		public TextView yongshiContent;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder stored in its tag.
		if(convertView==null){
			holder = new ViewHolder();			
			convertView = inflater.inflate(R.layout.peisong_jingqi_dingdan_item, null);
			holder.danhao = (TextView)convertView.findViewById(R.id.danhaotext1);		
			holder.pingjiaIcon = (ImageView)convertView.findViewById(R.id.pingjiaicons2);
			holder.riqiContent = (TextView)convertView.findViewById(R.id.riqis6);	
			holder.pingjiaNum = (TextView)convertView.findViewById(R.id.pingjiacontent4);
			holder.jine_dingdan = (TextView)convertView.findViewById(R.id.dingdan_jine5);
			holder.yongshiContent = (TextView)convertView.findViewById(R.id.fengzhong_time3);
			holder.peisongjiludate=(LinearLayout)convertView.findViewById(R.id.peisongjiludate);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final JinQiJiLuEntity item = listmap.get(position);

		holder.danhao.setText(item.getDanhao());
		holder.riqiContent.setText(item.getTime());		
		holder.jine_dingdan.setText(""+item.getJine());
		holder.yongshiContent.setText(item.getYongshi());
		// Status 4, 5 and 6 each pick an icon, and any other status clears it so a recycled row
		// does not keep an earlier icon; status and info must be non-null because equals is called
		// on them.
		if (item.getStatus().equals("4")) {
			holder.pingjiaIcon.setImageResource(R.drawable.weipingjiaicons);
		} else if (item.getStatus().equals("5")) {
			holder.pingjiaIcon.setImageResource(R.drawable.qxddicons);
		} else if (item.getStatus().equals("6")) {
			holder.pingjiaIcon.setImageResource(R.drawable.yipiongjiaicons);
		} else {
			holder.pingjiaIcon.setImageDrawable(null);
		}
		// The label prefix depends on MyActivity.gz.getShows(): 1 gives 评价, 2 gives 奖励, and any
		// other value sets no text here.
		if(MyActivity.gz.getShows().equals("1")){
			holder.pingjiaNum.setText("评价："+item.getInfo());
		}else if(MyActivity.gz.getShows().equals("2")){
			holder.pingjiaNum.setText("奖励："+item.getInfo());
		}
		
		/**
		 * info为"null"时不显示
		 */
		if(item.getInfo().equals("null")){
			// This runs after the prefix step, so an info of the literal text "null" overrides
			// either prefix and leaves the field empty.
			holder.pingjiaNum.setText("");
		}
		
		// A new listener is created on each bind and captures this position's item, so a recycled
		// view opens the order it currently shows.
		holder.peisongjiludate.setOnClickListener(new OnClickListener(){		

			@Override
			public void onClick(View v) {
				Intent linear03=new Intent();
				linear03.setClass(context, JiLuXiangQingYeMianActivity.class);				
				linear03.putExtra("danhaojinqis",item.getDanhao() );
				linear03.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Every tap starts the detail page under the same id, JiLuXiangQingYeMianActivity,
				// and its window content replaces the group's current view.
				View decorView03 = MyActivityGroup.MY_GROUP.getLocalActivityManager()
						.startActivity("JiLuXiangQingYeMianActivity",linear03)
						.getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorView03);
				// Hides the main tab group while the detail page is shown.
				MainActivity.main_tab_group.setVisibility(View.GONE);
				
				/**
				 * 获取该单号的记录详情
				 */
				JiLuXiangQingYeMianActivity.getJiLuXiangQing(item.getDanhao(),context);
			}	
			
		});
		
		return convertView;
	}

}
