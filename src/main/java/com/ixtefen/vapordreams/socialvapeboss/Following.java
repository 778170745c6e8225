/*
 * Shows the users a given user follows, and a tap on a row opens that user's profile. onCreate
 * finds the views and wires the five bottom tabs to other screens, each with its own highlight.
 * onResume resets the tab highlight and reads the "user_id" extra. When the connectivity check
 * answers "true", it starts FollowingService, which calls WebserviceHandler.FollowingService off
 * the main thread and, on success, binds a CustomAdapter over global.getFollowing(). Tapping a row
 * indexes that same Global list to pick the profile to open.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.CommonUtils;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Following extends Activity {
	ListView followinglist;

	ImageView imgfeed, imgpost, imgbrands, imgmore, imglocalshop;
	TextView feedtxt, moretxt, posttxt, databasetxt, localshopstxt, header_txt;
	LinearLayout morelyt, postlyt, feedlyt, databaselyt, localshopslyt;
	/**
	 * Empty until onResume copies the intent's "user_id" extra into it; FollowingService sends the
	 * value it holds when the task runs.
	 */
	String userId = "";
	SharedPreferences sp;
	AdView adView;
	Global global;
	/**
	 * Action name passed to WebserviceHandler.FollowingService along with userId.
	 */
	String task = "getmyfollowing";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.following);
		global = (Global) getApplicationContext();
		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		header_txt = (TextView) findViewById(R.id.header_txt);
		header_txt.setText("Following");
		followinglist = (ListView) findViewById(R.id.following_list);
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
		feedtxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		// onResume later sets this icon to feeds_active, so this drawable is only visible before
		// the first resume.
		imgfeed.setImageResource(R.drawable.brandsnew_active);

		// The five tab listeners share one pattern: colour the tapped label #007078 and the others
		// dark grey, swap in the tapped tab's active icon and inactive icons for the rest, then
		// start that tab's screen. They are set once, here in onCreate.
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

				Intent i = new Intent(Following.this, HomeScreen.class);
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

				Intent intent = new Intent(Following.this,
						BrandSelectionMenu.class);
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

				Intent mIntent = new Intent(Following.this, PostScreen.class);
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
				Intent intent = new Intent(Following.this,
						RewardsActivityTap.class);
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

				Intent ii = new Intent(Following.this, MenuOption.class);
				startActivity(ii);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// A tab tapped before leaving stays highlighted, so the feed tab is restored as active on
		// every return to this screen.
		feedtxt.setTextColor(Color.parseColor("#007078"));
		moretxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_active);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_inactive);

		Intent intent = getIntent();
		// The id is read on each resume, so each fetch uses the id from the activity's current
		// intent.
		userId = intent.getStringExtra("user_id");
		Log.e("received", userId);

		// The helper's answer is compared as text. Anything but "true" (case ignored) opens the
		// internet dialog and skips the fetch, so the old rows stay. Each resume fetches the list
		// again.
		String result = CommonUtils.getConnectivityStatusString(this);

		if (result.equalsIgnoreCase("true")) {
			new FollowingService().execute();
		} else {
			CommonUtils.openInternetDialog(this);
		}

		followinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent ii = new Intent(Following.this, OtherUserProfile.class);
				// The tapped position indexes global.getFollowing(). For example, position 0 sends
				// the "follow_user_id" of the first map as the profile's "user_id".
				ii.putExtra("user_id", global.getFollowing().get(position)
						.get("follow_user_id"));
				// Logs the id this screen received and the extras being sent on, before the
				// profile screen starts.
				Log.e("INTENT", getIntent().getStringExtra("user_id"));
				Log.e("PUT ID", ii.getExtras() + "");
				startActivity(ii);
			}
		});
	}

	/**
	 * Runs the webservice call in doInBackground. The adapter is set in onPostExecute, because
	 * that step runs on the main thread, where the ListView may be changed.
	 */
	class FollowingService extends AsyncTask<String, Void, String> {
		/**
		 * Set off the main thread and read in onPostExecute. When it is false, no new adapter is
		 * set.
		 */
		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... arg0) {
			isServiceCalled = WebserviceHandler.FollowingService(Following.this,
					task, userId);
			// The returned String is ignored; success is reported through isServiceCalled alone.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isServiceCalled) {
				followinglist.setAdapter(new CustomAdapter(Following.this, global.getFollowing()));
			}
		}
	}

	/**
	 * Adapter over the list of followed-user maps; each map supplies "user_name" for the label and
	 * "image" for the picture.
	 */
	class CustomAdapter extends BaseAdapter {
		ArrayList<HashMap<String, String>> following_list = new ArrayList<HashMap<String, String>>();
		Context c;
		LayoutInflater mInflater;

		public CustomAdapter(Context mContext,
				ArrayList<HashMap<String, String>> followers) {
			c = mContext;
			// Keeps the caller's list reference in place of the empty initial list, so the rows
			// read the same Global list that the tap handler indexes.
			following_list = followers;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return following_list.size();
		}

		@Override
		public Object getItem(int position) {
			return following_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index serves as the id, so an id matches a user only while the list order is
			// unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// With no recycled row, a new one is inflated and its views are cached in a ViewHolder
			// tag. Recycled rows fetch that tag and skip the view lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.following_inflater,
						null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The label and the image both read the map at this position in following_list.
			holder.text.setText(following_list.get(position).get("user_name"));
			// The "image" value is passed through UrlEncoder.UrlEncode, and Picasso loads the
			// result into the row's cached ImageView.
			Picasso.with(Following.this)
			.load(UrlEncoder.UrlEncode(following_list.get(position).get("image")))
					.into(holder.image);
			return convertView;
		}
	}

	/**
	 * Caches the two views of an inflated row, so getView can refill them on reuse without looking
	 * them up again.
	 */
	class ViewHolder {
		TextView text;
		ImageView image;
	}
}
