// Stands in for the Baidu map SDK's Overlay (not on Maven Central).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
