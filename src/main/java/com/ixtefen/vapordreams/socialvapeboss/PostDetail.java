/*
 * Shows the detail screen for one social post. On every resume it reads the logged-in user id from
 * shared preferences and the post id and media type from the launching intent, then fetches the
 * post on a background task; the results are read back from the application-wide Global object.
 * SettingData copies the first post record into the views and wires the like, comments, likes-list
 * and more buttons. It also fills up to four inline comment rows, whose @name and #tag words
 * become clickable spans routed through one activity-wide listener. Like, flag and delete each run
 * their own AsyncTask, and a successful like re-runs the detail fetch so the screen redraws from
 * the server's data.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixtefen.vapordreams.util.TextLinkClickListener;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expects the intent extras "post_id" and "type". The type must be present, because SettingData,
 * the touch handlers and the tap methods call equalsIgnoreCase on it directly.
 */
public class PostDetail extends Activity {

    TextView header_txt,posttxt,databasetxt, feedtxt,localshopstxt,moretxt;
	ImageView post_user_img,feedimgview,like_comment_btn,comments_btn, more_btn,like_image,play_button;
	TextView post_user_msg,post_time,user_like_count,view_all_comments;
	ProgressBar progress;
	RelativeLayout commentLayout1,commentLayout2,commentLayout3,commentLayout4;
	/**
	 * Task name sent with the detail request; the like, flag and delete requests use the task
	 * names in the fields below.
	 */
	String task = "postdetail";
	SharedPreferences sp;
	/**
	 * Stays empty until onResume reads it from preferences. The more button compares it with the
	 * post owner's id to choose between the delete popup and the flag popup.
	 */
	String userId = "";
	/**
	 * Set from the intent in onResume; DoubleTapLike overwrites it with the post_id of the fetched
	 * record before liking.
	 */
	String postId;
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	String taskLike = "addlikepost",taskFlagPost = "addflagpost";
	ProgressDialog pd;
	Animation animation;
	String taskDeletePost = "deletephotos";
	Dialog dialogBox;
	/**
	 * Replaced by global.getPost_detail() after each successful fetch. Every read uses index 0, so
	 * SettingData and all click handlers need at least one record to be present.
	 */
	ArrayList<HashMap<String, String>> homefeedlist = new ArrayList<HashMap<String,String>>();
	Intent i;
	RelativeLayout dialog_rel;
	LinearLayout user_comment_list;
	Global global;
	VideoView videoview;
	/**
	 * From the intent extra "type". "video" shows the play button and loads the thumbnail instead
	 * of the full image, and enables both video-tap methods.
	 */
	String type = "";
    AdView adView;
    GestureDetector gestureDetector;

    Pattern screenNamePattern = Pattern.compile("(@[a-zA-Z0-9_]+)");
    Pattern hashTagsPattern = Pattern.compile("(#[a-zA-Z0-9_-]+)");
    /**
     * Holds the last TextView passed to gatherLinksForText.
     */
    TextView textView;

    /**
     * Shared by every comment that gets linked. It must be replaced with a new list before each
     * comment, because gatherLinksForText applies every entry it holds, and offsets left from an
     * earlier comment would land on the wrong text.
     */
    private ArrayList<Hyperlink> listOfLinks;

    /**
     * Scratch holder reused by both link-click handlers while they scan the tag lists in Global.
     */
    ArrayList<HashMap<String, String >> tagList = new ArrayList<HashMap<String, String>>();
    /**
     * Default handler for every InternalURLSpan. A hashtag opens Explore with the whole tag, "#"
     * included, as the search extra. A screen name has all "@" characters removed and is compared
     * case-insensitively against user_name in every nested list of global.getTagMainList(). Each
     * match starts its own OtherUserProfile activity, so two matching entries open two profiles
     * and no match does nothing.
     */
    TextLinkClickListener mListener = new TextLinkClickListener() {
        @Override
        public void onTextLinkClick(View textView, String clickedString) {
            if (clickedString.startsWith("#")) {
                startActivity(new Intent(PostDetail.this, Explore.class).putExtra("search", clickedString));
            } else {
                String s = clickedString.replace("@", "");
                for (int i = 0; i < global.getTagMainList().size(); i++) {
                    // This fresh list is replaced by the next line straight away; tagList simply
                    // ends up pointing at the i-th nested list.
                    tagList = new ArrayList<HashMap<String, String>>();
                    tagList = global.getTagMainList().get(i);
                    for (int k = 0; k < tagList.size(); k++) {
                        Log.e("on Text click 2", "" + s);
                        if (tagList.get(k).get("user_name").equalsIgnoreCase(s)) {
                            Log.e("on Text click -Inside condition", "" + s);
                            String clickusername = tagList.get(k).get("user_name");
                            String clickUserid = tagList.get(k).get("user_id");
                            Log.e("clicked userId", clickUserid);
                            Log.e("clicked username", clickusername);
                            Intent mIntent = new Intent(PostDetail.this, OtherUserProfile.class);
                            mIntent.putExtra("user_id", clickUserid);
                            Log.e("mIntent", "" + mIntent.getExtras());
                            startActivity(mIntent);
                        }
                    }
                }
            }
        }
    };
	
