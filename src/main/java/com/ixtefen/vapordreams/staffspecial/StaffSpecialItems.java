/*
 * Shows a list of staff-special items of one kind (juice, mods or atomizers, taken from the
 * "typees" extra) loaded from a server, with a rotating image ad, a Flurry banner and a five-tab
 * bottom bar. onResume starts GetMyFavourites, which shows a blocking progress dialog and sends
 * the request off the UI thread. It then parses the JSON array into SpecialBean objects, sorts
 * them by kind and hands them to a SpecialsItemsListAdapter; tapping a row opens a detail screen
 * chosen by the same kind. AdShowEx fetches one ad placement at creation and again each time the
 * handler runnable fires; onResume schedules that runnable and onPause cancels it. Both tasks
 * change activity fields only in onPostExecute, on the UI thread.
 */
package com.ixtefen.vapordreams.staffspecial;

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
 * Acts as its own row-click listener and its own Flurry ad listener; the ad listener is registered
 * in onResume and cleared in onPause.
 */
public class StaffSpecialItems extends Activity implements AdapterView.OnItemClickListener, FlurryAdListener {
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt,SideIndex;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt,textView1;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore,adBanner,addatomdetails;
	ListView list;
	/**
	 * typewhich holds the kind extra; every branch in this class compares it with "juice", "mods"
	 * or "atomizers", so any other value keeps the default title, skips sorting and makes row taps
	 * do nothing.
	 */
	String useridds, typewhich, atombrandids;
	SharedPreferences prefs;	
	/**
	 * Replaced as a whole in GetMyFavourites.onPostExecute; it stays null until the first load
	 * that parses, which is also when the list first gets an adapter, so onItemClick only runs
	 * once it is set.
	 */
	ArrayList<SpecialBean> arraylistmodstypes;
	Dialog dialogBox;
	/**
	 * Filled from the latest ad response; ad_url is read when the banner is tapped, so a tap
	 * follows the most recent placement.
	 */
	String adimg_url, ad_url;
	
