package com.ixtefen.vapordreams.findnearme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

/**
 * Reads the device position from the GPS provider, or the network provider when GPS is off.
 * The constructor asks both enabled providers for updates and takes their last known fix;
 * stopUsingGPS() ends the updates.
 */
public class GPSTracker implements LocationListener {

	// The minimum distance to change updates in meters
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	// The minimum time between updates in milliseconds
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

	private final Activity mContext;
	protected LocationManager locationManager;

	boolean isGPSEnabled = false;
	boolean isNetworkEnabled = false;
	boolean canGetLocation = false;

	Location location;
	double latitude;
	double longitude;

	public GPSTracker(Activity context)
	{
		this.mContext = context;
		getLocation();
	}

	private Location getLocation()
	{
		try {
			locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

			isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (!isGPSEnabled && !isNetworkEnabled) {
				// no provider is enabled
				canGetLocation = false;
			} else {
				canGetLocation = true;
				if (isNetworkEnabled) {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
					Log.d("Network", "Network");
					location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					setPosition(location);
				}
				// A GPS fix, when there is one, takes precedence over the network one.
				if (isGPSEnabled) {
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
					Log.d("GPS Enabled", "GPS Enabled");
					Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
					if (gpsLocation != null) {
						location = gpsLocation;
						setPosition(location);
					}
				}
			}
		} catch (SecurityException e) {
			// location permission not granted
			canGetLocation = false;
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return location;
	}

	private void setPosition(Location loc)
	{
		if (loc != null) {
			latitude = loc.getLatitude();
			longitude = loc.getLongitude();
		}
	}

	/** Stops the location updates this tracker asked for. */
	public void stopUsingGPS()
	{
		if (locationManager != null) {
			locationManager.removeUpdates(GPSTracker.this);
		}
	}

	public double getLatitude()
	{
		if (location != null) {
			latitude = location.getLatitude();
		}
		return latitude;
	}

	public double getLongitude()
	{
		if (location != null) {
			longitude = location.getLongitude();
		}
		return longitude;
	}

	/** True when the GPS or the network provider is enabled. */
	public boolean canGetLocation()
	{
		return this.canGetLocation;
	}

	/** Offers to open the location settings, since no location provider is enabled. */
	public void showSettingsAlert()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

		alertDialog.setTitle("GPS settings");
		alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				mContext.startActivity(intent);
			}
		});

		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		alertDialog.show();
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
		setPosition(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
