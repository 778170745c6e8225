/*
 * Shows a feed of activity around the user stored under "userid": likes, comments, new followers
 * and mentions, with links to the related profiles and posts. Each onResume checks connectivity
 * and runs UserActivityService, which shows a progress dialog, calls the web service and then
 * binds a new CustomAdapter over the list held by the Global application object; FollowingService
 * is started on each resume as well. CustomAdapter lays out each row by its "message" value and
 * turns @names in comment text into InternalURLSpan links through gatherLinkForText. Link taps
 * come back to the adapter through the activity's mListener. The follow button hands its row's
 * user id to FollowService or UnFollowService through the shared follow_user_id field, and either
 * task reloads the feed when it succeeds.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.CommonUtils;
import com.ixtefen.vapordreams.util.ImageLoadingActivity;
import com.ixtefen.vapordreams.util.TextLinkClickListener;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserActivityRecord extends Activity {
	/**
	 * Gets a new CustomAdapter after every successful load; it is never updated in place.
	 */
	ListView activity_list;
	/**
	 * Holds the most recently shown loading dialog; each UserActivityService also keeps its own
	 * reference to the dialog it showed.
	 */
	ProgressDialog mProgressDialog;
	TextView header_txt;
	Global global;
	Intent mIntent;
	SharedPreferences sp;
	ImageView refresh_feed, imgfeed, imgbrands, imgpost, imglocalshop,
			imgmore;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	// Webservice variables
	String task = "myactivity";
	String taskfollow = "followuser";
	String taskUnfollow = "unfollow";
	String userId = "";
	int i;
	/**
	 * Shared between the adapter and the follow tasks. getView overwrites it for every row it
	 * binds, and the follow button sets it again for its own row just before a task copies it.
	 */
	String follow_user_id;
	/**
	 * Filled by gatherLinks and read by gatherLinkForText. The adapter replaces it with a new list
	 * before each comment is parsed, because gatherLinks only appends.
	 */
	private ArrayList<Hyperlink> listOfLinks;
	class Hyperlink {
		CharSequence textSpan;
		InternalURLSpan span;
		int start;
		int end;
	}

	/**
	 * A clickable span that hands its matched text, '@' included, to whichever
	 * TextLinkClickListener is in mListener at tap time.
	 */
	public class InternalURLSpan extends ClickableSpan {
		private String clickedSpan;

		public InternalURLSpan(String clickedString) {
			clickedSpan = clickedString;

		}

		public void onClick(View textView) {
			mListener.onTextLinkClick(textView, clickedSpan);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_record);
		// The application object is cast to Global. It holds the activity list shown here and the
		// following list used to resolve @names.
		global = (Global) getApplicationContext();
		header_txt = (TextView) findViewById(R.id.header_txt);
		header_txt.setText("Activity");
		// When no login has stored "userid", userId stays empty and is
		// sent as-is to the services.
		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		userId = sp.getString("userid", "");
		activity_list = (ListView) findViewById(R.id.activity_list);
		refresh_feed = (ImageView) findViewById(R.id.refresh_feed);
		
		feedlyt=(LinearLayout) findViewById(R.id.feedlyt);
		databaselyt=(LinearLayout) findViewById(R.id.databaselyt);
		postlyt=(LinearLayout) findViewById(R.id.postlyt);
		localshopslyt=(LinearLayout) findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout) findViewById(R.id.menulyt);
		
		feedtxt=(TextView) findViewById(R.id.feedtext);
		databasetxt=(TextView) findViewById(R.id.databasetext);
		posttxt=(TextView) findViewById(R.id.posttext);
		localshopstxt=(TextView) findViewById(R.id.localshoptxt);
		moretxt=(TextView) findViewById(R.id.menutxt);
		
		
		// onResume runs after this and sets the tab colors and icons again, so these first values
		// are quickly replaced.
		feedtxt.setTextColor(Color.parseColor("#007078"));
		
		imgfeed=(ImageView) findViewById(R.id.feedimg);
		imgbrands=(ImageView) findViewById(R.id.databaseimg);
		imgpost=(ImageView) findViewById(R.id.postimg);
		imglocalshop=(ImageView) findViewById(R.id.localshopimg);
		imgmore=(ImageView) findViewById(R.id.menuimg);

		imgfeed.setImageResource(R.drawable.brandsnew_active);
		
		refresh_feed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The connectivity helper returns a string, so a usable network is detected by
				// comparing it with "true"; otherwise only a dialog is shown and no request is
				// made.
				if (CommonUtils.getConnectivityStatusString(UserActivityRecord.this)
						.equalsIgnoreCase("true"))
					new UserActivityService().execute();
				else
					CommonUtils.openInternetDialog(UserActivityRecord.this);

			}
		});
		
		// Each tab handler highlights its own tab and greys the others before it starts a new
		// screen. When the user comes back, onResume sets the feed tab as highlighted again.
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
				
				Intent i=new Intent(UserActivityRecord.this,HomeScreen.class);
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
				
				Intent intent=new Intent(UserActivityRecord.this,BrandSelectionMenu.class);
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
				
				Intent mIntent = new Intent(UserActivityRecord.this,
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
			
				Intent intent=new Intent(UserActivityRecord.this,RewardsActivityTap.class);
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
			
				Intent ii=new Intent(UserActivityRecord.this, MenuOption.class);
				startActivity(ii);
				
			}
		});

	}

	private void gatherLinkForText(String mytext,TextView UserActivityRecord_text) {
		final SpannableString linkableText = new SpannableString(mytext);
		textView=UserActivityRecord_text;

		gatherLinks(listOfLinks, linkableText, screenNamePattern);

		// For "hi @vape_fan!" one match is stored with start 3 and end 12; the '!' is outside the
		// pattern, so it stays plain text.
		for (int i = 0; i < listOfLinks.size(); i++) {
			final Hyperlink linkSpec = listOfLinks.get(i);
			Log.v("listOfLinks :: " + linkSpec.textSpan, "listOfLinks :: "
					+ linkSpec.textSpan);
			// With exclusive-exclusive flags, text later inserted at either end of the name is not
			// added to the link.
			linkableText.setSpan(linkSpec.span, linkSpec.start, linkSpec.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		textView.setText(linkableText);

	}

	/**
	 * Set by the adapter before it parses each comment, so every InternalURLSpan on screen reports
	 * to that adapter.
	 */
	TextLinkClickListener mListener;
	public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
		mListener = newListener;

	}

	/**
	 * Scans s with pattern and appends one Hyperlink per match, in text order. Matches do not
	 * overlap, and the list is not cleared here.
	 */
	final private void gatherLinks(ArrayList<Hyperlink> links, Spannable s,
			Pattern pattern) {
		Matcher m = pattern.matcher(s);

		while (m.find()) {
			int start = m.start();
			int end = m.end();
			Hyperlink spec = new Hyperlink();

			spec.textSpan = s.subSequence(start, end);
			spec.span = new InternalURLSpan(spec.textSpan.toString());
			spec.start = start;
			spec.end = end;

			links.add(spec);
		}
	}

	/**
	 * Matches '@' followed by one or more ASCII letters, digits or underscores. Other characters,
	 * such as '.' or '-', end the name.
	 */
	Pattern screenNamePattern = Pattern.compile("(@[a-zA-Z0-9_]+)");
	ArrayList<HashMap<String, String>> tagList = new ArrayList<HashMap<String, String>>();
	TextView textView;
	/**
	 * Task name for FollowingService's request.
	 */
	String taskfollowing = "getmyfollowing";

	/**
	 * Runs on every return to this screen, so the feed is refetched each time, and the tab bar is
	 * reset to show the feed as the current tab.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (CommonUtils.getConnectivityStatusString(this).equalsIgnoreCase(
				"true"))
			new UserActivityService().execute();
		else
			CommonUtils.openInternetDialog(this);
		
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
		
		// Unlike the feed load, this runs without a connectivity check and shows no dialog.
		new FollowingService().execute();
	}

	/**
	 * Calls the following-list service in the background with the stored user id. No UI step
	 * follows, and the boolean result stays inside the task.
	 */
	class FollowingService extends AsyncTask<String, Void, String> {
		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... arg0) {
			isServiceCalled = false;
			isServiceCalled = WebserviceHandler.FollowingService(
					UserActivityRecord.this, taskfollowing, userId);
			return null;
		}
	}

	
	class CustomAdapter extends BaseAdapter implements TextLinkClickListener {

		ArrayList<HashMap<String, String>> userActivityList = new ArrayList<HashMap<String, String>>();
		Context c;
		LayoutInflater mInflater;

		public CustomAdapter(Context c,
				ArrayList<HashMap<String, String>> arrayList) {
			this.c = c;
			// Keeps the caller's list rather than a copy, so later changes to that list show on
			// the next redraw.
			this.userActivityList = arrayList;
			mInflater = LayoutInflater.from(c);
		}

		@Override
		public int getCount() {
			return userActivityList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return userActivityList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// The row position is also used as the row id.
			return arg0;
		}

		@Override
		public View getView(final int arg0, View v, final ViewGroup arg2) {
			final ViewHolder holder;
			// A new row is inflated only when no recycled view is offered. Its child views are
			// cached in a ViewHolder on the tag, so later binds skip findViewById.
			if (v == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.user_activity_inflater, null);
				holder.user_image = (ImageView) v
						.findViewById(R.id.user_image);
				holder.post_image = (ImageView) v
						.findViewById(R.id.post_image);
				holder.user_text = (TextView) v.findViewById(R.id.user_text);
				holder.user_text1 = (TextView) v.findViewById(R.id.user_text1);
				holder.user_text2 = (TextView) v.findViewById(R.id.user_text2);
				holder.time = (TextView) v.findViewById(R.id.time);
				holder.play_button = (ImageView) v.findViewById(R.id.play_button);
				holder.follow_unfollow = (ImageView) v.findViewById(R.id.follow_unfollow);
				holder.last_comment = (TextView) v.findViewById(R.id.last_comment);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			follow_user_id = userActivityList.get(arg0).get("user_id");
			String message=userActivityList.get(arg0).get("message");
			// Only the four message values below change the row. Each branch sets visibility for
			// the parts it uses, because a recycled row may still show parts from another type.
			if(message.equalsIgnoreCase("like")){
				holder.follow_unfollow.setVisibility(View.GONE);
				Picasso.with(UserActivityRecord.this).load(userActivityList.get(arg0).get("user_image")).transform(new CircleTransform())
				.into(holder.user_image);
				holder.user_text.setText(userActivityList.get(arg0).get("user_name"));
				holder.time.setText(userActivityList.get(arg0).get("date"));
				holder.user_text1.setText(" likes your");
				// Any type other than "video" is shown as a photo. Videos load the thumbnail URL
				// and show the play overlay; photos load the post_image URL.
				if(userActivityList.get(arg0).get("type").equalsIgnoreCase("video")){
					holder.user_text2.setText(" video");
					holder.play_button.setVisibility(View.VISIBLE);
					Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("post_thumbnail"))).into(holder.post_image);
				}else{
					holder.user_text2.setText(" photo");
					holder.play_button.setVisibility(View.GONE);
					Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("post_image"))).into(holder.post_image);
				}
				holder.last_comment.setVisibility(View.GONE);
				holder.user_text2.setVisibility(View.VISIBLE);
			}else if(message.equalsIgnoreCase("comment")){
				holder.follow_unfollow.setVisibility(View.GONE);
				Picasso.with(UserActivityRecord.this).load(userActivityList.get(arg0).get("user_image")).transform(new CircleTransform())
				.into(holder.user_image);
				holder.user_text.setText(userActivityList.get(arg0).get("user_name"));
				holder.time.setText(userActivityList.get(arg0).get("date"));
				holder.user_text1.setText(" commented on your");
				holder.last_comment.setVisibility(View.VISIBLE);
				holder.last_comment.setText(userActivityList.get(arg0).get("comment"));
				if(userActivityList.get(arg0).get("type").equalsIgnoreCase("video")){
					holder.user_text2.setText(" video");
					holder.play_button.setVisibility(View.VISIBLE);
					Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("post_thumbnail"))).into(holder.post_image);
				}else{
					holder.user_text2.setText(" photo");
					holder.play_button.setVisibility(View.GONE);
					Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("post_image"))).into(holder.post_image);
				}
				holder.user_text2.setVisibility(View.VISIBLE);
				// A new list is needed here because gatherLinks appends to whatever listOfLinks
				// already holds.
				listOfLinks = new ArrayList<Hyperlink>();
				// Points the activity-level listener at this adapter so InternalURLSpan taps reach
				// onTextLinkClick.
				setOnTextLinkClickListener(this);
				gatherLinkForText(userActivityList.get(arg0).get("comment"),holder.last_comment);
				holder.last_comment.setTextColor(Color.BLACK);
				holder.last_comment.setLinkTextColor(Color.BLUE);
				
				// Spans only get taps when the TextView uses LinkMovementMethod. It is installed
				// only if one is not already set and the view allows links to be clickable.
				final MovementMethod m = holder.last_comment.getMovementMethod();
				if ((m == null) || !(m instanceof LinkMovementMethod)) {
					if (holder.last_comment.getLinksClickable()) {
						holder.last_comment.setMovementMethod(LinkMovementMethod
								.getInstance());
					}
				}
				
			}else if (message.equalsIgnoreCase("following")) {
				holder.follow_unfollow.setVisibility(View.VISIBLE);
				// An "is_following" value of "1" shows the active icon; any other value shows the
				// inactive one.
				if(userActivityList.get(arg0).get("is_following").equalsIgnoreCase("1")){
					holder.follow_unfollow.setImageResource(R.drawable.add_active);
				}else{
					holder.follow_unfollow.setImageResource(R.drawable.add_inactive);
				}
				Picasso.with(UserActivityRecord.this).load(userActivityList.get(arg0).get("user_image")).transform(new CircleTransform())
				.into(holder.user_image);
				// Loaded through BitmapManager at 60x60 instead of Picasso, and without URL
				// encoding.
				ImageLoadingActivity.BitmapManager.INSTANCE.loadBitmap(userActivityList.get(arg0).get("post_image"),
						holder.post_image, 60, 60);
				holder.user_text.setText(userActivityList.get(arg0).get("user_name"));
				holder.time.setText(userActivityList.get(arg0).get("date"));
				holder.user_text1.setText(" is now following you");
				holder.user_text2.setVisibility(View.GONE);
				holder.play_button.setVisibility(View.GONE);
				holder.last_comment.setVisibility(View.GONE);
			}else if (message.equalsIgnoreCase("mentions")) {
				holder.follow_unfollow.setVisibility(View.GONE);
				Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("user_image"))).transform(new CircleTransform())
				.into(holder.user_image);
				holder.user_text.setText(userActivityList.get(arg0).get("user_name"));
				holder.time.setText(userActivityList.get(arg0).get("date"));
				holder.user_text1.setText(" mentioned you in");
				holder.last_comment.setVisibility(View.VISIBLE);
				holder.last_comment.setText(userActivityList.get(arg0).get("comment"));
				if(userActivityList.get(arg0).get("type").equalsIgnoreCase("video")){
					holder.user_text2.setText(" video");
					holder.play_button.setVisibility(View.VISIBLE);
					Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("post_thumbnail"))).into(holder.post_image);
				}else{
					holder.user_text2.setText(" photo");
					holder.play_button.setVisibility(View.GONE);
					Picasso.with(UserActivityRecord.this).load(UrlEncoder.UrlEncode(userActivityList.get(arg0).get("post_image"))).into(holder.post_image);
				}
				holder.user_text2.setVisibility(View.VISIBLE);
				listOfLinks = new ArrayList<Hyperlink>();
				setOnTextLinkClickListener(this);
				gatherLinkForText(userActivityList.get(arg0).get("comment"),holder.last_comment);
				holder.last_comment.setTextColor(Color.BLACK);
				holder.last_comment.setLinkTextColor(Color.BLUE);
				
				final MovementMethod m = holder.last_comment.getMovementMethod();
				if ((m == null) || !(m instanceof LinkMovementMethod)) {
					if (holder.last_comment.getLinksClickable()) {
						holder.last_comment.setMovementMethod(LinkMovementMethod
								.getInstance());
					}
				}
			}

			// The author name opens the user's own profile screen when the row's user_id equals
			// the stored userId (ignoring case). Otherwise it opens OtherUserProfile with that id.
			holder.user_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (userActivityList.get(arg0).get("user_id")
							.equalsIgnoreCase(userId)) {
						Intent i = new Intent(UserActivityRecord.this,
								UsersProfileScreen.class);
						startActivity(i);
					} else {
						Intent i = new Intent(UserActivityRecord.this,
								OtherUserProfile.class);
						i.putExtra("user_id", userActivityList.get(arg0).get("user_id"));
						Log.e("sent", "" + i);
						Log.e("IT has", "" + userActivityList.get(arg0).get("user_id"));
						startActivity(i);
					}

				}
			});
			// An empty listener still makes the " video"/" photo" label clickable. A tap on it is
			// taken by the label and does not reach the row's listener below.
			holder.user_text2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});

			// Every row except a "following" one opens PostDetail for its post_id. The type is
			// passed only when the row has one.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!userActivityList.get(arg0).get("message").equalsIgnoreCase("following")){
					Intent i = new Intent(UserActivityRecord.this,
							PostDetail.class);
					i.putExtra("post_id",
							userActivityList.get(arg0).get("post_id"));
					if(userActivityList.get(arg0).get("type")!=null)
					i.putExtra("type",
							userActivityList.get(arg0).get("type"));
					
					startActivity(i);
					}
				}
			});

			holder.follow_unfollow.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// target the user of the clicked row, not the last row rendered
					follow_user_id = userActivityList.get(arg0).get("user_id");
					// The icon changes before the request finishes. A successful request reloads
					// the whole list, which redraws the icon from the server's is_following. A
					// failed request only shows a toast.
					if(userActivityList.get(arg0).get("is_following").equalsIgnoreCase("1")){
						holder.follow_unfollow.setImageResource(R.drawable.add_inactive);
						new UnFollowService().execute();
					}else{
						holder.follow_unfollow.setImageResource(R.drawable.add_active);
						new FollowService().execute();
					}
				}
			});

			return v;
		}

		String clickusername,clickUserid;

		/**
		 * Every '@' is removed from the tapped text. The result is compared, ignoring case, with
		 * each user_name in Global's following list, and each match opens OtherUserProfile with
		 * its follow_user_id. With no match, the tap does nothing.
		 */
		@Override
		public void onTextLinkClick(View textView, String clickedString) {
			String s = clickedString.replace("@", "");

				tagList = new ArrayList<HashMap<String, String>>();
				tagList = global.getFollowing();
				for (int k = 0; k < tagList.size(); k++) {
					Log.e("on Text click 2", "" + s);
					if (tagList.get(k).get("user_name").equalsIgnoreCase(s)) {
						Log.e("on Text click -Inside condition", "" + s);
						clickusername = tagList.get(k).get("user_name");
						clickUserid = tagList.get(k).get("follow_user_id");
						Log.e("clicked userId", clickUserid);
						Log.e("clicked username", clickusername);
						Intent mIntent = new Intent(UserActivityRecord.this,
								OtherUserProfile.class);
						mIntent.putExtra("user_id", clickUserid);
						Log.e("mIntent", "" + mIntent.getExtras());
						startActivity(mIntent);
					}
				}
		}
	}

	/**
	 * Reads follow_user_id when the task is created, so the field must be set before it is
	 * constructed. On success the activity list is reloaded.
	 */
	class FollowService extends AsyncTask<String, Void, String> {
		boolean isFollowed;
		/**
		 * Field initializers run when the task is constructed, so the id is the one in
		 * follow_user_id at that moment, not when doInBackground runs.
		 */
		String followUserId = follow_user_id;

		@Override
		protected String doInBackground(String... params) {
			isFollowed = false;
			isFollowed = WebserviceHandler.FollowService(
					UserActivityRecord.this, taskfollow, userId,
					followUserId);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The reload starts a new UserActivityService, which shows its own loading dialog and
			// rebuilds the adapter.
			if (isFollowed) {
				new UserActivityService().execute();
			}else{
				Toast.makeText(UserActivityRecord.this,
						"Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
		
		

	}
	/**
	 * Same contract as FollowService: it uses follow_user_id as it stands when the task is
	 * created, and a success triggers a reload.
	 */
	class UnFollowService extends AsyncTask<String, Void, String> {
		boolean isUnFollowed;
		/**
		 * As in FollowService, the id is copied when the task is constructed.
		 */
		String followUserId = follow_user_id;

		@Override
		protected String doInBackground(String... params) {
			isUnFollowed = false;
			isUnFollowed = WebserviceHandler.UnFollowService(UserActivityRecord.this, taskUnfollow, userId,followUserId);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isUnFollowed) {
				new UserActivityService().execute();
			}else{
				Toast.makeText(UserActivityRecord.this,"Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
		
		

	}

	/**
	 * Caches one row's child views; it is stored as the row view's tag and read back when the row
	 * is recycled.
	 */
	class ViewHolder {
		ImageView user_image, post_image, play_button,follow_unfollow;
		TextView user_text, user_text1, user_text2, time, last_comment;

	}

	/**
	 * Loads the feed: onPreExecute shows the dialog, doInBackground calls the service with the
	 * stored user id, and onPostExecute closes the dialog and binds the list.
	 */
	class UserActivityService extends AsyncTask<String, Void, String> {
		boolean isServiceCalled;
		ProgressDialog progressDialog;

		@Override
		protected String doInBackground(String... params) {
			isServiceCalled = false;
			isServiceCalled = WebserviceHandler.UserActivityRecord(
					UserActivityRecord.this, task, userId);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onPreExecute always runs before this, so the dialog stored there is set by now. Each
			// task dismisses the dialog it showed itself.
			progressDialog.dismiss();
			if (isServiceCalled) {
				// Rebinds from whatever list Global holds after the call, and replaces any adapter
				// that was set before.
				activity_list.setAdapter(new CustomAdapter(
						UserActivityRecord.this, global.getUserActivityList()));

			} else
				Toast.makeText(UserActivityRecord.this,
						"Some Error Occured...", Toast.LENGTH_SHORT).show();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The same dialog goes into the task field, which onPostExecute dismisses, and into
			// the activity-level mProgressDialog.
			progressDialog = mProgressDialog = ProgressDialog.show(UserActivityRecord.this, "",
					"Loading...");
		}
	}
}
