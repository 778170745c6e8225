// Stand-in for Google Maps (com.google.android.gms.maps): a camera move, kept as its target and zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public LatLng getTarget() {
		return target;
	}

	public float getZoom() {
		return zoom;
	}

	@Override
	public String toString() {
		return "CameraUpdate(" + target + ", zoom " + zoom + ")";
	}
}
