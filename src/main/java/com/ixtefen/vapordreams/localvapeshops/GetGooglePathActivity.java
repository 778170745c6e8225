/*
 * Shows a route on a map between the user's position and a shop's coordinates, both passed in as
 * string extras, and hosts a five-tab bottom bar for moving to other screens. onCreate parses the
 * extras into two LatLng points, places markers, builds a directions request URL and starts
 * ReadTask. ReadTask downloads the JSON on a background thread and hands the text to ParserTask,
 * which turns it into lists of lat/lng maps and, back on the UI thread, draws a red polyline. The
 * tab bar re-highlights the brands tab whenever the screen resumes or back is pressed, and each
 * tab click recolours the bar before launching its screen.
 */
package com.ixtefen.vapordreams.localvapeshops;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements LocationListener, but its four callbacks have empty bodies, so any location update
 * delivered here changes nothing; the map's own my-location layer shows the device position
 * instead.
 */
public class GetGooglePathActivity extends FragmentActivity implements
		LocationListener {

	/**
	 * Map handle taken from the fragment in onCreate; the markers, the camera move and
	 * ParserTask's polyline are all drawn on it.
	 */
	GoogleMap googleMap;
	final String TAG = "PathGoogleMapActivity";

	/**
	 * startpoint is the user's position from the currentlat/currentlong extras and endpoint is the
	 * shop from Api_Latitude/Api_Longitude; both are set once in onCreate and then feed the URL
	 * and the markers.
	 */
	private LatLng startpoint, endpoint;
	Double currentLatitude, currentlongitude, Api_Longitude, Api_Latitude;
	String title;

	AdView adView;

	/**
	 * Tab bar widgets, five of each kind in the same order: feed, brands, post, local shops, more.
	 * Highlighting sets the active label to #007078 and the others to dark gray, and swaps each
	 * icon between its _active and _inactive drawable.
	 */
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;

	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;

	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawpathmapactivity);

		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt = (TextView) findViewById(R.id.menutxt);

		// The brands tab starts highlighted, matching what onResume and onBackPressed apply.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		Intent in = getIntent();

		// Each coordinate arrives as a string; a missing extra makes parseDouble throw
		// NullPointerException and a non-numeric one NumberFormatException, either of which ends
		// onCreate before the map is set up.
		Api_Longitude = Double.parseDouble(in.getStringExtra("Api_Longitude"));

		Api_Latitude = Double.parseDouble(in.getStringExtra("Api_Latitude"));

		currentLatitude = Double.parseDouble(in.getStringExtra("currentlat"));

		currentlongitude = Double
				.parseDouble(in.getStringExtra("currentlong"));

		title = in.getStringExtra("title");

		startpoint = new LatLng(currentLatitude, currentlongitude);

		// LatLng takes latitude first, so extras Api_Latitude "40.7" and Api_Longitude "-74.0"
		// give endpoint (40.7, -74.0) even though longitude was read first.
		endpoint = new LatLng(Api_Latitude, Api_Longitude);

		Log.d("", "" + startpoint + "-----------" + endpoint);

		FragmentManager myFragmentManager = getSupportFragmentManager();
		SupportMapFragment myMapFragment = (SupportMapFragment) myFragmentManager
				.findFragmentById(R.id.map);
		googleMap = myMapFragment.getMap();
		googleMap.setMyLocationEnabled(true);
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(startpoint);
		markerOptions.position(endpoint);
		googleMap.addMarker(markerOptions);
		// The download runs off the UI thread and the route is drawn only after both tasks finish,
		// so the markers and camera move below appear before the line.
		String url = getMapsApiDirectionsUrl();
		ReadTask downloadTask = new ReadTask();
		downloadTask.execute(url);
		// Zoom 15 centres on the user's position rather than fitting both points on screen.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startpoint, 15));

		// Adds the coloured, titled markers: green for the start labelled Current Location, hue 0
		// for the shop labelled with the title extra.
		addMarkers();

		// Each tab listener follows the same pattern: highlight its own tab, dim the other four,
		// then start the target screen. This activity is not finished, so back from that screen
		// returns here.
		feedlyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				feedtxt.setTextColor(Color.parseColor("#007078"));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				
				Intent i = new Intent(GetGooglePathActivity.this,
						HomeScreen.class);
				startActivity(i);

			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				databasetxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(GetGooglePathActivity.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				
				Intent mIntent = new Intent(GetGooglePathActivity.this,
						PostScreen.class);
				startActivity(mIntent);

			}
		});

		// The local shops tab opens RewardsActivityTap.
		localshopslyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				localshopstxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(GetGooglePathActivity.this,
						RewardsActivityTap.class);
				startActivity(intent);

			}
		});

		morelyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				moretxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);
				
				Intent ii = new Intent(GetGooglePathActivity.this,
						MenuOption.class);
				startActivity(ii);

			}
		});

	}

	/**
	 * Restores the brands highlight after the default back handling has run.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		databasetxt.setTextColor(Color.parseColor("#007078"));
		feedtxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		moretxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_active);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_inactive);

	}

	/**
	 * Re-applies the brands highlight each time the screen returns to the foreground, undoing
	 * whichever tab a click highlighted before leaving.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		databasetxt.setTextColor(Color.parseColor("#007078"));
		feedtxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		moretxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_active);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_inactive);
	}

	/**
	 * Builds the request from the two points, e.g. start (1.5, 2.5) and end (3.0, 4.0) give the
	 * directions/json endpoint with query origin=1.5,2.5&destination=3.0,4.0&sensor=false.
	 * Coordinates use Double's default string form and no key or travel mode is appended.
	 */
	private String getMapsApiDirectionsUrl() {
		String waypoints = "origin=" + startpoint.latitude
				+ "," + startpoint.longitude + "&destination=" + endpoint.latitude + ","
				+ endpoint.longitude;

		String sensor = "sensor=false";
		String params = waypoints + "&" + sensor;
		String output = "json";
		String url = "https://maps.googleapis.com/maps/api/directions/"
				+ output + "?" + params;
		return url;
	}

	/**
	 * Empty body; a new location does not move the route or the markers.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	/**
	 * Does nothing when the map is null.
	 */
	private void addMarkers() {
		if (googleMap != null) {

			googleMap
					.addMarker(new MarkerOptions()
							.position(startpoint)
							.icon(BitmapDescriptorFactory
									.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
							.title("Current Location"));
			googleMap.addMarker(new MarkerOptions().position(endpoint).icon(
					BitmapDescriptorFactory.defaultMarker(0)).title(title));
		}
	}

	/**
	 * First stage: fetches the directions response text on a background thread.
	 */
	private class ReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... url) {
			// Starts empty so a failed request still returns a string; ParserTask then fails to
			// build a JSONObject from it and passes null routes on.
			String data = "";
			try {
				HttpConnection http = new HttpConnection();
				data = http.readUrl(url[0]);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Chains the parse stage from onPostExecute, which runs on the UI thread, the thread
			// AsyncTask.execute must be called from.
			new ParserTask().execute(result);
		}
	}

	/**
	 * Second stage: turns the response into routes, each a list of point maps keyed "lat" and
	 * "lng", then draws them.
	 */
	private class ParserTask extends
			AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

		@Override
		protected List<List<HashMap<String, String>>> doInBackground(
				String... jsonData) {

			JSONObject jObject;
			// Stays null when the JSON is invalid or the parser throws, which the drawing step
			// turns into a toast.
			List<List<HashMap<String, String>>> routes = null;

			try {
				jObject = new JSONObject(jsonData[0]);
				PathJSONParser parser = new PathJSONParser();
				routes = parser.parse(jObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return routes;
		}

		@Override
		protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
			ArrayList<LatLng> points = null;
			PolylineOptions polyLineOptions = null;

			try {
				// A null routes list throws NullPointerException here, as does a missing lat or
				// lng key at parseDouble; the catch below reports any of these with a toast.
				for (int i = 0; i < routes.size(); i++) {
					points = new ArrayList<LatLng>();
					// Fresh options are made per route, so after the loop polyLineOptions holds
					// only the last route's points.
					polyLineOptions = new PolylineOptions();
					List<HashMap<String, String>> path = routes.get(i);

					for (int j = 0; j < path.size(); j++) {
						HashMap<String, String> point = path.get(j);

						double lat = Double.parseDouble(point.get("lat"));
						double lng = Double.parseDouble(point.get("lng"));
						LatLng position = new LatLng(lat, lng);

						points.add(position);
					}

					polyLineOptions.addAll(points);
					// Line width of 5 screen pixels, drawn in red.
					polyLineOptions.width(5);
					polyLineOptions.color(Color.RED);
				}

				// Adds a single polyline, built from the last route in the list.
				googleMap.addPolyline(polyLineOptions);
			} catch (Exception e) {

				Toast.makeText(GetGooglePathActivity.this,
						"Unable to draw a path", Toast.LENGTH_LONG).show();
			}
		}
	}
}
