// Stand-in for the unavailable map SDK com.mapabc.mapapi: only what the app uses.
package com.mapabc.mapapi.map;

import com.mapabc.mapapi.core.GeoPoint;

/**
 * Sets the zoom and the centre of a MapView.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.zoom = zoom;
		mapView.invalidate();
	}

	public void setCenter(GeoPoint center) {
		mapView.center = center;
		mapView.invalidate();
	}
}
