/*
 * Shows a short review form for a brand item and posts it to the server. The user taps one of five
 * cloud icons to rate, fills in strength and note fields, and can attach a photo from the camera
 * or the gallery. The click handlers and onActivityResult store their results in shared fields
 * (starsselected, img_thumbnail, path, ru). AddReviewBack reads those fields on a background
 * thread and sends them as a URL-encoded form. On success it closes this screen and opens a detail
 * screen chosen by the incoming type extra.
 */
package com.ixtefen.vapordreams.review;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.Base64;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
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
 * Expects the intent extras user_id, brand_id, type_id and whichtype; whichtype is sent as the
 * form's type field and also decides which screen opens after a successful post.
 */
public class ReviewModsAtomizer extends Activity {
	ImageView postreview, userphoto, addphoto, starView1, starView2, starView3,starView4, starView5;
	EditText reviewcontent, strengthval;
	/**
	 * Request codes for startActivityForResult; onActivityResult tests the gallery case against
	 * the literal 1, so changing RESULT_LOAD_IMAGE alone would not reroute gallery results.
	 */
	private int CAMERA_REQUEST = 2;
	private int RESULT_LOAD_IMAGE = 1;
	/**
	 * img_thumbnail stays empty until a photo is loaded and is sent as-is; starsselected "0" means
	 * no rating yet and blocks posting; path holds the camera temp file; datere holds the review
	 * date as dd/MM/yyyy.
	 */
	String img_thumbnail = "", path = "", datere = "", type = "",starsselected="0";
	/**
	 * ru points at the camera output file and is read back for its EXIF orientation after capture.
	 */
	Uri currImageURI,ru;
	RelativeLayout userphotolyt;
	private PopupWindow mpopup;
	/**
	 * note and strengthvalue are read from the text fields when post is tapped, not while the user
	 * types.
	 */
	String userid, brandid, typeid,note,strengthvalue,review, p_id, bodycontent;
	Dialog dialogBox;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed when the screen opens, even though it starts with text fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.leavereviewshort);
		ScrollView sView = (ScrollView) findViewById(R.id.scroll);
		sView.setVerticalScrollBarEnabled(false);

		// Used only after a successful juice review, to store a resume marker before opening
		// TypeActivity.
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);

		userphotolyt = (RelativeLayout) findViewById(R.id.userphotolyt);
		strengthval = (EditText) findViewById(R.id.editstrength);
		reviewcontent = (EditText) findViewById(R.id.editwriting);
		postreview = (ImageView) findViewById(R.id.postreview);
		userphoto = (ImageView) findViewById(R.id.userphoto);
		addphoto = (ImageView) findViewById(R.id.addphoto);
		starView1 = (ImageView) findViewById(R.id.star1);
		starView2 = (ImageView) findViewById(R.id.star2);
		starView3 = (ImageView) findViewById(R.id.star3);
		starView4 = (ImageView) findViewById(R.id.star4);
		starView5 = (ImageView) findViewById(R.id.star5);

		Intent ii = getIntent();
		userid = ii.getStringExtra("user_id");
		brandid = ii.getStringExtra("brand_id");
		typeid = ii.getStringExtra("type_id");
		type = ii.getStringExtra("whichtype");

		// The date is fixed once, when the screen is created, so a review posted later still
		// carries that day.
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Calendar cal = Calendar.getInstance();
		datere = dateFormat.format(cal.getTime());

		addphoto.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Hides the keyboard first so it does not cover the chooser shown at the bottom.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(addphoto.getWindowToken(),
						0);

				LayoutInflater layoutInflater = (LayoutInflater) getLayoutInflater();
				// camera / gallery chooser shown at the bottom of the screen
				View popUpView = layoutInflater.inflate(
						R.layout.opencameragallerydialog, null);

				// Full-width, content-height popup; the focusable flag lets it take key input such
				// as Back.
				mpopup = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

				Button btncamera = (Button) popUpView
						.findViewById(R.id.btncamera);
				btncamera.setOnClickListener(new OnClickListener() {
					
					public void onClick(View arg0) {

						mpopup.dismiss();

						File mediaStorageDir = new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
								"VapeBoss");

						// Creates a folder under the public Pictures directory; if that fails the
						// code only shows a toast and logs, then still launches the camera with
						// the same path.
						if (!mediaStorageDir.exists()) {
							if (!mediaStorageDir.mkdirs()) {
								Toast.makeText(ReviewModsAtomizer.this,
										"Failed to create directory VapeBoss.",
										Toast.LENGTH_LONG).show();
								Log.d("MyCameraVideo",
										"Failed to create directory VapeBoss.");
							}
						}

						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// Fixed file name, so each capture overwrites the previous one;
						// onActivityResult deletes it once it has been encoded.
						File file = new File(mediaStorageDir.getAbsolutePath(),
								"imagetemp.jpg");
						// Stored in fields because the camera writes to EXTRA_OUTPUT, so the
						// result intent need not carry the image; onActivityResult finds the file
						// through path and ru.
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
					
					public void onClick(View arg0) {
						mpopup.dismiss();
						// The picked item comes back as a content URI that onActivityResult turns
						// into a file path.
						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, RESULT_LOAD_IMAGE);
					}
				});

				Button btnCancel = (Button) popUpView
						.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new OnClickListener() {
					
					public void onClick(View arg0) {
						mpopup.dismiss();
					}
				});

			}
		});

		postreview.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
			note	= reviewcontent.getText().toString();
			strengthvalue	= strengthval.getText().toString();
			
			// starsselected goes from "0" to "1".."5" when a cloud is tapped and never returns to
			// "0", so this check only blocks a post made before any rating.
			if(starsselected.equalsIgnoreCase("0")){
				
				// Translucent full-screen dialog showing a message and an OK button that dismisses
				// it.
				dialogBox = new Dialog(ReviewModsAtomizer.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.add_detail_dialog);
				TextView ok = (TextView) dialogBox
						.findViewById(R.id.ok);

				TextView detailtext = (TextView) dialogBox
						.findViewById(R.id.detailtext);
				
				detailtext.setText("Please add rating");
				
				ok.setOnClickListener(new OnClickListener() {
					
					public void onClick(View arg0) {
						dialogBox.dismiss();
					}
				});
				dialogBox.show();
				
			}
			else{
				
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(postreview.getWindowToken(),
						0);
				

				// Without a network the code shows the connection alert and closes the screen, so
				// the entered review is dropped.
				if (ConnectionDetector
						.isNetworkAvailable(ReviewModsAtomizer.this)) {
					new AddReviewBack().execute();
				} else {
					ConnectionDetector
							.DisplayConnectionAlert(ReviewModsAtomizer.this);
					finish();
				}
				
			}
				
			}
		});

		// Each cloud handler fills clouds 1 to n, empties the rest and stores n as a string, which
		// is sent as the rating; tapping cloud 3, for example, sends "3".
		starView1.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudempty);
				starView3.setImageResource(R.drawable.cloudempty);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected="1";
				
			}
		});
		
		starView2.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudempty);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected="2";
				
			}
		});
		
		starView3.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudfill);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected="3";
				
			}
		});
		
		starView4.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudfill);
				starView4.setImageResource(R.drawable.cloudfill);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected="4";
				
			}
		});
		
		starView5.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				
				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudfill);
				starView3.setImageResource(R.drawable.cloudfill);
				starView4.setImageResource(R.drawable.cloudfill);
				starView5.setImageResource(R.drawable.cloudfill);
				starsselected="5";
				
			}
		});
		
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled captures or picks do nothing, so an earlier photo and its img_thumbnail stay
		// in place.
		if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
			if (requestCode == 1) {
				currImageURI = data.getData();
				String imgPath = getRealPathFromURI(currImageURI);
				Log.i("current imgareurj/../..///  ",
						String.valueOf(imgPath));

				ImageView tv_path = (ImageView) findViewById(R.id.userphoto);
				// The bitmap decoded here is used only for upload; the preview is loaded
				// separately by Picasso from the URI.
				Bitmap bitmapOrg = imgPath != null ? decodeSampledBitmapFromFile(imgPath, 1000, 700) : null;
				// Null comes from an unresolved path or an undecodable file; returning here leaves
				// the preview hidden and img_thumbnail unchanged.
				if (bitmapOrg == null) {
					Toast.makeText(this, "Could not load this image.", Toast.LENGTH_LONG).show();
					return;
				}
				
				userphotolyt.setVisibility(View.VISIBLE);
				Picasso.with(this).load(currImageURI).fit().into(tv_path);
				ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				// The gallery image is compressed at quality 40. The camera image uses quality 100.
				bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
				byte[] thumb_bytes = thumb_stream.toByteArray();
				// The Base64 text becomes the form's image field in AddReviewBack.
				img_thumbnail = Base64.encodeBytes(thumb_bytes);

			} else if (requestCode == CAMERA_REQUEST) {

				Bitmap bitmap = decodeSampledBitmapFromFile(path, 1000, 700);

				ExifInterface exif = null;
				try {
					exif = new ExifInterface(ru.getPath());

				} catch (IOException e) {
					e.printStackTrace();
				}

				// Falls back to normal orientation when the EXIF data could not be read.
				int rotation = exif != null ? exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
						: ExifInterface.ORIENTATION_NORMAL;
				// For example ORIENTATION_ROTATE_90 gives 90, and rotating a 1000x700 bitmap by 90
				// degrees yields a 700x1000 one, so the photo is stored upright.
				int rotationInDegrees = exifToDegrees(rotation);
				Matrix matrix = new Matrix();
				if (rotation != 0f) {
					matrix.preRotate(rotationInDegrees);
				}

				// Builds a rotated copy of the whole bitmap; the filter flag smooths the pixels
				// while rotating.
				Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, true);

				/************* Create Byte array from bitmap. ************/

				ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				adjustedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						thumb_stream);
				byte[] thumb_bytes = thumb_stream.toByteArray();
				img_thumbnail = Base64.encodeBytes(thumb_bytes);

				ImageView tv_path = (ImageView) findViewById(R.id.userphoto);
				userphotolyt.setVisibility(View.VISIBLE);
				tv_path.setImageBitmap(adjustedBitmap);

				// the captured temp file is no longer needed
				try {
					File f = new File(path);
					// Any error while deleting is ignored, as the image is already encoded and
					// shown.
					f.delete();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Queries the content provider for the DATA column and returns the first row's file path;
	 * managedQuery leaves the cursor to the activity to manage.
	 */
	public String getRealPathFromURI(Uri contentUri) {

		String[] proj = { MediaStore.Images.Media.DATA };

		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		return cursor.getString(column_index);
	}

	/**
	 * Decodes in two passes: the first reads only the dimensions, the second decodes with a sample
	 * size chosen from them. Example: a 4000x3000 image with limits 1000x700 gives round(3000/700)
	 * = 4, and 4000/4 = 1000 is not above 1000, so it decodes at about 1000x750. The decoder
	 * rounds other sample sizes down to a power of two, so a computed 6 acts as 4.
	 */
	public Bitmap decodeSampledBitmapFromFile(String path, int reqWidth,
			int reqHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int height = options.outHeight;
		int width = options.outWidth;
		// RGB_565 uses two bytes per pixel and drops alpha, which a JPEG does not need.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		int inSampleSize = 1;

		if (height > reqHeight) {
			inSampleSize = Math.round((float) height / (float) reqHeight);
		}
		int expectedWidth = width / inSampleSize;

		// The width test can replace the height-based size: for 8000x1000, height gives
		// round(1000/700) = 1, width 8000 is still above 1000, so the size becomes
		// round(8000/1000) = 8.
		if (expectedWidth > reqWidth) {
			inSampleSize = Math.round((float) width / (float) reqWidth);
		}

		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;

		// Returns null when the file cannot be decoded, which the gallery branch checks for.
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Maps only the three pure rotation tags; every other tag, including mirrored ones, gives 0
	 * degrees.
	 */
	private static int exifToDegrees(int exifOrientation) {

		if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }

		else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
			return 180;

		} else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
			return 270;
		}
		return 0;
	}

	/**
	 * onPreExecute shows a progress dialog on the UI thread, doInBackground sends the form off the
	 * UI thread, and onPostExecute dismisses the dialog and acts on the failed flag; AsyncTask
	 * runs these in order, so failed is read only after it is set.
	 */
	class AddReviewBack extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;

		InputStream is = null;
		String result = "";
		/**
		 * BasicResponseHandler throws on status codes of 300 and above, so those responses also
		 * set failed, as network errors do.
		 */
		boolean failed = false;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(ReviewModsAtomizer.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httppost;
				httppost = new HttpPost(Contact.BaseUrl);

				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();

				// task selects the server action; rating is "1".."5"; the detailed rating fields
				// and steeptime are sent as empty strings.
				nameValueParis.add(new BasicNameValuePair("task", "addrating"));
				nameValueParis.add(new BasicNameValuePair("type",type));
				nameValueParis.add(new BasicNameValuePair("user_id", userid));
				nameValueParis.add(new BasicNameValuePair("brand_id", brandid));
				nameValueParis.add(new BasicNameValuePair("type_id", typeid));
				nameValueParis.add(new BasicNameValuePair("rating",starsselected));
				nameValueParis.add(new BasicNameValuePair("strength",strengthvalue));
				nameValueParis.add(new BasicNameValuePair("vapor_production", ""));
				nameValueParis.add(new BasicNameValuePair("flavor", ""));
				nameValueParis.add(new BasicNameValuePair("throat_hit", ""));
				nameValueParis.add(new BasicNameValuePair("value", ""));
				nameValueParis.add(new BasicNameValuePair("note",note));
				nameValueParis.add(new BasicNameValuePair("image", img_thumbnail));
				nameValueParis.add(new BasicNameValuePair("date", datere));
				nameValueParis.add(new BasicNameValuePair("steeptime", ""));

				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));

				Log.v("response registration", "1");

				BasicResponseHandler res = new BasicResponseHandler();

				try {
					// result holds the response body only when the status is below 300.
					result = httpClient.execute(httppost, res);
				} catch (Exception e) {
					e.printStackTrace();
					failed = true;
				}
				// result is only logged. Apart from a failed request, onPostExecute runs the same
				// way whatever the server answered.
				Log.e("review taass_tag", result);

			} catch (Exception e) {
				// Catches errors from building the request, such as encoding the form entity.
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				pDialog.dismiss();
				// On failure the screen stays open with its input, so the user can tap post again.
				if (failed) {
					Toast.makeText(ReviewModsAtomizer.this,"Could not post the review. Please try again.",Toast.LENGTH_LONG).show();
					return;
				}
				// The screen closes before the next one starts, so Back from that screen does not
				// return here.
				finish();
				Toast.makeText(ReviewModsAtomizer.this,"Successfully Added",Toast.LENGTH_SHORT).show();

				// The type checks use distinct values, so at most one detail screen opens; any
				// other type just closes this screen.
				if (type.equalsIgnoreCase("juice")) {

					// Stores the resume marker before TypeActivity starts.
					Editor e = prefs.edit();
					e.putString("resumebrandtype", "leavereview");
					e.commit();

					Intent i = new Intent(ReviewModsAtomizer.this,TypeActivity.class);
					i.putExtra("brandidd", brandid);
					i.putExtra("typeidd", typeid);
					i.putExtra("typename", type);
					startActivity(i);

				}

				else if (type.equalsIgnoreCase("mods")) {

					// Same brand and type ids as for juice, but without the typename extra.
					Intent i = new Intent(ReviewModsAtomizer.this,ModColorDescription.class);
					i.putExtra("brandidd", brandid);
					i.putExtra("typeidd", typeid);
					startActivity(i);


				}
				if (type.equalsIgnoreCase("atomizers")) {
					// The atomizer screen expects its own extra names, atombrandidd and
					// atomtypeidd, not the ones the other branches use.
					Intent i = new Intent(ReviewModsAtomizer.this,AtomizerColorDescription.class);
					i.putExtra("atombrandidd", brandid);
					i.putExtra("atomtypeidd", typeid);
					startActivity(i);


				}

				

			} catch (Exception e) {
			}

		}

	}

}
