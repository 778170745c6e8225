/*
 * Shows the user's notifications in a list under a five-tab bottom bar, with two ad slots: an
 * image banner from a custom ad endpoint and a Flurry banner. onCreate wires the views and starts
 * the custom-ad refresh, which runs once at once and then every 15 seconds through a Handler until
 * onDestroy clears it. Each onResume starts a Flurry session, asks Flurry for an ad and, when
 * online, runs GetMyJUiceBox, which posts to the notifications endpoint and fills the ListView.
 * onPause ends that Flurry session, so onResume and onPause must stay paired.
 */
package com.ixtefen.vapordreams.notification;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as its own Flurry ad listener, so the callbacks below run only between setAdListener(this)
 * in onResume and setAdListener(null) in onPause.
 */
public class Notification extends Activity implements FlurryAdListener{

	/**
	 * Opened in onCreate from the private "VapeBoss" preferences file.
	 */
	SharedPreferences prefs;
	/**
	 * Falls back to the literal "user id not exist" when no "userid" was stored, so it is never
	 * null.
	 */
	String useridds;
	private final String kLogTag = "FlurryAdServingAPI";
	/**
	 * Static, so every instance shares the value from the last onCreate; onResume reads it to
	 * start the Flurry session.
	 */
	public static String apiKey;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt,morelyt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop,imgmore;
	TextView textView1;
	Dialog dialogBox;
	Handler handler;
	/**
	 * ad_url is written by each AdShowEx refresh and read when the banner is tapped, so a tap
	 * opens the most recently fetched redirect URL.
	 */
	String adimg_url, ad_url;
	ImageView adBanner;
	String typewhich;
	private Context mContext;
	private String adSpace;
	ListView list;
	/**
	 * Rebuilt by every GetMyJUiceBox run and read by the item listener, so positions match the
	 * reversed order the adapter shows.
	 */
	ArrayList<NotificationBean> arraylistmodstypes;
	String atombrandids;
	FrameLayout mBanner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notificationactivity);
		// Read from the launching Intent's "typees" extra; stays null if the caller did not set
		// it.
		typewhich=getIntent().getStringExtra("typees");
		prefs = this.getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		useridds = prefs.getString("userid", "user id not exist");
        mBanner = (FrameLayout) findViewById(R.id.banner);
		handler = new Handler();
		// The first fetch starts before adBanner is looked up below, which works because
		// onPostExecute runs on the main thread only after onCreate has returned.
		new AdShowEx().execute();
		// The runnable posts itself again after each run, giving a fetch every 15000 ms; it keeps
		// running while the activity is paused, and only removeCallbacksAndMessages in onDestroy
		// stops it.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				handler.postDelayed(this, 15000);
			}
		}, 15000);
		adBanner = (ImageView) findViewById(R.id.adBanner);
		mContext = this;
        // Both Flurry values come from string resources and must be set before onResume runs.
        apiKey = getResources().getString(R.string.flurryadid);
        adSpace = getResources().getString(R.string.flurryadspace);
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.setLogLevel(Log.VERBOSE);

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
		// This screen belongs to the "more" tab, so that tab starts highlighted and the other four
		// keep their layout colours.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		
		list = (ListView) findViewById(R.id.listnotificationitemss);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NotificationBean bean = arraylistmodstypes.get(position);
			}
		});

		// Each of the five tab handlers highlights its own label and icon, dims the other four,
		// then starts that tab's activity without finishing this one.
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
				Intent i = new Intent(Notification.this, HomeScreen.class);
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
				Intent intent = new Intent(Notification.this,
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
				Intent mIntent = new Intent(Notification.this, PostScreen.class);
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
				Intent intent = new Intent(Notification.this,RewardsActivityTap.class);
				startActivity(intent);
			}

		});

		// Opening MenuOption from here starts a new instance of it instead of returning to an
		// existing one.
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
				Intent ii = new Intent(Notification.this,MenuOption.class);
				startActivity(ii);
			}
			
		});
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() finishes the activity first; the highlight reset after it still
		// runs, since the views stay valid until the activity is destroyed.
		super.onBackPressed();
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

	@Override
	protected void onResume() {
		super.onResume();
		try {
            // The try block keeps a Flurry failure from stopping the notification fetch and tab
            // reset below; the exception is only logged.
            Log.d(kLogTag, "onStartSession:  " + apiKey);
            // Start the Flurry session with the api key
            FlurryAgent.onStartSession(mContext, apiKey);

            // Turn on logging for the Flurry SDK
            FlurryAgent.setLogEnabled(true);

            FlurryAgent.setLogLevel(Log.DEBUG);

            // Set the Flurry Ad Listener
            FlurryAds.setAdListener(this);

            // Fetch an ad from Flurry using the banner bottom ad space
            FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
        }
        catch (Exception e) {
            Log.e(kLogTag, e.getMessage());
        }
		// Notifications are fetched on every resume, so coming back from another tab reloads the
		// list; with no network only an alert is shown and the current list stays.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new GetMyJUiceBox().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
		}
		// Restores the "more" highlight, because tab clicks change it just before they leave this
		// screen.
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

	@Override
	public void spaceDidReceiveAd(String space) {
        // Called by Flurry after the fetchAd in onResume succeeds; the ad goes into the same
        // mBanner container that was fetched for.
        Log.d(kLogTag, "spaceDidReceiveAd( " + space + " )");

        // passing space to displayAd
        FlurryAds.displayAd(mContext, space, mBanner);
	}

	@Override
	public void onPause() {
		super.onPause();
        // Undoes onResume in reverse: removes the banner, detaches the listener, then ends the
        // session.
        Log.d(kLogTag, "onEndSession ");

        // removing ad from its AdView
        FlurryAds.removeAd(mContext, adSpace, mBanner);

        // remove callback listener
        FlurryAds.setAdListener(null);
        FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending 15-second ad refresh so the runnable stops posting itself once the
		// activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onAdClicked(String space) {
        Log.d(kLogTag, "onAdClicked( " + space + " )");

	}

	@Override
	public void onAdClosed(String space) {
        Log.d(kLogTag, "onAdClosed( " + space + " )");
	}

	@Override
	public void onAdOpened(String space) {
        Log.d(kLogTag, "onAdOpened( " + space + " )");
	}

	@Override
	public void onApplicationExit(String space) {
        Log.d(kLogTag, "onApplicationExit( " + space + " )");
	}

	@Override
	public void onRenderFailed(String space) {
        Log.d(kLogTag, "onRenderFailed( " + space + " )");
	}

	@Override
	public void onVideoCompleted(String space) {
        Log.d(kLogTag, "onVideoCompleted( " + space + " )");
	}

	@Override
	public boolean shouldDisplayAd(String space, FlurryAdType adType) {
        Log.d(kLogTag, "shouldDisplayAd( " + space + ", " + adType + " )");
        return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
        Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");
    }

    @Override
    public void onRendered(String space) {
        Log.d(kLogTag, "onRendered( " + space + " )");
    }

	/**
	 * Fetches the custom ad description as text, then on the main thread loads its image into
	 * adBanner and points a tap at its redirect URL.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpGet httppost;
			try {
				// Building the request from Contact.Ad_Url fails when that value is not a usable
				// URI; the task then ends with result still "" and onPostExecute changes nothing.
				httppost = new HttpGet(Contact.Ad_Url);

			}

			catch (Exception e) {
				return null;
			}

			try {
				// Only the connect timeout is set to 30000 ms; reading the body uses the client's
				// default socket timeout.
				org.apache.http.params.HttpParams httpParams = new org.apache.http.params.BasicHttpParams();
				org.apache.http.params.HttpConnectionParams
						.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The body is read as ISO-8859-1 line by line and rejoined with "\n", so the
				// parsed text ends with a trailing newline.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb = sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);
			} catch (Exception e) {
				// Any network or read failure is swallowed after closing the stream, leaving
				// result as "" for onPostExecute.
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
		protected void onPostExecute(Void TeamsGroup) {
			try {

				// The first JSON value decides the branch: only an object is used, so an array
				// response leaves the current banner and click target as they were.
				Object json = new JSONTokener(result).nextValue();

				if (json instanceof JSONObject) {

					JSONObject msg = new JSONObject(result);
					// Without "placements" the banner stays as it was; with it, placement_1 and
					// both its string fields must exist or getString throws and the catch skips
					// the update.
					if (msg.has("placements")) {
						JSONObject place1 = msg.getJSONObject("placements")
								.getJSONObject("placement_1");

						ad_url = place1.getString("redirect_url");
						adimg_url = place1.getString("image_url");
						// The image URL is passed through UrlEncoder before loading; on load
						// failure Picasso shows the noimage drawable instead.
						Picasso.with(Notification.this)
								.load(UrlEncoder.UrlEncode(adimg_url))
								.error(R.drawable.noimage).into(adBanner);
						// A new listener replaces the old one on each refresh; it reads the ad_url
						// field at tap time and opens BuildGuide with the source and way extras.
						adBanner.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Notification.this,
										BuildGuide.class);
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source",
										"Advertising View");
								intent.putExtra("way","more");
								startActivity(intent);
							}
						});
					}
					// Logs the last image URL seen, which is null until a placement has been
					// parsed once.
					Log.i("message....array or object.....", String.valueOf(adimg_url));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts to the notifications task for the resource-defined custom id, then replaces the list
	 * with the parsed rows or shows a "no result found" dialog.
	 */
	class GetMyJUiceBox extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;
		ProgressDialog pDialog;
		ProgressBar progressbar, bar;
		String customid;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Notification.this);
			
			
				// The non-cancelable dialog blocks the screen until onPostExecute dismisses it,
				// which happens on every path through onPostExecute.
				pDialog.setMessage("Loading...");
				pDialog.setCancelable(false);
				pDialog.setCanceledOnTouchOutside(false);
				pDialog.show();
				// The user id sent is the custom_id string resource, not the "userid" stored in
				// preferences.
				customid = getResources().getString(R.string.custom_id);
		}

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			try {
				// Spaces in the assembled URL become %20; no other character is encoded.
				httppost = new HttpPost((Contact.CustomBaseUrl + "task=getnotifications"
						+ "&user_id="+customid).replaceAll(" ", "%20"));
				
				Log.v("response modtypes api", (Contact.CustomBaseUrl
						+ "task=getnotifications" + "&user_id="+customid).replaceAll(" ",
						"%20"));
			}

			catch (Exception e) {
				return null;
			}

			// Any failure here leaves result as "", which onPostExecute reports with a toast.
			try {
				org.apache.http.params.HttpParams httpParams = new org.apache.http.params.BasicHttpParams();
				org.apache.http.params.HttpConnectionParams
						.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb = sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void TeamsGroup) {
			try {
				// Dismissed before parsing so a parse failure cannot leave the dialog up.
				pDialog.dismiss();
				// The list and its rows are replaced before parsing. If parsing then fails, for
				// example when result is "", the catch skips both the dialog and the adapter
				// update, and the ListView stays empty.
				arraylistmodstypes = new ArrayList<NotificationBean>();
				list.setAdapter(null);
				// The body must be a JSON array whose items are all objects; any other item makes
				// the cast throw and the whole update stops in the catch.
				JSONArray jo1 = new JSONArray(result);
				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);
					NotificationBean jb = new NotificationBean();
					// Each of the four fields is optional; a missing key leaves that bean property
					// at its default.
					if (jo2.has("message")) {
						jb.setMessage(jo2.getString("message"));
					}
                    if (jo2.has("event_id")) {
                        jb.setEvent_id(jo2.getString("event_id"));
                    }
                    if (jo2.has("notify_type")) {
                        jb.setNotify_type(jo2.getString("notify_type"));
                    }
                    if (jo2.has("sent_dtime")) {
                        jb.setSent_dtime(jo2.getString("sent_dtime"));
                    }
					arraylistmodstypes.add(jb);
				}

				// An empty array, for example "[]", gives no rows, so a translucent dialog shows
				// "no result found" and the list keeps the null adapter set above.
				if (arraylistmodstypes.size() == 0) {
					dialogBox = new Dialog(Notification.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox
							.findViewById(R.id.detailtext);
					detailtext.setText("no result found");
					ok.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					dialogBox.show();
				} else {
					// The rows are reversed before display, so with server order [A, B, C] the
					// list shows C, B, A.
					Collections.reverse(arraylistmodstypes);
					NotificationItemListAdapter adapter = new NotificationItemListAdapter(
							Notification.this, arraylistmodstypes);
					list.setAdapter(adapter);
				}

			} catch (Exception e) {
				// The toast appears only when nothing was read; a non-empty body that fails to
				// parse leaves the list empty with no message.
				if (result.length() == 0) {
					Toast.makeText(Notification.this, "Unable to load notifications",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
