/*
 * Shows a list of staff-favourite juices, mods or atomizers fetched from a web service, with a
 * rotating image banner, a Flurry banner and a five-tab bottom bar. onCreate reads the "typees"
 * extra, wires the views and tab listeners, and starts an ad refresh that re-posts itself on a
 * Handler every 15 seconds. onResume opens a Flurry session, requests a Flurry banner and, when
 * the network is up, runs GetMyFavourites. That task downloads JSON in the background, then on the
 * UI thread parses it into StaffFavoriteBean items, sorts them by type, and either binds them to
 * the list or shows a "no result found" dialog. The parsed list is shared with onItemClick, which
 * uses the tapped item's ids to open the detail screen for the type, while AdShowEx loads the
 * banner image and sets the link it opens.
 */
package com.ixtefen.vapordreams.stafffavourites;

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
 * Acts as the click listener for the product list and as the FlurryAdListener, so list taps and
 * Flurry banner callbacks all arrive on this activity.
 */
public class StaffFavouritesItems extends Activity implements AdapterView.OnItemClickListener,FlurryAdListener{
	
	/**
	 * Assigned to this activity in onCreate and passed to the Flurry calls in onResume, onPause
	 * and spaceDidReceiveAd.
	 */
	private Context mContext;	
	 // -------------------------------
	  // Variables
	  // -------------------------------

	  // log tag for messages
	  private final String kLogTag = "FlurryAdServingAPI";

	  // Flurry API key
	  public static String apiKey;

	  // Flurry ad space name
	  private String adSpace;

	  // Child view on the main screen
	  FrameLayout mBanner;
	  SharedPreferences prefs;
	  /**
	   * Holds the stored "userid" preference, or the text "user id not exist" when none has been
	   * saved.
	   */
	  String useridds;
	  /**
	   * Taken from the "typees" extra and expected to be "juice", "mods" or "atomizers". It must
	   * not be null, because onCreate calls equals on it. It chooses the title, the request type,
	   * the sort order, the adapter's row style and the detail screen that opens.
	   */
	  String typewhich;
	  TextView textView1;
	  TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	  ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	  LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	  ListView list;
	  ImageView addatomdetails;
	  String atombrandids;
	  /**
	   * Null until the first GetMyFavourites run finishes. It is replaced as a whole on each
	   * reload, and onItemClick indexes into it by row position.
	   */
	  ArrayList<StaffFavoriteBean> arraylistmodstypes;
	  Dialog dialogBox;
	  LinearLayout sideIndex;
	  
	  
	  // ---------------------------------
	  // Activity Lifecycle Methods
	  // ---------------------------------
	  	Handler handler;
	  	ImageView adBanner;
		/**
		 * Written by AdShowEx.onPostExecute on each refresh. The banner's click listener reads
		 * ad_url only when tapped, so it uses the most recently loaded link.
		 */
		String adimg_url,ad_url;
		
