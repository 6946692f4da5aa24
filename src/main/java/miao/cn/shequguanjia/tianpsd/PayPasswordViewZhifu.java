/*
 * First step of changing the withdrawal password: the six digits are kept in a static field, the
 * shared dialog in MyActivityGroup is dismissed and the identity check starts.
 * YanZhengPayPasswordViewZhifu later compares its own entry against that field.
 */
package miao.cn.shequguanjia.tianpsd;

import miao.cn.shequguanjia.group.MyActivityGroup;
import android.content.Context;

/**输入新提现密码的键盘，之后再输入一次确认*/
public class PayPasswordViewZhifu extends PayPasswordView {

	/**
	 * Static and package-visible so the confirming keypad can read it; it holds the last
	 * first-step entry until it is overwritten.
	 */
	static String newPassword;

	private PayPasswordViewZhifu(Context context) {
		super("请输入新提现密码", context);
	}

	public static PayPasswordViewZhifu getInstance(Context context) {
		return new PayPasswordViewZhifu(context);
	}

	@Override
	protected void onPassword(String yuangongid, String password) {
		newPassword = password;
		MyActivityGroup.mDialogWidget.dismiss();
		MyActivityGroup.YanZhengsZhifuShengfenYanZheng(context);
	}
}
