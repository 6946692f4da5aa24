/*
 * Formats epoch milliseconds with the given pattern, using a new SimpleDateFormat on each call in
 * the default locale and time zone.
 */
package miao.cn.shequguanjia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePadUtils {

	public static String transferLongToDate(String dateFormat, Long millSec) {
		return new SimpleDateFormat(dateFormat).format(new Date(millSec));
	}
}
