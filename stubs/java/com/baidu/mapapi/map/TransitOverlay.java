// Stands in for the Baidu map SDK's TransitOverlay (not on Maven Central): holds the plan.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKTransitRoutePlan;

public class TransitOverlay extends Overlay {

	public MKTransitRoutePlan plan;

	/**
	 * Empty here; the SDK's overlay draws the plan it is given on the map view.
	 */
	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}
}
