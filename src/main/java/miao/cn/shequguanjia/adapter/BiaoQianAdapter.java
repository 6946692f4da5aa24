/*
 * Shows tag entries as a list of tappable rows and, on a tap, puts the chosen tag into the
 * product-update screen. getView binds each UpdateSpEntity's tag text to a row. Tapping a row
 * writes that text into ShangPingUpdateActivity.xinPs, dismisses the MyActivityGroup.dd2 dialog
 * and empties the list. The list is a static field that the constructor points at the caller's
 * list.
 */
package miao.cn.shequguanjia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.UpdateSpEntity;
import miao.cn.shequguanjia.geren.ShangPingUpdateActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

/**
 * 标签选择
 */
@SuppressLint("InflateParams")
public class BiaoQianAdapter extends BaseAdapter {
   
    /**
     * Static and shared by every instance; constructing another adapter replaces the list for all
     * of them.
     */
    public static List<UpdateSpEntity> infos = new ArrayList<UpdateSpEntity>();
    private Context context;
    private LayoutInflater inflater;
    
    public BiaoQianAdapter(Context context, List<UpdateSpEntity> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, so clearing it in onClick also empties the
        // caller's list.
        BiaoQianAdapter.infos=info;
    }

    @Override
    public int getCount() {
        return BiaoQianAdapter.infos.size();
    }

    @Override
    public Object getItem(int position) {
        return BiaoQianAdapter.infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row reuses the holder stored in its tag.
        if(convertView==null){        
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.biaoqian_item, null);
        holder.baiQian=(TextView)convertView.findViewById(R.id.xinpins_dialog);
        convertView.setTag(holder);  
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Declared final so the click listener can capture the entity bound to this row.
        final UpdateSpEntity  dif=infos.get(position);
        
        holder.baiQian.setText(dif.getBiaoqian());
        // The listener is replaced on every bind, so a recycled row reports the tag it now shows.
        holder.baiQian.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ShangPingUpdateActivity.xinPs.setText(dif.getBiaoqian());
                MyActivityGroup.dd2.dismiss(); 
                // Cleared after the text is copied; getCount returns 0 until the list is refilled
                // or replaced.
                BiaoQianAdapter.infos.clear();
            }
        });
        
        return convertView;
    }
    
    private class ViewHolder {        
        private TextView baiQian;       
    }

}
