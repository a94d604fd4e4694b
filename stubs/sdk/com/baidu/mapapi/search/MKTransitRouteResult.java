// Stand-in for the map SDK's MKTransitRouteResult (com.baidu.mapapi.search.MKTransitRouteResult), a transit route result: the app only
// names it in its MKSearchListener, so it is empty.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
