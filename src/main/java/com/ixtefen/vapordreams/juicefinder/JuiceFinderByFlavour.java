/*
 * Sends the PG/VG and flavour picks from the intent to the juice finder query, then lists the
 * flavours it returns. onResume starts GetFinderItems. Its onPreExecute builds the URL from the
 * pgvg and flavor lists, its background step fetches the reply, and its onPostExecute turns each
 * object into a JuiceFinderItemsBean and sets a JuiceFinderListAdapter over juicelist. That
 * adapter is built straight from juicelist with no headers, so onItemClick finds the tapped bean
 * by its position. The tab bar works as on the other menu screens, with "more" highlighted.
 */
package com.ixtefen.vapordreams.juicefinder;

import android.app.Activity;
import android.app.Dialog;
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

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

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

/**
 * Last step of the juice finder: lists the flavours that match the PG/VG ratios ("pgvg") and
 * flavour profiles ("flavor") picked in FindJuice and SelectFlavour. A row opens the flavour's
 * page. The tab bar marks "more".
 */
public class JuiceFinderByFlavour extends Activity implements AdapterView.OnItemClickListener {
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt, textView1;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	ListView list;
	/**
	 * Both lists must be non-null, since the URL builder loops over them without a check.
	 */
	ArrayList<String> pgvg, flavor;
	/**
	 * The beans of the last reply, in server order, indexed the same way as the list rows.
	 */
	ArrayList<JuiceFinderItemsBean> juicelist;
	Dialog dialogBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juicefinderbyflavour);
		// The extras are read once, so every resume sends the same picks.
		pgvg = getIntent().getStringArrayListExtra("pgvg");
		flavor = getIntent().getStringArrayListExtra("flavor");
		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("Juice Finder");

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
		// "more" starts highlighted in teal.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);

		// Each tab moves the highlight to itself and starts its screen without finishing this one.
		// Back therefore returns here, and onResume restores the "more" highlight.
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
				Intent i = new Intent(JuiceFinderByFlavour.this, HomeScreen.class);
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
				Intent intent = new Intent(JuiceFinderByFlavour.this, BrandSelectionMenu.class);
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
				Intent mIntent = new Intent(JuiceFinderByFlavour.this, PostScreen.class);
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
				Intent intent = new Intent(JuiceFinderByFlavour.this, RewardsActivityTap.class);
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
				Intent ii = new Intent(JuiceFinderByFlavour.this, MenuOption.class);
				startActivity(ii);
			}
		});

		list = (ListView) findViewById(R.id.listjuicefinder);
		// Taps go to onItemClick, which indexes juicelist directly.
		list.setOnItemClickListener(this);
	}

	/**
	 * Opens TypeActivity for the tapped flavour, passing its brand and type ids, with the flavour
	 * name as the title.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JuiceFinderItemsBean jtm = juicelist.get(position);
		Intent ii = new Intent(JuiceFinderByFlavour.this, TypeActivity.class);
		ii.putExtra("brandidd", jtm.getBrand_id());
		ii.putExtra("typeidd", jtm.getType_id());
		ii.putExtra("typename", jtm.getFlavor());
		ii.putExtra("way", "more");
		startActivity(ii);
	}

	/**
	 * Loads the finder results. The dialog cannot be cancelled, so the screen waits for
	 * onPostExecute.
	 */
	class GetFinderItems extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		ProgressDialog pDialog;
		String result = "";
		String url;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(JuiceFinderByFlavour.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// The picks go as pgvg1..3 and flavor1..3; an unpicked step sends "".
			url = Contact.BaseUrl + "task=getjuicefinder";
			// Parameters are numbered from 1 in list order. For example, pgvg ["70/30"] with
			// flavor ["Fruit", "Mint"] adds "&pgvg1=70/30&flavor1=Fruit&flavor2=Mint" after the
			// task. An empty list adds no parameter of that name. This query uses Contact.BaseUrl
			// and sends no user id.
			for (int i = 0; i < pgvg.size(); i++) {
				url = url + "&pgvg" + (i + 1) + "=" + pgvg.get(i);
			}
			for (int i = 0; i < flavor.size(); i++) {
				url = url + "&flavor" + (i + 1) + "=" + flavor.get(i);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Only spaces are escaped, so a pick of "Sweet Fruit" is sent as Sweet%20Fruit.
				HttpPost httppost = new HttpPost(url.replaceAll(" ", "%20"));
				HttpParams httpParams = new BasicHttpParams();
				// The 30000 ms limit applies only to opening the connection.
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
				Log.i("Juice finder...... ", result);
			} catch (Exception e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
			// On any failure result stays empty, which onPostExecute turns into an empty list.
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				// Dismissed first, so the screen is unblocked even if parsing fails.
				pDialog.dismiss();
				juicelist = new ArrayList<JuiceFinderItemsBean>();
				JSONArray jo1;
				try {
					// An empty or unreadable reply becomes an empty array, so the user still gets
					// the no-result dialog rather than an unchanged screen.
					jo1 = new JSONArray(result);
				} catch (Exception e) {
					Log.e("Juice finder", "Unreadable reply", e);
					jo1 = new JSONArray();
				}
				for (int i = 0; i < jo1.length(); i++) {
					// Each element must be an object. Any other element throws ClassCastException,
					// and the outer catch stops the load before the adapter is set.
					JSONObject jo2 = (JSONObject) jo1.get(i);
					JuiceFinderItemsBean jb = new JuiceFinderItemsBean();
					// optString gives an empty string for a missing key, so an absent field
					// becomes "" in the bean instead of stopping the parse.
					jb.setFlavor(jo2.optString("flavor"));
					jb.setFlavor_profile_1(jo2.optString("flavor_profile_1"));
					jb.setFlavor_profile_2(jo2.optString("flavor_profile_2"));
					jb.setFlavor_profile_3(jo2.optString("flavor_profile_3"));
					jb.setId_num(jo2.optString("id_num"));
					jb.setImage_url(jo2.optString("image_url"));
					jb.setJuice_description(jo2.optString("juice_description"));
					jb.setType_id(jo2.optString("type_id"));
					jb.setType_image_url(jo2.optString("type_image_url"));
					jb.setBrand_id(jo2.optString("brand_id"));
					jb.setBrand_name(jo2.optString("brand_name"));
					jb.setPG_VG(jo2.optString("PG_VG"));
					jb.setNic_Levels(jo2.optString("Nic_Levels"));
					jb.setMl15_price(jo2.optString("ml15_price"));
					jb.setMl30_price(jo2.optString("ml30_price"));
					juicelist.add(jb);
				}
				// The dialog opens over the list, and the adapter below is still set, which clears
				// rows from an earlier load.
				if (juicelist.size() == 0) {
					dialogBox = new Dialog(JuiceFinderByFlavour.this,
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
				// A new adapter is set on each load, replacing the rows from the previous resume.
				list.setAdapter(new JuiceFinderListAdapter(JuiceFinderByFlavour.this, juicelist));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Runs on first show and on every return, so the results are fetched again each time. With no
	 * network it shows the alert and finishes the screen. finish() does not return early, so the
	 * tab reset below still runs.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new GetFinderItems().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(JuiceFinderByFlavour.this);
			finish();
		}
		// Resets the tab bar to "more" after a tab listener moved the highlight away.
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
}
