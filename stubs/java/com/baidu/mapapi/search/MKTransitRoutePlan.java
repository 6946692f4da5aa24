// Stands in for the Baidu map search SDK's MKTransitRoutePlan (not on Maven Central); no search here gives one.
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {
}
