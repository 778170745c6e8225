/*
 * Collects a product review and posts it to the server as a URL-encoded form. The review holds an
 * overall rating, four more 1 to 5 cloud ratings, a strength text, a steep time, a note and an
 * optional photo. onCreate reads the user, brand and type ids and the product kind from the
 * launching Intent, and wires listeners that store each rating in a string field. The photo popup
 * starts the camera or the gallery, and onActivityResult turns the result into a downsampled JPEG
 * kept as Base64 in img_thumbnail. Posting requires an overall rating and a network connection,
 * then runs AddReviewBack, which on a non-empty reply closes this screen and opens one chosen by
 * the product kind.
 */
package com.ixtefen.vapordreams.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.Base64;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Silences lint's warning about building a SimpleDateFormat without an explicit Locale, as
 * onCreate does when stamping the review date.
 */
@SuppressLint("SimpleDateFormat")
public class LeaveReviewDetail extends Activity {

	/**
	 * Overall rating row. Tapping the n-th cloud fills clouds 1 to n, empties the rest and stores
	 * n in starsselected.
	 */
	ImageView starView1, starView2, starView3, starView4, starView5;
	/**
	 * Vapor production row, same fill pattern, stored in vaporsstarselected and sent as
	 * vapor_production.
	 */
	ImageView starView11, starView12, starView13, starView14, starView15;
	/**
	 * Flavor row, stored in flavorstarselected.
	 */
	ImageView starView21, starView22, starView23, starView24, starView25;
	/**
	 * Throat hit row, stored in throathitstarsselected.
	 */
	ImageView starView31, starView32, starView33, starView34, starView35;
	/**
	 * Value row, stored in valuestarsselected.
	 */
	ImageView starView41, starView42, starView43, starView44, starView45;
	/**
	 * Both are read as raw text when post is tapped. The strength is sent as typed, without
	 * parsing, and the review text is sent as the note field.
	 */
	EditText strengthval, reviewcontent;
	/**
	 * postreview submits the form, userphoto previews the chosen image, and addphoto opens the
	 * camera or gallery chooser.
	 */
	ImageView postreview, userphoto, addphoto;
	/**
	 * Built anew each time post is tapped without an overall rating.
	 */
	Dialog dialogBox;

	/**
	 * The two request codes let onActivityResult tell a camera capture from a gallery pick. The
	 * gallery branch there tests the literal 1, so RESULT_LOAD_IMAGE must stay 1.
	 */
	private int CAMERA_REQUEST = 2;
	private int RESULT_LOAD_IMAGE = 1;
	/**
	 * currImageURI holds the last gallery pick. ru is the file URI of the camera target and is
	 * read back to get the EXIF orientation.
	 */
	Uri currImageURI, ru;
	/**
	 * path is the camera temp file's absolute path. img_thumbnail is the Base64 JPEG sent as the
	 * image field and stays empty when no photo was chosen.
	 */
	String path = "", img_thumbnail = "";
	/**
	 * Replaced by a new popup on every addphoto tap.
	 */
	private PopupWindow mpopup;

	/**
	 * datere is fixed once in onCreate. type is the product kind from the whichtype extra and
	 * decides which screen opens after a successful post.
	 */
	String userid, brandid, typeid, datere = "", type = "", bodycontent, p_id;
	String review, note, strengthvalue;
	/**
	 * Ratings are kept as the digit strings "0" to "5", where "0" means not chosen. Only
	 * starsselected is checked before posting, so the other four may be sent as "0".
	 */
	String starsselected = "0", vaporsstarselected = "0",
			flavorstarselected = "0";
	String throathitstarsselected = "0", valuestarsselected = "0";
	RelativeLayout userphotolyt;
	Spinner steeptime;
	/**
	 * Text of the spinner's selected item, captured when post is tapped.
	 */
	String steeptimes = "";
	AdView adView;
	/**
	 * Private "VapeBoss" preferences. A successful juice review writes resumebrandtype here.
	 */
	SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed when the screen opens, although the layout contains text
		// fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.leaveareview);
		
