/*
 * Shows a list of mod reviews handed in through the launching intent, under a five-tab bottom bar
 * whose listeners recolour the tabs and open other screens. It runs two ad paths side by side: a
 * Flurry banner in mBanner, and an image banner in adBanner filled by AdShowEx. For the Flurry
 * banner, onResume starts the session and fetches, spaceDidReceiveAd displays the ad, and onPause
 * removes it and ends the session. AdShowEx downloads JSON from Contact.Ad_Url in the background,
 * and its UI-thread step loads the image and wires the tap. The shared handler re-runs AdShowEx
 * every 15 seconds between onResume and onPause.
 */
package com.ixtefen.vapordreams.mods;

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
 * Implements FlurryAdListener so the Flurry SDK can call back into this activity for the ad space
 * registered in onResume.
 */
public class UserModsReviewData extends Activity implements FlurryAdListener {
	ListView list;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	/**
	 * modname and modbrand start as "" but are replaced in onCreate by intent extras, which are
	 * null if the caller did not supply them.
	 */
	String useridds, modbrand = "", modname = "";
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore, adBanner;
    /**
     * Static, so every instance shares the last key read from resources in onCreate.
     */
    public static String apiKey;
    private String adSpace;
    private Context mContext;
	SharedPreferences prefs;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	private final String kLogTag = "FlurryAdServingAPI";
	FrameLayout mBanner;
	/**
	 * The launching intent must supply "way", because onResume calls equals on it without a null
	 * check.
	 */
	String brandid, type, typeid, way = "";
	 /**
	  * Both are set only by AdShowEx.onPostExecute, and ad_url is read when the banner is tapped,
	  * so a tap uses the most recently fetched redirect.
	  */
	 String adimg_url, ad_url;
	 /**
	  * The handler and adRefresh form the refresh loop: onResume posts it, it reposts itself, and
	  * onPause removes it.
	  */
	 Handler handler;
	 Runnable adRefresh;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below, or the later setter calls fail on null
		// views.
		setContentView(R.layout.userreviewnewdata);
		mBanner = (FrameLayout) findViewById(R.id.banner);
		handler=new Handler();	
		// One image-ad fetch runs at creation, and the repeating fetch starts only once onResume
		// posts adRefresh.
		new AdShowEx().execute();
		// Each run starts a new AsyncTask, because an AsyncTask instance can execute only once,
		// then reposts itself 15000 ms later, so fetches repeat every 15 seconds until
		// removeCallbacks in onPause.
		adRefresh = new Runnable() {
		         @Override
		         public void run() {
		        	 Log.d("adShow", "adShow Call");
		        	 new AdShowEx().execute();
		            //schdule the next update
		            handler.postDelayed(this, 15000);
		         }
		    };
		adBanner=(ImageView)findViewById(R.id.adBanner);
		mContext = this;

        // The Flurry key and ad space both come from string resources and are used in onResume and
        // onPause.
        apiKey=getResources().getString(R.string.flurryadid);
        adSpace=getResources().getString(R.string.flurryadspace);
        FlurryAgent.setLogEnabled(true);
       // Level 2 here, raised to 3 when onResume starts the session.
       FlurryAgent.setLogLevel(2);

		final Intent intent = getIntent();
		// The parcelable review list goes to the adapter as received, with no null or empty check
		// here.
		ArrayList<ModReviewModel> reviewlist = intent
				.getParcelableArrayListExtra("reviews");
		modname = intent.getStringExtra("modname");
		modbrand = intent.getStringExtra("modbrand");
		way = intent.getStringExtra("way");
		

		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		// The database tab starts highlighted with the accent colour and its active drawable.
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
		useridds = prefs.getString("userid", "user id not exist");

		list = (ListView) findViewById(R.id.userreviewlist);
		// The adapter receives the reviews along with the mod name and brand from the intent.
		ModsReviewListAdapter adapter = new ModsReviewListAdapter(this,
				reviewlist, modname, modbrand);

		list.setAdapter(adapter);

		// Each tab listener follows the same pattern: accent colour and _active drawable for its
		// own tab, dark grey and _inactive for the other four, then startActivity for its screen.
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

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
				Intent i = new Intent(UserModsReviewData.this, HomeScreen.class);

