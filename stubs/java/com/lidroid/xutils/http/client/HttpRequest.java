// Stands in for xUtils' HttpRequest (com.lidroid.xutils, not on Maven Central); only its method names are used.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	/**
	 * Only GET here; xUtils also lists POST, PUT, DELETE and others.
	 */
	public static enum HttpMethod {
		GET
	}
}
