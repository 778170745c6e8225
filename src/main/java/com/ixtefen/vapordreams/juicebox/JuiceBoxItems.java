/*
 * Shows the juice box for the user id stored in preferences as a list fetched from the app's
 * server, with a bottom tab bar, a Flurry banner and a self-refreshing image ad. onCreate wires
 * the views and listeners and starts the ad loop: a Handler reruns AdShowEx every 15 seconds until
 * onDestroy clears it. Each onResume starts a Flurry session, reloads the list through
 * GetMyJUiceBox when a network is available, and returns to view mode; onPause ends the session.
 * GetMyJUiceBox fetches in the background and, back on the UI thread, rebuilds arraylistmodstypes,
 * which both the adapter and the row click handler read by position.
 */
package com.ixtefen.vapordreams.juicebox;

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
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
 * Implements FlurryAdListener so the Flurry SDK can call back into this activity; the listener is
 * registered in onResume and cleared in onPause.
 */
public class JuiceBoxItems extends Activity implements FlurryAdListener{

	private Context mContext;
	/**
	 * Static, so shared by every instance; set from a string resource in onCreate and used to
	 * start the Flurry session in onResume.
	 */
	public static String apiKey;
	/**
	 * Flurry ad space name from resources, used to fetch, display and remove the banner in
	 * mBanner.
	 */
	private String adSpace;
	AdView adView;
	ListView list;
	/**
	 * useridds is the stored user id, or the literal "user id not exist" when preferences hold
	 * none; typewhich is read from the intent extra "typees" on each resume.
	 */
	String useridds,typewhich;
	/**
	 * Rows of the juice box. It is replaced with a fresh list on every reload and read by position
	 * in the row click handler, so it must be the same list the current adapter shows.
	 */
	ArrayList<JuiceBoxItemsBean>arraylistmodstypes;
	Dialog dialogBox;
	SharedPreferences prefs;
	LinearLayout databaselyt,feedlyt,postlyt,localshopslyt,morelyt;
	TextView textView1;
	TextView databasetxt,feedtxt,posttxt,localshopstxt,moretxt,edittext;
	ImageView imgfeed,imgpost,imgbrands,imglocalshop,imgmore,adBanner;
	String atombrandids;
	
	//banner ad
			FrameLayout mBanner;
			/**
			 * Hold the last placement read by AdShowEx; the banner click reads ad_url only when
			 * tapped, so it follows the latest refresh.
			 */
			String ad_url,adimg_url;
			/**
			 * Created on the UI thread in onCreate, so posted runnables run there; onDestroy
			 * removes everything posted to it.
			 */
			Handler h;
	
	 /**
	  * 0 while viewing, 1 while editing; toggled by the Edit/Done button and reset to 0 on every
	  * resume.
	  */
	 int editflag=0;
	 
