/*
 * Binds bill records to list rows. Each DateriqiEntity sets a row's category, status icon,
 * optional explanation icon, shortened date, order number, balance and signed amount. Tapping the
 * explanation icon calls MyActivityGroup.ZhangDanShuomingdialog with the record's id. The list is
 * a static field that the constructor points at the caller's list.
 */
package miao.cn.shequguanjia.adapter;

import android.annotation.SuppressLint;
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
import miao.cn.shequguanjia.entity.DateriqiEntity;
import miao.cn.shequguanjia.group.MyActivityGroup;

/**
 * @description:账单记录的适配器
 */
@SuppressLint("InflateParams")
public class DateriqiAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance; each constructor call replaces it.
     */
    public static List<DateriqiEntity> jilusriqi = new ArrayList<DateriqiEntity>();

    private Context context;
    private LayoutInflater inflater;

    public DateriqiAdapter(Context context, List<DateriqiEntity> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        DateriqiAdapter.jilusriqi = info;
    }

    @Override
    public int getCount() {
        return DateriqiAdapter.jilusriqi.size();
    }

    @Override
    public Object getItem(int position) {
        return DateriqiAdapter.jilusriqi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row is inflated and looked up; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dateriqis_item, null);
            holder.caigouzhichu_jilu = (TextView) convertView.findViewById(R.id.caigouzhichu1);
            holder.xianimg1 = (ImageView) convertView.findViewById(R.id.xianimg12);
            holder.xianimg2 = (ImageView) convertView.findViewById(R.id.xianimg23);
            holder.jiludate_jilu = (TextView) convertView.findViewById(R.id.jiludate4);
            holder.jilu_yue_jilu = (TextView) convertView.findViewById(R.id.jilu_yue5);
            holder.jilu_danhao_jilu = (TextView) convertView.findViewById(R.id.jilu_danhao6);
            holder.jilu_jine_jilu = (TextView) convertView.findViewById(R.id.jilu_jine7);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the explanation-icon listener can capture this record's id.
        final DateriqiEntity dif = jilusriqi.get(position);

        holder.caigouzhichu_jilu.setText(dif.getLeimu());

        /**
         * list前的状态图标
         */
        if (dif.getStatus().equals("0")) {
            // Status "0" hides both icons; "1" and "2" show the status icon again on a recycled row.
            holder.xianimg1.setVisibility(View.GONE);
            holder.xianimg2.setVisibility(View.GONE);
        } else if (dif.getStatus().equals("1")) {
            holder.xianimg1.setVisibility(View.VISIBLE);
            holder.xianimg1.setImageResource(R.drawable.dong_numnber2);
        } else if (dif.getStatus().equals("2")) {
            holder.xianimg1.setVisibility(View.VISIBLE);
            holder.xianimg1.setImageResource(R.drawable.xian_number1);
        }

        // This step runs after the status step, so it decides xianimg2's final visibility: "1"
        // shows it again even when status "0" hid it. Any value other than "0" or "1" leaves it as
        // the status step and the row's earlier use left it.
        if (dif.getShuoming().equals("1")) {
            holder.xianimg2.setVisibility(View.VISIBLE);
            holder.xianimg2.setImageResource(R.drawable.shuo_number3);
            // The listener is set again on each bind, so a recycled row opens the dialog for the
            // record it now shows.
            holder.xianimg2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MyActivityGroup.ZhangDanShuomingdialog(dif.getZhangdanid(), context);
                }
            });
        } else if (dif.getShuoming().equals("0")) {
            holder.xianimg2.setVisibility(View.GONE);
        }

        // Drops the first two characters, so "abcdef" shows as "cdef"; a two-character date gives
        // "", and a shorter one throws StringIndexOutOfBoundsException.
        String datesub = dif.getDate().substring(2);
        holder.jiludate_jilu.setText(datesub);
        // An order number of "0" is shown as blank.
        if (dif.getDanhao().equals("0")) {
            holder.jilu_danhao_jilu.setText("");
        } else {
            holder.jilu_danhao_jilu.setText(dif.getDanhao());
        }
        holder.jilu_yue_jilu.setText(dif.getYue());
        // Type "1" prefixes the amount with "+￥" and "0" with "-￥", so type "0" with jine "12.50"
        // shows "-￥12.50"; any other type does not set the text here.
        if (dif.getType().equals("1")) {
            holder.jilu_jine_jilu.setText("+￥" + dif.getJine());
        } else if (dif.getType().equals("0")) {
            holder.jilu_jine_jilu.setText("-￥" + dif.getJine());
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView caigouzhichu_jilu, jiludate_jilu,

                jilu_yue_jilu, jilu_danhao_jilu, jilu_jine_jilu;
        private ImageView xianimg1, xianimg2;
    }

}
