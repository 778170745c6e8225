/*
 * Shows the signed-in user's wish list of juices, mods or atomizers fetched from the server, with
 * a bottom tab bar and an ad banner that refreshes itself. onCreate reads the list type from the
 * "typees" extra and the user id from shared preferences, then wires the tabs, the Edit toggle and
 * row clicks. Each onResume starts a Flurry session and runs GetMyFavourites, which downloads a
 * JSON array, fills arraylistmodstypes and binds a WishItemsListAdapter. The Edit toggle and row
 * clicks both read that same list. AdShowEx runs at once and then every 15 seconds through the
 * handler until onDestroy clears it.
 */
package com.ixtefen.vapordreams.wishlist;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements FlurryAdListener so the ad callbacks below fire once onResume registers this activity
 * with FlurryAds.
 */
public class WishListItems extends Activity implements FlurryAdListener {
	TextView textView1;

	ListView list;
	/**
	 * Ad space name read from resources in onCreate; the same value is passed to fetchAd in
	 * onResume and removeAd in onPause.
	 */
	private String adSpace;
	private final String kLogTag = "FlurryAdServingAPI";
	private Context mContext;
	FrameLayout mBanner;
	/**
	 * Static, so it is shared by every instance; each onCreate overwrites it from the string
	 * resource.
	 */
	public static String apiKey;
	AdView adView;
	Dialog dialogBox;
	/**
	 * The "typees" extra: "mods" or "atomizers" pick their own title and detail screen; anything
	 * else keeps the juice title, and only "juice" opens a juice detail screen on click. It is
	 * also sent as the server's type parameter.
	 */
	String typewhich;
	TextView edittext;
	/**
	 * 0 means normal mode and 1 means edit mode; the Edit button flips it, and onResume resets it
	 * to 0.
	 */
	int editflag = 0;

	/**
	 * Replaced by each GetMyFavourites run; row positions in the adapter index straight into it,
	 * so click handlers and the Edit toggle must read this same list.
	 */
	ArrayList<WishListItemsBean> arraylistmodstypes;

	SharedPreferences prefs;
	/**
	 * Falls back to the literal "user id not exist" when nothing is saved, and that text is then
	 * sent to the server as the user id.
	 */
	String useridds;

	// advertisement image
	ImageView adBanner;
	/**
	 * Redirect link of the most recent ad; the banner click reads it when tapped, so a later fetch
	 * changes where the same banner leads.
	 */
	String ad_url;
	String adimg_url;
	/**
	 * Created on the main thread, so the ad refresh loop posted to it also runs there and can
	 * start AsyncTasks.
	 */
	Handler handler;

