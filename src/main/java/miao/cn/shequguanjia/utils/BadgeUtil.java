/*
 * Sends one broadcast asking the home screen to show a number on the app's launcher icon, with the
 * action and extras chosen by the given Platform. The launcher activity is found through the
 * package manager's launch intent. If the package has none, nothing is sent. Constants with no
 * case of their own fall into the default branch and use the generic badge-count action.
 */
package miao.cn.shequguanjia.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** 按手机厂商发送桌面图标角标数字的广播 */
public class BadgeUtil {

	public enum Platform {
		Xiaomi, samsung, htc, lg, sony
	}

	public static void setBadgeCount(Context context, int count, Platform platform) {
		String pkg = context.getPackageName();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
		// With no launch intent there is no component to name, so the method returns without
		// broadcasting.
		if (launch == null) {
			return;
		}
		ComponentName launcher = launch.getComponent();
		Intent intent;
		switch (platform) {
		case Xiaomi:
			intent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
			intent.putExtra("android.intent.extra.update_application_component_name", pkg + "/" + launcher.getClassName());
			// A count of zero or below sends empty text instead of a number; a count of 5 sends
			// "5".
			intent.putExtra("android.intent.extra.update_application_message_text", count > 0 ? String.valueOf(count) : "");
			break;
		case htc:
			intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
			// flattenToShortString gives package/class, with the class shortened to a leading dot
			// when it sits inside the package.
			intent.putExtra("com.htc.launcher.extra.COMPONENT", launcher.flattenToShortString());
			intent.putExtra("com.htc.launcher.extra.COUNT", count);
			break;
		case sony:
			intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcher.getClassName());
			// The show flag is false for zero or below, while the message still carries the number
			// as text.
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
			intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", pkg);
			break;
		// Reached by the two constants that have no case above.
		default:
			intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
			intent.putExtra("badge_count", count);
			intent.putExtra("badge_count_package_name", pkg);
			intent.putExtra("badge_count_class_name", launcher.getClassName());
			break;
		}
		context.sendBroadcast(intent);
	}
}
