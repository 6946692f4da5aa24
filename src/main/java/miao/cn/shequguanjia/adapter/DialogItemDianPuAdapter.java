/*
 * Lists shop names, one TextView per ShopGuanliEntity, in rows inflated from R.layout.dianpudiaog.
 * Both the context and the list are static fields, so the most recent constructor call decides
 * them for every instance.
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
import miao.cn.shequguanjia.entity.ShopGuanliEntity;

public class DialogItemDianPuAdapter extends BaseAdapter {
	/**
	 * Static, so every instance shares one context; each constructor overwrites it.
	 */
	public static Context context;	
	public static  List<ShopGuanliEntity> listmap = new ArrayList<ShopGuanliEntity>();
	private LayoutInflater inflater;
	
	public DialogItemDianPuAdapter(Context context,List<ShopGuanliEntity> listmaps){
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Keeps the caller's list object itself; changes the caller makes to it appear here.
		DialogItemDianPuAdapter.listmap = listmaps;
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
		public TextView dianpuName;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated; a recycled row reuses the holder stored in its tag.
		if(convertView==null){
			holder = new ViewHolder();			
			convertView = inflater.inflate(R.layout.dianpudiaog, null);
			holder.dianpuName = (TextView)convertView.findViewById(R.id.contentDianpu);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final ShopGuanliEntity  item= listmap.get(position);

		// Only the shop name is shown; rows have no click handling here.
		holder.dianpuName.setText(item.getDianpuname());		
		
		return convertView;
	}

}
