/*
 * Shows the users carried in the launching intent's "likes" list, each with a follow toggle, under
 * a five-tab bottom bar and two ad slots. Tapping a row opens either the caller's own profile or
 * that user's profile, and tapping a tab highlights it and starts that section's screen. The
 * follow icon starts FollowService or UnFollowService, which call WebserviceHandler off the main
 * thread. On success they update the row's flag in reviewlist and rebuild the adapter, finding the
 * row through the shared followpostition field. AdShowEx fetches an ad description every 15
 * seconds and fills adBanner, while the Flurry banner in mBanner is fetched in onResume and
 * removed in onPause.
 */
package com.ixtefen.vapordreams.likes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.socialvapeboss.UsersProfileScreen;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.ixtefen.vapordreams.util1.Contact;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements FlurryAdListener so the ad SDK reports banner events back to this activity; the
 * listener is registered in onResume and cleared in onPause.
 */
public class LikeItems extends Activity implements FlurryAdListener {
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	SharedPreferences prefs;
	/**
	 * Users to show, taken from the intent. The adapter holds this same list object, so flags the
	 * follow tasks set on its beans show up once the rows are rebuilt.
	 */
	ArrayList<LikeItemsBean> reviewlist;
	/**
	 * Chooses the tab that onResume highlights: "local", "more" or "brands". Any other value
	 * leaves the highlight as it already is.
	 */
	String way = "";
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	FrameLayout mBanner;
	private Context mContext;
	private final String kLogTag = "FlurryAdServingAPI";
	private String adSpace;
	/**
	 * Static, so every instance shares the key most recently read from resources in onCreate.
	 */
	public static String apiKey;
	/**
	 * useridds is the caller's id from preferences; the two task names are passed to the follow
	 * and unfollow web calls.
	 */
	String useridds, taskfollow = "followuser", taskUnfollow = "unfollow",
			atombrandids, typewhich, follow_user_id = "", isfollowed = "";
	/**
	 * Row index of the last tapped follow icon. The follow tasks read it only when they finish, so
	 * it holds whichever row was tapped last by that time.
	 */
	int followpostition;

	ListView list;
	/**
	 * Runs the 15-second ad refresh on the main thread; onDestroy empties its queue.
	 */
	Handler h;
	AdView adView;

	/**
	 * Target for the ad image loaded by AdShowEx.
	 */
	ImageView adBanner;

