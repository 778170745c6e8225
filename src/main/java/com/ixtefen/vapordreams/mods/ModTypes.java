/*
 * Shows the brands of one mod type as a flat sorted list and wires the same bottom tab bar as
 * ModColors. Each onResume starts MyTask. Its doInBackground sends the mod type to the server. Its
 * onPostExecute turns the JSON array into ModTypeModel objects, sorts them, gives them to
 * ModTypeListAdapter and only then stores them in the arraylistmodbrands field. The click listener
 * indexes that field by row position, which works because the list has no header rows and the
 * adapter shows the same list object.
 */
package com.ixtefen.vapordreams.mods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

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
 * Lists the mod brands of one type, taken from the "modtype" extra ("Mechanical" or "Regulated").
 * The list is fetched again on every resume. A row opens that brand's colours; the add button opens
 * AddModBrand for this type.
 */
public class ModTypes extends Activity {

	/**
	 * Brands in display order, matching the current adapter row for row; null until the first load
	 * succeeds.
	 */
	ArrayList<ModTypeModel> arraylistmodbrands;
	ListView list;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	/**
	 * Sent to the server as mod_type, shown as the title and passed on to AddModBrand.
	 */
	String modtype;
	TextView textView1;
	ImageView addmodbrand;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typemodlist);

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

		// The brands tab is highlighted from the start; onResume sets the whole bar again each
		// time.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		textView1 = (TextView) findViewById(R.id.textView1);
		Intent ii = getIntent();
		// If the extra is missing, modtype is null and concatenation puts the text null into the
		// query.
		modtype = ii.getStringExtra("modtype");
		textView1.setText(modtype);
		addmodbrand = (ImageView) findViewById(R.id.buttonadddetails);
		addmodbrand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// AddmodColorDetail blocks Back with page "addmodbrand" until a colour is added.
				Intent i = new Intent(ModTypes.this, AddModBrand.class);
				i.putExtra("modtype", modtype);
				i.putExtra("page", "addmodbrand");
				startActivity(i);
			}
		});
		list = (ListView) findViewById(R.id.listtypesmods);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions map one to one onto the list because this adapter has no headers.
				// Before the first load the field is null, and the catch turns the click into no
				// action.
				try {
					ModTypeModel mtm = ModTypes.this.arraylistmodbrands
							.get(position);
					Intent ii = new Intent(ModTypes.this, ModColors.class);
					// brandidd and brandnamee are the keys ModColors reads in onCreate.
					ii.putExtra("brandidd", mtm.getModbrand_id());
					ii.putExtra("brandnamee", mtm.getModbrand_name());
					startActivity(ii);
				} catch (Exception e) {
				}
			}
		});

		// As in ModColors, each tab marks itself active and starts its screen without finishing
		// this one; onResume restores the brands tab on return.
		feedlyt.setOnClickListener(new OnClickListener() {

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

				Intent i = new Intent(ModTypes.this,
						com.ixtefen.vapordreams.socialvapeboss.HomeScreen.class);
				startActivity(i);
			}
		});

		databaselyt.setOnClickListener(new OnClickListener() {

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

				Intent intent = new Intent(ModTypes.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new OnClickListener() {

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

				Intent mIntent = new Intent(ModTypes.this,
						com.ixtefen.vapordreams.socialvapeboss.PostScreen.class);
				startActivity(mIntent);
			}
		});

		localshopslyt.setOnClickListener(new OnClickListener() {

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

				Intent intent = new Intent(ModTypes.this,
						com.ixtefen.vapordreams.rewards.RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		morelyt.setOnClickListener(new OnClickListener() {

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

				Intent ii = new Intent(ModTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a brand added meanwhile shows up on return.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			// Without a network the screen closes after the alert, and the tab styling below still
			// runs on the finishing activity.
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}
		// Undoes whatever highlight a tab click set before leaving this screen.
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
	 * One fetch per execute: result carries the response from the background thread to
	 * onPostExecute on the UI thread. Each resume starts its own task, and whichever finishes last
	 * sets the adapter and the field.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		/**
		 * Starts empty, so a failed request leaves an empty string that JSONArray rejects.
		 */
		String result = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the request starts, and dismissed first in
			// onPostExecute so it closes even when parsing fails.
			pDialog = new ProgressDialog(ModTypes.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// Only spaces are percent-encoded, so a type of "Box Mod" becomes
				// mod_type=Box%20Mod. If the HttpPost constructor rejects the URI, the task
				// returns with result still empty.
				httppost = new HttpPost(
						(Contact.BaseUrl + "task=getmodbrands"
								+ "&mod_type=" + modtype)
								.replaceAll(" ", "%20"));
			} catch (Exception e) {
				return null;
			}
			try {
				HttpParams httpParams = new BasicHttpParams();
				// This allows 30000 ms (30 seconds) to open the connection. No read timeout is set
				// here, so a stalled response waits until the stream ends or fails.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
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
				Log.i("Response......modbrands.. ", result);

			} catch (Exception e) {
			} finally {
				// Closes the stream when an exception stopped reading before the close inside the
				// try block.
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			try {
				pDialog.dismiss();
				// This local list hides the field of the same name. The field is assigned only
				// after parsing and sorting succeed, so a failed response leaves the field and the
				// adapter both from the previous load.
				ArrayList<ModTypeModel> arraylistmodbrands = new ArrayList<ModTypeModel>();

				// The response is a top-level JSON array of brands; anything else throws and the
				// list keeps its old adapter.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					// An element that is not an object throws here and discards the whole
					// response.
					JSONObject jo2 = (JSONObject) jo1.get(i);

					ModTypeModel mb = new ModTypeModel();
					// A missing key just leaves that setter uncalled.
					if (jo2.has("brand_id")) {
						mb.setModbrand_id(jo2.getString("brand_id"));
					}
					if (jo2.has("brand_name")) {
						mb.setModbrand_name(jo2.getString("brand_name"));
					}
					if (jo2.has("mod_type")) {
						mb.setMod_type(jo2.getString("mod_type"));
					}
					if (jo2.has("image_url")) {
						mb.setModimage_url(jo2.getString("image_url"));
					}

					// Unlike ModColors, every element becomes a row, even one with no brand name.
					arraylistmodbrands.add(mb);
				}
				// Sorted before the adapter is built, so the adapter and onItemClick see the same
				// order.
				Collections.sort(arraylistmodbrands, new CustomJuiceComparator());
				ModTypeListAdapter adapter = new ModTypeListAdapter(
						ModTypes.this, arraylistmodbrands);
				// Stored only after the adapter is built from the same object, so onItemClick
				// indexes exactly what the rows show.
				ModTypes.this.arraylistmodbrands = arraylistmodbrands;
				list.setAdapter(adapter);

			} catch (Exception e) {

			}
		}

	}
}
