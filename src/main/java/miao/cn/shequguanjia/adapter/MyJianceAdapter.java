/*
 * Feeds an ExpandableListView from an array of JianceContent groups. Each group has a name, a list
 * of question strings and a matching list of content strings. The adapter implements the interface
 * directly, and its observer methods do nothing, so the view is never told about data changes.
 * Each group and child view is inflated fresh on every call. The img field ties them together: it
 * holds the arrow icon of the group view created most recently, and getChildView changes that
 * icon.
 */
package miao.cn.shequguanjia.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import miao.cn.shequguanjia.R;
import miao.cn.shequguanjia.entity.JianceContent;

public class MyJianceAdapter implements ExpandableListAdapter {
	Context context;
	private JianceContent[] jiance;
	private LayoutInflater inflater;
	/**
	 * Each getGroupView call overwrites this field, so it always points at the last group row
	 * built, not at a particular group.
	 */
	private ImageView img;

	public MyJianceAdapter(JianceContent[] jiance, Context context) {
		this.jiance = jiance;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		Log.i("wang", "我是1");

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		Log.i("wang", "我是1");

	}

	@Override
	public int getGroupCount() {
		Log.i("wang", "我是3");
		// A null array counts as zero groups.
		return jiance != null ? jiance.length : 0;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		Log.i("wang", "我是4");
		// A group with a null question list counts as having zero children.
		return jiance[groupPosition].getList() != null ? jiance[groupPosition]
				.getList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Log.i("wang", "我是5");
		return jiance[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Log.i("wang", "我是6");
		return jiance[groupPosition].getList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		Log.i("wang", "我是7");
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		Log.i("wang", "我是8");
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		Log.i("wang", "我是9");
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated each time.
		View view = inflater.inflate(R.layout.jiance_li, null);
		TextView txt1 = (TextView) view.findViewById(R.id.jiance_li_txt1);
		txt1.setText(jiance[groupPosition].getName());

		img = (ImageView) view.findViewById(R.id.jiance_li_iv);
		// Every group starts with the same static JianceContent.img drawable.
		img.setImageDrawable(JianceContent.img);
		return view;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.product_combo_child_help, null);
		TextView wenti = (TextView) view.findViewById(R.id.child_wenti);
		TextView wenticontent = (TextView) view
				.findViewById(R.id.child_wenticontent);
		// getListcontent must be at least as long as getList.
		wenti.setText(jiance[groupPosition].getList().get(childPosition));
		wenticontent.setText(jiance[groupPosition].getListcontent().get(
				childPosition));
		Log.i("wang", "检测groupPosition" + groupPosition);
		// Changes the arrow of the last group view inflated, which is not always the parent of
		// this child.
		img.setImageDrawable(context.getResources().getDrawable(
				R.drawable.xialas_xia));
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		Log.i("wang", "你是1");
		// Children cannot be selected, so taps on a child row do not select it.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		Log.i("wang", "你是2");
		return false;
	}

	@Override
	public boolean isEmpty() {
		Log.i("wang", "你是3");
		// Always reports non-empty, even when getGroupCount returns 0.
		return false;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		Log.i("wang", "你是4");

	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		Log.i("wang", "你是5");

	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		Log.i("wang", "你是6");
		// Every combined id is 0, and hasStableIds returns false, so no row has a unique or stable
		// id.
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		Log.i("wang", "你是7");
		return 0;
	}

}
