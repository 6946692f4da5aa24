/*
 * Attaches a watcher to an EditText that, after every change, trims the text to at most two digits
 * after the first decimal point.
 */
package miao.cn.shequguanjia.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** 输入框保留两位小数 */
public class EDbaoliuliangwei {

	public static void baoliutwo(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int dian = s.toString().indexOf(".");
				// For example, with "12.345" the point is at 2, so 2 + 3 = 5 is less than the
				// length of 6 and the text is cut from index 5 to "12.34". Deleting fires the
				// watcher again, but that second pass finds nothing to trim.
				if (dian >= 0 && s.length() > dian + 3) {
					s.delete(dian + 3, s.length());
				}
			}
		});
	}
}
