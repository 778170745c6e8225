/*
 * Shows the juice types of one brand, whose id and name arrive as the "brandid" and "brandname"
 * extras of the launching Intent. Every onResume with a network connection starts a MyTask, which
 * shows a progress dialog, posts a getjuiceflavor request for that brand and user on a background
 * thread, and keeps the raw response text. On the UI thread the task then parses that text into
 * JuiceTypesModel rows, sorts them with CustomJuiceTypeComparators and shows them through a
 * JuiceListAdapter. The same list is stored in arraylistjuicebrands, where the item click listener
 * finds the tapped row and opens TypeActivity. A five-tab footer recolors itself and starts the
 * other top-level screens.
 */
package com.ixtefen.vapordreams.juiceswecarry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.allmodels.JuiceListAdapter;
import com.ixtefen.vapordreams.allmodels.JuiceTypesModel;
import com.ixtefen.vapordreams.brand.AddDetails;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.brandmodel.CustomJuiceTypeComparators;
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
import java.util.Collections;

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

/**
 * this activity displays the juice types of a particular brand.
 */
public class JuicesWeCarryTypes extends Activity {

	/**
	 * The five footer tabs; each tab pairs a layout here with a TextView and an ImageView from the
	 * next lines, and every tab handler updates all five pairs together.
	 */
	LinearLayout databaselyt,morelyt,feedlyt,postlyt,localshopslyt;
	ListView list;
	TextView textView1,feedtxt,databasetxt,posttxt,moretxt,localshopstxt;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore,addjuicedetails;
	/**
	 * The rows behind the adapter currently on the list; they are replaced only in onPostExecute
	 * and only when the response holds at least one row, and the item click listener reads them by
	 * position.
	 */
	ArrayList<JuiceTypesModel> arraylistjuicebrands;
	/**
	 * Both come from the launching Intent; the id goes into the request URL and both go to
	 * AddDetails, while the name is shown as the title.
	 */
	String brandki_id,brandki_name;
	AdView adView;
	
	
	/**
	 * Only sets up views, the ad, the extras and the listeners; the data load happens in onResume,
	 * which the framework calls after onCreate, so it is not repeated here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typejuicelist);
		
		adView = (AdView)findViewById(R.id.adview);
        // Ad requests from the emulator and from the one listed device are marked as test devices,
        // so those devices receive test ads.
        AdRequest adRequest = new AdRequest.Builder() .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
        .addTestDevice("6C6BDD35D712EDA6B3CCD084CFB6E92B")
        .build(); 
		adView.loadAd(adRequest);
       
		
		//text on the footer of pages.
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
 
			// Color "#007078" marks the active footer tab and DKGRAY the inactive ones; on this
			// screen the Brands (database) tab starts out active.
			databasetxt.setTextColor(Color.parseColor("#007078"));
			
			imgfeed = (ImageView) findViewById(R.id.feedimg);
			imgbrands = (ImageView) findViewById(R.id.databaseimg);
			imgpost = (ImageView) findViewById(R.id.postimg);
			imglocalshop = (ImageView) findViewById(R.id.localshopimg);
			imgmore = (ImageView) findViewById(R.id.menuimg);
			
			imgbrands.setImageResource(R.drawable.brandsnew_active);
			
			textView1 = (TextView)findViewById(R.id.textView1);
			
			// If an extra is missing, getStringExtra returns null, and string concatenation in
			// MyTask then puts the text "null" into the brand_id parameter of the URL.
			Intent ii = getIntent();
			brandki_id = ii.getStringExtra("brandid");
			brandki_name = ii.getStringExtra("brandname");
			
			textView1.setText(brandki_name);
			
			
			//this button is use for add the juice details by particular users.
			addjuicedetails=(ImageView)findViewById(R.id.buttonadddetails);
			// The button starts hidden, so its click listener runs only if the view is made
			// visible somewhere else; it opens AddDetails with page "addjuicetype".
			addjuicedetails.setVisibility(View.GONE);
			addjuicedetails.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(JuicesWeCarryTypes.this,AddDetails.class);
					i.putExtra("brandid", brandki_id);
					i.putExtra("brandname", brandki_name);
					i.putExtra("page", "addjuicetype");
					startActivity(i);
				}
			});
			
			
			list = (ListView)findViewById(R.id.listtypesjuice);
			// Tapping a row opens TypeActivity with that row's juice id, type id and type name,
			// sent as the extras "brandidd", "typeidd" and "typename".
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {

					// The position indexes the same sorted list that was handed to the adapter in
					// onPostExecute, so the row that was tapped and the model read here match.
					JuiceTypesModel jtm = arraylistjuicebrands.get(position);
					
					String brandidd = jtm.getJuice_id();
					String typeidd = jtm.getTypeid();
					String typename = jtm.getType_name();
					
					Intent ii = new Intent(JuicesWeCarryTypes.this, TypeActivity.class);
					ii.putExtra("brandidd", brandidd);
					ii.putExtra("typeidd", typeidd);
					ii.putExtra("typename", typename);
					startActivity(ii);
					
				}
			});
			
			
			
		//text on the footer of pages.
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

		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);
				
		
		
		
		// Each footer handler marks its own tab active and the other four inactive, then starts
		// the target screen without finishing this one, so Back returns here.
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

				// The Feed tab goes to HomeScreen.
				Intent i = new Intent(JuicesWeCarryTypes.this, HomeScreen.class);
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
			

				// The Brands tab starts BrandSelectionMenu as a new activity instead of finishing
				// back to an earlier one.
				Intent intent = new Intent(JuicesWeCarryTypes.this, BrandSelectionMenu.class);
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


				Intent mIntent = new Intent(JuicesWeCarryTypes.this, PostScreen.class);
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


				// The local-shops tab opens RewardsActivityTap.
				Intent intent = new Intent(JuicesWeCarryTypes.this, RewardsActivityTap.class);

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

				// The More tab opens MenuOption.
				Intent ii = new Intent(JuicesWeCarryTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});
			
			
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		finish();
		
		if(ConnectionDetector.isNetworkAvailable(JuicesWeCarryTypes.this)){
		
		new MyTask().execute();
		}else{
			ConnectionDetector.DisplayConnectionAlert(JuicesWeCarryTypes.this);
			finish();
		}
		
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
	 * Runs on the first display and on every return from another screen, so the list is fetched
	 * again each time the user comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// With no network the connection alert is shown and the activity finishes, so no task
		// starts.
		if(ConnectionDetector.isNetworkAvailable(JuicesWeCarryTypes.this)){
			
			new MyTask().execute();
			}else{
				ConnectionDetector.DisplayConnectionAlert(JuicesWeCarryTypes.this);
				finish();
			}
		
		// A footer tap may have marked another tab active before the user left; this resets the
		// footer so the Brands tab shows as active again.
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
	 * Fetches and shows one brand's types. onPreExecute and onPostExecute run on the UI thread and
	 * doInBackground runs on a worker thread, with the response text handed between them in the
	 * result field.
	 */
	class MyTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(JuicesWeCarryTypes.this);
			pDialog.setMessage("Loading...");
			pDialog.show();

