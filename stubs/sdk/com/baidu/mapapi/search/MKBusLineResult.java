// Stand-in for the map SDK's MKBusLineResult (com.baidu.mapapi.search.MKBusLineResult), a bus line result: the app only
// names it in its MKSearchListener, so it is empty.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
