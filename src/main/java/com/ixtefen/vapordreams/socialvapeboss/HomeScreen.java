/*
 * Shows a paged social feed fetched from a web service. Each row holds the author, an image or
 * video thumbnail, a like count and up to four comments whose @names and #tags are clickable.
 * onResume starts HomeFeedService, which requests the current `page` through WebserviceHandler. On
 * success it builds a new adapter over the shared Global lists and restores the saved scroll
 * state. Pull-down, pull-up and the refresh icon move `page` before reloading, and like and delete
 * actions reload the feed after the server call succeeds. The `state` field is saved whenever the
 * user scrolls or leaves, so each reload can put the list back where it was.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.ixtefen.vapordreams.util.ImageLoadingHomeFeed;
import com.ixtefen.vapordreams.util.TextLinkClickListener;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeScreen extends Activity implements OnClickListener{
	/**
	 * Application object cast to Global. It holds the feed rows, comment lists, tag lists, search
	 * results and server messages that the web service calls fill and this screen reads.
	 */
	Global global;
	SharedPreferences sp;
	/**
	 * Page number sent with every feed request. It starts at 1, pulls and the refresh icon move
	 * it, and a failed load steps it back, so it does not drop below 1.
	 */
	int page=1;
	public static int total_page=1;
	HomeFeedsAdapter adapter;
	ImageView imgpost,imgfeed,imgbrands,imglocalshop,imgmore;
	LinearLayout feedlyt,databaselyt,localshopslyt,morelyt,postlyt;
	/**
	 * `state` is the latest saved scroll position, restored after each reload. `statefirst` is
	 * captured once in onCreate before any adapter exists and is used by the refresh icon.
	 */
	Parcelable state,statefirst;
	TextView feedtxt,databasetxt,localshopstxt,moretxt,posttxt;
	ImageView refresh_feed;
	PullToRefreshListView feedslistview;
	ListView list;
	Intent i;
	VideoView videoview;
	AdView adView;
	/**
	 * Set by the image touch listener just before the gesture detector runs, so a double tap knows
	 * which row's overlay and like button to update.
	 */
	ImageView tappedimage,like_comment_button;
	int tappedpostion;
	/**
	 * One dialog reference is shared by the more-menu popups and the video dialog; opening one
	 * replaces the reference to the previous one.
	 */
	Dialog dialogBox;
	ProgressDialog mDialog;
	ProgressBar feeds_progressbar;
	/**
	 * Shown in onPreExecute and dismissed in onPostExecute by HomeFeedService, DeletePost and
	 * SearchUser; all three use this single field.
	 */
	ProgressDialog mProgressDialog;
	String userId="";
	/**
	 * Task names passed as the second argument to the matching WebserviceHandler calls.
	 */
	String task="getsocialfeeds";
	String postId="";
	String taskLike="addlikepost";
	String taskFlagPost="addflagpost";
	String taskDeletePost="deletephotos";
	Pattern screenNamePattern = Pattern.compile("(@[a-zA-Z0-9_]+)");
	/**
	 * Also allows hyphens, so "#cloud-chaser" is matched as one tag.
	 */
	Pattern hashTagsPattern = Pattern.compile("(#[a-zA-Z0-9_-]+)");
	/**
	 * Scratch list that collects link ranges for one comment. Each caller replaces it with a new
	 * list before calling gatherLinksForText.
	 */
	private ArrayList<Hyperlink> listOfLinks;
	TextView header_txt,textView;
	TextView home_btn,post_btn,explore_btn,profile_btn,activity_btn;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		this.global=(Global)this.getApplicationContext();
		
		// getConnectivityStatusString returns a string, and "true" in any letter case counts as
		// online. Social links are fetched here once per creation, not on every resume.
		if (CommonUtils.getConnectivityStatusString(HomeScreen.this).equalsIgnoreCase(
				"true")) {
			new GetSocialLinksService().execute();
		} else {
			CommonUtils.openInternetDialog(HomeScreen.this);
		}
		
		try {
			// "userid" reads as "" when nothing is stored.
			sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		// userId is sent with every web service request in this class. It is also compared with
		// each post's user_id to choose between the delete and flag popups.
		userId=sp.getString("userid", "");
		header_txt=(TextView)findViewById(R.id.header_txt);
		refresh_feed=(ImageView)findViewById(R.id.refresh_feed);
		refresh_feed.setOnClickListener(this);
		header_txt.setText("Social");
		home_btn=(TextView)findViewById(R.id.home_btn);
		post_btn=(TextView)findViewById(R.id.post_btn);
		post_btn.setOnClickListener(this);
		explore_btn=(TextView)findViewById(R.id.explore_btn);
		explore_btn.setOnClickListener(this);
		profile_btn=(TextView)findViewById(R.id.profile_btn);
		profile_btn.setOnClickListener(this);
		activity_btn=(TextView)findViewById(R.id.activity_btn);
		activity_btn.setOnClickListener(this);
		feeds_progressbar=(ProgressBar)findViewById(R.id.feeds_progressbar);
		feedslistview=(PullToRefreshListView)findViewById(R.id.feedslistview);
		// Snapshots of the list taken before any adapter is set. `statefirst` keeps this snapshot
		// for the refresh icon, while `state` is overwritten later.
		state=feedslistview.getRefreshableView().onSaveInstanceState();
		statefirst=feedslistview.getRefreshableView().onSaveInstanceState();
		feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
		databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
		postlyt=(LinearLayout)findViewById(R.id.postlyt);
		localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout)findViewById(R.id.menulyt);
		feedtxt=(TextView)findViewById(R.id.feedtext);
		databasetxt=(TextView)findViewById(R.id.databasetext);
		posttxt=(TextView)findViewById(R.id.posttext);
		localshopstxt=(TextView)findViewById(R.id.localshoptxt);
		moretxt=(TextView)findViewById(R.id.menutxt);
		imgfeed=(ImageView)findViewById(R.id.feedimg);
		imgbrands=(ImageView)findViewById(R.id.databaseimg);
		imgpost=(ImageView)findViewById(R.id.postimg);
		imglocalshop=(ImageView)findViewById(R.id.localshopimg);
		imgmore=(ImageView)findViewById(R.id.menuimg);
		// The feed tab starts highlighted. Each tab listener below gives its own tab the highlight
		// color and active icon and sets the other four to dark grey with inactive icons.
		feedtxt.setTextColor(Color.parseColor("#007078"));
		imgfeed.setImageResource(R.drawable.feeds_active);
		// The feed tab only re-highlights itself and starts no activity, because this screen
		// already is the feed.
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
				Intent intent=new Intent(HomeScreen.this,BrandSelectionMenu.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, a brand menu already in the back stack is brought
				// forward and the activities above it are cleared, instead of a second copy being
				// stacked on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
				Intent mIntent=new Intent(HomeScreen.this,PostScreen.class);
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
				Intent intent=new Intent(HomeScreen.this,RewardsActivityTap.class);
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
				Intent ii=new Intent(HomeScreen.this,MenuOption.class);
				startActivity(ii);
			}
		});
		
	}
	/**
	 * The default back handling runs first, and then the tab bar is set back to the feed
	 * highlight.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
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
	}
	@Override
	protected void onResume()
	{
		// The feed is reloaded every time the screen comes to the foreground, so changes made on
		// other screens, such as new comments or posts, show up on return.
		super.onResume();
		if (CommonUtils.getConnectivityStatusString(HomeScreen.this).equalsIgnoreCase(
				"true")) {
			new HomeFeedService().execute();	
		} else {
			CommonUtils.openInternetDialog(HomeScreen.this);
		}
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
		// The home/post button pair is set back to the home state here, which undoes the highlight
		// that the post button sets before opening the post screen.
		home_btn.setBackgroundResource(R.drawable.button_layout_black_left);
		home_btn.setTextColor(getResources().getColor(R.color.white));
		post_btn.setBackgroundResource(R.drawable.button_layout_grey);
		post_btn.setTextColor(getResources().getColor(R.color.black));
		// HomeFeedService.onPostExecute uses `list`, which is assigned here. This works because
		// onPostExecute is posted to the main thread and so runs only after onResume returns, even
		// though the task was started above.
		feedslistview=(PullToRefreshListView)findViewById(R.id.feedslistview);
		try{
			list=feedslistview.getRefreshableView();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Listeners are registered again on each resume and replace the ones from the previous
		// resume.
		feedslistview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Do work to refresh the list here.
				state=feedslistview.getRefreshableView().onSaveInstanceState();	
				// Steps back one page, but not below 1: page 5 becomes 4, page 2 becomes 1 and
				// page 1 stays 1.
				if(page>2){
				page--;
				}
				else{
				page=1;
				}
				if (CommonUtils.getConnectivityStatusString(HomeScreen.this).equalsIgnoreCase(
						"true")) {
					new HomeFeedService().execute();	
				} else {
					CommonUtils.openInternetDialog(HomeScreen.this);
					// No task is started when offline, so the pull indicator has to be stopped
					// here or it would keep spinning.
					feedslistview.onRefreshComplete();
				}
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Loads the next page, for example 3 becomes 4. If that load fails,
				// HomeFeedService.onPostExecute steps it back to 3.
				page++;
				state=feedslistview.getRefreshableView().onSaveInstanceState();
				if (CommonUtils.getConnectivityStatusString(HomeScreen.this).equalsIgnoreCase(
						"true")) {
					new HomeFeedService().execute();	
				} else {
					CommonUtils.openInternetDialog(HomeScreen.this);
					feedslistview.onRefreshComplete();
				}
			}
		});
		
		feedslistview.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Saves the position each time scrolling starts or stops, so a later reload comes
				// back to where the user left off.
				state=feedslistview.getRefreshableView().onSaveInstanceState();
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Saved so that the reload started in onResume returns to the same scroll position.
		state=feedslistview.getRefreshableView().onSaveInstanceState();
	}
	
	/**
	 * Runs one feed request for the current page. doInBackground returns null; the outcome is
	 * carried in isServiceCalled, and the rows are read back from global.getHomelist().
	 */
	class HomeFeedService extends AsyncTask<String,Void,String>
	{
		boolean isServiceCalled;
		
		@Override
		protected String doInBackground(String... params) {
			// page is turned into its decimal text, for example 3 becomes "3".
			isServiceCalled=WebserviceHandler.HomeFeedService(HomeScreen.this,task,userId,page+"");
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			feeds_progressbar.setVisibility(View.GONE);
			mProgressDialog.dismiss();
			// Stops the pull-to-refresh indicator. This runs after every load, whether it was
			// started by a pull, the refresh icon or onResume.
			feedslistview.onRefreshComplete();
			if(isServiceCalled){
				// A fresh adapter is built over the Global list on every successful load. The
				// saved state is then applied so the list reopens at the position recorded before
				// the reload.
				adapter=new HomeFeedsAdapter(HomeScreen.this,global.getHomelist());
				list.setAdapter(adapter);
				feedslistview.getRefreshableView().onRestoreInstanceState(state);
			}
			else
			{
				// Steps page back by one after a failed load, but not below 1. After a pull-up
				// this is the page that last loaded.
				if(page>1){
				page--;
				}
				Toast.makeText(HomeScreen.this,"Some error occured...",Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This dialog is dismissed in onPostExecute. Meanwhile the inline feeds_progressbar is
			// only shown by the refresh icon path.
			mProgressDialog=ProgressDialog.show(HomeScreen.this,"","Loading...");
		}
	}

	@Override
	public void onClick(View v) {
		// One handler serves the refresh icon and the four buttons that onCreate registered with
		// `this`.
		switch(v.getId())
		{
			case R.id.refresh_feed:
				// Steps the page back exactly as a pull-down does: 3 becomes 2, 2 becomes 1 and 1
				// stays 1.
				if(page>2){
					page--;
				}
				else{
				page=1;
				}
				// Replaces the saved position with the snapshot taken in onCreate, so after this
				// reload the list is positioned as it was before any data was loaded.
				state=statefirst;
				if (CommonUtils.getConnectivityStatusString(HomeScreen.this).equalsIgnoreCase(
						"true")) {
					// The inline progress bar is shown only on this path; HomeFeedService hides it
					// when the load finishes.
					feeds_progressbar.setVisibility(View.VISIBLE);
					new HomeFeedService().execute();	
				} else {
					CommonUtils.openInternetDialog(HomeScreen.this);
				}
				break;
			case R.id.post_btn:
			try{
				// Highlights the post button and greys the others before opening the post screen;
				// onResume resets the home/post pair on return.
				home_btn.setBackgroundResource(R.drawable.button_layout_left_grey);
				home_btn.setTextColor(getResources().getColor(R.color.black));
				post_btn.setBackgroundResource(R.drawable.button_layout_black);
				post_btn.setTextColor(getResources().getColor(R.color.white));
				explore_btn.setBackgroundResource(R.drawable.button_layout_grey);
				explore_btn.setTextColor(getResources().getColor(R.color.black));
				activity_btn.setBackgroundResource(R.drawable.button_layout_right_grey);
				activity_btn.setTextColor(getResources().getColor(R.color.black));
				i=new Intent(HomeScreen.this,PostScreen.class);
				startActivity(i);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
				break;
			case R.id.explore_btn:
				try{
					i=new Intent(HomeScreen.this,Explore.class);
					startActivity(i);
				}
				catch(Exception e){
					e.printStackTrace();
				}
					break;
			case R.id.profile_btn:
				i=new Intent(HomeScreen.this,UsersProfileScreen.class);
				startActivity(i);
				break;
			case R.id.activity_btn:
				i=new Intent(HomeScreen.this,UserActivityRecord.class);
				startActivity(i);
				break;
		}
	}

	 /**
	  * Binds one feed post per row from a list of string maps. Each row's comment preview and tag
	  * list are read from Global using the same position, so global.getHome_comment_main_list()
	  * and global.getTagMainList() must line up with homefeedlist row by row.
	  */
	 public class HomeFeedsAdapter extends BaseAdapter
	 { 
	 Context mContext;ArrayList<HashMap<String,String>> homefeedlist=new ArrayList<HashMap<String,String>>();
	 LayoutInflater mInflater;
	 /**
	  * Replaced on every getView call, so all image touch listeners end up using the detector
	  * created most recently.
	  */
	 GestureDetector gestureDetector;
	 public HomeFeedsAdapter(Context c,ArrayList<HashMap<String,String>> arrayList) { 
	 mContext = c; 
	 mInflater=LayoutInflater.from(c);
	 homefeedlist = arrayList;
	 } 

	 public int getCount() { 
	 return homefeedlist.size(); 
	 } 

	 public Object getItem(int arg0) { 
	 return null; 
	 } 

	 public long getItemId(int arg0) { 
		 return 0; 
	 } 

	@SuppressWarnings("unchecked")
	public View getView(final int position, View rowView, ViewGroup arg2) { 
		ViewHolder holder;
	 // The row is inflated with no parent, and its views are looked up once and cached in the tag.
	 if (rowView == null) {
		 holder = new ViewHolder();
		 rowView = mInflater.inflate(R.layout.homepostitems, null); 
		 holder.post_user_img=(ImageView)rowView.findViewById(R.id.post_user_img); 
		 holder.feedimgview=(ImageView)rowView.findViewById(R.id.feedimgview);
		 holder.post_user_msg=(TextView)rowView.findViewById(R.id.post_user_msg);
		 holder.post_time=(TextView)rowView.findViewById(R.id.post_time);
		 holder.progress=(ProgressBar)rowView.findViewById(R.id.progress);
		 holder.view_all_comments=(TextView)rowView.findViewById(R.id.view_all_comments);
		 holder.like_comment_btn=(ImageView)rowView.findViewById(R.id.like_comment_btn);
		 holder.comments_btn=(ImageView)rowView.findViewById(R.id.comments_btn);
		 holder.more_btn=(ImageView)rowView.findViewById(R.id.more_btn);
		 holder.like_image=(ImageView)rowView.findViewById(R.id.like_image);
		 holder.user_comment_list=(LinearLayout)rowView.findViewById(R.id.user_comment_list);
		 holder.commentLayout1 = (RelativeLayout) holder.user_comment_list.findViewById(R.id.commentLayout1);
		 holder.commentLayout2 = (RelativeLayout) holder.user_comment_list.findViewById(R.id.commentLayout2);
		 holder.commentLayout3 = (RelativeLayout) holder.user_comment_list.findViewById(R.id.commentLayout3);
		 holder.commentLayout4 = (RelativeLayout) holder.user_comment_list.findViewById(R.id.commentLayout4);
		 holder.user_like_count=(TextView)rowView.findViewById(R.id.user_like_count);
		 holder.post_comment=(TextView)rowView.findViewById(R.id.post_comment);
		 holder.play_button=(ImageView)rowView.findViewById(R.id.play_button);
		 rowView.setTag(holder);
	 } 
	 else
	 {
	 holder=(ViewHolder)rowView.getTag();	 
	 }
	 // set data from arraylist 
	  try {
		  
		  // A flag of "1" shows the liked icon; any other value shows the plain button. If a key
		  // is missing from the row map, get returns null and the first call on it throws. The
		  // catch further down logs it and skips the rest of this block, but the code after the
		  // catch still runs.
		  if(homefeedlist.get(position).get("like_Postflag").equalsIgnoreCase("1"))
		  {
			  holder.like_comment_btn.setImageResource(R.drawable.like_selected);
		  }
		  else
		  {
		  holder.like_comment_btn.setImageResource(R.drawable.like_button);
		  }
		   // The caption is set only when the row map has the key.
		   if(homefeedlist.get(position).containsKey("post_comment"))
		  {
			  holder.post_comment.setText(homefeedlist.get(position).get("post_comment"));
		  }
		// Spaces become %20 so the URLs load. The post image is also passed through UrlEncoder
		// when it is loaded below.
		String userurl=homefeedlist.get(position).get("user_image").replace(" ", "%20");
		String post_image=homefeedlist.get(position).get("post_image").replace(" ", "%20");
		Picasso.with(HomeScreen.this)
		.load(userurl)
		.transform(new CircleTransform())
		.into(holder.post_user_img);
		String thumbnail=homefeedlist.get(position).get("post_thumbnail").replace(" ", "%20");
		// For video rows, any pending Picasso request on this view is cancelled first. A late
		// image from the row's earlier use then cannot overwrite the 320x320 thumbnail that the
		// other loader puts in.
		if(homefeedlist.get(position).get("type").equalsIgnoreCase("video"))
		{
			holder.feedimgview.setVisibility(View.VISIBLE);
			Picasso.with(mContext).cancelRequest(holder.feedimgview);
			ImageLoadingHomeFeed.BitmapManager.INSTANCE.loadBitmap(thumbnail,holder.feedimgview, 320, 320);
			holder.play_button.setVisibility(View.VISIBLE);
		}
		else
		{
			Picasso.with(mContext)
			.load(UrlEncoder.UrlEncode(post_image))
			.into(holder.feedimgview); 
			holder.feedimgview.setVisibility(View.VISIBLE);
			
			holder.play_button.setVisibility(View.GONE);
		}
		
		holder.post_user_msg.setText(homefeedlist.get(position).get("user_name"));
	 	holder.post_time.setText(homefeedlist.get(position).get("date"));
	 	holder.post_user_msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
					Intent intent=new Intent(HomeScreen.this,OtherUserProfile.class);
					intent.putExtra("user_id", homefeedlist.get(position).get("user_id"));
					startActivity(intent);
			}
		});
	 	// "0" and "1" get the singular label and everything else the plural, for example "0 Like",
	 	// "1 Like", "12 Likes".
	 	if(homefeedlist.get(position).get("total_likes").equalsIgnoreCase("0")){
			holder.user_like_count.setText(homefeedlist.get(position).get("total_likes")+ " "+"Like");
		} else if(homefeedlist.get(position).get("total_likes").equalsIgnoreCase("1")){
				holder.user_like_count.setText(homefeedlist.get(position).get("total_likes")+ " "+"Like");
		}
		else{
			holder.user_like_count.setText(homefeedlist.get(position).get("total_likes")+ " "+"Likes");
		}
		// Tapping the like count opens the likes screen for this post_id.
		holder.user_like_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                i=new Intent(mContext,Likes.class);
				i.putExtra("post_id", homefeedlist.get(position).get("post_id"));
				startActivity(i);
            }
        });
		
		// The tag list for this row is only logged here; CommentAdapter searches the tag lists
		// when a name link is clicked.
		tagList =global.getTagMainList().get(position);
		Log.e("TAG COMMENT", ""+tagList);
		String commentcount=homefeedlist.get(position).get("commentcount");
		// Label examples: "1" gives "View All 1 Comment" and "5" gives "View All 5 Comments",
		// while "0" hides it. The check further down sets the final visibility from the size of
		// the comment preview.
		if(commentcount.equalsIgnoreCase("0"))
		{
			holder.view_all_comments.setVisibility(View.GONE);
		}
		else
		{
			holder.view_all_comments.setVisibility(View.VISIBLE);
			if(commentcount.equalsIgnoreCase("1"))
			{
				holder.view_all_comments.setText("View All "+commentcount+" Comment");	
			}
			else
			{
				holder.view_all_comments.setText("View All "+commentcount+" Comments");	
			}
		}
		holder.view_all_comments.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	// Saves the position before leaving so the reload in onResume comes back to this
	        	// row.
	        	state=feedslistview.getRefreshableView().onSaveInstanceState();
	        	i=new Intent(HomeScreen.this,Comments.class);
				i.putExtra("post_id", homefeedlist.get(position).get("post_id"));
				startActivity(i);
	        }
	    });
		gestureDetector = new GestureDetector(HomeScreen.this, new GestureListener());
		// A final copy of the holder so the listeners below can reach this row's views.
		final ViewHolder holder1=holder;
		holder.feedimgview.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Records this row's overlay, like button and position before the detector sees
				// the event; onDoubleTap reads these fields.
				tappedimage=holder1.like_image;
				tappedpostion=position;
				like_comment_button=holder1.like_comment_btn;
				if(homefeedlist.get(position).get("type").equalsIgnoreCase("video"))
				{
					holder1.feedimgview.setVisibility(View.VISIBLE);
				}
				else{
					holder1.feedimgview.setVisibility(View.VISIBLE);
				}
				// GestureListener.onDown returns true, so this returns true for the first touch.
				// The image then receives the rest of the gesture, which a double tap needs.
				return gestureDetector.onTouchEvent(arg1);
			}
			});
		holder.user_comment_list.setOnTouchListener(new OnTouchListener() {
			 
	        @Override
	        public boolean onTouch(View v, MotionEvent arg1) {
	             // Lets the parent list intercept touches that start on the comment preview.
	             // Returning false leaves the event unconsumed, so scrolling over the comments
	             // still moves the list.
	             v.getParent().requestDisallowInterceptTouchEvent(false);
	          return false;
	        }
	    });
		
		holder.like_comment_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				state=feedslistview.getRefreshableView().onSaveInstanceState();
				// postId is a shared field that FlagPost and DeletePost read on their background
				// thread, so it is set right before each execute. LikePost is handed it at execute.
				postId=global.getHomelist().get(position).get("post_id");
				// The icon flips at once as feedback, but the row map is not changed here. After a
				// successful like, the feed reload redraws the icon from server data.
				if(homefeedlist.get(position).get("like_Postflag").equalsIgnoreCase("1"))
				{
					holder1.like_comment_btn.setImageResource(R.drawable.like_button);	
				}
				else
				{
					holder1.like_comment_btn.setImageResource(R.drawable.like_selected);	
				}
				new LikePost().execute(postId);
			}
		});
		
		holder.play_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The play button opens the video in another app through SingleTapVideoIntent,
				// using the position recorded here.
				tappedpostion=position;
				SingleTapVideoIntent();
			}
		});
		holder.more_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A post whose user_id equals the current userId gets the delete popup; any other
				// post gets the flag popup.
				if(homefeedlist.get(position).get("user_id").equalsIgnoreCase(userId))
				{
					
					 dialogBox = new Dialog(HomeScreen.this, android.R.style.Theme_Translucent_NoTitleBar);
		             dialogBox.setContentView(R.layout.delete_post_popup);
		             // The slide-up animation is loaded now and started on the popup's container
		             // once its listeners are in place.
		             Animation animation = AnimationUtils.loadAnimation(HomeScreen.this, R.anim.bottom_up);
		             dialogBox.show();
		             RelativeLayout dialog_rel=(RelativeLayout)dialogBox.findViewById(R.id.dialog_rel);
		             TextView delete_text=(TextView)dialogBox.findViewById(R.id.delete_text);
		             TextView cancel_text=(TextView)dialogBox.findViewById(R.id.cancel_text);
		             delete_text.setOnClickListener(new OnClickListener() {
		 				@Override
		 				public void onClick(View arg0) {
		 					dialogBox.dismiss();
							// postId is set only when delete is confirmed, because DeletePost
							// reads this shared field on its background thread.
							postId=global.getHomelist().get(position).get("post_id");
							 new DeletePost().execute();
		 				}
		     		});
		             
		             cancel_text.setOnClickListener(new OnClickListener() {
		      				@Override
		      				public void onClick(View v) {
		      					dialogBox.dismiss();
		      				}
		             });
		             dialog_rel.startAnimation(animation);
				}
				else
				{
					dialogBox = new Dialog(HomeScreen.this, android.R.style.Theme_Translucent_NoTitleBar);
		             dialogBox.setContentView(R.layout.flag_post_popup);
		             Animation animation = AnimationUtils.loadAnimation(HomeScreen.this, R.anim.bottom_up);
		             dialogBox.show();
		             RelativeLayout dialog_rel=(RelativeLayout)dialogBox.findViewById(R.id.dialog_rel);
		             TextView flag_text=(TextView)dialogBox.findViewById(R.id.flag_text);
		             TextView cancel_text=(TextView)dialogBox.findViewById(R.id.cancel_text);
		             flag_text.setOnClickListener(new OnClickListener() {
		 				@Override
		 				public void onClick(View arg0) {
		 					dialogBox.dismiss();
		 					// As with delete, postId is set right before FlagPost runs, because
		 					// the task reads the field instead of taking a parameter.
		 					postId=global.getHomelist().get(position).get("post_id");
		 					new FlagPost().execute();
		 				}
		     		});
		             
		             cancel_text.setOnClickListener(new OnClickListener() {
		      				@Override
		      				public void onClick(View v) {
		      					dialogBox.dismiss();
		      				}
		             });
		             dialog_rel.startAnimation(animation);
				}
			}
		});
		// Stops the pull indicator on each bound row.
		feedslistview.onRefreshComplete();
	} catch (Exception e) {
		e.printStackTrace();Log.e("iame",""+e);
	}
	  // Bound outside the try block, so the comments button works even if binding a field above
	  // threw.
	  holder.comments_btn.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View arg0) {
          	state=feedslistview.getRefreshableView().onSaveInstanceState();
          	i=new Intent(HomeScreen.this,Comments.class);
				i.putExtra("post_id", homefeedlist.get(position).get("post_id"));
			startActivity(i);
          }
      });
	  final ViewHolder holdertag=holder;
	  Log.e("TYPE___",global.getHomelist().get(position).get("type"));
	  
		// The preview uses four fixed layouts and fills the first min(size, 4) comments. With 3
		// comments, layouts 1 to 3 are shown and 4 is hidden, and the icon is hidden on 2 and 3.
		// With 7 comments, only the first four appear.
		ArrayList<HashMap<String,String>> commentlist=global.getHome_comment_main_list().get(position);
		if (commentlist.size() > 0) {
			if(commentlist.size()==1)
			{
				holdertag.commentLayout1.setVisibility(View.VISIBLE);
				holdertag.commentLayout2.setVisibility(View.GONE);
				holdertag.commentLayout3.setVisibility(View.GONE);
				holdertag.commentLayout4.setVisibility(View.GONE);
				setupCommentListItem(holdertag.commentLayout1,commentlist.get(0));
			}
			else if(commentlist.size()==2)
			{
				holdertag.commentLayout1.setVisibility(View.VISIBLE);
				holdertag.commentLayout2.setVisibility(View.VISIBLE);
				holdertag.commentLayout3.setVisibility(View.GONE);
				holdertag.commentLayout4.setVisibility(View.GONE);
				setupCommentListItem(holdertag.commentLayout1,commentlist.get(0));
				setupCommentListItem(holdertag.commentLayout2,commentlist.get(1));
				((ImageView) holdertag.commentLayout2.findViewById(R.id.comments_image)).setVisibility(View.INVISIBLE);
			}
			else if(commentlist.size()==3)
			{
				holdertag.commentLayout1.setVisibility(View.VISIBLE);
				holdertag.commentLayout2.setVisibility(View.VISIBLE);
				holdertag.commentLayout3.setVisibility(View.VISIBLE);
				holdertag.commentLayout4.setVisibility(View.GONE);
				setupCommentListItem(holdertag.commentLayout1,commentlist.get(0));
				setupCommentListItem(holdertag.commentLayout2,commentlist.get(1));
				setupCommentListItem(holdertag.commentLayout3,commentlist.get(2));
				((ImageView) holdertag.commentLayout2.findViewById(R.id.comments_image)).setVisibility(View.INVISIBLE);
				((ImageView) holdertag.commentLayout3.findViewById(R.id.comments_image)).setVisibility(View.INVISIBLE);
			}
			else
			{
				holdertag.commentLayout1.setVisibility(View.VISIBLE);
				holdertag.commentLayout2.setVisibility(View.VISIBLE);
				holdertag.commentLayout3.setVisibility(View.VISIBLE);
				holdertag.commentLayout4.setVisibility(View.VISIBLE);
				setupCommentListItem(holdertag.commentLayout1,commentlist.get(0));
				setupCommentListItem(holdertag.commentLayout2,commentlist.get(1));
				setupCommentListItem(holdertag.commentLayout3,commentlist.get(2));
				setupCommentListItem(holdertag.commentLayout4,commentlist.get(3));
				((ImageView) holdertag.commentLayout2.findViewById(R.id.comments_image)).setVisibility(View.INVISIBLE);
				((ImageView) holdertag.commentLayout3.findViewById(R.id.comments_image)).setVisibility(View.INVISIBLE);
				((ImageView) holdertag.commentLayout4.findViewById(R.id.comments_image)).setVisibility(View.INVISIBLE);
			}
			
		}
		
		// The preview container is hidden when the post has no comments.
		if (commentlist.size() > 0) {
			holdertag.user_comment_list.setVisibility(View.VISIBLE);
		}
		else
		{
			holdertag.user_comment_list.setVisibility(View.GONE);
		}
		
		// This overrides the visibility set from commentcount: the link is shown only when more
		// than two preview comments exist. For example, a commentcount of "1" with one preview
		// comment leaves it hidden.
		if (commentlist.size() > 2) {
			holdertag.view_all_comments.setVisibility(View.VISIBLE);
		}
		else
		{
			holdertag.view_all_comments.setVisibility(View.GONE);
		}
	 return rowView; 
	 } 
	 } 
	@SuppressWarnings("unchecked")
	private void setupCommentListItem(RelativeLayout commentLayout, HashMap<String, String> commentData) {
		
		final String userId=commentData.get("user_id");
	 	TextView comments_name=(TextView)commentLayout.findViewById(R.id.comments_name);
	 	TextView comments_text=(TextView)commentLayout.findViewById(R.id.comments_text);
		comments_name.setText(commentData.get("user_name"));
		comments_text.setText(commentData.get("comment"));
		// A new list is used for each comment so that ranges found in an earlier comment are not
		// applied to this text.
		listOfLinks = new ArrayList<Hyperlink>();
		gatherLinksForText(commentData.get("comment"),comments_text);
		comments_text.setTextColor(Color.BLACK);
		comments_text.setLinkTextColor(Color.BLUE);
		// ClickableSpan clicks fire only under a LinkMovementMethod, so one is installed when the
		// view has none and links are clickable.
		MovementMethod m = comments_text.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
                if (comments_text.getLinksClickable()) {
                        comments_text.setMovementMethod(LinkMovementMethod.getInstance());
                }
        }
        comments_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent=new Intent(HomeScreen.this,OtherUserProfile.class);
				mIntent.putExtra("user_id", userId);
				startActivity(mIntent);
			}
		});

	}
	 
	/**
	 * Sends one like request for the post id given at execute. On success the feed is reloaded so
	 * like icons and counts come from the server; on failure a toast is shown and the icon flipped
	 * earlier stays as it is.
	 */
	class LikePost extends AsyncTask<String,Void,String>
	{
		boolean isLiked;

		@Override
		protected String doInBackground(String... params) {
			isLiked=WebserviceHandler.LikePostService(HomeScreen.this,taskLike,userId,params[0]);
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The saved position is applied now and again by HomeFeedService after the reload
			// lands.
			if(isLiked){
				feedslistview.getRefreshableView().onRestoreInstanceState(state);
				new HomeFeedService().execute();
			}
			else
			{
				Toast.makeText(HomeScreen.this,"Some Error Occured...",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Flags the post whose id is in the postId field at the time doInBackground runs. On success
	 * it shows the message that global.getMessage() returns.
	 */
	class FlagPost extends AsyncTask<String,Void,String>
	{
		boolean isFlagged;

		@Override
		protected String doInBackground(String... params) {
			isFlagged=WebserviceHandler.FlagPost(HomeScreen.this,taskFlagPost,userId,postId);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(isFlagged){
				Toast.makeText(HomeScreen.this,global.getMessage(),Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(HomeScreen.this,"Some Error Occured...",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Deletes the post in the postId field behind a "Deleting Post..." dialog. On success it shows
	 * the message from Global and reloads the feed if still online.
	 */
	class DeletePost extends AsyncTask<String,Void,String>
	{
		boolean isPostDeleted;
		@Override
		protected String doInBackground(String... params) {
			isPostDeleted=WebserviceHandler.DeletePost(HomeScreen.this,taskDeletePost,userId,postId);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if(isPostDeleted)
			{
				Toast.makeText(HomeScreen.this,global.getMessage(),Toast.LENGTH_SHORT).show();
				if (CommonUtils.getConnectivityStatusString(HomeScreen.this).equalsIgnoreCase(
						"true")) {
					new HomeFeedService().execute();		
				}
				else
				{
					CommonUtils.openInternetDialog(HomeScreen.this);
				}
			}
			else
			{
				Toast.makeText(HomeScreen.this,"Some Error Occured...",Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog=ProgressDialog.show(HomeScreen.this,"","Deleting Post...");
		}
	}
	
	/**
	 * Drives the feed image gestures. onDown returns true so the detector keeps receiving the
	 * gesture, and a double tap likes the row recorded by the image touch listener.
	 */
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            DoubleTapLike(tappedimage, tappedpostion);
            Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");
            return true;
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
        	// Single taps fall through to the default handling and trigger no action.
        	return super.onSingleTapConfirmed(e);
        }
    }

	/**
	 * Plays the like overlay on the tapped row, flips its like button and sends a like. It uses
	 * the tappedimage and like_comment_button fields rather than the image parameter.
	 */
	void DoubleTapLike(ImageView image,int position)
	{
		Log.e("Image View", "clicked");
		global.getHomelist().get(position).get("type").equalsIgnoreCase("video");
		tappedimage.setVisibility(View.VISIBLE);
		// The fade-out animation runs on the overlay, and the Runnable below hides it after 2000
		// ms.
		Animation animation = AnimationUtils.loadAnimation(HomeScreen.this, R.anim.fade_out);
		tappedimage.startAnimation(animation);
		if(global.getHomelist().get(position).get("like_Postflag").equalsIgnoreCase("1"))
		{
			like_comment_button.setImageResource(R.drawable.like_button);	
		}
		else
		{
			like_comment_button.setImageResource(R.drawable.like_selected);
		}
		// Copied into a final local so the delayed Runnable hides the overlay tapped now, even if
		// another tap changes tappedimage within the 2000 ms.
		final ImageView overlay=tappedimage;
		// The Handler is created on the main thread, so the Runnable also runs there and may
		// change the view.
		new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               overlay.setVisibility(View.GONE);
            }
          }, 2000);    
		// Like the like button, this passes the post id to LikePost at execute.
		postId=global.getHomelist().get(position).get("post_id");
		new LikePost().execute(postId);
	}
	
	public void gatherLinksForText(String text,TextView comments_name) {
		SpannableString linkableText;
		linkableText = new SpannableString(text);
		// Stores the target view in the shared textView field before setting its text.
		textView=comments_name;
		gatherLinks(listOfLinks, linkableText, screenNamePattern);
		gatherLinks(listOfLinks, linkableText, hashTagsPattern);
		for (int i = 0; i < listOfLinks.size(); i++) {
			Hyperlink linkSpec = listOfLinks.get(i);
			Log.v("listOfLinks :: "+linkSpec.textSpan, "listOfLinks :: "+linkSpec.textSpan);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a link out of the
            // span.
            linkableText.setSpan(linkSpec.span, linkSpec.start, linkSpec.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(linkableText);
	}
	/**
	 * Plays the video of the row at tappedpostion in a full-screen translucent dialog with a
	 * VideoView, a close button and media controls. Rows of other types do nothing.
	 */
	void SingleTap(){
		
		String type=global.getHomelist().get(tappedpostion).get("type");
		if(type.equalsIgnoreCase("video"))
		{
			dialogBox = new Dialog(HomeScreen.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialogBox.setContentView(R.layout.video_dialog);
            videoview=(VideoView)dialogBox.findViewById(R.id.videoview);
            ImageView close_button=(ImageView)dialogBox.findViewById(R.id.close_button);
            close_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialogBox.dismiss();
				}
    		});
            String mUrl=global.getHomelist().get(tappedpostion).get("post_image");
            Uri vidUri=Uri.parse(mUrl);
            videoview.setVideoURI(vidUri);
            videoview.start();
            videoview.setVisibility(View.VISIBLE);
            MediaController vidControl = new MediaController(HomeScreen.this);
            vidControl.setAnchorView(videoview);
            videoview.setMediaController(vidControl);
            // Once prepared, the player is started again whenever the video size is reported or
            // changes.
            videoview.setOnPreparedListener(new OnPreparedListener() {
                // Called when the media file is ready for playback.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
  
                            mp.start();
                        }
                    });
                }
            });
            dialogBox.show();
		}
	}
	
	/**
	 * Hands the row's post_flv URL to whatever app handles ACTION_VIEW for "video/mp4".
	 * setDataAndType replaces the data set in the constructor and adds the type used to choose
	 * that app. Rows whose type is not video are ignored.
	 */
	void SingleTapVideoIntent()
	{
		String type=global.getHomelist().get(tappedpostion).get("type");
		if(type.equalsIgnoreCase("video"))
		{
			String newVideoPath=global.getHomelist().get(tappedpostion).get("post_flv");
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(newVideoPath));
			intent.setDataAndType(Uri.parse(newVideoPath), "video/mp4");
			startActivity(intent);
		}
	}
	/**
	 * Caches one feed row's views in its tag, so findViewById runs once per inflated row.
	 */
	class ViewHolder
	{
		TextView post_user_msg,view_all_comments,post_time,user_like_count,post_comment;
		ProgressBar progress;
		ImageView post_user_img,feedimgview,like_comment_btn,comments_btn,more_btn,like_image,play_button;
		LinearLayout user_comment_list;
		RelativeLayout commentLayout1,commentLayout2,commentLayout3,commentLayout4;
	}
	/**
	 * Requests the social links for userId once from onCreate. Its onPostExecute takes no further
	 * action.
	 */
	class GetSocialLinksService extends AsyncTask<String, Void, String>{
		boolean ServiceCalled;
		@Override
		protected String doInBackground(String... params) {
			ServiceCalled=WebserviceHandler.GetSocialLinks(HomeScreen.this,userId);
			Log.i("chal raha hai..", "running");
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
		}
	}
	
	/**
	 * A View that passes all of its touch events to its own GestureDetector. A double tap on it
	 * therefore calls DoubleTapLike with whichever row was last recorded in the tapped fields.
	 */
	public class MyView extends View {		
	    GestureDetector gestureDetector;
	    public MyView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        gestureDetector = new GestureDetector(context, new GestureListener());
	    }
	    @Override
	    public boolean onTouchEvent(MotionEvent e) {
	        return gestureDetector.onTouchEvent(e);
	    }
	}
	
	/**
	 * Holds one row's tag list; getView and CommentAdapter.onTextLinkClick both overwrite it.
	 */
	ArrayList<HashMap<String,String>> tagList=new ArrayList<HashMap<String,String>>();
	/**
	 * Keeps the matched text, including its @ or # prefix. On click it reads mListener at that
	 * moment, so a replacement listener also affects spans created before it was set.
	 */
	public class InternalURLSpan extends ClickableSpan {
        private String clickedSpan;

        public InternalURLSpan(String clickedString) {
                clickedSpan = clickedString;
        }

        @Override
        public void onClick(View textView) {
                mListener.onTextLinkClick(textView, clickedSpan);
        }
	}
	
	/**
	 * Adds one Hyperlink per match, with start inclusive and end exclusive, in the order the
	 * matches appear. Calling it with each pattern in turn puts all @ links before any # links in
	 * the list.
	 */
	private final void gatherLinks(ArrayList<Hyperlink> links, Spannable s,Pattern pattern) {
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
	
	TextLinkClickListener mListener = new TextLinkClickListener() {
		public void onTextLinkClick(View textView, String clickedString) {
			if (clickedString.startsWith("#")) {
				startActivity(new Intent(HomeScreen.this,Explore.class).putExtra("search", clickedString));
			} else {
				clickedString = clickedString.replace("@", "");
				new SearchUser().execute(clickedString);
			}
		}
	};
	/**
	 * Replaces the link action for every InternalURLSpan, since each span reads this field when
	 * clicked; CommentAdapter sets itself here in getView.
	 */
	public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
		mListener = newListener;
	}
	class Hyperlink {
		CharSequence textSpan;
		InternalURLSpan span;
		int start;
		int end;
	}
	/**
	 * Searches users by the clicked name and opens the profile of the first result whose user_name
	 * equals it exactly, case included. For example, "Sam" does not open a result named "sam". If
	 * results exist but none match, nothing is opened.
	 */
	class SearchUser extends AsyncTask<String,Void,String>
	{
		boolean isCalled;
		String searchUserName;
		@Override
		protected String doInBackground(String... params) {
			searchUserName=params[0];
			isCalled=WebserviceHandler.SearchUser(HomeScreen.this,"searchuser",userId,searchUserName);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			if(isCalled)
			{
				Log.e("iscalled",""+global.getSearch_explore_result());
				// An empty result list is reported as "No Data Found".
				if(global.getSearch_explore_result().size()!=0)
				{
					ArrayList<HashMap<String, String>> userList=global.getSearch_explore_result();
					for(int i=0;i<userList.size();i++)
					{
						HashMap<String,String> userinfo=userList.get(i);
						String username=userinfo.get("user_name");
						if(username.equals(searchUserName))
						{
							Intent mIntent=new Intent(HomeScreen.this,OtherUserProfile.class);
							mIntent.putExtra("user_id", userinfo.get("user_id"));
							startActivity(mIntent);
							break;
						}
					}
				}
				else
				{
					Toast.makeText(HomeScreen.this,"No Data Found",Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(HomeScreen.this,"Some Error Occured...",Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog=ProgressDialog.show(HomeScreen.this,"","Loading...");
		}
	}
	
	class CommentAdapter extends BaseAdapter implements TextLinkClickListener {
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> commentList = new ArrayList<HashMap<String, String>>();
		Context c;
		String clickusername,clickUserid;

		public CommentAdapter(Context c, ArrayList<HashMap<String, String>> commentlist) {
			this.c = c;
			this.mInflater = LayoutInflater.from(c);
			this.commentList = commentlist;
		}

		@Override
		public int getCount() {
			return commentList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return commentList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View convertView, ViewGroup arg2) {

			CommentHolder holder;
			if (convertView == null) {
				holder = new CommentHolder();

				convertView = mInflater.inflate(R.layout.home_comment_inflater,null);
				holder.comments_name = (TextView) convertView.findViewById(R.id.comments_name);
				holder.comments_text= (TextView) convertView.findViewById(R.id.comments_text);
				holder.comments_image=(ImageView)convertView.findViewById(R.id.comments_image);
				convertView.setTag(holder);

			} else {
				holder = (CommentHolder) convertView.getTag();
			}
			// Only the first row shows the comment icon, so the rows below read as one thread
			// under it.
			if(arg0==0)
			{
				holder.comments_image.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.comments_image.setVisibility(View.INVISIBLE);
			}
			holder.comments_name.setText(commentList.get(arg0).get("user_name"));
			holder.comments_text.setText(commentList.get(arg0).get("comment"));
			// A new link list for each comment keeps ranges from other rows out of this one.
			listOfLinks = new ArrayList<Hyperlink>();
			// Makes this adapter the activity-wide link listener, so every clickable span,
			// including those in the feed preview, now calls this adapter's onTextLinkClick.
			setOnTextLinkClickListener(this);
            gatherLinksForText(commentList.get(arg0).get("comment"),holder.comments_text);
            holder.comments_text.setTextColor(Color.BLACK);
            holder.comments_text.setLinkTextColor(Color.BLUE);
            MovementMethod m = holder.comments_text.getMovementMethod();
            // Installs LinkMovementMethod only when missing, since the spans cannot be clicked
            // without it.
            if ((m == null) || !(m instanceof LinkMovementMethod)) {
            	if (holder.comments_text.getLinksClickable()) {
            		holder.comments_text.setMovementMethod(LinkMovementMethod.getInstance());
            	}
            }
			holder.comments_name.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent=new Intent(HomeScreen.this,OtherUserProfile.class);
					mIntent.putExtra("user_id", commentList.get(arg0).get("user_id"));
					startActivity(mIntent);
				}
			});
			return convertView;
		}
		@Override
		public void onTextLinkClick(View textView, String clickedString) {
			if (clickedString.startsWith("#")) {
				startActivity(new Intent(HomeScreen.this,Explore.class).putExtra("search", clickedString));
			} else {
				clickedString = clickedString.replace("@", "");
				// Scans every row's tag list and compares user_name ignoring case. Each matching
				// entry starts an OtherUserProfile activity, so a name found in three lists opens
				// three profiles.
				for (int i = 0; i < global.getTagMainList().size(); i++) {
					tagList = new ArrayList<HashMap<String, String>>();
					tagList = global.getTagMainList().get(i);
					for (int k = 0; k < tagList.size(); k++) {
						Log.e("on Text click 2", "" + clickedString);
						if (tagList.get(k).get("user_name").equalsIgnoreCase(clickedString)) {
							Log.e("on Text click -Inside condition", ""
									+ clickedString);
							clickusername = tagList.get(k).get("user_name");
							clickUserid = tagList.get(k).get("user_id");
							Log.e("clicked userId", clickUserid);
							Log.e("clicked username", clickusername);
							Intent mIntent = new Intent(HomeScreen.this,OtherUserProfile.class);
							mIntent.putExtra("user_id", clickUserid);
							Log.e("mIntent", "" + mIntent.getExtras());
							startActivity(mIntent);
						}
					}
				}
			}
		}
	}
	/**
	 * Caches one comment row's views in its tag.
	 */
	class CommentHolder {
		TextView comments_name, comments_text;
		ImageView comments_image;
	}
}
