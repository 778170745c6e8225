/*
 * Fetches the brand's colours from getatomcolors through MyTask on every onResume, parses the JSON
 * array into AtomizerColorModel entries, sorts them with CustomAtomComparators and binds them to
 * the list. Tapping a row opens AtomizerColorDescription with that row's brand and type ids and
 * way "brands". The plus image opens AddAtomizerColorDetail for the brand. MyTask replaces
 * arraylistatomcolors, and the item listener reads it by position. The bottom bar lights one of
 * five tabs and starts that tab's screen.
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
import com.ixtefen.vapordreams.atomizermodel.CustomAtomComparators;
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
 * Lists the colours of one atomizer brand, taken from the "atomidd" (brand id) and "atomcolor"
 * (brand name) extras. The list is fetched again on every resume, so a colour added through
 * AddAtomizerColorDetail shows up on return.
 */
public class AtomizerColors extends Activity {

	/**
	 * Kept in the same order as the rows on screen, because the adapter is built from this list
	 * after sorting; null until the first MyTask finishes.
	 */
	ArrayList<AtomizerColorModel> arraylistatomcolors;
	ListView list;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	/**
	 * Both come from the launching intent: the id goes into the getatomcolors query, and both go
	 * to AddAtomizerColorDetail.
	 */
	String atombrand_id, atombrand_name;
	TextView textView1;
	ImageView addatomcolor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atomizercolors);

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

		// The Brands tab starts lit, and onResume sets it again on every return.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		textView1 = (TextView) findViewById(R.id.textView1);
		Intent ii = getIntent();
		atombrand_id = ii.getStringExtra("atomidd");
		atombrand_name = ii.getStringExtra("atomcolor");
		textView1.setText(atombrand_name);

		addatomcolor = (ImageView) findViewById(R.id.buttonadddetails);
		addatomcolor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerColors.this, AddAtomizerColorDetail.class);
				// The keys here are brandid and brandname, not the atomidd and atomcolor keys this
				// screen received.
				i.putExtra("brandid", atombrand_id);
				i.putExtra("brandname", atombrand_name);
				i.putExtra("page", "addatomtype");
				startActivity(i);
			}
		});

		list = (ListView) findViewById(R.id.listatomcolors);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// position indexes the sorted list that the adapter shows, so the tapped row
					// and the ids sent match.
					AtomizerColorModel acm = AtomizerColors.this.arraylistatomcolors
							.get(position);
					Intent ii = new Intent(AtomizerColors.this,
							AtomizerColorDescription.class);
					ii.putExtra("atombrandidd", acm.getAtomizerbrandid());
					ii.putExtra("atomtypeidd", acm.getAtomizertypeid());
					// way "brands" keeps the Brands tab lit on the description screen.
					ii.putExtra("way", "brands");
					startActivity(ii);
				} catch (Exception e) {
				}
			}
		});

		// Each of the five tab handlers lights its own tab (teal #007078 text, _active icon),
		// greys the other four and starts that tab's screen without finishing this one.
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

				Intent i = new Intent(AtomizerColors.this,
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

				Intent intent = new Intent(AtomizerColors.this,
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

				Intent mIntent = new Intent(AtomizerColors.this,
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

				Intent intent = new Intent(AtomizerColors.this,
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

				Intent ii = new Intent(AtomizerColors.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first one after onCreate, which makes no request
		// of its own. Without a network, the alert is shown and the screen finishes.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}
		// The bar is reset because a tab handler may have lit another tab before leaving.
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

	class MyTask extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(AtomizerColors.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// Spaces become %20 so HttpPost gets a valid URI; if construction still throws,
				// null is returned and result stays "", which onPostExecute reports as a load
				// failure.
				httppost = new HttpPost(
						(Contact.BaseUrl + "task=getatomcolors"
								+ "&brand_id=" + atombrand_id)
								.replaceAll(" ", "%20"));

			} catch (Exception e) {
				return null;
			}
			try {
				HttpParams httpParams = new BasicHttpParams();
				// This 30000 ms (30 s) limit covers connecting only; no read timeout is set here.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The body is decoded as ISO-8859-1 with an 8-char buffer, and each line gets a
				// "\n" appended again.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				Log.i("Response......atomcolors.. ", result);

			} catch (Exception e) {
			} finally {
				// Closes the stream again when reading failed partway; result then stays "".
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
				// The dialog is dismissed first, so it closes even when the parse below throws.
				pDialog.dismiss();
				arraylistatomcolors = new ArrayList<AtomizerColorModel>();

				// An empty or non-array result throws here and ends in the toast below; for
				// example, result "" after a failed request.
				JSONArray jo1 = new JSONArray(result);

				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);

					AtomizerColorModel ac = new AtomizerColorModel();
					// Each key is optional: a missing one leaves that setter uncalled instead of
					// failing the whole list.
					if (jo2.has("brand_id")) {
						ac.setAtomizerbrandid(jo2.getString("brand_id"));
					}
					if (jo2.has("type_id")) {
						ac.setAtomizertypeid(jo2.getString("type_id"));
					}
					if (jo2.has("atom_color")) {
						ac.setAtomizercolor(jo2.getString("atom_color"));
					}
					if (jo2.has("image_url")) {
						ac.setImagecolor(jo2.getString("image_url"));
					}
					if (jo2.has("price")) {
						ac.setPrice(jo2.getString("price"));
					}

					arraylistatomcolors.add(ac);

				}
				// The order comes from CustomAtomComparators; sorting before the adapter is built
				// keeps row positions equal to list indexes.
				Collections.sort(arraylistatomcolors, new CustomAtomComparators());
				JuiceAtomizerColorListAdapter adapter = new JuiceAtomizerColorListAdapter(
						AtomizerColors.this, arraylistatomcolors);
				list.setAdapter(adapter);

			} catch (Exception e) {
				Toast.makeText(AtomizerColors.this,
						"Unable to load atomizer colours.", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}
}
