// Stand-in for the map SDK's map controller (com.baidu.mapapi.map.MapController), written from
// MapActivity's calls: enableClick, setZoom and animateTo, which move the stand-in MapView at once.
package com.baidu.mapapi.map;

public class MapController {
	private MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enable) {
		mapView.setClickable(enable);
	}

	public void setZoom(float zoom) {
		mapView.zoom = zoom;
		mapView.invalidate();
	}

	public void animateTo(GeoPoint pt) {
		mapView.center = pt;
		mapView.invalidate();
	}
}
