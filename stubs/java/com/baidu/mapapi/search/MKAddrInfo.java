// Stands in for the Baidu map search SDK's MKAddrInfo (not on Maven Central).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {

	public GeoPoint geoPt;
}
