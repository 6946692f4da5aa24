/*
 * Adapter for an order's product list that wraps each row layout in a SlideView, so a left swipe
 * reveals a delete button. Its data is the static infos list shared with DingDanGuanLiActivity. A
 * delete removes the item, redraws the list, resizes DingDanGuanLiActivity.baijianxqs,
 * recalculates through getJisuan, and sets myTijiaodingdan to 1 once nothing is left. Whether
 * deletion is allowed depends on the button code given to the constructor and on
 * DingDanGuanLiActivity.mytype.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.DingDanGuanLiActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.DingDanInfo;
import miao.cn.shequguanjia.listviewhuadong.SlideView;

/**
 * @description:订单详情商品list的适配器，每行向左滑动可删除
 */
public class SQbaijianAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/** 始终是同一个list，DingDanGuanLiActivity.listmap_infos 指向它 */
	public static final List<DingDanInfo> infos = new ArrayList<DingDanInfo>();
	/** 删除后没有商品时为1，不能提交 */
	public static int myTijiaodingdan;
	private String button;

	/**
	 * Rows are taken from the static infos, not from the info argument; button holds the order
	 * status code that the delete check compares against.
	 */
	public SQbaijianAdapter(Context context, List<DingDanInfo> info, String button) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.button = button;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views this adapter returns are SlideViews, so the cast holds for recycled rows.
		SlideView slideView = (SlideView) convertView;
		if (slideView == null) {
			holder = new ViewHolder();
			View itemView = inflater.inflate(R.layout.xq_shangpingtupian_baijian, null);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			holder.guanliImgs = (ImageView) slideView.findViewById(R.id.guanliImg);
			holder.baijian_names = (TextView) slideView.findViewById(R.id.baijian_name);
			holder.baijian_prices = (TextView) slideView.findViewById(R.id.baijian_price);
			holder.baijian_xinhaos = (TextView) slideView.findViewById(R.id.baijian_xinhaoss);
			holder.baijian_yanses = (TextView) slideView.findViewById(R.id.baijian_yanses);
			holder.baijian_shuliangs = (TextView) slideView.findViewById(R.id.baijian_shuliang);
			holder.deleteHolder = slideView.findViewById(R.id.holder);
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}

		final DingDanInfo dif = infos.get(position);
		// Each item is given its current SlideView, and shrink scrolls the row closed so a reused
		// view is never shown swiped open.
		dif.setSlideView(slideView);
		slideView.shrink();
		// Loads the product image with YiJieDindanAdapter's shared imageLoader.
		YiJieDindanAdapter.imageLoader.displayImage(dif.getShopimg(), holder.guanliImgs);
		holder.baijian_names.setText(dif.getShopname());
		holder.baijian_prices.setText("￥" + dif.getJiage());
		// A model or color of "0" is shown as empty text.
		if (dif.getXinghao().equals("0")) {
			holder.baijian_xinhaos.setText("");
		} else {
			holder.baijian_xinhaos.setText(dif.getXinghao());
		}
		if (dif.getYanse().equals("0")) {
			holder.baijian_yanses.setText("");
		} else {
			holder.baijian_yanses.setText(dif.getYanse());
		}
		holder.baijian_shuliangs.setText(dif.getShuliang());

		holder.deleteHolder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 与长按改数量相同：已送达、配送中或采购单已收货时不能删除
				String mytype = DingDanGuanLiActivity.mytype;
				// Deletion is refused when button is 7 or 6, when mytype is 0, or when mytype is 1
				// and button is 4 or 5; for example, mytype 1 with button 3 allows it.
				if (button.equals("7") || button.equals("6") || mytype.equals("0")
						|| (mytype.equals("1") && (button.equals("4") || button.equals("5")))) {
					Toast.makeText(context, "不能删除商品", Toast.LENGTH_SHORT).show();
					return;
				}
				// The item is removed first, so the height measurement and getJisuan both see only
				// the remaining items.
				infos.remove(dif);
				notifyDataSetChanged();
				DingDanGuanLiActivity.setListViewHeightBasedOnChildren(DingDanGuanLiActivity.baijianxqs);
				DingDanGuanLiActivity.getJisuan();
				// This adapter only ever sets the flag to 1 and never clears it.
				if (infos.size() == 0) {
					myTijiaodingdan = 1;
				}
			}
		});
		return slideView;
	}

	private class ViewHolder {
		private ImageView guanliImgs;
		private TextView baijian_names, baijian_prices, baijian_xinhaos, baijian_yanses, baijian_shuliangs;
		private View deleteHolder;
	}

}
