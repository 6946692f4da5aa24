/*
 * Holds base server URLs as constants; each ends with a slash, so a path can be appended directly.
 */
package miao.cn.shequguanjia.utils;

public class MiaoHttps {

    //管家定时
    public static final String HTTPGUANJIADINGSHI = "http://www.service.example/MshcWeb/";

    //意见反馈
    public static final String HTTPYIJIAN = "http://www.service.example/Guanjia/";

    //正式的
    public static final String HTTPYIJIANS = "http://www.service.example/";

}
