// Stand-in for the map SDK's MKWalkingRouteResult (com.baidu.mapapi.search.MKWalkingRouteResult), a walking route result: the app only
// names it in its MKSearchListener, so it is empty.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