			// The user id sent in the request is a fixed string resource, not a value from the
			// Intent.
			custom_id = getResources().getString(R.string.custom_id);
			
			super.onPreExecute();
		}

		/**
		 * The field initializers run when the task is constructed, before execute() calls
		 * onPreExecute, so the dialog and custom_id set there are not overwritten.
		 */
		ProgressDialog pDialog;
		InputStream is=null;
		/**
		 * Holds the full response body. If the request throws, both catch blocks swallow the
		 * exception and result keeps this initial value, which onPostExecute still tries to parse.
		 */
		String result="";
		String custom_id;
		public JSONArray jArray = null;
		
		
		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost;
			try {
				// The URL is built by plain concatenation, and only spaces are encoded. For
				// example, brand id "my brand" and user id "7" give CustomBaseUrl +
				// "task=getjuiceflavor&brand_id=my%20brand&user_id=7".
				httppost = new HttpPost(
						(Contact.CustomBaseUrl
						+ "task=getjuiceflavor"
						+"&brand_id="
						+brandki_id
						+"&user_id="+custom_id)
						.replaceAll(" ", "%20"));
				
				try {
					// Logs the same URL string that the request above was built from.
					Log.v("response juicebrands api", (Contact.CustomBaseUrl + "task=getjuiceflavor&brand_id="+brandki_id+ "&user_id="+custom_id).replaceAll(" ", "%20"));
					
					HttpParams httpParams = new BasicHttpParams();
		 	        // 30000 ms gives 30 seconds to set up the connection.
		 	        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		 	        HttpClient httpclient = new DefaultHttpClient(httpParams);
		 	        HttpResponse response = httpclient.execute(httppost);
		 	        
		 	       HttpEntity entity = response.getEntity();
					is = entity.getContent();
				

					// Decodes the body as ISO-8859-1 and reads it line by line, adding "\n" after
					// each line so the text keeps its line breaks.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();
					result = sb.toString();
					result = sb.toString();
					Log.i("Response......juicebrandtypes.. ", result);

				}catch (Exception e) {

				}
			} catch (Exception e) {
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// The dialog is dismissed first, so it also closes when parsing later throws and
				// the toast is shown.
				pDialog.dismiss();
				
				
				// This local list hides the activity field of the same name; the field is set only
				// at the end, and only when rows were parsed.
				ArrayList<JuiceTypesModel> arraylistjuicebrands = new ArrayList<JuiceTypesModel>();
				// The parameter named result hides the field of the same name (and is always null
				// for a Void task), so the field has to be named through MyTask.this.
				JSONArray jo1 =  new JSONArray(MyTask.this.result);
				
				for(int i=0;i<jo1.length();i++){
					
					// Each element is cast to JSONObject; a non-object element throws
					// ClassCastException, which the catch below turns into the toast, and no
					// adapter is set.
					JSONObject jo2 = (JSONObject) jo1.get(i);
					JuiceTypesModel jb = new JuiceTypesModel();
					
					// Each key is copied only when present, so a missing key leaves that model
					// property at whatever JuiceTypesModel starts it with, and a partial record
					// still becomes a row.
					if (jo2.has("user_id")) {
						jb.setCustom_id(jo2.getString("user_id"));
					}
					if (jo2.has("type_id")) {
						jb.setTypeid(jo2.getString("type_id"));
					}
					
					if (jo2.has("juice_id")) {
						jb.setJuice_id(jo2.getString("juice_id"));
					}
					
					if (jo2.has("id_num")) {
						jb.setId_num(jo2.getString("id_num"));
					}
					if (jo2.has("top_10_juice")) {
						jb.setTop_10_juice(jo2.getString("top_10_juice"));
					}
					if (jo2.has("type_name")) {
						jb.setType_name(jo2.getString("type_name"));
					}
					if (jo2.has("image_url")) {
						jb.setImageurls(jo2.getString("image_url"));
					}
					if (jo2.has("juice_description")) {
						jb.setJuicedescription(jo2.getString("juice_description"));
					}
					if (jo2.has("blog_review_1")) {
						jb.setBlogreview1(jo2.getString("blog_review_1"));
					}
					
					if (jo2.has("blog_review_2")) {
						jb.setBlogreview2(jo2.getString("blog_review_2"));
					}
					
					if (jo2.has("blog_review_sel_1")) {
						jb.setBlog_review_sel_1(jo2.getString("blog_review_sel_1"));
					}
					
					if (jo2.has("blog_review_sel_2")) {
						jb.setBlog_review_sel_2(jo2.getString("blog_review_sel_2"));
					}
					
					if (jo2.has("video_review_1")) {
						jb.setVideoreview1(jo2.getString("video_review_1"));
					}
					
					if (jo2.has("video_review_2")) {
						jb.setVideoreview2(jo2.getString("video_review_2"));
					}
					
					if (jo2.has("video_review_sel_1")) {
						jb.setVideo_review_sel_1(jo2.getString("video_review_sel_1"));
					}
					
					if (jo2.has("video_review_sel_2")) {
						jb.setVideo_review_sel_2(jo2.getString("video_review_sel_2"));
					}
					
					if (jo2.has("new_juice")) {
						jb.setNew_juice(jo2.getString("new_juice"));
					}
					
					if (jo2.has("featured_juice")) {
						jb.setFeatured_juice(jo2.getString("featured_juice"));
					}
					
					if (jo2.has("flavor_profile_1")) {
						jb.setFlavor_profile_1(jo2.getString("flavor_profile_1"));
					}
					
					if (jo2.has("flavor_profile_2")) {
						jb.setFlavor_profile_2(jo2.getString("flavor_profile_2"));
					}
					
					if (jo2.has("flavor_profile_3")) {
						jb.setFlavor_profile_3(jo2.getString("flavor_profile_3"));
					}

					arraylistjuicebrands.add(jb);
					
					
				}
				
				//-------sorting------//
				Collections.sort(arraylistjuicebrands, new CustomJuiceTypeComparators());
				
				
				Log.i("arraylist....",  arraylistjuicebrands.toString());
				
				
				// An empty array sets no adapter. A list loaded on an earlier resume stays
				// visible, and arraylistjuicebrands keeps its rows.
				if(arraylistjuicebrands.size()!=0){
					
					JuiceListAdapter adapter = new JuiceListAdapter(JuicesWeCarryTypes.this, arraylistjuicebrands);
					list.setAdapter(adapter);
					// Storing the exact list the adapter holds is what lets onItemClick look rows
					// up by position.
					JuicesWeCarryTypes.this.arraylistjuicebrands = arraylistjuicebrands;

				}
				
				
				
			} catch (Exception e) {
				// Any exception while parsing or building the list, such as a body that is not a
				// JSON array, ends here; the user sees this toast and the list keeps whatever it
				// showed before.
				Toast.makeText(JuicesWeCarryTypes.this, "Unable to load flavors.",
						Toast.LENGTH_SHORT).show();
			}
			
			
		}
	
	}
	
	

}
