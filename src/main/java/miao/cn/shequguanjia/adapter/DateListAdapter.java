/*
 * Binds bill summary entries to list rows. Each row shows the DateListEntity's date, its balance
 * prefixed with "余额:", and an explanation line that joins spending, cash-on-delivery and deposit
 * amounts. The list is a static field that the constructor points at the caller's list.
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
import miao.cn.shequguanjia.entity.DateListEntity;

/**
 * @description:账单list的适配器
 */
public class DateListAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance; each constructor call replaces it.
     */
    public static List<DateListEntity> dateListmap = new ArrayList<DateListEntity>();
    private Context context;
    private LayoutInflater inflater;

    public DateListAdapter(Context context, List<DateListEntity> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        DateListAdapter.dateListmap = info;
    }

    @Override
    public int getCount() {
        return DateListAdapter.dateListmap.size();
    }

    @Override
    public Object getItem(int position) {
        return DateListAdapter.dateListmap.get(position);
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
            convertView = inflater.inflate(R.layout.date_list, null);
            holder.datetext = (TextView) convertView.findViewById(R.id.list_riqi);
            holder.yuetext = (TextView) convertView.findViewById(R.id.list_yue);
            holder.shuoMingzhis = (TextView) convertView.findViewById(R.id.shuomingzhis);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DateListEntity dif = dateListmap.get(position);

        holder.datetext.setText(dif.getDate());
        holder.yuetext.setText("余额:" + dif.getYue());
        // For example, spending 10, cash on delivery 5 and deposit 20 give "说明: 支出10, 到付5, 存入20";
        // a null getter result is printed as "null" by string concatenation.
        holder.shuoMingzhis.setText("说明: 支出" + dif.getZhichu() + ", 到付" + dif.getDaofu() + ", 存入" + dif.getCunru());

        return convertView;
    }

    private class ViewHolder {
        private TextView datetext, yuetext, shuoMingzhis;

    }

}
