/*
 * A LockPointView that adds nothing of its own and only passes on the inflation constructor, so
 * all grid behaviour comes from the parent.
 */
package miao.cn.shequguanjia.shoushi;

import android.content.Context;
import android.util.AttributeSet;

/**设置页面弹框里的手势九宫格*/
public class LockPointViewSetting extends LockPointView {

	public LockPointViewSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