	/**
	 * ad_url is read when the banner is tapped, so a tap uses the url from the most recent
	 * successful refresh.
	 */
	String ad_url, adimg_url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.likeitemsdata);
		mBanner = (FrameLayout) findViewById(R.id.banner);

		h = new Handler();

		// Starting the task before adBanner is looked up still works: onPostExecute runs on the
		// main thread, which is busy inside onCreate until adBanner has been set.
		new AdShowEx().execute();

		// reload the advertising banner every 15 seconds
		h.postDelayed(new Runnable() {
			@Override
			public void run() { 
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				// Reposting this same Runnable keeps the refresh repeating until onDestroy removes
				// it. Each tick needs a new AdShowEx because an AsyncTask instance can run only
				// once.
				h.postDelayed(this, 15000);
			}
		}, 15000);
		adBanner = (ImageView) findViewById(R.id.adBanner);

        mContext = this;

		// Read here because onResume, which always follows onCreate, needs both values to start
		// the Flurry session and fetch the banner.
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);

		// start the logging system
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

		Intent ii = getIntent();
		way = ii.getStringExtra("way");
		// Both extras come from the caller; the list arrives as parcelables, so LikeItemsBean is
		// Parcelable.
		reviewlist = ii.getParcelableArrayListExtra("likes");

		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);

		// Without a stored id the placeholder string is used in the own-row checks in the click
		// handler and the adapter.
		useridds = prefs.getString("userid", "user id not exist");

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

		// The brands tab starts highlighted; onResume may move the highlight according to way.
		databasetxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgbrands.setImageResource(R.drawable.brandsnew_active);

		list = (ListView) findViewById(R.id.listmyfavouriteitemss);

		LikeItemListAdapter lst = new LikeItemListAdapter(LikeItems.this,
				reviewlist);

		list.setAdapter(lst);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes reviewlist directly because the adapter builds its rows from
				// this same list in the same order.
				LikeItemsBean likben =reviewlist.get(position);
				
				// The caller's own row opens their own profile screen, which takes no id. Any
				// other user's id is passed as the "user_id" extra.
				if(likben.getUser_id().equals(useridds))
				{
					Intent ii=new Intent(LikeItems.this,UsersProfileScreen.class);
					startActivity(ii);
				}
				else
				{
				Intent ii = new Intent(LikeItems.this, OtherUserProfile.class);

				ii.putExtra("user_id", likben.getUser_id());

				startActivity(ii);
				}
			}
		});

		// Each of the five tab handlers paints its own label teal (#007078) and its icon active
		// and greys the other four. It then starts that tab's screen without finishing this one.
		feedlyt.setOnClickListener(new View.OnClickListener() {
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

				Intent i = new Intent(LikeItems.this, HomeScreen.class);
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

				Intent intent = new Intent(LikeItems.this,
						BrandSelectionMenu.class);
				startActivity(intent);

			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {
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

				Intent mIntent = new Intent(LikeItems.this, PostScreen.class);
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

				Intent intent = new Intent(LikeItems.this,
						RewardsActivityTap.class);
				startActivity(intent);

			}
		});

		morelyt.setOnClickListener(new View.OnClickListener() {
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

				Intent ii = new Intent(LikeItems.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The activity is already finishing after these calls; the repaint that follows only
		// resets the tab bar to the brands highlight.
		super.onBackPressed();

		finish();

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

	@Override
	protected void onResume() {
		super.onResume();
		

		// fetch ad
		try
		{

			
			Log.d("FlurryAdServingAPI", "onStartSession:  " + apiKey);
			// Starts the Flurry session that onPause ends. fetchAd targets mBanner, and through
			// the listener set here, spaceDidReceiveAd later displays the ad there.
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);
			FlurryAds.setAdListener(this);
			FlurryAds.fetchAd(mContext, adSpace, mBanner,FlurryAdSize.BANNER_BOTTOM);
		}catch(Exception ex)
		{
			// A failed fetch is only logged, so the tab highlight below still runs.
			Log.e("FlurryAdServingAPI", ex.getMessage());
		}
		// Reapplied on every resume, so returning from another screen restores the highlight that
		// way asks for.
		if (way.equals("local")) {
			localshopstxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			moretxt.setTextColor(Color.DKGRAY);

			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_active);
			imgmore.setImageResource(R.drawable.more_inactive);
		}

		else if (way.equals("more")) {
			moretxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			localshopstxt.setTextColor(Color.DKGRAY);

			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_inactive);
			imgmore.setImageResource(R.drawable.more_active);
		}

		else if (way.equals("brands")) {
			databasetxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			moretxt.setTextColor(Color.DKGRAY);
			localshopstxt.setTextColor(Color.DKGRAY);

			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_active);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_inactive);
			imgmore.setImageResource(R.drawable.more_inactive);
		}
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		
		// Called by the ad SDK once fetchAd has an ad for this space; the ad is shown in the same
		// mBanner frame.
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
		FlurryAds.displayAd(mContext, adSpace, mBanner);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		Log.d(kLogTag, "onEndSession ");
		// Undoes onResume in reverse order: removes the banner, drops the listener so no callbacks
		// reach a paused activity, then ends the session.
		FlurryAds.removeAd(mContext, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback, which stops the self-reposting ad refresh.
		h.removeCallbacksAndMessages(null);
	}

	/**
	 * This and the following listener callbacks only log the event with the space name.
	 */
	@Override
	public void onAdClicked(String arg0) {
		Log.d(kLogTag, "onAdClicked( " + arg0 + " )");
		
	}

	@Override
	public void onAdClosed(String arg0) {
		
		Log.d(kLogTag, "onAdClosed( " + arg0 + " )");
	}

	@Override
	public void onAdOpened(String arg0) {
		
		Log.d(kLogTag, "onAdOpened( " + arg0 + " )");
	}

	@Override
	public void onApplicationExit(String arg0) {
		
		Log.d(kLogTag, "onApplicationExit( " + arg0 + " )");
	}

	@Override
	public void onRenderFailed(String arg0) {
		
		Log.d(kLogTag, "onRenderFailed( " + arg0 + " )");
	}

	@Override
	public void onVideoCompleted(String arg0) {
		
		Log.d(kLogTag, "onVideoCompleted( " + arg0 + " )");
	}

	@Override
	public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
		
		Log.d(kLogTag, "shouldDisplayAd( " + arg0 + ", " + arg1 + " )");
		// Returning true lets every ad offered by the SDK be shown.
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String arg0) {
		
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + arg0 + " )");
	}

	@Override
	public void onRendered(String arg0) {
		
		Log.d(kLogTag, "onRendered( " + arg0 + " )");
	}

	/**
	 * Builds one row per bean in js. The ArrayAdapter's own item list stays empty, so getCount is
	 * overridden and getView reads js directly.
	 */
	class LikeItemListAdapter extends ArrayAdapter<String> {
		private final Activity context;
		ArrayList<LikeItemsBean> js;
		String brandid, typeid, userid;
		ImageLoader imgload;

		ArrayList<ImageView> imgsss;

		public LikeItemListAdapter(Activity context,
				ArrayList<LikeItemsBean> js) {

			// Only the row layout id goes to the superclass; no items are handed to it.
			super(context, R.layout.likeitemdetail);

			this.js = js;
			this.context = context;
		}

		@Override
		public int getCount() {

			return js.size();

		}

		@SuppressLint({"ViewHolder", "InflateParams"})
		@Override
		public View getView(final int position, View rowView, ViewGroup parent) {

			LayoutInflater inflater = context.getLayoutInflater();

			// A fresh row is inflated on every call and rowView is not reused. Each row's icons
			// and listeners are therefore set from its bean as it is at that moment.
			final View view = inflater.inflate(R.layout.likeitemdetail, null);
			 final LikeItemsBean jst = js.get(position);

			 final TextView txtbrandname = (TextView) view
						.findViewById(R.id.typetxtdet);
				
				Log.e("IS FOLLOWING", jst.getIs_following());
				
				final ImageView follow_unfollow_text = (ImageView) view
						.findViewById(R.id.follow_unfollow_text1);
				
				// isfollowed is an activity field, so after a redraw it holds the flag of the row
				// drawn last. "1", in any case, shows the active icon, and any other value shows
				// the inactive one.
				isfollowed = jst.getIs_following();
				if (isfollowed.equalsIgnoreCase("1")) {
					follow_unfollow_text
							.setImageResource(R.drawable.add_active);

				} else {
					follow_unfollow_text
							.setImageResource(R.drawable.add_inactive);
				}


				// The follow toggle is hidden on the caller's own row, so a user cannot follow
				// themselves from here.
				if (jst.getUser_id().equals(useridds)) {
					follow_unfollow_text.setVisibility(View.GONE);
				}

				follow_unfollow_text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stored for the finishing task, which looks up the bean by this index.
						followpostition = position;

						Log.i("followposition", "" + position);
						Log.i("is following...", "" + jst.getIs_following());

						// The icon is swapped before the request finishes. A failed request redraws
						// the rows from the stored flags, which it leaves untouched, and shows a toast.
						if (jst.getIs_following().equalsIgnoreCase("1")) {
							follow_unfollow_text
									.setImageResource(R.drawable.add_inactive);
							// Only the target user's id goes to the task; the caller's id is read
							// from useridds inside it.
							new UnFollowService(jst.getUser_id()).execute();
						} else {
							follow_unfollow_text
									.setImageResource(R.drawable.add_active);
							new FollowService(jst.getUser_id()).execute();
							
						}

					}
				});

				final ImageView img = (ImageView) view
						.findViewById(R.id.atomimage);
				
				final ProgressBar pb = (ProgressBar) view
						.findViewById(R.id.progress);
				
				// Null or empty image urls show the placeholder; otherwise Picasso loads the
				// picture cropped to a circle. The progress bar is hidden in both branches
				// immediately, not when the load completes.
				if (jst.getUser_image() != null && !jst.getUser_image().equals("")) {
					Picasso.with(context).load(jst.getUser_image()).transform(new CircleTransform())
							.into(img);
					pb.setVisibility(View.GONE);
				} else {
					pb.setVisibility(View.GONE);
					img.setImageResource(R.drawable.noimage);
				}

				txtbrandname.setText(jst.getUser_name());
			
			return view;

		}
	}

	 /**
	  * Sends a follow request for userid in the background behind a non-cancelable progress
	  * dialog, and on success marks the tapped row as followed.
	  */
	 class FollowService extends AsyncTask<String, Void, String> {
		boolean isFollowed;
		ProgressDialog pDialog;
		String userid;

		public FollowService(String userid) {
			this.userid = userid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LikeItems.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Runs off the main thread. The boolean outcome is kept in a field for onPostExecute,
			// and the task's own result stays null.
			isFollowed = WebserviceHandler.FollowService(LikeItems.this,
					 taskfollow, useridds,
					userid);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();

			((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
			if (isFollowed) {
				
				// Sets the flag on the bean at followpostition. A new adapter over the same list
				// then rebuilds every visible row with it.
				reviewlist.get(followpostition).setIs_following("1");
				LikeItemListAdapter lst = new LikeItemListAdapter(LikeItems.this,
						reviewlist);

				list.setAdapter(lst);
				
			} else {
				Toast.makeText(LikeItems.this, "Some Error Occured...",
						Toast.LENGTH_SHORT).show();
			}

	

		}
	}

	 /**
	  * Mirrors FollowService for unfollowing: the same blocking dialog and the unfollow task name,
	  * and on success it sets the row's flag to "0".
	  */
	 class UnFollowService extends AsyncTask<String, Void, String> {
		boolean isUnFollowed;
		ProgressDialog pDialog;
		String userid;

		public UnFollowService(String userid) {
			this.userid = userid;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LikeItems.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Same arguments as the follow call: task name, the caller's id, then the target's id.
			isUnFollowed = WebserviceHandler.UnFollowService(LikeItems.this,
					 taskUnfollow, useridds,
					userid);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
			if (isUnFollowed) {
				
				reviewlist.get(followpostition).setIs_following("0");
				LikeItemListAdapter lst = new LikeItemListAdapter(LikeItems.this,
						reviewlist);

				list.setAdapter(lst);
			} else {
				Toast.makeText(LikeItems.this, "Some Error Occured...",
						Toast.LENGTH_SHORT).show();
			}

			

		}
	}

	/**
	 * Downloads the ad description in the background. On the main thread it loads the ad image
	 * into adBanner and points the banner's click at the redirect url.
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
				// If Contact.Ad_Url is not a valid URI, the constructor throws and the task ends
				// with result unchanged.
				httppost = new HttpGet(Contact.Ad_Url);
			} catch (Exception e) {
				
				return null;
			}
			HttpClient httpclient = null;
			try {
				HttpParams httpParams = new BasicHttpParams();
				// Only the connection timeout is set, at 30 000 ms.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParams,
						timeoutConnection);
				
				httpclient = new DefaultHttpClient(httpParams);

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
				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);

			} catch (Exception e) {
				
				// Any network or read error ends the task quietly, and the finally block still
				// closes the stream and the client.
				return null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception ignored) {
					}
				}
				if (httpclient != null) {
					// Each run makes its own client, so shutting down its connection manager
					// releases that run's connections.
					httpclient.getConnectionManager().shutdown();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {

		
				try {
					// Peeks at the top-level value so that only a JSON object is parsed further;
					// an array or bare value is skipped without error.
					Object json = new JSONTokener(result).nextValue();

					if (json instanceof JSONObject) {
						JSONObject msg = new JSONObject(result);

						if (msg.has("placements")) {
							
							
							// getJSONObject and getString throw JSONException when placement_1 or
							// either field is missing. That skips the rest and leaves the previous
							// banner image and url in place.
							JSONObject place1 = msg.getJSONObject("placements").getJSONObject("placement_1");

							ad_url = place1.getString("redirect_url");

							
							adimg_url = place1.getString("image_url");
							
							// The image url is passed through UrlEncoder before loading, and the
							// noimage drawable shows if the load fails.
							Picasso.with(LikeItems.this)
									.load(UrlEncoder.UrlEncode(adimg_url))
									.error(R.drawable.noimage).into(adBanner);

							
							// Set again on each successful refresh. It opens BuildGuide with the
							// ad's url, a source label and way "more".
							adBanner.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									Intent intent = new Intent(
											LikeItems.this,
											BuildGuide.class);
									intent.putExtra("linkurls", ad_url);
									intent.putExtra("source", "Advertising View");
									intent.putExtra("way", "more");
									startActivity(intent);
								}
							});

						}
						// Logs adimg_url as it now stands, which can come from an earlier refresh,
						// or be null if no ad has loaded yet.
						Log.i("message....array or object.....", "" + adimg_url);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	 
	

}
