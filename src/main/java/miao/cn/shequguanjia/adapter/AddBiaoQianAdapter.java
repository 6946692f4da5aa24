/*
 * Shows tag entries as a list of tappable rows and, on a tap, puts the chosen tag into the
 * product-add screen. getView binds each UpdateSpEntity's tag text to a row. Tapping a row copies
 * that text into ShangPingAddActivity.xinpsAddBiaoQian, dismisses the MyActivityGroup.dd2 dialog
 * and empties the list. The list is a static field that the constructor points at the caller's
 * list, so a constructor call must come before the adapter is used.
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
import miao.cn.shequguanjia.geren.ShangPingAddActivity;
import miao.cn.shequguanjia.group.MyActivityGroup;

/**
 * 标签添加
 */
@SuppressLint("InflateParams")
public class AddBiaoQianAdapter extends BaseAdapter {
   
    /**
     * Static, so every instance shares this one list, and each new adapter replaces it for all of
     * them.
     */
    public static List<UpdateSpEntity> infos = new ArrayList<UpdateSpEntity>();
    private Context context;
    private LayoutInflater inflater;
    
    public AddBiaoQianAdapter(Context context, List<UpdateSpEntity> info) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, so the clear() in onClick also empties the
        // caller's list.
        AddBiaoQianAdapter.infos=info;
    }

    @Override
    public int getCount() {
        return AddBiaoQianAdapter.infos.size();
    }

    @Override
    public Object getItem(int position) {
        return AddBiaoQianAdapter.infos.get(position);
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
        // A new listener is set on every bind, replacing the one a recycled row carried, so a tap
        // always reports the tag now shown.
        holder.baiQian.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ShangPingAddActivity.xinpsAddBiaoQian.setText(dif.getBiaoqian());
                MyActivityGroup.dd2.dismiss(); 
                // Runs after setText, which has already read the captured entity; getCount then
                // returns 0 until the list is refilled or replaced.
                AddBiaoQianAdapter.infos.clear();
            }
        });
        
        return convertView;
    }
    
    private class ViewHolder {        
        private TextView baiQian;       
    }

}
