/*
 * CheckBox whose button image is the checkswitch_bottom drawable, set in its only constructor, the
 * one used by XML inflation.
 */
package miao.cn.shequguanjia.buttonview;

import miao.cn.shequguanjia.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**开关按钮*/
public class CheckSwitchButton extends CheckBox {

	public CheckSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setButtonDrawable(R.drawable.checkswitch_bottom);
	}
}
