/*
 * Binds the views, reads the ids from the starting intent and wires every button, then loads the
 * page with MyTask, or shows an alert and closes when there is no network. MyTask makes three
 * requests in turn on a background thread, then on the UI thread fills the views and the fields
 * brandname, modcolor, description, the blog and video fields, imageurl, reviewlist and likelist.
 * The click handlers read those fields only when tapped, so a tap before the first load ends sends
 * empty or null values. LikeProduct reruns MyTask after a like, and GetNote reuses MyTask's
 * request method and dialog.
 */
package com.ixtefen.vapordreams.mods;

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
 * Shows one mod colour, taken from the "brandidd" and "typeidd" extras, with its brand's
 * description and the colour's reviews. "way" (optional) picks the highlighted tab. From here the
 * brand description is edited, a review is left, or all reviews are listed. The detail is fetched
 * again on resume after EditModDescription saved ("resumemodtype" = "modedit"). The image opens
 * ShowImage, like sends addlikeproduct and the likes line opens LikeItems with the likers of
 * checkproductlikes; find near me opens FindNearMeActivity.
 */
public class ModColorDescription extends Activity {

	ListView list;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	TextView brandnametxt, colornametxt, pricetxt, descriptiontxt;
	TextView editdescription, leavereview, allreviews;
	TextView linkstxt, likebtn, likestxt, findnearmebtn, mynotebtn;
	TextView addfavouritebtn, addwishlistbtn;
	ImageView modimg;
	SharedPreferences prefs;
	/**
	 * brandidd and typeidd key every request below; way only picks the highlighted tab and is
	 * passed on to the screens opened from here.
	 */
	String userid, brandidd, typeidd, way;
	/**
	 * brandname and modcolor start as empty text and the rest start null; all of them stay that
	 * way until MyTask has read the detail.
	 */
	String brandname = "", modcolor = "", description, blogreview1, blogreview2,
			blogname1, blogname2, videoreview1, videoreview2, videoname1, videoname2, imageurl;
	/**
	 * MyTask replaces this with a new list on each load rather than clearing it.
	 */
	ArrayList<ModReviewModel> reviewlist = new ArrayList<ModReviewModel>();
	/**
	 * Replaced on each load by LikeItemsBean.parse; its size feeds the Likes (n) label.
	 */
	ArrayList<LikeItemsBean> likelist = new ArrayList<LikeItemsBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, which return null when no layout is set.
		setContentView(R.layout.modcolordescription);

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

		brandnametxt = (TextView) findViewById(R.id.modbrandname);
		colornametxt = (TextView) findViewById(R.id.modcolorname);
		pricetxt = (TextView) findViewById(R.id.modprice);
		descriptiontxt = (TextView) findViewById(R.id.moddescription);
		modimg = (ImageView) findViewById(R.id.modcolorimg);
		editdescription = (TextView) findViewById(R.id.editdescription);
		leavereview = (TextView) findViewById(R.id.leavereview);
		allreviews = (TextView) findViewById(R.id.allreviews);
		list = (ListView) findViewById(R.id.reviewlist);
		linkstxt = (TextView) findViewById(R.id.linkstxt);
		likebtn = (TextView) findViewById(R.id.likebtn);
		likestxt = (TextView) findViewById(R.id.likestxt);
		findnearmebtn = (TextView) findViewById(R.id.findnearmebtn);

		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// With no stored user this is a placeholder text, not null, and that text is then sent as
		// user_id in every request.
		userid = prefs.getString("userid", "user id not exist");

		Intent ii = getIntent();
		// There is no null check, so a missing extra goes into the request URLs as the text null
		// through string concatenation.
		brandidd = ii.getStringExtra("brandidd");
		typeidd = ii.getStringExtra("typeidd");
		// The review screens and the latest reviews list send no way; the review list screen
		// needs one.
		way = ii.getStringExtra("way");
		// Defaulting here keeps the way.equals call in onResume from throwing on a null way.
		if (way == null) {
			way = "brands";
		}

