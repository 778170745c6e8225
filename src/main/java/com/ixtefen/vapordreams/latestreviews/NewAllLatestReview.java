/*
 * Shows the latest reviews for one category, chosen by the "typees" intent extra as juice, mods or
 * atomizers, under a five-tab navigation bar. onCreate sets the title and wires up the list and
 * the bar. Each onResume then starts a GetReview task. It posts task=getrating with the type to
 * Contact.BaseUrl, reads the whole reply on a background thread, and parses it on the UI thread
 * into one of three bean lists. Each list is shared state: the adapter draws it, and the
 * item-click listener reads the same list by position to open a detail screen. Both the parse and
 * the click choose their branch from typewhich, so the two must stay in step.
 */
package com.ixtefen.vapordreams.latestreviews;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.review.UserReviewItemsBean;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewAllLatestReview extends Activity {
	SharedPreferences prefs;
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	ListView list;
	AdView adView;
	TextView textView1;
	/**
	 * typewhich holds the category from the "typees" extra. It is set once in onCreate and read by
	 * the title, the click listener and GetReview, which all compare it with the exact strings
	 * juice, mods and atomizers.
	 */
	String useridds,typewhich;
	/**
	 * Juice rows, replaced whole by onPostExecute only after a full parse, so the click listener
	 * indexes the same list the current adapter was built from.
	 */
	ArrayList<UserReviewItemsBean> arraylistmodstypes;
	/**
	 * Mod rows, filled and read the same way as the juice list but only when typewhich is mods.
	 */
	ArrayList<modbeanslatestreview> arraylistmodtypes;
	/**
	 * Atomizer rows. They are left untouched when a load returns an empty array, so an earlier
	 * list and its adapter stay paired.
	 */
	ArrayList<atombeanlatestreview> arraylistatomstypes;
	/**
	 * Kept as a field so the ok button's listener inside onPostExecute can dismiss the same dialog
	 * it belongs to.
	 */
	Dialog dialogBox;
	String atombrandids;
	
	/**
	 * Builds the views and listeners only; the data load is left to onResume, which always follows
	 * onCreate when the screen first appears.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latestreviewdetailsactivity);
		adView = (AdView) this.findViewById(R.id.adview);
		// Registers the emulator and one listed device as test devices, so requests from those get
		// test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder().
				addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				addTestDevice("6C6BDD35D712EDA6B3CCD084CFB6E92B").
				build();
		adView.loadAd(adRequest);
		
		textView1 = (TextView)findViewById(R.id.textView1);
		// The extra must be present, because equals is called on it directly below and in both
		// listeners.
		typewhich = getIntent().getStringExtra("typees");
		
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		
		
		// Any value other than the three known ones keeps the layout's own title text, and no
		// later branch matches either.
		if(typewhich.equals("juice")){
			
			textView1.setText("Juice Reviews");
		}else if(typewhich.equals("mods"))
		{
			textView1.setText("Mod Reviews");
		}else if(typewhich.equals("atomizers"))
		{
			textView1.setText("Atomizer Reviews");
		}

		// When no id has been stored, the given placeholder text is returned instead of null.
		useridds = prefs.getString("userid", "user id not exist");
		
		// side bar implementations
		feedlyt = (LinearLayout) this.findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) this.findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) this.findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) this.findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) this.findViewById(R.id.menulyt);

		feedtxt = (TextView) this.findViewById(R.id.feedtext);
		databasetxt = (TextView) this.findViewById(R.id.databasetext);
		posttxt = (TextView) this.findViewById(R.id.posttext);
		localshopstxt = (TextView) this.findViewById(R.id.localshoptxt);
		moretxt = (TextView) this.findViewById(R.id.menutxt);

		// Marks the More tab as current (#007078 text, active icon) before any click; onResume and
		// onBackPressed repeat the same state.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) this.findViewById(R.id.feedimg);
		imgbrands = (ImageView) this.findViewById(R.id.databaseimg);
		imgpost = (ImageView) this.findViewById(R.id.postimg);
		imglocalshop = (ImageView) this.findViewById(R.id.localshopimg);
		imgmore = (ImageView) this.findViewById(R.id.menuimg);

		imgmore.setImageResource(R.drawable.more_active);
		
		list = (ListView)findViewById(R.id.listmylatestitemss);
		// A row tap opens the detail screen for that row's category, passing the row's id and type
		// id as extras.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// These are three separate ifs, but only one can match because typewhich holds a
				// single value. position is the row index in the adapter, which was built from
				// this same list, so get(position) stays in range.
				if(typewhich.equals("juice")){
				UserReviewItemsBean jtm = arraylistmodstypes.get(position);
				String brandidd = jtm.getJuice_id();
				String typeidd = jtm.getType_id();

				Intent ii = new Intent(NewAllLatestReview.this,
						TypeActivity.class);
				ii.putExtra("brandidd", brandidd);
				ii.putExtra("typeidd", typeidd);
				// Only the juice detail screen also receives the category name, under "typename".
				ii.putExtra("typename", typewhich);
				startActivity(ii);
				}
				if(typewhich.equals("mods"))
				{
					modbeanslatestreview jtm = arraylistmodtypes.get(position);
					String brandidd = jtm.getMods_id();
					String typeidd = jtm.getType_id();

					Intent ii = new Intent(NewAllLatestReview.this,
							ModColorDescription.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					startActivity(ii);
				}
				if(typewhich.equals("atomizers"))
				{
					// Atomizer rows go to AtomizerColorDescription, under the keys "atombrandidd"
					// and "atomtypeidd" instead of the plain keys used for juice and mods.
					atombeanlatestreview jtm = arraylistatomstypes.get(position);
					String brandidd = jtm.getAtom_id();
					String typeidd = jtm.getType_id();

					Intent ii = new Intent(NewAllLatestReview.this,
							AtomizerColorDescription.class);
					ii.putExtra("atombrandidd", brandidd);
					ii.putExtra("atomtypeidd", typeidd);
					startActivity(ii);
				}
				

			}
		});

		// side bar click listeners
		feedlyt.setOnClickListener(new View.OnClickListener() {

			// Each bar listener follows one pattern. It highlights its own tab with #007078 text
			// and the active icon, sets the other four texts to dark grey and their icons to
			// inactive, then starts that tab's screen.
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

				Intent i = new Intent(NewAllLatestReview.this, HomeScreen.class);
				startActivity(i);
			}
		});

		// The database tab opens BrandSelectionMenu.
		databaselyt.setOnClickListener(new View.OnClickListener() {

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

				Intent intent = new Intent(NewAllLatestReview.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {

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

				Intent mIntent = new Intent(NewAllLatestReview.this,
						PostScreen.class);
				startActivity(mIntent);
			}
		});

		// The local shop tab opens RewardsActivityTap, not a shop list.
		localshopslyt.setOnClickListener(new View.OnClickListener() {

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

				Intent intent = new Intent(NewAllLatestReview.this,
						RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		// The More tab opens MenuOption even though it is already highlighted on this screen.
		morelyt.setOnClickListener(new View.OnClickListener() {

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

				Intent ii = new Intent(NewAllLatestReview.this,
						MenuOption.class);
				startActivity(ii);
			}
		});

	}
	/**
	 * Leaves the screen through the default back handling and finish, then puts the bar back to
	 * More as the current tab.
	 */
	public void onBackPressed() {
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
	 * Runs on first display and on every return from another screen, so the reviews are fetched
	 * again each time, for example after coming back from a detail screen. Without a network it
	 * shows the connection alert and finishes, and no task starts.
	 */
	protected void onResume(){
		super.onResume();
		if(ConnectionDetector.isNetworkAvailable(NewAllLatestReview.this))
		{
			new GetReview().execute();
		}else
		{
			ConnectionDetector.DisplayConnectionAlert(NewAllLatestReview.this);
			finish();
		}
		
		

		// Resets the bar, because a bar click highlights another tab just before leaving this
		// screen, and that state would still show on return.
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
	 * Loads and shows the reviews for typewhich. onPreExecute blocks the screen with a dialog,
	 * doInBackground only fills result, and onPostExecute does all the parsing and view work,
	 * since views may only be touched on the UI thread.
	 */
	class GetReview extends AsyncTask<Void, Void, Void>
	{
		ProgressBar bar;
		
		InputStream is = null;
		/**
		 * Starts as "", so a failed request hands onPostExecute a string that the JSON parse
		 * rejects.
		 */
		String result = "";
		public JSONArray jArray = null;
		ProgressBar progressbar;
		ProgressDialog pDialog;
		
		protected void onPreExecute() {

			// Not cancelable by back or an outside tap, so onPostExecute is the only place that
			// closes it.
			pDialog = new ProgressDialog(NewAllLatestReview.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// Any network or read failure is logged and result stays "". onPostExecute then
				// fails to parse it, and the list is left without a new adapter.
				try {
					
					// Spaces in the assembled URL are encoded as %20 first, because HttpPost
					// parses its string as a URI and rejects raw spaces.
					httppost = new HttpPost((Contact.BaseUrl + ""
							+ "task=getrating" + "&type="+typewhich).replaceAll(
							" ", "%20"));

					Log.v("response modtypes api", (Contact.BaseUrl + ""
							+ "task=getrating" + "&type="+typewhich)
							.replaceAll(" ", "%20"));

					HttpParams httpParams = new BasicHttpParams();
					// 30000 ms is a 30 second limit on connecting and on each wait while reading
					// the response.
					HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
					HttpConnectionParams.setSoTimeout(httpParams, 30000);
					HttpClient httpclient = new DefaultHttpClient(httpParams);
					// Any status code is accepted here. The body is read the same way, and only
					// the JSON parse later decides whether it is usable.
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					// ISO-8859-1 maps each byte to exactly one char, so decoding itself never
					// fails. The 8 is the reader's buffer size in chars.
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						// readLine drops line endings, so a newline is appended after each line.
						// JSONArray treats these newlines as whitespace.
						sb.append(line + "\n");
					}
					is.close();
					result = sb.toString();
					Log.i("Response.......Mod colors..... ", result);
				} catch (Exception e) {
					Log.e("GetReview", "review request failed", e);
				}


			} catch (Exception e) {
			}
			
			return null;
		}
		
		protected void onPostExecute(Void result1) {
			try {
							
				// Dismissed before parsing, so the dialog closes even when a step below throws.
				pDialog.dismiss();
				if (typewhich.equalsIgnoreCase("juice")) {
					ArrayList<UserReviewItemsBean> items = new ArrayList<UserReviewItemsBean>();
					// An empty or non-array result throws JSONException here. The catch at the end
					// turns that into a toast and keeps whatever adapter the list already had.
					JSONArray reviewsArray = new JSONArray(result);
					for (int i = 0; i < reviewsArray.length(); i++) {
						// Every element must be a JSON object; any other element makes the cast
						// throw, which ends in the same toast.
						JSONObject reviewObject = (JSONObject) reviewsArray.get(i);
						UserReviewItemsBean jb = new UserReviewItemsBean();
						// Each key is copied only when present, so a missing key leaves the bean's
						// default value. getString also returns numbers as text, so a rating of 4
						// is stored as "4".
						if (reviewObject.has("user_id")) {
							jb.setUser_id(reviewObject.getString("user_id"));
						}
						if (reviewObject.has("user_name")) {
							jb.setUser_name(reviewObject.getString("user_name"));
						}
						if (reviewObject.has("juice_id")) {
							jb.setJuice_id(reviewObject.getString("juice_id"));
						}
						if (reviewObject.has("image_url")) {
							jb.setImage_url(reviewObject.getString("image_url"));
						}
						if (reviewObject.has("brand_name")) {
							jb.setBrand_name(reviewObject.getString("brand_name"));
						}
						if (reviewObject.has("type_id")) {
							jb.setType_id(reviewObject.getString("type_id"));
						}
						if (reviewObject.has("type_name")) {
							jb.setType_name(reviewObject.getString("type_name"));
						}
						if (reviewObject.has("rating")) {
							jb.setRating(reviewObject.getString("rating"));
						}
						if (reviewObject.has("note")) {
							jb.setNote(reviewObject.getString("note"));
						}
						if (reviewObject.has("date")) {
							jb.setDate(reviewObject.getString("date"));
						}
						
						if (reviewObject.has("strength")) {
							jb.setStrength(reviewObject.getString("strength"));
						}
						if (reviewObject.has("vapor_production")) {
							jb.setVapor_production(reviewObject.getString("vapor_production"));
						}
						if (reviewObject.has("flavor")) {
							jb.setFlavor(reviewObject.getString("flavor"));
						}
						if (reviewObject.has("throat_hit")) {
							jb.setThroat_hit(reviewObject.getString("throat_hit"));
						}
						if (reviewObject.has("value")) {
							jb.setValue(reviewObject.getString("value"));
						}
						if (reviewObject.has("image")) {
							jb.setImage(reviewObject.getString("image"));
						}
						
						
						
						items.add(jb);
					}
					// Assigned only after every row has parsed, so a failure partway through
					// leaves the old list and its adapter matched.
					arraylistmodstypes = items;
					Log.i("Response.......Mod colors..... ",""+arraylistmodstypes.size());

					// The three adapter calls pass the same kinds of arguments in different
					// orders. ArrayLists of different bean types erase to the same type, so only
					// the order can select the constructor for each bean list.
					LatestReviewListAdapter lr = new LatestReviewListAdapter(
							NewAllLatestReview.this,arraylistmodstypes,"juice");
					list.setAdapter(lr);
				}else if(typewhich.equals("mods"))
				{

					// Same field-by-field copy as the juice branch, except that the row id comes
					// from mods_id, which the click listener later reads.
					ArrayList<modbeanslatestreview> items = new ArrayList<modbeanslatestreview>();
					JSONArray reviewsArray = new JSONArray(result);
					for (int i = 0; i < reviewsArray.length(); i++) {
						JSONObject reviewObject = (JSONObject) reviewsArray.get(i);
						modbeanslatestreview jb = new modbeanslatestreview();
						if (reviewObject.has("user_id")) {
							jb.setUser_id(reviewObject.getString("user_id"));
						}
						if (reviewObject.has("user_name")) {
							jb.setUser_name(reviewObject.getString("user_name"));
						}
						if (reviewObject.has("mods_id")) {
							jb.setMods_id(reviewObject.getString("mods_id"));
						}
						if (reviewObject.has("brand_name")) {
							jb.setBrand_name(reviewObject.getString("brand_name"));
						}
						if (reviewObject.has("image_url")) {
							jb.setImage_url(reviewObject.getString("image_url"));
						}
						if (reviewObject.has("type_id")) {
							jb.setType_id(reviewObject.getString("type_id"));
						}
						if (reviewObject.has("type_name")) {
							jb.setType_name(reviewObject.getString("type_name"));
						}
						if (reviewObject.has("rating")) {
							jb.setRating(reviewObject.getString("rating"));
						}
						if (reviewObject.has("note")) {
							jb.setNote(reviewObject.getString("note"));
						}
						if (reviewObject.has("date")) {
							jb.setDate(reviewObject.getString("date"));
						}
						if (reviewObject.has("strength")) {
							jb.setStrength(reviewObject.getString("strength"));
						}
						if (reviewObject.has("vapor_production")) {
							jb.setVapor_production(reviewObject.getString("vapor_production"));
						}
						if (reviewObject.has("flavor")) {
							jb.setFlavor(reviewObject.getString("flavor"));
						}
						if (reviewObject.has("throat_hit")) {
							jb.setThroat_hit(reviewObject.getString("throat_hit"));
						}
						if (reviewObject.has("value")) {
							jb.setValue(reviewObject.getString("value"));
						}
						if (reviewObject.has("image")) {
							jb.setImage(reviewObject.getString("image"));
						}
						
						
						
						
						items.add(jb);
					}
					// Unlike atomizers, an empty mods array still gets a new, empty adapter, which
					// clears any rows shown before.
					arraylistmodtypes = items;


					Log.i("Response.......Mod colors..... ",""+arraylistmodtypes.size());

					// The list comes first and the activity second; this order selects the mods
					// constructor.
					LatestReviewListAdapter lr = new LatestReviewListAdapter(
							arraylistmodtypes,
							NewAllLatestReview.this,"mods");

					Log.i("Response.......Mod colors..... ",""+arraylistmodtypes.size());
					list.setAdapter(lr);


				}else if(typewhich.equals("atomizers"))
				{
					// Same copy again, with the row id taken from atom_id.
					ArrayList<atombeanlatestreview> items = new ArrayList<atombeanlatestreview>();
					JSONArray reviewsArray = new JSONArray(result);
					for (int i = 0; i < reviewsArray.length(); i++) {
						JSONObject reviewObject = (JSONObject) reviewsArray.get(i);
						atombeanlatestreview jb = new atombeanlatestreview();
						if (reviewObject.has("user_id")) {
							jb.setUser_id(reviewObject.getString("user_id"));
						}
						if (reviewObject.has("user_name")) {
							jb.setUser_name(reviewObject.getString("user_name"));
						}
						if (reviewObject.has("atom_id")) {
							jb.setAtom_id(reviewObject.getString("atom_id"));
						}
						if (reviewObject.has("brand_name")) {
							jb.setBrand_name(reviewObject.getString("brand_name"));
						}
						if (reviewObject.has("image_url")) {
							jb.setImage_url(reviewObject.getString("image_url"));
						}
						if (reviewObject.has("type_id")) {
							jb.setType_id(reviewObject.getString("type_id"));
						}
						if (reviewObject.has("type_name")) {
							jb.setType_name(reviewObject.getString("type_name"));
						}
						if (reviewObject.has("rating")) {
							jb.setRating(reviewObject.getString("rating"));
						}
						if (reviewObject.has("note")) {
							jb.setNote(reviewObject.getString("note"));
						}
						if (reviewObject.has("date")) {
							jb.setDate(reviewObject.getString("date"));
						}
						if (reviewObject.has("strength")) {
							jb.setStrength(reviewObject.getString("strength"));
						}
						if (reviewObject.has("vapor_production")) {
							jb.setVapor_production(reviewObject.getString("vapor_production"));
						}
						if (reviewObject.has("flavor")) {
							jb.setFlavor(reviewObject.getString("flavor"));
						}
						if (reviewObject.has("throat_hit")) {
							jb.setThroat_hit(reviewObject.getString("throat_hit"));
						}
						if (reviewObject.has("value")) {
							jb.setValue(reviewObject.getString("value"));
						}
						if (reviewObject.has("image")) {
							jb.setImage(reviewObject.getString("image"));
						}
						
						
						
						
						items.add(jb);
					}

					Log.i("Response.......Mod colors..... ",""+items.size());
					// For atomizers only, an empty array shows a "no result found" dialog instead
					// of setting an adapter, so rows from an earlier load stay on screen. Juice
					// and mods set an empty adapter instead.
					if (items.size() == 0) {
						// The translucent, title-less theme draws the dialog layout over the
						// current screen rather than as a framed window.
						dialogBox = new Dialog(NewAllLatestReview.this,
								android.R.style.Theme_Translucent_NoTitleBar);
						dialogBox.setContentView(R.layout.add_detail_dialog);
						TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
						TextView detailtext = (TextView) dialogBox
								.findViewById(R.id.detailtext);
						detailtext.setText("no result found");

						ok.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {

								dialogBox.dismiss();

							}
						});
						dialogBox.show();

					}
					else{


					arraylistatomstypes = items;
					// The list, then the category string, then the activity; this order selects
					// the atomizer constructor.
					LatestReviewListAdapter lr = new LatestReviewListAdapter(
							arraylistatomstypes,"atomizers",
							NewAllLatestReview.this);
					list.setAdapter(lr);
					}
				}
				
			
				
				
			} catch (Exception e) {
				// One catch covers parsing, the casts and the adapter setup for all three
				// categories. Any failure gives the same short toast, and the list keeps its
				// previous contents.
				Toast.makeText(NewAllLatestReview.this, "Unable to load reviews",
						Toast.LENGTH_SHORT).show();
			}


		}
		
	}

}
