// Stand-in for the map SDK's MKPoiInfo (com.baidu.mapapi.search.MKPoiInfo), one found place.
package com.baidu.mapapi.search;

import com.baidu.mapapi.map.GeoPoint;

public class MKPoiInfo {
	public String uid;
	public String name;
	public String address;
	public String city;
	public GeoPoint pt;
}