	ImageView addatomdetails;
	String atombrandids;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfavouriteitemsdetails_activity);
		mBanner = (FrameLayout) findViewById(R.id.banner);

		handler = new Handler();

		// The first ad is fetched at once; the repeating loop below only starts 15 seconds (15000
		// ms) later.
		new AdShowEx().execute();

		// reload the advertisement every 15 seconds
		handler.postDelayed(new Runnable() {
			public void run() {
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				// The runnable posts itself again each time, so ads refresh every 15 seconds until
				// onDestroy removes all callbacks.
				handler.postDelayed(this, 15000);
			}
		}, 15000);

		adBanner = (ImageView) findViewById(R.id.adBanner);
		mContext = this;
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);
		// Start Flurry
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

		textView1 = (TextView) findViewById(R.id.textView1);
		// Default title; it is only replaced when the type is exactly "mods" or "atomizers".
		textView1.setText("Juice Wish List");

		Intent intent = getIntent();
		typewhich = intent.getStringExtra("typees");
		// Calling equals on the literal keeps this check from throwing when the intent has no
		// "typees" extra.
		if ("mods".equals(typewhich)) {
			textView1.setText("Mod Wish List");
		} else if ("atomizers".equals(typewhich)) {
			textView1.setText("Atomizer Wish List");
		}

		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		useridds = prefs.getString("userid", "user id not exist");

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
		// The More tab starts highlighted, and onResume and onBackPressed set it back to this
		// state.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);

		edittext = (TextView) findViewById(R.id.textedit);
		edittext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each toggle builds a new adapter over the same list, passing "yes" in edit mode
				// and "no" otherwise, so the rows are redrawn in the new mode without fetching
				// again.
				if (editflag == 0) {
					editflag = 1;
					edittext.setText("Done");
					WishItemsListAdapter adapter = new WishItemsListAdapter(WishListItems.this, arraylistmodstypes,
							typewhich, "yes", useridds);
					list.setAdapter(adapter);
				} else if (editflag == 1) {
					editflag = 0;
					edittext.setText("Edit");
					WishItemsListAdapter adapter = new WishItemsListAdapter(WishListItems.this, arraylistmodstypes,
							typewhich, "no", useridds);
					list.setAdapter(adapter);
				}
			}
		});

		// Each tab gives its own text the highlight color and its active icon, turns the other
		// four grey and inactive, and then starts its screen. This activity is not finished, so
		// Back returns here.
		feedlyt.setOnClickListener(new View.OnClickListener() {
			@Override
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

				Intent i = new Intent(WishListItems.this, HomeScreen.class);
				startActivity(i);

			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {
			@Override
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

				Intent intent = new Intent(WishListItems.this, BrandSelectionMenu.class);
				startActivity(intent);
			}
		});
		postlyt.setOnClickListener(new View.OnClickListener() {
			@Override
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

				Intent mIntent = new Intent(WishListItems.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {
			@Override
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

				Intent intent = new Intent(WishListItems.this, RewardsActivityTap.class);
				startActivity(intent);
			}
		});
		morelyt.setOnClickListener(new View.OnClickListener() {
			@Override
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

				Intent ii = new Intent(WishListItems.this, MenuOption.class);
				startActivity(ii);
			}
		});
		list = (ListView) findViewById(R.id.listmyfavouriteitemss);
		// The three type checks are exclusive, so at most one detail screen opens. Juice passes
		// the brand name as "typename", while atomizers use the "atombrandidd" and "atomtypeidd"
		// keys instead of "brandidd" and "typeidd".
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WishListItemsBean jtm = arraylistmodstypes.get(position);
				String brandidd = jtm.getBrandid();
				String typeidd = jtm.getTypeid();
				String brandname = jtm.getBrandname();
				if (typewhich.equals("juice")) {
					Intent ii = new Intent(WishListItems.this, TypeActivity.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("typename", brandname);
					ii.putExtra("way", "more");
					startActivity(ii);
				}

				if (typewhich.equals("mods")) {
					Intent ii = new Intent(WishListItems.this, ModColorDescription.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("way", "more");
					startActivity(ii);
				}

				if (typewhich.equals("atomizers")) {
					Intent ii = new Intent(WishListItems.this, AtomizerColorDescription.class);
					ii.putExtra("atombrandidd", brandidd);
					ii.putExtra("atomtypeidd", typeidd);
					ii.putExtra("way", "more");
					startActivity(ii);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super runs first and finishes the activity; the tab bar is restyled afterwards.
		super.onBackPressed();
		moretxt.setTextColor(Color.parseColor("#007078"));
		feedtxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			// The session opened here on every resume is paired with onEndSession in onPause.
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);

			FlurryAds.setAdListener(this);

			// The fetch is asynchronous; the ad is only shown when Flurry calls spaceDidReceiveAd
			// on this listener.
			FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
		} catch (Exception e) {
			Log.e(kLogTag, e.getMessage());
		}
		// The wish list is fetched again on every resume, including when the user returns from a
		// detail screen. Without a network the alert is shown and the screen closes.
		if (ConnectionDetector.isNetworkAvailable(WishListItems.this)) {
			new GetMyFavourites().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(WishListItems.this);
			finish();
		}
		// Resets edit mode to match the "no" adapter that GetMyFavourites binds.
		edittext.setText("Edit");
		editflag = 0;
		moretxt.setTextColor(Color.parseColor("#007078"));
		feedtxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);
	}

	// ---------------ad fetching---------------------------

	@Override
	public void spaceDidReceiveAd(String adSpace1) {
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace1 + " )");
		// Puts the received ad into the banner frame that was passed to fetchAd.
		FlurryAds.displayAd(mContext, adSpace1, mBanner);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(kLogTag, "onEndSession ");
		// Removing the ad and clearing the listener stops ad callbacks from reaching this activity
		// while it is paused.
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// Drops every pending runnable, including the self-reposting ad loop. Without this, the
		// loop would keep starting AdShowEx after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onAdClicked(String arg0) {
		Log.d(kLogTag, "onAdClicked( " + arg0 + " )");
	}

	@Override
	public void onAdClosed(String arg0) {
		Log.d(kLogTag, "onAdClosed( " + arg0 + " )");
	}

	@Override
	public void onAdOpened(String arg0) {
		Log.d(kLogTag, "onAdOpened( " + arg0 + " )");
	}

	@Override
	public void onApplicationExit(String arg0) {
		Log.d(kLogTag, "onApplicationExit( " + arg0 + " )");
	}

	@Override
	public void onRenderFailed(String arg0) {
		Log.d(kLogTag, "onRenderFailed( " + arg0 + " )");
	}

	@Override
	public void onVideoCompleted(String arg0) {
		Log.d(kLogTag, "onVideoCompleted( " + arg0 + " )");
	}

	@Override
	public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
		Log.d(kLogTag, "shouldDisplayAd( " + arg0 + ", " + arg1 + " )");
		// Every ad Flurry offers is accepted, whatever its space or type.
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String arg0) {
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + arg0 + " )");
	}

	@Override
	public void onRendered(String arg0) {
		Log.d(kLogTag, "onRendered( " + arg0 + " )");
	}

	/**
	 * Downloads the ad description from Contact.Ad_Url in the background into result, then binds
	 * it to the banner image on the main thread.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				HttpGet httppost = new HttpGet(Contact.Ad_Url);
				try {
					final HttpParams httpParams = new BasicHttpParams();

					// Only a connection timeout is set: 30000 ms, which is 30 seconds.
					final int timeoutConnection = 30000;
					HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

					HttpClient httpclient = new DefaultHttpClient(httpParams);
					HttpResponse response = httpclient.execute(httppost);

					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					// The body is decoded as ISO-8859-1 and read line by line, with a newline
					// added after each line. Any failure leaves result empty.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();
					result = sb.toString();
					result = sb.toString();
					Log.i("Response.......Mod colors..... ", result);

				} catch (Exception e) {

				}
			} catch (Exception e) {
				return null;
			}

			return null;
		}

		protected void onPostExecute(Void aVoid) {
			try {
				// JSONTokener peeks at the body's type, so only a JSON object is handled. An empty
				// result throws JSONException, which is caught below.
				Object json = new JSONTokener(result).nextValue();
				if (json instanceof JSONObject) {
					JSONObject msg = new JSONObject(result);
					if (msg.has("placements")) {

						JSONObject place = msg.getJSONObject("placements");
						// Expects the shape
						// {"placements":{"placement_1":{"redirect_url":...,"image_url":...}}}; a
						// missing inner key throws JSONException and leaves the previous banner in
						// place.
						JSONObject place1 = place.getJSONObject("placement_1");

						ad_url = place1.getString("redirect_url");
						adimg_url = place1.getString("image_url");

						// Picasso loads the encoded image URL into the banner and shows the
						// noimage drawable if the load fails.
						Picasso.with(WishListItems.this).load(UrlEncoder.UrlEncode(adimg_url))
								.error(R.drawable.noimage).into(adBanner);

						// A new listener replaces the old one on each fetch; it opens BuildGuide
						// with the redirect link.
						adBanner.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(WishListItems.this, BuildGuide.class);
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);

							}
						});

					}
					// If the object has no placements, this logs the image URL left from an
					// earlier fetch, or null.
					Log.i("message....array or object.....", "" + adimg_url);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Fetches the wish list for the current type and user behind a progress dialog, and rebuilds
	 * the list or shows a "no result found" dialog.
	 */
	class GetMyFavourites extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		ProgressBar progressbar, bar;
		ProgressDialog pDialog;
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before the request starts; onPostExecute dismisses it.
			pDialog = new ProgressDialog(WishListItems.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// http post
				HttpPost httppost = new HttpPost((Contact.BaseUrl + "task=viewwishlist" + "&type=" + typewhich
						+ "&user_id=" + useridds).replaceAll(" ", "%20"));
				try {

					Log.v("response modtypes api", (Contact.BaseUrl + "task=viewwishlist" + "&type=" + typewhich
							+ "&user_id=" + useridds).replaceAll(" ", "%20"));

					final HttpParams httpParams = new BasicHttpParams();

					final int timeoutConnection = 30000;
					HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

					HttpClient httpclient = new DefaultHttpClient(httpParams);
					HttpResponse response = httpclient.execute(httppost);

					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();
					result = sb.toString();
					result = sb.toString();
					Log.i("Response.......Mod colors..... ", result);

				} catch (Exception e) {

				} finally {
					// Closes the stream again when a failure skipped the normal close; errors from
					// closing twice are ignored.
					if (is != null) {
						try {
							is.close();
						} catch (Exception ignored) {
						}
					}
				}
			} catch (Exception e) {
				return null;
			}

			return null;
		}

		protected void onPostExecute(Void aVoid) {
			try {
				// Dismissed first, so the dialog goes away even if parsing then throws.
				pDialog.dismiss();
				// The list is replaced before parsing and the old rows are taken off the screen. If
				// the body is not a valid array, it stays empty or partly filled, and no adapter is set.
				arraylistmodstypes = new ArrayList<WishListItemsBean>();
				list.setAdapter(null);

				// A body that is not a JSON array, including the empty result left after a failed
				// request, throws here. The outer catch then ends the task with the list cleared
				// and no dialog shown.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					// Each element must be a JSON object; any other element throws
					// ClassCastException, which the outer catch also absorbs.
					JSONObject jo2 = (JSONObject) jo1.get(i);

					WishListItemsBean jb = new WishListItemsBean();

					// Each field is copied only when its key is present, so missing keys leave the
					// bean's own default value.
					if (jo2.has("user_id")) {
						jb.setUserid(jo2.getString("user_id"));
					}

					if (jo2.has("brand_id")) {
						jb.setBrandid(jo2.getString("brand_id"));
					}

					if (jo2.has("type_id")) {
						jb.setTypeid(jo2.getString("type_id"));
					}

					if (jo2.has("brand_name")) {
						jb.setBrandname(jo2.getString("brand_name"));
					}

					if (jo2.has("flavor_name")) {
						jb.setFlavor_name(jo2.getString("flavor_name"));
					}

					if (jo2.has("image_url")) {
						jb.setImage_url(jo2.getString("image_url"));
					}
					if (jo2.has("date")) {
						jb.setDate(jo2.getString("date"));
					}

					if (jo2.has("mod_color")) {
						jb.setMod_color(jo2.getString("mod_color"));
					}

					if (jo2.has("atomizer_color")) {
						jb.setAtomizer_color(jo2.getString("atomizer_color"));
					}

					arraylistmodstypes.add(jb);
				}

				// An empty array shows the "no result found" dialog over the empty list.
				if (arraylistmodstypes.size() == 0) {
					// A translucent dialog without a title bar sits over the empty list until OK
					// dismisses it.
					dialogBox = new Dialog(WishListItems.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);

					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText("no result found");

					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					dialogBox.show();

				} else {
					// Always starts in normal mode ("no"), which matches editflag being reset to 0
					// in onResume.
					WishItemsListAdapter adapter = new WishItemsListAdapter(WishListItems.this, arraylistmodstypes,
							typewhich, "no", useridds);
					list.setAdapter(adapter);
				}

			} catch (Exception e) {

			}
		}
	}
}
