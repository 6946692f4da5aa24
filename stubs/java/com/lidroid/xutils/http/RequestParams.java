// Stands in for xUtils' RequestParams (com.lidroid.xutils, not on Maven Central); the app only creates one.
package com.lidroid.xutils.http;

public class RequestParams {
}
