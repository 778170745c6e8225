/*
 * Shows the detail page for one atomizer colour. onCreate reads the extras, wires every view and
 * calls load, which runs MyTask: it posts the detail, all atomizer ratings and the like check in
 * series, then fills the page. Fields set by MyTask (names, links, reviews, likers) are shared
 * state that the click handlers later read and pass on as extras. LikeProduct reruns MyTask after
 * a successful like. GetNote reuses MyTask's dialog and its post helper but replaces both the
 * request and the result handling.
 */
package com.ixtefen.vapordreams.atomizers;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.findnearme.FindNearMeActivity;
import com.ixtefen.vapordreams.imageviewer.ShowImage;
import com.ixtefen.vapordreams.likes.LikeItems;
import com.ixtefen.vapordreams.likes.LikeItemsBean;
import com.ixtefen.vapordreams.notepad.NotePad;
import com.ixtefen.vapordreams.review.ReviewModsAtomizer;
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
 * Shows one atomizer colour, taken from the "atombrandidd" (brand id) and "atomtypeidd" (colour
 * entry id) extras, with its reviews and likers. "way" is optional: "more" keeps the More tab lit,
 * absent means "brands". The detail is fetched again on resume after EditAtomizerDescription saved
 * (prefs "resumeatomtype" = "atomedit"). As in brand.TypeActivity, the image opens ShowImage, like
 * sends addlikeproduct, the likes line opens LikeItems and find near me opens FindNearMeActivity.
 */
