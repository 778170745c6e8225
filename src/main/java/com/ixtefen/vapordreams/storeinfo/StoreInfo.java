/*
 * Shows a list of stores fetched from the server beneath a five-tab bottom bar, with a Flurry
 * banner ad. On each resume the activity starts a Flurry session and an ad fetch. If the network
 * is up, it also runs GetMyJUiceBox, whose background step posts to the getstoreinfo task and
 * whose UI step parses the JSON array into StoreInfoBean objects behind the list. The field
 * arraylistmodstypes and the list adapter are replaced together, so a tapped row's position picks
 * the matching bean, whose details go as extras to the store description screen. Pause removes the
 * ad, clears the listener and ends the session that resume began.
 */
package com.ixtefen.vapordreams.storeinfo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.prefferedshops.PreferredShopsItemsDescription;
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
import com.google.android.gms.ads.AdView;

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
 * Acts as the Flurry ad listener between onResume, which registers it, and onPause, which clears
 * it.
 */
public class StoreInfo extends Activity implements FlurryAdListener
{
	ImageView imgfeed,imgbrands, imgpost, imglocalshop,imgmore;
	ListView list;
	TextView edittext;
	Dialog dialogBox;
	LinearLayout databaselyt, feedlyt, postlyt, localshopslyt,morelyt;
	String typewhich, atombrandids, useridds;
	SharedPreferences prefs;
	TextView posttxt, localshopstxt, databasetxt, feedtxt,moretxt;
	TextView textView1;
	int editflag = 0;
	/**
	 * Holds the stores behind the list rows; it stays null until the first non-empty load and is
	 * only replaced together with the list adapter.
	 */
	ArrayList<StoreInfoBean> arraylistmodstypes;
	AdView adView;

	/**
	 * Frame that the Flurry banner is fetched into, displayed in and removed from.
	 */
	FrameLayout mBanner;
	private Context mContext;
	private final String kLogTag = "FlurryAdServingAPI";
	/**
	 * Read from resources in onCreate and used to start the Flurry session on each resume; being
	 * static, it is shared by every instance of this activity.
	 */
	public static String apiKey;
	private String adSpace;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.storeinfoactivity);

		// Any exception during ad setup is swallowed, so the rest of onCreate still runs with
		// whatever values were set before it.
		try
		{

			mBanner = (FrameLayout) findViewById(R.id.banner);
			mContext = this;
			apiKey = getResources().getString(R.string.flurryadid);
			adSpace = getResources().getString(R.string.flurryadspace);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.VERBOSE);
		} catch (Exception e)
		{

		}
		typewhich = getIntent().getStringExtra("typees");
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		useridds = prefs.getString("userid", "user id not exist");
		edittext = (TextView) findViewById(R.id.textedit);
		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);

		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt=(TextView)findViewById(R.id.menutxt);
		// More is this screen's own tab, so it starts with the accent color and active icon.
		moretxt.setTextColor(Color.parseColor("#007078"));
		
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore=(ImageView)findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);

		list = (ListView) findViewById(R.id.liststoreinfoitemss);
		// Row positions index arraylistmodstypes directly, which matches the rows because the
		// field and the adapter are set in the same step in onPostExecute.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				StoreInfoBean jtm = arraylistmodstypes.get(position);
				jtm.getId();
				// Passes each bean field as an extra, plus way set to "more", to the store
				// description screen.
				Intent ii = new Intent(StoreInfo.this,PreferredShopsItemsDescription.class);
				ii.putExtra("storeidd", jtm.getId());
				ii.putExtra("storename", jtm.getStore_name());
				ii.putExtra("storelogo", jtm.getStore_logo());
				ii.putExtra("storehrs", jtm.getHours());
				ii.putExtra("storeaddress", jtm.getAddress());
				ii.putExtra("storephno", jtm.getPhone_number());
				ii.putExtra("storeemail", jtm.getEmail());
				ii.putExtra("storedesc", jtm.getDescription());
				ii.putExtra("storephoto1", jtm.getPhoto1());
				ii.putExtra("storephoto2", jtm.getPhoto2());
				ii.putExtra("storephoto3", jtm.getPhoto3());
				ii.putExtra("storephoto4", jtm.getPhoto4());
				ii.putExtra("latitude", jtm.getLatitude());
				ii.putExtra("longitude", jtm.getLongitude());
				ii.putExtra("way", "more");
				startActivity(ii);
			}

		});

		// All five tab handlers follow one pattern: the accent color and active icon go on the
		// tapped tab, dark gray and inactive icons on the other four, and then that tab's activity
		// starts. When this screen returns, onResume puts the highlight back on More.
		feedlyt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				
				Intent i = new Intent(StoreInfo.this, HomeScreen.class);
				startActivity(i);
			}
		});

		// The brands tab opens the brand selection menu.
		databaselyt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				
				Intent intent = new Intent(StoreInfo.this,BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				
				Intent mIntent = new Intent(StoreInfo.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

		// The local shop tab opens the rewards screen.
		localshopslyt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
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
				
				Intent intent = new Intent(StoreInfo.this,RewardsActivityTap.class);
				startActivity(intent);
			}
		});
		// Tapping More while already on this screen still starts a new MenuOption activity.
		morelyt.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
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
			
