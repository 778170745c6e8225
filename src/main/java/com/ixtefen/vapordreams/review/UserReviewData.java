/*
 * Shows a list of juice reviews handed over in the launching Intent, under a five-tab bottom bar
 * and above two independent ad areas. onCreate reads the extras, fills the ListView, wires each
 * tab to its target screen and starts an AsyncTask that fetches an image ad, repeating every 15
 * seconds through a Handler. onResume opens a Flurry session and requests a banner, which the
 * listener callbacks display. onPause removes it and ends the session. The "way" extra picks which
 * tab is highlighted on resume, and onDestroy clears the Handler so the ad refresh stops.
 */
package com.ixtefen.vapordreams.review;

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
import com.ixtefen.vapordreams.brand.JuiceReviewModel;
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
 * Implements FlurryAdListener so Flurry's ad callbacks arrive here; the activity registers itself
 * as listener in onResume and unregisters in onPause.
 */
public class UserReviewData extends Activity implements FlurryAdListener {
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	ListView list;
	
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	SharedPreferences prefs;
	/**
	 * Falls back to the text "user id not exist" when the "userid" key is absent from the
	 * "VapeBoss" preferences.
	 */
	String useridds;
	private Context mContext;
	String brandid,type,typeid;
	/**
	 * Static, so every instance shares the value; it is reassigned from resources in each
	 * onCreate.
	 */
	public static String apiKey;
  	private final String kLogTag = "FlurryAdServingAPI";
  	/**
  	 * Ad space name read from resources and passed to both fetchAd and removeAd, so the same space
  	 * is requested and later removed.
  	 */
  	private String adSpace;
  	/**
  	 * Container that Flurry renders the banner into; spaceDidReceiveAd and onPause refer to it.
  	 */
  	FrameLayout mBanner;
  	AdView adView;
  	String brandname="",flavor="";
	ImageView adBanner;
	/**
	 * Filled by AdShowEx.onPostExecute; the banner's click listener reads ad_url at click time, so
	 * a later refresh also changes where a click leads.
	 */
	String ad_url,adimg_url;
	/**
	 * Created on the main thread in onCreate; owns the repeating ad refresh and is cleared in
	 * onDestroy.
	 */
	Handler h;
	/**
	 * Taken from the "way" extra; only "brands" and "more" change the tab styling in onResume.
	 */
	String way="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userreviewnewdata);
		
        mBanner = (FrameLayout)findViewById(R.id.banner);
        
           h=new Handler();
     	   // First ad fetch runs at once; the runnable below repeats it at 15000 ms, 30000 ms and
     	   // so on.
     	   new AdShowEx().execute();
     	   // Reload the ad banner every 15 seconds
     	   h.postDelayed(new Runnable()
  	   	   {	        	   
  			public void run() 
  			{  
  				Log.d("adShow", "adShow Call");
  				new AdShowEx().execute();	
  	            // Reposting this same runnable keeps the loop going, also while the activity is
  	            // paused, until onDestroy removes it.
  	            h.postDelayed(this, 15000);
  			}	
  	   	    }, 15000);
     	   
     	   // Assigned after the task starts, yet onPostExecute is posted to the main thread and
     	   // cannot run before onCreate returns, so adBanner is set before it is used.
     	   adBanner=(ImageView)findViewById(R.id.adBanner);
     	
        mContext = this;
        // apiKey and adSpace must be set here because onResume, which runs after onCreate, passes
        // both to Flurry.
        apiKey=getResources().getString(R.string.flurryadid);
        adSpace=getResources().getString(R.string.flurryadspace);
         
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.setLogLevel(Log.VERBOSE);
     
		Intent ii=getIntent();
		// The review list plus brandname and flavor are passed straight to the list adapter below.
		ArrayList<JuiceReviewModel> reviewlist= ii.getParcelableArrayListExtra("reviews");
		brandname=ii.getStringExtra("brandname");
		flavor=ii.getStringExtra("flavor");
		way=ii.getStringExtra("way");
		
		feedlyt=(LinearLayout) findViewById(R.id.feedlyt);
     	databaselyt=(LinearLayout) findViewById(R.id.databaselyt);
     	postlyt=(LinearLayout) findViewById(R.id.postlyt);
     	localshopslyt=(LinearLayout) findViewById(R.id.localshoplyt);
     	morelyt=(LinearLayout) findViewById(R.id.menulyt);
     	
     	feedtxt=(TextView) findViewById(R.id.feedtext);
     	databasetxt=(TextView) findViewById(R.id.databasetext);
     	posttxt=(TextView) findViewById(R.id.posttext);
     	localshopstxt=(TextView) findViewById(R.id.localshoptxt);
     	moretxt=(TextView) findViewById(R.id.menutxt);
     	
