/*
 * Shows the signed-in user's own profile. onCreate binds the views and reads the user id from
 * shared preferences. Each onResume checks connectivity and runs ProfileService, which calls
 * WebserviceHandler off the main thread and then reads the profile and posts back from the shared
 * Global application object to fill the counts, name, website, bio, avatar and post grid. Grid
 * clicks, the website tap and onPostExecute all index those same Global lists, so they expect at
 * least one successful service run. The bottom tab bar recolors itself and opens other screens,
 * leaving this activity on the back stack.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.CommonUtils;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click listener, so back, followers, following, edit and website taps all pass
 * through the single onClick switch; bio_text is registered too but falls through to the default
 * case.
 */
public class UsersProfileScreen extends Activity implements View.OnClickListener {
	LinearLayout followers_layout,following_layout,back_img_lyt;
	TextView header_txt,user_profile_solution_btn,profile_total_followers,profile_total_following,profile_total_post,user_profile_edit_btn,website_url,bio_text;
	ImageView user_profile_img,back_img,create_menu;
	LinearLayout create_menu_lyt;
	/**
	 * task is the action name sent to MyProfileService; userId stays empty when no "userid" is
	 * saved in preferences.
	 */
	String task="getmyprofile",userId="";
	/**
	 * Application object holding the profile list and post list that the web service call and this
	 * screen share.
	 */
	Global global;
	GridView mGridView;

	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;

	static final int MENU_SET_MODE = 0;

	ProgressDialog pd;
	TextView feedtxt, posttxt, databasetxt, localshopstxt, moretxt;

