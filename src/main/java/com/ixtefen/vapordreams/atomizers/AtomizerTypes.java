/*
 * Shows the atomizer brands of one type and leads from a tapped brand to AtomizerColors. On each
 * resume, if the network is up, MyTask posts a getatombrands query for the type. The task reads
 * the reply as text, then on the UI thread parses it as a JSON array of brand objects, sorts them
 * and hands them to a JuiceatomizerListAdapter. arraylistatombrands is the state shared between
 * the finished load and the row click handler, which indexes it by list position. A five-tab
 * bottom bar recolours itself and starts the other top-level screens.
 */
package com.ixtefen.vapordreams.atomizers;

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
import android.widget.Toast;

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
 * Lists the atomizer brands of one type, taken from the "atomtype" extra ("RDA", "RBA",
 * "Genesis-Style"). The list is fetched again on every resume, so a brand added through
 * AddAtomizerBrand shows up on return.
 */
public class AtomizerTypes extends Activity {

	/**
	 * Null until the first successful load; after that it is the same sorted list the adapter
	 * shows, so a row position maps directly to an entry.
	 */
	ArrayList<AtomizerTypeModel> arraylistatombrands;
	ListView list;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	/**
	 * Read once in onCreate and reused for the title, the add-brand extra and the server query.
	 */
	String atomtype;
	TextView textView1;
	ImageView addatombrand;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atomizertypes);

		// Bottom bar: five tabs, each with a layout, a label and an icon that the click handlers
		// below recolour.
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

		textView1 = (TextView) findViewById(R.id.textView1);
		atomtype = getIntent().getStringExtra("atomtype");
		textView1.setText(atomtype);

		addatombrand = (ImageView) findViewById(R.id.buttonadddetails);
		// Passes the current type on, so the new brand belongs to the list shown here; the fresh
		// fetch in onResume makes it appear on return.
		addatombrand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerTypes.this, AddAtomizerBrand.class);
				i.putExtra("atomtype", atomtype);
				startActivity(i);
			}
		});

		list = (ListView) findViewById(R.id.listatombrands);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap before any load has finished finds arraylistatombrands null; the exception
				// is swallowed and the tap does nothing.
				try {
					AtomizerTypeModel atm = AtomizerTypes.this.arraylistatombrands
							.get(position);
					Intent ii = new Intent(AtomizerTypes.this,
							AtomizerColors.class);
					ii.putExtra("atomidd", atm.getAtomizerbrand_id());
					ii.putExtra("atomcolor", atm.getAtomizerbrand_name());
					startActivity(ii);
				} catch (Exception e) {
				}
			}
		});

		// Each tab handler marks its own label #007078 and its icon active, greys the other four,
		// then starts its screen without finishing this one, so Back returns here.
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

				Intent i = new Intent(AtomizerTypes.this,
						com.ixtefen.vapordreams.socialvapeboss.HomeScreen.class);
				startActivity(i);
			}
		});

		// The brands tab, already active here, goes back to BrandSelectionMenu.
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

				Intent intent = new Intent(AtomizerTypes.this,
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

				Intent mIntent = new Intent(AtomizerTypes.this,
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

				Intent intent = new Intent(AtomizerTypes.this,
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

				Intent ii = new Intent(AtomizerTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	/**
	 * Runs after onCreate and on every return, so the list is always refetched. With no network
	 * the alert is shown and the activity finishes. The bar is reset afterwards because the tab
	 * handlers left another tab highlighted before navigating away.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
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
	 * A new instance is created for each fetch, since an AsyncTask runs only once; result starts
	 * as "" and stays so if the fetch fails.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the background work and dismissed first thing in
			// onPostExecute.
			pDialog = new ProgressDialog(AtomizerTypes.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// Only spaces are escaped: a type "My Type" becomes "atom_type=My%20Type"; other
				// characters go in as they are. If the URL cannot be built, the task returns with
				// result "", and onPostExecute then fails to parse it and shows the toast.
				httppost = new HttpPost(
						(Contact.BaseUrl + "task=getatombrands"
								+ "&atom_type=" + atomtype)
								.replaceAll(" ", "%20"));

			} catch (Exception e) {
				return null;
			}
			try {
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout (30000 ms) is set; no read timeout is set here.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The body is decoded as ISO-8859-1 and rebuilt line by line, with "\n" re-added
				// after each line. result is assigned only after the whole body has been read.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.i("Response......atombrands.. ", result);

			} catch (Exception e) {
				// Any network or read failure leaves result at "", which the JSON parse in
				// onPostExecute then rejects.
				Log.e("AtomizerTypes", "atombrands fetch failed", e);
			} finally {
				// Closes the stream again on every path; closing an already closed stream is
				// harmless here, and any error from it is ignored.
				if (is != null) {
					try {
						is.close();
					} catch (Exception ignored) {
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			try {
				pDialog.dismiss();
				// The new entries are collected in a local list, so a parse failure part-way
				// leaves the previous list and adapter untouched.
				ArrayList<AtomizerTypeModel> brands = new ArrayList<AtomizerTypeModel>();

				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					// Every element must be a JSON object; anything else throws a
					// ClassCastException, which ends in the toast.
					JSONObject jo2 = (JSONObject) jo1.get(i);

					AtomizerTypeModel ab = new AtomizerTypeModel();
					// A missing key leaves that field null rather than failing the row.
					if (jo2.has("brand_id")) {
						ab.setAtomizerbrand_id(jo2.getString("brand_id"));
					}
					if (jo2.has("brand_name")) {
						ab.setAtomizerbrand_name(jo2.getString("brand_name"));
					}
					if (jo2.has("atom_type")) {
						ab.setAtomizer_type(jo2.getString("atom_type"));
					}
					if (jo2.has("image_url")) {
						ab.setAtomizer_url(jo2.getString("image_url"));
					}

					brands.add(ab);

				}
				// Swapped in and sorted before the adapter is built, so adapter rows and click
				// positions use the same order.
				arraylistatombrands = brands;
				Collections.sort(arraylistatombrands, new CustomAtomComparator());
				JuiceatomizerListAdapter adapter = new JuiceatomizerListAdapter(
						AtomizerTypes.this, arraylistatombrands);
				list.setAdapter(adapter);

			} catch (Exception e) {
				// Reached for an empty or malformed reply as well as a non-array one.
				Toast.makeText(AtomizerTypes.this, "Unable to load brands",
						Toast.LENGTH_LONG).show();
			}
		}

	}
}
