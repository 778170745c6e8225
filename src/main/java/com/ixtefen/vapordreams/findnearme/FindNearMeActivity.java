/*
 * Shows places near the device that match a brand and type passed in by the calling screen, along
 * with a rotating banner ad and a bottom tab bar. onCreate reads the intent extras and takes one
 * location fix from GPSTracker. If the network is up, it runs GetDirections, which sends the query
 * to Contact.BaseUrl and turns the returned JSON array into FindNearMeItemsBean objects held in
 * arraylistmodstypes. The five mile tabs never query the server again; each filters that list by
 * distance into templist and hands the result to FindNearMeListAdapter, or shows the no-results
 * dialog. Separately, AdShowEx fetches an ad description from Contact.Ad_Url at start and every 15
 * seconds through the Handler h, and onResume and onPause restart and cancel that cycle.
 */
package com.ixtefen.vapordreams.findnearme;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.flurry.android.FlurryAdListener;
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
 * Registered as a FlurryAdListener, so the callbacks near the end of the class only log, except
 * spaceDidReceiveAd, which places the received ad into mBanner.
 */
public class FindNearMeActivity extends Activity implements FlurryAdListener
{
	/**
	 * Filled from the launching intent and prefs in onCreate; latti and longii hold the GPS fix as
	 * text. All except useridds go into the GetDirections query string, and latti and longii are
	 * also given to each adapter.
	 */
	String									task, type, brandname, brandid,
			typeid, useridds, latti, longii;
	/**
	 * Opened under the name "VapeBoss" in private mode; only the "userid" entry is read here.
	 */
	SharedPreferences						prefs;

	ListView								list;
	/**
	 * The full result of the last server response, rebuilt from scratch in
	 * GetDirections.onPostExecute. The mile tabs read it but never change it.
	 */
	ArrayList<FindNearMeItemsBean>	arraylistmodstypes = new ArrayList<FindNearMeItemsBean>();
	/**
	 * The subset shown by the most recently tapped mile tab; a new list is built on every tap, so
	 * earlier subsets are never reused.
	 */
	ArrayList<FindNearMeItemsBean>	templist;

	/**
	 * Used once in onCreate for a single fix, then stopped.
	 */
	GPSTracker								gps;

	TextView								fivemilestext, tenmilestext,
			twentyfivemilestext, fiftymilestext, hundredmilestext;

	LinearLayout							linearLayoutA, linearLayoutB,
			linearLayoutC, linearLayoutD, linearLayoutE;
	TextView								textView1, findthisjuicedesc;
	/**
	 * Sent to the server as the distance parameter: 100, the tab drawn as selected at start; the
	 * mile tabs filter the downloaded list locally instead of asking again.
	 */
	String								distance = "100";
	ImageView								clickheredirections;
	Dialog									dialogBox;
	boolean								canGetLocation;

	FrameLayout							mBanner;
	private Context						mContext;
	/**
	 * Public and static, so it is shared by all instances and set again from resources each time
	 * an instance is created.
	 */
	public static String					apiKey;
	private String						adSpace;
	private final String					kLogTag = "FlurryAdServingAPI";
	AdView								adView;

	LinearLayout							databaselyt, feedlyt, postlyt,
			localshopslyt, morelyt;
	TextView								databasetxt, feedtxt, posttxt,
			localshopstxt, moretxt;

	ImageView								imgfeed, imgbrands, imgpost,
			imglocalshop, imgmore;
	
