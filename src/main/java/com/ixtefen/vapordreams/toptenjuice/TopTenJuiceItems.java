/*
 * Shows a ranked list of top juices fetched from the server, plus a rotating image ad and a Flurry
 * banner, under a five-tab bottom bar. onCreate wires the views and starts an ad-refresh loop on
 * Handler h that onDestroy stops. Each onResume starts a Flurry session and banner request,
 * reloads the list through GetMyFavourites when online, and re-highlights the More tab; onPause
 * ends that session. The two AsyncTasks download on a worker thread and touch the views only in
 * onPostExecute. Tapping a row opens TypeActivity with that row's juice and flavour ids.
 */
package com.ixtefen.vapordreams.toptenjuice;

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
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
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

/**
 * Acts as its own FlurryAdListener, so the banner requested in onResume reports back through the
 * callbacks below; only spaceDidReceiveAd and shouldDisplayAd affect what is shown.
 */
public class TopTenJuiceItems extends Activity implements FlurryAdListener {
	private Context mContext;
	private final String kLogTag = "FlurryAdServingAPI"; // log tag
	/**
	 * Static, so every instance shares one value; onCreate fills it from resources before onResume
	 * passes it to FlurryAgent.onStartSession.
	 */
	public static String apiKey;
	FrameLayout mBanner;
	private String adSpace;

	/**
	 * The bottom tab bar: each tab is a layout, a label and an icon, highlighted together with the
	 * teal colour and the "_active" drawable.
	 */
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	TextView stattext, feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore,addatomdetails;
	AdView adView;
	Dialog dialogBox;
	ListView list;
	/**
	 * Holds the same list instance that was given to the current adapter, so a row position
	 * indexes it directly; it stays null until a non-empty response arrives.
	 */
	ArrayList<TopTenJuiceItemsBean> arraylistmodstypes;
	SharedPreferences prefs;
	String useridds, adimg_url, ad_url,atombrandids;
	/**
	 * Target of the image ad; its click handler reads the activity field ad_url when tapped, so a
	 * refreshed ad also changes where a tap goes.
	 */
	ImageView adBanner;
	String typewhich;
	Handler h;

	/**
	 * Assigns every view and listener here; onResume depends on mContext, apiKey, adSpace and the
	 * tab views all being set first.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toptenjuiceitemactivity);
		mBanner = (FrameLayout) findViewById(R.id.banner);
		
		h = new Handler();

		// adBanner is assigned only further down, but onPostExecute runs later on the main thread,
		// after onCreate has returned, so the view is set by the time the ad is bound.
		new AdShowEx().execute();
		
		// reload the ad banner every 15 seconds
		h.postDelayed(new Runnable() {
			public void run() {
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				// Re-posts this same Runnable, so the refresh repeats every 15000 ms until
				// onDestroy clears h's callbacks.
				h.postDelayed(this, 15000);
			}
		}, 15000);
		
		adBanner = (ImageView) findViewById(R.id.adBanner);

		mContext = this;
		// Both values come from string resources and are read again each time onResume fetches the
		// Flurry ad.
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace=getResources().getString(R.string.flurryadspace);
		
		// onResume runs after this and sets the level to DEBUG, so VERBOSE holds only until the
		// first resume.
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
		
		typewhich = getIntent().getStringExtra("typees");
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		useridds = prefs.getString("userid", "user id not exist");

		stattext = (TextView) findViewById(R.id.textViewstat);
		stattext.setVisibility(View.VISIBLE);
		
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
		// Starts with More highlighted, since this screen is reached from that tab.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);

		list = (ListView) findViewById(R.id.listmyfavouriteitemss);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// arraylistmodstypes is only set for a non-empty response, so the rows clicked are
				// the ones built from that array.
				TopTenJuiceItemsBean jtm = arraylistmodstypes.get(position);
				String brandidd = jtm.getBrandid();
				String typeidd = jtm.getTypeid();
				String typename = jtm.getBrandname();

				// The bean's brand fields hold the juice data: brandidd is "juice_id", typeidd is
				// "flavour_id" and typename is "juice name" from the parsed JSON.
				Intent ii = new Intent(TopTenJuiceItems.this, TypeActivity.class);
				ii.putExtra("brandidd", brandidd);
				ii.putExtra("typeidd", typeidd);
				ii.putExtra("typename", typename);
				ii.putExtra("way", "more");
				startActivity(ii);

			}
		});

		// Each tab handler highlights its own tab and greys the other four before starting the
		// target screen; this activity is not finished, so returning to it runs onResume, which
		// highlights More again.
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

				Intent i = new Intent(TopTenJuiceItems.this, HomeScreen.class);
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

				Intent intent = new Intent(TopTenJuiceItems.this, BrandSelectionMenu.class);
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

				Intent mIntent = new Intent(TopTenJuiceItems.this, PostScreen.class);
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

				Intent intent = new Intent(TopTenJuiceItems.this, RewardsActivityTap.class);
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

				Intent ii = new Intent(TopTenJuiceItems.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	/**
	 * super.onBackPressed finishes the activity first; the tab colours are then reset to the More
	 * state.
	 */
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