				startActivity(i);
			}
		});

		// The database tab opens BrandSelectionMenu.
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
				Intent intent = new Intent(UserModsReviewData.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		// The post tab opens PostScreen.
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
				Intent mIntent = new Intent(UserModsReviewData.this,
						PostScreen.class);
				startActivity(mIntent);

			}
		});

		// The local shop tab opens RewardsActivityTap.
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

				Intent intent = new Intent(UserModsReviewData.this,
						RewardsActivityTap.class);
				startActivity(intent);

			}
		});

		// The more tab opens MenuOption.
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
				Intent ii = new Intent(UserModsReviewData.this, MenuOption.class);
				startActivity(ii);

			}
		});

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first, and the database tab is then re-highlighted on this
		// activity's views.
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
	
	@Override
    protected void onResume() {
         // start Flurry Agent session
    	
        super.onResume();
        // Posted once per resume and removed in onPause, so at most one refresh is pending; the
        // first loop fetch comes 15 s after resume.
        handler.postDelayed(adRefresh, 15000);
        // Any exception from the Flurry session or fetch is only logged, so the tab highlighting
        // below still runs.
        try {
            Log.d(kLogTag, "onStartSession:  " + apiKey);
            FlurryAgent.onStartSession(mContext, apiKey);
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogLevel(3);

            // fetch and prepare ad for this ad space
            FlurryAds.setAdListener(this);
            FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
        } catch (Exception e) {
            Log.e(kLogTag, e.getMessage());
        }
		// "brands" highlights the database tab and "more" highlights the more tab; any other value
		// leaves the tab colours as they are.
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

		}
		else if (way.equals("more")) {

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
	 * @category FlurryAdListener
	 */
	public void spaceDidReceiveAd(String adSpace) {
	    Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
	    // show the fetched ad in the banner container
	    FlurryAds.displayAd(mContext, adSpace, mBanner);
	}

	public void onPause() {
        super.onPause();
        // Stopping the refresh loop first keeps new AdShowEx runs from starting while paused; the
        // Flurry teardown mirrors the setup in onResume.
        handler.removeCallbacks(adRefresh);
        Log.d(kLogTag, "onEndSession ");

        // stop Flurry Agent session
        FlurryAds.removeAd(mContext, adSpace, mBanner);
        FlurryAds.setAdListener(null);
        FlurryAgent.onEndSession(this);
    }

	/**
	 * @category FlurryAdListener
	 */
	public void onAdClicked(String adSpace) {
	    // This and the following listener callbacks only log, with no effect on the screen.
	    Log.d(kLogTag, "onAdClicked( " + adSpace + " )");
	}

	/**
	 * @category FlurryAdListener
	 */
	public void onAdClosed(String adSpace) {
	    Log.d(kLogTag, "onAdClosed( " + adSpace + " )");

	}

	/**
	 * @category FlurryAdListener
	 */
	public void onAdOpened(String adSpace) {
	    Log.d(kLogTag, "onAdOpened( " + adSpace + " )");
	}

	/**
	 * @category FlurryAdListener
	 */
	public void onApplicationExit(String adSpace) {
	    Log.d(kLogTag, "onApplicationExit( " + adSpace + " )");
	}

	/**
	 * @category FlurryAdListener
	 */
	public void onRenderFailed(String adSpace) {
	    Log.d(kLogTag, "onRenderFailed( " + adSpace + " )");
	}

	/**
	 * @category FlurryAdListener
	 */
	public void onVideoCompleted(String adSpace) {
	    Log.d(kLogTag, "onVideoCompleted( " + adSpace + " )");
	}

	/**
	 * @category FlurryAdListener
	 */
	public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
	    Log.d(kLogTag, "shouldDisplayAd( " + adSpace + ", " + type + " )");
	    // Returning true lets Flurry show every ad type it offers for this space.
	    return true;
	}

	/**
	 * @category FlurryAdListener
	 */
	public void spaceDidFailToReceiveAd(String adSpace) {
	    Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");
	}

	/**
	 * @category FlurryAdListener
	 */
	public void onRendered(String adSpace) {
	    Log.d(kLogTag, "onRendered( " + adSpace + " )");
	}
	
	/**
	 * doInBackground fills result off the main thread, and onPostExecute parses it on the UI
	 * thread, where touching adBanner is allowed.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void> {

		InputStream is = null;
		/**
		 * result stays at its initial value when the request fails, so onPostExecute then leaves
		 * the banner unchanged.
		 */
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Void doInBackground(Void... Void) {

			// This sets only a 30 s connection timeout; no read timeout is set on these params.
			int TIMEOUT_MILLISEC = 30000;
			HttpGet httppost;
			HttpClient httpclient = null;
			try {
				httppost = new HttpGet(Contact.Ad_Url);
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams,
						TIMEOUT_MILLISEC);
				// A new client is built for every fetch and shut down in finally.
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				is = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);

				StringBuilder sb = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				// The stream is closed here and again in finally, where a second close is guarded
				// by its own catch.
				is.close();
				result = sb.toString();

				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);

			} catch (Exception e) {
				// request failed; the previous result is kept
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return null;
		}

		/**
		 * Parse failures are caught below, so adBanner and ad_url keep their previous values.
		 */
		protected void onPostExecute(Void v) {

			// parse JSON data
			try {
			    JSONTokener tokener = new JSONTokener(result);
			    // nextValue only peeks at the top-level type, so array or scalar responses skip
			    // the update without throwing.
			    Object json = tokener.nextValue();

			    if(json instanceof JSONObject) {
			    	JSONObject msg = new JSONObject(result);
			    	if(msg.has("placements")){
			    		// The response must hold placements.placement_1 with redirect_url and
			    		// image_url; if either is missing, getJSONObject or getString throws
			    		// JSONException, which is caught below.
			    		JSONObject s=msg.getJSONObject("placements").getJSONObject("placement_1");
			    		ad_url=s.getString("redirect_url");
			    		 adimg_url=s.getString("image_url");
			    		 
			    		 // The image URL passes through UrlEncoder before Picasso loads it, and
			    		 // the noimage drawable replaces it if loading fails.
			    		 Picasso.with(UserModsReviewData.this).load(UrlEncoder.UrlEncode(adimg_url)).
								error(R.drawable.noimage).into(adBanner);
			    		 
			    		 // A new listener is set on every successful fetch, but because it reads
			    		 // ad_url at click time, a tap always follows the latest redirect.
			    		 adBanner.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
					        		// Opens BuildGuide with the redirect as linkurls, and way
					        		// "more" so the target can highlight the more tab.
					        		Intent intent = new Intent(UserModsReviewData.this, BuildGuide.class);
					        	 
					        		intent.putExtra("linkurls", ad_url);
					        		intent.putExtra("source", "Advertising View");
					        		intent.putExtra("way", "more");
					        		startActivity(intent);
								}
							});
			    		 
			    		 
			    		 }
			    	
			    	// Logs adimg_url even when placements is absent, which prints null before the
			    	// first successful fetch.
			    	Log.i("message....array or object.....",String.valueOf(adimg_url));
			    }
			    
			} catch (JSONException e) {
				// JSON Parsing error
				e.printStackTrace();
			}

		

		}
	}
}
