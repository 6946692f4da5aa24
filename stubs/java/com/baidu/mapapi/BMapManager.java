// Stands in for the Baidu map SDK's BMapManager (not on Maven Central): holds the context for the search.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, Object listener) {
		// True always; SDK verifies the key.
		return true;
	}

	public boolean start() {
		return true;
	}
}
