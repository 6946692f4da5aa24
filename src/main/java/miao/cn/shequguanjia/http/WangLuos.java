/*
 * Reports the type name of the active network through ConnectivityManager.
 */
package miao.cn.shequguanjia.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WangLuos {

	/** 当前网络的类型名，没有网络时返回 "" */
	public static String GetNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network this returns an empty string rather than null, so callers can
		// compare the result directly.
		if (info == null) {
			return "";
		}
		return info.getTypeName();
	}
}
