// Stand-in for the map SDK's MKAddrInfo (com.baidu.mapapi.search.MKAddrInfo), an address search's result: the app only
// names it in its MKSearchListener, so it is empty.
package com.baidu.mapapi.search;

public class MKAddrInfo {
}