     	// Teal "#007078" marks the active tab and DKGRAY the rest; the brands tab starts active on
     	// this screen.
     	databasetxt.setTextColor(Color.parseColor("#007078"));
     	
 		imgfeed=(ImageView)findViewById(R.id.feedimg);
 		imgbrands=(ImageView)findViewById(R.id.databaseimg);
 		imgpost=(ImageView)findViewById(R.id.postimg);
 		imglocalshop=(ImageView)findViewById(R.id.localshopimg);
 		imgmore=(ImageView)findViewById(R.id.menuimg);
 		
 		imgbrands.setImageResource(R.drawable.brandsnew_active);		
     	
     	prefs= getSharedPreferences("VapeBoss",Context.MODE_PRIVATE);
    	 useridds=prefs.getString("userid", "user id not exist");
    	 
		list=(ListView)findViewById(R.id.userreviewlist);
		
		
		UserReviewListAdapter adapter=new UserReviewListAdapter(UserReviewData.this,reviewlist,brandname,flavor);
	    list.setAdapter(adapter);
	    
	    // Each tab listener follows one pattern: color its own text teal and the others dark gray,
	    // switch its icon to the active drawable, then start the target activity without finishing
	    // this one, so this screen stays in the back stack.
	    feedlyt.setOnClickListener(new View.OnClickListener()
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
			
				Intent i=new Intent(UserReviewData.this,HomeScreen.class);
				startActivity(i);
			}
			
		});
		
		 databaselyt.setOnClickListener(new View.OnClickListener() {
				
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
				
		    		// The brands tab opens BrandSelectionMenu as a new activity rather than
		    		// returning to an earlier one.
		    		Intent intent=new Intent(UserReviewData.this,BrandSelectionMenu.class);
	     			startActivity(intent);
				}
			});
		 
		 postlyt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{

		     		posttxt.setTextColor(Color.parseColor("#007078"));
		     		databasetxt.setTextColor(Color.DKGRAY);
		     		feedtxt.setTextColor(Color.DKGRAY);
		     		localshopstxt.setTextColor(Color.DKGRAY);
		     		moretxt.setTextColor(Color.DKGRAY);
		     		
			     	imgfeed.setImageResource(R.drawable.feeds_inactive);
					imgbrands.setImageResource(R.drawable.brandsnew_inactive);
					imgpost.setImageResource(R.drawable.posts_active);
					imglocalshop.setImageResource(R.drawable.local_shop_inactive);
					imgmore.setImageResource(R.drawable.more_inactive);
			
					Intent mIntent=new Intent(UserReviewData.this,PostScreen.class);
					startActivity(mIntent);
					
				}
			});
		 
		 localshopslyt.setOnClickListener(new View.OnClickListener() {
				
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
				
					// The local shops tab leads to RewardsActivityTap.
					Intent intent=new Intent(UserReviewData.this,RewardsActivityTap.class);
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
	           
					// This ii is a new local inside the listener and shadows the launching Intent
					// of the same name.
					Intent ii=new Intent(UserReviewData.this,MenuOption.class);
	         		startActivity(ii);
					
				}
			});
	}
	@Override
	public void onBackPressed() {
		// After the default back handling and finish(), the tab bar is set back to the
		// brands-active look.
		super.onBackPressed();
		  finish();
     	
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
	 protected void onResume() 
     {
		super.onResume();
		// Any exception from the Flurry setup is logged by its message only; the way-based styling
		// below still runs.
		try
        {
               Log.d(kLogTag, "onStartSession: " + " "+apiKey);
               FlurryAgent.onStartSession(mContext, apiKey);
               
               FlurryAgent.setLogEnabled(true);
               FlurryAgent.setLogLevel(Log.DEBUG);
               // The listener is registered before fetchAd so the fetch's callbacks reach this
               // activity.
               FlurryAds.setAdListener(this);
              
               // Requests a bottom banner for adSpace; once it arrives, spaceDidReceiveAd shows it
               // in mBanner.
               FlurryAds.fetchAd(mContext, adSpace , mBanner, FlurryAdSize.BANNER_BOTTOM);
        }
        catch(Exception e)
        {
               Log.e(kLogTag, e.getMessage());
        }
		
        // "brands" restores the brands-active look and "more" the more-active look; any other
        // value keeps the current styling.
        if(way.equals("brands"))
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
	}
	
	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
			  Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");
		
	}
	
	
	@Override
	public void spaceDidReceiveAd(String adSpace) {
	    Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
        // Shows the fetched ad in the same container that was passed to fetchAd.
        FlurryAds.displayAd(mContext, adSpace, mBanner);
	}
	
	@Override
	public void onPause() {
        super.onPause();
        Log.d(kLogTag, "onEndSession ");
        // Reverses onResume: removes the banner, drops the listener, then ends the Flurry session.
        FlurryAds.removeAd(  mContext,adSpace,  mBanner);
        FlurryAds.setAdListener(null);
        FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onDestroy() {
		// Removes the pending refresh runnable so no new AdShowEx starts after the activity is
		// destroyed.
		h.removeCallbacksAndMessages(null);
		super.onDestroy();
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
	@Override
	public void onRenderFailed(String space) {
		Log.d(kLogTag, "onRenderFailed( " + space + " )");
		
	}
	
	@Override
	public void onVideoCompleted(String space) {
		 Log.d(kLogTag, "onVideoCompleted( " + space + " )");		
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
		 Log.d(kLogTag, "shouldDisplayAd( " + adSpace + ", " + adType + " )");
         return true;
	}
	   @Override
       public void onRendered(String space) {
       	 Log.d(kLogTag, "onRendered( " + space + " )");
       }
	   
	   /**
	    * An inner class, so it reaches the activity's fields. The HTTP fetch runs in the
	    * background and parsing plus view updates run in onPostExecute on the main thread. A new
	    * instance is made per refresh because an AsyncTask runs only once.
	    */
	   class AdShowEx extends  AsyncTask <Void, Void, Void>
       {
          InputStream is=null;
          /**
           * Stays "" if the request or read fails, and onPostExecute then parses that value.
           */
          String result="";
          public JSONArray jArray=null;
          
          @Override
          protected void onPreExecute() {
              super.onPreExecute();
          }
          @Override
          protected Void doInBackground(Void... params) 
          {
              HttpGet httppost; 
              try
              {
                  // HttpGet throws on a malformed URL; returning here leaves result unchanged.
                  httppost=new HttpGet(Contact.Ad_Url);
              }
              catch(Exception e)
              {
                  return null;
              }

              try
              {	
         		 HttpParams httpParams = new BasicHttpParams();
         	     	// Only the connection timeout is set, to 30 * 1000 = 30000 ms.
         	     	int socketTimeout = 30 * 1000;//30 seconds
         	      	HttpConnectionParams.setConnectionTimeout(httpParams, socketTimeout);
         		HttpClient httpclient = new DefaultHttpClient(httpParams);
                  HttpResponse response = httpclient.execute(httppost);
                  HttpEntity entity = response.getEntity();
                  is = entity.getContent();
                  BufferedReader reader = new BufferedReader(new InputStreamReader
                          (is,"iso-8859-1"),8);
                  StringBuilder sb = new StringBuilder();
                  String line = null;

                  while ((line = reader.readLine()) != null) {
                      // Each line gets "\n" appended; JSON parsing skips that whitespace.
                      sb.append(line + "\n");
                  }
                  is.close();
                  result=sb.toString();
                  Log.i("Response.......Mod colors..... ",result);
              }
              catch(Exception e)
              {

              }
              return null;
          }
          @Override
          protected void onPostExecute(Void unused) 
          {
              try
              {
            	  // Peeks at the first value so that only a top-level JSON object is used; an
            	  // array or other value is skipped.
            	  Object json = new JSONTokener(result).nextValue();        
                   if (json instanceof JSONObject) 
                   {
                       JSONObject msg = new JSONObject(result);
                      // Expects placements.placement_1 with redirect_url and image_url; a missing
                      // inner key throws JSONException, caught below, and the previously shown ad
                      // stays.
                      if(msg.has("placements"))
                      {
                    	   JSONObject placements=msg.getJSONObject("placements");
                    	   
                    	   JSONObject place1=placements.getJSONObject("placement_1");
	                       ad_url=place1.getString("redirect_url");
                    	   adimg_url= place1.getString("image_url");

                    	   // The image URL is run through UrlEncoder before loading; Picasso shows
                    	   // the noimage drawable if loading fails.
                    	   Picasso.with(UserReviewData.this).load(UrlEncoder.UrlEncode(adimg_url)).error(R.drawable.noimage).into(adBanner);
                    	   
                    	   
                    	   // A fresh click listener replaces the old one on each successful
                    	   // refresh.
                    	   adBanner.setOnClickListener(new View.OnClickListener() {
         					
         					@Override
         					public void onClick(View v) {
         						// Opens BuildGuide with the ad link under "linkurls", a source
         						// label, and way "more".
         						Intent i=new Intent(UserReviewData.this,BuildGuide.class);
         						i.putExtra("linkurls",ad_url);
         						i.putExtra("source","Advertising View");
         						i.putExtra("way","more");
         						startActivity(i);
         					}
         				});
                      }
                      // Logs adimg_url even when no placements were found; String.valueOf turns a
                      // still-null value into "null".
                      Log.i("message....array or object.....", String.valueOf(adimg_url));


                  }
              }
              catch(JSONException e)
              {
                  e.printStackTrace();
              }

          }
     }

}