	/**
	 * Runs on first show and on every return, so the Flurry session restarts and the list is
	 * fetched again each time.
	 */
	protected void onResume() {
		super.onResume();
		
		try {
		   Log.d(kLogTag, "onStartSession:  " + apiKey);
		   // Paired with onEndSession in onPause; any exception from this Flurry setup is logged
		   // and the list load below still runs.
		   FlurryAgent.onStartSession(mContext, apiKey);
		   
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);

			FlurryAds.setAdListener(this);
			// The result arrives asynchronously through spaceDidReceiveAd, which shows it in
			// mBanner.
			FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
			
		} catch(Exception e) {
		   Log.e(kLogTag, e.getMessage());
		}
		
		// Offline, the alert is shown and the activity is closed instead of loading the list.
		if (ConnectionDetector.isNetworkAvailable(TopTenJuiceItems.this)) {
			new GetMyFavourites().execute();

		} else {
			ConnectionDetector.DisplayConnectionAlert(TopTenJuiceItems.this);
			finish();
		}

		// Restores the More highlight in case a tab click changed it before another screen opened.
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
	
	/**
	 * Called once the ad space fetched in onResume has an ad; it shows it in the same mBanner
	 * frame.
	 */
	@Override
	public void spaceDidReceiveAd (String adSpace) {
	  Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
	  FlurryAds.displayAd(mContext, adSpace, mBanner);
	  }

	/**
	 * Undoes onResume in reverse: removes the banner ad, clears the listener so no callbacks reach
	 * a paused activity, then ends the Flurry session.
	 */
	@Override
	public void onPause() {
		   super.onPause();
		   Log.d(kLogTag, "onEndSession ");
		  FlurryAds.removeAd(mContext, adSpace, mBanner);
		  // Clear the listeners
		  FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null drops every pending Runnable and message, which stops the 15-second ad
		// refresh loop.
		h.removeCallbacksAndMessages(null);
	}

	/**
	 * This and the following callbacks only log their ad space name; none change the screen.
	 */
	@Override
	public void onAdClicked(String arg0) {
		  Log.d(kLogTag, "onAdClicked( " + arg0 + " )");	}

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

