/*
 * Location listener that stores each received fix in DituDingwei.loc and logs its type, latitude
 * and longitude, without saving anything to preferences.
 */
package miao.cn.shequguanjia;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听：记下收到的位置。
 */
public class MyLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation location) {
		DituDingwei.loc = location;
		Log.i("wang", "定位 " + location.getLocType() + "：" + location.getLatitude() + "," + location.getLongitude());
	}
}
