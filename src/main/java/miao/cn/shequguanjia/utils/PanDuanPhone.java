/*
 * Sets the unread-count badge on the app icon through BadgeUtil, picking the BadgeUtil platform
 * from the device maker and reporting which maker matched.
 */
package miao.cn.shequguanjia.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class PanDuanPhone {
    /**
     * Compares Build.MANUFACTURER case-insensitively against five names in order. For example, a
     * device reporting "SONY" gets its badge set and the method returns 5, while Xiaomi, samsung,
     * htc and lg return 1 to 4.
     */
    public static int getPanDuanPhone(Context context, int UnreadNumber){
        // Remains 0 when no maker matches, and then no badge call is made.
        int shoujitype = 0;
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            BadgeUtil.setBadgeCount(context, UnreadNumber, BadgeUtil.Platform.Xiaomi);
            Log.i("wang", "这是红米");
            shoujitype = 1;
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            BadgeUtil.setBadgeCount(context, UnreadNumber, BadgeUtil.Platform.samsung);
            Log.i("wang", "这是三星");
            shoujitype = 2;
        } else if(Build.MANUFACTURER.equalsIgnoreCase("htc")){
            BadgeUtil.setBadgeCount(context, UnreadNumber, BadgeUtil.Platform.htc);
            Log.i("wang", "htc");
            shoujitype = 3;
        } else if(Build.MANUFACTURER.equalsIgnoreCase("lg")){
            BadgeUtil.setBadgeCount(context, UnreadNumber, BadgeUtil.Platform.lg);
            Log.i("wang", "lg");
            shoujitype = 4;
        } else if(Build.MANUFACTURER.equalsIgnoreCase("sony")){
            BadgeUtil.setBadgeCount(context, UnreadNumber, BadgeUtil.Platform.sony);
            Log.i("wang", "sony");
            shoujitype = 5;
        }
        return shoujitype;
    }
}
