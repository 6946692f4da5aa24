// Stands in for the Baidu map search SDK's MKRoute (not on Maven Central): a route from start to end.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {

	public final GeoPoint start, end;

	public MKRoute(GeoPoint start, GeoPoint end) {
		this.start = start;
		this.end = end;
	}
}
