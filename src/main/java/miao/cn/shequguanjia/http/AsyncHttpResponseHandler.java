package miao.cn.shequguanjia.http;

/**
 * loopj 的 AsyncHttpResponseHandler。
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
