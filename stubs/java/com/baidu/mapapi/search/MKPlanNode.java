// Stands in for the Baidu map search SDK's MKPlanNode (not on Maven Central).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public GeoPoint pt;
}