		ScrollView sView = (ScrollView) findViewById(R.id.scroll);
		sView.setVerticalScrollBarEnabled(false);
		
		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		userphotolyt = (RelativeLayout) findViewById(R.id.userphotolyt);

		strengthval = (EditText) findViewById(R.id.editstrength);
		reviewcontent = (EditText) findViewById(R.id.editwriting);
		steeptime = (Spinner) findViewById(R.id.editsteep);
		postreview = (ImageView) findViewById(R.id.postreview);
		userphoto = (ImageView) findViewById(R.id.userphoto);
		addphoto = (ImageView) findViewById(R.id.addphoto);
		
		starView1 = (ImageView) findViewById(R.id.star1);
		starView2 = (ImageView) findViewById(R.id.star2);
		starView3 = (ImageView) findViewById(R.id.star3);
		starView4 = (ImageView) findViewById(R.id.star4);
		starView5 = (ImageView) findViewById(R.id.star5);

		starView11 = (ImageView) findViewById(R.id.star11);
		starView12 = (ImageView) findViewById(R.id.star12);
		starView13 = (ImageView) findViewById(R.id.star13);
		starView14 = (ImageView) findViewById(R.id.star14);
		starView15 = (ImageView) findViewById(R.id.star15);

		starView21 = (ImageView) findViewById(R.id.star21);
		starView22 = (ImageView) findViewById(R.id.star22);
		starView23 = (ImageView) findViewById(R.id.star23);
		starView24 = (ImageView) findViewById(R.id.star24);
		starView25 = (ImageView) findViewById(R.id.star25);

		starView31 = (ImageView) findViewById(R.id.star31);
		starView32 = (ImageView) findViewById(R.id.star32);
		starView33 = (ImageView) findViewById(R.id.star33);
		starView34 = (ImageView) findViewById(R.id.star34);
		starView35 = (ImageView) findViewById(R.id.star35);

		starView41 = (ImageView) findViewById(R.id.star41);
		starView42 = (ImageView) findViewById(R.id.star42);
		starView43 = (ImageView) findViewById(R.id.star43);
		starView44 = (ImageView) findViewById(R.id.star44);
		starView45 = (ImageView) findViewById(R.id.star45);

		// Each extra is null if the caller did not supply it. The values are kept in fields and
		// sent by AddReviewBack.
		Intent ii = getIntent();
		userid = ii.getStringExtra("user_id");
		brandid = ii.getStringExtra("brand_id");
		typeid = ii.getStringExtra("type_id");
		type = ii.getStringExtra("whichtype");
		
		// The date is taken when the screen opens, not when the review is posted. A form opened on
		// one day and posted after midnight carries the earlier date.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Calendar cal = Calendar.getInstance();
		datere = dateFormat.format(cal.getTime());
		
		// Hides the keyboard first so the popup, shown at the bottom of the screen, is not covered
		// by it.
		addphoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// close keyboard
				InputMethodManager inputManager = (InputMethodManager) LeaveReviewDetail.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(
						addphoto.getWindowToken(), 0);

				LayoutInflater layoutInflater = (LayoutInflater) LeaveReviewDetail.this
						.getLayoutInflater();
				View popUpView = layoutInflater.inflate(
						R.layout.opencameragallerydialog, null); // inflating
																	// popup
																	// layout

