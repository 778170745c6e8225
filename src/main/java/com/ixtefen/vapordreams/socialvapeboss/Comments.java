/*
 * Shows the comments on one post, lets the user send a new comment, and suggests @-mentions drawn
 * from the people the user follows. onCreate wires the bottom tab bar, the suggestion list and the
 * send button, then starts FollowingService once. onResume reads post_id from the launching intent
 * and starts CommentsService every time the screen comes back. The AsyncTasks call
 * WebserviceHandler and, when it returns true, read the lists kept on the shared Global
 * application object and bind them to the adapters. tempList holds the full following list, while
 * global.getFollowing() is cleared and refilled as the filtered suggestion set; in comment rows,
 * @names and #tags become spans whose clicks go through mListener.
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
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.TextLinkClickListener;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Comments extends Activity {

	/**
	 * Created and shown by AddCommentService.onPreExecute and dismissed in its onPostExecute.
	 */
	ProgressDialog pd;

	/**
	 * followers_list is the mention suggestion list; it stays hidden until the TextWatcher sees a
	 * word starting with "@".
	 */
	ListView comments_list, followers_list;
	TextView loading_text;

	Global global;
	TextView header_txt;

	EditText add_comment_box;
	Button comment_button;
	TextView textView;
	AdView adView;

	/**
	 * Scroll position of comments_list. It is saved on scroll and on row click, then restored in
	 * onResume and again after new comments are bound, so coming back from a profile keeps the
	 * reader's place.
	 */
	Parcelable state;
	/**
	 * Operation names passed to WebserviceHandler along with the ids.
	 */
	String task = "getpostcomments";
	String post_id = "";
	String taskComment = "addcommentpost";
	String userId = "";
	String taskfollowing = "getmyfollowing";
	SharedPreferences sp;
	Pattern screenNamePattern = Pattern.compile("(@[a-zA-Z0-9_]+)");
	Pattern hashTagsPattern = Pattern.compile("(#[a-zA-Z0-9_-]+)");

	// for handling event listener
	TextLinkClickListener mListener;

	// stores detected links represent as a hyperlink object
	private ArrayList<Hyperlink> listOfLinks;
	// Bottom tab Tvs, Imgs and Layouts
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;

	String onItemString;

	/**
	 * Reassigned in onTextLinkClick to each inner list of global.getTagMainList() in turn.
	 */
	ArrayList<HashMap<String, String>> tagList = new ArrayList<HashMap<String, String>>();
	String commentText, taggedUserId;
	/**
	 * Full copy of the following list, appended by FollowingService. It is the source for both
	 * suggestion filtering and tag detection, because global.getFollowing() is cleared while
	 * filtering.
	 */
	ArrayList<HashMap<String, String>> tempList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		// Empty means no users are tagged; the send button rebuilds it on every press.
		taggedUserId = "";
		// The cast requires the application object to be a Global; any other type throws
		// ClassCastException here.
		global = (Global) getApplicationContext();

		// Falls back to an empty user id when no "userid" is stored.
		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		userId = sp.getString("userid", "");

		header_txt = (TextView) findViewById(R.id.header_txt);
		header_txt.setText("Comments");

		loading_text = (TextView) findViewById(R.id.loading_text);

		comments_list = (ListView) findViewById(R.id.comments_list);
		followers_list = (ListView) findViewById(R.id.followers_list);

		comment_button = (Button) findViewById(R.id.comment_button);
		add_comment_box = (EditText) findViewById(R.id.add_comment_box);

		// layouts

		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		// Textviews

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt = (TextView) findViewById(R.id.menutxt);
		// The Feed tab starts highlighted, and onResume applies the same highlight.
		feedtxt.setTextColor((Color.parseColor("#007078")));

		// imageview

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgfeed.setImageResource(R.drawable.brandsnew_active);

		// Each tab click highlights its own label and icon, greys the other four, and starts that
		// tab's screen. This activity is not finished, so Back returns here.
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				feedtxt.setTextColor((Color.parseColor("#007078")));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent i = new Intent(Comments.this, HomeScreen.class);
				startActivity(i);

			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				databasetxt.setTextColor((Color.parseColor("#007078")));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(Comments.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				posttxt.setTextColor((Color.parseColor("#007078")));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				Intent mIntent = new Intent(Comments.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				localshopstxt.setTextColor((Color.parseColor("#007078")));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(Comments.this,
						RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		morelyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moretxt.setTextColor((Color.parseColor("#007078")));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);

				Intent ii = new Intent(Comments.this, MenuOption.class);
				startActivity(ii);
			}
		});

		followers_list.setOnTouchListener(new View.OnTouchListener() {
			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of
				// child view
				v.getParent().requestDisallowInterceptTouchEvent(true);
				// Returning false leaves the touch unconsumed, so the list still scrolls and
				// handles item clicks.
				return false;
			}
		});

		// Puts the chosen name in place of the partial name after the last "@". Example: text
		// "nice @jo" with "john" picked gives atIndex 5; characters 6 to 8 are replaced, giving
		// "nice @john". With no "@" at all, atIndex is -1 and the whole text becomes the name.
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Log.e("builder---------1", "1");
				global.getFollowing().addAll(tempList);
				commentText = add_comment_box.getText().toString();
				onItemString = commentText;

				Log.e("tag ",
						""
								+ (String) ((HashMap) followers_list
										.getItemAtPosition(arg2))
										.get("user_name"));
				String ok = (String) ((HashMap) followers_list
						.getItemAtPosition(arg2)).get("user_name");
				StringBuilder builder = new StringBuilder(commentText);

				int atIndex = onItemString.lastIndexOf("@");

				// Replace the partial name after the last "@" with the chosen user name
				String onIString = builder.replace(atIndex + 1,
						commentText.length(), ok).toString();

				// setText fires the TextWatcher synchronously, which can show and refill the
				// suggestion list. The GONE call below runs after it and hides the list again.
				add_comment_box.setText(onIString);
				// Moves the cursor to the end so typing continues after the inserted name.
				add_comment_box.setSelection(onIString.length());

				Log.e("arr size Global Followers", ""
						+ global.getFollowing().size());
				followers_list.setAdapter(new FollowingAdapter(Comments.this,
						global.getFollowing()));
				followers_list.setVisibility(View.GONE);

				Log.e("On item string", onItemString);
				Log.e("builder", builder.toString());
				global.getFollowing().addAll(tempList);
			}
		};
		followers_list.setOnItemClickListener(listener);

		// For each followed user, the text is split on spaces. A word starting with "@" shows the
		// list, and the user is added when "@"+name contains the final word, ignoring case. Any
		// other word hides it. Visibility is set by the last word checked before a break. Example:
		// "hey @jo" with "john" hides on "hey", shows on "@jo", adds john. "@jo there" hides again
		// on "there".
		add_comment_box.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (add_comment_box.getText().toString().length() > 0) {
					add_comment_box.setError(null);
					commentText = add_comment_box.getText().toString();

					global.getFollowing().clear();

					for (int i = 0; i < tempList.size(); i++) {
						String username = "@"
								+ tempList.get(i).get("user_name");

						// String.split drops trailing empty strings, so "hey @jo " still ends with
						// the word "@jo".
						String[] strsplit = commentText.split(" ");
						for (int j = 0; j < strsplit.length; j++) {

							if (strsplit[j].startsWith("@")) {

								followers_list.setVisibility(View.VISIBLE);

								if (username.toLowerCase().contains(
										strsplit[strsplit.length - 1]
												.toLowerCase())) {
									Log.e("split", strsplit[j]);
									global.getFollowing()
											.add(tempList.get(i));
									break;
								}
							} else {
								followers_list.setVisibility(View.GONE);
							}

						}

						// The adapter is rebuilt after each followed user is checked; the last
						// rebuild shows the complete filtered set.
						followers_list.setAdapter(new FollowingAdapter(
								Comments.this, global.getFollowing()));
					}
				} else {
					// Empty box: hides suggestions and appends tempList to the shared suggestion
					// list.
					followers_list.setVisibility(View.GONE);
					global.getFollowing().addAll(tempList);
					followers_list.setAdapter(new FollowingAdapter(
							Comments.this, global.getFollowing()));
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		comments_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// You can have real-time state here if you want:
				state = comments_list.onSaveInstanceState();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		// pos indexes global.getCommentslist(), the same list CommentsService handed to the
		// adapter, and opens that commenter's profile. The scroll state is saved first so onResume
		// can restore it.
		comments_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {

				Intent i = new Intent(Comments.this, OtherUserProfile.class);
				i.putExtra("user_id", global.getCommentslist().get(pos)
						.get("user_id"));

				state = comments_list.onSaveInstanceState();
				startActivity(i);

			}
		});

		// Builds a comma-separated list of follow_user_id values for every followed name that
		// appears in the box. The order follows tempList. Example: ann (4) and bob (9), text "hi
		// @bob and @ann", gives "4,9".
		comment_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String share_str = "";
				taggedUserId = "";

				Log.i("Global FOLLOWERS", "" + global.getFollowing());
				// Tagged ids come from the full following list in tempList. A user counts as
				// tagged when their name appears anywhere in the comment.
				for (int followerIndex = 0; followerIndex < tempList
						.size(); followerIndex++) {
					String username = tempList
							.get(followerIndex).get("user_name");
					if (add_comment_box.getText().toString()
							.contains(username)) {
						String tempstr = tempList
								.get(followerIndex).get("follow_user_id");
						// Both sides are wrapped in commas so ids match whole. With share_str "14"
						// and tempstr "4", ",14," does not contain ",4,", so 4 is added, giving
						// "14,4".
						if (!("," + share_str + ",").contains("," + tempstr + ",")) {
							share_str += "," + tempstr;
							// The first append yields ",4"; dropping the leading comma leaves "4".
							if (share_str.startsWith(",", 0))
								share_str = share_str.substring(1);
							// taggedUserId is emptied at each send and assigned here when an id
							// is added.
							taggedUserId = share_str;

						}

					}
				}

				Log.e("String ", share_str);
				Log.e("TAGGED FINALE ", taggedUserId);

				// Whitespace-only text counts as empty and is rejected before any network call.
				if (add_comment_box.getText().toString().trim().length() == 0) {
					add_comment_box.setError("Please Enter a Comment");
				} else {

					new AddCommentService().execute();

				}

			}
		});

		// Gives state a value before onResume first restores it.
		try {
			state = comments_list.onSaveInstanceState();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs once per creation; comments are reloaded on every resume instead.
		new FollowingService().execute();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-highlights the Feed tab, undoing the highlight a tab click set before leaving.
		feedtxt.setTextColor((Color.parseColor("#007078")));
		moretxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_active);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_inactive);

		try {
			comments_list.onRestoreInstanceState(state);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when the launching intent has no "post_id" extra.
		post_id = getIntent().getStringExtra("post_id");

		new CommentsService().execute();
	}

	// Hides the soft keyboard on any touch
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// getCurrentFocus() returns null when nothing has focus. The resulting exception is
		// caught, so the touch is still dispatched below.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
					.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Fetches the comments for post_id. Only the boolean from WebserviceHandler matters; the
	 * String result is always null.
	 */
	class CommentsService extends AsyncTask<String, Void, String> {

		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... params) {

			isServiceCalled = WebserviceHandler.CommentsService(Comments.this,
					task, post_id);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On false, nothing is rebound and the loading text stays as it was.
			if (isServiceCalled) {

				if (global.getCommentslist().size() == 0) {
					loading_text.setText("No Data Found");
				} else {
					loading_text.setVisibility(View.GONE);
				}
				// The adapter wraps the Global list itself. The saved scroll state is reapplied
				// after binding, because a new adapter resets the position.
				comments_list.setAdapter(new CustomMyAdapter(Comments.this,
						global.getCommentslist()));
				comments_list.onRestoreInstanceState(state);

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			AnimationUtils.loadAnimation(Comments.this, R.anim.zoom_in);
		}
	}

	/**
	 * Binds comment rows and also acts as the link-click listener for spans in them.
	 */
	class CustomMyAdapter extends BaseAdapter implements TextLinkClickListener {
		String clickUserid;
		String clickusername;
		Context mContext;
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> commentslist = new ArrayList<HashMap<String, String>>();

		public CustomMyAdapter(Context c,
				ArrayList<HashMap<String, String>> arrayList) {
			mContext = c;
			mInflater = LayoutInflater.from(c);
			commentslist = arrayList;

		}

		@Override
		public int getCount() {

			return commentslist.size();
		}

		@Override
		public Object getItem(int position) {

			return commentslist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder;

			// When convertView is not null, we can reuse it directly, there is
			// no need
			// to re-inflate it. We only inflate a new View when the convertView
			// supplied
			// by ListView is null.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.comments_inflater, null);

				// Creates a ViewHolder and store references to the children
				// views
				// we want to bind data to.

				holder.comments_name = (TextView) convertView
						.findViewById(R.id.comments_name);

				holder.comments_text = (TextView) convertView
						.findViewById(R.id.comments_text);

				holder.comments_time = (TextView) convertView
						.findViewById(R.id.comments_time);

				holder.comments_image = (ImageView) convertView
						.findViewById(R.id.comments_image);

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
			}

			// Setting Data
			holder.comments_name
					.setText(commentslist.get(position).get("user_name"));
			holder.comments_text
					.setText(commentslist.get(position).get("comment"));
			holder.comments_time.setText(commentslist.get(position).get("date"));

			// The image URL is passed through UrlEncoder before Picasso loads it into the row.
			Picasso.with(Comments.this)
					.load(UrlEncoder.UrlEncode(commentslist.get(position)
							.get("user_image"))).into(holder.comments_image);

			// Setting Data
			holder.comments_name
					.setText(commentslist.get(position).get("user_name"));
			holder.comments_text
					.setText(commentslist.get(position).get("comment"));
			// A fresh list for each row, because gatherLinkForText applies every entry in
			// listOfLinks to the current row's text.
			listOfLinks = new ArrayList<Hyperlink>();
			// Makes this adapter the target of every InternalURLSpan click.
			setOnTextLinkClickListener(this);
			gatherLinkForText(commentslist.get(position).get("comment"),
					holder.comments_text);
			holder.comments_text.setTextColor(Color.BLACK);

			holder.comments_text.setLinkTextColor(Color.BLUE);
			MovementMethod m = holder.comments_text.getMovementMethod();
			// LinkMovementMethod is what makes ClickableSpans respond to taps. It is set only when
			// missing, so recycled rows keep theirs.
			if ((m == null) || !(m instanceof LinkMovementMethod)) {
				if (holder.comments_text.getLinksClickable()) {
					holder.comments_text.setMovementMethod(LinkMovementMethod
							.getInstance());
				}
			}

			return convertView;
		}

		/**
		 * A hashtag opens Explore with the tag, "#" included, as "search". For a mention, "@" is
		 * removed and every inner list of global.getTagMainList() is scanned, ignoring case. Each
		 * matching entry starts OtherUserProfile with its user_id.
		 */
		@Override
		public void onTextLinkClick(View textView, String clickedString) {
			// hashtag
			if (clickedString.startsWith("#")) {
				startActivity(new Intent(Comments.this, Explore.class).putExtra(
						"search", clickedString));
			} else {

				String s = clickedString.replace("@", "");

				for (int i = 0; i < global.getTagMainList().size(); i++) {

					tagList = new ArrayList<HashMap<String, String>>();
					tagList = global.getTagMainList().get(i);

					for (int k = 0; k < tagList.size(); k++) {
						Log.e("on Text click 2", "" + s);

						if (tagList.get(k).get("user_name")
								.equalsIgnoreCase(s)) {
							Log.e("on Text click -Inside condition", "" + s);

							clickusername = tagList.get(k).get("user_name");
							clickUserid = tagList.get(k).get("user_id");
							Log.e("clicked userId", clickUserid);
							Log.e("clicked username", clickusername);

							Intent mIntent = new Intent(Comments.this,
									OtherUserProfile.class);
							mIntent.putExtra("user_id", clickUserid);
							Log.e("mIntent", "" + mIntent.getExtras());

							startActivity(mIntent);
						}

					}

				}
			}
		}
	}

	class ViewHolder {

		TextView comments_name, comments_text, comments_time;
		ImageView comments_image;
	}

	/**
	 * Sends the user id, post id, box text and taggedUserId built by the send button.
	 */
	class AddCommentService extends AsyncTask<String, Void, String> {

		boolean isCommentAdded;

		@Override
		protected String doInBackground(String... params) {

			isCommentAdded = WebserviceHandler.AddCommentService(Comments.this,
					taskComment, userId, post_id, add_comment_box.getText()
							.toString(), taggedUserId);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				pd = ProgressDialog.show(Comments.this, "", "Adding Comment...");
				// The dialog can be dismissed with Back while the request keeps running.
				pd.setCancelable(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (pd.isShowing())
				pd.dismiss();

			// On success it shows the message from global.getMessage(), clears the box and closes
			// the screen, returning to the previous activity.
			if (isCommentAdded) {
				Toast.makeText(Comments.this, global.getMessage(),
						Toast.LENGTH_SHORT).show();
				add_comment_box.setText("");

				finish();
			} else {
				Toast.makeText(Comments.this, "Some Error Occured...",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Loads who the user follows. On success it binds that list to the suggestions and copies it
	 * into tempList, which filtering and tagging rely on.
	 */
	class FollowingService extends AsyncTask<String, Void, String> {

		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... params) {

			isServiceCalled = WebserviceHandler.FollowingService(
					Comments.this, taskfollowing, userId);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isServiceCalled) {

				followers_list.setAdapter(new FollowingAdapter(Comments.this,
						global.getFollowing()));

				tempList.addAll(global.getFollowing());

			} else {
				Toast.makeText(Comments.this, "Some Error Occured...",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Suggestion rows showing each user_name.
	 */
	class FollowingAdapter extends BaseAdapter {

		Context c;
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> following_list = new ArrayList<HashMap<String, String>>();

		public FollowingAdapter(Context mContext,
				ArrayList<HashMap<String, String>> followers) {
			c = mContext;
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			FollowingHolder holder;

			if (convertView == null) {
				holder = new FollowingHolder();
				convertView = mInflater.inflate(
						R.layout.following_inflater, null);

				holder.image = (ImageView) convertView.findViewById(R.id.image);
				holder.text = (TextView) convertView.findViewById(R.id.text);

				convertView.setTag(holder);

			} else {
				holder = (FollowingHolder) convertView.getTag();
			}

			holder.text.setText(following_list.get(position).get("user_name"));

			Picasso.with(Comments.this)
					.load(UrlEncoder.UrlEncode(following_list.get(position)
							.get("image"))).into(holder.image);

			// The image view is hidden on every row, so only the name is visible.
			holder.image.setVisibility(View.GONE);
			return convertView;
		}
	}

	class FollowingHolder {

		TextView text, follow_unfollow_button;
		ImageView image;

	}

	class Hyperlink {
		CharSequence textSpan;
		InternalURLSpan span;
		int start;
		int end;
	}

	/**
	 * Hands the matched text to mListener, which is the adapter that last called
	 * setOnTextLinkClickListener.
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

	private void gatherLinkForText(String mytext, TextView comments_text) {
		SpannableString linkableText = new SpannableString(mytext);
		textView = comments_text;
		gatherLinks(listOfLinks, linkableText, screenNamePattern);
		gatherLinks(listOfLinks, linkableText, hashTagsPattern);
		for (int i = 0; i < listOfLinks.size(); i++) {
			Hyperlink linkSpec = listOfLinks.get(i);
			Log.v("listOfLinks :: " + linkSpec.textSpan, "listOfLinks :: "
					+ linkSpec.textSpan);
			linkableText.setSpan(linkSpec.span, linkSpec.start, linkSpec.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(linkableText);
	}

	public void setOnTextLinkClickListener(TextLinkClickListener newListener) {
		mListener = newListener;
	}

	private final void gatherLinks(ArrayList<Hyperlink> links, Spannable s,
			Pattern pattern) {

		// Matcher matching the pattern
		Matcher m = pattern.matcher(s);
		// find() moves left to right through non-overlapping matches, adding one Hyperlink per
		// match.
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

}
