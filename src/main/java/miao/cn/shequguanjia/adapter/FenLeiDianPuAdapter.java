/*
 * Lists shop category names for the shop search, one row per SearchFenLeiEntity. getView writes
 * each entry's category text into the row's TextView. The list is a static field that the
 * constructor points at the caller's list, so every instance shows the same list.
 */
package miao.cn.shequguanjia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.SearchFenLeiEntity;

/**
 * @description:搜索商铺分类的适配器
 */
@SuppressLint("InflateParams")
public class FenLeiDianPuAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance; the last constructor call decides what all of them
     * show.
     */
    public static List<SearchFenLeiEntity> leibieinfos = new ArrayList<SearchFenLeiEntity>();
    private Context context;
    private LayoutInflater inflater;

    public FenLeiDianPuAdapter(Context context, List<SearchFenLeiEntity> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, so the caller's later edits show up on the next
        // redraw.
        FenLeiDianPuAdapter.leibieinfos = info;
    }

    @Override
    public int getCount() {
        return FenLeiDianPuAdapter.leibieinfos.size();
    }

    @Override
    public Object getItem(int position) {
        return FenLeiDianPuAdapter.leibieinfos.get(position);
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
            convertView = inflater.inflate(R.layout.search_dianpu_leibie_add_item, null);
            holder.leibie = (TextView) convertView.findViewById(R.id.dianpuidfenlei_dialog);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SearchFenLeiEntity dif = leibieinfos.get(position);
        // Rows get no click handling here; only the category text is bound.
        holder.leibie.setText(dif.getLeibie());

        return convertView;
    }

    private class ViewHolder {
        private TextView leibie;
    }

}
