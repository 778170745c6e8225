/*
 * Shows the users who follow a given user, and a tap on a row opens that user's profile. The user
 * id arrives in the "user_id" intent extra and is read in onResume. onResume also resets the
 * bottom tab bar, wires its five tabs to other screens and, when the connectivity check answers
 * "true", starts FollowersService. That task calls WebserviceHandler.FollowersService off the main
 * thread and, on success, binds a CustomAdapter over global.getFollowers(). Both the rows and the
 * tap handler index into that same Global list, so it must hold the data once the task reports
 * success.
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

public class Followers extends Activity {

	ListView followerslist;
	ImageView imgfeed, imgpost, imgbrands, imgmore, imglocalshop;
	TextView feedtxt, moretxt, posttxt, databasetxt, localshopstxt,header_txt;
	LinearLayout morelyt, postlyt, feedlyt, databaselyt, localshopslyt;
	/**
	 * Starts empty and is replaced on every onResume by the intent's "user_id" extra; the
	 * background task sends whatever value it holds when it runs.
	 */
	String userId = "";
	SharedPreferences sp;
	AdView adView;
	Global global;
	/**
	 * Action name handed to WebserviceHandler.FollowersService together with userId.
	 */
	String task = "getmyfollowers";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followers);
		global = (Global) getApplicationContext();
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
		// onResume repeats this highlight, so the feed tab is also marked after every return to
		// the screen.
		feedtxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		// onResume runs after onCreate and sets this icon to feeds_active, so this drawable shows
		// only until the first resume.
		imgfeed.setImageResource(R.drawable.brandsnew_active);
		sp=getSharedPreferences("VapeBoss", MODE_PRIVATE);
		header_txt = (TextView)findViewById(R.id.header_txt);
		header_txt.setText("Followers");
		followerslist = (ListView)findViewById(R.id.followers_list);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// The id is read here rather than in onCreate, so each resume sends the id from the
		// activity's current intent.
		userId = intent.getStringExtra("user_id");
		Log.e("Followers",userId);
		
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
		// All five tab listeners follow one pattern: colour the tapped label #007078 and the rest
		// dark grey, give the tapped tab its active icon and the others inactive icons, then start
		// that tab's screen. Because these are set in onResume, each resume installs new listeners
		// that replace the earlier ones.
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

				Intent i = new Intent(Followers.this, HomeScreen.class);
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

				Intent intent = new Intent(Followers.this,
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

				Intent mIntent = new Intent(Followers.this, PostScreen.class);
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
				Intent intent = new Intent(Followers.this,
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

				Intent ii = new Intent(Followers.this, MenuOption.class);
				startActivity(ii);

			}
		});
		
		// The helper's answer is compared as text. Any value other than "true" (case ignored)
		// skips the fetch and opens the internet dialog, which leaves the list as it was. Because
		// this runs in onResume, the list is fetched again each time the screen returns.
		String result = CommonUtils.getConnectivityStatusString(this);
		
		if(result.equalsIgnoreCase("true"))
		{
			new FollowersService().execute();
		}
		else
		{
			CommonUtils.openInternetDialog(this);
		}
		
		followerslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(Followers.this, OtherUserProfile.class);
				// The tapped position is used as an index into global.getFollowers(). For example,
				// a tap on the third row (position 2) passes the "follow_user_id" of the map at
				// index 2 as the profile's "user_id".
				i.putExtra("user_id", global.getFollowers().get(position)
						.get("follow_user_id"));
				startActivity(i);
			}
		});
	}

	/**
	 * The call runs off the main thread. The adapter is set in onPostExecute, which Android runs
	 * on the main thread, where views may be changed.
	 */
	class FollowersService extends AsyncTask<String, Void, String>
	{
		/**
		 * Written in doInBackground and read in onPostExecute. When it is false, no new adapter is
		 * set and any earlier rows stay on screen.
		 */
		boolean isServiceCalled;
		@Override
		protected String doInBackground(String... arg0) {
			isServiceCalled = WebserviceHandler.FollowersService(Followers.this, task, userId);
			// The String result is not used; success is reported only through isServiceCalled.
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(isServiceCalled)
			{
				followerslist.setAdapter(new CustomAdapter(Followers.this, global.getFollowers()));
			}
		}
	}
	
	/**
	 * Adapter over a list of follower maps; each map supplies "user_name" for the label and
	 * "image" for the picture.
	 */
	class CustomAdapter extends BaseAdapter
	{
	    ArrayList <HashMap<String,String>> followers_list = new ArrayList<HashMap<String,String>>();
	    Context c;
	    LayoutInflater mInflater;

	    public CustomAdapter(Context mContext, ArrayList<HashMap<String,String>> followers)
		{
			c = mContext;
			// Stores the reference that is passed in, replacing the empty list from the field
			// initializer; the rows therefore see the caller's list as it is.
			followers_list = followers;
			mInflater = LayoutInflater.from(mContext);
		}
		@Override
	    public int getCount() 
	    {
			return followers_list.size();
	    }
		
		@Override
	    public Object getItem(int position) 
	    {
			return followers_list.get(position);
	    }

		@Override
	    public long getItemId(int position) 
	    {
	    	// The row index doubles as the id, so an id only matches a user while the list order
	    	// stays the same.
	    	return position;
	    }

		@Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
			ViewHolder holder;
			
	    	// A null convertView means no recycled row is available. A new row is then inflated
	    	// and its views are cached in a ViewHolder tag, and later reuses read that tag instead
	    	// of looking the views up again.
	    	if(convertView == null)
	    	{
	    		holder = new ViewHolder();
	    		convertView = mInflater.inflate(R.layout.followers_inflater, null);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.text = (TextView)convertView.findViewById(R.id.text);
				convertView.setTag(holder);
	    	}
	    	else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// The name is read from global.getFollowers(), while the image is read from
			// followers_list. onPostExecute passes that same Global list in, so both reads index
			// the same map.
			holder.text.setText(global.getFollowers().get(position).get("user_name"));
			// The "image" value passes through UrlEncoder.UrlEncode before Picasso loads it into
			// the row's cached ImageView.
			Picasso.with(Followers.this).load(UrlEncoder.UrlEncode(followers_list.get(position).get("image"))).into(holder.image);
	        return convertView;
	    }
	 }
	
	/**
	 * Holds the views looked up once per inflated row, so getView can refill them when the row is
	 * recycled.
	 */
	class ViewHolder
	{
		TextView text,follow_unfollow_button;
		ImageView image;
	}
}