	SharedPreferences sp;
	/**
	 * Reused by every branch of onClick, so each branch creates a new Intent.
	 */
	Intent i;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userprofilescreen);

		// This cast sits outside the try below, so it only succeeds when the manifest's
		// application class is Global.
		global=(Global)getApplicationContext();
		// Every exception in this block is swallowed, so any field after a failing lookup stays
		// null and is only noticed later, for example in onResume.
		try {
			sp=getSharedPreferences("VapeBoss", MODE_PRIVATE);
			userId=sp.getString("userid", "");
			followers_layout=(LinearLayout)findViewById(R.id.followers_layout);
			user_profile_solution_btn=(TextView)findViewById(R.id.user_profile_solution_btn);
			following_layout=(LinearLayout)findViewById(R.id.following_layout);
			profile_total_followers=(TextView)findViewById(R.id.profile_total_followers);
			profile_total_following=(TextView)findViewById(R.id.profile_total_following);
			profile_total_post=(TextView)findViewById(R.id.profile_total_post);
			bio_text=(TextView)findViewById(R.id.bio_text);
			bio_text.setOnClickListener(UsersProfileScreen.this);
			followers_layout.setOnClickListener(UsersProfileScreen.this);
			following_layout.setOnClickListener(UsersProfileScreen.this);
			user_profile_img=(ImageView)findViewById(R.id.user_profile_img);
			user_profile_edit_btn=(TextView)findViewById(R.id.user_profile_edit_btn);
			user_profile_edit_btn.setOnClickListener(UsersProfileScreen.this);
			website_url=(TextView)findViewById(R.id.website_url);
			website_url.setOnClickListener(UsersProfileScreen.this);
			header_txt=(TextView)findViewById(R.id.header_txt);
			header_txt.setText("Profile");
			back_img_lyt=(LinearLayout)findViewById(R.id.back_img_lyt);
			// The back control and the create menu are hidden because this screen is reached as a
			// tab, not pushed from another screen.
			back_img_lyt.setVisibility(View.GONE);
			back_img_lyt.setOnClickListener(UsersProfileScreen.this);
			back_img=(ImageView)findViewById(R.id.back_img);
			back_img.setOnClickListener(UsersProfileScreen.this);
			create_menu_lyt=(LinearLayout)findViewById(R.id.create_menu_lyt);
			create_menu_lyt.setVisibility(View.GONE);
			create_menu=(ImageView)findViewById(R.id.create_menu);
			mGridView=(GridView)findViewById(R.id.grid);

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

			// Starts with the feed tab highlighted; onResume repaints all five tabs right after,
			// replacing this icon with feeds_active.
			feedtxt.setTextColor(Color.parseColor("#007078"));

			imgfeed = (ImageView) findViewById(R.id.feedimg);
			imgbrands = (ImageView) findViewById(R.id.databaseimg);
			imgpost = (ImageView) findViewById(R.id.postimg);
			imglocalshop = (ImageView) findViewById(R.id.localshopimg);
			imgmore = (ImageView) findViewById(R.id.menuimg);

			imgfeed.setImageResource(R.drawable.brandsnew_active);


			// Each tab listener follows the same pattern: color its own label #007078, grey the
			// other four, swap the icons to match, then start its screen without finishing this
			// one.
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
					Intent i = new Intent(UsersProfileScreen.this,
							HomeScreen.class);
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
					Intent intent = new Intent(UsersProfileScreen.this,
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
					Intent mIntent = new Intent(UsersProfileScreen.this,
							PostScreen.class);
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
					Intent intent = new Intent(UsersProfileScreen.this,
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
					Intent ii = new Intent(UsersProfileScreen.this,
							MenuOption.class);
					startActivity(ii);
				}
			});
			// position indexes global.getMyprofileposts() directly, which is the same list the
			// adapter shows; an entry with an empty map shows a toast instead of opening
			// PostDetail with missing keys.
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					if (global.getMyprofileposts().get(position).size()==0) {
						Toast.makeText(UsersProfileScreen.this, "No Posts...", Toast.LENGTH_SHORT).show();
					}
					else {
						Intent i=new Intent(UsersProfileScreen.this,PostDetail.class);
						i.putExtra("post_id", global.getMyprofileposts().get(position).get("post_id"));
						i.putExtra("type", global.getMyprofileposts().get(position).get("type"));
						startActivity(i);
					}

				}
			});

			// Passing false to the parent lets it intercept touches again, and returning false
			// leaves the event to the grid's own click and scroll handling.
			mGridView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});


		} catch (Exception e) {
		}

	}
	/**
	 * Back and back-image both just finish; followers and following pass the stored userId so
	 * those screens list this user's connections.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img_lyt:
				finish();
				break;
			case R.id.back_img:
				finish();
				break;
			case R.id.following_layout:
				i=new Intent(UsersProfileScreen.this,Following.class);
				i.putExtra("user_id", userId);
				startActivity(i);
				break;
			case R.id.followers_layout:
				i=new Intent(UsersProfileScreen.this,Followers.class);
				i.putExtra("user_id", userId);
				startActivity(i);
				break;
			case R.id.user_profile_edit_btn:
				i=new Intent(UsersProfileScreen.this,EditProfile.class);
				startActivity(i);
				break;
			case R.id.website_url:
				i=new Intent(UsersProfileScreen.this,WebsiteActivity.class);
				// Reads entry 0 of the shared profile list, so this tap needs ProfileService to
				// have filled that list first.
				i.putExtra("website_link", global.getMyprofilelist().get(0).get("website_link"));
				startActivity(i);
				break;
			default:
				break;
		}
	}
	/**
	 * Runs on first show and every return, so tab colors go back to the feed tab and the profile
	 * is fetched again, picking up changes made in EditProfile or the follow screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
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

		// The connectivity helper returns a string, compared here with "true"; otherwise a dialog
		// is shown and no fetch happens.
		if (CommonUtils.getConnectivityStatusString(UsersProfileScreen.this).equalsIgnoreCase("true")) {
			new ProfileService().execute();
		} else {
			CommonUtils.openInternetDialog(UsersProfileScreen.this);
		}
	}

	/**
	 * Only doInBackground runs off the main thread and it just records whether the service
	 * succeeded; all view updates happen in onPostExecute, so a false result leaves the previous
	 * screen content unchanged.
	 */
	class ProfileService extends AsyncTask<String, Void, String>{
		boolean isServiceCalled;
		ArrayList<HashMap<String, String>>  profiledetail=new ArrayList<HashMap<String,String>>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(String... params) {
			// The call's outcome is kept in isServiceCalled because doInBackground always returns
			// null.
			isServiceCalled=WebserviceHandler.MyProfileService(UsersProfileScreen.this,task,userId);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isServiceCalled) {
				// The first map in the shared list holds the user's profile fields; the local list
				// is replaced, not merged.
				profiledetail=global.getMyprofilelist();
				profile_total_followers.setText(profiledetail.get(0).get("followers"));
				profile_total_following.setText(profiledetail.get(0).get("following"));
				user_profile_solution_btn.setText(profiledetail.get(0).get("name"));
				profile_total_post.setText(profiledetail.get(0).get("no_of_posts"));
				header_txt.setText(profiledetail.get(0).get("username"));
				// An empty website link hides the view so no blank row is left; any other value is
				// shown and later passed to WebsiteActivity.
				if (profiledetail.get(0).get("website_link").equalsIgnoreCase("")) {
					website_url.setVisibility(View.GONE);
				}else{
					website_url.setVisibility(View.VISIBLE);
					website_url.setText(profiledetail.get(0).get("website_link"));
				}
				// Same rule as the website: an empty bio hides the text view.
				if (profiledetail.get(0).get("bio").equalsIgnoreCase("")) {
					bio_text.setVisibility(View.GONE);	
				}
				else{
					bio_text.setVisibility(View.VISIBLE);
					bio_text.setText(profiledetail.get(0).get("bio"));
				}
				// Picasso loads the avatar asynchronously and crops it to a circle before setting
				// it on the image view.
				Picasso.with(UsersProfileScreen.this).load(profiledetail.get(0).get("image")).transform(new CircleTransform()).into(user_profile_img);

				// A new adapter wraps the same Global posts list on every refresh, so the grid
				// always reflects the latest fetch.
				mGridView.setAdapter(new CustomAdapter(UsersProfileScreen.this, global.getMyprofileposts()));

				// Number of grid rows at three posts per row, at least one
				int size=global.getMyprofileposts().size();

				// Worked examples: 7 posts gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows; 6 posts gives
				// exactly 2 rows; 0 to 3 posts take the else branch and get 1 row.
				if (size > 3){

					try {

						int sizeremainder=size%3;

						if (sizeremainder==0) {
							size=size/3;
							Log.e("Size", "iffff"+size);
						}
						else {
							size=(size/3)+1;
							Log.e("Size", "elseeee"+size);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					size=1;
				}

				// Grow the grid to fit all rows at 125dp each
				ViewGroup.LayoutParams params = mGridView.getLayoutParams();
				// Converts rows to pixels through the display density: 3 rows at density 2.0 gives
				// 3 × 125 × 2.0 = 750 px.
				params.height = (int) (size*125*getResources().getDisplayMetrics().density);
				mGridView.setLayoutParams(params);
				mGridView.requestLayout();
			}
		}
	}

	/**
	 * Keeps a reference to the list it is given rather than a copy, so positions match the Global
	 * list used by the grid click handler.
	 */
	class CustomAdapter extends BaseAdapter
	{
		ArrayList<HashMap<String, String>> list_posts = new ArrayList<HashMap<String,String>>();
		Context c;
		LayoutInflater mInflater;

		public CustomAdapter(Context c, ArrayList<HashMap<String,String>> arrayList) {
			this.c=c;
			list_posts = arrayList;
			mInflater=LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return list_posts.size();
		}

		@Override
		public Object getItem(int position) {
			return list_posts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Uses the holder pattern: a new cell is inflated once and tagged with its holder, and
		 * recycled cells fetch it back; both branches reset all three visibilities because a
		 * recycled cell may have shown the other post type.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			if(convertView==null)  {

				holder=new ViewHolder(); 

				// Inflated without a parent, so the grid cell uses the layout's own sizing.
				convertView= mInflater.inflate(R.layout.profile_posts_inflater, null);
				holder.image=(ImageView)convertView.findViewById(R.id.image);
				holder.videoview=(VideoView)convertView.findViewById(R.id.videoview);

				holder.play_button=(ImageView)convertView.findViewById(R.id.play_button);

				convertView.setTag(holder);  
			}  
			else  
			{  
				holder = (ViewHolder)convertView.getTag();
			}  
			// Video posts show their thumbnail from "post_thumbnail" with a play button over it,
			// while the video view stays hidden.
			if (list_posts.get(position).get("type").equalsIgnoreCase("video")) {

				holder.image.setVisibility(View.VISIBLE);
				holder.play_button.setVisibility(View.VISIBLE);
				holder.videoview.setVisibility(View.GONE);
				// A failed thumbnail URL encoding or load is ignored, leaving the cell's previous
				// image.
				try {
					Picasso.with(UsersProfileScreen.this).load(UrlEncoder.UrlEncode(list_posts.get(position).get("post_thumbnail"))).into(holder.image);
				} catch (Exception e) {
				}
				// A local copy of the holder is kept for the anonymous listener below to use.
				ViewHolder holder1 = holder;
				// On touch, the video URL is read from the post's "image" key, playback starts and
				// a media controller is anchored to the view; returning false lets the touch
				// continue to other handlers.
				holder.videoview.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						Log.e("Video View", "clicked");
						String mUrl = list_posts.get(position).get("image");
						Log.e("mURL", mUrl);
						Uri vidUri = Uri.parse(mUrl);
						holder1.videoview.setVideoURI(vidUri);
						holder1.videoview.start();
						holder1.videoview.setVisibility(View.VISIBLE);

						final MediaController vidControl = new MediaController(UsersProfileScreen.this);

						vidControl.setAnchorView(holder1.videoview);

						holder1.videoview.setMediaController(vidControl);

						// Once prepared, playback is started again whenever the video reports a
						// size change.
						holder1.videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
									@Override
									public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
										mp.start();
									}
								});
							}
						});
						return false;
					}
				});

			}
			else {

				// Image posts hide the play button and load "post_image" after it is URL encoded.
				holder.play_button.setVisibility(View.GONE);
				holder.image.setVisibility(View.VISIBLE);
				holder.videoview.setVisibility(View.GONE);
				Picasso.with(UsersProfileScreen.this).load(UrlEncoder.UrlEncode(list_posts.get(position).get("post_image"))).into(holder.image);
			}

			return convertView;
		}
	}

	/**
	 * Caches one grid cell's thumbnail, play overlay and video view so getView skips repeated
	 * findViewById calls.
	 */
	class ViewHolder
	{ImageView image,play_button;
		VideoView videoview;}

}
