package com.pritalix.tjsb;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKSearch;

/**
 * Shows the places of a search on the map. A tap on one asks the search for its details, which
 * arrive at the MKSearchListener the search was initialised with (onGetPoiDetailSearchResult).
 */
public class MyPoiOverlay extends PoiOverlay {
	MKSearch mSearch;

	public MyPoiOverlay(Activity activity, MapView mapView, MKSearch search) {
		super(activity, mapView);
		mSearch = search;
	}

	@Override
	public boolean onTap(int i) {
		mSearch.poiDetailSearch(getPoi(i).uid);
		return true;
	}
}
