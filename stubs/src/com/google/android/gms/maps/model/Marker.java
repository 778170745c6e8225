// Stand-in for Google Maps (com.google.android.gms.maps.model): a marker the map was given.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final BitmapDescriptor icon;
	private final String title;

	public Marker(MarkerOptions options) {
		position = options.getPosition();
		icon = options.getIcon();
		title = options.getTitle();
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}
}
