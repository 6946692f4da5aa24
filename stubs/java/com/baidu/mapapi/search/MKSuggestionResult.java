// Stands in for the Baidu map search SDK's MKSuggestionResult (not on Maven Central); no search here gives one.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