	Handler handler;
	Runnable adRefresh;
	private Context mContext;
	/**
	 * Static, so it is shared by every instance of this activity; set in onCreate and read in
	 * onResume.
	 */
	public static  String  apiKey;
	private String adSpace;
	private final String kLogTag = "FlurryAdServingAPI";
	FrameLayout mBanner;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.featuredproductsactivity);
		// The kind is read once here and reused by the title, the request URL, the sort and the
		// row-tap routing.
		typewhich = getIntent().getStringExtra("typees");
		// A missing user id reads as the literal "user id not exist".
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		useridds = prefs.getString("userid",
				"user id not exist");
		
		textView1=(TextView) findViewById(R.id.textView1);
		
		// Sets the header title from the kind; any other value leaves the layout's own text.
		if(typewhich.equals("juice"))
		{
			textView1.setText("Special Juices");
		}
		else if(typewhich.equals("mods"))
		{
			textView1.setText("Special Mods");
		}
		else if(typewhich.equals("atomizers"))
		{ 
			textView1.setText("Special Atomizers");
		}
	
	
		
		mBanner = (FrameLayout) findViewById(R.id.banner);
		// Created on the UI thread, so adRefresh runs there and can start a new AsyncTask each
		// time.
		handler= new Handler();
		
		// The first ad load starts before adBanner is looked up; its onPostExecute runs on the UI
		// thread only after onCreate returns, by which time adBanner is assigned.
		new AdShowEx().execute();
		// reload the ad banner every 15 seconds
		adRefresh = new Runnable() {
	        public void run() {
	        	Log.d("adShow", "adShow Call");
	        	new AdShowEx().execute();
	        	handler.postDelayed(this, 15000);
	        }
	   };
		
		
		adBanner= (ImageView) findViewById(R.id.adBanner);
		mContext = this;
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);		
		// configure Flurry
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
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		SideIndex=(LinearLayout) findViewById(R.id.sideIndex);
		SideIndex.setVisibility(View.GONE);
		
		// Each tab click highlights its own label and icon, dims the other four, then starts the
		// matching screen without finishing this one.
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

				Intent i = new Intent(StaffSpecialItems.this,
						HomeScreen.class);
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
				Intent intent = new Intent(StaffSpecialItems.this,
						BrandSelectionMenu.class);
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
				Intent mIntent = new Intent(StaffSpecialItems.this,
						PostScreen.class);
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

				Intent intent = new Intent(StaffSpecialItems.this,
						RewardsActivityTap.class);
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

				Intent ii = new Intent(StaffSpecialItems.this,
						MenuOption.class);
				startActivity(ii);

			}
		});

		

		list = (ListView) findViewById(R.id.listmyfavouriteitemss);
	

		list.setOnItemClickListener(this);
		

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes arraylistmodstypes directly, which holds because the adapter is built
		// from this same list in onPostExecute.
		SpecialBean jtm = arraylistmodstypes.get(position);
		String brandidd=jtm.getBrandid();
		String typeidd=jtm.getTypeid();
		String brandname=jtm.getBrandname();
		
		// The three checks are separate ifs, but the kinds exclude each other, so at most one
		// screen opens; juice also passes the brand name as typename, and atomizers uses the
		// atombrandidd and atomtypeidd keys instead.
		if(typewhich.equals("juice"))
		{
			Intent ii = new Intent(StaffSpecialItems.this,
					TypeActivity.class);
			ii.putExtra("brandidd", brandidd);
			ii.putExtra("typeidd", typeidd);
			ii.putExtra("typename", brandname);
			ii.putExtra("way", "more");
			startActivity(ii);
		}
		if(typewhich.equals("mods"))
		{
			Intent ii = new Intent(StaffSpecialItems.this,
					ModColorDescription.class);
			ii.putExtra("brandidd", brandidd);
			ii.putExtra("typeidd", typeidd);
			ii.putExtra("way", "more");
			startActivity(ii);
		} 
		if(typewhich.equals("atomizers"))
		{
			Intent ii = new Intent(StaffSpecialItems.this,
					AtomizerColorDescription.class);
			ii.putExtra("atombrandidd", brandidd);
			ii.putExtra("atomtypeidd", typeidd);
			ii.putExtra("way", "more");
			startActivity(ii);
		}

	

	}

	@Override
	public void onBackPressed() {
		// The tab highlight is reset after the activity has been told to finish, marking More as
		// active again.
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

	/**
	 * Closes a response stream after a failed read; null means the stream was never opened, and
	 * any exception from close is swallowed so the task can still return normally.
	 */
	private static void closeQuietly(InputStream in) {
		if (in == null) return;
		try { in.close(); } catch (Exception ignored) { }
	}

	/**
	 * Loads the specials for typewhich; the progress dialog, the request and the parsed list all
	 * belong to one run of the task.
	 */
	class GetMyFavourites extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		ProgressDialog pDialog;
		String result = "";
		public JSONArray jArray = null;
		String customid;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(StaffSpecialItems.this);
			pDialog.setMessage("Loading...");
			// Neither back nor an outside touch can cancel the dialog, so it stays up until
			// onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// The user_id parameter comes from this string resource, not from the user id read
			// from preferences.
			customid=getResources().getString(R.string.custom_id);
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// The query is the base URL plus "task=getCustStaffSpecials&type=" plus the kind
				// plus "&user_id=" plus customid, e.g. type mods and id 7 give
				// "task=getCustStaffSpecials&type=mods&user_id=7"; spaces become %20, and if the
				// request can't be built, result stays "".
				httppost = new HttpPost((Contact.CustomBaseUrl
						+ "task=getCustStaffSpecials" + "&type=" + typewhich
						+ "&user_id=" + customid).replaceAll(" ", "%20"));
				
			
			} catch (Exception e) {
				return null;
			}
			try {

				Log.v("response modtypes api", (Contact.CustomBaseUrl
						+ "task=getCustStaffSpecials" + "&type=" + typewhich
						+ "&user_id=" + customid)
						.replaceAll(" ", "%20"));
				
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout is set, to 30 seconds; no read timeout is configured
				// here.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParams,
						timeoutConnection);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// read the whole response from the server
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				// Each line is re-terminated with "\n", so the text gains a trailing newline,
				// which the JSON parser skips as whitespace.
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				result = sb.toString();
				Log.i("Featured products...... ", result);
			} catch (Exception e) {
				// On any network or read failure result stays "", which onPostExecute then fails
				// to parse, leaving the list unchanged.
				closeQuietly(is);
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				// The dialog is dismissed first, so it closes even when parsing fails into the
				// empty catch below.
				pDialog.dismiss();
				// Building a new list and assigning it only at the end means a parse error partway
				// through keeps the previous list and adapter.
				ArrayList<SpecialBean> fresh = new ArrayList<SpecialBean>();
				JSONArray jo1 = new JSONArray(result);
				for (int i = 0; i < jo1.length(); i++) {
					// Each element must be a JSON object; any other element makes the cast throw
					// and abandons the whole load.
					JSONObject jo2 = (JSONObject) jo1.get(i);
					SpecialBean jb = new SpecialBean();
					
					// Juice, mod and atomizer keys all feed the same brandid, typeid, brandname
					// and flavor_name fields; they are checked in juice, mod, atom order, so when
					// one object carries keys of several kinds the last wins, e.g. juice_id and
					// mod_id together leave the mod_id in brandid.
					if (jo2.has("user_id")) {
						jb.setCustomid(jo2.getString("user_id"));
					}
					if (jo2.has("juice_id")) {
						jb.setBrandid(jo2.getString("juice_id"));
					}
					if (jo2.has("flavour_id")) {
						jb.setTypeid(jo2.getString("flavour_id"));
					}
					if (jo2.has("juice name")) {
						jb.setBrandname(jo2.getString("juice name"));
					}
					if (jo2.has("image_url")) {
						jb.setImgurl(jo2.getString("image_url"));
					}
					if (jo2.has("flavour_name")) {
						jb.setFlavor_name(jo2.getString("flavour_name"));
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
					if (jo2.has("top_10_juice")) {
						jb.setTop_10_juice(jo2
								.getString("top_10_juice"));
					}
					if (jo2.has("market_url")) {
						jb.setMarket_url(jo2
								.getString("market_url"));
					}
					if (jo2.has("mod_id")) {
						jb.setBrandid(jo2.getString("mod_id"));
					}
					if (jo2.has("mod_color_id")) {
						jb.setTypeid(jo2.getString("mod_color_id"));
					}
					if (jo2.has("mod name")) {
						jb.setBrandname(jo2.getString("mod name"));
					}
					if (jo2.has("mod_color_name")) {
						jb.setFlavor_name(jo2.getString("mod_color_name"));
					}
					
					
					if (jo2.has("specials")) {
						jb.setSpecials(jo2.getString("specials"));
					}
					if (jo2.has("specials_contents")) {
						jb.setSpecials_contents(jo2.getString("specials_contents"));
					}
					if (jo2.has("outofstack")) {
						jb.setOutofstack(jo2
								.getString("outofstack"));
					}
					// mod_color_name is stored twice, as flavor_name above and as mod_color here.
					if (jo2.has("mod_color_name")) {
						jb.setMod_color(jo2.getString("mod_color_name"));
						Log.i("arraylist....mod", jo2.getString("mod_color_name"));
					}
					
					if (jo2.has("atom_id")) {
						jb.setBrandid(jo2.getString("atom_id"));
					}
					if (jo2.has("atom_color_id")) {
						jb.setTypeid(jo2.getString("atom_color_id"));
					}
					if (jo2.has("atom_name")) {
						jb.setBrandname(jo2.getString("atom_name"));
					}
					if (jo2.has("atom_color_name")) {
						jb.setFlavor_name(jo2.getString("atom_color_name"));
					}
					// atom_color_name is likewise stored both as flavor_name and as atomizercolor.
					if (jo2.has("atom_color_name")) {
						jb.setAtomizercolor(jo2.getString("atom_color_name"));
					}

					fresh.add(jb);
				}
				arraylistmodstypes = fresh;
				// Each kind has its own comparator; an unknown kind keeps the server's order.
				if(typewhich.equals("juice"))
				{
					Collections.sort(arraylistmodstypes, SpecialBean.FruitNameComparator);
				}
				if(typewhich.equals("mods"))
				{
					Collections.sort(arraylistmodstypes, SpecialBean.FruitNameComparators);
				}
				if(typewhich.equals("atomizers"))
				{
					Collections.sort(arraylistmodstypes, new CustomFeaturedComparators());
				}
				Log.i("arraylist....",""+arraylistmodstypes.size());
				// An empty array shows a translucent dialog reading "no result found" and keeps
				// whatever adapter the list already had.
				if(arraylistmodstypes.size()==0){
					dialogBox= new Dialog(StaffSpecialItems.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView tv = (TextView) dialogBox.findViewById(R.id.detailtext);
					tv.setText("no result found");
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					dialogBox.show();
				}
				else{
					
				

				// A new adapter is built on every load, since onResume reloads each time the
				// screen comes back.
				SpecialsItemsListAdapter adap = new SpecialsItemsListAdapter(
						StaffSpecialItems.this, arraylistmodstypes,typewhich);
				
				list.setAdapter(adap);
				
			
				}
			} catch (Exception e) {
			}
		}

	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Posted on each resume and removed in onPause, so the refresh chain runs only while the
		// screen is in the foreground.
		handler.postDelayed(adRefresh, 15000);
		try {
            Log.d(kLogTag, "onStartSession:  " + apiKey);
            FlurryAgent.onStartSession(mContext, apiKey);

            // Setup logging to logcat.  This can be removed when not debugging
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogLevel(Log.DEBUG);

            // Setup listening for ad events.
            FlurryAds.setAdListener(this);
            // The banner fetched here is shown in mBanner once spaceDidReceiveAd fires; any
            // exception in this setup is only logged and does not stop the data load below.
            FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);

        } catch (Exception e) {
              Log.e(kLogTag, e.getMessage());
        }
		// The list is reloaded on every resume; without a connection the alert is shown and the
		// activity finishes instead.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new GetMyFavourites().execute();
			}
			else
			{
				ConnectionDetector.DisplayConnectionAlert(StaffSpecialItems.this);
				finish();
			}	
		
		// Marks More as the active tab again, since a tab click may have moved the highlight
		// before this screen was left.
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
		 // Puts the received ad into the same mBanner frame that was passed to fetchAd.
		 FlurryAds.displayAd(mContext, adSpace, mBanner);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Log.d(kLogTag, "onEndSession ");
		// Undoes onResume's setup: removes the banner, drops the listener, ends the session and
		// stops the refresh chain.
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
		handler.removeCallbacks(adRefresh);
	}

	@Override
	public void onAdClicked(String space) {
		Log.d(kLogTag, "onAdClicked( " + space + " )");
		
	}


	@Override
	public boolean shouldDisplayAd(String space, FlurryAdType arg1) {
		Log.d(kLogTag, "shouldDisplayAd( " + space + ", " +arg1 + " )");
	 // Always true, so every ad type offered for the space is allowed.
	 return true;
	}

	
	@Override
	public void spaceDidFailToReceiveAd(String space) {
		 Log.d(kLogTag, "spaceDidFailToReceiveAd(" + space + " )");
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
	public void onRenderFailed(String arg0) {
		Log.d(kLogTag, "onRenderFailed( " + arg0 + " )");
	}

	
	@Override
	public void onRendered(String arg0) {
		Log.d(kLogTag, "onRendered( " + arg0 + " )");
	}

	@Override
	public void onVideoCompleted(String arg0) {
		Log.d(kLogTag, "onVideoCompleted( " + arg0 + " )");
	}
	
	
	
	/**
	 * Fetches one ad description and binds it to adBanner; it shows no progress dialog, so
	 * refreshes happen silently.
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
				// A plain GET to the fixed ad URL with no parameters.
				httppost = new HttpGet(
						Contact.Ad_Url);
				
			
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
				// read the whole response from the server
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
				// A failed fetch leaves result as "", which onPostExecute can't parse, so the
				// banner keeps its previous ad.
				closeQuietly(is);
				return null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				
			
				// JSONTokener peeks at the top-level type: only an object is handled, an array is
				// ignored, and an empty result throws a JSONException, caught below.
				Object json = new JSONTokener(result).nextValue();
		        if (json instanceof JSONObject){
		            //you have an object
		        	JSONObject msg = new JSONObject(result);
		        	// Without placements nothing changes; with it, placement_1 and both of its
		        	// strings must be present, or getJSONObject or getString throws and the rest
		        	// is skipped.
		        	if(msg.has("placements")){
			        	JSONObject place1 = msg.getJSONObject("placements");
			    		JSONObject place2 = place1.getJSONObject("placement_1");
			    			ad_url=place2.getString("redirect_url");
			        		adimg_url=place2.getString("image_url");
			        		  
			        		// Picasso loads the encoded image URL asynchronously and shows the
			        		// noimage drawable if loading fails.
			        		Picasso.with(StaffSpecialItems.this)
			        		 .load(UrlEncoder.UrlEncode(adimg_url)).error(R.drawable.noimage)
			        		 .into(adBanner);
			        		 
			        		 // The listener is replaced on every refresh, but since it reads
			        		 // ad_url only at tap time, each one opens the latest link.
			        		 adBanner.setOnClickListener(new View.OnClickListener() {
			     				
			     				@Override
			     				public void onClick(View arg0) {
			     					// The ad link opens in BuildGuide, which gets the URL under
			     					// linkurls plus a source label.
			     					Intent intent = new Intent(StaffSpecialItems.this, BuildGuide.class);
			     	                intent.putExtra("linkurls", ad_url);
			     	                intent.putExtra("source", "Advertising View");
			     	                intent.putExtra("way", "more");
			     	                startActivity(intent);
			     				}
			     			});
			        	   
			            
		        	}
		        	// Logs the last known image URL, which may come from an earlier refresh, or be
		        	// null if none has loaded yet.
		        	Log.i("message....array or object.....", String.valueOf(adimg_url));
		      }
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}


}
