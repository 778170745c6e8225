/*
 * Shows another user's profile. On each resume it reads the signed-in id from preferences and the
 * viewed user's id from the launching intent, then runs a background request. The handler for that
 * request stores its results in the application-wide Global object, and the post-execute step
 * reads the first map of that list to fill the counters, name, website, bio, avatar and follow
 * icon, and binds the grid to the posts list Global holds. Follow and unfollow requests reuse the
 * stored ids and reload the profile on success. A five-tab bottom bar highlights the tapped tab
 * and opens another screen.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.CommonUtils;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnClickListener so that the back, followers, following and website views share one
 * dispatching onClick.
 */
public class OtherUserProfile extends Activity implements OnClickListener {

	GridView mGridView;
	LinearLayout followers_layout, following_layout;

	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt,
			user_profile_solution_btn;

	/**
	 * Application object through which WebserviceHandler hands profile data, post lists and server
	 * messages to this screen.
	 */
	Global global;
	SharedPreferences sp;
	TextView header_txt, profile_total_followers, profile_total_following,
			profile_total_post, website_url, bio_text;
	ProgressDialog pd;
	ImageView user_profile_img, user_profile_edit_btn;
	/**
	 * Task names sent to the web service for follow and unfollow. followUserId stays empty until a
	 * profile load succeeds and copies the profile's user_id into it.
	 */
	String taskFollow = "followuser", followUserId = "",
			taskUnfollow = "unfollow";
	LinearLayout back_img_lyt, create_menu_lyt;
	ImageView back_img, create_menu;
	/**
	 * userId is the viewed profile, taken from the intent extra "user_id". loginId is the
	 * signed-in user, read from the preference "userid". Both are re-read in every onResume.
	 */
	String task = "getprofile", userId = "", loginId = "";
	/**
	 * Shared by the onClick branches, which each assign a fresh Intent before starting it.
	 */
	Intent i;

