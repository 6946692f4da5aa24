// Stands in for xUtils' ResponseInfo (com.lidroid.xutils, not on Maven Central).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
