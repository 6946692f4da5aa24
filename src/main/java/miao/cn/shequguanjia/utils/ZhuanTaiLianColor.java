/*
 * Stores a Context passed to the constructor in a single static field.
 */
package miao.cn.shequguanjia.utils;

import android.content.Context;

/**
 * 保存传入的Context
 */
public class ZhuanTaiLianColor {
    private static Context context;
    public ZhuanTaiLianColor(){}
    /**
     * Overwrites the shared field, so the latest instance's Context replaces any earlier one; the
     * no-argument constructor leaves it unchanged.
     */
    public ZhuanTaiLianColor(Context context){
      ZhuanTaiLianColor.context = context;
    }
}
