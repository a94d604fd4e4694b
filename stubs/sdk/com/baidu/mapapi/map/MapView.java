// Stand-in for the map SDK's map view (com.baidu.mapapi.map.MapView), written from MapActivity
// and the map layout: a plain View that draws no tiles and keeps its centre, zoom and overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	GeoPoint center;
	float zoom;
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private MapController controller = new MapController(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Redraws the map after its overlays changed.
	 */
	public void refresh() {
		invalidate();
	}

	/**
	 * The point the map is centred on, null until animateTo is called.
	 */
	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}

	/**
	 * Releases the map when its screen ends: the overlays are dropped.
	 */
	public void destroy() {
		overlays.clear();
	}
}
