/*
 * Shows the user's saved notes of one type as a list, reloaded from the server each time the
 * screen resumes, with a bottom tab bar that opens the app's other screens and two ad slots.
 * onResume starts the ad session and runs GetMyFavourites. Its background step builds a query from
 * the type extra, the stored user id and a resource id, then reads the reply into its result
 * field; its onPostExecute parses that reply into arraylistmodstypes and sets the list adapter.
 * The edit toggle and row clicks read that same list field, so they act on the latest load.
 * AdShowEx fetches an image banner at start and then repeats through the Handler h until onDestroy
 * clears it; onPause ends the ad session that onResume opened.
 */
package com.ixtefen.vapordreams.viewnotes;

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
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.notepad.NotePad;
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
 * Implements FlurryAdListener so the ad library can call back into this activity; onResume
 * registers it as the listener and onPause clears it again.
 */
public class NotesItems extends Activity implements FlurryAdListener{
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt,edittext;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore,addatomdetails;
	ListView list; 
	/**
	 * typewhich and useridds feed the notes query; typewhich is also passed to the adapter and to
	 * NotePad. ad_url and adimg_url are overwritten by each successful AdShowEx reply.
	 */
	String typewhich,atombrandids,useridds,adimg_url,ad_url;
	ImageView adBanner;
	/**
	 * Null until the first GetMyFavourites finishes; each later load replaces it with a new list
	 * rather than clearing the old one.
	 */
	ArrayList<NotesItemsBean>arraylistmodstypes;
	SharedPreferences prefs;
	Dialog dialogBox;
	/**
	 * 0 means normal mode with the label "Edit", 1 means edit mode with the label "Done"; onResume
	 * sets it back to 0.
	 */
	int editflag=0;
	
