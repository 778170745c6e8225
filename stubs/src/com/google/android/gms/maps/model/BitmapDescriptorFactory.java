// Stand-in for Google Maps (com.google.android.gms.maps.model): makes the default pin icon of a hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

	// Hue in degrees on the colour wheel: 0 is red, 120 is green.
	public static final float HUE_GREEN = 120.0f;

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
