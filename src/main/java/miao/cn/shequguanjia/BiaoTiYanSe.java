/*
 * Builds a ZhuanTaiLianColor for the activity, then sets that activity window's status bar to one
 * fixed color.
 */
package miao.cn.shequguanjia;

import android.app.Activity;
import miao.cn.shequguanjia.utils.ZhuanTaiLianColor;

/** 设置状态栏颜色，在setContentView之前调用 */
public class BiaoTiYanSe {

	public static void Shou(Activity activity) {
		new ZhuanTaiLianColor(activity);
		activity.getWindow().setStatusBarColor(0xFFFF7E00);
	}
}