Intent ii = new Intent(StoreInfo.this,MenuOption.class);
				
				startActivity(ii);
				
			}
		});

	}
	/**
	 * Runs the default back handling first, then sets the bar to the same More highlight that
	 * onResume applies.
	 */
	@Override
	public void onBackPressed()
	{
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

	/**
	 * Runs on every return to the screen, not only after creation, so the store list is reloaded
	 * and the highlight is reset each time.
	 */
	@Override
	protected void onResume()
	{

		super.onResume();
		try
		{
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			// Starts the session that onPause ends, and registers this activity as listener before
			// the fetch so that spaceDidReceiveAd can display the banner.
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);

			FlurryAds.setAdListener(this);
			FlurryAds.fetchAd(mContext, adSpace, mBanner,
					FlurryAdSize.BANNER_BOTTOM);
		} catch (Exception e)
		{
			Log.e(kLogTag, e.getMessage());
		}

		// Without a connection no task starts, and the list keeps whatever an earlier load put in
		// it.
		if (ConnectionDetector.isNetworkAvailable(this))
		{
			new GetMyJUiceBox().execute();
		} else
		{
			ConnectionDetector.DisplayConnectionAlert(this);
		}
		// Resets the bar to More, because a tab handler may have highlighted another tab before
		// this screen was left.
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
	 * Loads the store list off the UI thread: doInBackground stores the response body in result,
	 * and onPostExecute parses it on the UI thread. If the request fails, result stays an empty
	 * string, parsing then throws, and the failure toast appears.
	 */
	class GetMyJUiceBox extends AsyncTask<Void, Void, Void>
	{

		String result = "";
		String customid;
		InputStream is = null;
		public JSONArray jArray = null;
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// The dialog can't be cancelled by back or an outside touch, so it stays up until
			// onPostExecute dismisses it.
			pDialog = new ProgressDialog(StoreInfo.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			// Read here on the UI thread and sent as the user_id query value.
			customid = getResources().getString(R.string.custom_id);
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			HttpPost httppost;
			try
			{
				// Spaces become %20 before the URI is parsed; if the constructor still rejects the
				// URL, the task returns with result left empty.
				httppost = new HttpPost((Contact.CustomBaseUrl
						+ "task=getstoreinfo" + "&user_id=" + customid)
						.replaceAll(" ", "%20"));
			} catch (Exception e)
			{
				return null;
			}
			HttpClient httpclient = null;
			try
			{

				Log.v("response modtypes api", (Contact.CustomBaseUrl
						+ "task=getstoreinfo" + "&user_id=" + customid)
						.replaceAll(" ", "%20"));

				HttpParams httpParams = new BasicHttpParams();
				// 30000 ms sets a 30 second limit on connecting; only the connect timeout is set
				// here.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// Decodes the body as ISO-8859-1, one byte per character, through an 8-character
				// buffer, and puts back a newline after each line, which the JSON parse ignores.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
				{
					sb.append(line + "\n");
				}

				is.close();
				result = sb.toString();

				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);

			} catch (Exception e)
			{

			} finally
			{
				// Closes the stream again in case reading stopped early, then shuts down the
				// client's connection manager to release its connections.
				try
				{
					if (is != null)
						is.close();
				} catch (Exception e)
				{
				}
				if (httpclient != null)
					httpclient.getConnectionManager().shutdown();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result1)
		{

			try
			{
				// Dismissing first means the dialog closes even when the parsing below throws.
				pDialog.dismiss();
				// A new list is built on every load, so repeated resumes never append
				// duplicates.
				ArrayList<StoreInfoBean> arraylistmodstypes = new ArrayList<StoreInfoBean>();

				// Expects a top-level JSON array; an empty or non-array body throws and ends in
				// the toast below.
				JSONArray jo1 = new JSONArray(result);
				for (int i = 0; i < jo1.length(); i++)
				{
					// Each element must be an object; any other type fails the cast and aborts the
					// whole load, not just that entry.
					JSONObject jo2 = (JSONObject) jo1.get(i);
					StoreInfoBean jb = new StoreInfoBean();

					// Keys are copied only when present, so a missing key leaves that bean field
					// at whatever StoreInfoBean starts with.
					if (jo2.has("id"))
					{
						String id = jo2.getString("id");
						jb.setId(id);
					}
					if (jo2.has("store_name"))
					{
						String typename = jo2.getString("store_name");
						jb.setStore_name(typename);
					}

					if (jo2.has("store_logo"))
					{
						String typename = jo2.getString("store_logo");
						jb.setStore_logo(typename);
					}

					if (jo2.has("hours"))
					{
						String typename = jo2.getString("hours");
						jb.setHours(typename);
					}

					if (jo2.has("address"))
					{
						String typename = jo2.getString("address");
						jb.setAddress(typename);
					}

					if (jo2.has("phone_number"))
					{
						String typename = jo2.getString("phone_number");
						jb.setPhone_number(typename);
					}
					if (jo2.has("email"))
					{
						String typename = jo2.getString("email");
						jb.setEmail(typename);
					}

					if (jo2.has("description"))
					{
						String typename = jo2.getString("description");
						jb.setDescription(typename);
					}
					if (jo2.has("latitude"))
					{
						String typename = jo2.getString("latitude");
						jb.setLatitude(typename);
					}

					if (jo2.has("longitude"))
					{
						String typename = jo2.getString("longitude");
						jb.setLongitude(typename);
					}
					if (jo2.has("photos"))
					{
						JSONArray jo;
						// getString returns the value's JSON text, which is parsed again here, so
						// photos works whether the server sends an array or a string holding one.
						jo = new JSONArray(jo2.getString("photos"));
						// only the first four photos are kept
						for (int ji = 0; ji < jo.length(); ji++)
						{
							// Example: with six URLs, indexes 0 to 3 fill photo1 to photo4, and
							// indexes 4 and 5 match no branch.
							if (ji == 0)
							{
								jb.setPhoto1(jo.getString(ji));
							}
							if (ji == 1)
							{
								jb.setPhoto2(jo.getString(ji));
							}
							if (ji == 2)
							{
								jb.setPhoto3(jo.getString(ji));
							}
							if (ji == 3)
							{
								jb.setPhoto4(jo.getString(ji));
							}
						}

					}

					arraylistmodstypes.add(jb);

				}
				// An empty array shows the no-result dialog and leaves both the old adapter and
				// the field untouched, so rows from an earlier load stay on screen and stay
				// clickable.
				if (arraylistmodstypes.size() == 0)
				{
					// A translucent theme with no title bar, so only the dialog layout appears
					// over the screen.
					dialogBox = new Dialog(StoreInfo.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox
							.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
					detailtext.setText("no result found");
					ok.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialogBox.dismiss();
						}
					});
					dialogBox.show();
				} else
				{

					StoreInfoItemListAdapter adapter = new StoreInfoItemListAdapter(
							StoreInfo.this, arraylistmodstypes);
					// The field and adapter switch together here, so the click listener's position
					// lookup always matches the rows shown.
					StoreInfo.this.arraylistmodstypes = arraylistmodstypes;
					list.setAdapter(adapter);
				}

			} catch (Exception ex)
			{
				// Any exception from parsing or building the list lands here, including the one
				// raised by an empty result after a failed request.
				Toast.makeText(StoreInfo.this, "Unable to load store list",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	/**
	 * Undoes onResume's ad work: removes the banner, drops this listener, then ends the Flurry
	 * session.
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		Log.d(kLogTag, "onEndSession ");
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Like most callbacks below, this only logs; shouldDisplayAd and spaceDidReceiveAd are the two
	 * that act.
	 */
	@Override
	public void onAdClicked(String adSpaceName)
	{
		Log.d(kLogTag, "onAdClicked( " + adSpaceName + " )");
	}

	@Override
	public void onAdClosed(String adSpaceName)
	{
		Log.d(kLogTag, "onAdClosed( " + adSpaceName + " )");
	}

	@Override
	public void onAdOpened(String adSpaceName)
	{
		Log.d(kLogTag, "onAdOpened( " + adSpaceName + " )");
	}

	@Override
	public void onApplicationExit(String adSpaceName)
	{
		Log.d(kLogTag, "onApplicationExit( " + adSpaceName + " )");
	}

	@Override
	public void onRenderFailed(String adSpaceName)
	{
		Log.d(kLogTag, "onRenderFailed( " + adSpaceName + " )");
	}

	@Override
	public void onVideoCompleted(String adSpaceName)
	{
		Log.d(kLogTag, "onVideoCompleted( " + adSpaceName + " )");
	}

	/**
	 * Returning true accepts every ad offered, for any space and type.
	 */
	@Override
	public boolean shouldDisplayAd(String adSpaceName, FlurryAdType adType)
	{
		Log.d(kLogTag, "shouldDisplayAd( " + adSpaceName + ", " + adType + " )");
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpaceName)
	{
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpaceName + " )");
	}

	@Override
	public void spaceDidReceiveAd(String adSpaceName)
	{
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpaceName + " )");

		// Shows the received ad in the same banner frame that the fetch in onResume targeted,
		// using the space name passed to the callback.
		FlurryAds.displayAd(mContext, adSpaceName, mBanner);
	}

	@Override
	public void onRendered(String adSpaceName)
	{
		Log.d(kLogTag, "onRendered( " + adSpaceName + " )");
	}
}
