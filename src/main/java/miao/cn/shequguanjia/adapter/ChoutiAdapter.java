/*
 * Supplies the rows of the desktop drawer from a fixed list of ChoutiEntity items. The list comes
 * from ListController.getChouti() when the class is initialised, and the constructor takes no
 * list. Each row shows the entry's icon and name, in gray 15sp text on a centred white background.
 */
package miao.cn.shequguanjia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.ChoutiEntity;
import miao.cn.shequguanjia.entity.ListController;

/**
 * @ClassName: ChoutiAdapter
 * @Description:桌面上的抽屉适配器
 * 
 */
@SuppressLint("InflateParams")
public class ChoutiAdapter extends BaseAdapter {

    /**
     * Static initialiser: runs once when the class is loaded, all instances share the result, and
     * no constructor replaces it.
     */
    public static List<ChoutiEntity> infos = ListController.getChouti();
    private Context context;
    private LayoutInflater inflater;

    public ChoutiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    public long getItemId(int position) {
        return position;
    }

    /**
     * Suppresses the warning for Resources.getColor(int), which is deprecated from API 23.
     */
    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.chouti_item, null);
            holder.choutIcon = (ImageView) convertView.findViewById(R.id.chouti_icon);
            holder.choutiContent = (TextView) convertView.findViewById(R.id.chouti_content);
            holder.choutiLinear = (LinearLayout) convertView.findViewById(R.id.chouti_linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChoutiEntity dif = infos.get(position);
        // getIcons must return a drawable resource id, because setImageResource looks it up as
        // one.
        holder.choutIcon.setImageResource(dif.getIcons());
        holder.choutiContent.setText(dif.getNames());
        holder.choutiContent.setTextColor(context.getResources().getColor(R.color.font_ziti_gray));
        // setTextSize(float) interprets the value in scaled pixels (sp), so the text follows the
        // user's font-size setting.
        holder.choutiContent.setTextSize(15);

        // The gravity and background are the same for every row and are reapplied on each bind,
        // recycled rows included.
        holder.choutiLinear.setGravity(Gravity.CENTER);
        holder.choutiLinear.setBackgroundColor(Color.WHITE);

        return convertView;
    }

    private class ViewHolder {
        private ImageView choutIcon;
        private TextView choutiContent;
        private LinearLayout choutiLinear;
    }

}
