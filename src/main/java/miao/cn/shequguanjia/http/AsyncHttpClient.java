/*
 * Client subclass that applies the JVM http.proxyHost setting when it is non-empty, with the port
 * from http.proxyPort or 80 by default.
 */
package miao.cn.shequguanjia.http;

/**
 * loopj 的 AsyncHttpClient；带上 JVM 的代理设置（Apache HttpClient 自己不读）。
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {

	public AsyncHttpClient() {
		String host = System.getProperty("http.proxyHost");
		if (host != null && host.length() > 0) {
			// A non-numeric port property makes this constructor throw NumberFormatException.
			setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
	}
}
