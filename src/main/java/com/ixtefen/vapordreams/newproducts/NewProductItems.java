/*
 * Shows one type of new product (juice, mods or atomizers) as a list grouped under letter headers,
 * and opens the tapped item's detail screen. onCreate sets the title, the five-tab bar and the row
 * click handler. Every onResume starts GetMyFavourites when the network is up; it posts the type
 * and the custom id to the server, turns the JSON array into beans, sorts them and builds header
 * and item rows. The rows and rowbeans lists are filled in step, so one list position indexes
 * both, and onItemClick relies on that to find the bean behind a row.
 */
package com.ixtefen.vapordreams.newproducts;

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
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
import java.io.IOException;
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
 * Lists the new products of one type ("juice", "mods" or "atomizers", from the "typees"
 * extra) A to Z under letter headers. A row opens the item's page. The list is fetched again on
 * every resume; the tab bar marks "more".
 */
public class NewProductItems extends Activity implements AdapterView.OnItemClickListener {
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt, SideIndex;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt, textView1;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	ListView list;
	/**
	 * Holds the "typees" extra. Each type-specific branch below compares it with "juice", "mods"
	 * or "atomizers", and any other value matches none of them.
	 */
	String typewhich;
	/**
	 * Holds the beans of the last reply, first in reply order and then sorted; it is rebuilt on
	 * each load.
	 */
	ArrayList<NewProductItemsBean> arraylistmodstypes;
	/** The bean of each list row, null for a letter header. */
	ArrayList<NewProductItemsBean> rowbeans;
	/**
	 * A field, so that the anonymous OK listener can dismiss the same dialog it belongs to.
	 */
	Dialog dialogBox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.featuredproductsactivity);
		typewhich = getIntent().getStringExtra("typees");

		textView1 = (TextView) findViewById(R.id.textView1);
		// Any other type leaves the title the layout gives it.
		if (typewhich.equals("juice")) {
			textView1.setText("New Juices");
		} else if (typewhich.equals("mods")) {
			textView1.setText("New Mods");
		} else if (typewhich.equals("atomizers")) {
			textView1.setText("New Atomizers");
		}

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
		// Only the more tab starts teal with its active icon; onResume sets the same state again.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		SideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		// The list has its own letter headers, so the side index stays hidden.
		SideIndex.setVisibility(View.GONE);

		// Each tab handler paints its own tab teal and active and the other four dark grey and
		// inactive, then starts that tab's screen without finishing this one; onResume puts the
		// colours back on return.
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
				Intent i = new Intent(NewProductItems.this, HomeScreen.class);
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
				Intent intent = new Intent(NewProductItems.this, BrandSelectionMenu.class);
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
				Intent mIntent = new Intent(NewProductItems.this, PostScreen.class);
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
				Intent intent = new Intent(NewProductItems.this, RewardsActivityTap.class);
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
				Intent ii = new Intent(NewProductItems.this, MenuOption.class);
				startActivity(ii);
			}
		});

		// Taps go to onItemClick, which reads the rowbeans list built by the last completed load.
		list = (ListView) findViewById(R.id.listmyfavouriteitemss);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Letter headers have no bean and open nothing.
		NewProductItemsBean jtm = rowbeans.get(position);
		if (jtm == null) {
			return;
		}
		// Juice items open their flavour screen with the brand id, the flavour id and the juice
		// name. The "way" extra is "more" for all three types.
		if (typewhich.equals("juice")) {
			Intent ii = new Intent(NewProductItems.this, TypeActivity.class);
			ii.putExtra("brandidd", jtm.getBrandid());
			ii.putExtra("typeidd", jtm.getTypeid());
			ii.putExtra("typename", jtm.getBrandname());
			ii.putExtra("way", "more");
			startActivity(ii);
		}
		if (typewhich.equals("mods")) {
			Intent ii = new Intent(NewProductItems.this, ModColorDescription.class);
			ii.putExtra("brandidd", jtm.getBrandid());
			ii.putExtra("typeidd", jtm.getTypeid());
			ii.putExtra("way", "more");
			startActivity(ii);
		}
		// Atomizers use the atom-prefixed extra keys in place of brandidd and typeidd.
		if (typewhich.equals("atomizers")) {
			Intent ii = new Intent(NewProductItems.this, AtomizerColorDescription.class);
			ii.putExtra("atombrandidd", jtm.getBrandid());
			ii.putExtra("atomtypeidd", jtm.getTypeid());
			ii.putExtra("way", "more");
			startActivity(ii);
		}
	}

	/**
	 * Fetches the new products of typewhich and rebuilds the list. The progress dialog blocks the
	 * screen from onPreExecute to onPostExecute. On any request failure result stays empty, so
	 * parsing it as a JSONArray throws and the load ends in the toast.
	 */
	class GetMyFavourites extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		ProgressDialog pDialog;
		String result = "";
		String customid;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewProductItems.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// Read here on the main thread, before doInBackground sends it as the user_id
			// parameter.
			customid = getResources().getString(R.string.custom_id);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Only spaces are escaped, each to %20; any other character in typewhich or the id
				// goes into the query unchanged.
				HttpPost httppost = new HttpPost((Contact.CustomBaseUrl
						+ "task=getCustNewProducts" + "&type=" + typewhich
						+ "&user_id=" + customid).replaceAll(" ", "%20"));
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout is set, to 30000 ms or 30 seconds; no read timeout is
				// set here.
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
				Log.i("New products...... ", result);
			} catch (Exception e) {
				Log.e("New products", "Fetching new products failed", e);
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			try {
				// Dismissed first, so the dialog closes even when the parsing below throws.
				pDialog.dismiss();
				arraylistmodstypes = new ArrayList<NewProductItemsBean>();
				JSONArray jo1 = new JSONArray(result);
				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);
					NewProductItemsBean jb = new NewProductItemsBean();
					// Every key is optional, and several product types map onto the same bean
					// field: the brand id comes from juice_id, mod_id or atom_id, the type id from
					// flavour_id, mod_color_id or atom_color_id, and the brand name from "juice
					// name", "mod name" or atom_name. When an object has more than one of these,
					// the later check wins, so atom keys override mod keys, and mod keys override
					// juice keys.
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
						jb.setImage_url(jo2.getString("image_url"));
					}
					if (jo2.has("flavour_name")) {
						jb.setFlavor_name(jo2.getString("flavour_name"));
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
					// The colour name also goes into flavor_name, so the header letters and row
					// titles come from the same field for all three types.
					if (jo2.has("mod_color_name")) {
						jb.setFlavor_name(jo2.getString("mod_color_name"));
						jb.setMod_color(jo2.getString("mod_color_name"));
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
						jb.setAtomizercolor(jo2.getString("atom_color_name"));
					}
					arraylistmodstypes.add(jb);
				}
				// The comparator depends on the type, and a type that matches none leaves reply
				// order. The header pass below starts a new header at every change of first
				// letter, so names that share a letter must sit next to each other.
				if (typewhich.equals("juice")) {
					Collections.sort(arraylistmodstypes, NewProductItemsBean.FruitNameComparator);
				}
				if (typewhich.equals("mods")) {
					Collections.sort(arraylistmodstypes, NewProductItemsBean.FruitNameComparators);
				}
				if (typewhich.equals("atomizers")) {
					Collections.sort(arraylistmodstypes, new CustomProductComparators());
				}
				// An empty array still reaches the row building below, which then sets an adapter
				// with no rows behind this dialog.
				if (arraylistmodstypes.size() == 0) {
					dialogBox = new Dialog(NewProductItems.this,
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
				// A letter header goes before the first name of each letter.
				ArrayList<AlphabetNewProductListAdapter.Row> rows = new ArrayList<AlphabetNewProductListAdapter.Row>();
				rowbeans = new ArrayList<NewProductItemsBean>();
				String letter = "";
				for (NewProductItemsBean jb : arraylistmodstypes) {
					// The first character, upper-cased, picks the group. For Apple, apricot, Berry
					// the rows are header A, Apple, apricot, header B, Berry, and rowbeans is
					// null, bean, bean, null, bean, so tapping position 3 does nothing. A null or
					// empty flavour name throws here and ends in the catch.
					String first = jb.getFlavor_name().substring(0, 1).toUpperCase();
					if (!first.equals(letter)) {
						letter = first;
						rows.add(new AlphabetNewProductListAdapter.Section(letter));
						rowbeans.add(null);
					}
					rows.add(new AlphabetNewProductListAdapter.Item(jb.getFlavor_name(),
							jb.getImage_url(), jb.getBrandname(), typewhich));
					rowbeans.add(jb);
				}
				AlphabetNewProductListAdapter adap = new AlphabetNewProductListAdapter();
				adap.setRows(rows, NewProductItems.this);
				// A new adapter on each load replaces the rows of the previous load.
				list.setAdapter(adap);
			} catch (Exception e) {
				// Reached on a failed request, on a reply that is not a JSON array, or on a bad
				// name; the list keeps whatever adapter it had before.
				Log.e("New products", "Loading new products failed", e);
				Toast.makeText(NewProductItems.this, "Unable to load new products",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, so coming back from a detail screen fetches the list again.
		// Without a network the alert shows and the screen closes.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new GetMyFavourites().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(NewProductItems.this);
			finish();
		}
		// Resets the bar to "more", because a tab tap recolours the bar before it leaves, and
		// coming back would otherwise show that other tab as active.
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