	static final int MENU_SET_MODE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_user_profile);
		// The cast only succeeds when the manifest declares Global as the application class. It
		// sits outside the try, so a failure here is not caught by the handler below.
		global = (Global) getApplicationContext();

		// Any lookup or listener failure jumps to the log call, leaving every field after the
		// failing line null for the rest of the activity.
		try {
			followers_layout = (LinearLayout) findViewById(R.id.followers_layout);
			user_profile_solution_btn = (TextView) findViewById(R.id.user_profile_solution_btn);
			following_layout = (LinearLayout) findViewById(R.id.following_layout);
			profile_total_followers = (TextView) findViewById(R.id.profile_total_followers);
			profile_total_following = (TextView) findViewById(R.id.profile_total_following);
			profile_total_post = (TextView) findViewById(R.id.profile_total_post);
			website_url = (TextView) findViewById(R.id.website_url);
			bio_text = (TextView) findViewById(R.id.bio_text);

			followers_layout.setOnClickListener(this);
			following_layout.setOnClickListener(this);
			website_url.setOnClickListener(this);
			bio_text.setOnClickListener(this);
			user_profile_img = (ImageView) findViewById(R.id.user_profile_img);
			user_profile_edit_btn = (ImageView) findViewById(R.id.user_profile_edit_btn);
			// Until a profile loads, taps reach onClick, which has no case for this id and so does
			// nothing. onPostExecute later replaces this listener with the follow toggle.
			user_profile_edit_btn.setOnClickListener(this);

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

			// Teal marks the active tab, dark gray the inactive ones. Feed starts active.
			feedtxt.setTextColor(Color.parseColor("#007078"));
			imgfeed = (ImageView) findViewById(R.id.feedimg);
			imgbrands = (ImageView) findViewById(R.id.databaseimg);
			imgpost = (ImageView) findViewById(R.id.postimg);
			imglocalshop = (ImageView) findViewById(R.id.localshopimg);
			imgmore = (ImageView) findViewById(R.id.menuimg);
			imgfeed.setImageResource(R.drawable.brandsnew_active);
			// Each tab listener repaints all five labels and icons so that only its own tab shows
			// the active state, then starts its screen without finishing this one, so Back returns
			// here.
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
					imglocalshop
							.setImageResource(R.drawable.local_shop_inactive);
					imgmore.setImageResource(R.drawable.more_inactive);
					Intent i = new Intent(OtherUserProfile.this,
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
					imglocalshop
							.setImageResource(R.drawable.local_shop_inactive);
					imgmore.setImageResource(R.drawable.more_inactive);
					Intent intent = new Intent(OtherUserProfile.this,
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
					imglocalshop
							.setImageResource(R.drawable.local_shop_inactive);
					imgmore.setImageResource(R.drawable.more_inactive);
					Intent mIntent = new Intent(OtherUserProfile.this,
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
					imglocalshop
							.setImageResource(R.drawable.local_shop_active);
					imgmore.setImageResource(R.drawable.more_inactive);
					Intent intent = new Intent(OtherUserProfile.this,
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
					imglocalshop
							.setImageResource(R.drawable.local_shop_inactive);
					imgmore.setImageResource(R.drawable.more_active);

					Intent ii = new Intent(OtherUserProfile.this,
							MenuOption.class);
					startActivity(ii);
				}
			});

			header_txt = (TextView) findViewById(R.id.header_txt);
			header_txt.setText("");
			back_img_lyt = (LinearLayout) findViewById(R.id.back_img_lyt);
			// The back and create-menu areas are hidden, though the back views keep listeners that
			// finish the activity if they are ever shown.
			back_img_lyt.setVisibility(View.GONE);

			back_img_lyt.setOnClickListener(this);
			back_img = (ImageView) findViewById(R.id.back_img);
			back_img.setOnClickListener(this);
			create_menu_lyt = (LinearLayout) findViewById(R.id.create_menu_lyt);
			create_menu_lyt.setVisibility(View.GONE);
			create_menu = (ImageView) findViewById(R.id.create_menu);
			mGridView = (GridView) findViewById(R.id.grid);
			// The clicked position arg2 indexes global.getOtherProfilePosts(), the same list the
			// adapter was built from, so the post id and type match the tapped cell only while
			// that list is the one on display.
			mGridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent i = new Intent(OtherUserProfile.this,
							PostDetail.class);
					i.putExtra("post_id", global.getOtherProfilePosts()
							.get(arg2).get("post_id"));
					i.putExtra("type",
							global.getOtherProfilePosts().get(arg2).get("type"));
					startActivity(i);
				}
			});

			// Passing false lets the parent keep the right to intercept touches. Returning false
			// leaves the event to the grid's own handling, so item clicks still fire.
			mGridView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					arg0.getParent().requestDisallowInterceptTouchEvent(false);

					return false;
				}
			});

		} catch (Exception e) {
			Log.e("OtherUserProfile", "onCreate view setup failed", e);
		}
	}

	@Override
	public void onClick(View v) {
		// Followers, following and website only act when the shared profile list is non-empty,
		// which holds only after a successful profile load. Each reads its field from the first
		// map.
		switch (v.getId()) {
		case R.id.back_img_lyt:
			finish();
			break;

		case R.id.back_img:
			finish();
			break;
		case R.id.following_layout:
			if (global.getOther_user_profile_list().size() > 0) {
				i = new Intent(OtherUserProfile.this, Following.class);
				i.putExtra("user_id", global.getOther_user_profile_list()
						.get(0).get("user_id"));
				startActivity(i);
			}
			break;

		case R.id.followers_layout:
			if (global.getOther_user_profile_list().size() > 0) {
				i = new Intent(OtherUserProfile.this, Followers.class);
				i.putExtra("user_id", global.getOther_user_profile_list()
						.get(0).get("user_id"));
				startActivity(i);
			}
			break;

		case R.id.website_url:
			if (global.getOther_user_profile_list().size() > 0) {
				i = new Intent(OtherUserProfile.this, WebsiteActivity.class);
				i.putExtra("website_link", global.getOther_user_profile_list()
						.get(0).get("website_link"));
				startActivity(i);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tabs repaint themselves when tapped, so returning from any tab would leave that tab lit.
		// Resetting here always shows Feed as active.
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
		// loginId falls back to an empty string when no id has been saved.
		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);

		loginId = sp.getString("userid", "");
		// Read on every resume rather than once in onCreate, so returning from followers,
		// following or a post reloads fresh counts and follow state.
		userId = getIntent().getStringExtra("user_id");
		Log.e("received", userId + "");
		Log.e("received", userId);
		Log.e("bundle", getIntent().getExtras() + "");

		// The connectivity helper returns a string, and only "true", compared ignoring case,
		// starts the request. Otherwise a dialog is shown and the screen keeps whatever it showed
		// before.
		if ((CommonUtils.getConnectivityStatusString(this))
				.equalsIgnoreCase("true")) {
			new OtherProfileService().execute();
		} else {
			CommonUtils.openInternetDialog(this);
		}

	}

	/**
	 * Loads the profile. The handler call returns only a success flag. The profile map and the
	 * posts land in Global, and onPostExecute reads them from there on the UI thread.
	 */
	class OtherProfileService extends AsyncTask<String, Void, String> {
		boolean isServiceCalled;
		/**
		 * Replaced by Global's list on success. The follow-button listener reads is_follow from
		 * this task's copy, so each reload installs a listener that sees the latest state.
		 */
		ArrayList<HashMap<String, String>> profiledetail = new ArrayList<HashMap<String, String>>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			// Blocking network call on the worker thread. The String result is unused and always
			// null.
			isServiceCalled = WebserviceHandler.OtherUserProfileService(
					OtherUserProfile.this, task, userId, loginId);

			return null;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// On failure nothing is updated and no message is shown, so the previous values stay
			// on screen.
			if (isServiceCalled) {

				profiledetail = global.getOther_user_profile_list();
				profile_total_followers.setText(profiledetail.get(0).get(
						"followers"));
				profile_total_following.setText(profiledetail.get(0).get(
						"following"));

				header_txt.setText(profiledetail.get(0).get("username"));
				profile_total_post.setText(profiledetail.get(0).get("posts"));
				user_profile_solution_btn.setText(profiledetail.get(0).get(
						"name"));
				// An empty website_link hides the link view entirely instead of showing blank
				// text. The bio below follows the same rule.
				if (profiledetail.get(0).get("website_link")
						.equalsIgnoreCase("")) {
					website_url.setVisibility(View.GONE);
				} else {
					website_url.setVisibility(View.VISIBLE);
					website_url.setText(profiledetail.get(0).get("website_link"));
				}

				if (profiledetail.get(0).get("bio").equalsIgnoreCase("")) {
					bio_text.setVisibility(View.GONE);
				} else {
					bio_text.setVisibility(View.VISIBLE);
					bio_text.setText(profiledetail.get(0).get("bio"));
				}

				// Picasso fetches the avatar asynchronously and crops it to a circle through
				// CircleTransform before placing it in the view.
				Picasso.with(OtherUserProfile.this)
						.load(profiledetail.get(0).get("image"))
						.transform(new CircleTransform())
						.into(user_profile_img);
				// An is_follow of "1" means the signed-in user already follows this profile. Any
				// other value shows the not-following icon.
				if (profiledetail.get(0).get("is_follow")
						.equalsIgnoreCase("1")) {
					user_profile_edit_btn
							.setImageResource(R.drawable.following_active);
				} else {
					user_profile_edit_btn.setImageResource(R.drawable.following);
				}

				// The id the follow and unfollow tasks send, taken from the server's map rather
				// than the intent extra.
				followUserId = profiledetail.get(0).get("user_id");

				// The icon flips at once, before the request finishes. On success the profile
				// reload sets the icon again from the server's is_follow value.
				user_profile_edit_btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						if (profiledetail.get(0).get("is_follow")
								.equalsIgnoreCase("1")) {
							user_profile_edit_btn
									.setImageResource(R.drawable.following);
							new UnFollowService().execute();
						} else {
							user_profile_edit_btn
									.setImageResource(R.drawable.following_active);
							new FollowService().execute();
						}

					}
				});

				mGridView.setAdapter(new CustomAdapter(OtherUserProfile.this,
						global.getOtherProfilePosts()));

				// Grid height is sized from the row count, three posts per row. For 7 posts, 7 % 3
				// = 1, giving 7 / 3 + 1 = 3 rows. For 6 posts there are exactly 2 rows. Any count
				// up to 3, including 0, gives 1 row.
				int size = global.getOtherProfilePosts().size();

				// number of grid rows, three posts per row
				if (size > 3) {
					try {

						int sizeremainder = size % 3;
						if (sizeremainder == 0) {
							size = size / 3;
						} else {
							size = (size / 3) + 1;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					size = 1;
				}

				// stretch the grid so that all rows show without scrolling
				ViewGroup.LayoutParams params = mGridView.getLayoutParams();
				// Each row gets 125 dp, converted to pixels through the screen density. Three rows
				// at density 2.0 give 3 × 125 × 2.0 = 750 px, so all rows show at once with no
				// inner scrolling.
				params.height = (int) (size * 125 * getResources()
						.getDisplayMetrics().density);
				mGridView.setLayoutParams(params);
				mGridView.requestLayout();

			}
		}
	}

	/**
	 * Sends taskFollow with loginId as the follower and followUserId as the target. On success it
	 * shows the server's message and reloads the profile. On failure it shows a fixed error toast.
	 */
	class FollowService extends AsyncTask<String, Void, String> {
		boolean isFollowCalled;

		@Override
		protected String doInBackground(String... params) {
			isFollowCalled = WebserviceHandler.FollowService(
					OtherUserProfile.this, taskFollow, loginId, followUserId);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			if (isFollowCalled) {
				// The message text is whatever the handler stored in Global during this request.
				Toast.makeText(OtherUserProfile.this, global.getMessage(),
						Toast.LENGTH_SHORT).show();
				new OtherProfileService().execute();
			} else {
				Toast.makeText(OtherUserProfile.this,
						"Some Error Occured...", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Mirror of FollowService using taskUnfollow. It refreshes the profile the same way after
	 * success.
	 */
	class UnFollowService extends AsyncTask<String, Void, String> {
		boolean isUnfollowCalled;

		@Override
		protected String doInBackground(String... params) {
			isUnfollowCalled = WebserviceHandler.UnFollowService(
					OtherUserProfile.this, taskUnfollow, loginId, followUserId);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			if (isUnfollowCalled) {
				Toast.makeText(OtherUserProfile.this, global.getMessage(),
						Toast.LENGTH_SHORT).show();
				new OtherProfileService().execute();
			} else {
				Toast.makeText(OtherUserProfile.this,
						"Some Error Occured...", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Grid adapter over the list it is given, here Global's posts list. It keeps that reference,
	 * so count and items reflect the list's current contents.
	 */
	class CustomAdapter extends BaseAdapter {

		Context c;
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> list_posts = new ArrayList<HashMap<String, String>>();

		public CustomAdapter(Context c,
				ArrayList<HashMap<String, String>> arrayList) {
			this.c = c;
			list_posts = arrayList;
			mInflater = LayoutInflater.from(c);

		}

		@Override
		public int getCount() {
			return list_posts.size();
		}

		@Override
		public Object getItem(int arg0) {
			return list_posts.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The position doubles as the item id.
			return arg0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {

			ViewHolder holder;

			// A new cell is inflated only when no recycled view is offered. Its two image views
			// are cached in a ViewHolder stored as the tag, so recycled cells skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.profile_posts_inflater, null);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image);
				holder.play_button = (ImageView) convertView
						.findViewById(R.id.play_button);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}

			// Video posts show post_thumbnail, falling back to the noimage drawable, with the play
			// overlay shown. Other posts show post_image with the overlay hidden. Both branches
			// set the overlay because recycled cells keep their old visibility.
			if (list_posts.get(arg0).get("type").equalsIgnoreCase("video")) {
				try {
					Picasso.with(OtherUserProfile.this)
							.load(list_posts.get(arg0).get("post_thumbnail"))
							.error(R.drawable.noimage)
							.into(holder.image);
				} catch (Exception e) {

				}

				holder.play_button.setVisibility(View.VISIBLE);
			} else {
				holder.play_button.setVisibility(View.GONE);
				Picasso.with(OtherUserProfile.this)
						.load(list_posts.get(arg0).get("post_image"))
						.into(holder.image);
			}

			return convertView;
		}

	}

	/**
	 * Caches a cell's picture and play-overlay views between getView calls.
	 */
	class ViewHolder {
		ImageView image, play_button;
	}

}
