// Stands in for the Baidu map search SDK's MKPoiResult (not on Maven Central); no search here gives one.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
