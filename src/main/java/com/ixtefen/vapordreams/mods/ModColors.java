/*
 * Shows one brand's mod colours as a list sorted by name with letter headers, and routes the
 * shared bottom tab bar to the app's other screens. onCreate only wires views and listeners. The
 * data comes from onResume, which starts MyTask. Its doInBackground sends the brand id to the
 * server and keeps the raw text in result. Its onPostExecute parses that text into ModColorModel
 * rows, sorts them, inserts BrandItemsSections headers between them and stores the mixed list in
 * items. The item click listener reads that same items list, so ListView positions and list
 * indexes line up because the adapter and the field share one list object.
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
import com.ixtefen.vapordreams.modmodels.BrandItemsSections;
import com.ixtefen.vapordreams.modmodels.CustomModComparators;
import com.ixtefen.vapordreams.modmodels.Item;
import com.ixtefen.vapordreams.modmodels.NamesAdapter;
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
 * Lists the colours of one mod brand, taken from the "brandidd" and "brandnamee" extras, under
 * letter headers. The list is fetched again on every resume. A colour row opens its description;
 * the add button opens AddmodColorDetail for this brand.
 */
public class ModColors extends Activity {

	/**
	 * Headers and colour rows in display order; null until the first load succeeds, and replaced
	 * as a whole by each later load.
	 */
	ArrayList<Item> items;
	ListView list;
	/**
	 * The five tabs of the shared bottom bar; every handler below sets all five labels and icons,
	 * so none keeps a stale highlight.
	 */
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	/**
	 * The brand id goes into the server query and the add-colour intent; the name becomes the
	 * screen title.
	 */
	String brandki_id, brandki_name;
	TextView textView1;
	ImageView addmodcolor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modcolorlist);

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

		// Highlights the brands tab at creation; onResume sets the whole bar again each time the
		// screen comes back.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		textView1 = (TextView) findViewById(R.id.textView1);
		Intent ii = getIntent();
		// If the extra is missing, brandki_id is null and string concatenation puts the text null
		// into the query URL.
		brandki_id = ii.getStringExtra("brandidd");
		brandki_name = ii.getStringExtra("brandnamee");
		textView1.setText(brandki_name);
		addmodcolor = (ImageView) findViewById(R.id.buttonadddetails);
		addmodcolor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any page but "addmodbrand" lets Back leave AddmodColorDetail.
				Intent i = new Intent(ModColors.this, AddmodColorDetail.class);
				// The keys here are brandyid and brandname, not the brandidd and brandnamee this
				// screen reads from its own intent.
				i.putExtra("brandyid", brandki_id);
				i.putExtra("brandname", brandki_name);
				i.putExtra("page", "addmodtype");
				startActivity(i);
			}
		});
		list = (ListView) findViewById(R.id.listmodcolors);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A click before the first load finds items still null; the catch turns that into
				// no action.
				try {
					// position indexes the mixed list handed to the adapter; header rows open
					// nothing.
					Item item = ModColors.this.items.get(position);
					// With items [B, Black, blue, R, Red], positions 0 and 3 are headers and open
					// nothing, while position 1 opens Black.
					if (!item.isSectionItem()) {
						// The cast holds because onPostExecute adds only BrandItemsSections
						// headers and ModColorModel rows to items.
						ModColorModel mcm = (ModColorModel) item;
						Intent ii = new Intent(ModColors.this,
								ModColorDescription.class);
						ii.putExtra("brandidd", mcm.getBrandid());
						ii.putExtra("typeidd", mcm.getTypeid());
						ii.putExtra("way", "brands");
						startActivity(ii);
					}
				} catch (Exception e) {
				}
			}
		});

		// Each tab marks itself active before it starts its screen. This activity is not finished,
		// so Back can return here, and onResume then puts the brands tab back.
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

				Intent i = new Intent(ModColors.this,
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

				Intent intent = new Intent(ModColors.this,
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

				Intent mIntent = new Intent(ModColors.this,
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

				Intent intent = new Intent(ModColors.this,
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

				Intent ii = new Intent(ModColors.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a colour added meanwhile shows up on return.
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
	 * One fetch per execute. AsyncTask runs doInBackground off the UI thread and then
	 * onPostExecute on it, so result carries the response across. Each resume starts its own task,
	 * and whichever finishes last sets the adapter.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		/**
		 * Starts empty, so a failed request leaves onPostExecute parsing an empty string, which
		 * JSONArray rejects.
		 */
		String result = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the request starts.
			pDialog = new ProgressDialog(ModColors.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// Only spaces are percent-encoded, so a brand id of "12 a" becomes
				// brand_id=12%20a. If the HttpPost constructor rejects the URI, the task returns
				// with result still empty.
				httppost = new HttpPost(
						(Contact.BaseUrl + "task=getmodcolors"
								+ "&brand_id=" + brandki_id)
								.replaceAll(" ", "%20"));
			} catch (Exception e) {
				return null;
			}
			try {
				HttpParams httpParams = new BasicHttpParams();
				// This allows 30000 ms (30 seconds) to open the connection. Only the connect
				// timeout is set here, so a stalled response waits until the stream ends or fails.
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
				Log.i("Response......modcolors.. ", result);

			} catch (Exception e) {
			} finally {
				// Closes the stream when an exception stopped reading before the close inside the
				// try block.
				try {
					if (is != null) {
						is.close();
					}
				} catch (Exception e) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			try {
				// Dismissed before any parsing, so the dialog closes even when the response is not
				// a JSON array.
				pDialog.dismiss();
				ArrayList<ModColorModel> arraylistmodcolors = new ArrayList<ModColorModel>();

				// The response is a top-level JSON array of colours; anything else throws and the
				// list keeps its old adapter.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					// An element that is not an object throws here, so one bad element discards
					// the whole response.
					JSONObject jo2 = (JSONObject) jo1.get(i);

					ModColorModel mc = new ModColorModel();
					// A missing key leaves that field unset; only mod_color decides whether the
					// row is kept.
					if (jo2.has("brand_id")) {
						mc.setBrandid(jo2.getString("brand_id"));
					}
					if (jo2.has("type_id")) {
						mc.setTypeid(jo2.getString("type_id"));
					}
					if (jo2.has("mod_color")) {
						mc.setModcolor(jo2.getString("mod_color"));
					}
					if (jo2.has("image_url")) {
						mc.setImageurl(jo2.getString("image_url"));
					}
					if (jo2.has("price")) {
						mc.setPrice(jo2.getString("price"));
					}

					// Drops colours with no name, which also guarantees that substring(0, 1) below
					// has a character to take.
					if (mc.getModcolor() != null && mc.getModcolor().length() > 0) {
						arraylistmodcolors.add(mc);
					}
				}
				// The header pass below needs colours with the same upper-cased first letter to
				// sit together. A letter split into two runs would get two headers.
				Collections.sort(arraylistmodcolors, new CustomModComparators());

				// A letter header goes in front of each run of colours that share a first letter.
				items = new ArrayList<Item>();
				String letter = null;
				for (ModColorModel mc : arraylistmodcolors) {
					// Upper-casing puts "black" and "Blue" under one B header; a colour starting
					// with a digit gets that digit as its header.
					String first = mc.getModcolor().substring(0, 1).toUpperCase();
					// letter starts null, so the first colour always opens a section; an empty
					// array gives an empty items list and an empty adapter.
					if (!first.equals(letter)) {
						letter = first;
						BrandItemsSections section = new BrandItemsSections();
						section.setSectionLetter(letter);
						items.add(section);
					}
					items.add(mc);
				}
				// The adapter receives the same list object now stored in items, so click
				// positions match row positions.
				NamesAdapter adapter = new NamesAdapter(ModColors.this, items);
				list.setAdapter(adapter);

			} catch (Exception e) {

			}
		}

	}
}