		editdescription.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keys are the ones EditModDescription reads; it fills blog name 1 from
				// "editbrandbolgname2".
				Intent i = new Intent(ModColorDescription.this,
						EditModDescription.class);
				i.putExtra("brand_id", brandidd);
				i.putExtra("user_id", userid);
				i.putExtra("type_id", typeidd);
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

		leavereview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ReviewModsAtomizer gets only the ids plus whichtype mods, not the names loaded
				// here.
				Intent i = new Intent(ModColorDescription.this,
						ReviewModsAtomizer.class);
				i.putExtra("user_id", userid);
				i.putExtra("brand_id", brandidd);
				i.putExtra("type_id", typeidd);
				i.putExtra("whichtype", "mods");
				startActivity(i);
			}
		});

		allreviews.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ModColorDescription.this,
						UserModsReviewData.class);
				// Sends the list from the last load; before the first load finishes it is empty.
				i.putParcelableArrayListExtra("reviews", reviewlist);
				i.putExtra("modname", modcolor);
				i.putExtra("modbrand", brandname);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		modimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ModColorDescription.this, ShowImage.class);
				// imageurl is null until MyTask has read the detail.
				i.putExtra("Image", imageurl);
				i.putExtra("titlename", modcolor);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		likebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new task on every tap, since an AsyncTask instance can be executed only once.
				new LikeProduct().execute();
			}
		});

		likestxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ModColorDescription.this, LikeItems.class);
				// Sends the likers from the last load, which is an empty list until MyTask has
				// finished.
				i.putParcelableArrayListExtra("likes", likelist);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		findnearmebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ModColorDescription.this, FindNearMeActivity.class);
				// task names the search for FindNearMeActivity; the ids, whichtype and brand name
				// describe the mod to look for.
				i.putExtra("task", "findnearme");
				i.putExtra("brand_id", brandidd);
				i.putExtra("type_id", typeidd);
				i.putExtra("whichtype", "mods");
				i.putExtra("brandname", brandname);
				startActivity(i);
			}
		});

		mynotebtn = (TextView) findViewById(R.id.mynotebtn);
		// NotePad edits this colour's note, which GetNote asks viewnote for first.
		mynotebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new GetNote on every tap, since an AsyncTask instance can be executed only
				// once.
				new GetNote().execute();
			}
		});
		// The colour goes on the user's favourites or wish list (AddToList).
		addfavouritebtn = (TextView) findViewById(R.id.addfavouritebtn);
		addfavouritebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The string given to execute becomes the request's task name, through the same
				// call the like uses.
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

		feedlyt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights this tab and dims the other four before leaving; each tab handler
				// below repeats this with its own tab active.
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

				Intent i = new Intent(ModColorDescription.this,
						com.ixtefen.vapordreams.socialvapeboss.HomeScreen.class);
				// This screen is not finished, so when the user comes back, onResume resets the
				// highlight from way.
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

				Intent intent = new Intent(ModColorDescription.this,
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

				Intent mIntent = new Intent(ModColorDescription.this,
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

				Intent intent = new Intent(ModColorDescription.this,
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

				Intent ii = new Intent(ModColorDescription.this, MenuOption.class);
				startActivity(ii);
			}
		});

		// Offline, the screen closes right after the alert, so the detail is never shown without a
		// network.
		if (ConnectionDetector.isNetworkAvailable(this)) {
			new MyTask().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(this);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// EditModDescription leaves this flag after a successful save; it is cleared here so that
		// only that one return refetches.
		if (prefs.getString("resumemodtype", "").equals("modedit")) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("resumemodtype", "");
			editor.commit();
			// The same check as in onCreate: offline, the screen closes instead of keeping the
			// detail from before the edit.
			if (ConnectionDetector.isNetworkAvailable(this)) {
				new MyTask().execute();
			} else {
				ConnectionDetector.DisplayConnectionAlert(this);
				finish();
			}
		}

		// Runs on every resume, including the first one after onCreate; any way other than more
		// highlights the database tab.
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

	/** Likes the colour; on success the page reloads to show the new likers. */
	class LikeProduct extends AsyncTask<Void, Void, Void> {
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask orders those two calls,
		 * so no lock is needed.
		 */
		boolean isLiked;

		@Override
		protected Void doInBackground(Void... params) {
			// The same call serves AddToList; only the task name passed as the second argument
			// differs.
			isLiked = WebserviceHandler.AddProductLike(ModColorDescription.this, "addlikeproduct",
					userid, brandidd, typeidd, "mods");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The reload repeats all three requests, which redraws the likes count along with
			// everything else.
			if (isLiked) {
				new MyTask().execute();
			} else {
				Toast.makeText(ModColorDescription.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Adds the colour to the user's list named by the task (addfavourite, addwishlist). */
	class AddToList extends AsyncTask<String, Void, Void> {
		boolean isAdded;

		@Override
		protected Void doInBackground(String... task) {
			isAdded = WebserviceHandler.AddProductLike(ModColorDescription.this, task[0], userid, brandidd, typeidd, "mods");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Both outcomes show a toast; nothing on the page is reloaded after adding.
			Toast.makeText(ModColorDescription.this, isAdded ? "Successfully Added." : "Some Error Occured...", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fetches the colour's detail, then the mod reviews and the colour's likers; only the reviews of
	 * this colour are kept.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		/**
		 * read returns empty text on any failure, so a failed request leaves its field empty and
		 * the matching parse below throws and is caught.
		 */
		String result = "";
		String resultreviews = "";
		String resultlikes = "";
		/**
		 * Created in onPreExecute on the UI thread and dismissed in onPostExecute; GetNote
		 * dismisses it in its own onPostExecute.
		 */
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(ModColorDescription.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		/**
		 * Posts to the URL with every parameter in the query string and returns the body with a
		 * newline after each line, or empty text when anything throws.
		 */
		String read(String url) {
			try {
				// Only spaces are replaced with %20 before the URL is parsed; for example, an id a
				// b is sent as a%20b.
				HttpPost httppost = new HttpPost(url.replaceAll(" ", "%20"));
				Log.v("response moddetail api", url);
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				try {
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						// The added newlines do not affect the JSON parsing below.
						sb.append(line + "\n");
					}
					Log.i("Response......moddetail.. ", sb.toString());
					return sb.toString();
				} finally {
					// Closed in finally so the stream is released even when reading throws; the
					// outer catch still turns that into empty text.
					is.close();
				}
			} catch (Exception e) {
				return "";
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The three requests run one after another on the background thread, and a failure in
			// one leaves its text empty without stopping the others.
			result = read(Contact.BaseUrl + "task=getmoddetail" + "&brand_id="
					+ brandidd + "&type_id=" + typeidd);
			// The reviews are asked for by type_id, yet onPostExecute still drops any entry whose
			// type_id differs.
			resultreviews = read(Contact.BaseUrl + "task=getrating"
					+ "&type=mods" + "&type_id=" + typeidd);
			resultlikes = read("http://social-api.example/backend/social_web_services.php?task=checkproductlikes"
					+ "&user_id=" + userid + "&brand_id=" + brandidd + "&type_id=" + typeidd + "&type=mods");
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			// Dismissed first so the dialog closes even when the parsing below throws.
			pDialog.dismiss();
			try {
				// getString throws on a missing key, so one absent key ends this block: the fields
				// set before it keep their new values and the later ones keep the old ones.
				JSONObject jo = new JSONObject(result);
				brandname = jo.getString("brand_name");
				modcolor = jo.getString("mod_color");
				description = jo.getString("mod_description");
				blogreview1 = jo.getString("blog_review_1");
				blogreview2 = jo.getString("blog_review_2");
				blogname1 = jo.getString("blog_name_1");
				blogname2 = jo.getString("blog_name_2");
				videoreview1 = jo.getString("video_review_1");
				videoreview2 = jo.getString("video_review_2");
				videoname1 = jo.getString("video_name_1");
				videoname2 = jo.getString("video_name_2");

				brandnametxt.setText(brandname);
				colornametxt.setText(modcolor);
				pricetxt.setText(jo.getString("price"));
				descriptiontxt.setText(description);
				// Four lines, each a name followed by its link, in the order blog 1, blog 2, video
				// 1, video 2.
				linkstxt.setText(blogname1 + " " + blogreview1 + "\n" + blogname2 + " " + blogreview2
						+ "\n" + videoname1 + " " + videoreview1 + "\n" + videoname2 + " " + videoreview2);
				imageurl = jo.getString("image_url");
				// Picasso loads the image off the UI thread and shows the noimage drawable if the
				// encoded URL fails.
				Picasso.with(ModColorDescription.this)
						.load(UrlEncoder.UrlEncode(imageurl))
						.error(R.drawable.noimage).into(modimg);
			} catch (Exception e) {
				Log.e("moddetail", "Could not read mod detail", e);
				Toast.makeText(ModColorDescription.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
			// A separate try, so a bad detail reply still lets the reviews and likes load.
			try {
				// A new list on each load; if parsing throws partway, the list keeps the entries
				// read so far and the adapter is not replaced.
				reviewlist = new ArrayList<ModReviewModel>();
				JSONArray jo1 = new JSONArray(resultreviews);
				for (int i = 0; i < jo1.length(); i++) {
					JSONObject jo2 = (JSONObject) jo1.get(i);
					// Matched by exact text: with typeidd 7, an entry with type_id 8 is skipped,
					// and so is one with 07.
					if (!jo2.getString("type_id").equals(typeidd)) {
						continue;
					}
					ModReviewModel mr = new ModReviewModel();
					mr.setUser_id(jo2.getString("user_id"));
					mr.setUser_name(jo2.getString("user_name"));
					mr.setUser_image(jo2.getString("user_image"));
					mr.setUser_rating(jo2.getString("rating"));
					mr.setNote(jo2.getString("note"));
					mr.setDate(jo2.getString("date"));
					mr.setStrength(jo2.getString("strength"));
					mr.setVapor_production(jo2.getString("vapor_production"));
					mr.setFlavor(jo2.getString("flavor"));
					mr.setThroat_hit(jo2.getString("throat_hit"));
					mr.setValue(jo2.getString("value"));
					mr.setImage_url(jo2.getString("image"));
					reviewlist.add(mr);
				}
				// The adapter also gets modcolor and brandname, which are still empty if the first
				// detail read failed.
				ModsReviewListAdapter adapter = new ModsReviewListAdapter(
						ModColorDescription.this, reviewlist, modcolor, brandname);
				list.setAdapter(adapter);
			} catch (Exception e) {
			}
			// Needs no try: parse catches its own errors and returns an empty list, so a failed
			// reply shows Likes (0).
			likelist = LikeItemsBean.parse(resultlikes);
			likestxt.setText("Likes (" + likelist.size() + ")");
		}

	}

	/**
	 * Finds the user's note on this colour in viewnote and opens NotePad with it, or with "not
	 * found notes" when there is none.
	 */
	class GetNote extends MyTask {
		/**
		 * Holds the viewnote reply, or empty text when the request failed.
		 */
		String notes = "";

		@Override
		protected Void doInBackground(Void... params) {
			// Only the fetch is overridden, so the progress dialog from MyTask's onPreExecute
			// still shows. The request carries no brand or type id; those go to NotePad.forItem
			// along with the whole reply.
			notes = read(Contact.CustomBaseUrl + "task=viewnote" + "&type=mods"
					+ "&user_id=" + userid + "&custom_id=" + getResources().getString(R.string.custom_id));
			return null;
		}

		@Override
		protected void onPostExecute(Void results) {
			// Does not call MyTask's onPostExecute, so the page's views and fields are left
			// unchanged here.
			pDialog.dismiss();
			startActivity(NotePad.forItem(ModColorDescription.this, notes,
					userid, brandidd, typeidd, modcolor, brandname, "mods"));
		}
	}
}
