// Stand-in for the map SDK's MKShareUrlResult (com.baidu.mapapi.search.MKShareUrlResult), a share-URL result: the app only
// names it in its MKSearchListener, so it is empty.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
