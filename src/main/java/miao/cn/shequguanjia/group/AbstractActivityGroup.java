/*
 * Base activity group that keeps a stack of shown views: replaceContentView pushes a view and
 * displays it, and back pops the top view and shows the one below, or finishes when one view or
 * none remains.
 */
package miao.cn.shequguanjia.group;

import java.util.ArrayList;

import android.app.ActivityGroup;
import android.view.View;

/**
 * 子页面视图的历史栈：replaceContentView压栈显示，back出栈返回上一页
 */
public abstract class AbstractActivityGroup extends ActivityGroup {

	/**
	 * Subclasses must assign this list before either method runs.
	 */
	protected ArrayList<View> viewHistory;

	public void replaceContentView(View view) {
		viewHistory.add(view);
		setContentView(view);
	}

	public void back() {
		if (viewHistory.size() > 1) {
			viewHistory.remove(viewHistory.size() - 1);
			setContentView(viewHistory.get(viewHistory.size() - 1));
		} else {
			finish();
		}
	}
}
