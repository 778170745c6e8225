/*
 * Shows one juice flavour in the brand section and opens the screens that act on it. onResume
 * starts MyTask, which fetches the brand's flavours, the juice reviews and this flavour's likers
 * off the UI thread. It then fills jtm, brandname, pgvgs, nicotines, reviewlist and likelist and
 * paints the views. The click handlers read those fields when tapped, so a tap before the first
 * load passes empty strings, empty lists or nothing. LikeProduct reruns MyTask after a like, and
 * GetNote reuses MyTask's progress dialog and HTTP helper to fetch notes.
 */
package com.ixtefen.vapordreams.brand;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.allmodels.JuiceTypesModel;
import com.ixtefen.vapordreams.findnearme.FindNearMeActivity;
import com.ixtefen.vapordreams.imageviewer.ShowImage;
import com.ixtefen.vapordreams.likes.LikeItems;
import com.ixtefen.vapordreams.likes.LikeItemsBean;
import com.ixtefen.vapordreams.notepad.NotePad;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;
import com.ixtefen.vapordreams.review.UserReviewData;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail of one juice flavour, from the "brandidd" (brand id) and "typeidd" (flavour id) extras.
 * The "typename" extra is not read: callers put the flavour name, the brand name or "juice" in
 * it, so the title comes from the server. "way" ("brands" or "more", absent from the review screens and the latest reviews) picks
 * the highlighted tab; absent means "brands". The flavour is taken from the brand's getjuiceflavor
 * list and its reviews from getrating. Edit opens EditJuiceDescription, leave a review opens
 * LeaveReviewDetail and the reviews line opens UserReviewData. The image opens ShowImage, like
 * sends addlikeproduct (WebserviceHandler.AddProductLike) and the likes line opens LikeItems with
 * the likers of checkproductlikes.
 */
public class TypeActivity extends Activity {

	/**
	 * Bottom tab bar: the layout, label and icon of each tab are matched by position across these
	 * three lines. Each tab handler and onResume mark one tab active and the other four inactive.
	 */
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	SharedPreferences prefs;
	/**
	 * Sent as user_id in the user-specific requests and extras. It is read once in onCreate from
	 * the "VapeBoss" preferences.
	 */
	String useridds;
	String brandidd, typeidd, way;
	/**
	 * False until the first onResume. After that, the page reloads only when the "resumebrandtype"
	 * flag is set or after a successful like.
	 */
	boolean loaded = false;

	TextView textView1, brandnametxt, profiletxt, pgvgtxt, descriptiontxt,
			linkstxt, editbtn, leavereviewbtn, reviewstxt, likebtn, likestxt;
	ImageView typeimg;
	TextView findnearmebtn;
	TextView mynotebtn;
	TextView addjuiceboxbtn, addfavouritebtn, addwishlistbtn;

