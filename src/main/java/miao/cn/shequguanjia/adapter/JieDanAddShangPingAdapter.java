/*
 * Shows the products that can be added to an order and lets a tap put one into the shared cart
 * that DingDanGuanLiActivity keeps in static fields. getView fills each row from the static infos
 * list and attaches two click handlers. The image handler first looks for a cart entry with the
 * same product id whose model and colour are both "0". If it finds one, it raises that entry's
 * quantity, total and surcharge; if not, it builds a new DingDanInfo and passes it to gouwuChe.
 * Either way, the product's surcharge is added to the order-wide DingDanGuanLiActivity.info. The
 * row handler opens the product detail inside JieDanActivityGroup.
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.DingDanGuanLiActivity;
import miao.cn.shequguanjia.JieDanXiangQingActivity;
import miao.cn.shequguanjia.MainActivity;
import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.DingDanInfo;
import miao.cn.shequguanjia.entity.JieDanAddShangPingEntity;
import miao.cn.shequguanjia.group.JieDanActivityGroup;

public class JieDanAddShangPingAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Static, so each constructor call replaces the list that every instance of this adapter
	 * reads, and addItem writes into it.
	 */
	public static List<JieDanAddShangPingEntity> infos;
	private Context context;
	public static List<JieDanAddShangPingEntity> sear_listmap = new ArrayList<JieDanAddShangPingEntity>();

	public JieDanAddShangPingAdapter(Context context,
			List<JieDanAddShangPingEntity> infos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int positiom) {
		return positiom;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the views only for a new row. A recycled row gets its holder back
		// from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.jiedan_add_shangping_item, null);

			holder.p1 = (TextView) convertView.findViewById(R.id.p1);
			holder.p2 = (TextView) convertView.findViewById(R.id.p2);
			holder.p3 = (TextView) convertView.findViewById(R.id.p3);
			holder.img = (ImageView) convertView.findViewById(R.id.p4);
			holder.btnslines = (LinearLayout) convertView
					.findViewById(R.id.btnsLinesgous);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final JieDanAddShangPingEntity dif = infos.get(position);
		holder.p1.setText(dif.getMingcheng());
		holder.p2.setText(dif.getCaigoujia());
		// A surcharge stored as exactly "0.0" shows as blank. Any other string, "0" included, is
		// shown as it is.
		if (dif.getFujiafei().equals("0.0")) {
			holder.p3.setText("");
		} else {
			holder.p3.setText(dif.getFujiafei());
		}

		holder.img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An entry for this product without model/color already exists: raise its quantity
				for (int i = 0; i < DingDanGuanLiActivity.listmap_infos.size(); i++) {
					if (dif.getShangpinid().equals(
							DingDanGuanLiActivity.listmap_infos.get(i)
									.getShopid())
							&& DingDanGuanLiActivity.listmap_infos.get(i)
									.getXinghao().equals("0")
							&& DingDanGuanLiActivity.listmap_infos.get(i)
									.getYanse().equals("0")) {

						// Both the cart quantity and the price must parse as numbers, or
						// Double.parseDouble throws NumberFormatException inside the click.
						double shuliang = Double
								.parseDouble(DingDanGuanLiActivity.listmap_infos
										.get(i).getShuliang() + "");
						Log.i("wang", "BBBBMMMMCCCCDDDD" + shuliang);
						DingDanGuanLiActivity.listmap_infos.get(i).setShuliang(
								(1 + shuliang) + "");

						// The total is worked out again from the new quantity, not added to. For
						// example, a quantity of "2.0" and a price of "3.5" give a quantity of
						// "3.0" and a total of "10.5".
						DingDanGuanLiActivity.listmap_infos
								.get(i)
								.setTotal_money(
										(1 + shuliang)
												* Double.parseDouble(dif
														.getCaigoujia()) + "");

						// The product's surcharge is added once per tap, both to this cart entry
						// and to the order-wide value. For example, with fjf 1.0, an entry holding
						// 2.0 and an order holding 5.0, they become "3.0" and "6.0".
						double fjf = Double.parseDouble(dif.getFujiafei());
						double yfjf = Double
								.parseDouble(DingDanGuanLiActivity.info
										.getFujiafei());
						double ydfjf = Double
								.parseDouble(DingDanGuanLiActivity.listmap_infos
										.get(i).getFujiafei_money());

						DingDanGuanLiActivity.listmap_infos.get(i)
								.setFujiafei_money((fjf + ydfjf) + "");
						DingDanGuanLiActivity.info.setFujiafei((fjf + yfjf)
								+ "");

						// Totals are recomputed before the cart list is refreshed, so the list
						// shows the updated figures.
						DingDanGuanLiActivity.getJisuan();
						DingDanGuanLiActivity.adapter.notifyDataSetChanged();
						Toast.makeText(context, "增加商品成功", Toast.LENGTH_SHORT).show();
						// Returning here stops the loop and the new-entry code below, so one tap
						// never both merges and adds.
						return;
					}
				}
				Log.i("wang", "我是点击购物车增加商品");
				// No mergeable entry was found. A new entry starts at quantity 1 with model and
				// colour "0", which is what lets later taps on this product merge into it.
				DingDanInfo infosss = new DingDanInfo();
				infosss.setShuliang(1 + "");
				infosss.setXinghao("0");
				infosss.setJiage(dif.getCaigoujia());
				infosss.setShopname(dif.getMingcheng());
				infosss.setShopimg(dif.getImage());
				infosss.setYanse("0");
				infosss.setShopid(dif.getShangpinid());
				infosss.setFujiafei_money(dif.getFujiafei());
				infosss.setTotal_money(dif.getCaigoujia());
				infosss.setXianjias(dif.getXianjia());
				infosss.setFujiafeishop(dif.getFujiafei());

				// The order-wide surcharge is updated here, before gouwuChe receives the new
				// entry.
				double yfjf = Double.parseDouble(DingDanGuanLiActivity.info
						.getFujiafei());
				double fjf = Double.parseDouble(dif.getFujiafei());
				DingDanGuanLiActivity.info.setFujiafei((yfjf + fjf) + "");
				DingDanGuanLiActivity.gouwuChe(infosss, context);
				Toast.makeText(context, "增加商品成功", Toast.LENGTH_SHORT).show();

			}
		});

		// Tapping the row loads JieDanXiangQingActivity into the group's content area under a
		// fixed id, with the product id as an extra. It then hides the main tab bar.
		holder.btnslines.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent linear05 = new Intent();
				linear05.setClass(context, JieDanXiangQingActivity.class);
				linear05.putExtra("shangpingid", dif.getShangpinid());
				linear05.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				View decorViews = JieDanActivityGroup.JIEDAN_GROUP
						.getLocalActivityManager()
						.startActivity("JieDanXiangQingActivity",
								linear05).getDecorView();
				JieDanActivityGroup.JIEDAN_GROUP
						.replaceContentView(decorViews);
				MainActivity.main_tab_group.setVisibility(View.GONE);
			}
		});

		return convertView;
	}

	/**
	 * Adds to the shared static list without calling notifyDataSetChanged, so the caller must
	 * refresh the list itself.
	 */
	public void addItem(JieDanAddShangPingEntity item) {
		infos.add(item);
	}

	private class ViewHolder {
		private TextView p1, p2, p3;
		private ImageView img;
		private LinearLayout btnslines;
	}
}