	/**
	 * onCreate only binds views and fixed listeners. Loading the post is left to onResume, so the
	 * data is fetched again every time the screen returns to the foreground, for example after
	 * adding a comment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_detail);
		
		// The cast needs the manifest to declare Global as the application class; Global is the
		// store the web service results are read from.
		global = (Global) getApplicationContext();
		
		header_txt = (TextView) findViewById(R.id.header_txt);
		// The header reads "Photo" for every post, video posts included.
		header_txt.setText("Photo");
		
		play_button = (ImageView) findViewById(R.id.play_button);
		post_user_img = (ImageView) findViewById(R.id.post_user_img);
		feedimgview = (ImageView) findViewById(R.id.feedimgview);
		post_user_msg = (TextView) findViewById(R.id.post_user_msg);
		post_time = (TextView) findViewById(R.id.post_time);
		progress = (ProgressBar) findViewById(R.id.progress);
		view_all_comments = (TextView) findViewById(R.id.view_all_comments);
		like_comment_btn = (ImageView) findViewById(R.id.like_comment_btn);
		comments_btn = (ImageView) findViewById(R.id.comments_btn);
		more_btn = (ImageView) findViewById(R.id.more_btn);
		like_image = (ImageView) findViewById(R.id.like_image);
		user_comment_list = (LinearLayout) findViewById(R.id.user_comment_list);
		// The four inline comment rows are fixed slots inside user_comment_list. SettingData
		// shows, hides and fills them according to the comment count.
		commentLayout1 = (RelativeLayout) user_comment_list.findViewById(R.id.commentLayout1);
		commentLayout2 = (RelativeLayout) user_comment_list.findViewById(R.id.commentLayout2);
		commentLayout3 = (RelativeLayout) user_comment_list.findViewById(R.id.commentLayout3);
		commentLayout4 = (RelativeLayout) user_comment_list.findViewById(R.id.commentLayout4);
		user_like_count = (TextView) findViewById(R.id.user_like_count);
				  
		feedlyt = (LinearLayout)findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout)findViewById(R.id.databaselyt);
		postlyt = (LinearLayout)findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout)findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout)findViewById(R.id.menulyt);
		
		feedtxt = (TextView)findViewById(R.id.feedtext);
		 databasetxt = (TextView)findViewById(R.id.databasetext);
		 posttxt = (TextView)findViewById(R.id.posttext);
		 localshopstxt = (TextView)findViewById(R.id.localshoptxt);
		 moretxt = (TextView)findViewById(R.id.menutxt);

        // Marks the post tab as current in the bottom bar; onResume repeats this in full.
        posttxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView)findViewById(R.id.feedimg);
		imgbrands = (ImageView)findViewById(R.id.databaseimg);
		imgpost = (ImageView)findViewById(R.id.postimg);
		imglocalshop = (ImageView)findViewById(R.id.localshopimg);
		imgmore = (ImageView)findViewById(R.id.menuimg);
		
		
		  imgpost.setImageResource(R.drawable.posts_active);
		  
		  // Each tab handler first recolours all five tabs so that only its own is highlighted,
		  // then starts its screen. This activity is not finished, so Back returns here and
		  // onResume restores the post-tab highlight.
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
						Intent i=new Intent(PostDetail.this,HomeScreen.class);
						startActivity(i);
					
					
				}
			});
			
			databaselyt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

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
					 
					  Intent intent=new Intent(PostDetail.this, BrandSelectionMenu.class);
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
					 
					 Intent mIntent = new Intent(PostDetail.this,PostScreen.class);
					 startActivity(mIntent);
				}
			});
			
			localshopslyt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {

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
					 
					 Intent intent=new Intent(PostDetail.this, RewardsActivityTap.class);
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
					 
					 Intent ii = new Intent(PostDetail.this, MenuOption.class);
					 startActivity(ii);		
					
				}
			});

		// Hands the video to an external player; SingleTapVideoIntent does nothing for non-video
		// posts.
		play_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SingleTapVideoIntent();
			}
		});
		// Reads the poster's id from Global rather than from homefeedlist, so it relies on a
		// detail fetch having already filled that list.
		post_user_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent mIntent = new Intent(PostDetail.this, OtherUserProfile.class);
				mIntent.putExtra("user_id", global.getPost_detail().get(0).get("user_id"));
				startActivity(mIntent);
			}
		});

	}
	
	/**
	 * Runs only from PostDetailService.onPostExecute, on the UI thread. It expects the first
	 * record to carry the keys like_Postflag, user_image, image, post_thumbnail, user_name, date,
	 * total_likes, post_id and user_id. Listeners are set again on every refresh, replacing the
	 * earlier ones.
	 */
	private void SettingData() {
		
		 // A flag of "1" means the current user already likes the post, so the selected icon is
		 // shown; any other value shows the plain button.
		 if(homefeedlist.get(0).get("like_Postflag").equalsIgnoreCase("1"))
            like_comment_btn.setImageResource(R.drawable.like_selected);
        else
        	like_comment_btn.setImageResource(R.drawable.like_button);
		
		
		// Spaces become %20 before loading. The post image and thumbnail additionally pass through
		// UrlEncoder.UrlEncode, but the avatar URL does not.
		String userurl = homefeedlist.get(0).get("user_image").replace(" ", "%20");
		String post_image = homefeedlist.get(0).get("image").replace(" ", "%20");
		String thumbnail = homefeedlist.get(0).get("post_thumbnail").replace(" ", "%20");
		
		
		Picasso.with(PostDetail.this).load(userurl)
		.transform(new CircleTransform())
		.into(post_user_img);
		
		Log.e("received type---------------", type);

		// Video posts show their thumbnail with a play button over it; every other type shows the
		// post image itself.
		if( type.equalsIgnoreCase("video")){
			play_button.setVisibility(View.VISIBLE);
			Picasso.with(PostDetail.this).load(UrlEncoder.UrlEncode(thumbnail)).into(feedimgview);
		}else{
			play_button.setVisibility(View.GONE);
			Picasso.with(PostDetail.this).load(UrlEncoder.UrlEncode(post_image)).into(feedimgview);
		}
		
		post_user_msg.setText(homefeedlist.get(0).get("user_name"));
		post_time.setText(homefeedlist.get(0).get("date"));
		
		
		// The string comparison means "0" and "1" both get the singular label, giving "0 Like" and
		// "1 Like", while any other value, such as "5", gives "5 Likes".
		if(homefeedlist.get(0).get("total_likes").equalsIgnoreCase("0"))
			user_like_count.setText(homefeedlist.get(0).get("total_likes") + " " + "Like");
		else if(homefeedlist.get(0).get("total_likes").equalsIgnoreCase("1")) 
			user_like_count.setText(homefeedlist.get(0).get("total_likes") + " " + "Like");
		else
			user_like_count.setText(homefeedlist.get(0).get("total_likes") + " " + "Likes");		

		
		comments_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The shared field i is reused to hold the intent for each of these buttons.
				i = new Intent(PostDetail.this, Comments.class);
				i.putExtra("post_id", homefeedlist.get(0).get("post_id"));
				startActivity(i);
			}
		});
		
		
		user_like_count.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				i = new Intent(PostDetail.this, Likes.class);
				i.putExtra("post_id", homefeedlist.get(0).get("post_id"));
				startActivity(i);
			}
		});
		
		view_all_comments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				i = new Intent(PostDetail.this, Comments.class);
				i.putExtra("post_id", homefeedlist.get(0).get("post_id"));
				startActivity(i);
			}
		});

        // A new detector is built on each refresh; its GestureListener turns a double tap on the
        // image into DoubleTapLike.
        gestureDetector = new GestureDetector(this, new GestureListener());

        // Every touch is forwarded to the detector. Because GestureListener.onDown returns true,
        // the image keeps receiving the rest of the gesture, which double-tap detection needs.
        feedimgview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(!type.equalsIgnoreCase("video"))
                    feedimgview.setVisibility(View.VISIBLE);
                return gestureDetector.onTouchEvent(event);
            }
        });
		// Returning false leaves the touch unconsumed, and passing false to
		// requestDisallowInterceptTouchEvent lets the parent intercept it, so a scrolling
		// container can still scroll over the comments.
		user_comment_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
		
		// The icon is flipped at once based on the last fetched flag, before the server answers.
		// The refetch triggered by a successful LikePost then sets it from the server's state. Two
		// taps before that refetch show the same flipped icon, because the flag they read has not
		// changed.
		like_comment_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(homefeedlist.get(0).get("like_Postflag").equalsIgnoreCase("1"))
		            like_comment_btn.setImageResource(R.drawable.like_button);
		        else
		            like_comment_btn.setImageResource(R.drawable.like_selected);
				new LikePost().execute();
			}
		});
		
		
	
		
		more_btn.setOnClickListener(new View.OnClickListener() {

			// The post owner gets a delete popup, everyone else a flag popup
			@Override
			public void onClick(View arg0) {

				// The owner check compares ids as case-insensitive strings. With no stored login,
				// userId is empty and matches only an owner id that is also empty.
				if(homefeedlist.get(0).get("user_id").equalsIgnoreCase(userId))
				{	
				// A full-screen translucent dialog without a title; its dialog_rel panel is
				// animated up from the bottom once it is shown.
				dialogBox = new Dialog(PostDetail.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.delete_post_popup);
				 animation = AnimationUtils.loadAnimation(PostDetail.this, R.anim.bottom_up);
				dialogBox.show();
					
					dialog_rel = (RelativeLayout) dialogBox.findViewById(R.id.dialog_rel);
					TextView delete_text = (TextView) dialogBox.findViewById(R.id.delete_text);
					TextView cancel_text = (TextView) dialogBox.findViewById(R.id.cancel_text);
					
					delete_text.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							dialogBox.dismiss();
							// The popup is dismissed before the delete starts, so DeletePost's
							// progress dialog appears over the activity rather than over the
							// popup.
							new DeletePost().execute();
						}
					});
					cancel_text.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
							
						}
					});
					dialog_rel.startAnimation(animation);
				
				}
				else
				{
					dialogBox = new Dialog(PostDetail.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.flag_post_popup);
					 animation = AnimationUtils.loadAnimation(PostDetail.this, R.anim.bottom_up);
					dialogBox.show();
						
						dialog_rel = (RelativeLayout) dialogBox.findViewById(R.id.dialog_rel);
						TextView flag_text = (TextView) dialogBox.findViewById(R.id.flag_text);
						TextView cancel_text = (TextView) dialogBox.findViewById(R.id.cancel_text);
						
						flag_text.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								dialogBox.dismiss();
								new FlagPost().execute();
							}
						});
						cancel_text.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialogBox.dismiss();
							}
						});
					
				}

				// dialog_rel was assigned in whichever branch ran, so this animates the panel of
				// the popup that is currently showing.
				dialog_rel.startAnimation(animation);
			}
		});
		
		
		
		// Index i of homefeedlist selects the matching comment list in
		// global.getPost_detail_main_comment_list(). Each pass rewrites the same four rows, so
		// with the single record this screen uses, only index 0 has any effect.
		for (int i = 0; i <homefeedlist.size(); i++) {
			ArrayList<HashMap<String, String>> comments = global.getPost_detail_main_comment_list().get(i);
			if(comments.size() > 0)
			{
				// At most four comments are shown inline. The final else handles four or more, so
				// eight comments still fill just rows 1 to 4.
				if(comments.size() == 1)
				{
					commentLayout1.setVisibility(View.VISIBLE);
					commentLayout2.setVisibility(View.GONE);
					commentLayout3.setVisibility(View.GONE);
					commentLayout4.setVisibility(View.GONE);
					setupCommentListItem(commentLayout1,comments.get(0));


				}else if (comments.size() == 2)
				{
					commentLayout1.setVisibility(View.VISIBLE);
					commentLayout2.setVisibility(View.VISIBLE);
					commentLayout3.setVisibility(View.GONE);
					commentLayout4.setVisibility(View.GONE);
					setupCommentListItem(commentLayout1,comments.get(0));
					setupCommentListItem(commentLayout2,comments.get(1));

					// Only the first row keeps its comment icon. Later rows set theirs to
					// INVISIBLE rather than GONE, so their text stays aligned with the first row.
					ImageView comments_img2 = (ImageView) commentLayout2.findViewById(R.id.comments_image);
					comments_img2.setVisibility(View.INVISIBLE);

				}else if (comments.size() == 3)
				{
					commentLayout1.setVisibility(View.VISIBLE);
					commentLayout2.setVisibility(View.VISIBLE);
					commentLayout3.setVisibility(View.VISIBLE);
					commentLayout4.setVisibility(View.GONE);
					setupCommentListItem(commentLayout1,comments.get(0));
					setupCommentListItem(commentLayout2,comments.get(1));
					setupCommentListItem(commentLayout3,comments.get(2));

					ImageView comments_img2 = (ImageView) commentLayout2.findViewById(R.id.comments_image);
					comments_img2.setVisibility(View.INVISIBLE);

					ImageView comments_img3 = (ImageView) commentLayout3.findViewById(R.id.comments_image);
					comments_img3.setVisibility(View.INVISIBLE);
				}else
				{
					commentLayout1.setVisibility(View.VISIBLE);
					commentLayout2.setVisibility(View.VISIBLE);
					commentLayout3.setVisibility(View.VISIBLE);
					commentLayout4.setVisibility(View.VISIBLE);

					setupCommentListItem(commentLayout1, comments.get(0));
					setupCommentListItem(commentLayout2,comments.get(1));
					setupCommentListItem(commentLayout3,comments.get(2));
					setupCommentListItem(commentLayout4,comments.get(3));

					ImageView comments_img2 = (ImageView) commentLayout2.findViewById(R.id.comments_image);
					comments_img2.setVisibility(View.INVISIBLE);

					ImageView comments_img3 = (ImageView) commentLayout3.findViewById(R.id.comments_image);
					comments_img3.setVisibility(View.INVISIBLE);

					ImageView comments_img4 = (ImageView) commentLayout4.findViewById(R.id.comments_image);
					comments_img4.setVisibility(View.INVISIBLE);
				}
				
			}
				
				
				String TotalCommentNo = ""+comments.size();
				
				// With no comments, the label and all four rows are hidden. Any non-zero count
				// shows the fixed text "View All Comments" rather than a number.
				if(comments.size() == 0)
				{
					view_all_comments.setVisibility(View.GONE);
					
					commentLayout1.setVisibility(View.GONE);
					commentLayout2.setVisibility(View.GONE);
					commentLayout3.setVisibility(View.GONE);
					commentLayout4.setVisibility(View.GONE);
				}
				else
				{
					view_all_comments.setVisibility(View.VISIBLE);
					view_all_comments.setText("View All Comments");
				}
			}
		
			
		
		}



	private void setupCommentListItem(RelativeLayout commentLayout, HashMap<String, String> commentData) {

		final String userId = commentData.get("user_id");

		TextView comments_name = (TextView) commentLayout.findViewById(R.id.comments_name);
		TextView comments_text= (TextView) commentLayout.findViewById(R.id.comments_text);

		comments_name.setText(commentData.get("user_name"));
		comments_text.setText(commentData.get("comment"));

		// A fresh list is needed so this comment's spans are not mixed with offsets gathered for
		// an earlier row.
		listOfLinks = new ArrayList<Hyperlink>();

		// This replaces the plain text set above with a spannable copy carrying the clickable
		// spans.
		gatherLinksForText(commentData.get("comment"), comments_text);

		comments_text.setTextColor(Color.BLACK);
		comments_text.setLinkTextColor(Color.BLUE);

		// A ClickableSpan only receives taps when the TextView uses a LinkMovementMethod. It is
		// installed once, and only while the view reports that its links are clickable.
		MovementMethod m = comments_text.getMovementMethod();
		if ((m == null || !(m instanceof LinkMovementMethod))) {
			if (comments_text.getLinksClickable()) {
				comments_text.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}


		comments_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent mIntent = new Intent(PostDetail.this, OtherUserProfile.class);
				mIntent.putExtra("user_id", userId);
				startActivity(mIntent);
			}
		});
	}


	
	/**
	 * Runs the detail request off the UI thread. Success is passed through the isServiceCalled
	 * field rather than through the return value, which is always null.
	 */
	class PostDetailService extends AsyncTask<String, Void, String>
	{
		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... params) {
			

			// onPostExecute then takes the post from global.getPost_detail() rather than from this
			// task.
			isServiceCalled = WebserviceHandler.PostDetail(PostDetail.this, task, userId, postId);
			
			return null;
		}
		
		
		@Override
	    protected void onPostExecute(String result) {
            super.onPostExecute(result);
            
            // On failure a generic toast is shown and whatever was displayed before stays on
            // screen.
            if(isServiceCalled)
            {
            	homefeedlist = global.getPost_detail();
            	SettingData();
            }
            else
            	Toast.makeText(PostDetail.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	/**
	 * Sends the like request for the current postId. The same request goes out whether the icon
	 * was just turned on or off.
	 */
	class LikePost extends AsyncTask<String, Void, String>
	{
		boolean isLiked;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			isLiked = WebserviceHandler.LikePostService(PostDetail.this, taskLike, userId, postId);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// On success, the refetch redraws the like count and icon from the server. On failure
			// nothing more happens, so the icon keeps its flipped state until the next fetch.
			if(isLiked)
				new PostDetailService().execute();
			
			
		
		}
		
	}
	
	
	/**
	 * Flags the post. Only a failure is reported to the user; success shows nothing.
	 */
	class FlagPost extends AsyncTask<String, Void, String>
	{
		boolean isFlagged;
		@Override
		protected String doInBackground(String... params) {
			
			isFlagged = WebserviceHandler.FlagPost(PostDetail.this, taskFlagPost, userId, postId);
			return null;
		}
		
       @Override
   		protected void onPostExecute(String result) {
   			super.onPostExecute(result);
   			
   			if(!isFlagged)
   				Toast.makeText(PostDetail.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
   		
   		}
	}
	
	
	
	
	/**
	 * Deletes the post while showing a blocking progress dialog. On success it shows the server
	 * message kept in Global and closes this screen.
	 */
	class DeletePost extends AsyncTask<String, Void, String>
	{
		boolean isPostDeleted;
		@Override
	    protected void onPreExecute() {
	        	super.onPreExecute();
	        	// Kept in the pd field so that onPostExecute can dismiss the same dialog.
	        	pd = ProgressDialog.show(PostDetail.this, "", "Deleting Post...");
	        }

		@Override
		protected String doInBackground(String... params) {
			isPostDeleted = WebserviceHandler.DeletePost(PostDetail.this, taskDeletePost, userId, postId);
			
			return null;
		}
		
        @Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			if(isPostDeleted)
			{
				Toast.makeText(PostDetail.this, global.getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			}
			else
				Toast.makeText(PostDetail.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
		
		}
	}



    /**
     * The tab bar is reset here because each tab handler recolours it just before leaving.
     * Identity and intent extras are then reread, and the post is fetched again only when the
     * connectivity helper returns the string "true"; otherwise the internet dialog opens.
     */
    @Override protected void onResume() {
        super.onResume();
    	posttxt.setTextColor(Color.parseColor("#007078"));
    	moretxt.setTextColor(Color.DKGRAY);
		 feedtxt.setTextColor(Color.DKGRAY);
		 localshopstxt.setTextColor(Color.DKGRAY);
		 databasetxt.setTextColor(Color.DKGRAY);
		 
		 imgfeed.setImageResource(R.drawable.feeds_inactive);
		 imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		 imgpost.setImageResource(R.drawable.posts_active);
		 imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		 imgmore.setImageResource(R.drawable.more_inactive);
        
		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// Defaults to an empty string when no user id has been stored.
		userId = sp.getString("userid", "");
		postId = getIntent().getStringExtra("post_id");
		type = getIntent().getStringExtra("type");

        if(CommonUtils.getConnectivityStatusString(this).equalsIgnoreCase("true")) {
            new PostDetailService().execute();
        } else {
            CommonUtils.openInternetDialog(this);
        }
      
    }
    
    
    /**
     * A custom view that sends every touch event to its own detector using GestureListener, so a
     * double tap on it likes the post through DoubleTapLike. As a non-static inner class, it can
     * only be created with a PostDetail instance.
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
     * Shared by the image's detector and by MyView. onDown must return true, or GestureDetector
     * stops following the gesture and never reports a double tap.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * The tap coordinates are only logged; any double tap anywhere on the view likes the post.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            DoubleTapLike();

            Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");

            return true;
        }

		/**
		 * Keeps the default behaviour, which does not consume the single tap.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}


	}

    /**
     * Wraps the text, collects screen-name matches and then hashtag matches into listOfLinks,
     * applies each entry as a span, and writes the spannable back to the view. The two patterns
     * cannot overlap, since neither character class includes "@" or "#".
     */
    public void gatherLinksForText(String text, TextView comments_text) {
        SpannableString linkableText = new SpannableString(text);
        textView = comments_text;

        gatherLinks(listOfLinks, linkableText, screenNamePattern);
        gatherLinks(listOfLinks, linkableText, hashTagsPattern);

        for (int i = 0; i < listOfLinks.size(); i++) {
            Hyperlink linkSpec = listOfLinks.get(i);
            Log.v("listOfLinks :: " + linkSpec.textSpan, "listOfLinks :: " + linkSpec.textSpan);

            // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of a link is not made
            // part of that link.
            linkableText.setSpan(linkSpec.span, linkSpec.start, linkSpec.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        comments_text.setText(linkableText);
    }

    /**
     * One match: its text, the span that handles it, and its offsets, where end is exclusive as
     * Matcher.end returns it.
     */
    class Hyperlink {
        CharSequence textSpan;
        InternalURLSpan span;
        int start;
        int end;
    }

    /**
     * Sets the listener that is notified if a link to a screen or hash tag has been clicked.
     *
     * @param newListener The new listener.
     */
    public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
        // Because spans read mListener at click time, replacing it changes the handling of every
        // existing span, not only new ones. CommentAdapter installs itself here each time it binds
        // a row.
        mListener = newListener;
    }

    private final void gatherLinks(ArrayList<Hyperlink> links, Spannable s, Pattern pattern) {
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
     * Implementation of clickable span.
     */
    public class InternalURLSpan extends ClickableSpan {
        private String clickedSpan;

        /**
         * Stores the matched text including its leading "@" or "#", which the click handlers use
         * to tell the two kinds apart.
         */
        public InternalURLSpan(String clickedString) {
            clickedSpan = clickedString;
        }

        @Override
        public void onClick(View textView) {
            // Looks up mListener on each click, so whichever listener was installed most recently
            // handles it.
            mListener.onTextLinkClick(textView, clickedSpan);
        }
    }

    /**
     * Runs the double-tap like. It plays the fade-out animation on the like overlay, flips the
     * like button icon the same way a tap on the button does, and hides the overlay after 2000 ms.
     * It then likes the displayed post.
     */
    void DoubleTapLike()
    {
		Log.e("Image View", "clicked");

    	boolean type_check = type.equalsIgnoreCase("image");
		animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
    	// The overlay is made visible at the start of the animation. The delayed runnable hides it
    	// after 2 seconds, whatever the animation's own length.
    	like_image.startAnimation(animation);
		like_image.setVisibility(View.VISIBLE);
			if(homefeedlist.get(0).get("like_Postflag").equalsIgnoreCase("1"))
	            like_comment_btn.setImageResource(R.drawable.like_button);
	        else
	            like_comment_btn.setImageResource(R.drawable.like_selected);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						like_image.setVisibility(View.GONE);
					}
				}, 2000);

		// Takes the post id from the record in Global, so the like goes to the post shown on
		// screen.
		postId = global.getPost_detail().get(0).get("post_id");
		new LikePost().execute();
    }

	/**
	 * For video posts, opens an in-app dialog with a VideoView. Playback begins on the first touch
	 * of the video view, which uses the record's "image" field as the video URL; every later touch
	 * sets the URI again and restarts. For other types it only makes the image visible.
	 */
	void SingleTap()
	{
		if(type.equalsIgnoreCase("video")){
			Log.e("clicked", "image - clicked");
			feedimgview.setVisibility(View.VISIBLE);
			dialogBox = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			dialogBox.setContentView(R.layout.video_dialog);
			videoview = (VideoView) dialogBox.findViewById(R.id.videoview);
			ImageView close_button = (ImageView) dialogBox.findViewById(R.id.close_button);
			close_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialogBox.dismiss();
				}
			});

			videoview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					Log.e("Video View", "clicked");

					String mUrl = homefeedlist.get(0).get("image");
					Log.e("mURL", mUrl);
					Uri vidUri = Uri.parse(mUrl);
					videoview.setVideoURI(vidUri);
					videoview.start();
					videoview.setVisibility(View.VISIBLE);
					MediaController vidControl = new MediaController(PostDetail.this);
					vidControl.setAnchorView(videoview);
					videoview.setMediaController(vidControl);
					// Once prepared, the player starts each time a video size is reported, which
					// waits until the video's dimensions are known.
					videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
					// Returning false leaves the touch unconsumed, so the video view can still
					// pass it on, for example to the media controller.
					return false;
				}
			});

			dialogBox.show();

		}else{
			feedimgview.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For video posts, "image" holds the video URL, which is handed to any installed app able to
	 * view video/mp4. setDataAndType sets the URI again together with the MIME type. If no app can
	 * handle it, startActivity throws ActivityNotFoundException.
	 */
	void SingleTapVideoIntent(){
		if(type.equalsIgnoreCase("video")){

			String newVideoPath = homefeedlist.get(0).get("image");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newVideoPath));
			intent.setDataAndType(Uri.parse(newVideoPath), "video/mp4");

			startActivity(intent);



		}
	}

	/**
	 * A list adapter over comment maps that uses a cached view holder for each row. It also acts
	 * as a link listener, matching tags and names the same way mListener does but keeping the last
	 * clicked name and id in fields.
	 */
	class CommentAdapter extends BaseAdapter implements TextLinkClickListener {

		ArrayList<HashMap<String, String>> commentList = new ArrayList<HashMap<String,String>>();
		Context c;
		LayoutInflater mInflater;

		String clickusername;
		String clickUserid;


		public CommentAdapter(Context c, ArrayList<HashMap<String, String>> commentlist)
		{
			this.c = c;
			mInflater = LayoutInflater.from(c);
			commentList = commentlist;
		}


		@Override
		public int getCount() {

			return commentList.size();
		}

		@Override
		public Object getItem(int position) {
			return commentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final CommentHolder holder;
			// Each row layout is inflated only once; recycled rows get their holder back from the
			// view tag.
			if(convertView == null){
				holder = new CommentHolder();
				convertView = mInflater.inflate(R.layout.home_comment_inflater, null);

				holder.comments_text = (TextView) convertView.findViewById(R.id.comments_text);
				holder.comments_name = (TextView) convertView.findViewById(R.id.comments_name);
				holder.comments_image = (ImageView) convertView.findViewById(R.id.comments_image);

				convertView.setTag(holder);
			}
			else
				holder = (CommentHolder) convertView.getTag();


			holder.comments_name.setText(commentList.get(position).get("user_name"));
			holder.comments_text.setText(commentList.get(position).get("comment"));

			// Set again on every bind, so a recycled row opens the profile for its current
			// position, not for the one it was first built for.
			holder.comments_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent mIntent = new Intent(PostDetail.this, OtherUserProfile.class);
					mIntent.putExtra("user_id", commentList.get(position).get("user_id"));
					startActivity(mIntent);
				}
			});

			// As with the inline rows, only the first comment shows the icon; later rows keep its
			// space but hide it.
			if(position == 0)
			{
				holder.comments_image.setVisibility(View.VISIBLE);
			}
			else {
				holder.comments_image.setVisibility(View.INVISIBLE);
			}

			// Resets the shared link list for this row and makes the adapter the activity-wide
			// link listener. From then on it also handles taps on the inline rows' spans.
			listOfLinks = new ArrayList<Hyperlink>();
			setOnTextLinkClickListener(this);

			gatherLinksForText(commentList.get(position).get("comment"), holder.comments_text);
			 holder.comments_text.setTextColor(Color.BLACK);
			holder.comments_text.setLinkTextColor(Color.BLUE);

			MovementMethod m = holder.comments_text.getMovementMethod();
			if ((m == null || !(m instanceof LinkMovementMethod))) {
				if (holder.comments_text.getLinksClickable()) {
					holder.comments_text.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}

			return convertView;
		}

		@Override
		public void onTextLinkClick(View textView, String clickedString) {
			// Same lookup as mListener: a hashtag opens Explore, and a name opens OtherUserProfile
			// for every case-insensitive user_name match in Global's tag lists.
			Log.v("click-detail-post", "click-detail-post");

			if(clickedString.startsWith("#")) {
				Log.v("click-detail-post-#", "click-detail-post-#");
				startActivity(new Intent(PostDetail.this, Explore.class).putExtra("search", clickedString));
			} else {
				String s = clickedString.replace("@", "");
				for (int i = 0; i < global.getTagMainList().size(); i++) {
					tagList = new ArrayList<HashMap<String, String>>();
					tagList = global.getTagMainList().get(i);
					for (int k = 0; k < tagList.size(); k++) {
						Log.e("on Text click 2", "" + s);
						if (tagList.get(k).get("user_name").equalsIgnoreCase(s)) {
							Log.e("on Text click -Inside condition", "" + s);
							clickusername = tagList.get(k).get("user_name");
							clickUserid = tagList.get(k).get("user_id");
							Log.e("clicked userId", clickUserid);
							Log.e("clicked username", clickusername);
							Intent mIntent = new Intent(PostDetail.this, OtherUserProfile.class);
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
	 * Caches a row's icon, name and text views so getView does not call findViewById again for
	 * recycled rows.
	 */
	class CommentHolder{

		ImageView comments_image;
		TextView comments_name, comments_text;

	}

}
