/*
 * Binds each order entity in a static shared list to a row showing its number, dates, shop, price
 * difference and progress icons, and wires the row's action icon to a handler chosen by the
 * order's button code. Clicking the action icon calls static helpers on JieDanActivityGroup or,
 * for code "6", getSongDa, which posts the delivery confirmation. On success getSongDa deletes the
 * order from the local guanjias table, recolours the remembered icon and refreshes the list
 * through JieDanActivity. The clicked row's icon reaches getSongDa through the static yisongdaImg
 * field, so that field must be set before the request is sent. Tapping the detail area swaps
 * JieDanActivityGroup's content to DingDanGuanLiActivity.
 */
package miao.cn.shequguanjia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.DB.Dingdan_db;
import miao.cn.shequguanjia.DingDanGuanLiActivity;
import miao.cn.shequguanjia.JieDanActivity;
import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.JieDanEntity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;
import miao.cn.shequguanjia.group.MyActivityGroup;
import miao.cn.shequguanjia.http.AsyncHttpClient;
import miao.cn.shequguanjia.http.AsyncHttpResponseHandler;
import miao.cn.shequguanjia.http.RequestParams;
import miao.cn.shequguanjia.utils.AlwaysMarqueeTextView;
import miao.cn.shequguanjia.utils.RoundImageView;

import org.apache.http.Header;
import org.json.JSONObject;

