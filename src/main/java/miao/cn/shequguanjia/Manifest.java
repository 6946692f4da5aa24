/*
 * Provides two permission name strings as constants under Manifest.permission.
 */
package miao.cn.shequguanjia;

public final class Manifest { 

	public static final class permission {

		public static final String UPDATE_DEVICE_STATS = "android.permission.UPDATE_DEVICE_STATS";
		public static final String SENDMAIL = "oem.permission.SENDMAIL";

		 }
}