	// Filled by MyTask: the flavour picked by type id, the brand-level values found with it, and
	// its reviews.
	JuiceTypesModel jtm;
	/**
	 * These start as "" so extras built before the load, such as vgpg and strength, are not null.
	 * An empty brandname also lets the review loop fill it in.
	 */
	String brandname = "", pgvgs = "", nicotines = "";
	/**
	 * Each MyTask run reassigns these, so the reviews and likes screens get whatever the last
	 * finished load produced, or an empty list before any load.
	 */
	ArrayList<JuiceReviewModel> reviewlist = new ArrayList<JuiceReviewModel>();
	ArrayList<LikeItemsBean> likelist = new ArrayList<LikeItemsBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.typeactivity);

		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		// Without a stored "userid", the fallback text itself becomes the user id sent to the
		// server.
		useridds = prefs.getString("userid", "user id not exist");

		Intent ii = getIntent();
		brandidd = ii.getStringExtra("brandidd");
		typeidd = ii.getStringExtra("typeidd");
		// way is forwarded to the image, likes and reviews screens, and onResume uses it to pick
		// the highlighted tab.
		way = ii.getStringExtra("way");
		// The review screens start this screen without "way"; UserReviewData needs one.
		if (way == null) {
			way = "brands";
		}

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

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		textView1 = (TextView) findViewById(R.id.textView1);
		brandnametxt = (TextView) findViewById(R.id.brandnametxt);
		typeimg = (ImageView) findViewById(R.id.typeimg);
		profiletxt = (TextView) findViewById(R.id.profiletxt);
		pgvgtxt = (TextView) findViewById(R.id.pgvgtxt);
		descriptiontxt = (TextView) findViewById(R.id.descriptiontxt);
		linkstxt = (TextView) findViewById(R.id.linkstxt);
		editbtn = (TextView) findViewById(R.id.editbtn);
		leavereviewbtn = (TextView) findViewById(R.id.leavereviewbtn);
		reviewstxt = (TextView) findViewById(R.id.reviewstxt);
		findnearmebtn = (TextView) findViewById(R.id.findnearmebtn);

		// FindNearMeActivity reads brand_id, type_id and the server task to call.
		findnearmebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// brandname is still "" if this tap comes before MyTask has finished.
				Intent i = new Intent(TypeActivity.this, FindNearMeActivity.class);
				i.putExtra("task", "findnearme");
				i.putExtra("brand_id", brandidd);
				i.putExtra("type_id", typeidd);
				i.putExtra("whichtype", "juice");
				i.putExtra("brandname", brandname);
				startActivity(i);
			}
		});

		// The flavour goes on the user's juice box, favourites or wish list (AddToList).
		addjuiceboxbtn = (TextView) findViewById(R.id.addjuiceboxbtn);
		addjuiceboxbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts its own AddToList, so repeated taps send repeated requests. The
				// server task name is the single parameter.
				new AddToList().execute("addjuicebox");
			}
		});
		addfavouritebtn = (TextView) findViewById(R.id.addfavouritebtn);
		addfavouritebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AddToList().execute("addfavourite");
			}
		});
		addwishlistbtn = (TextView) findViewById(R.id.addwishlistbtn);
		addwishlistbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AddToList().execute("addwishlist");
			}
		});

		likebtn = (TextView) findViewById(R.id.likebtn);
		likestxt = (TextView) findViewById(R.id.likestxt);
		mynotebtn = (TextView) findViewById(R.id.mynotebtn);

		// NotePad edits this flavour's note, which GetNote asks viewnote for first.
		mynotebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// GetNote inherits MyTask's onPreExecute, so it shows the "Loading..." dialog and
				// reads custom_id before its request.
				new GetNote().execute();
			}
		});

		typeimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// jtm stays null until a getjuiceflavor entry's type_id matches typeidd, so taps
				// before that, or when nothing matches, do nothing.
				if (jtm == null) {
					return;
				}
				Intent i = new Intent(TypeActivity.this, ShowImage.class);
				i.putExtra("Image", jtm.getImageurls());
				i.putExtra("titlename", jtm.getType_name());
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		likebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new LikeProduct().execute();
			}
		});

		likestxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(TypeActivity.this, LikeItems.class);
				// likelist is the list from the latest finished MyTask, empty before the first
				// one.
				i.putParcelableArrayListExtra("likes", likelist);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		editbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing to edit until the flavour has loaded.
				if (jtm == null) {
					return;
				}
				// EditJuiceDescription calls length() on the profiles, vgpg and strength, so they
				// go as "" when unknown.
				Intent i = new Intent(TypeActivity.this, EditJuiceDescription.class);
				i.putExtra("brand_id", brandidd);
				i.putExtra("user_id", useridds);
				i.putExtra("type_id", typeidd);
				i.putExtra("flavourprofile1", text(jtm.getFlavor_profile_1()));
				i.putExtra("flavourprofile2", text(jtm.getFlavor_profile_2()));
				i.putExtra("flavourprofile3", text(jtm.getFlavor_profile_3()));
				// pgvgs and nicotines come from optString or the "" defaults, so they are never
				// null and skip text().
				i.putExtra("vgpg", pgvgs);
				i.putExtra("strength", nicotines);
				i.putExtra("blogreview1", text(jtm.getBlogreview1()));
				i.putExtra("blogreview2", text(jtm.getBlogreview2()));
				i.putExtra("blogname1", text(jtm.getBlog_review_sel_1()));
				i.putExtra("blogname2", text(jtm.getBlog_review_sel_2()));
				i.putExtra("videoreview1", text(jtm.getVideoreview1()));
				i.putExtra("videoreview2", text(jtm.getVideoreview2()));
				i.putExtra("videoname1", text(jtm.getVideo_review_sel_1()));
				i.putExtra("videoname2", text(jtm.getVideo_review_sel_2()));
				i.putExtra("description", text(jtm.getJuicedescription()));
				startActivity(i);
			}
		});

		leavereviewbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the review screen sets "resumebrandtype", the next onResume reloads this
				// page so the new review is counted.
				Intent i = new Intent(TypeActivity.this, LeaveReviewDetail.class);
				i.putExtra("user_id", useridds);
				i.putExtra("brand_id", brandidd);
				i.putExtra("type_id", typeidd);
				i.putExtra("whichtype", "juice");
				startActivity(i);
			}
		});

		reviewstxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(TypeActivity.this, UserReviewData.class);
				// Hands over only the reviews whose type_id matched typeidd; before the load this
				// list is empty and brandname is "".
				i.putParcelableArrayListExtra("reviews", reviewlist);
				i.putExtra("brandname", brandname);
				i.putExtra("flavor", jtm == null ? "" : text(jtm.getType_name()));
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		feedlyt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tab handlers recolour the bar and open the tab's screen without finishing
				// this one. Coming back runs onResume, which repaints the bar from way and
				// overrides the colours set here.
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

				Intent i = new Intent(TypeActivity.this,
						com.ixtefen.vapordreams.socialvapeboss.HomeScreen.class);
				startActivity(i);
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

				Intent intent = new Intent(TypeActivity.this,
						BrandSelectionMenu.class);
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

				Intent mIntent = new Intent(TypeActivity.this,
						com.ixtefen.vapordreams.socialvapeboss.PostScreen.class);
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

				Intent intent = new Intent(TypeActivity.this,
						com.ixtefen.vapordreams.rewards.RewardsActivityTap.class);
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

				Intent ii = new Intent(TypeActivity.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	/**
	 * Returns s, or "" for null, for extras whose receiving screens call methods on the value.
	 */
	static String text(String s) {
		return s == null ? "" : s;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume loads the flavour. Later resumes reload only when EditJuiceDescription
		// ("brandedit") or a review screen ("leavereview") has set "resumebrandtype", which is
		// cleared here.
		if (!loaded || prefs.getString("resumebrandtype", "").length() > 0) {
			// The flag is removed before loading, so a later resume without a new flag does not
			// reload again. commit() writes the change synchronously.
			prefs.edit().remove("resumebrandtype").commit();
			loaded = true;
			// With no network, the alert is shown and the screen finishes instead of showing an
			// unfilled page.
			if (ConnectionDetector.isNetworkAvailable(this)) {
				new MyTask().execute();
			} else {
				ConnectionDetector.DisplayConnectionAlert(this);
				finish();
			}
		}

		// way is never null here because onCreate defaults it. "more" lights the More tab, and any
		// other value, such as "brands" or an unexpected string, lights Brands.
		if (way.equals("more")) {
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
		} else {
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
	}

	/** Likes the flavour; on success the page reloads to show the new likers. */
	class LikeProduct extends AsyncTask<Void, Void, Void> {
		/**
		 * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		boolean isLiked;

		@Override
		protected Void doInBackground(Void... params) {
			// This is the same call AddToList uses, with the task name "addlikeproduct". It
			// returns whether the like was recorded.
			isLiked = WebserviceHandler.AddProductLike(TypeActivity.this, "addlikeproduct",
					useridds, brandidd, typeidd, "juice");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (isLiked) {
				// On success the whole page reloads behind the progress dialog, not just the
				// likes, so the counts and likers come from the server again.
				new MyTask().execute();
			} else {
				Toast.makeText(TypeActivity.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Adds the flavour to the user's list named by the task (addjuicebox, addfavourite, addwishlist). */
	class AddToList extends AsyncTask<String, Void, Void> {
		boolean isAdded;

		@Override
		protected Void doInBackground(String... task) {
			// task[0] is the server task chosen by the button, for example "addwishlist". The item
			// type sent is "juice".
			isAdded = WebserviceHandler.AddProductLike(TypeActivity.this, task[0], useridds, brandidd, typeidd, "juice");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Only a toast is shown; nothing on this page reloads after an add.
			Toast.makeText(TypeActivity.this, isAdded ? "Successfully Added." : "Some Error Occured...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Loads the brand's flavours (getjuiceflavor), the juice reviews (getrating) and the flavour's
	 * likers (checkproductlikes), then keeps the flavour and the reviews whose type_id is typeidd.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Raw replies. Each stays "" if its request fails, and the parsing below then treats it as
		 * an error or as an empty list.
		 */
		String flavours = "", ratings = "", likes = "";
		/**
		 * Read from resources in onPreExecute. It is sent as user_id to getjuiceflavor and as
		 * custom_id to viewnote.
		 */
		String custom_id;
		/**
		 * Shown in onPreExecute and dismissed first thing in onPostExecute, in GetNote as well.
		 */
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(TypeActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			custom_id = getResources().getString(R.string.custom_id);
			super.onPreExecute();
		}

		// POSTs to url with an empty body and returns the reply, or "" on any failure.
		String post(String url) {
			// Declared outside the try so the finally block can release them whatever happened.
			HttpClient httpclient = null;
			InputStream is = null;
			try {
				// Only spaces are escaped; other characters in the ids go into the URL as they
				// are.
				HttpPost httppost = new HttpPost(url.replaceAll(" ", "%20"));
				Log.v("response typeactivity api", url);
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout is set here: 30000 ms, that is 30 s.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// Bytes are decoded as ISO-8859-1 with an 8-char buffer. Each line gets "\n" back,
				// so the result ends in a newline, which JSON parsing skips as whitespace.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				Log.i("Response......typeactivity.. ", sb.toString());
				return sb.toString();
			} catch (Exception e) {
				// Any failure, whether connecting, reading or building the request, gives "", so
				// callers cannot tell a failed request from an empty reply.
				return "";
			} finally {
				// Runs on both paths; on success the stream was already closed above. Close errors
				// are ignored so the client still shuts down.
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
				if (httpclient != null) {
					// Shutting down the connection manager frees the connections of this one-off
					// client.
					httpclient.getConnectionManager().shutdown();
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The three requests run one after another on the worker thread, and the dialog stays
			// up until all three return.
			flavours = post(Contact.CustomBaseUrl + "task=getjuiceflavor"
					+ "&brand_id=" + brandidd + "&user_id=" + custom_id);
			// getrating is not narrowed by brand or type in this request, so onPostExecute filters
			// the reply by type_id.
			ratings = post(Contact.BaseUrl + "task=getrating" + "&type=juice");
			likes = post("http://social-api.example/backend/social_web_services.php?task=checkproductlikes"
					+ "&user_id=" + useridds + "&brand_id=" + brandidd + "&type_id=" + typeidd + "&type=juice");
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			pDialog.dismiss();
			try {
				// A reply that is not a JSON array, including "" from a failed post, throws and
				// shows the toast. jtm then keeps its value from the previous load, or null.
				JSONArray jo1 = new JSONArray(flavours);
				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);
					// Ids are compared as strings. If the "typeidd" extra was absent, typeidd is
					// null and nothing matches. If two entries share the id, the later one wins.
					if (!jo2.optString("type_id").equals(typeidd)) {
						continue;
					}
					JuiceTypesModel jb = new JuiceTypesModel();
					jb.setTypeid(jo2.optString("type_id"));
					jb.setJuice_id(jo2.optString("juice_id"));
					jb.setType_name(jo2.optString("type_name"));
					jb.setImageurls(jo2.optString("image_url"));
					jb.setJuicedescription(jo2.optString("juice_description"));
					jb.setFlavor_profile_1(jo2.optString("flavor_profile_1"));
					jb.setFlavor_profile_2(jo2.optString("flavor_profile_2"));
					jb.setFlavor_profile_3(jo2.optString("flavor_profile_3"));
					jb.setBlogreview1(jo2.optString("blog_review_1"));
					jb.setBlogreview2(jo2.optString("blog_review_2"));
					jb.setBlog_review_sel_1(jo2.optString("blog_review_sel_1"));
					jb.setBlog_review_sel_2(jo2.optString("blog_review_sel_2"));
					jb.setVideoreview1(jo2.optString("video_review_1"));
					jb.setVideoreview2(jo2.optString("video_review_2"));
					jb.setVideo_review_sel_1(jo2.optString("video_review_sel_1"));
					jb.setVideo_review_sel_2(jo2.optString("video_review_sel_2"));
					// Not in every getjuiceflavor reply; "" then.
					brandname = jo2.optString("brand_name");
					pgvgs = jo2.optString("PG_VG");
					nicotines = jo2.optString("nic_levels");
					// Example: with entries whose type_id is 3, 7 and 9 and typeidd "7", jtm,
					// brandname, pgvgs and nicotines all come from entry 7.
					jtm = jb;
				}
			} catch (Exception e) {
				Toast.makeText(TypeActivity.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}

			// A fresh list for each load, so a reload after a like or an edit does not add
			// duplicates.
			reviewlist = new ArrayList<JuiceReviewModel>();
			try {
				// A reply that fails to parse is dropped without a toast. Entries read before the
				// failure stay, so the count can be partial.
				JSONArray jo1 = new JSONArray(ratings);
				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);
					if (!jo2.optString("type_id").equals(typeidd)) {
						continue;
					}
					// UserReviewListAdapter calls equals/toString on date, note and the ratings,
					// so missing keys become "".
					JuiceReviewModel jr = new JuiceReviewModel();
					jr.setUser_id(jo2.optString("user_id"));
					jr.setUser_name(jo2.optString("user_name"));
					jr.setUser_image(jo2.optString("user_image"));
					jr.setUser_rating(jo2.optString("rating"));
					jr.setVapor_production(jo2.optString("vapor_production"));
					jr.setFlavor(jo2.optString("flavor"));
					jr.setThroat_hit(jo2.optString("throat_hit"));
					jr.setValue(jo2.optString("value"));
					jr.setStrength(jo2.optString("strength"));
					jr.setSteeptime(jo2.optString("steeptime"));
					jr.setNote(jo2.optString("note"));
					jr.setDate(jo2.optString("date"));
					jr.setImage_url(jo2.optString("image"));
					// Only when the flavour entry gave no brand_name does the first matching
					// review supply it. brandname is not reset between loads.
					if (brandname.equals("")) {
						brandname = jo2.optString("brand_name");
					}
					reviewlist.add(jr);
				}
			} catch (Exception e) {
			}

			// The parsed likers replace likelist; the likes screen and the count below read this
			// value.
			likelist = LikeItemsBean.parse(likes);

			// The counts and the brand name are set before the jtm check, so they update even when
			// no flavour matched.
			reviewstxt.setText("Reviews (" + reviewlist.size() + ")");
			likestxt.setText("Likes (" + likelist.size() + ")");
			brandnametxt.setText(brandname);
			// With no matching flavour, the title, details and image keep what the layout or a
			// previous load put there.
			if (jtm == null) {
				return;
			}
			textView1.setText(jtm.getType_name());
			descriptiontxt.setText(jtm.getJuicedescription());
			// Joined with single spaces, so empty profiles leave extra blanks after the filled
			// ones.
			profiletxt.setText(jtm.getFlavor_profile_1() + " "
					+ jtm.getFlavor_profile_2() + " " + jtm.getFlavor_profile_3());
			// The ratio and the nicotine levels share one line, separated by a space.
			pgvgtxt.setText(pgvgs + " " + nicotines);
			// Four lines, each a review's selection label followed by its link: the two blog
			// reviews first, then the two video reviews.
			linkstxt.setText(jtm.getBlog_review_sel_1() + " " + jtm.getBlogreview1()
					+ "\n" + jtm.getBlog_review_sel_2() + " " + jtm.getBlogreview2()
					+ "\n" + jtm.getVideo_review_sel_1() + " " + jtm.getVideoreview1()
					+ "\n" + jtm.getVideo_review_sel_2() + " " + jtm.getVideoreview2());
			// optString gives "" for a missing image_url, so this check covers both a missing and
			// an empty URL.
			if (!jtm.getImageurls().equals("")) {
				// The URL is trimmed and passed through UrlEncoder before Picasso loads it. A
				// failed load also falls back to noimage.
				Picasso.with(TypeActivity.this)
						.load(UrlEncoder.UrlEncode(jtm.getImageurls().trim()))
						.error(R.drawable.noimage).into(typeimg);
			} else {
				typeimg.setImageResource(R.drawable.noimage);
			}
		}
	}

	/**
	 * Finds the user's note on this flavour in viewnote and opens NotePad with it, or with "not
	 * found notes" when there is none.
	 */
	class GetNote extends MyTask {
		/**
		 * Overrides only doInBackground and onPostExecute. The dialog and custom_id come from
		 * MyTask, and none of the three detail requests run, so this page's fields stay untouched.
		 */
		String notes = "";

		@Override
		protected Void doInBackground(Void... params) {
			// The request names only the user, the juice type and custom_id. The whole reply goes
			// to NotePad.forItem along with the brand and type ids.
			notes = post(Contact.CustomBaseUrl + "task=viewnote" + "&type=juice"
					+ "&user_id=" + useridds + "&custom_id=" + custom_id);
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			pDialog.dismiss();
			// Uses the flavour name and brandname from the last load; before any load they go as
			// "". notes is "" if the request failed.
			startActivity(NotePad.forItem(TypeActivity.this, notes,
					useridds, brandidd, typeidd, jtm == null ? "" : text(jtm.getType_name()), brandname, "juice"));
		}
	}
}