				mpopup = new PopupWindow(popUpView,
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT, true);

				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);

				// Shown full width at the bottom. Because the constructor's focusable flag is
				// true, the popup takes focus while open, and each button below dismisses it.
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

				Button btncamera = (Button) popUpView
						.findViewById(R.id.btncamera);

				btncamera.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						mpopup.dismiss();
						// The camera target is Pictures/VapeBoss/imagetemp.jpg on shared external
						// storage. The same name is reused, so each capture overwrites the last
						// one, and onActivityResult deletes the file after encoding it.
						File mediaStorageDir = new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
								"VapeBoss");

						// Create the storage directory if it does not exist
						if (!mediaStorageDir.exists()) {
							// A failed mkdirs only shows a toast and logs. The capture intent
							// below is still started with a path inside the missing directory.
							if (!mediaStorageDir.mkdirs()) {
								Toast.makeText(LeaveReviewDetail.this,
										"Failed to create directory VapeBoss.",
										Toast.LENGTH_LONG).show();

								Log.d("MyCameraVideo",
										"Failed to create directory VapeBoss.");
							}
						}

						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						File file = new File(mediaStorageDir.getAbsolutePath(),
								"imagetemp.jpg");

						// Kept in fields because, with EXTRA_OUTPUT set, the camera result Intent
						// need not carry the image or its location. onActivityResult decodes from
						// path and reads EXIF through ru.
						path = file.getAbsolutePath();
						ru = Uri.fromFile(file);

						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(file));

						startActivityForResult(intent, CAMERA_REQUEST);
					}
				});

				Button btngallery = (Button) popUpView
						.findViewById(R.id.btngallery);
				btngallery.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();
						// Lets the user pick from the shared image collection. The chosen content
						// URI comes back through data.getData() with request code
						// RESULT_LOAD_IMAGE.
						Intent i = new Intent(Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(i, RESULT_LOAD_IMAGE);
					}

				});

				Button btnCancel = (Button) popUpView
						.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();
					}
				});
			}

		});

		postreview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Copies the current inputs into fields on the UI thread, because AddReviewBack
				// reads these fields from its background thread.
				note = reviewcontent.getText().toString();
				strengthvalue = strengthval.getText().toString();
				steeptimes = steeptime.getSelectedItem().toString();
				// Only the overall rating is required. While it is "0", a dialog asks for it and
				// nothing is sent.
				if (starsselected.equalsIgnoreCase("0")) {
					dialogBox = new Dialog(LeaveReviewDetail.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);

					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox
							.findViewById(R.id.detailtext);
					detailtext.setText("Please add rating");
					ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					dialogBox.show();

				} else {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							postreview.getWindowToken(), 0);
					// When offline, the alert is shown and the activity finishes, which discards
					// everything entered on the form.
					if (ConnectionDetector
							.isNetworkAvailable(LeaveReviewDetail.this)) {
						new AddReviewBack().execute();
					} else {
						ConnectionDetector
								.DisplayConnectionAlert(LeaveReviewDetail.this);
						finish();
					}

				}
			}
		});

		// Example of the fill pattern shared by all 25 handlers: tapping star3 fills clouds 1 to
		// 3, empties 4 and 5, and sets starsselected to "3". A later tap on star1 lowers it to
		// "1". No tap returns a row to "0".
		starView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudempty);
				starView3.setImageResource(R.drawable.cloudempty);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected = "1";

			}
		});

		starView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudempty);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected = "2";
			}
		});

		starView3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudfill);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected = "3";
			}
		});

		starView4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudfill);
				starView4.setImageResource(R.drawable.cloudfill);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected = "4";
			}
		});

		starView5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudfill);
				starView4.setImageResource(R.drawable.cloudfill);
				starView5.setImageResource(R.drawable.cloudfill);
				starsselected = "5";
			}
		});

		// Vapor production handlers follow the same pattern and write vaporsstarselected.
		starView11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView11.setImageResource(R.drawable.cloudfill);
				starView12.setImageResource(R.drawable.cloudempty);
				starView13.setImageResource(R.drawable.cloudempty);
				starView14.setImageResource(R.drawable.cloudempty);
				starView15.setImageResource(R.drawable.cloudempty);
				vaporsstarselected = "1";
			}
		});

		starView12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView11.setImageResource(R.drawable.cloudfill);
				starView12.setImageResource(R.drawable.cloudfill);
				starView13.setImageResource(R.drawable.cloudempty);
				starView14.setImageResource(R.drawable.cloudempty);
				starView15.setImageResource(R.drawable.cloudempty);
				vaporsstarselected = "2";
			}
		});

		starView13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView11.setImageResource(R.drawable.cloudfill);
				starView12.setImageResource(R.drawable.cloudfill);
				starView13.setImageResource(R.drawable.cloudfill);
				starView14.setImageResource(R.drawable.cloudempty);
				starView15.setImageResource(R.drawable.cloudempty);
				vaporsstarselected = "3";
			}
		});

		starView14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView11.setImageResource(R.drawable.cloudfill);
				starView12.setImageResource(R.drawable.cloudfill);
				starView13.setImageResource(R.drawable.cloudfill);
				starView14.setImageResource(R.drawable.cloudfill);
				starView15.setImageResource(R.drawable.cloudempty);
				vaporsstarselected = "4";
			}
		});

		starView15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView11.setImageResource(R.drawable.cloudfill);
				starView12.setImageResource(R.drawable.cloudfill);
				starView13.setImageResource(R.drawable.cloudfill);
				starView14.setImageResource(R.drawable.cloudfill);
				starView15.setImageResource(R.drawable.cloudfill);
				vaporsstarselected = "5";
			}
		});

		// Flavor handlers follow the same pattern and write flavorstarselected.
		starView21.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView21.setImageResource(R.drawable.cloudfill);
				starView22.setImageResource(R.drawable.cloudempty);
				starView23.setImageResource(R.drawable.cloudempty);
				starView24.setImageResource(R.drawable.cloudempty);
				starView25.setImageResource(R.drawable.cloudempty);
				flavorstarselected = "1";
			}
		});

		starView22.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView21.setImageResource(R.drawable.cloudfill);
				starView22.setImageResource(R.drawable.cloudfill);
				starView23.setImageResource(R.drawable.cloudempty);
				starView24.setImageResource(R.drawable.cloudempty);
				starView25.setImageResource(R.drawable.cloudempty);
				flavorstarselected = "2";
			}
		});

		starView23.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView21.setImageResource(R.drawable.cloudfill);
				starView22.setImageResource(R.drawable.cloudfill);
				starView23.setImageResource(R.drawable.cloudfill);
				starView24.setImageResource(R.drawable.cloudempty);
				starView25.setImageResource(R.drawable.cloudempty);
				flavorstarselected = "3";
			}
		});

		starView24.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView21.setImageResource(R.drawable.cloudfill);
				starView22.setImageResource(R.drawable.cloudfill);
				starView23.setImageResource(R.drawable.cloudfill);
				starView24.setImageResource(R.drawable.cloudfill);
				starView25.setImageResource(R.drawable.cloudempty);
				flavorstarselected = "4";
			}
		});

		starView25.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView21.setImageResource(R.drawable.cloudfill);
				starView22.setImageResource(R.drawable.cloudfill);
				starView23.setImageResource(R.drawable.cloudfill);
				starView24.setImageResource(R.drawable.cloudfill);
				starView25.setImageResource(R.drawable.cloudfill);
				flavorstarselected = "5";
			}
		});

		// Throat hit handlers follow the same pattern and write throathitstarsselected.
		starView31.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView31.setImageResource(R.drawable.cloudfill);
				starView32.setImageResource(R.drawable.cloudempty);
				starView33.setImageResource(R.drawable.cloudempty);
				starView34.setImageResource(R.drawable.cloudempty);
				starView35.setImageResource(R.drawable.cloudempty);
				throathitstarsselected = "1";
			}
		});

		starView32.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView31.setImageResource(R.drawable.cloudfill);
				starView32.setImageResource(R.drawable.cloudfill);
				starView33.setImageResource(R.drawable.cloudempty);
				starView34.setImageResource(R.drawable.cloudempty);
				starView35.setImageResource(R.drawable.cloudempty);
				throathitstarsselected = "2";
			}
		});

		starView33.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView31.setImageResource(R.drawable.cloudfill);
				starView32.setImageResource(R.drawable.cloudfill);
				starView33.setImageResource(R.drawable.cloudfill);
				starView34.setImageResource(R.drawable.cloudempty);
				starView35.setImageResource(R.drawable.cloudempty);
				throathitstarsselected = "3";
			}
		});

		starView34.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView31.setImageResource(R.drawable.cloudfill);
				starView32.setImageResource(R.drawable.cloudfill);
				starView33.setImageResource(R.drawable.cloudfill);
				starView34.setImageResource(R.drawable.cloudfill);
				starView35.setImageResource(R.drawable.cloudempty);
				throathitstarsselected = "4";
			}
		});

		starView35.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView31.setImageResource(R.drawable.cloudfill);
				starView32.setImageResource(R.drawable.cloudfill);
				starView33.setImageResource(R.drawable.cloudfill);
				starView34.setImageResource(R.drawable.cloudfill);
				starView35.setImageResource(R.drawable.cloudfill);
				throathitstarsselected = "5";
			}
		});

		// Value handlers follow the same pattern and write valuestarsselected.
		starView41.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView41.setImageResource(R.drawable.cloudfill);
				starView42.setImageResource(R.drawable.cloudempty);
				starView43.setImageResource(R.drawable.cloudempty);
				starView44.setImageResource(R.drawable.cloudempty);
				starView45.setImageResource(R.drawable.cloudempty);
				valuestarsselected = "1";

			}
		});

		starView42.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView41.setImageResource(R.drawable.cloudfill);
				starView42.setImageResource(R.drawable.cloudfill);
				starView43.setImageResource(R.drawable.cloudempty);
				starView44.setImageResource(R.drawable.cloudempty);
				starView45.setImageResource(R.drawable.cloudempty);
				valuestarsselected = "2";
			}
		});

		starView43.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView41.setImageResource(R.drawable.cloudfill);
				starView42.setImageResource(R.drawable.cloudfill);
				starView43.setImageResource(R.drawable.cloudfill);
				starView44.setImageResource(R.drawable.cloudempty);
				starView45.setImageResource(R.drawable.cloudempty);
				valuestarsselected = "3";
			}
		});

		starView44.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView41.setImageResource(R.drawable.cloudfill);
				starView42.setImageResource(R.drawable.cloudfill);
				starView43.setImageResource(R.drawable.cloudfill);
				starView44.setImageResource(R.drawable.cloudfill);
				starView45.setImageResource(R.drawable.cloudempty);
				valuestarsselected = "4";
			}
		});

		starView45.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				starView41.setImageResource(R.drawable.cloudfill);
				starView42.setImageResource(R.drawable.cloudfill);
				starView43.setImageResource(R.drawable.cloudfill);
				starView44.setImageResource(R.drawable.cloudfill);
				starView45.setImageResource(R.drawable.cloudfill);
				valuestarsselected = "5";
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results do nothing, so any earlier preview and img_thumbnail remain
		// and are still sent.
		if (resultCode == RESULT_OK) {

			if (resultCode == RESULT_OK) {

				// Gallery pick. The URI is used twice: once for Picasso's preview and once for the
				// downsampled decode that feeds the upload.
				if (requestCode == 1) {

					// Get image from gallery

					currImageURI = data.getData();

					Log.i("current imgareurj/../..///  ", String.valueOf(currImageURI));

					ImageView tv_path = (ImageView) findViewById(R.id.userphoto);

					Bitmap bitmapOrg = null;
					try {
						// Decodes at no less than about 1000 by 700 where the source allows. On
						// IOException bitmapOrg stays null: the preview still loads, but
						// img_thumbnail keeps whatever value it had before.
						bitmapOrg = decodeSampledBitmapFromUri(getContentResolver(), currImageURI, 1000, 700);
					} catch (IOException e) {
						e.printStackTrace();
					}

					userphotolyt.setVisibility(View.VISIBLE);

					// Picasso shows the picked image directly from its URI. Separately, bitmapOrg
					// is decoded, downsampled, from the same URI only to build the upload string. fit() waits
					// until the ImageView is measured and scales the image to that size.
					Picasso.with(this)
			        .load(currImageURI)
			        .fit()
			        .into(tv_path);

					// Encodes the gallery image as JPEG at quality 40, then Base64, which replaces
					// any earlier photo.
					if (bitmapOrg != null) {
					ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();

					bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40,
							thumb_stream);

					byte[] thumb_bytes = thumb_stream.toByteArray();
					img_thumbnail = Base64.encodeBytes(thumb_bytes);
					}

				} else if (requestCode == CAMERA_REQUEST) {

					// Decodes the captured file, reduced toward 1000 by 700, from the path saved
					// before the camera was started.
					Bitmap bitmap = decodeSampledBitmapFromFile(path, 1000, 700);

					ExifInterface exif = null;
					try {
						// Orientation is read from the file on disk because the decoded bitmap
						// carries no EXIF data. This must happen before the file is deleted below.
						exif = new ExifInterface(ru.getPath());
					} catch (IOException e) {
						e.printStackTrace();
					}

					// When EXIF cannot be read, the image is treated as having normal orientation.
					int rotation = exif != null ? exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL)
							: ExifInterface.ORIENTATION_NORMAL;
					int rotationInDegrees = exifToDegrees(rotation);
					android.graphics.Matrix matrix = new android.graphics.Matrix();
					// rotation holds the EXIF code, not degrees. For codes other than the three
					// rotations, exifToDegrees gives 0, so preRotate(0) leaves the matrix
					// unchanged.
					if (rotation != 0f) {
						matrix.preRotate(rotationInDegrees);
					}
					// Produces a rotated copy with filtering. For example, a 1000 by 750 decode
					// tagged ROTATE_90 becomes 750 by 1000.
					Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
					// The camera image was already reduced to about 1000x700 before being
					// compressed at quality 100. The gallery branch compresses its downsampled
					// decode at quality 40.
					adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							thumb_stream);
					byte[] thumb_bytes = thumb_stream.toByteArray();
					img_thumbnail = Base64.encodeBytes(thumb_bytes);

					// The preview uses the rotated bitmap directly, so it matches what is
					// uploaded.
					ImageView tv_path = (ImageView) findViewById(R.id.userphoto);
					userphotolyt.setVisibility(View.VISIBLE);
					tv_path.setImageBitmap(adjustedBitmap);
					try {
						// The temp file is no longer needed once the bitmap and its Base64 string
						// hold the image. Failure to delete it is ignored.
						File f = new File(path);
						f.delete();

					} catch (Exception e) {

					}

				}
			}
		}
	}

	/**
	 * Queries the media DATA column for the URI and returns that column's value from the first
	 * row.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, // Which columns to
														// return
				null, // WHERE clause; which rows to return (all rows)
				null, // WHERE clause selection arguments (none)
				null); // Order-by clause (default)
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		return cursor.getString(column_index);
	}

	/**
	 * Uses two decoding passes. The first pass reads only the dimensions, and the second decodes
	 * with inSampleSize set. The sample factor comes from height first, then from width if the
	 * result would still be too wide. For example, 4000 by 3000 with a target of 1000 by 700 gives
	 * round(3000/700) = 4, and 4000/4 = 1000 is not over 1000, so the factor stays 4. RGB_565 uses
	 * half the memory of ARGB_8888 and drops transparency.
	 */
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth,
			int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Calculate inSampleSize
		int height = options.outHeight;
		int width = options.outWidth;

		options.inPreferredConfig = Bitmap.Config.RGB_565;

		int inSampleSize = 1;
		if (height > reqHeight) {
			inSampleSize = Math.round((float) height / (float) reqHeight);
		}
		int expectedWidth = width / inSampleSize;
		if (expectedWidth > reqWidth) {
			inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		options.inSampleSize = inSampleSize;

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The stream is opened twice because the bounds pass consumes it. The factor doubles while
	 * both halved dimensions still reach the target. For example, 4000 by 3000 with a target of
	 * 1000 by 700: 2 passes (2000, 1500), 4 passes (1000, 750), 8 fails (500), so the factor is 4.
	 * Any factor above 1 therefore leaves both sides at or above the target. The default pixel
	 * format is kept.
	 */
	public static Bitmap decodeSampledBitmapFromUri(ContentResolver resolver, Uri uri, int reqWidth,
			int reqHeight) throws IOException {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		InputStream in = resolver.openInputStream(uri);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		in = resolver.openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * Maps the three rotation codes to degrees. Every other code, including mirrored orientations,
	 * maps to 0.
	 */
	private static int exifToDegrees(int exifOrientation) {
		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
			return 90;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;
		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}

	/**
	 * An inner task, so it reads the activity's fields directly. It shows a progress dialog, posts
	 * the form off the UI thread, then reports the outcome and navigates.
	 */
	class AddReviewBack extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;
		Base64.InputStream is = null;
		/**
		 * Stays empty unless the server returns a body, and onPostExecute treats an empty value as
		 * failure.
		 */
		String result = "";

		@Override
		protected void onPreExecute() {
			// Created on the UI thread before the request starts and dismissed in onPostExecute.
			pDialog = new ProgressDialog(LeaveReviewDetail.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		/**
		 * Every error is swallowed and the method returns null, so onPostExecute sees the
		 * server's reply only through the result field.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// Every field goes as one URL-encoded POST to Contact.BaseUrl, with the task field
				// set to addrating.
				HttpPost httppost = new HttpPost(Contact.BaseUrl);
				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				
				nameValueParis.add(new BasicNameValuePair("task", "addrating"));
				nameValueParis.add(new BasicNameValuePair("type", type));
				nameValueParis.add(new BasicNameValuePair("user_id", userid));
				nameValueParis.add(new BasicNameValuePair("brand_id", brandid));
				nameValueParis.add(new BasicNameValuePair("type_id", typeid));
				nameValueParis.add(new BasicNameValuePair("rating",
						starsselected));
				nameValueParis.add(new BasicNameValuePair("strength",
						strengthvalue));
				nameValueParis.add(new BasicNameValuePair("vapor_production",
						vaporsstarselected));
				nameValueParis.add(new BasicNameValuePair("flavor",
						flavorstarselected));
				nameValueParis.add(new BasicNameValuePair("throat_hit",
						throathitstarsselected));
				nameValueParis.add(new BasicNameValuePair("value",
						valuestarsselected));
				nameValueParis.add(new BasicNameValuePair("note", note));
				// An empty string when no photo was taken or picked.
				nameValueParis.add(new BasicNameValuePair("image",
						img_thumbnail));
				nameValueParis.add(new BasicNameValuePair("date", datere));
				nameValueParis.add(new BasicNameValuePair("steeptime",
						steeptimes));

				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				Log.v("response registration", "1");
				// BasicResponseHandler returns the body as a string and throws for status codes of
				// 300 or above. That exception is caught below and result stays empty.
				BasicResponseHandler res = new BasicResponseHandler();
				try {
					result = httpClient.execute(httppost, res);
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.e("review taass_tag", result);
			} catch (Exception e) {
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				pDialog.dismiss();
				// Any non-empty body counts as success, and its content is not examined. On
				// failure the screen stays open with the form intact, so the user can retry.
				if (AddReviewBack.this.result.length() == 0) {
					Toast.makeText(LeaveReviewDetail.this, "Review could not be added",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// finish only schedules the close, so the activity started below still launches.
				finish();
				Toast.makeText(LeaveReviewDetail.this, "Successfully Added",
						Toast.LENGTH_SHORT).show();
				
				
				// Each target screen receives the ids under its own extra names. Only the juice
				// path also records resumebrandtype in preferences first.
				if(type.equalsIgnoreCase("juice")){
					Editor editor = prefs.edit();
					editor.putString("resumebrandtype", "leavereview");
					editor.commit();
					Intent i = new Intent(LeaveReviewDetail.this, TypeActivity.class);
					i.putExtra("brandidd", brandid);
					i.putExtra("typeidd", typeid);
					i.putExtra("typename", type);
					startActivity(i);
				}
				else if(type.equalsIgnoreCase("mods")){
					Intent i = new Intent(LeaveReviewDetail.this, ModColorDescription.class);
					i.putExtra("brandidd", brandid);
					i.putExtra("typeidd", typeid);
					startActivity(i);
				}
				
				// For kinds other than juice, mods and atomizers, the screen closes without
				// opening another.
				if(type.equalsIgnoreCase("atomizers")){
					Intent i = new Intent(LeaveReviewDetail.this, AtomizerColorDescription.class);
					i.putExtra("atombrandidd", brandid);
					i.putExtra("atomtypeidd", typeid);
					startActivity(i);
				}
			} catch (Exception e) {
			}
		}
	}
}