	/**
	 * Created in onCreate on the main thread, so the runnables it runs also start there, which
	 * AsyncTask.execute needs; it carries only the repeating banner reload.
	 */
	Handler h;
	
	
	private String adSpace ; 
	private Context mContext;
	FrameLayout mBanner;
	private final String kLogTag = "FlurryAdServingAPI";
	/**
	 * Static, so every instance of this activity writes and reads the same key; onResume passes it
	 * to the session start.
	 */
	public static String apiKey;
	AdView adView;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfavouriteitemsdetails_activity);//setting layout file
		
		
		mBanner = (FrameLayout)findViewById(R.id.banner);
		
		mContext = this;			
		// Both ids come from string resources, so the ad key and ad space are changed there, not
		// in code.
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);		
		
		FlurryAgent.setLogEnabled(true);       
		FlurryAgent.setLogLevel(Log.VERBOSE); 
		
		h = new Handler();

		// First banner fetch runs at once; the runnable below handles the repeats.
		AdShowEx adshow = new AdShowEx();
		adshow.execute();

		// The runnable posts itself again with this, so fetches happen at 0, 15000, 30000 ms and
		// so on until onDestroy removes every pending callback from h.
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("adShow", "adShow Call");

				AdShowEx adshow = new AdShowEx();
				adshow.execute();

				// reload the ad banner every 15 seconds
				h.postDelayed(this, 15000);
			}
		}, 15000);

		adBanner=(ImageView)findViewById(R.id.adBanner);
		// bottom tab layouts
		feedlyt = (LinearLayout)findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout)findViewById(R.id.databaselyt);
		postlyt = (LinearLayout)findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout)findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout)findViewById(R.id.menulyt);
		
		// tab labels
		feedtxt = (TextView)findViewById(R.id.feedtext);
		databasetxt = (TextView)findViewById(R.id.databasetext);
		posttxt = (TextView)findViewById(R.id.posttext);
		localshopstxt = (TextView)findViewById(R.id.localshoptxt);
		moretxt = (TextView)findViewById(R.id.menutxt);
		edittext = (TextView)findViewById(R.id.textedit);
		// Marks More as the current tab from the start; onResume and onBackPressed apply the same
		// styling again.
		moretxt.setTextColor(Color.parseColor("#007078"));
		
		// tab icons
		imgfeed = (ImageView)findViewById(R.id.feedimg);
		imgbrands = (ImageView)findViewById(R.id.databaseimg);
		imgpost = (ImageView)findViewById(R.id.postimg);
		imglocalshop = (ImageView)findViewById(R.id.localshopimg);
		imgmore = (ImageView)findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		
		// May be null when the extra is absent; Java string concatenation then puts the text
		// "null" into the query.
		typewhich=getIntent().getStringExtra("typees");
		prefs=getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// When no id is stored, the placeholder text itself is sent as the user id.
		useridds=prefs.getString("userid","user id not exist");
		
		
		edittext.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Each press swaps in a new adapter over the same list, passing "yes" in edit mode
				// and "no" otherwise. Example: flag 0, press sets flag 1, label "Done", adapter
				// "yes"; the next press restores 0, "Edit", "no".
				if(editflag==0){
					editflag=1;
					edittext.setText("Done");
					NotesItemsListAdapter adapter=new NotesItemsListAdapter(NotesItems.this,arraylistmodstypes,typewhich,"yes");
					 list.setAdapter(adapter);
				}else if(editflag==1){
					editflag=0;
					edittext.setText("Edit");
					NotesItemsListAdapter adapter=new NotesItemsListAdapter(NotesItems.this,arraylistmodstypes,typewhich,"no");
					 list.setAdapter(adapter);
				}
				
			}
		});
		 
		 
		 list=(ListView)findViewById(R.id.listmyfavouriteitemss);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			// pos indexes arraylistmodstypes directly; this works because the adapter is built
			// over that same list in the same order.
			NotesItemsBean jtm=arraylistmodstypes.get(pos);
			String brandid = jtm.getBrandid();
			String typeid = jtm.getTypeid(); 
			String brandnames = jtm.getBrandname();
				   			
			// Hands every field of the tapped note to NotePad; when the user comes back, onResume
			// reloads the list, so changes made there show up.
			Intent in = new Intent(NotesItems.this,NotePad.class);
			in.putExtra("notesstatus", jtm.getNote());
			in.putExtra("user_id", jtm.getUserid());
			in.putExtra("brand_id", jtm.getBrandid());
			in.putExtra("type_id", jtm.getTypeid());
			in.putExtra("flavor", jtm.getTypename());
			in.putExtra("brandname", jtm.getBrandname());
			in.putExtra("whichtype", typewhich);
			
			startActivity(in);
			
			
			}
			});
		
		// Each tab handler highlights its own tab, dims the other four, then starts the target
		// screen without finishing this one; onResume resets the styling to More on return.
		feedlyt.setOnClickListener(new View.OnClickListener(){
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
				Intent i = new Intent(NotesItems.this,HomeScreen.class);
				startActivity(i);
							
			}
		});
		
		databaselyt.setOnClickListener(new View.OnClickListener(){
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
				Intent intent=new Intent(NotesItems.this,BrandSelectionMenu.class);
				startActivity(intent);
				
				
			}
		});
		
		postlyt.setOnClickListener(new View.OnClickListener(){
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
				Intent mIntent=new Intent(NotesItems.this,PostScreen.class);
				startActivity(mIntent);
				
			}
		});
		
		localshopslyt.setOnClickListener(new View.OnClickListener(){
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
				// The local-shops tab opens RewardsActivityTap.
				Intent intent=new Intent(NotesItems.this,RewardsActivityTap.class);
				startActivity(intent);
				
			}
		});

		morelyt.setOnClickListener(new View.OnClickListener(){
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
				// More also opens a screen, MenuOption, even though More is already the
				// highlighted tab here.
				Intent ii = new Intent(NotesItems.this,MenuOption.class);
				startActivity(ii);
			}
		});
				
	}
	
	@Override
	public void onBackPressed(){
		// The restyling below runs after the activity is told to finish and leaves More
		// highlighted, the same state onResume sets.
		super.onBackPressed();
		finish();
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
	protected void onResume()
	{		
		// Order here: start the ad session and request a banner, then load notes or leave, then
		// reset edit mode and tab styling.
		super.onResume();
		
		// Ad setup errors are only logged, so the notes load below still runs if the ad library
		// throws.
		try {
			
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);       
			FlurryAgent.setLogLevel(Log.DEBUG); 
			
			
			FlurryAds.setAdListener( this );
			FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);				
										
			
	    } catch (Exception e) {
	       Log.e(kLogTag, e.getMessage());
	    }           
		
		// A new task on every resume, since an AsyncTask instance can run only once. Without a
		// network the alert is shown and the screen finishes.
		if (ConnectionDetector.isNetworkAvailable(NotesItems.this)) {
			GetMyFavourites gmf= new GetMyFavourites();
			gmf.execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(NotesItems.this);
			finish();

		}
		
		// Reset because the adapter from the new load is built in non-edit mode with "no".
		edittext.setText("Edit");
		editflag=0;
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
	 * Holds its reply in the result field rather than returning it, so doInBackground and
	 * onPostExecute share state through this instance.
	 */
	class GetMyFavourites extends AsyncTask<Void, Void, Void>{
		ProgressDialog pDialog;
		InputStream is = null;
		/**
		 * Stays empty when the request fails; new JSONArray("") then throws in onPostExecute, and
		 * the user sees the "Could not load notes" toast.
		 */
		String result = "";
		String customid;
		public JSONArray jArray = null;
		ProgressBar  progressbar,bar;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NotesItems.this);
			pDialog.setMessage("Loading...");
			// Not cancellable by back or by an outside touch, so the screen stays blocked until
			// onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// Read on the UI thread before the background step, which only uses the stored value.
			customid = getResources().getString(R.string.custom_id);
			
		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost = null;
			// This block only builds the POST request; if building it throws, the task ends with
			// result still empty.
			try {
				String urls = "";
				urls = Contact.CustomBaseUrl + "task=viewnote"
						+ "&type=" + typewhich 
						+ "&user_id=" + useridds 
					 + "&custom_id=" +customid;

				// Only spaces are escaped, e.g. "a b" becomes "a%20b"; every other character is
				// sent as given.
				urls = urls.replaceAll(" ", "%20");

				httppost = new HttpPost(urls);
			} catch (Exception e) {
				return null;
			}
			HttpClient httpclient = null;
			 
			try {
				// The same URL is rebuilt here and used only for the log line; the request sent is
				// the httppost made above.
				String urls = "";
				urls = Contact.CustomBaseUrl + "task=viewnote"
						+ "&type=" + typewhich
						+ "&user_id=" + useridds 
						+ "&custom_id=" +customid;
				

				urls = urls.replaceAll(" ", "%20");
				Log.v("response modtypes api", urls);
				HttpParams httpParams = new BasicHttpParams();
				// The connect and read timeouts are both set to 30000 ms = 30 s.
				int some_reasonable_timeout = (30000);
				HttpConnectionParams.setConnectionTimeout(httpParams,
						some_reasonable_timeout);
				HttpConnectionParams.setSoTimeout(httpParams,
						some_reasonable_timeout);
				httpclient = new DefaultHttpClient(httpParams);

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// Decodes the body as ISO-8859-1 and appends "\n" after every line, so result ends
				// with a newline, which the JSON parser skips as whitespace.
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
				Log.e("response modtypes api", "request failed", e);
			} finally {
				try {
					if (is != null) is.close();
				} catch (Exception e) {
				}
				if (httpclient != null) httpclient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {
			try {
				// Dismissed before parsing so the loader always closes. If parsing throws, no
				// "no result found" dialog appears.
				pDialog.dismiss();

				// A new list on every load. The edit toggle and row clicks read this field, so
				// they always use the latest load; the old rows go with the old list.
				arraylistmodstypes = new ArrayList<NotesItemsBean>();
				// Cleared before parsing, so if the reply is bad or empty the old rows are no
				// longer shown.
				list.setAdapter(null);
				
				// The reply must be a top-level JSON array; an object or empty text throws and
				// ends in the toast.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					// The cast fails for any element that is not an object; the general catch
					// below handles that too.
					JSONObject jo2 = (JSONObject) jo1.get(i);
					NotesItemsBean jb = new NotesItemsBean();
				// A missing key leaves that bean field unset; getString turns numbers into text,
				// e.g. 42 becomes "42".
				if (jo2.has("id")) {
					jb.setNoteid(jo2.getString("id"));
				}
				if (jo2.has("user_id")) {
					jb.setUserid(jo2.getString("user_id"));
				}

				if (jo2.has("brand_id")) {
					jb.setBrandid(jo2.getString("brand_id"));
				}

				if (jo2.has("type_id")) {
					jb.setTypeid(jo2.getString("type_id"));
				}

				if (jo2.has("brand_name")) {
					jb.setBrandname(jo2.getString("brand_name"));
				}
				if (jo2.has("type_name")) {
					jb.setTypename(jo2.getString("type_name"));
				}
				if (jo2.has("note")) {
					jb.setNote(jo2.getString("note"));
				}
				if (jo2.has("date")) {
					jb.setDate(jo2.getString("date"));
				}
				if (jo2.has("type_image")) {
					jb.setType_image(jo2.getString("type_image"));
				}
				
				arraylistmodstypes.add(jb);

				}
				
				
				// An empty array only shows the dialog.
				if (arraylistmodstypes.size() == 0) {
					// Shown only for an empty array; the list keeps the null adapter set above and
					// stays blank.
					dialogBox = new Dialog(NotesItems.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox
					.findViewById(R.id.detailtext);
					
					detailtext.setText("no result found");
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					dialogBox.show();
				} else {

					// Normal mode adapter, matching editflag 0 set in onResume.
					NotesItemsListAdapter adapter=new NotesItemsListAdapter(NotesItems.this,arraylistmodstypes,typewhich,"no");
					 list.setAdapter(adapter);

				}

			} catch (Exception e) {
				Log.e("response modtypes api", "could not load notes", e);
				Toast.makeText(NotesItems.this, "Could not load notes", Toast.LENGTH_SHORT).show();
			}
		} 
	}
	
	
	/**
	 * Called after the fetchAd request in onResume succeeds; shows the ad in the mBanner frame.
	 */
	@Override
	public void spaceDidReceiveAd(String adSpace)
	{
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
		FlurryAds.displayAd(mContext, adSpace, mBanner);		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every pending runnable, ending the 15 s chain; an AdShowEx already running still
		// completes.
		h.removeCallbacksAndMessages(null);
	}

	@Override
	public void onPause(){
		super.onPause();
		Log.d(kLogTag, "onEndSession ");
		// Removes the ad and the listener before ending the session, so no callbacks arrive while
		// paused; onResume fetches again.
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);         
		FlurryAgent.onEndSession(this);
		
	}

	@Override
	public void onAdClicked(String adSpaceName) {
		 	Log.d(kLogTag, "onAdClicked( " + adSpaceName + " )");
	        
		
	}

	@Override
	public void onAdClosed(String adSpaceName) {
		Log.d(kLogTag, "onAdClosed( " + adSpaceName + " )");
	       
		
	}

	@Override
	public void onAdOpened(String adSpaceName) {
			Log.d(kLogTag, "onAdOpened( " + adSpaceName + " )");
		
	}

	@Override
	public void onApplicationExit(String adSpaceName) {
			Log.d(kLogTag, "onApplicationExit( " + adSpaceName + " )");
		
	}

	@Override
	public void onRenderFailed(String adSpaceName) {
			Log.d(kLogTag, "onRenderFailed( " + adSpaceName + " )");
		
	}

	@Override
	public void onVideoCompleted(String adSpaceName) {
			Log.d(kLogTag, "onVideoCompleted( " + adSpaceName + " )");
		
	}

	@Override
	public boolean shouldDisplayAd(String adSpaceName, FlurryAdType adType) {
			Log.d(kLogTag, "shouldDisplayAd( " + adSpaceName + ", " + adType + " )");	 
	        return true;
		
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpaceName) {
			Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpaceName + " )");
	      
		
	}

	@Override
	public void onRendered(String adSpaceName) {
			Log.d(kLogTag, "onRendered( " + adSpaceName + " )");		
		
	}
	
	/**
	 * Fetches the banner JSON from Contact.Ad_Url and, on a well-formed reply, loads the image and
	 * points the banner's click at the redirect link.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void>{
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
				httppost = new HttpGet(Contact.Ad_Url);
			} catch (Exception e) {
				return null;
			}

			try {
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout is set here; no read timeout is configured.
				int some_reasonable_timeout = (30000);
				HttpConnectionParams.setConnectionTimeout(httpParams,
						some_reasonable_timeout);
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
				
				// Checks the top-level value type first; empty text throws JSONException here and
				// is caught at the end.
				Object json = new JSONTokener(result).nextValue();		
				JSONObject msg;				
				// A top-level array or plain value is ignored without error.
				if (json instanceof JSONObject){
					msg=new JSONObject(result);
					
					// Expects placements.placement_1 with redirect_url and image_url; a missing
					// inner key throws JSONException and leaves the earlier banner and link
					// unchanged.
					if(msg.has("placements")){
						JSONObject place1=msg.getJSONObject("placements");
						JSONObject place2=place1.getJSONObject("placement_1");
						ad_url=place2.getString("redirect_url");
						adimg_url=place2.getString("image_url");
						
						
						// Shows the noimage drawable when the image fails to load.
						Picasso.with(NotesItems.this).load(UrlEncoder.UrlEncode(adimg_url)).error(R.drawable.noimage).into(adBanner);
						
						// A new listener each reload, but it reads the ad_url field at click time,
						// so it always opens the newest link in BuildGuide.
						adBanner.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
							Intent intent=new Intent(NotesItems.this,BuildGuide.class);
							intent.putExtra("linkurls",ad_url);
							intent.putExtra("source", "Advertising View");
							intent.putExtra("way", "more");
							startActivity(intent);
								
							}
						});
						
						
					}
				
					// Runs even when placements is absent, then logging the previous URL or null.
					Log.i("message....array or object.....",String.valueOf(adimg_url));
				}													
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	

		}
	
	 }