	/**
	 * Returning true accepts every ad type offered for every space.
	 */
	@Override
	public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
		Log.d(kLogTag, "shouldDisplayAd( " + arg0 + ", " + arg1 + " )");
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
	 * Loads the top-ten list: onPreExecute shows a blocking dialog, doInBackground fills result
	 * with the raw response text, and onPostExecute parses it into beans, sorts them and binds the
	 * adapter or shows a "no result" dialog.
	 */
	class GetMyFavourites extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;
		InputStream is = null;
		String result = "";
		String customid;
		public JSONArray jArray = null;
		ProgressBar bar, progressbar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable by back or outside touch, so it stays until onPostExecute dismisses
			// it.
			pDialog = new ProgressDialog(TopTenJuiceItems.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			
			// Read here on the main thread and appended to the request as the user_id parameter.
			customid =getResources().getString(R.string.custom_id);
		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost;
			try {
				// Example: a custom id of "a b" yields the base URL followed by
				// "task=getTop_10_juices&user_id=a%20b", since every space is replaced by %20.
				httppost = new HttpPost(new StringBuilder(String.valueOf(Contact.CustomBaseUrl)).append("task=getTop_10_juices").append("&user_id=").append(customid).toString().replaceAll(" ", "%20"));

			} catch (Exception e) {
				// result stays "", so onPostExecute closes the dialog, the JSON parse fails and a
				// load error is shown. No list or "no result" dialog appears.
				return null;
			}

			try {
				
				Log.v("response modtypes api",new StringBuilder(String.valueOf(Contact.CustomBaseUrl)).append("task=getTop_10_juices").append("&user_id=").append(customid).toString().replaceAll(" ", "%20"));

				 // Only the connection phase is limited, to 30000 ms; a failure here or while
				 // reading is swallowed and leaves result as "".
				 HttpParams httpParams = new BasicHttpParams();
				  HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				   HttpClient httpclient = new DefaultHttpClient(httpParams);
				  
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

				// The body is decoded as ISO-8859-1 and read line by line, with each line given
				// back a "\n" before joining.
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
			}

			catch (Exception e) {
			}
			finally {
				// Closes the stream on both the success and failure paths.
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				// Dismissed before parsing so the dialog goes away even when the parse below
				// throws.
				pDialog.dismiss();
				ArrayList<TopTenJuiceItemsBean> items = new ArrayList<TopTenJuiceItemsBean>();

				// The response must be a JSON array of objects; anything else throws and falls
				// through to the toast.
				JSONArray ja11 = new JSONArray(result);

				for (int i = 0; i < ja11.length(); i++) {
					JSONObject jo2 = (JSONObject) ja11.get(i);

					TopTenJuiceItemsBean jb = new TopTenJuiceItemsBean();

					// Each key is copied only if present, so a missing key leaves that setter
					// uncalled for the bean.
					if (jo2.has("user_id")) {
						jb.setCustomid(jo2.getString("user_id"));
					}

					if (jo2.has("juice_id")) {
						jb.setBrandid(jo2.getString("juice_id"));
					}
					if (jo2.has("juice name")) {
						jb.setBrandname(jo2.getString("juice name"));
					}
					if (jo2.has("flavour_id")) {
						jb.setTypeid(jo2.getString("flavour_id"));
					}
					if (jo2.has("flavour_name")) {
						jb.setFlavor(jo2.getString("flavour_name"));
					}
					if (jo2.has("Fifteenml_price")) {
						jb.setFifteenml_price(jo2.getString("Fifteenml_price"));
					}
					if (jo2.has("Thirtyml_price")) {
						jb.setThirtyml_price(jo2.getString("Thirtyml_price"));
					}
					if (jo2.has("staff_favorites")) {
						jb.setStaff_favorites(jo2.getString("staff_favorites"));
					}
					if (jo2.has("staff_favorites_contents")) {
						jb.setStaff_favorites_contents(jo2.getString("staff_favorites_contents"));
					}
					if (jo2.has("market_url")) {
						jb.setMarket_url(jo2.getString("market_url"));
					}
					if (jo2.has("specials")) {
						jb.setSpecials(jo2.getString("specials"));
					}
					if (jo2.has("specials_contents")) {
						jb.setSpecials_contents(jo2.getString("specials_contents"));
					}
					if (jo2.has("outofstack")) {
						jb.setOutofstack(jo2.getString("outofstack"));
					}
					if (jo2.has("image_url")) {
						jb.setImageurl(jo2.getString("image_url"));
					}
					if (jo2.has("rank")) {
						jb.setRank(jo2.getString("rank"));
					}
					// Every array element becomes a bean, including ones with none of the expected
					// keys.
					items.add(jb);
				}
				// The bean itself serves as the Comparator; if sorting throws, the list keeps the
				// server's order.
				try {
					Collections.sort(items, new TopTenJuiceItemsBean());
				} catch (Exception e) {
				}

				// An empty array shows this dialog and leaves the list and arraylistmodstypes as
				// they were.
				if (items.size() == 0) {

					dialogBox = new Dialog(TopTenJuiceItems.this, android.R.style.Theme_Translucent_NoTitleBar);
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
					// Set before the adapter is built so row clicks index the same list the
					// adapter displays.
					arraylistmodstypes = items;
					TopTenJuiceListAdapter adapter = new TopTenJuiceListAdapter(TopTenJuiceItems.this, arraylistmodstypes);
					list.setAdapter(adapter);
				}

			}

			catch (Exception e) {
				// Covers both a response that is not a JSON array and a failure while building the
				// list or dialog.
				Toast.makeText(TopTenJuiceItems.this, "Unable to load the list", Toast.LENGTH_SHORT).show();
			}

		}
	}
	/**
	 * Fetches one image ad from Contact.Ad_Url and binds it to adBanner; onCreate runs it once and
	 * then every 15 s through h.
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
				// Uses GET, unlike the list request, with the same 30000 ms connection limit and
				// reading loop below.
				httppost = new HttpGet(Contact.Ad_Url);

			} catch (Exception e) {
				return null;
			}

			try {
				 HttpParams httpParams = new BasicHttpParams();
				  HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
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
			}

			catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {

				// Checks the top-level value first, so a response that is not a JSON object leaves
				// the ad unchanged; an empty or malformed body throws JSONException, which is
				// printed.
				Object json = new JSONTokener(result).nextValue();
				if (json instanceof JSONObject) {
					JSONObject msg = new JSONObject(result);
					// Needs "placements" holding "placement_1" with both "redirect_url" and
					// "image_url"; if any of these is missing inside "placements", the exception
					// skips the image update.
					if (msg.has("placements")) {
						JSONObject jsonObj = msg.getJSONObject("placements");
						JSONObject jsonObject = jsonObj.getJSONObject("placement_1");

						ad_url = jsonObject.getString("redirect_url");

						adimg_url = jsonObject.getString("image_url");

						// The image URL is run through UrlEncoder before loading; on a load error
						// Picasso shows the noimage drawable in its place.
						Picasso.with(TopTenJuiceItems.this).load(UrlEncoder.UrlEncode(adimg_url))
						.error(R.drawable.noimage).into(adBanner);

						// Re-set on every refresh, but it reads ad_url only when tapped, so the
						// latest redirect URL is opened in BuildGuide.
						adBanner.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(TopTenJuiceItems.this, BuildGuide.class);
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);

							}
						});
					}

					// Logs the current image URL, which is null until the first successful ad, or
					// the previous value if this response lacked "placements".
					Log.i("message....array or object.....", String.valueOf(adimg_url));
				}

			}

			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
