// Stands in for the Baidu map SDK's MapController (not on Maven Central): holds what is set.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	public GeoPoint center;
	public float zoom;
	public boolean clickable;

	public void enableClick(boolean click) {
		clickable = click;
	}

	public void setZoom(float zoomLevel) {
		zoom = zoomLevel;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	/**
	 * Jumps at once; the SDK animates.
	 */
	public void animateTo(GeoPoint point) {
		center = point;
	}
}