public class YiJieDindanAdapter extends BaseAdapter {
       /**
        * Holds the confirmation dialog opened for a code "6" row so that its confirm button's
        * listener can dismiss it after sending; each new dialog replaces the previous reference.
        */
       private static Dialog dialogUpdate;
	    private LayoutInflater inflater;
	    private Context context;
	    /**
	     * Shared by every instance and replaced by each constructor call, so all instances count
	     * and bind the list given to the most recently built adapter.
	     */
	    public static List<JieDanEntity> listmapJiedan = new ArrayList<JieDanEntity>();
	    public static ImageLoader imageLoader = ImageLoader.getInstance();
	    /**
	     * Set to the clicked row's delivered icon just before getSongDa runs; the success callback
	     * recolours whatever icon this holds at that moment.
	     */
	    public static ImageView yisongdaImg;
	    public  YiJieDindanAdapter(Context context, List<JieDanEntity> listmap) {
	    	this.context = context;
	    	inflater = LayoutInflater.from(context);
			// Keeps the caller's list reference, so adding to or clearing that list changes the
			// rows once notifyDataSetChanged is called.
			listmapJiedan = listmap;
		}
		@Override
		public int getCount() {
			return listmapJiedan.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listmapJiedan.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The employee id is read from private preferences on every bind, defaulting to an
			// empty string, and is captured by the row's click listeners to identify the sender of
			// each request.
			SharedPreferences sp = context.getSharedPreferences("first_haoning",Context.MODE_PRIVATE);
			 final String yuandongids = sp.getString("yuangongid","");
			 ViewHolder holder = null;
	            // Only a fresh row is inflated and searched for its child views; a recycled row
	            // reuses the holder stored as its tag.
	            if(convertView == null){
	                holder = new ViewHolder();
	                convertView = inflater.inflate(R.layout.yijiedan_item, null);
	                holder.shangPuIcon = (RoundImageView) convertView.findViewById(R.id.picname_hospital_ss);
	                holder.danhao =(TextView) convertView.findViewById(R.id.dh);
	                holder.timeDate = (TextView) convertView.findViewById(R.id.timeDates);
	                holder.shanghuName = (TextView) convertView.findViewById(R.id.shs);
	                holder.address =(TextView) convertView.findViewById(R.id.adress);
	                holder.qrsdIcon = (ImageView) convertView.findViewById(R.id.querenSonDaImgs);
	                holder.namesGuanJias = (TextView) convertView.findViewById(R.id.namesguanjias);
	                holder.qiandanLinear =(LinearLayout) convertView.findViewById(R.id.qiandanLinear);
	                holder.xiangqingquyu = (LinearLayout) convertView.findViewById(R.id.jinrudianpu_guanli);
	                holder.jiedanImg = (ImageView) convertView.findViewById(R.id.img_jiedan);
	                holder.jiedanName =(TextView) convertView.findViewById(R.id.jiedan_name);
	                holder.jiedanTime = (TextView) convertView.findViewById(R.id.jiedan_times);
	                holder.jiaohuoImg = (ImageView) convertView.findViewById(R.id.img_jiaohuo);
	                holder.jiaohuoName =(TextView) convertView.findViewById(R.id.jiaohuo_name);
	                holder.jiaohuoTime = (TextView) convertView.findViewById(R.id.jiaohuo_times);
	                holder.ruzhuImg = (ImageView) convertView.findViewById(R.id.ruzhu);
	                holder.shouhuoImg = (ImageView) convertView.findViewById(R.id.img_shouhuo);
	                holder.shouhuoName =(TextView) convertView.findViewById(R.id.shouhuo_name);
	                holder.shouhuoTime = (TextView) convertView.findViewById(R.id.shouhuo_times);
	                holder.yisongdaImg = (ImageView) convertView.findViewById(R.id.img_yisongda);
	                holder.yisongdaName =(TextView) convertView.findViewById(R.id.yisongda_names);
	                holder.quhuoshijian = (AlwaysMarqueeTextView) convertView.findViewById(R.id.quhuotimesd);
	                holder.jd_bucha = (TextView) convertView.findViewById(R.id.jiedan_bucha);
	                convertView.setTag(holder);
	      
	            }else{
	                holder = (ViewHolder) convertView.getTag();
	            }
	             final JieDanEntity item = listmapJiedan.get(position);
	     
	             holder.danhao.setText(item.getDanhao());
	             holder.timeDate.setText(item.getDate());
	             holder.shanghuName.setText(item.getShanghu());
	             holder.address.setText(item.getAddress());
	             // The price difference arrives as a string and must parse as a number, because a
	             // non-numeric value throws here. Example: "2" gives 2.0 and shows the top-up
	             // label followed by 2.0, "-3.5" gives -3.5 and shows the refund label followed by
	             // 3.5, and "0" clears the text.
	             double bucha = Double.parseDouble(item.getChae());
	             if(bucha==0){
	            	 holder.jd_bucha.setText("");
	             }else if(bucha>0){
	              	 holder.jd_bucha.setText("补差:"+bucha);
	             }else if(bucha<0){
	            	 holder.jd_bucha.setText("退差"+-1*bucha);
	            	 Log.i("zhangsan", -1*bucha+"我是退差的");
	             }
	            	        // A failure to show the shop logo is only printed, so the rest of the
	            	        // row still binds.
	            	        try {
	            	        	MyActivityGroup.displayFromSDCard(item.getDianpulogo(), holder.shangPuIcon);
	        	            	} catch (Exception e) {
	        	            		e.printStackTrace();
	        	           
	            		}
	         
	             // Clears any listener a recycled row carries from another order, so codes that
	             // set no listener below, such as "7", leave the icon inert.
	             holder.qrsdIcon.setOnClickListener(null);
	             // The button code picks both the action icon and its click behaviour: "3" opens
	             // the hand-over dialog with the purchase cost, "4" confirms receipt, "5" only
	             // redraws the list and "6" confirms delivery.
	             if(item.getButton().equals("3")){
	            	 holder.qrsdIcon.setImageResource(R.drawable.c2);
	            	 holder.qrsdIcon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							JieDanActivityGroup.jiaoHuo_dialog(yuandongids,item.getDanhao(),item.getCaigouchengben(),context);
						}
					});
	             }else if(item.getButton().equals("7")){
	            	 holder.qrsdIcon.setImageResource(R.drawable.c1);
	             }
	             
	             
	             if(item.getButton().equals("4")){
	            	 holder.qrsdIcon.setImageResource(R.drawable.a2);
	            	 holder.qrsdIcon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Code "4" confirms receipt directly with a zero amount when type is
							// "1" or the shop kind is not "1". Only a type "2" order from shop
							// kind "1" goes through the dialog that takes the purchase cost, and
							// other combinations do nothing on click.
							if(item.getType().equals("1")){
								JieDanActivityGroup.getShouhuo(yuandongids, item.getDanhao(),0.00, context);
								Toast.makeText(context, "收货成功", Toast.LENGTH_LONG).show();
								}else if(!item.getDianpuleixing().equals("1")){
								JieDanActivityGroup.getShouhuo(yuandongids, item.getDanhao(),0.00, context);
								Toast.makeText(context, "收货成功", Toast.LENGTH_LONG).show();
								}else if(item.getType().equals("2")){
								Log.i("zhangsan", "采购成本aaa"+item.getCaigouchengben());
								JieDanActivityGroup.ShouhuoDainKuang(yuandongids, item.getDanhao(),item.getCaigouchengben(), context);
								}
						}
					});
	             }else if(item.getButton().equals("5")){
	            	 holder.qrsdIcon.setImageResource(R.drawable.a1);
	            	 holder.qrsdIcon.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Only asks JieDanActivity's adapter to rebind its rows; no request is
							// sent.
							JieDanActivity.adapter.notifyDataSetChanged();
							}
					});
	             }
	             
				
				if (item.getButton().equals("6")) {
					holder.qrsdIcon.setImageResource(R.drawable.querensongda);
					holder.yisongdaImg.setImageResource(R.drawable.yisongdagreenicons);
					// The row's icon is copied into a final local because the holder is reused,
					// and the listener must act on the view this order was bound to.
					final ImageView songda = holder.yisongdaImg;
					holder.qrsdIcon.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// Published before any request so that getSongDa's success callback
							// recolours this row's icon.
							yisongdaImg = songda;
							// Payment method "1" asks for confirmation in a dialog first; any
							// other value sends the delivery confirmation immediately.
							if (item.getZhifufangshi().equals("1")) {
								LinearLayout v1 = (LinearLayout) LayoutInflater.from(context).inflate(
										R.layout.btn_querensongda, null);
								TextView txt_queding = (TextView) v1.findViewById(R.id.queren_shoukuan);
								dialogUpdate = new Dialog(context, R.style.dialog);
								dialogUpdate.setContentView(v1);
								dialogUpdate.setCanceledOnTouchOutside(true);
								dialogUpdate.show();
								txt_queding.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Log.i("zhangsan", "我是确认送达");
										getSongDa(yuandongids, item.getDanhao(), context);	
								dialogUpdate.dismiss(); 
									}
								});
							} else {
								Log.i("zhangsan", "我是确认送达");
								getSongDa(yuandongids, item.getDanhao(), context);
							}
						}
					});
				} 
			
             
             //时间更新
    
           	 holder.jiedanImg.setImageResource(R.drawable.xindindanicons);
             holder.jiedanTime.setText(item.getJiedandate());
           	// "0" marks a step not reached yet, so the green icon is shown and the time is left
           	// blank; any other value is shown as the time.
           	if(item.getJiaohuodate().equals("0")){
           		holder.jiaohuoImg.setImageResource(R.drawable.chulizhonggreenicons);
           		holder.jiaohuoTime.setText("");
           	}else{
           		holder.jiaohuoImg.setImageResource(R.drawable.chulizhongredicons);
       			holder.jiaohuoTime.setText(item.getJiaohuodate());
           	}
           	if(item.getShouhuodate().equals("0")){
           		holder.shouhuoImg.setImageResource(R.drawable.peisongzhonggreenicons);
           		holder.shouhuoTime.setText("");
           	}else{
           		holder.shouhuoImg.setImageResource(R.drawable.peisongzongicons);
       			holder.shouhuoTime.setText(item.getShouhuodate());
           	}
           	
             // "0" means no handler is assigned and is shown blank.
             if(item.getChuliren().equals("0")){
            	 holder.namesGuanJias.setText("");
             }else{
            	 holder.namesGuanJias.setText(item.getChuliren());
             }
             
               
             // Opens the order detail inside JieDanActivityGroup's local activity manager, passing
             // the shop name, order number, difference, type and button code. It then hides the
             // main tab bar and an image and empties SQbaijianAdapter's shared list.
             holder.xiangqingquyu.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
			                 Intent intent = new Intent();
			                 intent.setClass(context, DingDanGuanLiActivity.class);
			                 intent.putExtra("titleName", item.getShanghu());
			                 intent.putExtra("danhaoyijie", item.getDanhao());
			                 intent.putExtra("chae", item.getChae());
			                 intent.putExtra("type", item.getType());
			                 Log.i("zhangsan", "管家采购"+item.getType());
			                 intent.putExtra("button", item.getButton());
			                 // With this flag the local activity manager starts a fresh detail
			                 // activity under the same id instead of reusing the previous one with
			                 // the earlier order's extras.
			                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			                 View vie = JieDanActivityGroup.JIEDAN_GROUP.getLocalActivityManager().startActivity(
			                 		"DingDanGuanLiActivity", intent).getDecorView();
			                 JieDanActivityGroup.JIEDAN_GROUP.replaceContentView(vie); 
			                 MainActivity.main_tab_group.setVisibility(View.GONE);
			                 MainActivity.ligangimg.setVisibility(View.GONE);
			                 SQbaijianAdapter.infos.clear();
						}
					});
             
             // "0" means no pickup time, so the marquee is hidden; otherwise it is shown with the
             // raw value.
             if(item.getQuhuotime().equals("0")){
            	 holder.quhuoshijian.setVisibility(View.GONE);
             }else{
            	 holder.quhuoshijian.setVisibility(View.VISIBLE);
            	 if(item.getQuhuotime().length()>4){
            		 holder.quhuoshijian.setText(item.getQuhuotime());
            	 }else{
            		 holder.quhuoshijian.setText(item.getQuhuotime());
            	 }
             }
             
             Log.i("zhangsan", "自营入驻委托"+item.getDianpuleixing());
             
         
             // Shop kinds "0" and "1" share one badge, while "2" and "3" each have their own.
             if ("0".equals(item.getDianpuleixing())) {
     				holder.ruzhuImg.setImageResource(R.drawable.ziyin);
     			} else if ("1".equals(item.getDianpuleixing())) {
     				holder.ruzhuImg.setImageResource(R.drawable.ziyin);
     			} else if ("2".equals(item.getDianpuleixing())) {
     				holder.ruzhuImg.setImageResource(R.drawable.ruzhu);
     			} else if ("3".equals(item.getDianpuleixing())) {
     				holder.ruzhuImg.setImageResource(R.drawable.weituo);
     			}
           	
           	
             return convertView;
		}
		
		/**
		 * Caches a row's child views so that recycled rows skip the findViewById lookups.
		 */
		class ViewHolder{
			 public ImageView qrsdIcon,jiedanImg,jiaohuoImg,shouhuoImg,ruzhuImg,yisongdaImg;
			 public TextView shanghuName,address,jiedanTime,timeDate,danhao,jiedanName
			 ,namesGuanJias,jiaohuoTime,jiaohuoName,shouhuoTime,shouhuoName,yisongdaName,jd_bucha;
			 public RoundImageView shangPuIcon;
			 public LinearLayout qiandanLinear,xiangqingquyu;
			 public AlwaysMarqueeTextView quhuoshijian;
		}
		
	/**
	 * Posts the employee id and order number to the delivery endpoint asynchronously. The handler
	 * reads the "message" field of the JSON reply: "0" shows a failure toast, "1" removes the
	 * order locally, recolours yisongdaImg and reloads the list through
	 * JieDanActivity.jiedanUpdate, and any other value does nothing.
	 */
	public static void getSongDa(String yuangongId,String danhao,final Context context){
			final String url = "http://www.guanjia-server.example/Guanjia/songda.action";
			RequestParams params = new RequestParams();
			params.put("yuangong.id", yuangongId);
			params.put("danhao", danhao);
			AsyncHttpClient client = new AsyncHttpClient();
			client.post(url,params,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, String content) {
				Toast toast;
					try {
						JSONObject json = new JSONObject(content.toString());
						String msg = json.getString("message");
						if(msg.equals("0")){
						 toast = Toast.makeText(context, "送达失败", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						}else if(msg.equals("1")){
							Log.d("lisi", "送达成功");
							// Deletes the order's row from the local guanjias table by order
							// number before refreshing, so the stored list no longer holds it.
							Dingdan_db mydp = new Dingdan_db(context, "guanjia", null, 1);
							SQLiteDatabase sql=mydp.getWritableDatabase();
							sql.execSQL("delete from guanjias where danhao=?", new Object[]{danhao});
							sql.close();
							yisongdaImg.setImageResource(R.drawable.yisongdaicons);
							toast = Toast.makeText(context, "送达成功", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						JieDanActivity.jiedanUpdate(context);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] arg1, byte[] arg2,Throwable e) {
					Log.d("lisi", "网络异常");
				}
			});
		}

	}
