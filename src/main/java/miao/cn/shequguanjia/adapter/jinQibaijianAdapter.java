/*
 * Binds order item entities from a static shared list to rows showing a product image, name,
 * price, model, colour and quantity. Images load through YiJieDindanAdapter's static ImageLoader,
 * which holds the library's shared instance.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.DingDanInfo;

public class jinQibaijianAdapter extends BaseAdapter {
	    private LayoutInflater inflater;
	    private Context context;
	    /**
	     * Shared across instances. Each constructor replaces it with the caller's list reference,
	     * so later changes to that list appear after notifyDataSetChanged.
	     */
	    public static List<DingDanInfo> infos = new ArrayList<DingDanInfo>();
	    public static ImageLoader imageLoader = ImageLoader.getInstance();
	    public  jinQibaijianAdapter(Context context, List<DingDanInfo> info) {
	    	this.context = context;
	    	inflater = LayoutInflater.from(context);
	    	infos = info;
		}
		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return infos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			 ViewHolder holder = null;
	            // Only fresh rows are inflated and searched for their child views; recycled rows
	            // reuse the holder stored in their tag.
	            if(convertView == null){
	                holder = new ViewHolder();
	                convertView = inflater.inflate(R.layout.xiangqing_xq_shangpingtupian_baijian, null);
	                holder.guanliImgs =(ImageView) convertView.findViewById(R.id.guanliImg_jingqi);
	                holder.baijian_names = (TextView) convertView.findViewById(R.id.baijian_name_jingqi);
	                holder.baijian_prices = (TextView) convertView.findViewById(R.id.baijian_price_jingqi);
	                holder.baijian_xinhaos = (TextView) convertView.findViewById(R.id.baijian_xinhaoss_jingqi);
	                holder.baijian_yanses = (TextView) convertView.findViewById(R.id.baijian_yanses_jingqi);
	                holder.baijian_shuliangs = (TextView) convertView.findViewById(R.id.baijian_shuliang_jingqi);
	                convertView.setTag(holder);
	            }else{
	                holder = (ViewHolder) convertView.getTag();
	            }
	        
	                
	            DingDanInfo dif = infos.get(position);
	            // Hands the product image address to the shared loader, which fills the row's
	            // image view asynchronously.
	            YiJieDindanAdapter.imageLoader.displayImage(dif.getShopimg(), holder.guanliImgs);
	            holder.baijian_names.setText(dif.getShopname());
	            // The price is prefixed with the yuan sign, so "25" shows "￥25".
	            holder.baijian_prices.setText("￥"+dif.getJiage());
	            // "0" marks a missing model or colour and is shown blank rather than as "0".
	            if(dif.getXinghao().equals("0")){
	            	holder.baijian_xinhaos.setText("");
	            }else{
	            	holder.baijian_xinhaos.setText(dif.getXinghao());
	            }
	            
	            if(dif.getYanse().equals("0")){
	            	holder.baijian_yanses.setText("");
	            }else{
	            	holder.baijian_yanses.setText(dif.getYanse());
	            }
	            
	            holder.baijian_shuliangs.setText(dif.getShuliang());
	           
	            
	           
	            
	    
			return convertView;
		}
		private class ViewHolder{
	         private ImageView guanliImgs;
	         private TextView baijian_names,baijian_prices,baijian_xinhaos,baijian_yanses,baijian_shuliangs;       
			}				

	}
