/*
 * Starts a location client and, on every fix, stores it in the static loc and, unless its location
 * type is 167, saves latitude and longitude as strings under weidu and jingdu in the dingweiZB
 * preferences. The constructor only keeps the context; nothing happens until initLocation is
 * called.
 */
package miao.cn.shequguanjia;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位：得到位置后把纬度、经度存进 "dingweiZB"（weidu / jingdu），结果留在 loc。
 */
public class DituDingwei {

	/**
	 * Also written by MyLocationListener; holds whatever fix arrived last, including fixes that
	 * were not saved to preferences.
	 */
	public static BDLocation loc;
	private Context context;
	private LocationClient mLocationClient;

	public DituDingwei(Context context) {
		this.context = context;
	}

	public void initLocation() {
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				loc = location;
				if (location.getLocType() != 167) {
					SharedPreferences.Editor editor = context.getSharedPreferences("dingweiZB", Context.MODE_PRIVATE).edit();
					editor.putString("weidu", "" + location.getLatitude());
					editor.putString("jingdu", "" + location.getLongitude());
					editor.commit();
				}
			}
		});
		mLocationClient.start();
	}
}
