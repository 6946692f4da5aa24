package miao.cn.shequguanjia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
