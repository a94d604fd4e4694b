// Stand-in for the map SDK's engine listener (com.baidu.mapapi.MKGeneralListener), written from
// GlobalData.MyGeneralListener, which implements it.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
