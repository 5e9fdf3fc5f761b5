// Stand-in for the unavailable map SDK com.mapabc.mapapi: only what the app uses.
package com.mapabc.mapapi.map;

import android.graphics.Point;

import com.mapabc.mapapi.core.GeoPoint;

/**
 * Maps points to the pixels of a MapView: the centre is the middle of the view, and at zoom z the
 * whole 360° of longitude spans 256 × 2^z pixels.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public Point toPixels(GeoPoint point, Point out) {
		double pixelsPerE6 = 256.0 * (1 << mapView.zoom) / 360e6;
		out.x = mapView.getWidth() / 2
				+ (int) ((point.getLongitudeE6() - mapView.center.getLongitudeE6()) * pixelsPerE6);
		out.y = mapView.getHeight() / 2
				- (int) ((point.getLatitudeE6() - mapView.center.getLatitudeE6()) * pixelsPerE6);
		return out;
	}
}
