// Stand-in for the map SDK's MKDrivingRouteResult (com.baidu.mapapi.search.MKDrivingRouteResult), a driving route result: the app only
// names it in its MKSearchListener, so it is empty.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
