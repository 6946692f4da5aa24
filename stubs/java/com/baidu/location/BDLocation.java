// Stands in for the Baidu location SDK's BDLocation (com.baidu.location, not on Maven Central).
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

/** 一次定位结果：61 GPS，161 网络，167 没有位置 */
public class BDLocation {

	private final int locType;
	private final double latitude, longitude;

	public BDLocation(Location location) {
		if (location == null) {
			locType = 167;
			latitude = longitude = 0;
		} else {
			// Only 61 or 161 here, unlike the SDK, which has more types.
			locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 61 : 161;
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
