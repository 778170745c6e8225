/*
 * Shows the stored user's favourite juices, mods or atomizers as a list fetched from the server,
 * with an Edit toggle, a five-tab bottom bar, a rotating image ad banner and Flurry banner ads.
 * onCreate wires the views and listeners, reads the item type from the launching intent and starts
 * an ad refresh loop on a main-thread Handler. onResume starts the Flurry session and, when a
 * network is available, runs GetMyFavourites, whose onPostExecute replaces arraylistmodstypes and
 * rebuilds the list adapter. Row taps, the Edit toggle and the request all share typewhich,
 * useridds and that list. onPause ends the Flurry session and onDestroy stops the ad loop.
 */
package com.ixtefen.vapordreams.myfavourites;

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
 * The FlurryAdListener callbacks below are registered in onResume and unregistered in onPause, so
 * they only arrive while the screen is in the foreground.
 */
public class MyFavouriteItems extends Activity implements FlurryAdListener {

	ListView list;
	/**
	 * Both are written by AdShowEx.onPostExecute. The banner click listener reads ad_url when the
	 * tap happens, not when the listener is set, so a later refresh also changes where an existing
	 * listener leads.
	 */
	String ad_url, adimg_url;
	private Context mContext;
	ImageView addatomdetails;
	/**
	 * useridds comes from SharedPreferences in onCreate. When no "userid" is stored it holds the
	 * fallback text, and that text is what gets sent as user_id.
	 */
	String useridds, atombrandids;
	/**
	 * Stays null until the first GetMyFavourites result is parsed. After that, each reload
	 * replaces it with a new list. Row clicks and the Edit toggle both read it.
	 */
	ArrayList<MyFavouriteItemsBean> arraylistmodstypes;
	SharedPreferences prefs;
	TextView edittext;
	/**
	 * 0 means normal mode and 1 means edit mode. The Edit/Done text tracks it, and onResume sets
	 * it back to 0 because every reload builds the adapter in normal mode.
	 */
	int editflag = 0;

	private final String kLogTag = "FlurryAdServingAPI";

	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt,
			morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt,
			moretxt, textView1;

