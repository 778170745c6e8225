/*
 * Shows the juice types of one brand, whose id and name arrive as the intent extras "brandid" and
 * "brandname". Each time the screen resumes, MyTask posts the brand id to the server, turns the
 * returned JSON array into JuiceTypesModel items, sorts them and shows them in the list; tapping a
 * row opens TypeActivity for that item. Separately, AdShowEx fetches a banner ad description every
 * 15 seconds through a self-reposting Handler runnable, and a Flurry ad session runs from onResume
 * to onPause. A bottom tab bar highlights the brands tab and starts the other main screens.
 */
package com.ixtefen.vapordreams.brand;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.allmodels.JuiceListAdapter;
import com.ixtefen.vapordreams.allmodels.JuiceTypesModel;
import com.ixtefen.vapordreams.brandmodel.CustomJuiceTypeComparators;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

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

public class JuiceTypes extends Activity implements FlurryAdListener {

	/**
	 * Tag used for every Flurry-related log line in this activity.
	 */
	private final String kLogTag = "FlurryAdServingAPI";
	/**
	 * Read from resources in onCreate, which runs before onResume uses it to start the Flurry
	 * session.
	 */
	public static String apiKey;

	private Context mContext;
	private String adSpace;
	FrameLayout mBanner;
	/**
	 * Stays null until MyTask gets a non-empty result; row taps index into it, so a tap before
	 * then throws inside onItemClick and is swallowed by its catch.
	 */
	ArrayList<JuiceTypesModel> arraylistjuicebrands;
	ListView list;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	/**
	 * brandki_id goes into the MyTask request URL and is forwarded to AddDetails; brandki_name is
	 * shown as the title.
	 */
	String brandki_id, brandki_name;
	TextView textView1;
	ImageView adBanner;
	/**
	 * Filled by AdShowEx; the banner click listener reads ad_url when tapped, so it opens the most
	 * recently fetched ad.
	 */
	String adimg_url, ad_url;
	/**
	 * Drives the repeating ad refresh; its queue is cleared in onDestroy.
	 */
	Handler handler;
	ImageView addjuicedetails;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typejuicelist);
		mBanner = (FrameLayout) findViewById(R.id.banner);

		handler = new Handler();
		// First ad fetch runs at once; the runnable below reposts itself, so fetches follow at 15
		// s, 30 s, 45 s and so on until onDestroy. adBanner is assigned after this call but before
		// onPostExecute can run, because that callback runs on the main thread after onCreate
		// returns.
		new AdShowEx().execute();
		handler.postDelayed(new Runnable() {
			public void run() {
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				handler.postDelayed(this, 15000);
			}
		}, 15000);
		adBanner = (ImageView) findViewById(R.id.adBanner);

		mContext = this;
		apiKey = this.getResources().getString(R.string.flurryadid);
		adSpace = this.getResources().getString(R.string.flurryadspace);
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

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

		// The teal colour marks the brands tab as the current one; the other tabs keep their
		// layout colour here.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		textView1 = (TextView) findViewById(R.id.textView1);
		Intent ii = getIntent();
		brandki_id = ii.getStringExtra("brandid");
		brandki_name = ii.getStringExtra("brandname");
		textView1.setText(brandki_name);
		// While GONE the button takes no taps, so its listener only matters if the view is made
		// visible.
		addjuicedetails = (ImageView) findViewById(R.id.buttonadddetails);
		addjuicedetails.setVisibility(View.GONE);
		addjuicedetails.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(JuiceTypes.this,
						com.ixtefen.vapordreams.brand.AddDetails.class);
				i.putExtra("brandid", brandki_id);
				i.putExtra("brandname", brandki_name);
				// AddDetails receives the brand id, brand name and the page marker "addjuicetype".
				i.putExtra("page", "addjuicetype");
				startActivity(i);
			}
		});
		list = (ListView) findViewById(R.id.listtypesjuice);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Row position maps straight to a list index because the adapter was built
					// from this same sorted list in MyTask.
					JuiceTypesModel jtm = JuiceTypes.this.arraylistjuicebrands
							.get(position);
					// The item's juice_id is sent under the key "brandidd", together with its type
					// id and name.
					String brandidd = jtm.getJuice_id();
					String typeidd = jtm.getTypeid();
					String typename = jtm.getType_name();
					Intent ii = new Intent(JuiceTypes.this,
							TypeActivity.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("typename", typename);
					ii.putExtra("way", "brands");
					startActivity(ii);
				} catch (Exception e) {
				}
			}
		});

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

		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		// Each tab listener highlights its own label and icon, greys the other four, then starts
		// its screen without finishing this one, so Back returns here and onResume restores the
		// brands highlight.
		feedlyt.setOnClickListener(new OnClickListener() {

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

				Intent i = new Intent(JuiceTypes.this,
						com.ixtefen.vapordreams.socialvapeboss.HomeScreen.class);
				startActivity(i);
			}
		});

		// Brands tab: reopens the brand selection screen.
		databaselyt.setOnClickListener(new OnClickListener() {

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

				Intent intent = new Intent(JuiceTypes.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new OnClickListener() {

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

				Intent mIntent = new Intent(JuiceTypes.this,
						com.ixtefen.vapordreams.socialvapeboss.PostScreen.class);
				startActivity(mIntent);
			}
		});

		// Local shops tab: opens RewardsActivityTap.
		localshopslyt.setOnClickListener(new OnClickListener() {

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

				Intent intent = new Intent(JuiceTypes.this,
						com.ixtefen.vapordreams.rewards.RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		// More tab: opens MenuOption.
		morelyt.setOnClickListener(new OnClickListener() {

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

				Intent ii = new Intent(JuiceTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		// Back has finished the screen: no reload or dialog starts on it.
		if (isFinishing()) {
			return;
		}
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}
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

	@Override
	protected void onResume() {
		super.onResume();
		// Any exception from the Flurry calls is logged so the list still loads below.
		try {
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);
			// The listener is registered before fetchAd so the fetch result reaches
			// spaceDidReceiveAd or spaceDidFailToReceiveAd.
			FlurryAds.setAdListener(this);
			FlurryAds.fetchAd(mContext, adSpace, mBanner,
					FlurryAdSize.BANNER_BOTTOM);
		} catch (Exception e) {
			Log.e(kLogTag, e.getMessage());
		}

		// Reloads the list on every resume, so coming back from AddDetails or another tab shows
		// fresh data; without a network the alert is shown and the screen closes.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}
		// Restores the brands-tab highlight that a tab listener may have changed before leaving
		// this screen.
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

	// Called if the app is unable to fetch an ad.
	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");
	}

	// Called to check whether or not to display an ad.
	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
		Log.d(kLogTag, "shouldDisplayAd( " + adSpace + ", " + type + " )");
		// Accepts every ad space and ad type.
		return true;
	}

	// Called after an ad has been fetched; shows it in the banner container.
	@Override
	public void spaceDidReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");

		// Places the fetched ad into the bottom banner container.
		FlurryAds.displayAd(mContext, adSpace, mBanner);

	}

	@Override
	public void onPause() {
		// Undoes what onResume set up: removes the ad, drops the listener and ends the Flurry
		// session, so each resume and pause stay paired.
		super.onPause();
		Log.d(kLogTag, "onEndSession ");
		FlurryAds.removeAd(this, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onDestroy() {
		// Removes the pending 15-second runnable; without it the runnable would keep reposting
		// itself and starting ad fetches after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// Called when the ad is clicked to open an overlay.
	@Override
	public void onAdClicked(String adSpace) {
		Log.d(kLogTag, "onAdClicked( " + adSpace + " )");
	}

	// Called after the overlay is closed to return the user back to the
	// application.
	@Override
	public void onAdClosed(String adSpace) {
		Log.d(kLogTag, "onAdClosed( " + adSpace + " )");
	}

	// Called when the ad is displayed.
	@Override
	public void onAdOpened(String adSpace) {
		Log.d(kLogTag, "onAdOpened( " + adSpace + " )");
	}

	// Called when the application has left the current activity to open a new
	// application.
	@Override
	public void onApplicationExit(String adSpace) {
		Log.d(kLogTag, "onApplicationExit( " + adSpace + " )");
	}

	// Called when the ad fails to render.
	@Override
	public void onRenderFailed(String adSpace) {
		Log.d(kLogTag, "onRenderFailed( " + adSpace + " )");
	}

	// Called when a video in the ad has finished.
	@Override
	public void onVideoCompleted(String adSpace) {
		Log.d(kLogTag, "onVideoCompleted( " + adSpace + " )");
	}

	@Override
	public void onRendered(String adSpace) {
		Log.d(kLogTag, "onRendered( " + adSpace + " )");
	}

	/**
	 * Fetches the ad description with a GET on a background thread, keeps the raw text in result,
	 * and parses it on the main thread.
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

			HttpGet httppost;
			try {
				// If the request cannot be built, result stays empty and parsing it in
				// onPostExecute throws a JSONException that is only printed.
				httppost = new HttpGet(Contact.Ad_Url);
			} catch (Exception e) {
				return null;
			}
			try {
				HttpParams httpParams = new BasicHttpParams();
				// Limits only connecting to 30 seconds; reading the response uses the client's
				// default.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// Decodes the body as ISO-8859-1 and rejoins lines with "\n"; the JSON parser
				// treats those newlines as whitespace.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = (sb.toString());
				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {

			try {
				// nextValue tells objects from arrays without full parsing; only an object is
				// handled and any other value leaves the banner as it is.
				Object mapJson = new JSONTokener(result).nextValue();
				if (mapJson instanceof JSONObject) {
					JSONObject msg = new JSONObject(result);
					// Expects placements.placement_1 with redirect_url and image_url; if
					// placement_1 or either key is missing, the getter throws a JSONException that
					// the catch below prints.
					if (msg.has("placements")) {
						JSONObject place1 = msg.getJSONObject("placements")
								.getJSONObject("placement_1");
						ad_url = place1.getString("redirect_url");
						adimg_url = place1.getString("image_url");
						// Picasso loads the encoded image URL into the banner and shows noimage if
						// loading fails.
						Picasso.with(JuiceTypes.this)
								.load(UrlEncoder.UrlEncode(adimg_url))
								.error(R.drawable.noimage).into(adBanner);
						// The listener is replaced on each refresh but reads the ad_url field when
						// tapped.
						adBanner.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(JuiceTypes.this,
										BuildGuide.class);
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);
							}
						});
					}
					// Logs adimg_url even when no placements came back, in which case it holds the
					// previous value or null.
					Log.i("message....array or object.....", String.valueOf(adimg_url));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the brand's juice types: shows a dialog, posts the request in the background, then
	 * builds, sorts and shows the list on the main thread.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		String custom_id;
		public JSONArray jArray = null;
		ProgressBar bar, progressbar;
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// The dialog is dismissed first thing in onPostExecute, before any parsing can fail.
			pDialog = new ProgressDialog(JuiceTypes.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			// The custom_id string resource is sent as the user_id request parameter.
			custom_id = getResources().getString(R.string.custom_id);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {

				// Parameters travel in the URL of a POST with no body; only spaces are escaped.
				// For brand id "12" and custom id "a b" the URL ends with
				// "task=getjuiceflavor&brand_id=12&user_id=a%20b"; a null brand id becomes the
				// text "null".
				httppost = new HttpPost(
						(Contact.CustomBaseUrl + "task=getjuiceflavor"
								+ "&brand_id=" + brandki_id + "&user_id=" + custom_id)
								.replaceAll(" ", "%20"));

			} catch (Exception e) {
				return null;
			}
			try {
				Log.v("response juicebrands api", (Contact.CustomBaseUrl
						+ "task=getjuiceflavor" + "&brand_id=" + brandki_id + "&user_id=" + custom_id)
						.replaceAll(" ", "%20"));
				// Same connect timeout and body reading as in AdShowEx; any failure leaves result
				// empty.
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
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
				result = (sb.toString());
				result = sb.toString();
				Log.i("Response......juicebrandtypes.. ", result);

			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			try {
				pDialog.dismiss();
				// Built locally and copied to the field only when non-empty, so an empty or failed
				// load keeps the earlier list and its adapter.
				ArrayList<JuiceTypesModel> arraylistjuicebrands = new ArrayList<JuiceTypesModel>();

				// Expects a top-level JSON array; an empty result after a network failure makes
				// this throw, which ends in the toast below.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2;
					// An element that is not a JSON object throws ClassCastException, also caught
					// below, and the whole load is dropped.
					jo2 = (JSONObject) jo1.get(i);

					JuiceTypesModel jb = new JuiceTypesModel();
					// Each key is copied only when present, so a missing key leaves that model
					// property at its default.
					if (jo2.has("user_id")) {
						jb.setCustom_id(jo2.getString("user_id"));
					}
					if (jo2.has("type_id")) {
						jb.setTypeid(jo2.getString("type_id"));
					}
					if (jo2.has("juice_id")) {
						jb.setJuice_id(jo2.getString("juice_id"));
					}
					if (jo2.has("id_num")) {
						jb.setId_num(jo2.getString("id_num"));
					}
					if (jo2.has("top_10_juice")) {
						jb.setTop_10_juice(jo2.getString("top_10_juice"));
					}
					if (jo2.has("type_name")) {
						jb.setType_name(jo2.getString("type_name"));
					}
					if (jo2.has("image_url")) {
						jb.setImageurls(jo2.getString("image_url"));
					}
					if (jo2.has("juice_description")) {
						jb.setJuicedescription(jo2
								.getString("juice_description"));
					}
					if (jo2.has("blog_review_1")) {
						jb.setBlogreview1(jo2.getString("blog_review_1"));
					}
					if (jo2.has("blog_review_2")) {
						jb.setBlogreview2(jo2.getString("blog_review_2"));
					}
					if (jo2.has("blog_review_sel_1")) {
						jb.setBlog_review_sel_1(jo2
								.getString("blog_review_sel_1"));
					}
					if (jo2.has("blog_review_sel_2")) {
						jb.setBlog_review_sel_2(jo2
								.getString("blog_review_sel_2"));
					}
					if (jo2.has("video_review_1")) {
						jb.setVideoreview1(jo2.getString("video_review_1"));
					}
					if (jo2.has("video_review_2")) {
						jb.setVideoreview2(jo2.getString("video_review_2"));
					}
					if (jo2.has("video_review_sel_1")) {
						jb.setVideo_review_sel_1(jo2
								.getString("video_review_sel_1"));
					}
					if (jo2.has("video_review_sel_2")) {
						jb.setVideo_review_sel_2(jo2
								.getString("video_review_sel_2"));
					}
					if (jo2.has("new_juice")) {
						jb.setNew_juice(jo2.getString("new_juice"));
					}
					if (jo2.has("featured_juice")) {
						jb.setFeatured_juice(jo2.getString("featured_juice"));
					}
					if (jo2.has("flavor_profile_1")) {
						jb.setFlavor_profile_1(jo2
								.getString("flavor_profile_1"));
					}
					if (jo2.has("flavor_profile_2")) {
						jb.setFlavor_profile_2(jo2
								.getString("flavor_profile_2"));
					}
					if (jo2.has("flavor_profile_3")) {
						jb.setFlavor_profile_3(jo2
								.getString("flavor_profile_3"));
					}

					arraylistjuicebrands.add(jb);

				}
				// Sorted before the adapter is built so list positions match the order used by
				// onItemClick.
				Collections.sort(arraylistjuicebrands,new CustomJuiceTypeComparators());
				Log.i("arraylist....", arraylistjuicebrands.toString());
				// With no items nothing is replaced and the screen keeps what it showed before.
				if (arraylistjuicebrands.size() == 0) {

				} else {
					// A new adapter is created on each load, and the field is updated after it so
					// a row tap reads the same list the adapter shows.
					JuiceListAdapter adapter = new JuiceListAdapter(
							JuiceTypes.this, arraylistjuicebrands);
					list.setAdapter(adapter);
					JuiceTypes.this.arraylistjuicebrands = arraylistjuicebrands;
				}

			} catch (Exception e) {
				// Any parse or cast failure ends here with a short toast and no list change.
				Toast.makeText(JuiceTypes.this, "Unable to load flavors.",
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
