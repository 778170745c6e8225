/*
 * Shows an explore screen with a pull-to-refresh grid of posts and a user-search list that share
 * one layout area. Post data and user-search results are read from lists held by the Global
 * application object after WebserviceHandler calls made in background tasks: ExploreService loads
 * the latest posts by page, SearchPost loads posts for a "search" intent extra, and SearchUser
 * looks up users from the search box. Typing in the box is debounced through a Handler: non-blank
 * text switches to the user list, and empty text switches back to the grid and reloads it. A
 * bottom tab bar starts the other screens, and onResume resets the tab highlight to the feed tab.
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
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.google.android.gms.ads.AdView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class Explore extends Activity {
	GridView explore_grid;
	EditText et_search;
	/**
	 * Message code for the debounce Handler; each text change cancels any pending message with
	 * this code and posts a new one.
	 */
	private final int TRIGGER_SEARCH = 1;
	private final long SEARCH_TRIGGER_DELAY_IN_MS = 1000;
	ImageView imgfeed, imgbrands, imglocalshop, imgmore, imgpost;

	LinearLayout feedlyt, databaselyt, localshopslyt, morelyt, postlyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;

	ListView explore_list;
	ImageView refresh_feed;
	TextView loading_text, header_txt;
	SharedPreferences sp;
	/**
	 * One-based page number sent to ExploreService; pull-up adds one and pull-down steps back two,
	 * never going below 1.
	 */
	int page=1;
	Global global;
	/**
	 * Task name sent with every ExploreService request.
	 */
	String task = "getlatestposts";
	/**
	 * Read from the "VapeBoss" preferences in onCreate; it is the empty string when no "userid"
	 * has been stored.
	 */
	String user_id = "";
	ProgressDialog mProgressDialog;
	PullToRefreshGridView mPullRefreshGridView;
	AdView adView;
	ProgressDialog pd;
	/**
	 * Task name sent with every SearchUser request.
	 */
	String taskSearch = "searchuser";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explore);
		global = (Global) getApplicationContext();
		// Cleared first so the grid starts empty rather than showing posts kept in Global from an
		// earlier visit.
		global.getExplorelist().clear();
		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		user_id = sp.getString("userid", "");
		loading_text = (TextView) findViewById(R.id.loading_text);
		et_search = (EditText) findViewById(R.id.et_search);
		explore_list = (ListView) findViewById(R.id.explore_list);
		refresh_feed = (ImageView) findViewById(R.id.refresh_feed);
		header_txt = (TextView) findViewById(R.id.header_txt);
		header_txt.setText("Explore");
		mPullRefreshGridView = (PullToRefreshGridView) findViewById(R.id.explore_grid);
		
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

		imgfeed.setImageResource(R.drawable.brandsnew_active);
		// A tap on the user list opens the profile whose "user_id" sits at the same position in
		// Global's search results.
		explore_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent i = new Intent(Explore.this, OtherUserProfile.class);
				i.putExtra("user_id", global.getSearch_explore_result()
						.get(position).get("user_id"));
				startActivity(i);
			}
		});
		// Reloads the current page without changing it: SearchPost when the activity was opened
		// with a "search" extra, otherwise ExploreService. The connectivity helper returns a
		// string, so the check compares it with "true".
		refresh_feed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (CommonUtils.getConnectivityStatusString(Explore.this).equalsIgnoreCase("true")) {
					if (getIntent().hasExtra("search")) {
						new SearchPost().execute();
					}	else {
					new ExploreService().execute();
				}
				}	else {	//display error message
					CommonUtils.openInternetDialog(Explore.this);
				}
			}
		});
		// Each tab handler colours its own label and icon as active, dims the other four, then
		// starts its screen; onResume later puts the highlight back on the feed tab.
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
				Intent i = new Intent(Explore.this, HomeScreen.class);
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
				Intent intent = new Intent(Explore.this,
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
				Intent mIntent = new Intent(Explore.this, PostScreen.class);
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
				 Intent intent = new Intent(Explore.this, RewardsActivityTap.class);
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
				Intent ii = new Intent(Explore.this, MenuOption.class);
				startActivity(ii);
			}
		});

		// The grid serves two sources: while the post list is non-empty a tap opens PostDetail
		// with that post's "post_id" and "type", otherwise the position is looked up in the
		// user-search results and opens that profile.
		mPullRefreshGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				if (global.getExplorelist().size() > 0) {
					Intent i = new Intent(Explore.this, PostDetail.class);
					i.putExtra("post_id",
							global.getExplorelist().get(pos).get("post_id"));
					i.putExtra("type", global.getExplorelist().get(pos).get("type"));
					
					startActivity(i);
				}else{
					Intent i = new Intent(Explore.this, OtherUserProfile.class);
					i.putExtra("user_id",
							global.getSearch_explore_result().get(pos).get("user_id"));
					Log.i("bundle", ""+i.getExtras());
					startActivity(i);
				}
			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Blank or whitespace-only text only sets an error on the field; the search runs
				// only for non-blank text.
				if (et_search.getText().toString().trim().length() == 0) {
					et_search.setError("Please Enter User to Search");
				} else {
					new SearchUser().execute();
				}
				// Returning false leaves the event unconsumed, so the editor's default action
				// still runs.
				return false;
			}
		});
		// Runs the search once typing has paused for SEARCH_TRIGGER_DELAY_IN_MS
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == TRIGGER_SEARCH) {
					// Empty text restores the grid and reloads its data the same way as the
					// refresh button.
					if (et_search.getText().toString().length() == 0) {
						explore_grid.setVisibility(View.VISIBLE);
						explore_list.setVisibility(View.GONE);
						if (getIntent().hasExtra("search")) {
							new SearchPost().execute();
						}	else {
						new ExploreService().execute();
					}
					}
					// Text made only of spaces passes neither check: with "  " the length is 2 but
					// the trimmed length is 0, so no load and no search run.
					if (et_search.getText().toString().trim().length() > 0) {
						et_search.setError(null);
						explore_grid.setVisibility(View.GONE);
						explore_list.setVisibility(View.VISIBLE);

						new SearchUser().execute();
					}
				}
			}
		};
		et_search.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable editable) {
				// Debounce: typing "abc" quickly removes the pending message twice and reposts it,
				// so one search runs about 1000 ms after the last key.
				handler.removeMessages(TRIGGER_SEARCH);
				handler.sendEmptyMessageDelayed(TRIGGER_SEARCH,
						SEARCH_TRIGGER_DELAY_IN_MS);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Switches views at once on each keystroke, while the data load waits for the
				// debounced Handler message.
				if (et_search.getText().toString().length() == 0) {
					explore_grid.setVisibility(View.VISIBLE);
					explore_list.setVisibility(View.GONE);
				}
				if (et_search.getText().toString().trim().length() > 0) {
					et_search.setError(null);
					explore_grid.setVisibility(View.GONE);
					explore_list.setVisibility(View.VISIBLE);
				}
			}
		});
		// With a "search" extra the first load is left to onResume, which runs SearchPost, so only
		// the plain feed is loaded here.
		if (CommonUtils.getConnectivityStatusString(Explore.this)
				.equalsIgnoreCase("true")) {
			if (!getIntent().hasExtra("search")) {
				new ExploreService().execute();
			}
		} else {
			CommonUtils.openInternetDialog(Explore.this);
		}
		// The inner GridView of the pull-to-refresh widget; adapters are set on it rather than on
		// the wrapper.
		explore_grid = mPullRefreshGridView.getRefreshableView();
		mPullRefreshGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Pull-down steps back two pages, with 1 as the floor: page 5 becomes 3,
						// while page 2 or 1 becomes 1.
						if (page>2) {
							page-=2;
						} else {
							page = 1;
						}
						if (CommonUtils
								.getConnectivityStatusString(Explore.this)
								.equalsIgnoreCase("true")) {
							if (getIntent().hasExtra("search")) {
								new SearchPost().execute();
							} else {
								new ExploreService().execute();
							}
						} else { // display error message
							CommonUtils.openInternetDialog(Explore.this);
						}
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// Pull-up asks for the next page, so page 1 becomes 2 before the request
						// is built.
						page+=1;
						if (CommonUtils
								.getConnectivityStatusString(Explore.this)
								.equalsIgnoreCase("true")) {
							if (getIntent().hasExtra("search")) {
								new SearchPost().execute();
							} else {
								new ExploreService().execute();
							}
						} else { // display error message
							CommonUtils.openInternetDialog(Explore.this);
						}
					}
				});
	}

	/**
	 * Hides the soft keyboard on every touch before normal dispatch. When no view has focus,
	 * getCurrentFocus() returns null and the call throws; the exception is caught, so the touch is
	 * still dispatched.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
					.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("onresume", "explore");
		// Runs on first start and on every return to the screen: with a "search" extra the post
		// list is cleared and reloaded from the search, so results are not appended to earlier
		// ones.
		if (getIntent().hasExtra("search")) {
			Log.v("search", getIntent().getExtras().getString("search"));
			global.getExplorelist().clear();
			new SearchPost().execute();
		}
		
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
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so onResume and SearchPost read the "search" extra from the
		// newest launch instead of the first.
		setIntent(intent);
	}

	/**
	 * Binds the post grid to the list it is given, holding that list itself rather than a copy of
	 * it.
	 */
	class CustomAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> explorelist = new ArrayList<HashMap<String, String>>();

		public CustomAdapter(Context c,
				ArrayList<HashMap<String, String>> arrayList) {
			mContext = c;
			mInflater = LayoutInflater.from(c);
			explorelist = arrayList;
		}

		@Override
		public int getCount() {
			return explorelist.size();
		}

		@Override
		public Object getItem(int position) {
			return explorelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.explore_inflater, null);
				holder.explore_image = (ImageView) convertView.findViewById(R.id.explore_image);
				holder.play_button = (ImageView) convertView.findViewById(R.id.play_button);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Posts whose "type" equals "video", ignoring case, show "post_thumbnail" with a play
			// button on top; any other type shows "post_image" and hides the button. Both URLs
			// pass through UrlEncoder.UrlEncode before Picasso loads them.
			if(explorelist.get(position).get("type").equalsIgnoreCase("video")){
				Picasso.with(mContext).load(UrlEncoder.UrlEncode(explorelist.get(position).get("post_thumbnail"))).into(holder.explore_image);
				holder.play_button.setVisibility(View.VISIBLE);
			} else{
			Picasso.with(mContext).load(UrlEncoder.UrlEncode(explorelist.get(position).get("post_image"))).into(holder.explore_image);
			holder.play_button.setVisibility(View.GONE);
			}
			mPullRefreshGridView.onRefreshComplete();
			return convertView;
		}
	}
	/**
	 * Caches the views of one grid cell in the cell's tag, so recycled cells skip findViewById.
	 */
	class ViewHolder{
		ImageView explore_image,play_button;
	}
	/**
	 * Loads one page of the latest posts. doInBackground stores the success flag in
	 * isServiceCalled, and onPostExecute reads it on the UI thread after the call has returned.
	 */
	class ExploreService extends AsyncTask<String, Void, String> {
boolean isServiceCalled;
		@Override
		protected String doInBackground(String... params) {
			// Sends the task name, the stored user id and the page number as a decimal string.
			isServiceCalled = WebserviceHandler.ExploreService(Explore.this, task,
					user_id,page+"");
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Modal progress shown for the whole request and dismissed first thing in
			// onPostExecute.
			mProgressDialog = ProgressDialog.show(Explore.this, "", "Loading...");
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// Ends the pull-to-refresh animation whether the call succeeded or not.
			mPullRefreshGridView.onRefreshComplete();
			if(isServiceCalled)	{
			if (global.getExplorelist().size() == 0) {
				loading_text.setText("No Data Found");
				loading_text.setVisibility(View.VISIBLE);
			} else {
				loading_text.setVisibility(View.GONE);
			}
			// A new adapter is set on each success, so the grid shows the whole of Global's post
			// list from the top. On failure the old adapter stays and only the error text is
			// shown.
			explore_grid.setAdapter(new CustomAdapter(Explore.this,
					global.getExplorelist()));
			}	else {
			loading_text.setText("Some Error Occured...");
			loading_text.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Searches users by the search box text, sent as typed without trimming, and shows the results
	 * in the list.
	 */
	class SearchUser extends AsyncTask<String, Void, String> {
boolean isCalled;
		@Override
		protected String doInBackground(String... params) {
			isCalled = WebserviceHandler.SearchUser(Explore.this,
					taskSearch, user_id, et_search.getText().toString());
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The search-result adapter is set first. On success it is replaced by a new SearchAdapter;
			// on failure it stays.
			explore_list.setAdapter(new SearchAdapter(
					Explore.this, global.getSearch_explore_result()));
			// On success the loading text is hidden, and an empty result also shows a "No Data
			// Found" toast.
			if (isCalled) {
				Log.e("iscalled", ""
						+ global.getSearch_explore_result());
				loading_text.setVisibility(View.GONE);
				if (global.getSearch_explore_result().size() == 0) {
					explore_list.setAdapter(new SearchAdapter(Explore.this,
							global.getSearch_explore_result()));
					Toast.makeText(Explore.this, "No Data Found",
							Toast.LENGTH_SHORT).show();
				} else {
					explore_list.setAdapter(new SearchAdapter(Explore.this,
							global.getSearch_explore_result()));
				}
			}	else {
				// On failure a toast reports the error; no loading text is changed.
				Toast.makeText(Explore.this, "Some Error Occured...",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
	}

	/**
	 * Loads the posts that match the current intent's "search" extra into the grid. It shows no
	 * progress dialog and sends no page number, so pulling up or down reruns the same request.
	 */
	class SearchPost extends AsyncTask<String, Void, String> {
		boolean isCalledPost;
		@Override
		protected String doInBackground(String... params) {
			// The query comes from the intent at run time, so it follows any intent set by
			// onNewIntent.
			isCalledPost = WebserviceHandler.SearchPost(Explore.this,
					"getsearchposts", getIntent().getExtras().getString(
							"search"));
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mPullRefreshGridView.onRefreshComplete();
			// Same result handling as ExploreService: the empty-list text on success, the error
			// text on failure, and a new grid adapter only on success.
			if(isCalledPost){
			if (global.getExplorelist().size() == 0) {
				loading_text.setText("No Data Found");
				loading_text.setVisibility(View.VISIBLE);
			}	else {
				loading_text.setVisibility(View.GONE);
			}
			explore_grid.setAdapter(new CustomAdapter(Explore.this,
					global.getExplorelist()));
			}	else {
			loading_text.setText("Some Error Occured...");
			loading_text.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Binds the user-search list: each row shows the user's image cropped by CircleTransform, the
	 * "name" and the "user_name" of one result.
	 */
	class SearchAdapter extends BaseAdapter {

		Context mContext;
		LayoutInflater mInflater;
		ArrayList<HashMap<String, String>> searchlist = new ArrayList<HashMap<String, String>>();

		public SearchAdapter(Context c,
				ArrayList<HashMap<String, String>> arrayList) {
			mContext = c;
			mInflater = LayoutInflater.from(c);
			searchlist = arrayList;
		}

		@Override
		public int getCount() {
			return searchlist.size();
		}

		@Override
		public Object getItem(int position) {
			return searchlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SearchHolder holder = null;
			if (convertView == null) {
				holder = new SearchHolder();
				convertView = mInflater.inflate(
						R.layout.explore_search_inflater, null);
				holder.explore_image = (ImageView) convertView
						.findViewById(R.id.explore_image);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.username = (TextView) convertView.findViewById(R.id.username);

				convertView.setTag(holder);
			} else {
				holder = (SearchHolder) convertView.getTag();
			}
			Log.e("searchlist", "" + searchlist);
			// Unlike the post grid, "image_url" is given to Picasso directly, without UrlEncoder.
			Picasso.with(Explore.this).load(searchlist.get(position).get("image_url"))
			.transform(new CircleTransform()).into(holder.explore_image);
			holder.name.setText(searchlist.get(position).get("name"));
			holder.username.setText(searchlist.get(position).get("user_name"));
			return convertView;
		}
	}

	/**
	 * Caches the views of one search row in the row's tag, in the same way as ViewHolder does for
	 * grid cells.
	 */
	class SearchHolder {
		ImageView explore_image, play_button;


		TextView name, username;
	}
}
