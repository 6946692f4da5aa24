/*
 * Binds account record entities from a static shared list to rows that show a category, a
 * shortened date, an optional order number, the balance and a signed amount, plus up to two status
 * badges. The second badge appears when the explanation flag is "1", and tapping it opens
 * MyActivityGroup's bill explanation dialog for that record's bill id.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.ZhanghuJiluEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;

public class ZhanghuJiLuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
    private Context context;
	/**
	 * Shared by every instance and replaced by each constructor with the caller's list reference.
	 */
	public static List<ZhanghuJiluEntity> jilus = new ArrayList<ZhanghuJiluEntity>();
	public ZhanghuJiLuAdapter(Context context, List<ZhanghuJiluEntity> info) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		jilus = info;
	}
	@Override
	public int getCount() {
		return jilus.size();
	}
	@Override
	public Object getItem(int arg0) {
		return jilus.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.zhanghujilu_item,
                   null);
            holder.caigouzhichu_jilu = (TextView) convertView.findViewById(R.id.caigouzhichu);
            holder.xianimg1 = (ImageView) convertView.findViewById(R.id.xianimg1);
            holder.xianimg2 = (ImageView) convertView.findViewById(R.id.xianimg2);
            holder.jiludate_jilu = (TextView) convertView.findViewById(R.id.jiludate);
            holder.jilu_yue_jilu = (TextView) convertView.findViewById(R.id.jilu_yue);
            holder.jilu_danhao_jilu = (TextView) convertView.findViewById(R.id.jilu_danhao);
            holder.jilu_jine_jilu = (TextView) convertView.findViewById(R.id.jilu_jine);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ZhanghuJiluEntity dif = jilus.get(position);
        holder.caigouzhichu_jilu.setText(dif.getLeimu());
        // Status "0" hides both badges, while "1" and "2" show the first badge with different
        // images. The explanation check below runs afterwards and decides whether the second badge
        // is visible.
        if(dif.getStatus().equals("0")){
        	holder.xianimg1.setVisibility(View.GONE);
        	holder.xianimg2.setVisibility(View.GONE);
        }else if(dif.getStatus().equals("1")){
        	holder.xianimg1.setVisibility(View.VISIBLE);
        	holder.xianimg1.setImageResource(R.drawable.dong_numnber2);
        }else if(dif.getStatus().equals("2")){
        	holder.xianimg1.setVisibility(View.VISIBLE);
        	holder.xianimg1.setImageResource(R.drawable.xian_number1);
        }
        
        if(dif.getShuoming().equals("1")){
        	holder.xianimg2.setVisibility(View.VISIBLE);
        	holder.xianimg2.setImageResource(R.drawable.shuo_number3);
        	holder.xianimg2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					MyActivityGroup.ZhangDanShuomingdialog(dif.getZhangdanid(),context);
				}
			});
        }else if(dif.getShuoming().equals("0")){
        	holder.xianimg2.setVisibility(View.GONE);
        }
    	// Drops the first two characters of the date, so a date shorter than two characters
    	// throws. For example, a 10-character date shows its last 8 characters.
    	String datesub=dif.getDate().substring(2);
        holder.jiludate_jilu.setText(datesub);
        // "0" stands for no related order and is shown blank.
        if(dif.getDanhao().equals("0")){
        	holder.jilu_danhao_jilu.setText("");
        }else{
        	holder.jilu_danhao_jilu.setText(dif.getDanhao());
        }
        holder.jilu_yue_jilu.setText(dif.getYue());
        // Type "1" prefixes the amount with a plus and the yuan sign, and "0" prefixes it with a
        // minus; for example, type "0" with amount "12" shows "-￥12".
        if(dif.getType().equals("1")){
        	holder.jilu_jine_jilu.setText("+￥"+dif.getJine());
        }else if(dif.getType().equals("0")){
        	holder.jilu_jine_jilu.setText("-￥"+dif.getJine());
        }
		return convertView;
	}
	/**
	 * Caches a row's views so that recycled rows skip the lookups.
	 */
	private class ViewHolder{
        private TextView caigouzhichu_jilu,jiludate_jilu,jilu_yue_jilu,jilu_danhao_jilu,jilu_jine_jilu;
        private ImageView xianimg1,xianimg2;
   
	}
}