	 private final String kLogTag = "FlurryAdServingAPI";
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myfavouriteitemsdetails_activity);
			
			
			//banner ad
					
					mBanner = (FrameLayout) findViewById(R.id.banner);
					
					h = new Handler();
		    		
		    	    // Fetches the first ad at once. adBanner is assigned further down, which works
		    	    // because onPostExecute only runs after onCreate has returned.
		    	    new AdShowEx().execute();
		    	    // refresh the banner ad every 15 seconds
		    	    h.postDelayed(new Runnable(){
		    	    public void run() {
		    	        
		    	    	Log.d("adShow", "adShow Call");
		    	    	new AdShowEx().execute();
		    	    	// Reposting the same Runnable keeps the loop going; it stops only when
		    	    	// onDestroy removes callbacks from h.
		    	    	h.postDelayed(this, 15000);
		    	    }
		    	    }, 15000);
		    
		    adBanner = (ImageView)findViewById(R.id.adBanner);
			
			mContext = this;
			
			apiKey = getResources().getString(R.string.flurryadid);  
			adSpace = getResources().getString(R.string.flurryadspace);   
		    FlurryAgent.setLogEnabled(true);
	        FlurryAgent.setLogLevel(Log.VERBOSE);
		    
		 // Reads the user id saved under "userid" in the "VapeBoss" preferences.
		 prefs=getSharedPreferences("VapeBoss", MODE_PRIVATE);
	       useridds=prefs.getString("userid", "user id not exist");
	
	      
	       
	       edittext=(TextView)findViewById(R.id.textedit);
	       textView1=(TextView)findViewById(R.id.textView1);
	       textView1.setText("My Juice Box");

	       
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
			 // The More tab is this screen's tab, so it starts highlighted.
			 moretxt.setTextColor(Color.parseColor("#007078"));


			 imgfeed=(ImageView)findViewById(R.id.feedimg);
			 imgbrands=(ImageView)findViewById(R.id.databaseimg);
			 imgpost=(ImageView)findViewById(R.id.postimg);
			 imglocalshop=(ImageView)findViewById(R.id.localshopimg);
			 imgmore=(ImageView)findViewById(R.id.menuimg);
			 imgmore.setImageResource(R.drawable.more_active);
			    
	       
	       // Toggles edit mode by building a new adapter over the same list, passing "yes" while
	       // editing and "no" otherwise, while the button text flips between Done and Edit. It
	       // reads list, which is assigned below but before any click can arrive.
	       edittext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(editflag==0)
				{
					editflag=1;
					edittext.setText("Done");
					JuiceBoxItemsListAdapter adapter = new JuiceBoxItemsListAdapter(JuiceBoxItems.this, arraylistmodstypes,useridds,"yes");
				    list.setAdapter(adapter);
				}
				else if(editflag==1)
				{
					editflag=0;
					edittext.setText("Edit");
					JuiceBoxItemsListAdapter adapter = new JuiceBoxItemsListAdapter(JuiceBoxItems.this, arraylistmodstypes,useridds,"no");
				    list.setAdapter(adapter);
				}
				
			}
		});
	    	       
	        list=(ListView)findViewById(R.id.listmyfavouriteitemss);
		
			// Opens TypeActivity for the tapped row, passing its brand id, type id and brand name,
			// with "way" set to "more".
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
						JuiceBoxItemsBean jtm = arraylistmodstypes
							.get(position);
					String brandidd = jtm.getBrandid();
					String typeidd = jtm.getTypeid();
					String brandname = jtm.getBrandname();
		
					Intent ii =new Intent(JuiceBoxItems.this, TypeActivity.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("typename", brandname);
					ii.putExtra("way", "more");
					startActivity(ii);
					
				}

			});	
			
			
			// Each tab handler highlights its own tab, greys the other four and starts that tab's
			// activity without finishing this one.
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
					Intent i  = new Intent(JuiceBoxItems.this, HomeScreen.class);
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
					Intent intent = new Intent(JuiceBoxItems.this, BrandSelectionMenu.class);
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
					Intent mIntent = new Intent(JuiceBoxItems.this, PostScreen.class);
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
					Intent intent = new Intent(JuiceBoxItems.this, RewardsActivityTap.class);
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
					Intent ii =new Intent(JuiceBoxItems.this, MenuOption.class);
					startActivity(ii);
				}
			});
			
			
			
	
		}

		@Override
		public void onBackPressed()
		{
			// Restores the More tab highlight after the default back handling.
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
	    
	    // Initialize Flurry ad
	    try {
	    	   Log.d(kLogTag,"onStartSession:  " + apiKey);
	  	      // Paired with onEndSession in onPause.
	  	      FlurryAgent.onStartSession(mContext, apiKey);
	  	      FlurryAgent.setLogEnabled(true);
			    FlurryAgent.setLogLevel(Log.DEBUG);
	          FlurryAds.setAdListener(this);
	           FlurryAds.fetchAd(mContext, adSpace, mBanner,FlurryAdSize.BANNER_BOTTOM);
	      
	    } catch (Exception e) {
	      Log.e(kLogTag,e.getMessage());
	    }
	    
	    typewhich =getIntent().getStringExtra("typees");
	    // Without a network the list is not reloaded and whatever rows are shown stay; a
	    // connection alert is shown instead.
	    if(ConnectionDetector.isNetworkAvailable(this))
	       {
		       new GetMyJUiceBox().execute();
	  
	       }else
	       {
	    	   ConnectionDetector.DisplayConnectionAlert(this);
	       }
	    // Coming back to this screen always starts in view mode.
	    edittext.setText("Edit");
	    editflag=0;
	    // Re-highlights the More tab, since tab taps changed the highlight before leaving this
	    // screen.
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
	    Log.d(kLogTag,"spaceDidReceiveAd( " + adSpace + " )");
	    FlurryAds.displayAd(mContext, adSpace, mBanner);
	  }
	 
	  @Override
	  public void onPause() {
	    super.onPause();
	    Log.d(kLogTag,"onEndSession ");
	    // Undoes what onResume set up: removes the banner, unregisters this listener and ends the
	    // session.
	    FlurryAds.removeAd(mContext, adSpace, mBanner);
	    FlurryAds.setAdListener(null);
	    FlurryAgent.onEndSession(this);
	  }

	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    // Stops the 15-second ad refresh loop; without it the Runnable would keep posting and keep
	    // a reference to this activity.
	    h.removeCallbacksAndMessages(null);
	  }
	  
	  @Override
	  public void onAdClicked(String adspace) {
	    Log.d(kLogTag,"onAdClicked( " + adspace + " )");
	  }

	  @Override
	  public void onAdClosed(String adspace) {
	    Log.d(kLogTag,"onAdClosed( " + adspace + " )");
	  }

	  @Override
	  public void onAdOpened(String adspace) {
	    Log.d(kLogTag,"onAdOpened( " + adspace + " )");
	  }

	  @Override
	  public void onApplicationExit(String adspace) {
	    Log.d(kLogTag,"onApplicationExit( " + adspace + " )");
	  }

	  @Override
	  public void onRenderFailed(String adspace) {
	    Log.d(kLogTag,"onRenderFailed( " + adspace + " )");
	  }

	  @Override
	  public void onVideoCompleted(String adspace) {
	    Log.d(kLogTag,"onVideoCompleted( " + adspace + " )");
	  }

	  @Override
	  public boolean shouldDisplayAd(String adspace, FlurryAdType adtype) {
	    Log.d(kLogTag,"shouldDisplayAd( " + adspace + ", "+adtype+" )");
	    return true;
	  }

	  @Override
	  public void spaceDidFailToReceiveAd(String adspace) {
	    Log.d(kLogTag,"spaceDidFailToReceiveAd(" + adspace + " )");
	  }
	  
	  @Override
	  public void onRendered(String adspace) {
	    Log.d(kLogTag,"onRendered( " + adspace + " )");
	  }
	  
	
	/**
	 * Loads the juice box for useridds. A blocking dialog covers the fetch, and all parsing and
	 * list updates happen in onPostExecute on the UI thread.
	 */
	class GetMyJUiceBox extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;

		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(JuiceBoxItems.this);
			pDialog.setMessage("Loading...");
			// Neither back nor outside taps close the dialog; only onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			
			
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			
			HttpPost httppost;
			try
	         {
			
				// With useridds "42" the request goes to Contact.BaseUrl followed by
				// "task=getjuicebox&user_id=42". Only spaces are escaped, so the default "user id
				// not exist" becomes "user%20id%20not%20exist".
				httppost=new HttpPost(new StringBuilder()
                .append(Contact.BaseUrl).append("task=getjuicebox").append("&user_id=").append(useridds).toString().replaceAll(" ", "%20"));
			}catch(Exception ex)
			{
				
				// Returning early leaves result at its initial value for onPostExecute.
				return null;
			}
			try {
				Log.v("response modtypes api", new StringBuilder()
                .append(Contact.BaseUrl).append("task=getjuicebox").append("&user_id=").append(useridds).toString().replaceAll(" ", "%20"));
				HttpParams httpParams = new BasicHttpParams();
				// 30 × 1000 = 30000 ms, applied to connecting only.
				int some_reasonable_timeout = (int) (30 * DateUtils.SECOND_IN_MILLIS);
				HttpConnectionParams.setConnectionTimeout(httpParams,
						some_reasonable_timeout);
				HttpClient httpclient = new DefaultHttpClient(httpParams);

				HttpResponse response = httpclient.execute(httppost);

				HttpEntity entity = response.getEntity();

				is = entity.getContent();

				// Decodes the body as ISO-8859-1 and rejoins it line by line with newlines, which
				// JSON parsing ignores between tokens.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);

				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();

				result = sb.toString();

				Log.i("Response.......Mod colors..... ", result);

			} catch (Exception e)
            {
				return null;
			} finally {
				// Closes the stream on the error path too; any error from closing it again is
				// ignored.
				try { if (is != null) is.close(); } catch (Exception ignored) { }
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {
			
			// An exception anywhere below is swallowed, leaving whatever the earlier steps had
			// already done.
			try
			{
			// Dismissed first so the dialog closes even when parsing fails.
			pDialog.dismiss();
			
			
			try
			{
			// Clearing the old list also empties the list the current adapter still holds, so that
			// adapter is taken off the list below: a failed or empty reload leaves no rows.
			if(arraylistmodstypes != null)
			arraylistmodstypes.clear();
			}catch(Exception ex)
			{
				
			}
			// A new list, so the one the old adapter held is not reused.
			arraylistmodstypes=new ArrayList<JuiceBoxItemsBean>();
			list.setAdapter(null);
		     
		     
			// Two response shapes: an object with "message", which ends the load, or one with a
			// "juicebox" array.
			JSONObject joo = new JSONObject(result);
			if(joo.has("message"))
			{
			// Only this message, compared case-insensitively, shows the dialog; any other message
			// returns with an empty list and no dialog.
			if(joo.getString("message").equalsIgnoreCase("No juicebox found"))
			{
				dialogBox = new Dialog(JuiceBoxItems.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.add_detail_dialog);

				TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
				TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
				
				detailtext.setText("no result found");
				

				ok.setOnClickListener(new View.OnClickListener() {

					
					@Override
					public void onClick(View v) {
						// OK closes this screen as well as the dialog.
						finish();
						dialogBox.dismiss();
					}
				});
				
				dialogBox.show();
				
			}
			return;
			}
			
			JSONArray jo1=joo.getJSONArray("juicebox");
			
			// Each element becomes one bean; fields absent from an element are left unset.
			for(int i=0;i<jo1.length();i++)
			{
			JSONObject jo2=(JSONObject)jo1.get(i);


			JuiceBoxItemsBean jb=new JuiceBoxItemsBean();
			
			if(jo2.has("user_id"))
				jb.setUserid(jo2.getString("user_id"));
			if(jo2.has("brand_id"))
			jb.setBrandid(jo2.getString("brand_id"));
			if(jo2.has("type_id"))
			jb.setTypeid(jo2.getString("type_id"));
			if(jo2.has("brand_name"))
			jb.setBrandname(jo2.getString("brand_name"));
			
			if(jo2.has("juicebox_qnty"))
			jb.setJuicebox_qnty(jo2.getString("juicebox_qnty"));
			if(jo2.has("flavor_name"))
			jb.setFlavor_name(jo2.getString("flavor_name"));
			if(jo2.has("image_url"))
			jb.setImage_url(jo2.getString("image_url"));
			if(jo2.has("date"))
			jb.setDate(jo2.getString("date"));
			
			
			arraylistmodstypes.add(jb);
			}
			
			// Rebuilt in view mode ("no") after every load.
			JuiceBoxItemsListAdapter adapter = new JuiceBoxItemsListAdapter(JuiceBoxItems.this, arraylistmodstypes,useridds,"no");

		    list.setAdapter(adapter);
		
			}
			catch(Exception ex)
			{
			}
			
		}

	}
	
	/**
	 * Fetches the current ad placement from Contact.Ad_Url and shows its image in adBanner; run
	 * once in onCreate and then every 15 seconds.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void> {

		InputStream is = null;

		String result = "";
		public JSONArray jArray = null;

		protected void onPreExecute() {

			super.onPreExecute();
		}

		protected Void doInBackground(Void... params) {
			
				try {
					// Plain GET with the same 30000 ms connection timeout as the juice box
					// request.
					HttpGet httppost = new HttpGet(Contact.Ad_Url);

					// Creating HTTP client
					HttpParams httpParams = new BasicHttpParams();
					int some_reasonable_timeout = (int) (30 * DateUtils.SECOND_IN_MILLIS);
					HttpConnectionParams.setConnectionTimeout(httpParams,
							some_reasonable_timeout);
					HttpClient httpclient = new DefaultHttpClient(httpParams);
					// Making HTTP Request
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
					try { if (is != null) is.close(); } catch (Exception ignored) { }
				}
			
			return null;

		}

		protected void onPostExecute(Void result1) {

			try {

				

				// Peeks at the first JSON value so that an array or other non-object response is
				// skipped without an error.
				Object json = new JSONTokener(result).nextValue();
				if (json instanceof JSONObject) 
				{
				JSONObject msg = new JSONObject(result);
				
				if (msg.has("placements"))
				{
				
				
					JSONObject json1  = msg.getJSONObject("placements");
					
					// Only placement_1 is used; a missing key throws JSONException, which is
					// printed and leaves the banner as it was.
					JSONObject place_1 = json1.getJSONObject("placement_1");
				
					 ad_url = place_1.getString("redirect_url");
					 adimg_url = place_1.getString("image_url");
					 
					 // Picasso loads the encoded image URL asynchronously and shows the noimage
					 // drawable if loading fails.
					 Picasso.with(JuiceBoxItems.this)
								.load( UrlEncoder.UrlEncode(adimg_url))
								.error(R.drawable.noimage)
								.into(adBanner);
					 // The listener is reattached on each refresh; it opens BuildGuide with ad_url
					 // as "linkurls".
					 adBanner.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							
							Intent intent = new Intent(JuiceBoxItems.this, BuildGuide.class);
							intent.putExtra("linkurls", ad_url);
							intent.putExtra("source", "Advertising View");
							intent.putExtra("way", "more");
							startActivity(intent);
						}
					});
				}
				
				// Logs the last image URL, which may come from an earlier refresh, or "null" if
				// none has loaded yet.
				Log.i("message....array or object.....", String.valueOf(adimg_url));
				}
			
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
}