	/**
	 * Taken from the "typees" extra. The values "juice", "mods" and "atomizers" choose the title,
	 * the detail screen a row opens, and the type parameter of the favourites request.
	 */
	String typewhich;
	ImageView adBanner;
	/**
	 * Set from a string resource in onCreate and read in onResume, which always runs after
	 * onCreate.
	 */
	public static String apiKey;
	private String adSpace;
	Dialog dialogBox;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	FrameLayout mBanner;
	AdView adView;
	
	
	 /**
	  * Created on the main thread, so runnables posted to it run on the UI thread, where starting
	  * an AsyncTask is allowed.
	  */
	 Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfavouriteitemsdetails_activity);
		mBanner = (FrameLayout) findViewById(R.id.banner);
		
		handler = new Handler();
		// Fetches the first ad right away. The runnable below only fires after its first 15 second
		// delay.
		new AdShowEx().execute();
		// Reload the ad banner every 15 seconds.
       handler.postDelayed(new Runnable(){

			@Override
			public void run() {
			
				Log.d("adShow", "adShow Call");
				
				 // A new task object is needed on each tick because one AsyncTask instance can
				 // only be executed once.
				 new AdShowEx().execute();
				
				// Posting this same runnable again from inside run() is what makes it repeat. It
				// keeps going while the activity is paused and stops only when onDestroy clears
				// the handler.
				handler.postDelayed(this, 15000);
			}
        	
        }, 15000);
		
		adBanner = (ImageView) findViewById(R.id.adBanner);
		
		mContext = this;
		
		apiKey = getResources().getString(R.string.flurryadid);
	    adSpace = getResources().getString(R.string.flurryadspace);

		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("My Favorite Juices");
		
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
		// Marks the More tab as active on entry. onResume and onBackPressed apply this same tab
		// state again.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		edittext = (TextView) findViewById(R.id.textedit);
		// With any other value, or no extra, the title keeps the juice text set above and no title
		// branch matches.
		typewhich = getIntent().getStringExtra("typees");
		if ("mods".equals(typewhich)) {
			textView1.setText("My Favorite Mods");
		} else if ("atomizers".equals(typewhich)) {
			textView1.setText("My Favorite Atomizers");
		}

		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		useridds = prefs.getString("userid", "user id not exist");

		// Instead of changing the current adapter, each tap builds a new one over the same list.
		// The third argument is "yes" in edit mode and "no" otherwise, and the type and user id
		// are passed through.
		edittext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (editflag == 0) {
					editflag = 1;
					edittext.setText("Done");
					MyFavouriteItemsListAdapter adapter = new MyFavouriteItemsListAdapter(
							MyFavouriteItems.this, arraylistmodstypes, "yes",
							typewhich, useridds);
					list.setAdapter(adapter);
				} else if (editflag == 1) {
					editflag = 0;
					edittext.setText("Edit");
					MyFavouriteItemsListAdapter adapter = new MyFavouriteItemsListAdapter(
							MyFavouriteItems.this, arraylistmodstypes, "no",
							typewhich, useridds);
					list.setAdapter(adapter);
				}
			}
		});

		list = (ListView) findViewById(R.id.listmyfavouriteitemss);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes arraylistmodstypes directly, which matches the rows because
				// the adapter was built from this same list.
				MyFavouriteItemsBean jtm = arraylistmodstypes.get(position);
				String brandidd = jtm.getBrandid();
				String typeidd = jtm.getTypeid();
				String typename = jtm.getBrandname();

				// Only one of these three checks can match, since typewhich is a single value.
				// Only juice passes the brand name on. Atomizers use their own extra keys,
				// "atombrandidd" and "atomtypeidd". All three mark "way" as "more".
				if (typewhich.equals("juice")) {
					Intent ii = new Intent(MyFavouriteItems.this,
							TypeActivity.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("typename", typename);
					ii.putExtra("way", "more");
					startActivity(ii);
				}

				if (typewhich.equals("mods")) {
					Intent ii = new Intent(MyFavouriteItems.this,
							ModColorDescription.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("way", "more");
					startActivity(ii);
				}

				if (typewhich.equals("atomizers")) {
					Intent ii = new Intent(MyFavouriteItems.this,
							AtomizerColorDescription.class);
					ii.putExtra("atombrandidd", brandidd);
					ii.putExtra("atomtypeidd", typeidd);
					ii.putExtra("way", "more");
					startActivity(ii);
				}
			}
		});

		// Each tab listener highlights its own tab, greys the other four, and then starts its
		// screen without finishing this one. Back returns here, and onResume then puts the
		// highlight back on More.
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

				Intent i = new Intent(MyFavouriteItems.this, HomeScreen.class);
				startActivity(i);
			}
		});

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

				Intent intent = new Intent(MyFavouriteItems.this,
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

				Intent mIntent = new Intent(MyFavouriteItems.this,
						PostScreen.class);
				startActivity(mIntent);
			}
		});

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

				Intent intent = new Intent(MyFavouriteItems.this,
						RewardsActivityTap.class);
				startActivity(intent);
			}
		});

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

				Intent ii = new Intent(MyFavouriteItems.this, MenuOption.class);
				startActivity(ii);
			}
		});

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// This runs after the default back handling, and it restores the same More tab state that
		// onResume applies.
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
	 * Loads the favourites for typewhich and useridds. doInBackground only fills result, and
	 * onPostExecute on the UI thread parses it and replaces the list and adapter.
	 */
	class GetMyFavourites extends AsyncTask<Void, Void, Void> {

		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;
		ProgressDialog pDialog;
		ProgressBar bar;
		ProgressBar progressbar;
		String customid;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The dialog cannot be cancelled by the user, so it stays up until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(MyFavouriteItems.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			// customid is read on the UI thread before the request starts and is sent as the
			// custom_id parameter.
			customid = getResources().getString(R.string.custom_id);

		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost = null;
			try {

				// The URL is joined as plain text, and only spaces are escaped. For example, type
				// "juice" with the fallback user id gives
				// "...task=getfavourites&type=juice&user_id=user%20id%20not%20exist&custom_id=...".
				// CustomBaseUrl is prefixed unchanged.
				httppost = new HttpPost((Contact.CustomBaseUrl
						+ "task=getfavourites" + "&type=" + typewhich
						+ "&user_id=" + useridds + "&custom_id=" + customid)
						.replaceAll(" ", "%20"));

			} catch (Exception e) {
				// Returning here leaves result as "". new JSONArray("") then throws in
				// onPostExecute, and the toast is shown.
				return null;
			}

			try {
				Log.v("response modtypes api", (Contact.CustomBaseUrl
				+ "task=getfavourites" + "&type=" + typewhich
				+ "&user_id=" + useridds + "&custom_id=" + customid)
				.replaceAll(" ", "%20"));

				HttpParams httpParams = new BasicHttpParams();
				// Only the connection timeout is set, at 30000 ms. No separate read timeout is
				// given to the client.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParams,
						timeoutConnection);

				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The body is read line by line with an 8-character buffer, adding "\n" after each
				// line, and decoded as ISO-8859-1.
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

			}

			// Any failure in the request leaves result empty or partly read. onPostExecute handles
			// both cases through its parse exception and the toast.
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {

			try {

				// The dialog is dismissed first, so it closes whatever the parse below ends in.
				pDialog.dismiss();

				org.json.JSONObject jo2;

				// The list is replaced, not appended to, because onResume reloads the favourites
				// on every resume; the old rows go with it, so a failed or empty reload shows none.
				arraylistmodstypes = new ArrayList<MyFavouriteItemsBean>();
				list.setAdapter(null);
				// The response must be a top-level JSON array. An object, an HTML page or empty
				// text throws here and leads to the toast.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					// Every element must be a JSON object. Anything else fails this cast, and the
					// general catch below handles it the same way as a parse error.
					jo2 = (org.json.JSONObject) jo1.get(i);

					MyFavouriteItemsBean jb = new MyFavouriteItemsBean();

					// Each key is optional, and a missing key simply skips its setter. getString
					// also returns numbers and booleans as text, so a numeric brand_id still comes
					// through.
					if (jo2.has("user_id"))
						jb.setUserid(jo2.getString("user_id"));
					if (jo2.has("brand_id"))
						jb.setBrandid(jo2.getString("brand_id"));
					if (jo2.has("type_id"))
						jb.setTypeid(jo2.getString("type_id"));
					if (jo2.has("brand_name"))
						jb.setBrandname(jo2.getString("brand_name"));
					if (jo2.has("flavor_name"))
						jb.setFlavor_name(jo2.getString("flavor_name"));
					if (jo2.has("image_url"))
						jb.setImage_url(jo2.getString("image_url"));
					if (jo2.has("date"))
						jb.setDate(jo2.getString("date"));
					if (jo2.has("mod_color"))
						jb.setMod_color(jo2.getString("mod_color"));
					if (jo2.has("atomizer_color"))
						jb.setAtomizer_color(jo2.getString("atomizer_color"));

					arraylistmodstypes.add(jb);

				}

				// An empty array shows the "no result found" dialog and returns before setting an
				// adapter, so the list stays empty.
				if (arraylistmodstypes.size() == 0) {
					dialogBox = new Dialog(MyFavouriteItems.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox
							.findViewById(R.id.detailtext);
					detailtext.setText("no result found");
					ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							dialogBox.dismiss();

						}
					});
					dialogBox.show();
					return;
				}
				// Built in normal mode ("no"), which matches the Edit text and the editflag reset
				// done in onResume.
				MyFavouriteItemsListAdapter adapter = new MyFavouriteItemsListAdapter(
						MyFavouriteItems.this, arraylistmodstypes, "no",
						typewhich, useridds);
				list.setAdapter(adapter);

			} catch (Exception e) {
				// Any exception in parsing or in building the adapter ends here. The list was
				// already cleared above, so it stays empty.
				Toast.makeText(MyFavouriteItems.this,
						"Could not load favourites", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * The favourites reload on every resume, including after coming back from a detail screen, so
	 * changes made there show up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		try {
			Log.d("FlurryAdServingAPI", "onStartSession:  " + apiKey);
			// A Flurry failure is only logged, so the favourites still load.
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);
			FlurryAds.setAdListener(this);
			FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
		} catch (Exception e) {
			Log.e(kLogTag, e.getMessage());
		}

		// Without a network, the alert is shown and the activity finishes instead of making the
		// request.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new GetMyFavourites().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}

		// Resets edit mode, because the reload started above builds its adapter in normal mode.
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

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
		FlurryAds.displayAd(mContext, adSpace, mBanner);
	}

	@Override
	public void onPause() {

		// Undoes onResume in reverse order. The ad is removed, the listener is cleared so no
		// callbacks reach a paused screen, and then the session ends.
		super.onPause();
		Log.d("FlurryAdServingAPI", "onEndSession ");
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onDestroy() {
		// Removes every pending runnable, including the self-reposting ad refresh. Without this,
		// the loop would keep starting ad tasks that hold this activity after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * This and the callbacks below only log the event and the ad space name.
	 */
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
	 * Fetches the rotating ad description from Contact.Ad_Url with a GET, then loads its image
	 * into adBanner and points the banner's tap at its redirect URL.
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

			HttpGet httppost = null;
			try {

				// A fixed URL with no parameters is used, so each refresh makes the same request.
				httppost = new HttpGet(Contact.Ad_Url);
			} catch (Exception e) {
				return null;
			}

			try {
				HttpParams httpParams = new BasicHttpParams();
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParams,
						timeoutConnection);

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
				result = sb.toString();

				result = sb.toString();

				Log.i("Response.......Mod colors..... ", result);

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {

			try {

				// nextValue checks what kind of JSON the text starts with. Only an object goes on,
				// and an array is ignored without any message. An empty result throws
				// JSONException, which the catch below prints, and the previous banner stays.
				Object json = new JSONTokener(result).nextValue();

				if (json instanceof JSONObject) {
					JSONObject msg = new JSONObject(result);

					// Without "placements", the banner and its link are left unchanged, but the
					// log line below still runs.
					if (msg.has("placements")) {

						// Needs placements.placement_1 with both keys. A missing one throws
						// JSONException. If only image_url is missing, ad_url has already been
						// updated while the image has not.
						JSONObject place1 = msg.getJSONObject("placements")
								.getJSONObject("placement_1");

						ad_url = place1.getString("redirect_url");
						adimg_url = place1.getString("image_url");

						// The image URL is passed through UrlEncoder.UrlEncode first. If the load
						// fails, the noimage drawable is shown in the banner.
						Picasso.with(MyFavouriteItems.this)
								.load(UrlEncoder.UrlEncode(adimg_url))
								.error(R.drawable.noimage).into(adBanner);

						// Each refresh replaces the click listener, but every version reads the
						// current ad_url field.
						adBanner.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {

								Intent intent = new Intent(
										MyFavouriteItems.this,
										BuildGuide.class);
								// BuildGuide gets the redirect URL together with a source label
								// and the same "way" marker used by the list rows.
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);

							}
						});
					}

					// Runs for any JSON object response. Before the first successful ad, adimg_url
					// is null, and String.valueOf logs it as "null".
					Log.i("message....array or object.....", String.valueOf(adimg_url));

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

}
