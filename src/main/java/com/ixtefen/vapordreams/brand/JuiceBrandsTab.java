/*
 * Shows the juice brand list in one of two server queries, chosen by the task string. Tapping a
 * tab sets task and starts MyTask; onResume also starts it. MyTask builds a query from task and
 * the custom_id string resource, reads the reply off the UI thread, then parses a JSON array into
 * BrandItems, sorts them, installs a BrandListAdapter and stores the list in arraylistjuicebrands.
 * The row click handler reads both arraylistjuicebrands and the current task, so these fields tie
 * the tabs, the fetch and navigation together.
 */
package com.ixtefen.vapordreams.brand;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.allmodels.BrandItems;
import com.ixtefen.vapordreams.allmodels.CustomJuiceComparator;
import com.ixtefen.vapordreams.juiceswecarry.JuicesWeCarryTypes;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.squareup.picasso.Picasso;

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
 * Lists the juice brands, sorted by name ignoring case. A row opens JuiceTypes with the brand's
 * "brandid" and "brandname". The list is fetched again on every resume. A second tab lists the
 * juices the shop carries, whose rows open JuicesWeCarryTypes; "Add Brand" opens AddBrand.
 */
public class JuiceBrandsTab extends Activity {

	/**
	 * Null until the first successful parse; replaced only after the adapter for the new list is
	 * set.
	 */
	ArrayList<BrandItems> arraylistjuicebrands;
	ListView list;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	TextView allbrandstxt, wecarrytxt, addbrandtxt;
	// The tab shown: every brand, or "getjuiceswecarry" for the brands the shop carries.
	String task = "getjuicebrands";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juicebrandstab);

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

		list = (ListView) findViewById(R.id.listjuicebrands);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap before any load has finished finds the list null; the exception is
				// swallowed and nothing opens.
				try {
					// position indexes the same sorted list that was handed to the adapter.
					BrandItems bi = JuiceBrandsTab.this.arraylistjuicebrands
							.get(position);
					// The destination follows task as it stands at tap time.
					Intent ii = new Intent(JuiceBrandsTab.this, task.equals("getjuicebrands")
							? JuiceTypes.class : JuicesWeCarryTypes.class);
					ii.putExtra("brandid", bi.getId());
					ii.putExtra("brandname", bi.getName());
					startActivity(ii);
				} catch (Exception e) {
				}
			}
		});

		allbrandstxt = (TextView) findViewById(R.id.allbrandstxt);
		wecarrytxt = (TextView) findViewById(R.id.wecarrytxt);
		// Tab taps refetch at once, without the network check that onResume makes. A failed fetch
		// only shows the toast and keeps the old rows.
		allbrandstxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				allbrandstxt.setTextColor(Color.parseColor("#007078"));
				wecarrytxt.setTextColor(Color.DKGRAY);
				task = "getjuicebrands";
				new MyTask().execute();
			}
		});
		wecarrytxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				wecarrytxt.setTextColor(Color.parseColor("#007078"));
				allbrandstxt.setTextColor(Color.DKGRAY);
				task = "getjuiceswecarry";
				new MyTask().execute();
			}
		});

		addbrandtxt = (TextView) findViewById(R.id.addbrandtxt);
		// On return from AddBrand, onResume refetches with the current task, so a new brand can
		// appear without a manual refresh.
		addbrandtxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(JuiceBrandsTab.this, AddBrand.class);
				startActivity(i);
			}
		});

		// Same bottom-bar handling as the other brand screens: highlight this tab, grey the rest,
		// start the target screen and keep this one on the back stack.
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

				Intent i = new Intent(JuiceBrandsTab.this,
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

				Intent intent = new Intent(JuiceBrandsTab.this,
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

				Intent mIntent = new Intent(JuiceBrandsTab.this,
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

				Intent intent = new Intent(JuiceBrandsTab.this,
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

				Intent ii = new Intent(JuiceBrandsTab.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	/**
	 * Refetches whichever tab task currently selects; with no network it shows the alert and
	 * finishes. Only the bottom bar is reset afterwards; the two tab labels keep whatever colours
	 * they had.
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
	 * Brand rows: name and image, in the juicetypelistitems row layout. The base ArrayAdapter is
	 * given no data, so getCount reports js.size().
	 */
	class BrandListAdapter extends ArrayAdapter<String> {
		/**
		 * The adapter reads only this list, in the order it was given, which is the sorted order
		 * stored in arraylistjuicebrands.
		 */
		ArrayList<BrandItems> js;

		public BrandListAdapter(ArrayList<BrandItems> js) {
			// No objects go to the base adapter, so without the getCount override below the list
			// would report zero rows.
			super(JuiceBrandsTab.this, R.layout.juicetypelistitems);
			this.js = js;
		}

		public int getCount() {
			return js.size();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A fresh row is inflated on every call; the recycled view argument is not reused.
			LayoutInflater inflater = getLayoutInflater();
			View rowView = inflater.inflate(R.layout.juicetypelistitems, null, true);
			TextView txtname = (TextView) rowView.findViewById(R.id.Juiceflavortxt);
			ImageView img = (ImageView) rowView.findViewById(R.id.imgviuw);
			ProgressBar pb = (ProgressBar) rowView.findViewById(R.id.progress);

			BrandItems bi = js.get(position);
			txtname.setText(bi.getName());
			// A null or empty image URL shows the noimage drawable straight away. Otherwise
			// Picasso loads the trimmed, encoded URL and falls back to noimage if the load fails.
			if ((bi.getImgurl() != null) && !(bi.getImgurl().equals(""))) {
				Picasso.with(JuiceBrandsTab.this)
						.load(UrlEncoder.UrlEncode(bi.getImgurl().trim()))
						.error(R.drawable.noimage).into(img);
			} else {
				img.setImageResource(R.drawable.noimage);
			}
			// Hidden immediately, whether or not the image has arrived.
			pb.setVisibility(View.GONE);
			return rowView;
		}
	}

	class MyTask extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		/**
		 * Read from resources in onPreExecute on the UI thread and sent as user_id in every query.
		 */
		String custom_id;
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(JuiceBrandsTab.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			custom_id = getResources().getString(R.string.custom_id);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// With task "getjuiceswecarry" and a custom_id value C, the query part becomes
				// "task=getjuiceswecarry&user_id=C", with any spaces turned into %20.
				httppost = new HttpPost((Contact.CustomBaseUrl
						+ "task=" + task + "&user_id=" + custom_id)
						.replaceAll(" ", "%20"));
			} catch (Exception e) {
				return null;
			}
			try {
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout (30000 ms) is set. The body is decoded as ISO-8859-1
				// and rebuilt with "\n" after each line.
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
				// The stream is closed only on this success path; after a failure the exception is
				// swallowed and result stays "".
				is.close();
				result = sb.toString();
				Log.i("Response......juicebrands.. ", result);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			try {
				pDialog.dismiss();
				// This local list shadows the field; the field is assigned only once parsing and
				// adapter setup have succeeded.
				ArrayList<BrandItems> arraylistjuicebrands = new ArrayList<BrandItems>();

				// The reply must be a top-level JSON array of brand objects.
				JSONArray jo1 = new JSONArray(result);
				for (int i = 0; i < jo1.length(); i++) {
					// Each element must be a JSON object; any other type throws, and the catch
					// below shows the toast.
					JSONObject jo2 = (JSONObject) jo1.get(i);

					BrandItems bi = new BrandItems();
					// Missing keys leave the matching BrandItems field null; values are stored as
					// the server's strings, prices included.
					if (jo2.has("brand_id")) {
						bi.setId(jo2.getString("brand_id"));
					}
					if (jo2.has("brand_name")) {
						bi.setName(jo2.getString("brand_name"));
					}
					if (jo2.has("image_url")) {
						bi.setImgurl(jo2.getString("image_url"));
					}
					// The reply's user_id key is stored as the brand's custom_id.
					if (jo2.has("user_id")) {
						bi.setCustom_id(jo2.getString("user_id"));
					}
					if (jo2.has("twitter_url")) {
						bi.setTwitter_url(jo2.getString("twitter_url"));
					}
					if (jo2.has("ml15_price")) {
						bi.setFifteenml_price(jo2.getString("ml15_price"));
					}
					if (jo2.has("ml30_price")) {
						bi.setThirtyml_price(jo2.getString("ml30_price"));
					}
					if (jo2.has("nic_levels")) {
						bi.setNic_levels(jo2.getString("nic_levels"));
					}
					if (jo2.has("PG_VG")) {
						bi.setPg_vg(jo2.getString("PG_VG"));
					}
					arraylistjuicebrands.add(bi);
				}
				Collections.sort(arraylistjuicebrands, new CustomJuiceComparator());
				// Setting the adapter and storing the list both happen on the UI thread, so no row
				// tap can land between the two steps.
				list.setAdapter(new BrandListAdapter(arraylistjuicebrands));
				JuiceBrandsTab.this.arraylistjuicebrands = arraylistjuicebrands;
			} catch (Exception e) {
				// Shown for an empty reply from a failed fetch as well as for malformed JSON; the
				// previous rows stay visible.
				Toast.makeText(JuiceBrandsTab.this, "Unable to load brands.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
