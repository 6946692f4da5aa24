// Stands in for xUtils' HttpException (com.lidroid.xutils, not on Maven Central).
package com.lidroid.xutils.exception;

/**
 * Carries no status code, unlike xUtils' version with getExceptionCode.
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
