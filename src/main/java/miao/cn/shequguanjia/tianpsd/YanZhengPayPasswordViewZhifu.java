/*
 * Second step of the withdrawal password change: a new entry is compared with the one the first
 * step stored, and only an exact match is sent to MyActivityGroup to be saved. A mismatch shows a
 * long toast and leaves the stored first entry as it was.
 */
package miao.cn.shequguanjia.tianpsd;

import miao.cn.shequguanjia.group.MyActivityGroup;
import android.content.Context;
import android.widget.Toast;

/**再次输入新提现密码，两次一致才修改*/
public class YanZhengPayPasswordViewZhifu extends PayPasswordView {

	private YanZhengPayPasswordViewZhifu(Context context) {
		super("请再次输入新提现密码", context);
	}

	public static YanZhengPayPasswordViewZhifu getInstance(Context context) {
		return new YanZhengPayPasswordViewZhifu(context);
	}

	@Override
	protected void onPassword(String yuangongid, String password) {
		// If the first step never ran, the stored value is null, equals returns false and the
		// mismatch toast appears.
		if (password.equals(PayPasswordViewZhifu.newPassword)) {
			MyActivityGroup.getXiuGaiTiXianPsd(yuangongid, password, context);
		} else {
			Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
		}
	}
}
