// Stands in for the Baidu map search SDK's MKSearch (not on Maven Central): geocoding through
// android.location.Geocoder, a driving route straight from the start node to the end node.
package com.baidu.mapapi.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/** 结果都在主线程交给监听 */
public class MKSearch {

	private static Geocoder geocoder;
	private static Context geocoderApp;
	private BMapManager manager;
	private MKSearchListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	/**
	 * The policy is ignored and 0 is returned; in the SDK it chooses the route strategy for later
	 * driving searches.
	 */
	public int setDrivingPolicy(int policy) {
		return 0;
	}

	/** 检索服务用的地理编码器，每个应用一个 */
	public static Geocoder geocoder(Context app) {
		if (geocoder == null || geocoderApp != app) {
			geocoder = new Geocoder(app);
			geocoderApp = app;
		}
		return geocoder;
	}

	/** 找不到地址时结果为 null */
	public int geocode(String strAddr, String city) {
		// The city argument is ignored, so results are not limited to that city as they are in the
		// SDK.
		final MKSearchListener l = listener;
		try {
			geocoder(manager.context).getFromLocationName(strAddr, 1, new Geocoder.GeocodeListener() {
				public void onGeocode(List<Address> list) {
					answer(l, list);
				}

				public void onError(String message) {
					answer(l, null);
				}
			});
		} catch (Exception e) {
			answer(l, null);
		}
		return 0;
	}

	private void answer(final MKSearchListener l, List<Address> list) {
		MKAddrInfo info = null;
		if (list != null && !list.isEmpty()) {
			info = new MKAddrInfo();
			info.geoPt = new GeoPoint((int) (list.get(0).getLatitude() * 1E6), (int) (list.get(0).getLongitude() * 1E6));
		}
		final MKAddrInfo res = info;
		main.post(new Runnable() {
			public void run() {
				l.onGetAddrResult(res, res == null ? 100 : 0);
			}
		});
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKDrivingRouteResult res = new MKDrivingRouteResult(new MKRoutePlan(new MKRoute(start.pt, end.pt)));
		final MKSearchListener l = listener;
		main.post(new Runnable() {
			public void run() {
				l.onGetDrivingRouteResult(res, 0);
			}
		});
		return 0;
	}
}
