// Stands in for the Baidu map search SDK's MKBusLineResult (not on Maven Central); no search here gives one.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
