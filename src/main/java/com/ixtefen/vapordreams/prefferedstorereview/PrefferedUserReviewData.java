/*
 * Shows a list of preferred-store reviews handed in by the launching intent, inside a five-tab
 * bottom bar with two ad slots. onCreate reads the "reviews" list and the "way" string, binds the
 * list to PrefferedUserReviewListAdapter, and wires each tab to highlight itself and start another
 * screen. It also runs AdShowEx once at start and then every 15 seconds through adRefreshHandler.
 * AdShowEx fetches JSON off the UI thread, then on the UI thread loads the placement image into
 * adBanner and makes it open BuildGuide. onResume starts a Flurry session, fetches a banner into
 * mBanner and restores the tab highlight from way; onPause removes the banner and ends the
 * session, and onDestroy stops the refresh loop.
 */
package com.ixtefen.vapordreams.prefferedstorereview;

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

public class PrefferedUserReviewData extends Activity implements FlurryAdListener
{
	
	/**
	 * Set to this activity in onCreate and used as the context for the Flurry calls in onResume,
	 * onPause and spaceDidReceiveAd.
	 */
	private Context mContext;
	/**
	 * Tab key taken from the "way" extra; onResume compares it with "local", "more" and "brands"
	 * to pick the highlighted tab.
	 */
	String way = "";
	/**
	 * Container that Flurry fills with its banner after fetchAd in onResume; the banner is removed
	 * from it again in onPause.
	 */
	FrameLayout mBanner;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt,
		  morelyt;
	TextView textbrandnameheader, posttxt, databasetxt,
	   feedtxt, localshopstxt, moretxt;
	ImageView  imgfeed, imgbrands, imgpost,
		 imglocalshop, imgmore;	
	SharedPreferences prefs;	
	ListView list;	
	private String adSpace;
	public static String apiKey;
	private final String kLogTag = "FlurryAdServingAPI";
	String brandid, typeid, type;
	String useridds;
	/**
	 * Both are overwritten by each successful ad refresh; the banner click listener reads ad_url
	 * only when tapped, so it always opens the most recently parsed link.
	 */
	String ad_url, adimg_url;
	/**
	 * Drives the repeating ad refresh; onDestroy clears all of its callbacks, which is what ends
	 * the loop.
	 */
	Handler adRefreshHandler;
	ImageView adBanner;
	AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userreviewnewdata);
		// get intent data
		
		Intent i = getIntent();
		// The reviews arrive parcelled under the "reviews" key and are passed to the adapter
		// without copying or filtering.
		ArrayList<prefferedreviewmodel> reviewlist = i.getParcelableArrayListExtra("reviews");
		way = i.getStringExtra("way");
		mBanner = (FrameLayout) findViewById(R.id.banner);		
		adRefreshHandler = new Handler();
		// The first ad request runs at once; the runnable posted below repeats it.
		AdShowEx add = new PrefferedUserReviewData.AdShowEx();
		add.execute();
		adRefreshHandler.postDelayed(new Runnable() 
		{
			
			@Override
			public void run()
			{
				Log.d("adShow", "adShow Call");
				// An AsyncTask instance can execute only once, so every refresh builds a new task;
				// the runnable then reposts itself, giving one request every 15000 ms (15 s) until
				// onDestroy removes it.
				AdShowEx add1 = new PrefferedUserReviewData.AdShowEx();
				add1.execute();
			    adRefreshHandler.postDelayed(this, 15000);
			}
		}, 15000);
		adBanner = (ImageView) findViewById(R.id.adBanner);
		mContext = this;
		// Static field, so the key is shared by every instance; onResume passes it to
		// FlurryAgent.onStartSession.
		apiKey = getResources().getString(R.string.flurryadid);
		// The same ad-space name must be used for fetchAd, displayAd and removeAd so that they
		// refer to one slot.
		adSpace = "Banner";
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(2);
		feedlyt       = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt     = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt     = (LinearLayout) findViewById(R.id.menulyt);
		
		feedtxt     = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt     = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt     = (TextView) findViewById(R.id.menutxt);
		
		imgfeed           = (ImageView) findViewById(R.id.feedimg);
		imgbrands         = (ImageView) findViewById(R.id.databaseimg);
		imgpost         = (ImageView) findViewById(R.id.postimg);
		imglocalshop    = (ImageView) findViewById(R.id.localshopimg);
		imgmore           = (ImageView) findViewById(R.id.menuimg);
		
		// The local-shop tab starts highlighted; onResume runs after onCreate and may change the
		// highlight to match way.
		imglocalshop.setImageResource(R.drawable.local_shop_active);
		textbrandnameheader = (TextView) findViewById(R.id.textbrandnameheader);
		textbrandnameheader.setText("Preferred Store Reviews");
		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		// Reads from the "VapeBoss" preferences file; if no "userid" is stored, the fallback text
		// is returned instead of null.
		useridds = prefs.getString("userid", "user id not exist");
		list = (ListView)findViewById(R.id.userreviewlist);
		PrefferedUserReviewListAdapter adapter = new PrefferedUserReviewListAdapter(PrefferedUserReviewData.this, reviewlist);
		list.setAdapter(adapter);
		
		// All five tab listeners follow one pattern: give their own label the highlight colour and
		// the others dark gray, set their own icon to active and the rest to inactive, then start
		// the target screen. This activity is not finished, so it stays on the back stack.
		feedlyt.setOnClickListener(new View.OnClickListener() 
		{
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
				Intent i = new Intent(PrefferedUserReviewData.this, HomeScreen.class);
				startActivity(i);
			}
		});
		
		// The brands tab opens BrandSelectionMenu.
		databaselyt.setOnClickListener(new View.OnClickListener() 
		{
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
				Intent intent = new Intent(PrefferedUserReviewData.this,BrandSelectionMenu.class);				
				startActivity(intent);
				
			}
		});
		postlyt.setOnClickListener(new View.OnClickListener() 
		{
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
				
				Intent mIntent = new Intent(PrefferedUserReviewData.this, PostScreen.class);
				startActivity(mIntent);
				
			}
		});
		// The local-shops tab opens RewardsActivityTap.
		localshopslyt.setOnClickListener(new View.OnClickListener() 
		{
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
				Intent intent = new Intent(PrefferedUserReviewData.this,RewardsActivityTap.class);				
				startActivity(intent);
				
			}
		});
		// The more tab opens MenuOption.
		morelyt.setOnClickListener(new View.OnClickListener() 
		{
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
				Intent menuIntent = new Intent(PrefferedUserReviewData.this,MenuOption.class);
				startActivity(menuIntent);
			}
		});
	
		
	
		
	} //end of onCreate()
	/**
	 * One ad request. doInBackground leaves the raw response body in result, and onPostExecute
	 * parses it on the UI thread. Because result is a per-task field, each refresh starts from an
	 * empty string.
	 */
	class AdShowEx  extends AsyncTask<Void, Void, Void>/*get ad*/
	{
	
		InputStream responseStream = null;

		String result = "";
		public JSONArray jArray = null;
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... arg0) 
		{
			HttpClient httpclient ;
			HttpGet httppost ;
			try
			{
				// If the request cannot be built, the task ends with result still empty; parsing
				// it in onPostExecute then throws JSONException, which is caught, so the current
				// ad stays on screen.
				httppost = new HttpGet(Contact.Ad_Url);
			}
			catch(Exception e)
			{
				return null;
			}
			try 
			{
				HttpParams httpParams = new BasicHttpParams();
				// Only the connection timeout is set (30 s); no read timeout is configured on
				// these params.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				responseStream = entity.getContent();
				// The body is decoded as ISO-8859-1 and read line by line, with each line ending
				// rewritten as "\n".
				BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				responseStream.close();
				result = sb.toString();
				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result + "");		

			}
			catch(Exception e)
			{
				// On any failure the request is aborted and the stream closed; result is assigned
				// only after a full read, so it stays empty.
				httppost.abort();
				try { if (responseStream != null) responseStream.close(); } catch (Exception e1) {}
			}						
			return null;
		}
		
		protected void onPostExecute(Void result1) {
			
			try
			{
				// nextValue reports the type of the top-level JSON value; only an object is
				// handled, and arrays or plain values are ignored.
				Object json = new JSONTokener(result).nextValue();
				if(json instanceof JSONObject)
				{
					JSONObject message = new JSONObject(result);
					// Expected shape:
					// {"placements":{"placement_1":{"redirect_url":...,"image_url":...}}}. A
					// missing inner key throws JSONException before the image is loaded, so the
					// banner keeps its previous picture.
					if(message.has("placements"))
					{
						JSONObject sub_json =  message.getJSONObject("placements");
						JSONObject sub_json1 = sub_json.getJSONObject("placement_1");
						ad_url = sub_json1.getString("redirect_url");
						adimg_url = sub_json1.getString("image_url");
						final int stub_id = R.drawable.noimage;
						// Picasso loads the encoded image URL into adBanner and shows the noimage
						// drawable if loading fails.
						Picasso.with(PrefferedUserReviewData.this).load(UrlEncoder.UrlEncode(adimg_url)).error(stub_id).into(adBanner);
						// The listener is replaced on every refresh; it opens BuildGuide with the
						// redirect link, the source label and way "more".
						adBanner.setOnClickListener(new View.OnClickListener() 
						{
							
							@Override
							public void onClick(View v) 
							{						
								Intent intent = new Intent(PrefferedUserReviewData.this,BuildGuide.class);
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);								
							}
						});
					}
					Log.i("message....array or object.....", adimg_url + "");
					

				}
			}
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		try
		{
			// The Flurry calls are wrapped so that a failure is only logged and the tab
			// highlighting below still runs.
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);
			FlurryAds.setAdListener(this);
			FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
			
		 }catch(Exception e){Log.e(kLogTag, e.getMessage());}
		// Restores the highlight each time the screen returns, undoing any change a tab click made
		// before it left. A way other than these three leaves the icons as they are.
		if(way.equals("local"))
		{
			localshopstxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			moretxt.setTextColor(Color.DKGRAY);
			
			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_active);
			imgmore.setImageResource(R.drawable.more_inactive);
		}
			else if(way.equals("more"))
			{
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
			else if(way.equals("brands"))
			{
				databasetxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
			}
			
	}
	
	@Override
	public void spaceDidReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
		FlurryAds.displayAd(mContext, adSpace, mBanner);		
	}

	@Override
	public void onPause() {
		super.onPause();	
		Log.d(kLogTag, "onEndSession ");
	    // Mirrors onResume in reverse: remove the banner, detach this listener, then end the
	    // session.
	    FlurryAds.removeAd(mContext, adSpace, mBanner);
	    FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the repeating refresh runnable; without this, the handler would keep starting ad
		// tasks after the activity is gone.
		adRefreshHandler.removeCallbacksAndMessages(null);
	}
	
	/**
	 * This callback and those below it only log the event.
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
		Log.d(kLogTag, "shouldDisplayAd( " + arg0 +", " + arg1 + " )");
		// Returns true for every space and ad type, so Flurry may display any ad it receives.
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");		
	}

	@Override
	public void onRendered(String adSpace) {
		Log.d(kLogTag, "onRendered( " + adSpace + " )");
		
	}
}
