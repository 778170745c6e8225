// Stand-in for Google Maps (com.google.android.gms.maps.model): a marker icon, kept as its hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}

	public float getHue() {
		return hue;
	}
}
