// Stands in for xUtils' HttpUtils (com.lidroid.xutils, not on Maven Central): GET over HttpURLConnection.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 后台线程请求，回调在主线程；GET 的结果按 url 缓存 */
public class HttpUtils {

	/**
	 * Cached bodies never expire and every method is cached; xUtils' HttpCache keeps only GET
	 * results, and only for a limited time.
	 */
	public static final Map<String, String> sHttpCache = new ConcurrentHashMap<String, String>();

	/**
	 * Returns nothing and never calls onStart, unlike xUtils, whose send returns an HttpHandler
	 * that can cancel the request.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		final String cached = sHttpCache.get(url);
		if (cached != null) {
			main.post(new Runnable() {
				public void run() {
					callBack.onSuccess(new ResponseInfo<String>(cached));
				}
			});
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method.name());
					int code = conn.getResponseCode();
					if (code >= 300) {
						throw new HttpException("HTTP " + code);
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
					in.close();
					final long total = out.size();
					final String result = out.toString("UTF-8");
					sHttpCache.put(url, result);
					main.post(new Runnable() {
						public void run() {
							callBack.onLoading(total, total, false);
							callBack.onSuccess(new ResponseInfo<String>(result));
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							callBack.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e),
									e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
