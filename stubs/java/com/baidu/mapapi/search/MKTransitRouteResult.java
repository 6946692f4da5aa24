// Stands in for the Baidu map search SDK's MKTransitRouteResult (not on Maven Central); no search here gives one.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {

	private final MKTransitRoutePlan plan;

	public MKTransitRouteResult(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	/**
	 * Any index gives the one plan, while the SDK picks the plan at that index.
	 */
	public MKTransitRoutePlan getPlan(int index) {
		return plan;
	}
}
