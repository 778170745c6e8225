// Stand-in for Google Maps (com.google.android.gms.maps): draws nothing; it keeps the markers,
// polylines and camera updates it is given so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polyline> polylines = new ArrayList<Polyline>();
	private final List<CameraUpdate> cameraUpdates = new ArrayList<CameraUpdate>();
	private boolean myLocationEnabled;

	GoogleMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	// A renderer cannot draw a line it is not given: null options throw, as a real map would.
	public Polyline addPolyline(PolylineOptions options) {
		if (options == null) {
			throw new NullPointerException("PolylineOptions is null");
		}
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public void moveCamera(CameraUpdate update) {
		cameraUpdates.add(update);
	}

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(markers);
	}

	public List<Polyline> getPolylines() {
		return Collections.unmodifiableList(polylines);
	}

	public List<CameraUpdate> getCameraUpdates() {
		return Collections.unmodifiableList(cameraUpdates);
	}
}
