// Stands in for the Baidu map search SDK's MKRoutePlan (not on Maven Central).
package com.baidu.mapapi.search;

public class MKRoutePlan {

	private final MKRoute route;

	public MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	/**
	 * Any index gives the one route, while the SDK picks the route at that index.
	 */
	public MKRoute getRoute(int index) {
		return route;
	}
}
