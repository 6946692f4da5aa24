// Stands in for the Baidu map search SDK's MKSearch (not on Maven Central): geocoding through
// android.location.Geocoder, a driving route straight from the start node to the end node.
package com.baidu.mapapi.search;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/** 结果都在主线程交给监听 */
public class MKSearch {

	private BMapManager manager;
	private MKSearchListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	public int setDrivingPolicy(int policy) {
		return 0;
	}

	/** 找不到地址时结果为 null */
	public int geocode(String strAddr, String city) {
		MKAddrInfo info = null;
		try {
			List<Address> list = new Geocoder(manager.context).getFromLocationName(strAddr, 1);
			if (list != null && !list.isEmpty()) {
				info = new MKAddrInfo();
				info.geoPt = new GeoPoint((int) (list.get(0).getLatitude() * 1E6),
						(int) (list.get(0).getLongitude() * 1E6));
			}
		} catch (Exception e) {
		}
		final MKAddrInfo res = info;
		final MKSearchListener l = listener;
		main.post(new Runnable() {
			public void run() {
				l.onGetAddrResult(res, res == null ? 100 : 0);
			}
		});
		return 0;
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
