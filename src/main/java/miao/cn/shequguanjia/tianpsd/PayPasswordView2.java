/*
 * Reuses the keypad under a withdrawal-password title and sends the six digits, with the amount
 * kept by getInstance, to the withdrawal check in MyActivityGroup instead of the order check.
 */
package miao.cn.shequguanjia.tianpsd;

import miao.cn.shequguanjia.group.MyActivityGroup;
import android.content.Context;

/**提现时验证提现密码的键盘*/
public class PayPasswordView2 extends PayPasswordView {

	/**
	 * Amount passed along with the password; only getInstance sets it.
	 */
	private String money;

	private PayPasswordView2(Context context) {
		super("请输入提现密码", context);
	}

	public static PayPasswordView2 getInstance(String danhao, String money, String button, Context context) {
		PayPasswordView2 view = new PayPasswordView2(context);
		view.money = money;
		return view;
	}

	@Override
	protected void onPassword(String yuangongid, String password) {
		MyActivityGroup.getCheckZhifu(yuangongid, password, money, context);
	}
}
