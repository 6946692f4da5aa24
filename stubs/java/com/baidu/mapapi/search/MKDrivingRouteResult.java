// Stands in for the Baidu map search SDK's MKDrivingRouteResult (not on Maven Central).
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {

	private final MKRoutePlan plan;

	public MKDrivingRouteResult(MKRoutePlan plan) {
		this.plan = plan;
	}

	/**
	 * Any index gives the one plan, while the SDK picks the plan at that index.
	 */
	public MKRoutePlan getPlan(int index) {
		return plan;
	}
}
