/*
 * Binds recent purchase orders to list rows and opens a detail page when a row is tapped. Each
 * JinQiJiLuEntity fills a row with its order number, time, amount, elapsed time, a status icon and
 * an info line. The info line's label depends on MyActivity.gz.getShows(). Tapping a row starts
 * JiLuXiangQingYeMianActivity inside MyActivityGroup.MY_GROUP, hides the main tab bar and asks
 * that activity to load the details for the row's order number. Both the context and the list are
 * static fields set by the constructor.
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
 * @description:采购近期订单记录list的适配器
 */
public class CaiGouDateriqiAdapter extends BaseAdapter{
	/**
	 * Static, so every instance shares one context; row taps use whichever context the most recent
	 * constructor stored.
	 */
	public static Context context;	
	public static  List<JinQiJiLuEntity> listmap = new ArrayList<JinQiJiLuEntity>();
	private LayoutInflater inflater;
	public CaiGouDateriqiAdapter(Context context,List<JinQiJiLuEntity> listmaps){
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list object itself, which every instance then reads.
		CaiGouDateriqiAdapter.listmap=listmaps;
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
		public LinearLayout caigoujiludate; 
		public TextView yongshiContent;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled row reuses the holder stored in
		// its tag.
		if(convertView==null){
			holder = new ViewHolder();			
			convertView = inflater.inflate(R.layout.caigou_jingqi_dingdan_item, null);
			holder.danhao = (TextView)convertView.findViewById(R.id.danhaotext11);		
			holder.pingjiaIcon = (ImageView)convertView.findViewById(R.id.pingjiaicons12);
			holder.riqiContent = (TextView)convertView.findViewById(R.id.riqis16);	
			holder.pingjiaNum = (TextView)convertView.findViewById(R.id.pingjiacontent14);
			holder.jine_dingdan = (TextView)convertView.findViewById(R.id.dingdan_jine15);
			holder.yongshiContent = (TextView)convertView.findViewById(R.id.fengzhong_time13);
			holder.caigoujiludate=(LinearLayout)convertView.findViewById(R.id.caigoujiludate);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Declared final so the click listener can capture this row's order.
		final JinQiJiLuEntity item = listmap.get(position);

		holder.danhao.setText(item.getDanhao());
		holder.riqiContent.setText(item.getTime());		
		// Concatenating with "" always passes a String; if getJine returned an int, setText would
		// treat it as a resource id.
		holder.jine_dingdan.setText(""+item.getJine());
		holder.yongshiContent.setText(item.getYongshi());
		// Statuses "4", "5" and "6" set an icon and any other value shows none; a null status
		// throws here.
		if (item.getStatus().equals("4")) {
			holder.pingjiaIcon.setImageResource(R.drawable.weipingjiaicons);
		} else if (item.getStatus().equals("5")) {
			holder.pingjiaIcon.setImageResource(R.drawable.qxddicons);
		} else if (item.getStatus().equals("6")) {
			holder.pingjiaIcon.setImageResource(R.drawable.yipiongjiaicons);
		} else {
			holder.pingjiaIcon.setImageDrawable(null);
		}
		// A shows value of "1" labels the info as a rating (评价) and "2" labels it as a reward
		// (奖励); for any other value this step does not set the text.
		if(MyActivity.gz.getShows().equals("1")){
			holder.pingjiaNum.setText("评价："+item.getInfo());
		}else if(MyActivity.gz.getShows().equals("2")){
			holder.pingjiaNum.setText("奖励："+item.getInfo());
		}
		
		/**
		 * info为"null"时不显示
		 */
		if(item.getInfo().equals("null")){
			// This runs after the label step, so it overrides the 评价/奖励 text; the test is against
			// the literal string "null", not a null reference.
			holder.pingjiaNum.setText("");
		}
		
		holder.caigoujiludate.setOnClickListener(new OnClickListener(){		

			@Override
			public void onClick(View v) {
				// The order number goes in under the extra key "danhaojinqis", which the detail
				// activity reads from.
				Intent linear03=new Intent();
				linear03.setClass(context, JiLuXiangQingYeMianActivity.class);				
				linear03.putExtra("danhaojinqis",item.getDanhao() );
				linear03.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The activity is started through the group's LocalActivityManager, and its decor
				// view replaces the group's content, so the page appears inside the group rather
				// than as a separate screen.
				View decorView03 = MyActivityGroup.MY_GROUP.getLocalActivityManager()
						.startActivity("JiLuXiangQingYeMianActivity",linear03)
						.getDecorView();
				MyActivityGroup.MY_GROUP.replaceContentView(decorView03);
				// The main tab bar is hidden while the detail page is shown.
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
