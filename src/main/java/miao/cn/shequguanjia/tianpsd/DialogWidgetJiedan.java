/*
 * Behaves exactly like DialogWidget; it only hands its arguments to the parent constructor.
 */
package miao.cn.shequguanjia.tianpsd;

import android.app.Activity;
import android.view.View;

/**接单页面用的底部弹框*/
public class DialogWidgetJiedan extends DialogWidget {

	public DialogWidgetJiedan(Activity context, View contentView) {
		super(context, contentView);
	}
}
