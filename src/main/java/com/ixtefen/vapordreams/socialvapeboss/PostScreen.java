/*
 * The post screen waits for a photo and a caption, then uploads them together. The photo comes
 * back through onActivityResult under request code 33 for the camera or 1 for the gallery. It is
 * decoded scaled down, compressed to JPEG and held as a Base64 string in img_thumbnail. The share
 * button checks that string, the caption and the network in that order, builds the tag list from
 * the following list in global, and runs AddPostService. That task reads the fields in the
 * background and finishes the screen when the upload succeeds.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.Base64;
import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

/**
 * The post tab: takes a photo with the camera or picks one from the gallery, takes a caption in which
 * the names of followed users go as tag ids (as in Comments), and uploads them as a new feed post.
 */
public class PostScreen extends Activity {

	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore, post_image, choose_photo, share_btn;
	EditText post_caption;
	/**
	 * An empty img_thumbnail means no photo has been loaded yet; the share button refuses to post
	 * until onActivityResult replaces it.
	 */
	String userId = "", img_thumbnail = "", tag = "";
	ProgressDialog mProgressDialog;
	Dialog dialogBox;
	File file;
	Global global;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.postscreen);

		post_image = (ImageView) findViewById(R.id.post_image);
		choose_photo = (ImageView) findViewById(R.id.choose_photo);
		share_btn = (ImageView) findViewById(R.id.share_btn);
		post_caption = (EditText) findViewById(R.id.post_caption);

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

		// Falls back to an empty id when no user is stored, and that empty id is still sent with
		// both services.
		userId = getSharedPreferences("VapeBoss", MODE_PRIVATE).getString("userid", "");
		global = (Global) getApplicationContext();
		// Runs in the background and is not awaited; the share handler reads global.getFollowing()
		// whenever it is pressed, whatever state that list is in.
		new FollowingService().execute();

		// The post tab itself gets no listener because this is the post screen; each other tab
		// starts its screen as a new activity.
		open(feedlyt, HomeScreen.class);
		open(databaselyt, BrandSelectionMenu.class);
		open(localshopslyt, RewardsActivityTap.class);
		open(morelyt, MenuOption.class);

		choose_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogBox = new Dialog(PostScreen.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.camera_gallery_pop);
				dialogBox.show();
				dialogBox.findViewById(R.id.camera_text).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBox.dismiss();
						// Every capture writes to the same imagetemp.jpg, so a new photo replaces
						// the previous one on disk.
						File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VapeBoss");
						dir.mkdirs();
						file = new File(dir, "imagetemp.jpg");
						Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						// Request code 33 marks a camera result in onActivityResult; because
						// EXTRA_OUTPUT is set, the photo is read from the file, not from the
						// returned intent.
						startActivityForResult(i, 33);
					}
				});
				dialogBox.findViewById(R.id.open_gallery_text).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBox.dismiss();
						Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// Request code 1 marks a gallery pick; the chosen image's URI arrives in
						// the result intent's data.
						startActivityForResult(i, 1);
					}
				});
				dialogBox.findViewById(R.id.cancel_text).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBox.dismiss();
					}
				});
			}
		});

		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order: photo, then non-blank caption, then network, and only
				// the first one that fails is reported.
				if (img_thumbnail.equals("")) {
					Toast.makeText(PostScreen.this, "Please choose a photo", Toast.LENGTH_SHORT).show();
				} else if (post_caption.getText().toString().trim().length() == 0) {
					post_caption.setError("Please Enter a Caption");
				} else if (ConnectionDetector.isNetworkAvailable(PostScreen.this)) {
					// As in Comments, a followed user whose name is in the caption is tagged.
					tag = "";
					// For example, with a caption "nice cloud sam" and a followed entry whose
					// user_name is "sam" and whose id is "7", tag becomes "7". A second entry with
					// the same id is skipped because ",7," is already inside ",7,". The commas
					// stop an id such as "7" from matching inside "17".
					for (HashMap<String, String> f : global.getFollowing()) {
						if (post_caption.getText().toString().contains(f.get("user_name"))
								&& !("," + tag + ",").contains("," + f.get("follow_user_id") + ",")) {
							// The first id is added without a leading comma, so tag reads "7" or
							// "7,12", never ",7".
							tag += (tag.equals("") ? "" : ",") + f.get("follow_user_id");
						}
					}
					new AddPostService().execute();
				} else {
					ConnectionDetector.DisplayConnectionAlert(PostScreen.this);
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the post tab is always shown as the active one
		// and the other four as inactive.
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
	}

	void open(View tab, final Class<?> screen) {
		tab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(PostScreen.this, screen));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// && binds tighter than ||, so a gallery result needs non-null data while a camera result
		// does not, and both need RESULT_OK; a cancelled pick leaves the current photo as it is.
		if ((requestCode == 1 && data != null || requestCode == 33) && resultCode == RESULT_OK) {
			try {
				// The file field is null when this instance did not start the capture, for example
				// after being recreated; the rebuilt path is the same one the camera click writes
				// to.
				if (requestCode == 33 && file == null) {
					file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VapeBoss"), "imagetemp.jpg");
				}
				// A camera-sized photo is decoded scaled down, as the review forms do.
				Bitmap bmp = LeaveReviewDetail.decodeSampledBitmapFromUri(getContentResolver(),
						requestCode == 1 ? data.getData() : Uri.fromFile(file), 1000, 700);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Quality 100 keeps the most detail, but the scaled-down bitmap bounds the size of
				// the upload string.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				// A non-empty string here is what lets the share button go past its first check.
				img_thumbnail = Base64.encodeBytes(out.toByteArray());
				post_image.setImageBitmap(bmp);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in decoding or encoding leaves img_thumbnail and the preview as they
				// were before.
				Toast.makeText(PostScreen.this, "Unable to load the photo", Toast.LENGTH_SHORT).show();
			}
		}
	}

	class FollowingService extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			WebserviceHandler.FollowingService(PostScreen.this, "getmyfollowing", userId);
			return null;
		}
	}

	class AddPostService extends AsyncTask<String, Void, String> {
		/**
		 * Written in doInBackground and read in onPostExecute, which runs after it has finished.
		 */
		boolean isServiceCalled;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the upload starts and dismissed in onPostExecute whatever the result.
			mProgressDialog = ProgressDialog.show(PostScreen.this, "", "Loading...");
		}

		@Override
		protected String doInBackground(String... params) {
			// Sends the caption as typed, the tag ids built in the share handler, and "image" as
			// the post kind.
			isServiceCalled = WebserviceHandler.AddPostService(PostScreen.this, "addpost", userId, img_thumbnail,
					post_caption.getText().toString(), tag, "image");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// On success the screen shows the message stored in the application object and closes;
			// on failure it stays open with the photo and caption intact, so the user can try
			// again.
			if (isServiceCalled) {
				Toast.makeText(PostScreen.this, ((Global) getApplicationContext()).getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(PostScreen.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