		@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.featuredproductsactivity);	  

	    mBanner = (FrameLayout) findViewById(R.id.banner);    
	    
	    // Created on the main thread, so each posted Runnable runs on the UI thread, where
	    // AsyncTask.execute has to be called.
	    handler = new Handler();

	    // Load the ad banner now and refresh it every 15 seconds
	    new AdShowEx().execute();
		  // The Runnable posts itself again after each run, which makes a loop that fires every 15
		  // seconds until onDestroy clears the Handler. The first repeat comes 15 seconds after
		  // the immediate execute above.
		  handler.postDelayed( new Runnable() {
		      public void run() {
		        Log.d("adShow", "adShow Call");
		        new AdShowEx().execute();
		        handler.postDelayed( this, 15*1000 );
		      }
		    }, 15*1000 );
		  
		  // Although this is looked up after the first AdShowEx starts, that task's onPostExecute
		  // runs later on the UI thread, so adBanner is already assigned when it is used.
		  adBanner = (ImageView) findViewById(R.id.adBanner);
		 
	    mContext = this;
	    // apiKey is static, so every onCreate overwrites it with the same resource value.
	    apiKey = getResources().getString(R.string.flurryadid);
 		adSpace = getResources().getString(R.string.flurryadspace);
	    
	    // Setup Flurry
	    FlurryAgent.setLogEnabled(true);
	    FlurryAgent.setLogLevel(2);

	    typewhich=getIntent().getStringExtra("typees");
		 
		 prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		 // Any later check for a missing user id has to compare against this fallback text rather
		 // than null.
		 useridds=prefs.getString("userid", "user id not exist");
						 
		  textView1=(TextView)findViewById(R.id.textView1);
 	      // A type other than the three handled here leaves textView1 with the text from its
 	      // layout.
 	      if(typewhich.equals("juice"))
 	      {
	      	textView1.setText("Staff Favorite Juices");
	      }
	      else if(typewhich.equals("mods"))
	      {
	      	textView1.setText("Staff Favorite Mods");
	      }
	      else if(typewhich.equals("atomizers"))
	      {
	      	textView1.setText("Staff Favorite Atomizers");
	      }
	      
	      feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
	      databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
	      postlyt=(LinearLayout)findViewById(R.id.postlyt);
	      localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
	      morelyt=(LinearLayout)findViewById(R.id.menulyt);
	      
	      feedtxt=(TextView)findViewById(R.id.feedtext);
	      databasetxt=(TextView)findViewById(R.id.databasetext);
	      posttxt=(TextView)findViewById(R.id.posttext);
	      localshopstxt=(TextView)findViewById(R.id.localshoptxt);
	      moretxt=(TextView)findViewById(R.id.menutxt);
	      // The More tab starts highlighted because this screen is opened from that section.
	      // onResume and onBackPressed apply the same state.
	      moretxt.setTextColor(Color.parseColor("#007078"));
	      
	      
	      imgfeed=(ImageView)findViewById(R.id.feedimg);
	      imgbrands=(ImageView)findViewById(R.id.databaseimg);
	      imgpost=(ImageView)findViewById(R.id.postimg);
	      imglocalshop=(ImageView)findViewById(R.id.localshopimg);
	      imgmore=(ImageView)findViewById(R.id.menuimg);
	      
	      imgmore.setImageResource(R.drawable.more_active);
	      sideIndex=(LinearLayout)findViewById(R.id.sideIndex);
		 // sideIndex is hidden because the layout is shared and this list has no side index.
		 sideIndex.setVisibility(View.GONE);
		  
		  // Each of the five tab listeners gives the tapped tab the highlight colour and active
		  // icon, greys the other four, and then starts the matching screen. This activity is not
		  // finished, so going back to it runs onResume, which moves the highlight back to More.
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
					Intent i = new Intent(StaffFavouritesItems.this, HomeScreen.class);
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
				 	Intent intent=new Intent(StaffFavouritesItems.this,BrandSelectionMenu.class);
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
					Intent mIntent=new Intent(StaffFavouritesItems.this,PostScreen.class);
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
				 	// The local-shops tab opens the rewards screen.
				 	Intent intent=new Intent(StaffFavouritesItems.this,RewardsActivityTap.class);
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
				 	Intent intent=new Intent(StaffFavouritesItems.this,MenuOption.class);
					startActivity(intent);
					
					}
			});
		  
		  
	      list=(ListView)findViewById(R.id.listmyfavouriteitemss);
	      // Row taps go to onItemClick, which depends on arraylistmodstypes being the same list
	      // that the adapter displays.
	      list.setOnItemClickListener(this);
	}

	  // Called when this activity becomes visible.
	  @Override
	  protected void onResume() {
	    super.onResume();

	    // Start the Flurry session and fetch the banner ad.
	    try {
	      // Any exception during Flurry setup is logged and caught, so the list fetch below still
	      // runs.
	      Log.d( kLogTag, "onStartSession:  " + apiKey );
	      FlurryAgent.onStartSession( mContext, apiKey );
	      FlurryAgent.setLogEnabled( true );
	      FlurryAgent.setLogLevel( 3 );

	      FlurryAds.setAdListener( this );
	      // Flurry calls spaceDidReceiveAd through the listener set above when the ad arrives, and
	      // that method then shows it in mBanner.
	      FlurryAds.fetchAd( mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM );
	    }
	    catch( Exception e ) {
	      Log.e( kLogTag, e.getMessage() );
	    }
	    
	    // The list is requested again on every resume, including a return from a detail screen, so
	    // the data is reloaded each time. With no network, an alert is shown and the activity
	    // finishes.
	    if(ConnectionDetector.isNetworkAvailable(this))
		 {
		  new GetMyFavourites().execute();
		 }
		 else
		 {
		 ConnectionDetector.DisplayConnectionAlert(StaffFavouritesItems.this);
		 finish();
		 }
	    
	    // Moves the highlight back to More, because a tab tap may have highlighted another tab
	    // before this activity went to the background.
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

	  // When ad is received, load ad to view
	  @Override
	  public void spaceDidReceiveAd( String adSpace ) {
	    Log.d( kLogTag, "spaceDidReceiveAd( " + adSpace + " )" );
	    // Called only after a successful fetch, so the banner is added once Flurry has an ad for
	    // the space.
	    FlurryAds.displayAd( mContext, adSpace, mBanner );
	  }

	  @Override
	  public void onPause() {
	    super.onPause();

	    // Remove the ad and end the Flurry session.
	    Log.d( kLogTag, "onEndSession " );
	    // Pairs with onResume: the ad and listener are removed and the session is ended, so
	    // callbacks stop while the screen is not visible.
	    FlurryAds.removeAd( mContext, adSpace, mBanner );
	    FlurryAds.setAdListener( null );
	    FlurryAgent.onEndSession( this );
	  }

	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    // Clears the 15-second refresh Runnable. Otherwise the loop would keep starting AdShowEx
	    // after the activity is destroyed.
	    handler.removeCallbacksAndMessages( null );
	  }

	  @Override
	  public void onAdClicked(String adSpace) {
	    Log.d( kLogTag, "onAdClicked( " + adSpace + " )" );
	  }

	  @Override
	  public void onAdClosed(String adSpace) {
	    Log.d( kLogTag, "onAdClosed( " + adSpace + " )" );
	  }

	  @Override
	  public void onAdOpened(String adSpace) {
	    Log.d( kLogTag, "onAdOpened( " + adSpace + " )" );
	  }

	  @Override
	  public void onApplicationExit(String adSpace) {
	    Log.d( kLogTag, "onApplicationExit( " + adSpace + " )" );
	  }

	  @Override
	  public void onRenderFailed(String adSpace) {
	    Log.d( kLogTag, "onRenderFailed( " + adSpace + " )" );
	  }

	  @Override
	  public void onVideoCompleted(String adSpace) {
	    Log.d( kLogTag, "onVideoCompleted( " + adSpace + " )" );
	  }

	  @Override
	  public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
	    Log.d( kLogTag, "shouldDisplayAd( " + adSpace + ", " + adType + " )" );
	    // Accepts every ad type in every ad space.
	    return true;
	  }

	  @Override
	  public void spaceDidFailToReceiveAd(String adSpace) {
	    Log.d( kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )" );

	  }

	  @Override
	  public void onRendered(String adSpace) {
	    Log.d( kLogTag, "onRendered( " + adSpace + " )" );
	  }

	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	      	   
	       // position indexes the sorted list that was given to the adapter, so it matches the row
	       // that was tapped.
	       StaffFavoriteBean slct=arraylistmodstypes.get(position);
	 	   String brandidd=slct.getBrandid() ;
	 	   String typeidd= slct.getTypeid() ;
	 	   String brandname=slct.getBrandname();
	 	   // Juice opens TypeActivity and also passes the brand name as "typename". Atomizers use
	 	   // the "atombrandidd" and "atomtypeidd" keys instead of "brandidd" and "typeidd". Each
	 	   // branch sets "way" to "more".
	 	   if(typewhich.equals("juice")){
	 	   Intent intent=new Intent(StaffFavouritesItems.this,TypeActivity.class);
	 	   intent.putExtra("brandidd",brandidd);
	 	   intent.putExtra("typeidd", typeidd);
	 	   intent.putExtra("typename",brandname);
	 	   intent.putExtra("way", "more");
	       startActivity(intent);
	 	   }
	 	  if(typewhich.equals("mods")){
		 	   Intent intent=new Intent(StaffFavouritesItems.this,ModColorDescription.class);
		 	   intent.putExtra("brandidd",brandidd);
		 	   intent.putExtra("typeidd", typeidd);
		 	   intent.putExtra("way", "more");
		       startActivity(intent);
		 	   }
	 	  if(typewhich.equals("atomizers")){
		 	   Intent intent=new Intent(StaffFavouritesItems.this,AtomizerColorDescription.class);
		 	   intent.putExtra("atombrandidd",brandidd);
		 	   intent.putExtra("atomtypeidd",typeidd);
		 	   intent.putExtra("way", "more");
		       startActivity(intent);
		 	   }
	 	  
	  }
	  @Override
			public void onBackPressed() {
				super.onBackPressed();
 				finish();
				// The tab bar is returned to its More state after the activity finishes.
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
	   * Runs the request for staff favourites. doInBackground only fills result, and onPostExecute
	   * parses it and updates the UI on the main thread.
	   */
	  class GetMyFavourites extends AsyncTask<Void, Void, Void>
		 {
			 InputStream is=null; 
			 /**
			  * Stays "" when the request fails. new JSONArray("") then throws in onPostExecute,
			  * the catch absorbs it, and the list keeps its previous contents.
			  */
			 String result="";
			 String customid;
			 public JSONArray jArray = null;
			 ProgressDialog pDialog;

			 @Override
			 protected void onPreExecute() {
				super.onPreExecute();
				
				// The dialog cannot be dismissed by the user. It stays up until onPostExecute
				// dismisses it as its first step.
				pDialog = new ProgressDialog(StaffFavouritesItems.this);
				pDialog.setMessage("Loading...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
				// Read on the UI thread before the background work starts, then added to the
				// request as user_id.
				customid = getResources().getString(R.string.custom_id);
			 }

			 @Override
			 protected Void doInBackground(Void... params) {

			HttpPost httppost;
			HttpClient httpclient = null;
			try
			{
				 // The URL joins the base, the task name, the type and the custom id, and replaces
				 // spaces with %20. If building the request throws, null is returned and
				 // onPostExecute still runs with an empty result.
				 httppost = new HttpPost((Contact.CustomBaseUrl+"task=getCustStaffFavorites&type="+typewhich+"&user_id="+customid).replaceAll(" ", "%20"));
			}
			catch(Exception e){
				return null;
			}
			try
			{ 
					Log.v("response modtypes api", (Contact.CustomBaseUrl+"task=getCustStaffFavorites&type="+typewhich+"&user_id="+customid).replaceAll(" ", "%20"));
			    	HttpParams httpParams = new BasicHttpParams();
			    	// Set the timeout in milliseconds until a connection is established.
			    	int timeoutConnection = 30000;
			    	HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
			    	httpclient = new DefaultHttpClient(httpParams);
			    	HttpResponse response =  httpclient.execute(httppost);
			    	HttpEntity entity = response.getEntity();
  		            is = entity.getContent(); 
  		             
	            // The body is decoded as ISO-8859-1 and read line by line, with "\n" added back
	            // after each line.
	            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8); 
	            StringBuilder sb = new StringBuilder(); 
	            String line = null; 
	            
	            while ((line = reader.readLine()) != null) {
	                    sb.append(line + "\n");                  
	            }  
	            is.close(); 
	            result = sb.toString();
	           
	            result = sb.toString();
	            Log.i("Featured products...... " , result);
			   }catch(Exception e){
				
			 }finally{
				 // Runs whether or not the read succeeded. It closes the stream and shuts down the
				 // client's connection manager.
				 try{
					 if(is!=null) is.close();
				 }catch(Exception e){
				 }
				 if(httpclient!=null) httpclient.getConnectionManager().shutdown();
			 }
			 return null;

			 }
	@Override
	protected void onPostExecute(Void unused) {
		
	 try{
		 pDialog.dismiss();
		 ArrayList<StaffFavoriteBean> fresh=new ArrayList<StaffFavoriteBean>();
		// The body has to be a JSON array of objects. Any other shape throws, the catch below
		// absorbs it, and no list or dialog is shown.
		JSONArray array = new JSONArray(result);
		 for (int i = 0; i < array.length(); i++) {
			 JSONObject jsonObject = (JSONObject) array.get(i);
			  
			 // One bean holds juice, mod or atomizer data in the same fields: brandid comes from
			 // juice_id, mod_id or atom_id, typeid from flavour_id, mod_color_id or atom_color_id,
			 // and brandname and flavor_name follow the same pattern. When an object has keys for
			 // more than one type, later blocks overwrite earlier ones. For example, an object
			 // with juice_id "5" and mod_id "9" ends with brandid "9".
			 StaffFavoriteBean bean=new StaffFavoriteBean();
			 
			 
			 if(jsonObject.has("user_id"))
			 {
				 bean.setCustomid(jsonObject.getString("user_id"));
			 }
			 if(jsonObject.has("juice_id"))
			 {				
				 bean.setBrandid(jsonObject.getString("juice_id"));
			 }

			 if(jsonObject.has("flavour_id"))
			 {
				 bean.setTypeid(jsonObject.getString("flavour_id"));
			 }

			 if(jsonObject.has("juice name"))
			 {
				 bean.setBrandname(jsonObject.getString("juice name"));
			 }
			 if(jsonObject.has("image_url"))
			 {
				 bean.setImgurl(jsonObject.getString("image_url"));
			 }
			 if(jsonObject.has("flavour_name"))
			 {
				 bean.setFlavor_name(jsonObject.getString("flavour_name"));
			 }
			 if(jsonObject.has("Fifteenml_price"))
			 {
				 bean.setFifteenml_price(jsonObject.getString("Fifteenml_price"));
			 }
			 if(jsonObject.has("Thirtyml_price"))
			 {
				 bean.setThirtyml_price(jsonObject.getString("Thirtyml_price"));
			 }
			 if(jsonObject.has("staff_favorites"))
			 {
				 bean.setStaff_favorites(jsonObject.getString("staff_favorites"));
			 }
			 if(jsonObject.has("staff_favorites_contents"))
			 {
				 bean.setStaff_favorites_contents(jsonObject.getString("staff_favorites_contents"));
			 }
			 if(jsonObject.has("top_10_juice"))
			 {
				 bean.setTop_10_juice(jsonObject.getString("top_10_juice"));
			 }
			 if(jsonObject.has("market_url"))
			 {
				 bean.setMarket_url(jsonObject.getString("market_url"));
			 }
			 
			 
			 if(jsonObject.has("mod_id"))
			 {
				 bean.setBrandid(jsonObject.getString("mod_id"));
			 }
			 if(jsonObject.has("mod_color_id"))
			 {
				 bean.setTypeid(jsonObject.getString("mod_color_id"));
			 }
			 if(jsonObject.has("mod name"))
			 {
				 bean.setBrandname(jsonObject.getString("mod name"));
			 }
			 if(jsonObject.has("mod_color_name"))
			 {
				 bean.setFlavor_name(jsonObject.getString("mod_color_name"));
			 }
			 
			 if(jsonObject.has("specials"))
			 {
				 bean.setSpecials(jsonObject.getString("specials"));
			 }
			 if(jsonObject.has("specials_contents"))
			 {
				 bean.setSpecials_contents(jsonObject.getString("specials_contents"));
			 }
			 if(jsonObject.has("outofstack"))
			 {
				 bean.setOutofstack(jsonObject.getString("outofstack"));
			 }
			 // mod_color_name is stored both as the flavour name above and as the mod colour here.
			 if(jsonObject.has("mod_color_name"))
			 {
				 bean.setMod_color(jsonObject.getString("mod_color_name"));
				 Log.i("arraylist....mod", jsonObject.getString("mod_color_name"));
			 }
			 
			 if(jsonObject.has("atom_id"))
			 {
				 bean.setBrandid(jsonObject.getString("atom_id"));
			 }
			 if(jsonObject.has("atom_color_id"))
			 {				
				 bean.setTypeid(jsonObject.getString("atom_color_id"));
			 }

			 if(jsonObject.has("atom_name"))
			 {
				 bean.setBrandname(jsonObject.getString("atom_name"));
			 }
			 if(jsonObject.has("atom_color_name"))
			 {
				 bean.setFlavor_name(jsonObject.getString("atom_color_name"));
			 }
			 // atom_color_name is also stored as the atomizer color, which the atomizers sort
			 // reads.
			 if(jsonObject.has("atom_color_name"))
			 {
				 bean.setAtomizercolor(jsonObject.getString("atom_color_name"));
			 }
			 
			 
			 fresh.add(bean);  
		    }
		    // The new list replaces the old one only after every element parsed. A parse error
		    // part way through leaves the previous list in place.
		    arraylistmodstypes=fresh;
		    		// Juice and mods use the two comparators defined on StaffFavoriteBean, and
		    		// atomizers use CustomFeaturedComparators. Any other type is left in server
		    		// order.
		    		if(typewhich.equals("juice")){
					
					Collections.sort(arraylistmodstypes, StaffFavoriteBean.FruitNameComparator );
				
		    		}
		    		if(typewhich.equals("mods")){
					
					Collections.sort(arraylistmodstypes, StaffFavoriteBean.FruitNameComparators );
					
		    		}
		    		if(typewhich.equals("atomizers")){
					
					Collections.sort(arraylistmodstypes, new CustomFeaturedComparators());
					
			    	}		
		    		Log.i("arraylist....", arraylistmodstypes.size()+"");
		// A non-empty list is shown through the adapter. An empty one gets the no-result dialog.
		if(arraylistmodstypes!=null)
		   {  
			   if(arraylistmodstypes.size()==0)
				 {
					// A translucent dialog with no title bar shows "no result found", and its OK
					// text dismisses it. An empty reply therefore leaves whatever adapter the list
					// had before.
					dialogBox=new Dialog(StaffFavouritesItems.this, android.R.style.Theme_Translucent_NoTitleBar);
					
					 	dialogBox.setContentView(R.layout.add_detail_dialog);
					    
					    TextView ok=(TextView) dialogBox.findViewById(R.id.ok);
					    
					    TextView details=(TextView)dialogBox.findViewById(R.id.detailtext);
					    details.setText("no result found");
					    
					    ok.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								dialogBox.dismiss();
								
							}
						});
					    dialogBox.show();
					    
				 }
				 else
				 {  
					 // The adapter gets the type so each row can be drawn for juice, mods or
					 // atomizers.
					 StaffFavoritesItemsListAdapter adap=new StaffFavoritesItemsListAdapter(StaffFavouritesItems.this,arraylistmodstypes,typewhich);
				    	list.setAdapter(adap);
				 }
		   }
		 else
		   {
				Toast.makeText(StaffFavouritesItems.this, "No data found from web!!!", Toast.LENGTH_LONG).show();
		   }
		 
		 }catch(Exception e)
		 {
		           
		 }
		 }

		 }
	  
	  /**
	   * Fetches the current ad placement and shows it in adBanner. It is started once in onCreate
	   * and then every 15 seconds by the Handler loop.
	   */
	  class AdShowEx extends AsyncTask<Void,Void,Void>
		{
			 InputStream is=null; 
			 String result="";
			 public JSONArray jArray = null;
			 
			 @Override
			 protected void onPreExecute() {
				super.onPreExecute();
			 }

			 @Override
			 protected Void doInBackground(Void... params) {

			HttpGet httppost;
			try
			{
			 // Uses a GET to the fixed ad URL. If the request can't be built, null is returned and
			 // onPostExecute gets an empty result.
			 httppost= new HttpGet(Contact.Ad_Url);
			}
			catch(Exception e){
				return null;
			}
			try
			{ 
			    	HttpParams httpParams = new BasicHttpParams();
			    	// Set the timeout in milliseconds until a connection is established.
			    	int timeoutConnection = 30000;
			    	HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
			    
			    	HttpClient httpclient = new DefaultHttpClient(httpParams);
			    	HttpResponse response =  httpclient.execute(httppost);
			            HttpEntity entity = response.getEntity();
	    		            is = entity.getContent(); 
	    		        
			            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8); 
			            StringBuilder sb = new StringBuilder(); 
			            String line = null; 
			            
			            while ((line = reader.readLine()) != null) {
			                    sb.append(line + "\n");                  
			            }  
			            is.close(); 
			            // On any failure the exception is caught, result stays "", and
			            // onPostExecute's JSONException handler takes care of it.
			            result = sb.toString();
			           
			            result = sb.toString();
			            Log.i("Response.......Mod colors..... " , result);
			    
						   }catch(Exception e){
							
						 }


						 return null;

						 }
				@Override
				protected void onPostExecute(Void unused) {
					
					try
					{
					    
						// The tokener checks the type of the top-level value. Only an object is
						// handled, so an array or other value leaves the current banner unchanged.
						// An empty result makes nextValue throw, which is caught below.
						Object json = new JSONTokener(result).nextValue();
						
						if (json instanceof JSONObject){
							
 							 JSONObject message=new JSONObject(result);									
 							 // The expected shape is placements.placement_1 with redirect_url and
 							 // image_url. If any of these is missing, a JSONException is thrown
 							 // and the banner and link keep their earlier values.
 							 if(message.has("placements")){
							 JSONObject json2=	(JSONObject) message.getJSONObject("placements");
							 JSONObject json3=	(JSONObject) json2.getJSONObject("placement_1");	 
							 ad_url=json3.getString("redirect_url");
							 adimg_url=json3.getString("image_url");
							 
							     // The image URL goes through UrlEncoder before Picasso loads it,
							     // and R.drawable.noimage is shown if loading fails.
							     Picasso.with(StaffFavouritesItems.this).load(UrlEncoder.UrlEncode(adimg_url)).error(R.drawable.noimage).into(adBanner);
	  						 
							     // Each refresh sets a new listener that replaces the last one. It
							     // passes ad_url to BuildGuide as "linkurls", with "Advertising
							     // View" as the source.
							     adBanner.setOnClickListener(new View.OnClickListener()
							 	    {
										@Override
										public void onClick(View v) {
											
											Intent intent = new Intent(StaffFavouritesItems.this, BuildGuide.class);
											intent.putExtra("linkurls", ad_url);
											intent.putExtra("source", "Advertising View");
 									 	    intent.putExtra("way", "more");
											
											StaffFavouritesItems.this.startActivity(intent);
											
										}
									});						 
 							 }
 							// Logs the current image URL, which is null until a placement has
 							// loaded.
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
