// Stand-in for the unavailable map SDK com.mapabc.mapapi: only what the app uses.
package com.mapabc.mapapi.map;

import android.graphics.Canvas;

import com.mapabc.mapapi.core.GeoPoint;

/**
 * A layer drawn over the map.
 */
public class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
