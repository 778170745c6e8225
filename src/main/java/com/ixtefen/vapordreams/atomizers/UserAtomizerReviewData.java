/*
 * Shows a list of atomizer reviews handed in by the launching Intent, under a bottom tab bar that
 * opens the app's other sections, and runs two separate banner ads. onCreate reads the "reviews",
 * "atomname", "atombrand" and "way" extras, binds the list adapter and wires each tab to highlight
 * itself and start its screen. It also runs AdShowEx at once and then every 15 seconds through a
 * Handler; that task downloads a JSON placement document off the UI thread, then loads its image
 * into adBanner and makes a tap open the redirect link. Separately, onResume starts a Flurry
 * session and fetches a banner into mBanner, which spaceDidReceiveAd displays; onPause removes
 * that ad and ends the session, and onDestroy cancels the pending refresh.
 */
package com.ixtefen.vapordreams.atomizers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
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
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements FlurryAdListener so Flurry can report ad events here; onResume registers this
 * activity as the listener and onPause clears it, so callbacks arrive only between those two
 * calls.
 */
public class UserAtomizerReviewData extends Activity implements
		FlurryAdListener {

	ListView list;
	ImageView adBanner;
	/**
	 * Static, so every instance of this activity shares one value; onCreate sets it from a string
	 * resource before onResume passes it to the session start.
	 */
	public static String apiKey;
	private String adSpace;
	FrameLayout mBanner;
	Handler handler;
	AdView adView;
	private final String kLogTag = "FlurryAdServingAPI";
	/**
	 * Filled by AdShowEx.onPostExecute; the banner's click listener reads ad_url when tapped, so a
	 * later refresh changes where the next tap goes.
	 */
	String ad_url, adimg_url;

	private Context mContext;

	/**
	 * Overwritten in onCreate by the "way" extra; onResume compares it with "brands" and "more" to
	 * choose which tab to highlight.
	 */
	String way = "";
	String brandid, typeid, type, useridds;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	SharedPreferences prefs;
	/**
	 * Passed with the review list to the adapter.
	 */
	String atomname = "", atombrand = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userreviewnewdata);

		mBanner = (FrameLayout) findViewById(R.id.banner);
		// Created on the main thread, so runnables posted to it run on the UI thread, where
		// AsyncTask.execute must be called.
		handler = new Handler();
		// adShow call for first time
		new AdShowEx().execute();

		// adShow call for every 15 seconds
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				handler.postDelayed(this, 15000);
			}
		}, 15000);

		adBanner = (ImageView) findViewById(R.id.adBanner);
		mContext = this;
		apiKey = UserAtomizerReviewData.this.getResources().getString(
				R.string.flurryadid);
		adSpace = UserAtomizerReviewData.this.getResources().getString(
				R.string.flurryadspace);

		// Verbose logging here; onResume lowers the level to DEBUG on every resume.
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

		Intent intnt = getIntent();
		ArrayList<AtomizerReviewModel> reviewlist = intnt
				.getParcelableArrayListExtra("reviews");

		atomname = intnt.getStringExtra("atomname");
		atombrand = intnt.getStringExtra("atombrand");

		way = intnt.getStringExtra("way");

		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		// The Brands tab starts highlighted, matching the active brands icon set below.
		databasetxt.setTextColor(Color.parseColor("#007078"));
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt = (TextView) findViewById(R.id.menutxt);

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// Falls back to a placeholder text when no user id is stored under "userid".
		useridds = prefs.getString("userid", "user id not exist");

		list = (ListView) findViewById(R.id.userreviewlist);
		AtomizerReviewListAdapter adapter = new AtomizerReviewListAdapter(this,
				reviewlist, atomname, atombrand);
		list.setAdapter(adapter);

		// Each tab listener follows one pattern: highlight its own label and icon, gray the other
		// four, then start its screen. None calls finish, so this activity stays on the back stack
		// underneath.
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

				Intent feed = new Intent(UserAtomizerReviewData.this,
						HomeScreen.class);
				UserAtomizerReviewData.this.startActivity(feed);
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

				Intent feed = new Intent(UserAtomizerReviewData.this,
						BrandSelectionMenu.class);
				UserAtomizerReviewData.this.startActivity(feed);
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

				Intent feed = new Intent(UserAtomizerReviewData.this,
						PostScreen.class);
				UserAtomizerReviewData.this.startActivity(feed);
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

				// The local shops tab opens RewardsActivityTap.
				Intent localvape = new Intent(UserAtomizerReviewData.this,
						RewardsActivityTap.class);
				UserAtomizerReviewData.this.startActivity(localvape);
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

				Intent feed = new Intent(UserAtomizerReviewData.this,
						MenuOption.class);
				UserAtomizerReviewData.this.startActivity(feed);
			}
		});
	}

	/**
	 * Calls super first, then marks the More tab as active and grays the rest.
	 */
	@Override
	public void onBackPressed() {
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

		// Any exception from the session start or ad fetch is only logged, so the tab highlighting
		// below still runs.
		try {
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			FlurryAgent.onStartSession(mContext, apiKey);

			// fetch and prepare ad for the requested space
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);
			// Registered before fetchAd so that spaceDidReceiveAd for this fetch reaches this
			// activity.
			FlurryAds.setAdListener(this);

			FlurryAds.fetchAd(mContext, adSpace, mBanner,
					FlurryAdSize.BANNER_BOTTOM);

		} catch (Exception e) {
			Log.e(kLogTag, e.getMessage());
		}

		// Runs on every resume, including a return from a tab screen whose click changed the
		// highlight; for example, way "more" makes More active, and any other value leaves the
		// current highlight as it is.
		if (way.equals("brands")) {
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
		} else if (way.equals("more")) {
			moretxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			localshopstxt.setTextColor(Color.DKGRAY);

			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_inactive);
			imgmore.setImageResource(R.drawable.more_active);

		}
	}

	/**
	 * Displays the fetched ad in the same mBanner container the fetch in onResume named.
	 */
	@Override
	public void spaceDidReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");

		// display loaded ad
		FlurryAds.displayAd(mContext, adSpace, mBanner);
	}

	@Override
	public void onPause() {
		super.onPause();

		Log.d(kLogTag, "onEndSession ");
		// The ad is removed and the listener cleared before the session ends, so no ad callbacks
		// reach the activity while it is paused.
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// Drops the self-reposting refresh runnable; without this, the loop would keep starting
		// AdShowEx tasks after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
		Log.d(kLogTag, "shouldDisplayAd( " + arg0 + ", " + arg1 + " )");
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String space) {
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + space + " )");
	}

	@Override
	public void onRendered(String space) {
		Log.d(kLogTag, "onRendered( " + space + " )");
	}

	@Override
	public void onVideoCompleted(String space) {
		Log.d(kLogTag, "onVideoCompleted( " + space + " )");
	}

	@Override
	public void onAdClicked(String space) {
		Log.d(kLogTag, "onAdClicked( " + space + " )");

	}

	@Override
	public void onAdClosed(String space) {
		Log.d(kLogTag, "onAdClosed( " + space + " )");
	}

	@Override
	public void onAdOpened(String space) {
		Log.d(kLogTag, "onAdOpened( " + space + " )");
	}

	@Override
	public void onApplicationExit(String space) {
		Log.d(kLogTag, "onApplicationExit( " + space + " )");
	}

	// Loads the banner ad placement and wires its click-through
	class AdShowEx extends AsyncTask<Void, Void, Void> {
		/**
		 * Per-task state: result stays "" if the request fails, and JSONTokener throws a
		 * JSONException on empty input, which onPostExecute catches, so the banner is left
		 * unchanged.
		 */
		InputStream is = null;
		String result = "";

		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			HttpGet httppost;
			try {
				// Builds a GET request to the ad placement endpoint in Contact.Ad_Url.
				httppost = new HttpGet(Contact.Ad_Url);

				HttpClient httpclient = null;
				try {

					HttpParams httpParams = new BasicHttpParams();
					// 30 * 1000 gives a 30,000 ms limit on connecting only; no read timeout is set
					// on these params.
					int some_reasonable_timeout = (int) (30 * 1000);
					HttpConnectionParams.setConnectionTimeout(httpParams,
							some_reasonable_timeout);
					httpclient = new DefaultHttpClient(httpParams);

					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "iso-8859-1"), 8);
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
					// Closes the stream again if an exception skipped the earlier close, and shuts
					// down the connection manager to release the connection.
					if (is != null) {
						try {
							is.close();
						} catch (Exception ignored) {
						}
					}
					if (httpclient != null) {
						httpclient.getConnectionManager().shutdown();
					}
				}

			} catch (Exception e1) {

			}
			// The body reaches onPostExecute through the result field, not through this return
			// value.
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				// Peeks at the top-level JSON type; only an object goes on, while an array or
				// plain value is ignored.
				Object json = new JSONTokener(result).nextValue();
				if (json instanceof JSONObject) {
					JSONObject msg = new JSONObject(result);
					if (msg.has("placements")) {
						// Expects a shape such as
						// {"placements":{"placement_1":{"redirect_url":…,"image_url":…}}}; a
						// missing placement_1 or key throws JSONException, caught below, leaving
						// the previous ad in place.
						JSONObject p = msg.getJSONObject("placements");
						JSONObject p1 = p.getJSONObject("placement_1");
						ad_url = p1.getString("redirect_url");
						adimg_url = p1.getString("image_url");
						// Loads the encoded image URL into adBanner, showing the noimage drawable
						// if loading fails.
						Picasso.with(UserAtomizerReviewData.this)
								.load(UrlEncoder.UrlEncode(adimg_url))
								.error(R.drawable.noimage).into(adBanner);
						// A tap opens BuildGuide with the ad link in "linkurls", a fixed source
						// label and way "more".
						adBanner.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent web = new Intent(
										UserAtomizerReviewData.this,
										BuildGuide.class);
								web.putExtra("linkurls", ad_url);
								web.putExtra("source", "Advertising View");
								web.putExtra("way", "more");
								UserAtomizerReviewData.this.startActivity(web);
							}
						});
					}
					// Logs the current image URL, which is still the earlier value, or null, when
					// the response had no placements.
					Log.i("message....array or object.....", String.valueOf(adimg_url));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
