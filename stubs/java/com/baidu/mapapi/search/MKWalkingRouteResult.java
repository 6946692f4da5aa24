// Stands in for the Baidu map search SDK's MKWalkingRouteResult (not on Maven Central); no search here gives one.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {

	private final MKRoutePlan plan;

	public MKWalkingRouteResult(MKRoutePlan plan) {
		this.plan = plan;
	}

	/**
	 * Any index gives the one plan, while the SDK picks the plan at that index.
	 */
	public MKRoutePlan getPlan(int index) {
		return plan;
	}
}