public class AtomizerColorDescription extends Activity {

	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	/**
	 * The VapeBoss prefs hold the userid and the resumeatomtype flag that EditAtomizerDescription
	 * sets.
	 */
	SharedPreferences prefs;
	/**
	 * When no userid is stored, every request and extra from this screen carries the literal text
	 * "user id not exist".
	 */
	String userid;
	String atombrandidd, atomtypeidd, way;
	/**
	 * These are filled by MyTask from getatomdetail, and the edit, image, find-near-me,
	 * all-reviews and note handlers read them; until the first load completes they are null.
	 */
	String brandname, atomcolor, imageurl, price, description, blogreview1,
			blogreview2, blogname1, blogname2, videoreview1, videoreview2,
			videoname1, videoname2;
	/**
	 * Replaced only after a complete parse of getrating, then sent to UserAtomizerReviewData.
	 */
	ArrayList<AtomizerReviewModel> arraylistreviews = new ArrayList<AtomizerReviewModel>();
	/**
	 * Replaced on each load by LikeItemsBean.parse; its size is the like count that is shown.
	 */
	ArrayList<LikeItemsBean> likelist = new ArrayList<LikeItemsBean>();
	TextView likebtn, likestxt, findnearmebtn, mynotebtn;
	TextView addfavouritebtn, addwishlistbtn;
	TextView brandnametxt, colortxt, pricetxt, descriptiontxt, blogreview1txt,
			blogreview2txt, videoreview1txt, videoreview2txt;
	ImageView atomimg;
	TextView editdetails, allreviews;
	ImageView leavereview;
	ListView reviewlist;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atomizercolordescription);

		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		userid = prefs.getString("userid", "user id not exist");

		Intent ii = getIntent();
		atombrandidd = ii.getStringExtra("atombrandidd");
		atomtypeidd = ii.getStringExtra("atomtypeidd");
		// The review screens and the latest reviews list send no "way"; UserAtomizerReviewData needs one.
		way = ii.getStringExtra("way");
		// The default is required because onResume calls way.equals, which would throw on null.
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

		brandnametxt = (TextView) findViewById(R.id.atombrandname);
		colortxt = (TextView) findViewById(R.id.atomcolorname);
		pricetxt = (TextView) findViewById(R.id.atomprice);
		atomimg = (ImageView) findViewById(R.id.atomdetailimg);
		descriptiontxt = (TextView) findViewById(R.id.atomdescription);
		blogreview1txt = (TextView) findViewById(R.id.blogreview1);
		blogreview2txt = (TextView) findViewById(R.id.blogreview2);
		videoreview1txt = (TextView) findViewById(R.id.videoreview1);
		videoreview2txt = (TextView) findViewById(R.id.videoreview2);
		reviewlist = (ListView) findViewById(R.id.reviewlist);

		editdetails = (TextView) findViewById(R.id.editdetails);
		editdetails.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit screen reads blog name 1 under "editbrandbolgname2".
				Intent i = new Intent(AtomizerColorDescription.this,
						EditAtomizerDescription.class);
				// The extras carry the detail fields from the last load, so the edit screen starts
				// from what this page shows.
				i.putExtra("brand_id", atombrandidd);
				i.putExtra("user_id", userid);
				i.putExtra("type_id", atomtypeidd);
				i.putExtra("editbrandbolgreview1", blogreview1);
				i.putExtra("editbrandbolgreview2", blogreview2);
				i.putExtra("editbrandbolgname2", blogname1);
				i.putExtra("blogname2", blogname2);
				i.putExtra("videoreview1", videoreview1);
				i.putExtra("videoreview2", videoreview2);
				i.putExtra("videoname1", videoname1);
				i.putExtra("videoname2", videoname2);
				i.putExtra("description", description);
				startActivity(i);
			}
		});

		leavereview = (ImageView) findViewById(R.id.leavereview);
		leavereview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerColorDescription.this,
						ReviewModsAtomizer.class);
				i.putExtra("user_id", userid);
				i.putExtra("brand_id", atombrandidd);
				i.putExtra("type_id", atomtypeidd);
				// "atomizers" is the same type string that every web call on this screen sends.
				i.putExtra("whichtype", "atomizers");
				startActivity(i);
			}
		});

		atomimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerColorDescription.this, ShowImage.class);
				i.putExtra("Image", imageurl);
				i.putExtra("titlename", atomcolor);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		likebtn = (TextView) findViewById(R.id.likebtn);
		likebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new LikeProduct().execute();
			}
		});

		likestxt = (TextView) findViewById(R.id.likestxt);
		likestxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerColorDescription.this, LikeItems.class);
				// Sends likelist as of the last load; a like added since then appears only after
				// the reload that LikeProduct starts.
				i.putParcelableArrayListExtra("likes", likelist);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		findnearmebtn = (TextView) findViewById(R.id.findnearmebtn);
		findnearmebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerColorDescription.this, FindNearMeActivity.class);
				i.putExtra("task", "findnearme");
				i.putExtra("brand_id", atombrandidd);
				i.putExtra("type_id", atomtypeidd);
				i.putExtra("whichtype", "atomizers");
				i.putExtra("brandname", brandname);
				startActivity(i);
			}
		});

		mynotebtn = (TextView) findViewById(R.id.mynotebtn);
		// NotePad edits this colour's note, which GetNote asks viewnote for first.
		mynotebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new GetNote().execute();
			}
		});
		// The colour goes on the user's favourites or wish list (AddToList).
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

		allreviews = (TextView) findViewById(R.id.allreviews);
		allreviews.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(AtomizerColorDescription.this,
						UserAtomizerReviewData.class);
				// Sends the reviews already filtered to this colour, plus the names and way.
				i.putParcelableArrayListExtra("reviews", arraylistreviews);
				i.putExtra("atomname", atomcolor);
				i.putExtra("atombrand", brandname);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		// Each of the five tab handlers lights its own tab (teal #007078 text, _active icon),
		// greys the other four and starts that tab's screen without finishing this one.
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

				Intent i = new Intent(AtomizerColorDescription.this,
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

				Intent intent = new Intent(AtomizerColorDescription.this,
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

				Intent mIntent = new Intent(AtomizerColorDescription.this,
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

				Intent intent = new Intent(AtomizerColorDescription.this,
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

				Intent ii = new Intent(AtomizerColorDescription.this, MenuOption.class);
				startActivity(ii);
			}
		});

		// This is the first load; onResume loads again only when the edit flag is set, so creating
		// the screen does not fetch twice.
		load();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set by EditAtomizerDescription after a save; cleared so the next resume does not
		// load again.
		if (prefs.getString("resumeatomtype", "").equals("atomedit")) {
			// The flag is cleared with commit before loading, so even a failed load does not
			// repeat on the next resume.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("resumeatomtype", "");
			editor.commit();
			load();
		}

		// The bar is restored on every return because a tab handler may have lit another tab
		// before leaving: "more" lights More, and any other way lights Brands.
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

	void load() {
		// Without a network, the alert is shown and the screen finishes, and this also happens
		// when load is called from onResume after an edit.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}
	}

	/** Likes the colour; on success the page reloads to show the new likers. */
	class LikeProduct extends AsyncTask<Void, Void, Void> {
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		boolean isLiked;

		@Override
		protected Void doInBackground(Void... params) {
			// Same helper as AddToList, here with the task "addlikeproduct"; isLiked keeps its
			// boolean result.
			isLiked = WebserviceHandler.AddProductLike(AtomizerColorDescription.this, "addlikeproduct",
					userid, atombrandidd, atomtypeidd, "atomizers");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (isLiked) {
				// A fresh MyTask shows the Loading dialog again and refetches the detail, reviews
				// and likes.
				new MyTask().execute();
			} else {
				Toast.makeText(AtomizerColorDescription.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Adds the colour to the user's list named by the task (addfavourite, addwishlist). */
	class AddToList extends AsyncTask<String, Void, Void> {
		boolean isAdded;

		@Override
		protected Void doInBackground(String... task) {
			// task[0] is the web task name chosen by the button: addfavourite or addwishlist.
			isAdded = WebserviceHandler.AddProductLike(AtomizerColorDescription.this, task[0], userid, atombrandidd, atomtypeidd, "atomizers");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Toast.makeText(AtomizerColorDescription.this, isAdded ? "Successfully Added." : "Some Error Occured...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs three requests on the background thread and fills the page on the UI thread. Each
	 * result is "" when its request fails, and the detail and review parses sit in separate try
	 * blocks, so a bad detail response still lets the reviews show.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Shared by every post call on this task instance; each call reassigns it before reading
		 * and closes it in finally.
		 */
		InputStream is = null;
		String result = "";
		String resultreviews = "";
		String resultlikes = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(AtomizerColorDescription.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();

		}

		/**
		 * Returns the whole response body, or "" on any exception; spaces become %20 first so the
		 * URL forms a valid URI. GetNote uses this method as well.
		 */
		String post(String url) {
			try {
				HttpPost httppost = new HttpPost(url.replaceAll(" ", "%20"));
				HttpParams httpParams = new BasicHttpParams();
				// This 30000 ms (30 s) limit covers connecting only; no read timeout is set here.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				Log.i("Response......atomdetail.. ", sb.toString());
				return sb.toString();
			} catch (Exception e) {
				return "";
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The three calls run one after another, so the wait is the sum of all three.
			// getrating is asked for every atomizer review and is not narrowed to this type id;
			// onPostExecute does the filtering.
			result = post(Contact.BaseUrl + "task=getatomdetail" + "&brand_id="
					+ atombrandidd + "&type_id=" + atomtypeidd);
			resultreviews = post(Contact.BaseUrl + "task=getrating"
					+ "&type=atomizers");
			// The like check goes to a fixed address instead of Contact.BaseUrl.
			resultlikes = post("http://social-api.example/backend/social_web_services.php?task=checkproductlikes"
					+ "&user_id=" + userid + "&brand_id=" + atombrandidd + "&type_id=" + atomtypeidd + "&type=atomizers");
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			// The dialog is dismissed first, so it closes even when the parsing below throws.
			pDialog.dismiss();
			try {
				// getString throws when a key is missing, and all 13 fields are read before any
				// view changes. So a missing key leaves the views as they were, while the fields
				// read so far are already replaced.
				JSONObject jo = new JSONObject(result);
				brandname = jo.getString("brand_name");
				atomcolor = jo.getString("atom_color");
				imageurl = jo.getString("image_url");
				price = jo.getString("price");
				description = jo.getString("atom_description");
				blogreview1 = jo.getString("blog_review_1");
				blogreview2 = jo.getString("blog_review_2");
				blogname1 = jo.getString("blog_name_1");
				blogname2 = jo.getString("blog_name_2");
				videoreview1 = jo.getString("video_review_1");
				videoreview2 = jo.getString("video_review_2");
				videoname1 = jo.getString("video_name_1");
				videoname2 = jo.getString("video_name_2");

				brandnametxt.setText(brandname);
				colortxt.setText(atomcolor);
				// For example, a price of "25" shows as "Price : 25".
				pricetxt.setText("Price : " + price);
				descriptiontxt.setText(description);
				// Each review line is the name, a space, then the review text.
				blogreview1txt.setText(blogname1 + " " + blogreview1);
				blogreview2txt.setText(blogname2 + " " + blogreview2);
				videoreview1txt.setText(videoname1 + " " + videoreview1);
				videoreview2txt.setText(videoname2 + " " + videoreview2);
				// An empty image_url shows the noimage drawable with no request. Otherwise the
				// trimmed URL goes through UrlEncoder.UrlEncode, and Picasso falls back to noimage
				// on error.
				if (imageurl.equals("")) {
					atomimg.setImageResource(R.drawable.noimage);
				} else {
					Picasso.with(AtomizerColorDescription.this)
							.load(UrlEncoder.UrlEncode(imageurl.trim()))
							.error(R.drawable.noimage).into(atomimg);
				}
			} catch (Exception e) {
				Log.e("AtomizerColorDescription", "detail not loaded", e);
				Toast.makeText(AtomizerColorDescription.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
			try {
				// Built locally and swapped in only after the whole array has parsed, so a failure
				// keeps the previous reviews for the all-reviews screen.
				ArrayList<AtomizerReviewModel> reviews = new ArrayList<AtomizerReviewModel>();
				JSONArray jo1 = new JSONArray(resultreviews);
				// Example: entries with type_id "4", "7", "4" and atomtypeidd "4" keep two
				// reviews; the match is exact text, so "04" would not match "4".
				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);
					// getrating gives the reviews of every atomizer; only this colour's are kept.
					if (!jo2.getString("type_id").equals(atomtypeidd)) {
						continue;
					}
					AtomizerReviewModel rm = new AtomizerReviewModel();
					rm.setUser_id(jo2.getString("user_id"));
					rm.setUser_name(jo2.getString("user_name"));
					rm.setUser_image(jo2.getString("user_image"));
					// image is the photo of the review; image_url there is the product's.
					rm.setImage_url(jo2.getString("image"));
					rm.setUser_rating(jo2.getString("rating"));
					rm.setNote(jo2.getString("note"));
					rm.setDate(jo2.getString("date"));
					rm.setStrength(jo2.getString("strength"));
					rm.setVapor_production(jo2.getString("vapor_production"));
					rm.setFlavor(jo2.getString("flavor"));
					rm.setThroat_hit(jo2.getString("throat_hit"));
					rm.setValue(jo2.getString("value"));
					reviews.add(rm);
				}
				arraylistreviews = reviews;
				// The adapter gets the colour and brand names set by the detail block above.
				AtomizerReviewListAdapter adapter = new AtomizerReviewListAdapter(
						AtomizerColorDescription.this, arraylistreviews,
						atomcolor, brandname);
				reviewlist.setAdapter(adapter);
			} catch (Exception e) {
				Log.e("AtomizerColorDescription", "reviews not loaded", e);
				Toast.makeText(AtomizerColorDescription.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
			likelist = LikeItemsBean.parse(resultlikes);
			// For example, three likers give "Likes (3)".
			likestxt.setText("Likes (" + likelist.size() + ")");
		}

	}

	/**
	 * Finds the user's note on this colour in viewnote and opens NotePad with it, or with "not
	 * found notes" when there is none.
	 */
	class GetNote extends MyTask {
		/**
		 * Holds the viewnote response, or "" when the request fails.
		 */
		String notes = "";

		@Override
		protected Void doInBackground(Void... params) {
			// Reuses MyTask's Loading dialog from onPreExecute and its post method. The query
			// names only the user, the type and custom_id, so the brand and type ids go to
			// NotePad.forItem together with the response.
			notes = post(Contact.CustomBaseUrl + "task=viewnote" + "&type=atomizers"
					+ "&user_id=" + userid + "&custom_id=" + getResources().getString(R.string.custom_id));
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			// This replaces MyTask's onPostExecute entirely, so no detail parsing runs; atomcolor
			// and brandname come from the last detail load.
			pDialog.dismiss();
			startActivity(NotePad.forItem(AtomizerColorDescription.this, notes,
					userid, atombrandidd, atomtypeidd, atomcolor, brandname, "atomizers"));
		}
	}
}
