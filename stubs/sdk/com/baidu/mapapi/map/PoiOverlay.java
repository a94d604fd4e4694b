// Stand-in for the map SDK's place overlay (com.baidu.mapapi.map.PoiOverlay), written from
// MapActivity and MyPoiOverlay: it holds the places of a search result, and a tap on one of them
// reaches onTap with its index.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends Overlay {
	private List<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(List<MKPoiInfo> data) {
		pois = new ArrayList<MKPoiInfo>(data);
	}

	public int size() {
		return pois.size();
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	/**
	 * Called when the place at index is tapped; true when the tap was handled.
	 */
	public boolean onTap(int index) {
		return false;
	}
}