	ImageView									adBanner;
	/**
	 * Posts adRefresh; it is created before the first post so that the Runnable and the lifecycle
	 * methods share the same queue.
	 */
	Handler										h;
	/**
	 * The repeating ad reload; onResume, onPause and the no-network branch of onCreate remove it
	 * by this reference, so it must stay the same object.
	 */
	Runnable									adRefresh;
	/**
	 * Set by AdShowEx from the latest ad response; the banner click handler reads ad_url at tap
	 * time, so it always opens the most recent ad link.
	 */
	String 									ad_url,adimg_url;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findthisjuice);
		
		//--flurry-------------------------
		
		mBanner = (FrameLayout) findViewById(R.id.banner);
		
		// Must exist before the Runnable below is posted and before AdShowEx runs, since both rely
		// on it or on fields set later in this method.
		h = new Handler();
		// First ad load happens at once instead of waiting for the first 15-second tick.
		new AdShowEx().execute();
		
		// reload the ad banner every 15 seconds
		h.postDelayed(adRefresh = new Runnable()
		{
		        public void run()
		        {
		        	Log.d("adShow", "adShow Call");
		        	new AdShowEx().execute();
		        	// Re-posting itself keeps the cycle going every 15000 ms until some caller
		        	// removes adRefresh from h.
		        	h.postDelayed(this, 15000);
		        }
		}, 15000);
		
		// Assigned after AdShowEx starts, but that is fine here: onPostExecute runs on the main
		// thread only after onCreate has returned, so adBanner is set by the time it is used.
		adBanner = (ImageView) findViewById(R.id.adBanner);

		mContext = this;
		// Read from string resources; apiKey and adSpace are used by the Flurry calls, and adSpace
		// is also passed to removeAd in onPause.
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);

		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

		Intent ii = getIntent();
		// Any missing extra is null. String concatenation turns it into the text "null" inside the
		// query URL and into a blank title for textView1.
		brandid = ii.getStringExtra("brand_id");
		type = ii.getStringExtra("whichtype");
		brandname = ii.getStringExtra("brandname");
		typeid = ii.getStringExtra("type_id");
		task = ii.getStringExtra("task");

		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// When no user id was saved, the fallback text is stored instead of null.
		useridds = prefs.getString("userid", "user id not exist");

		findthisjuicedesc = (TextView) findViewById(R.id.findthisjuicedesc);

		fivemilestext = (TextView) findViewById(R.id.mile5text);
		tenmilestext = (TextView) findViewById(R.id.mile10text);
		twentyfivemilestext = (TextView) findViewById(R.id.mile25text);
		fiftymilestext = (TextView) findViewById(R.id.mile50text);
		hundredmilestext = (TextView) findViewById(R.id.mile100text);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText(brandname);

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
		// The brands tab of the bottom bar starts highlighted; onResume and onBackPressed restore
		// this same state.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgbrands.setImageResource(R.drawable.brandsnew_active);

		linearLayoutA = (LinearLayout) findViewById(R.id.linearLayoutA);
		linearLayoutB = (LinearLayout) findViewById(R.id.linearLayoutB);
		linearLayoutC = (LinearLayout) findViewById(R.id.linearLayoutC);
		linearLayoutD = (LinearLayout) findViewById(R.id.linearLayoutD);
		linearLayoutE = (LinearLayout) findViewById(R.id.linearLayoutE);

		// At start the 100-mile tab is drawn as selected, and the first list is the server result
		// requested with distance 100.
		hundredmilestext.setTextColor(Color.parseColor("#ffffff"));
		linearLayoutE.setBackgroundColor(Color.parseColor("#37a5af"));

		clickheredirections = (ImageView) findViewById(R.id.clickheredirections);
		list = (ListView) findViewById(R.id.findthisjuiceist);

		clickheredirections.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{				
			}
		});

		// Each of the five mile tabs follows the same steps. It highlights its own text and
		// background, resets the other four, filters arraylistmodstypes by its threshold, and
		// either shows the matches or clears the list and shows the dialog. The tabs differ only
		// in the threshold: 5, 10, 25, 50 or 100.
		fivemilestext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				fivemilestext.setTextColor(Color.parseColor("#ffffff"));
				tenmilestext.setTextColor(Color.parseColor("#37a5af"));
				twentyfivemilestext.setTextColor(Color.parseColor("#37a5af"));
				fiftymilestext.setTextColor(Color.parseColor("#37a5af"));
				hundredmilestext.setTextColor(Color.parseColor("#37a5af"));

				linearLayoutA.setBackgroundColor(Color.parseColor("#37a5af"));
				linearLayoutB.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutC.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutD.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutE.setBackgroundColor(Color.parseColor("#ffffff"));

				// A fresh list on every tap, so results from a previous tab never carry over.
				templist = new ArrayList<FindNearMeItemsBean>();

				for (int i = 0; i < arraylistmodstypes.size(); i++)
				{
					FindNearMeItemsBean as = arraylistmodstypes.get(i);
					// Each bean's distance text is parsed as a float, and the comparison includes
					// the threshold. For example, "5" and "4.2" are kept, while "5.01" is dropped.
					// A bean whose distance is not numeric text makes parseFloat throw inside this
					// click handler.
					if (Float.parseFloat(as.getDistance()) <= 5)
					{
						templist.add(as);
					}
				}

				// When nothing is within range the list is emptied and the dialog appears.
				if (templist.size() == 0)
				{
					// Removing the adapter clears the rows left by the previous tab, so stale
					// places are not shown behind the dialog.
					list.setAdapter(null);
					// A new Dialog is built on every empty result, and dialogBox is overwritten
					// each time; the OK handler dismisses whichever dialog the field holds when it
					// is tapped.
					dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.findenearmedialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText(R.string.message);
					TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
					// The header is hidden, so only the R.string.message body and the OK button
					// appear.
					detailhead.setVisibility(View.GONE);

					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();

						}
					});
					dialogBox.show();
				}

				else
				{
					// The adapter is given the device coordinates as well as the filtered beans,
					// the same way as in GetDirections.onPostExecute.
					FindNearMeListAdapter adapter = new FindNearMeListAdapter(FindNearMeActivity.this, templist, latti, longii);
					list.setAdapter(adapter);
				}

			}
		});

		// Same steps as the 5-mile tab, with a threshold of 10 and the second tab highlighted.
		tenmilestext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				fivemilestext.setTextColor(Color.parseColor("#37a5af"));
				tenmilestext.setTextColor(Color.parseColor("#ffffff"));
				twentyfivemilestext.setTextColor(Color.parseColor("#37a5af"));
				fiftymilestext.setTextColor(Color.parseColor("#37a5af"));
				hundredmilestext.setTextColor(Color.parseColor("#37a5af"));

				linearLayoutA.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutB.setBackgroundColor(Color.parseColor("#37a5af"));
				linearLayoutC.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutD.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutE.setBackgroundColor(Color.parseColor("#ffffff"));

				templist = new ArrayList<FindNearMeItemsBean>();

				for (int i = 0; i < arraylistmodstypes.size(); i++)
				{
					FindNearMeItemsBean as = arraylistmodstypes.get(i);
					// For example, a distance of "7.5" passes here but fails the 5-mile tab.
					if (Float.parseFloat(as.getDistance()) <= 10)
					{
						templist.add(as);
					}
				}

				if (templist.size() == 0)
				{
					list.setAdapter(null);
					dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.findenearmedialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText(R.string.message);
					TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
					detailhead.setVisibility(View.GONE);

					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();

						}
					});
					dialogBox.show();
				}

				else
				{
					FindNearMeListAdapter adapter = new FindNearMeListAdapter(FindNearMeActivity.this, templist, latti, longii);
					list.setAdapter(adapter);
				}

			}
		});

		// Same steps with a threshold of 25 and the middle tab highlighted.
		twentyfivemilestext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				fivemilestext.setTextColor(Color.parseColor("#37a5af"));
				tenmilestext.setTextColor(Color.parseColor("#37a5af"));
				twentyfivemilestext.setTextColor(Color.parseColor("#ffffff"));
				fiftymilestext.setTextColor(Color.parseColor("#37a5af"));
				hundredmilestext.setTextColor(Color.parseColor("#37a5af"));

				linearLayoutA.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutB.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutC.setBackgroundColor(Color.parseColor("#37a5af"));
				linearLayoutD.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutE.setBackgroundColor(Color.parseColor("#ffffff"));

				templist = new ArrayList<FindNearMeItemsBean>();

				for (int i = 0; i < arraylistmodstypes.size(); i++)
				{
					FindNearMeItemsBean as = arraylistmodstypes.get(i);
					if (Float.parseFloat(as.getDistance()) <= 25)
					{
						templist.add(as);
					}
				}

				if (templist.size() == 0)
				{
					list.setAdapter(null);
					dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.findenearmedialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText(R.string.message);
					TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
					detailhead.setVisibility(View.GONE);

					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();

						}
					});
					dialogBox.show();
				}

				else
				{
					FindNearMeListAdapter adapter = new FindNearMeListAdapter(FindNearMeActivity.this, templist, latti, longii);
					list.setAdapter(adapter);
				}

			}
		});

		// Same steps with a threshold of 50 and the fourth tab highlighted.
		fiftymilestext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				fivemilestext.setTextColor(Color.parseColor("#37a5af"));
				tenmilestext.setTextColor(Color.parseColor("#37a5af"));
				twentyfivemilestext.setTextColor(Color.parseColor("#37a5af"));
				fiftymilestext.setTextColor(Color.parseColor("#ffffff"));
				hundredmilestext.setTextColor(Color.parseColor("#37a5af"));

				linearLayoutA.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutB.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutC.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutD.setBackgroundColor(Color.parseColor("#37a5af"));
				linearLayoutE.setBackgroundColor(Color.parseColor("#ffffff"));

				templist = new ArrayList<FindNearMeItemsBean>();

				for (int i = 0; i < arraylistmodstypes.size(); i++)
				{
					FindNearMeItemsBean as = arraylistmodstypes.get(i);
					if (Float.parseFloat(as.getDistance()) <= 50)
					{
						templist.add(as);
					}
				}

				if (templist.size() == 0)
				{
					list.setAdapter(null);
					dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.findenearmedialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText(R.string.message);
					TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
					detailhead.setVisibility(View.GONE);

					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();

						}
					});
					dialogBox.show();
				}

				else
				{
					FindNearMeListAdapter adapter = new FindNearMeListAdapter(FindNearMeActivity.this, templist, latti, longii);
					list.setAdapter(adapter);
				}
			}
		});

		// Same steps with a threshold of 100 and the last tab highlighted, matching the tab drawn
		// as selected at start.
		hundredmilestext.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				fivemilestext.setTextColor(Color.parseColor("#37a5af"));
				tenmilestext.setTextColor(Color.parseColor("#37a5af"));
				twentyfivemilestext.setTextColor(Color.parseColor("#37a5af"));
				fiftymilestext.setTextColor(Color.parseColor("#37a5af"));
				hundredmilestext.setTextColor(Color.parseColor("#ffffff"));

				linearLayoutA.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutB.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutC.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutD.setBackgroundColor(Color.parseColor("#ffffff"));
				linearLayoutE.setBackgroundColor(Color.parseColor("#37a5af"));

				templist = new ArrayList<FindNearMeItemsBean>();

				for (int i = 0; i < arraylistmodstypes.size(); i++)
				{
					FindNearMeItemsBean as = arraylistmodstypes.get(i);
					// Uses the same value the query sends as distance. Any item the server returns
					// beyond 100 is still dropped here.
					if (Float.parseFloat(as.getDistance()) <= 100)
					{
						templist.add(as);
					}
				}

				if (templist.size() == 0)
				{
					list.setAdapter(null);
					dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.findenearmedialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText(R.string.message);
					TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
					detailhead.setVisibility(View.GONE);

					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();

						}
					});
					dialogBox.show();
				}

				else
				{
					FindNearMeListAdapter adapter = new FindNearMeListAdapter(FindNearMeActivity.this, templist, latti, longii);
					list.setAdapter(adapter);
				}

			}
		});

		// getting GPS status
		gps = new GPSTracker(this);

		// check if GPS enabled
		if (gps.canGetLocation())
		{

			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			// Text form such as "40.7128" for the query. When no fix is available these fields
			// stay null, and no request is sent.
			latti = "" + latitude;
			longii = "" + longitude;

			// Only one reading is taken, so the list reflects the device position when this screen
			// opened, not later movement.
			gps.stopUsingGPS();

		} else
		{
			// can't get location
			// GPS or Network is not enabled
			// Ask user to enable GPS/network in settings
			gps.showSettingsAlert();
		}

		

		// GetDirections is started only when ConnectionDetector reports a network; otherwise the
		// user is alerted and the screen closes.
		if (ConnectionDetector.isNetworkAvailable(this))
		{
			new GetDirections().execute();
		} else
		{
			ConnectionDetector.DisplayConnectionAlert(this);
			// finish does not stop the Handler, so the pending ad refresh posted above is removed
			// explicitly to keep it from firing after the screen closes.
			finish();
			h.removeCallbacks(adRefresh);
		}

		
		

		// Each of the five bottom-bar tabs highlights its own text and icon, dims the other four,
		// and starts another screen. This activity is not finished, so it stays on the back stack,
		// and onResume puts the brands highlight back on return.
		feedlyt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				Intent i = new Intent(FindNearMeActivity.this, HomeScreen.class);
				startActivity(i);
			}
		});

		// Opens BrandSelectionMenu on top of this screen rather than returning to an earlier
		// instance.
		databaselyt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				Intent intent = new Intent(FindNearMeActivity.this, BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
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
				Intent mIntent = new Intent(FindNearMeActivity.this, PostScreen.class);
				startActivity(mIntent);

			}
		});

		// The local-shop tab opens RewardsActivityTap.
		localshopslyt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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

				Intent intent = new Intent(FindNearMeActivity.this, RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		morelyt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				Intent ii = new Intent(FindNearMeActivity.this, MenuOption.class);
				startActivity(ii);

			}
		});

	}

	/**
	 * super.onBackPressed runs first and normally finishes the activity; the highlight reset after
	 * it only affects the views until they are destroyed.
	 */
	@Override
	public void onBackPressed()
	{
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
	 * Runs after onCreate as well as on every return from another screen, so it is the single
	 * place where the ad cycle is re-armed and the bottom bar is reset to the brands tab.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// onCreate has already posted adRefresh, so removing it before posting again keeps exactly
		// one pending refresh. Without this, the first resume would start a second 15-second
		// cycle.
		h.removeCallbacks(adRefresh);
		h.postDelayed(adRefresh, 15000);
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
	 * Fetches the nearby list once per onCreate. The network work is done in doInBackground, the
	 * response text is kept in result, and parsing and all UI updates happen in onPostExecute on
	 * the main thread.
	 */
	class GetDirections extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog	pDialog;
		InputStream		is		= null;
		/**
		 * Starts as the empty string, so any failure in doInBackground leaves text that does not
		 * parse as JSON and ends in the catch of onPostExecute.
		 */
		String			result	= "";
		public JSONArray	jArray	= null;
		ProgressBar		bar;

		ProgressBar		progressbar;

		@Override
		protected void onPreExecute()
		{
			// Shown before the request and dismissed at the start of onPostExecute, including when
			// doInBackground returned early because there was no location.
			pDialog = new ProgressDialog(FindNearMeActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(Void... params)
		{

			HttpPost httppost;
			HttpClient httpclient = null;
			// Returning here leaves result as "", and onPostExecute then shows the no-results
			// dialog through its catch.
			if (latti == null || longii == null)
			{
				return null;
			}
			try
			{
				// Only spaces are escaped. For example, a value of "a b" becomes "a%20b"; other
				// characters in the extras are sent as they are. The parameters go in the URL even
				// though the request is a POST.
				httppost = new HttpPost((Contact.BaseUrl + "task=" + task + "&brandid=" + brandid + "&latitude=" + latti + "&longitude=" + longii + "&type=" + typeid + "&distance=" + distance).replaceAll(" ", "%20"));

			} catch (Exception e1)
			{
				return null;
			}
			try
			{
				Log.v("response modtypes api", (Contact.BaseUrl + "task=" + task + "&brandid=" + brandid + "&latitude=" + latti + "&longitude=" + longii + "&type=" + typeid + "&distance=" + distance).replaceAll(" ", "%20"));
				HttpParams httpParams = new BasicHttpParams();
				// Only the connection setup is limited, to 30000 ms; reading the response uses the
				// client defaults.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The body is decoded as ISO-8859-1, so each byte maps to one char; a reader
				// buffer of 8 chars is used.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
				{
					// A newline is added after each line, which JSON parsing ignores as
					// whitespace.
					sb.append(line + "\n");

				}
				is.close();
				// result is set only after the whole body has been read; an exception before this
				// point leaves it as "".
				result = sb.toString();

				result = sb.toString();
				Log.i("Response.......Find new by............. ", result);

			} catch (Exception e)
			{
			} finally
			{
				// Closing the stream a second time after the close above is harmless, and this
				// path also covers exceptions thrown mid-read.
				try
				{
					if (is != null)
						is.close();
				} catch (Exception e2)
				{
				}
				// Shuts down the per-request client so that its connections are released whether
				// or not the request succeeded.
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1)
		{
			try
			{
				// Dismissed first so that the loading dialog is gone before either the list or the
				// no-results dialog appears.
				pDialog.dismiss();
				// Reset before parsing. If result is not a JSON array, the list stays empty rather
				// than null, the mile filters find nothing, the adapter is skipped and the
				// dialog is shown.
				arraylistmodstypes = new ArrayList<FindNearMeItemsBean>();
				// Throws a JSONException for "" or for any non-array body, which sends control to
				// the catch below.
				JSONArray ja11 = new JSONArray(result);
				for (int i = 0; i < ja11.length(); i++)
				{
					// Each element must be an object; any other kind throws a ClassCastException,
					// which the catch below also handles.
					JSONObject jo2 = (JSONObject) ja11.get(i);

					FindNearMeItemsBean jb = new FindNearMeItemsBean();

					// A field is copied only when its key is present; a missing key leaves
					// whatever default the bean holds. getString returns the value as text, so a
					// numeric JSON value such as 3.2 is stored as "3.2".
					if (jo2.has("id"))
					{
						jb.setId(jo2.getString("id"));
					}
					if (jo2.has("address"))
					{
						jb.setAddress(jo2.getString("address"));
					}
					if (jo2.has("aid"))
					{
						jb.setAid(jo2.getString("aid"));
					}
					if (jo2.has("android_Link"))
					{
						jb.setAndroid_Link(jo2.getString("android_Link"));
					}
					if (jo2.has("city"))
					{
						jb.setCity(jo2.getString("city"));
					}
					if (jo2.has("description"))
					{
						jb.setDescription(jo2.getString("description"));
					}
					// This is the value the mile tabs parse with Float.parseFloat when filtering.
					if (jo2.has("distance"))
					{
						jb.setDistance(jo2.getString("distance"));
					}
					if (jo2.has("email"))
					{
						jb.setEmail(jo2.getString("email"));
					}
					if (jo2.has("facebook_link"))
					{
						jb.setFacebook_link(jo2.getString("facebook_link"));
					}
					if (jo2.has("iPad_Link"))
					{
						jb.setiPad_Link(jo2.getString("iPad_Link"));
					}
					if (jo2.has("iPhone_Link"))
					{
						jb.setiPhone_Link(jo2.getString("iPhone_Link"));
					}
					if (jo2.has("instagram_link"))
					{
						jb.setInstagram_link(jo2.getString("instagram_link"));
					}
					if (jo2.has("latitude"))
					{
						// The place coordinates are kept as text, like the device coordinates in
						// latti and longii.
						jb.setLatitude(jo2.getString("latitude"));
					}
					if (jo2.has("location"))
					{
						jb.setLocation(jo2.getString("location"));
					}
					if (jo2.has("logo"))
					{
						jb.setLogo(jo2.getString("logo"));
					}
					if (jo2.has("longitude"))
					{
						jb.setLongitude(jo2.getString("longitude"));
					}
					if (jo2.has("name"))
					{
						jb.setName(jo2.getString("name"));
					}
					if (jo2.has("phone"))
					{
						jb.setPhone(jo2.getString("phone"));
					}
					if (jo2.has("photos"))
					{
						jb.setPhotos(jo2.getString("photos"));
					}
					if (jo2.has("photos2"))
					{
						jb.setPhotos2(jo2.getString("photos2"));
					}
					if (jo2.has("photos3"))
					{
						jb.setPhotos3(jo2.getString("photos3"));
					}
					if (jo2.has("photos4"))
					{
						jb.setPhotos4(jo2.getString("photos4"));
					}
					if (jo2.has("rcc"))
					{
						jb.setRcc(jo2.getString("rcc"));
					}
					if (jo2.has("sales_line"))
					{
						jb.setSales_line(jo2.getString("sales_line"));
					}
					if (jo2.has("state"))
					{
						jb.setState(jo2.getString("state"));
					}
					if (jo2.has("state_abr"))
					{
						jb.setState_abr(jo2.getString("state_abr"));
					}
					if (jo2.has("store_hours"))
					{
						jb.setStore_hours(jo2.getString("store_hours"));
					}
					if (jo2.has("twitter_link"))
					{
						jb.setTwitter_link(jo2.getString("twitter_link"));
					}
					if (jo2.has("website"))
					{
						jb.setWebsite(jo2.getString("website"));
					}
					if (jo2.has("zipcode"))
					{
						jb.setZipcode(jo2.getString("zipcode"));
					}

					// The bean is appended only after all fields are set, in the order the server
					// returned them.
					arraylistmodstypes.add(jb);
				}

				// The adapter is set even for an empty list, so old rows are replaced before the
				// dialog below is shown.
				FindNearMeListAdapter adapter = new FindNearMeListAdapter(FindNearMeActivity.this, arraylistmodstypes, latti, longii);
				list.setAdapter(adapter);

				// With an empty array, the adapter shows no rows and the same no-results dialog
				// used by the mile tabs appears.
				if (arraylistmodstypes.size() == 0)
				{
					dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.findenearmedialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText(R.string.message);
					TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
					detailhead.setVisibility(View.GONE);

					ok.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();

						}
					});
					dialogBox.show();
				}

			} catch (Exception e)
			{
				dialogBox = new Dialog(FindNearMeActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.findenearmedialog);
				TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
				TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
				detailtext.setText(R.string.message);
				TextView detailhead = (TextView) dialogBox.findViewById(R.id.detailhead);
				detailhead.setVisibility(View.GONE);

				ok.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialogBox.dismiss();

					}
				});
				dialogBox.show();
			}

		}
	}

	/**
	 * The only Flurry callback that acts: it asks Flurry to draw the ad for adSpace into the
	 * mBanner frame.
	 */
	@Override
	public void spaceDidReceiveAd(String adSpace) {
	    Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
	    FlurryAds.displayAd(mContext, adSpace, mBanner);
	}
	/**
	 * Stops the ad cycle while the screen is hidden, since onResume re-arms it. It also removes
	 * the Flurry ad, clears the listener and ends the Flurry session.
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    h.removeCallbacks(adRefresh);
	    Log.d(kLogTag, "onEndSession ");
	    FlurryAds.removeAd(mContext, adSpace, mBanner);
	    FlurryAds.setAdListener(null);
	    FlurryAgent.onEndSession(this);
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

	/**
	 * Returns true for every space and ad type, so Flurry never has a display refused by this
	 * listener.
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
	 * Loads the custom banner ad. It is started from onCreate and then from adRefresh every 15
	 * seconds, and a new instance is created for each run because an AsyncTask can execute only
	 * once.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void>
	{
		InputStream		is	= null;
		/**
		 * Stays "" if the request fails, and JSONTokener then throws in onPostExecute, which is
		 * caught there.
		 */
		String			result	= "";
		public JSONArray	jArray	= null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(Void... params)
		{

			HttpGet httppost;
			HttpClient httpclient = null;
			try
			{
				// A plain GET of a fixed URL, so each refresh asks for the same resource and
				// relies on the response to change.
				httppost = new HttpGet(Contact.Ad_Url);

			} catch (Exception e1)
			{
				return null;
			}
			try
			{
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// Read the same way as in GetDirections, as ISO-8859-1 lines joined with newlines.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
				{
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);
			} catch (Exception e)
			{
			} finally
			{
				try
				{
					if (is != null)
						is.close();
				} catch (Exception e2)
				{
				}
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1)
		{
			try
			{
				// nextValue is used to check the top-level type first, so an array or bare value
				// in the response is ignored without error.
				Object json = new JSONTokener(result).nextValue();
				
				if (json instanceof JSONObject)
				{
					
					// The text is parsed a second time, as an object this time, to read its keys.
					JSONObject msg = new JSONObject(result);
					
					if(msg.has("placements"))
					{
						// A response that has "placements" but no "placement_1" object, or either
						// URL key missing, throws a JSONException and skips the update, so the
						// previous banner stays.
						JSONObject place1 = msg.getJSONObject("placements").getJSONObject("placement_1");
						ad_url = place1.getString("redirect_url");
						adimg_url = place1.getString("image_url");
						
						// The image URL goes through UrlEncoder before Picasso loads it; if the
						// load fails, the noimage drawable is shown instead.
						Picasso.with(FindNearMeActivity.this).load(UrlEncoder.UrlEncode(adimg_url)).error(R.drawable.noimage).into(adBanner);
						// A new listener replaces the old one on every refresh, and it reads
						// ad_url when tapped, so the link always matches the latest response.
						adBanner.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								Intent intent = new Intent(FindNearMeActivity.this,BuildGuide.class);
								// BuildGuide receives the ad link plus two fixed extras that
								// identify this as an advertising visit from the "more" path.
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);
							}
						});
					}
					// String.valueOf prints "null" when no ad has been received yet, and it still
					// logs the previous URL when the latest response had no placements.
					Log.i("message....array or object.....", String.valueOf(adimg_url));
				}
				
			} catch (JSONException e)
			{
				// Only parse errors are caught here, and a failed refresh is just logged, so the
				// next tick simply tries again.
				e.printStackTrace();
			}
		}
	}
}
