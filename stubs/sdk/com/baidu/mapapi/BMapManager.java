// Stand-in for the map SDK's engine manager (com.baidu.mapapi.BMapManager), written from the
// app's calls: GlobalData and MapActivity create one and call init. It checks no key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	/**
	 * Starts the engine. No key is checked, so no permission or network state is reported.
	 */
	public boolean init(MKGeneralListener listener) {
		return context != null;
	}
}
