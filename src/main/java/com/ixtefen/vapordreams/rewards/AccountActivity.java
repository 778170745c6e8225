/*
 * Shows a rewards account screen with the user's name and points, taken from the launching intent,
 * above a list of rewards fetched from the server. onCreate binds the views and wires a five-tab
 * bottom bar whose handlers recolour the tabs and start other screens. onResume and the refresh
 * icon both run GetAccountSummary, which posts a form to Contact.CustomBaseUrl on a background
 * thread and then, on the UI thread, parses the JSON array it gets back into RewardData items
 * shown through RewardsAdapter. The progress dialog lives in the activity's pDialog field so the
 * task can show and dismiss it. Without a network, both entry points show a connection alert and
 * finish the activity.
 */
package com.ixtefen.vapordreams.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.MyTextView;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AccountActivity extends Activity {

	/**
	 * Tab containers, matched by position with the labels and icons below: feed, brands, post,
	 * local shops and more.
	 */
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt,morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt,moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop,imgmore;
	ListView list;
	MyTextView fullname, point;
	LoginAcitivity.RegisterUserInfo registerapi;
	/**
	 * Rebuilt from scratch on every fetch and handed to a new adapter.
	 */
	ArrayList<RewardData> eventlist;
	/**
	 * Created in the task's onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog pDialog;
	ImageView refresh_feed;

	RelativeLayout relinst,reltw,relfb,relweb,relfollow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards_account);

		// The launching intent must carry "name", because it is upper-cased below without a null
		// check.
		String name=getIntent().getStringExtra("name");
		// Defaults to -1 when the extra is absent, so the label would read "-1 POINTS".
		Integer points=getIntent().getIntExtra("points",-1);

		fullname = (MyTextView) findViewById(R.id.name_txt);
		point = (MyTextView) findViewById(R.id.point_txt);

		fullname.setText(name.toUpperCase());
		point.setText(points + " POINTS");
		refresh_feed=(ImageView)findViewById(R.id.refresh_feed);

		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout)findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt=(TextView)findViewById(R.id.menutxt);

		// Starts with the More tab marked as current, because this screen sits under it; onResume
		// applies the highlight again.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore=(ImageView)findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);

		list = (ListView) findViewById(R.id.rewardslist);

		// Each tab handler highlights its own label and icon, greys the other four, then starts
		// its screen without finishing this one.
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				feedtxt.setTextColor(Color.parseColor("#37a5af"));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent i = new Intent(AccountActivity.this, HomeScreen.class);
				startActivity(i);
			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				databasetxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(AccountActivity.this,
						BrandSelectionMenu.class);
				startActivity(intent);

			}

		});

		postlyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				posttxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent mIntent = new Intent(AccountActivity.this, PostScreen.class);
				startActivity(mIntent);

			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				localshopstxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);

				// The local shops tab opens RewardsActivityTap.
				Intent intent = new Intent(AccountActivity.this, RewardsActivityTap.class);
				startActivity(intent);

			}
		});

		// More is the current tab, so this handler only recolours the bar and starts nothing.
		morelyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				moretxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);
			}
		});

		// A manual refresh runs the same fetch as onResume; without a network it closes the screen
		// instead of keeping the old list.
		refresh_feed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (ConnectionDetector.isNetworkAvailable(AccountActivity.this)) {
					new GetAccountSummary().execute();
				} else {
					ConnectionDetector
							.DisplayConnectionAlert(AccountActivity.this);
					AccountActivity.this.finish();
				}
			}
		});

	}

	/**
	 * Runs after onCreate and again on each return from a tab screen, so the rewards reload every
	 * time the user comes back.
	 */
	@Override
	protected void onResume() {

		if (ConnectionDetector.isNetworkAvailable(AccountActivity.this)) {
			new GetAccountSummary().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(AccountActivity.this);
			AccountActivity.this.finish();
		}

		// Restores the More highlight, because the tab the user tapped to leave stayed
		// highlighted.
		this.moretxt.setTextColor(Color.parseColor("#37a5af"));
		feedtxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; the restyling below still runs before
		// MenuOption is started.
		super.onBackPressed();
		this.moretxt.setTextColor(Color.parseColor("#37a5af"));
		feedtxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);

			Intent ii = new Intent(AccountActivity.this,
					MenuOption.class);
			// CLEAR_TOP removes any activities above an existing MenuOption in the task instead of
			// stacking a new copy on top.
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
	
	}

	/**
	 * Takes no input parameters and reports no progress; doInBackground stores the raw response
	 * body in result, where onPostExecute reads it.
	 */
	class GetAccountSummary extends AsyncTask<String, Integer, Void> {

		String result;
		InputStream is = null;
		String fullname;
		String email;
		String pincode;
		String phonenumber;

		public GetAccountSummary() {
		}

		AlertDialog.Builder builder;

		@Override
		protected void onPreExecute() {
			
			// A new dialog is made on every run, including each manual refresh.
			pDialog = new ProgressDialog(AccountActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				Log.e("1", "1");
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);
				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				// The form sends task=getrewards and an account_id read from the custom_id string
				// resource.
				nameValueParis.add(new BasicNameValuePair("task", "getrewards"));

				nameValueParis.add(new BasicNameValuePair("account_id",getResources().getString(R.string.custom_id)));

				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				// BasicResponseHandler returns the body as a string for a successful status and
				// throws otherwise, which leaves result null.
				BasicResponseHandler res = new BasicResponseHandler();
				try {
					result = httpClient.execute(httppost, res);
					Log.e("response signup - do in back", result);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The shutdown in finally releases the connection whether or not the request
					// succeeded.
					httpClient.getConnectionManager().shutdown();
				}

			} catch (Exception e) {
				// Catches failures that happen before the request is sent, such as building the
				// form entity.
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {

			try {
				// The dialog is dismissed first, so it closes even when parsing fails and the
				// catch below swallows the error, leaving the old list on screen.
				pDialog.dismiss();
				Log.e("Rewards....info.....", result);
				eventlist = new ArrayList<RewardData>();

				// Expects a top-level array of objects; for example [{"title":"Free
				// coil","redeempoints":50}] gives one RewardData with rewards_txt "Free coil" and
				// points_txt "50", because getString also converts numbers to strings.
				JSONArray jArray = new JSONArray(result);
				for (int i = 0; i < jArray.length(); i++) {
					// An element that is not an object causes a cast failure, which ends the whole
					// parse in the catch.
					JSONObject jobj = (JSONObject) jArray.get(i);

					RewardData item = new RewardData();

					// A missing key leaves that field at its default rather than failing the item.
					if (jobj.has("title"))
						item.rewards_txt = jobj.getString("title");
					if (jobj.has("redeempoints"))
						item.points_txt = jobj.getString("redeempoints");

					eventlist.add(item);
				}
				Log.d("event_size", String.valueOf(eventlist.size()));
				// A fresh adapter over the application context replaces the previous one on each
				// successful fetch.
				RewardsAdapter adapter = new RewardsAdapter(getApplicationContext(), eventlist);
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				Log.d("adapter", eventlist.toString());

			} catch (Exception e) {
			}
		}
	}
}
