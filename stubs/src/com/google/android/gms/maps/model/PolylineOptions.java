// Stand-in for Google Maps (com.google.android.gms.maps.model): what a polyline is built from.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();
	/**
	 * Both default to 0 here; Google Maps uses width 10, opaque black.
	 */
	private float width;
	private int color;

	public PolylineOptions() {
	}

	public PolylineOptions addAll(Iterable<LatLng> latLngs) {
		for (LatLng point : latLngs) {
			points.add(point);
		}
		return this;
	}

	public PolylineOptions width(float w) {
		width = w;
		return this;
	}

	public PolylineOptions color(int c) {
		color = c;
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public float getWidth() {
		return width;
	}

	public int getColor() {
		return color;
	}
}
