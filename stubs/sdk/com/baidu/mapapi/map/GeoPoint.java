// Stand-in for the map SDK's point type (com.baidu.mapapi.map.GeoPoint, the type of
// MKPoiInfo.pt): latitude and longitude in millionths of a degree.
package com.baidu.mapapi.map;

public class GeoPoint {
	private int latitudeE6;
	private int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
