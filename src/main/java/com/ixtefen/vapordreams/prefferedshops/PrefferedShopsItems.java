/*
 * Shows a list of preferred stores grouped under state headers, with a row of five navigation
 * tabs. Each time the screen resumes, it checks the network. If the network is up, it runs
 * GetJuiceBrands, which posts to the server off the UI thread and keeps the raw reply in its
 * result field. Back on the UI thread, the task parses the reply into PrefferedShopLocalBean
 * objects. setAdapterToListview then interleaves BrandItemsSections headers and hands the combined
 * itemsSection list to a NamesAdapter. Tapping a store row opens PreferredShopsItemsDescription
 * for that store's id.
 */
package com.ixtefen.vapordreams.prefferedshops;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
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
import java.util.Iterator;
import java.util.List;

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
 * Acts as its own list click listener, so onItemClick resolves taps against itemsSection.
 */
public class PrefferedShopsItems extends Activity implements AdapterView.OnItemClickListener {

	AdView adView;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	LinearLayout feedlyt,databaselyt,localshopslyt,morelyt,postlyt;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	ListView listView;
	/**
	 * Rebuilt from scratch by every GetJuiceBrands.onPostExecute; it holds only store beans,
	 * before any section headers are added.
	 */
	List<PrefferedShopLocalBean> arraylistjuicebrands;
	List<PrefferedShopLocalBean> filterArray = new ArrayList<PrefferedShopLocalBean>();
	/**
	 * Mixed list of section headers and store beans, in display order. The adapter shows it and
	 * onItemClick indexes into it by position. It is cleared and refilled in place, so the adapter
	 * built on the first load keeps pointing at the same list.
	 */
	ArrayList<Item> itemsSection = new ArrayList<Item>();
	/**
	 * Stays null until the first non-empty load creates it; later loads only notify it of changes.
	 */
	NamesAdapter objAdapter = null;
	/**
	 * Kept at activity level so showAlertView builds the dialog once and reuses it.
	 */
	AlertDialog alert = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefferedstoreitemsdeta);
		
		adView = (AdView)this.findViewById(R.id.adview);
		
		// The emulator and one device id are registered as test devices for this banner's ad
		// request.
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) 
        .addTestDevice("6C6BDD35D712EDA6B3CCD084CFB6E92B")   
        .build();
		adView.loadAd(adRequest);
		
		feedlyt = (LinearLayout)findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout)findViewById(R.id.databaselyt);
		postlyt = (LinearLayout)findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout)findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout)findViewById(R.id.menulyt);
		feedtxt = (TextView)findViewById(R.id.feedtext);
		databasetxt = (TextView)findViewById(R.id.databasetext);
		posttxt = (TextView)findViewById(R.id.posttext);
		localshopstxt = (TextView)findViewById(R.id.localshoptxt);
		moretxt = (TextView)findViewById(R.id.menutxt);
		
		// The More tab starts highlighted; onResume and onBackPressed reapply the same highlight.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView)findViewById(R.id.feedimg);
		imgbrands = (ImageView)findViewById(R.id.databaseimg);
		imgpost = (ImageView)findViewById(R.id.postimg);
		imglocalshop = (ImageView)findViewById(R.id.localshopimg);
		imgmore = (ImageView)findViewById(R.id.menuimg);
		
		imgmore.setImageResource(R.drawable.more_active);
		
		listView = (ListView) findViewById(R.id.listmyfavouriteitemss);
		listView.setOnItemClickListener(this);

		// Each of the five tab listeners highlights its own label and icon, greys the other four,
		// then starts that tab's screen. This activity is not finished, so returning to it runs
		// onResume, which restores the More highlight.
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
				Intent i = new Intent(PrefferedShopsItems.this, HomeScreen.class);
				startActivity(i);
			}
		});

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
				Intent intent = new Intent(PrefferedShopsItems.this,BrandSelectionMenu.class);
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
				Intent mIntent =new Intent(PrefferedShopsItems.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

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
				Intent intent = new Intent(PrefferedShopsItems.this,RewardsActivityTap.class);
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
				Intent ii = new Intent(PrefferedShopsItems.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}	
	
	/**
	 * Sorts the list by the bean's natural ordering, then walks it. A header carrying the state
	 * goes in front of a bean whenever its state differs from the previous bean's state. The first
	 * bean always gets one, because checkChar starts empty. For example, states [CA, CA, NV]
	 * become [header CA, CA store, CA store, header NV, NV store]. A null or empty list leaves
	 * itemsSection empty.
	 */
	public void setAdapterToListview(List<PrefferedShopLocalBean> listForAdapter){
		// Cleared first because every onResume reloads the data; without this, rows would be
		// appended again on each return.
		itemsSection.clear();
		if (listForAdapter != null && listForAdapter.size() != 0) {
			Log.i("key......","111");
			Collections.sort(listForAdapter);
			Log.i("key......","222");
			String checkChar = "";
			// Insert a section header before each new state group
			for (int index = 0; index < listForAdapter.size(); index++) {
				PrefferedShopLocalBean objItem = listForAdapter.get(index);
				String statte = objItem.getState();
				if(!statte.equals("") && statte != null){
					char firstchar = statte.charAt(0);
				}
				String statess = objItem.getState();
				// An empty checkChar means no bean has been handled yet.
				if (!"".equals(checkChar)) {
					if (!checkChar.equals(statte)) {
						BrandItemsSections objSectionItem = new BrandItemsSections();
						objSectionItem.setSectionLetter(statte);
						objSectionItem.setState(statess);
						itemsSection.add(objSectionItem);
					}
				} else {
					BrandItemsSections objSectionItem = new BrandItemsSections();
					objSectionItem.setSectionLetter(statte);
					objSectionItem.setState(statess);
					itemsSection.add(objSectionItem);
				}
				// Stores the state for comparison with the next bean. Headers only group correctly
				// when beans of one state sit next to each other after the sort.
				checkChar = statte;
				Log.i("key......","333");
				itemsSection.add(objItem);
			}
		}

		// On first data, the adapter is created over itemsSection. After that,
		// notifyDataSetChanged is enough because the same list object was refilled.
		if (objAdapter == null) {
			Log.i("new Array..........$$$4",""+itemsSection);
			objAdapter = new NamesAdapter(PrefferedShopsItems.this, itemsSection);
			listView.setAdapter(objAdapter);
		} else {
			objAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Fetches the preferred stores. doInBackground only downloads the body into result, and
	 * onPostExecute parses it on the UI thread.
	 */
	class GetJuiceBrands extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;
		ProgressBar progressbar, bar;
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled by back or by an outside touch, so it stays until
			// onPostExecute dismisses it.
			pDialog = new ProgressDialog(PrefferedShopsItems.this);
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
				String Url = Contact.BaseUrl + "task=getpreferredstores";
				// Only spaces are escaped in the URL; every other character is passed through
				// unchanged.
				String encoded_url = Url.replaceAll(" ", "%20");
				httppost = new HttpPost(encoded_url);
			
			} catch (Exception e) {
				// If the request cannot be built, result stays "", so the JSON parse in
				// onPostExecute throws and the "No data found" toast is shown.
				return null;
			}
			try {

				Log.v("response modtypes api", (Contact.BaseUrl+ "task=getallpreferredStores").replaceAll(" ","%20"));
				HttpParams httpParameters = new BasicHttpParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 30000;
				// 30000 ms, that is 30 seconds, to establish the connection.
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				HttpClient httpclient = new DefaultHttpClient(httpParameters);

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The body is decoded as ISO-8859-1 with an 8-character buffer. Lines are rejoined
				// with "\n", which JSON parsing tolerates.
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
				Log.i("Response.......preffered storessssss....... ", result);

			} catch (Exception e) {
			} finally {
				// Closes the stream on the failure paths too. On success it has already been
				// closed once above.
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
		protected void onPostExecute(Void result1) {
			try {
				// Dismissed before parsing so the progress dialog closes even when parsing throws.
				pDialog.dismiss();
				arraylistjuicebrands = new ArrayList<PrefferedShopLocalBean>();
				JSONObject jo1 = new JSONObject(result);
				// The "stores" value is read as a string and reparsed as an object. Its keys are
				// state names, each mapping to an array of store objects.
				JSONObject ja11 = new JSONObject(jo1.getString("stores"));
				Iterator<String> keys = ja11.keys();
				while (keys.hasNext()) {
					String currentDynamicKey = keys.next();
					Log.i("key......", currentDynamicKey);
					JSONArray currentDynamicValue = ja11
							.getJSONArray(currentDynamicKey);
					int length = currentDynamicValue.length();
					for (int ii = 0; ii < length; ii++) {
						JSONObject jo2 = (JSONObject) currentDynamicValue
								.get(ii);
						PrefferedShopLocalBean jb = new PrefferedShopLocalBean();
						try {
							jb.setState(currentDynamicKey);
						} catch (Exception e) {
						}
						if (jo2.has("id")) {
							jb.setId(jo2.getString("id"));
						}

						if (jo2.has("name")) {
							jb.setName(jo2.getString("name"));
						}
						arraylistjuicebrands.add(jb);
					}
				}
				Collections.sort(arraylistjuicebrands, new CustomJuiceComparator());
				Log.i("arraylist....", arraylistjuicebrands.toString());
				// An empty "stores" object parses without error but yields no beans, so it gets
				// the same toast instead of an empty list.
				if (arraylistjuicebrands == null|| arraylistjuicebrands.size() == 0) {
					Toast.makeText(PrefferedShopsItems.this,"No data found from web!!!", Toast.LENGTH_LONG).show();
				} else {
					setAdapterToListview(arraylistjuicebrands);
				}
			} catch (Exception e) {
				Toast.makeText(PrefferedShopsItems.this,"No data found from web!!!", Toast.LENGTH_LONG).show();
			}
		}

		public void onBackPressed() {

			AlertDialog alert_back = new AlertDialog.Builder(PrefferedShopsItems.this).create();
			alert_back.setTitle("Quit?");
			alert_back.setMessage("Are you sure want to Quit?");
			alert_back.setButton("No",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();

				}
			});
			alert_back.setButton2("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					PrefferedShopsItems.this.finish();

				}
			});

			alert_back.show();
		}

		private void showAlertView() {
			if (alert == null) {
				alert = new AlertDialog.Builder(PrefferedShopsItems.this).create();
			}
			if (!alert.isShowing()) {
				alert.setTitle("Not Found!!!");
				alert.setMessage("Can not find name Like 'search string change here variable'");
				alert.setButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}

				});
				alert.show();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes itemsSection, which includes header rows, so it matches what the
		// adapter displays.
		Item item = itemsSection.get(position);

		// Only rows whose view tag is a ViewHolderName are treated as stores and cast to
		// PrefferedShopLocalBean. Any other row, such as a header, is ignored.
		if (view.getTag() instanceof NamesAdapter.ViewHolderName) {
			PrefferedShopLocalBean objSchoolname = (PrefferedShopLocalBean) item;
			Intent ii = new Intent(PrefferedShopsItems.this,	PreferredShopsItemsDescription.class);
			// The details screen receives the store id under the "storeidd" extra.
			ii.putExtra("storeidd", objSchoolname.getId());
			startActivity(ii);
		}
	}
	
	@Override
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
	 * Runs on first start and on every return from another screen, so the store list is refetched
	 * each time. With no network, it shows the connection alert and closes the activity. It then
	 * resets the tabs to More, since the tab listeners leave their own tab highlighted when they
	 * navigate away.
	 */
	protected void onResume() {
		super.onResume();
		if(ConnectionDetector.isNetworkAvailable(PrefferedShopsItems.this)){
			new GetJuiceBrands().execute();
		}else{
			ConnectionDetector.DisplayConnectionAlert(PrefferedShopsItems.this);
			finish();
		}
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
	};
}
