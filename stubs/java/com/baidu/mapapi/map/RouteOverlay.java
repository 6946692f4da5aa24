// Stands in for the Baidu map SDK's RouteOverlay (not on Maven Central): holds the route.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {

	public MKRoute route;

	/**
	 * Ignores both arguments, unlike the SDK.
	 */
	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}
}
