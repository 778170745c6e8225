/*
 * Collects one juice flavor for a brand and posts it to the server as a form. The brand id and
 * name come from the starting intent, and the user id comes from shared preferences. Save copies
 * the non-blank inputs into String fields, and an optional picture from the camera or gallery
 * becomes img_thumbnail. The background AddBrandType task reads those fields. After a successful
 * post, a dialog either clears the form for another flavor or opens JuiceTypes for the same brand.
 */
package com.ixtefen.vapordreams.brand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.Base64;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

@SuppressLint("InflateParams")
public class AddDetails extends Activity {
	/**
	 * Inputs for the optional review links and names; their trimmed text is copied into the
	 * matching String fields only when Save is tapped.
	 */
	EditText blogreviewone, blogreviewtwo, videoreviewone, videoreviewtwo,
			blognameone, blognametwo, videonameone, videonametwo;
	EditText flavour, description;

	/**
	 * Labels for the three flavor profile spinners; a spinner position is used directly as an
	 * index into this array.
	 */
	String[] addbrandsinputs;
	Spinner flavourprofile1, flavourprofile2, flavourprofile3;
	TextView save;
	ImageView clickheretoadd;

	Dialog dialogBox;
	SharedPreferences prefs;

	/**
	 * page is the caller's tag; onBackPressed treats the value "addbrand" differently.
	 */
	String brandki_name, page;
	/**
	 * Snapshots of the form taken on Save and sent by AddBrandType; blank inputs leave the
	 * previous snapshot in place.
	 */
	String user_idds, flavourprofiles1, flavourprofiles2, flavourprofiles3,
			blogreviewones, blogreviewtwos, videoreviewones, videoreviewtwos;
	String blognameones, blognametwos, videonameones, videonametwos;
	String branddidd;
	String img_full = null;
	/**
	 * JPEG of the chosen picture at quality 40, passed through Base64.encodeBytes and sent as the
	 * "image" field; null until a picture is chosen and again after "add another".
	 */
	String img_thumbnail = null;

	String flavours, descriptions;

	private PopupWindow mpopup;
	/**
	 * Request codes that let onActivityResult tell a camera result from a gallery result.
	 */
	private int CAMERA_REQUEST = 2;
	private int RESULT_LOAD_IMAGE = 1;
	/**
	 * Content URI of the chosen or captured picture, used for the preview.
	 */
	Uri currImageURI;

	/**
	 * Binds the views, reads the intent extras, and installs the listeners for the photo popup,
	 * the three spinners and Save.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the keyboard hidden when the screen opens, so the first EditText does not pop it
		// up.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.adddetails_activity);

		flavour = (EditText) findViewById(R.id.editflavor);
		flavourprofile1 = (Spinner) findViewById(R.id.editflavorprofile1);
		flavourprofile2 = (Spinner) findViewById(R.id.editflavorprofile2);
		flavourprofile3 = (Spinner) findViewById(R.id.editflavorprofile3);

		blogreviewone = (EditText) findViewById(R.id.editmodbolgreview1);
		blogreviewtwo = (EditText) findViewById(R.id.editmodbolgreview2);
		videoreviewone = (EditText) findViewById(R.id.editmodvideoreview1);
		videoreviewtwo = (EditText) findViewById(R.id.editmodvideoreview2);
		blognameone = (EditText) findViewById(R.id.editatombolgname1);
		blognametwo = (EditText) findViewById(R.id.editatombolgname2);
		videonameone = (EditText) findViewById(R.id.editatomvideoname1);
		videonametwo = (EditText) findViewById(R.id.editatomvideoname2);
		description = (EditText) findViewById(R.id.textbranddesc);
		clickheretoadd = (ImageView) findViewById(R.id.addphoto);
		save = (TextView) findViewById(R.id.adddetail_button);

		Intent ii = getIntent();
		branddidd = ii.getStringExtra("brandid");
		brandki_name = ii.getStringExtra("brandname");
		page = ii.getStringExtra("page");
		// If no user id is stored, the literal default "user id not exist" is what is later sent
		// as user_id.
		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		user_idds = prefs.getString("userid", "user id not exist");

		// Tapping the photo area hides the keyboard, then shows a bottom popup offering camera,
		// gallery or cancel.
		clickheretoadd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// -------------Hide Soft keyboard------------------------//

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						clickheretoadd.getWindowToken(), 0);
				// -------------------------------------------------------------//

				View popUpView = getLayoutInflater().inflate(
						R.layout.opencameragallerydialog, null); // inflating
																	// popup
																	// layout
				mpopup = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true); // Creation of pop up
															// window
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				// The popup is created focusable and shown along the bottom edge of the window;
				// each button dismisses it before acting.
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

				Button btncamera = (Button) popUpView
						.findViewById(R.id.btncamera);
				btncamera.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

						Intent cameraIntent = new Intent(
								android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						// With no output URI given, the camera app returns only a small bitmap in
						// the "data" extra, which the CAMERA_REQUEST branch reads.
						startActivityForResult(cameraIntent, CAMERA_REQUEST);

					}
				});

				Button btngallery = (Button) popUpView
						.findViewById(R.id.btngallery);
				btngallery.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						// The picked image comes back as a content URI in the result's data.
						startActivityForResult(i, RESULT_LOAD_IMAGE);

					}
				});

				Button btnCancel = (Button) popUpView
						.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

					}
				});
			}
		});

		// For all three spinners, position 0 stores an empty string, and any other position stores
		// the array entry at that index. For example, position 2 stores addbrandsinputs[2]. The
		// spinner entries must therefore follow the order of R.array.addflavours.
		addbrandsinputs = getResources().getStringArray(R.array.addflavours);
		flavourprofile1
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (position == 0) {
							flavourprofiles1 = "";
						} else {
							flavourprofiles1 = addbrandsinputs[position];
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		flavourprofile2
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (position == 0) {
							flavourprofiles2 = "";
						} else {
							flavourprofiles2 = addbrandsinputs[position];
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		flavourprofile3
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (position == 0) {
							flavourprofiles3 = "";
						} else {
							flavourprofiles3 = addbrandsinputs[position];
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flavor is the only required field; whitespace-only text counts as empty, shows
				// the message dialog, and nothing is sent.
				if (flavour.getText().toString().trim().equals("")) {
					dialogBox = new Dialog(AddDetails.this,
							android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
					TextView detailtext = (TextView) dialogBox
							.findViewById(R.id.detailtext);
					detailtext.setText("Please enter flavor");
					ok.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogBox.dismiss();

						}
					});
					dialogBox.show();

				} else {

					// A blank input does not overwrite its field. The field keeps whatever it held
					// before, which is null until a non-blank value has been entered (and again
					// after "add another").
					if (!flavour.getText().toString().trim().equals("")) {
						flavours = flavour.getText().toString().trim();
					}
					if (!description.getText().toString().trim().equals("")) {
						descriptions = description.getText().toString().trim();
					}
					if (!blogreviewone.getText().toString().trim().equals("")) {
						blogreviewones = blogreviewone.getText().toString()
								.trim();
					}
					if (!blogreviewtwo.getText().toString().trim().equals("")) {
						blogreviewtwos = blogreviewtwo.getText().toString()
								.trim();
					}
					if (!videoreviewone.getText().toString().trim().equals("")) {
						videoreviewones = videoreviewone.getText().toString()
								.trim();
					}
					if (!videoreviewtwo.getText().toString().trim().equals("")) {
						videoreviewtwos = videoreviewtwo.getText().toString()
								.trim();
					}

					if (!blognameone.getText().toString().trim().equals("")) {
						blognameones = blognameone.getText().toString().trim();
					}
					if (!blognametwo.getText().toString().trim().equals("")) {
						blognametwos = blognametwo.getText().toString().trim();
					}
					if (!videonameone.getText().toString().trim().equals("")) {
						videonameones = videonameone.getText().toString()
								.trim();
					}
					if (!videonametwo.getText().toString().trim().equals("")) {
						videonametwos = videonametwo.getText().toString()
								.trim();
					}

					// Hides the keyboard before the progress dialog appears; flag 2 is
					// HIDE_NOT_ALWAYS.
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					View view = getCurrentFocus();
					if (view != null) {
						inputManager.hideSoftInputFromWindow(
								view.getWindowToken(), 2);
					}

					// The upload runs only when a network is reported available; otherwise the
					// connection alert is shown and the snapshots stay set for a retry.
					if (ConnectionDetector.isNetworkAvailable(AddDetails.this)) {
						new AddBrandType().execute();
					} else {
						ConnectionDetector
								.DisplayConnectionAlert(AddDetails.this);
					}
				}

			}
		});

	}

	/**
	 * When opened with page "addbrand", Back first shows a dialog, and the activity leaves only
	 * when its ok is tapped; any other page goes back at once.
	 */
	@Override
	public void onBackPressed() {
		if ("addbrand".equalsIgnoreCase(page)) {
			dialogBox = new Dialog(AddDetails.this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialogBox.setContentView(R.layout.add_detail_dialog);
			TextView ok = (TextView) dialogBox.findViewById(R.id.ok);

			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogBox.dismiss();
					AddDetails.super.onBackPressed();

				}
			});
			dialogBox.show();

		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Results other than RESULT_OK are ignored, so cancelling the camera or gallery keeps any
	 * earlier picture and thumbnail.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == RESULT_LOAD_IMAGE) {

				currImageURI = data.getData();
				Log.i("current imgareurj/../..///  ",String.valueOf(getRealPathFromURI(currImageURI)));
				ImageView tv_path = (ImageView) findViewById(R.id.brandimg);
				// The gallery file is decoded scaled down, as the review forms do. The decode
				// returns null if the resolved path cannot be read.
				Bitmap bitmapOrg = null;
				try {
					// Decodes the file behind the URI within the bounds 1000 by 700 before
					// compressing, rather than loading it at full size.
					bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(getRealPathFromURI(currImageURI), 1000, 700);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
					tv_path.setVisibility(View.VISIBLE);
				// The preview is loaded by Picasso straight from the URI, so it appears even when
				// the decode above gave null.
				Picasso.with(AddDetails.this).load(currImageURI).fit().into(tv_path);	
				ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				// If decoding failed, img_thumbnail keeps its previous value and no new image is
				// sent.
				if (bitmapOrg != null) {
					bitmapOrg.compress(CompressFormat.JPEG, 40, thumb_stream);
					byte[] thumb_bytes = thumb_stream.toByteArray();
					img_thumbnail = Base64.encodeBytes(thumb_bytes);
				}
				
	
			}

			else if (requestCode == CAMERA_REQUEST) {
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				// Stores the captured bitmap in the device's media store under the title "Title".
				// This gives a content URI that Picasso can load like a gallery pick.
				String path = MediaStore.Images.Media.insertImage(
						getContentResolver(), photo, "Title", null);
				currImageURI = Uri.parse(path);			
				ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				// The thumbnail is built from the camera's small returned bitmap, not from the
				// saved copy.
				photo.compress(CompressFormat.JPEG, 40, thumb_stream);
				byte[] thumb_bytes = thumb_stream.toByteArray();
				img_thumbnail = Base64.encodeBytes(thumb_bytes);
				
				ImageView tv_path = (ImageView) findViewById(R.id.brandimg);
				tv_path.setVisibility(View.VISIBLE);
			Picasso.with(AddDetails.this).load(currImageURI).fit().into(tv_path);	
			}

		}
	}

	/**
	 * Queries the media store DATA column for the URI and returns the value in its first row.
	 * managedQuery ties the cursor's lifetime to this activity.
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
	 * Posts one juice flavor for branddidd as an url-encoded form with task "addjuicetype".
	 * onPostExecute shows the follow-up dialog once the request has succeeded.
	 */
	class AddBrandType extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;
		InputStream is = null;
		String result = "";
		/**
		 * Set by any exception during the post; onPostExecute then shows a toast instead of the
		 * follow-up dialog.
		 */
		boolean failed = false;
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			// A progress dialog covers the screen while the request runs and is dismissed first in
			// onPostExecute.
			pDialog = new ProgressDialog(AddDetails.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				DefaultHttpClient httpClient = new DefaultHttpClient();

				HttpPost httppost = new HttpPost(Contact.BaseUrl);
				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				// One form field per snapshot, read at send time on the background thread, so the
				// values are the ones captured by the latest Save.
				nameValueParis.add(new BasicNameValuePair("task", "addjuicetype"));
				nameValueParis.add(new BasicNameValuePair("brand_id", branddidd));
				nameValueParis.add(new BasicNameValuePair("image", img_thumbnail));
				nameValueParis.add(new BasicNameValuePair("flavor", flavours));
				nameValueParis.add(new BasicNameValuePair("juice_description",
						descriptions));
				nameValueParis.add(new BasicNameValuePair("blog_review_1",
						blogreviewones));
				nameValueParis.add(new BasicNameValuePair("blog_review_2",
						blogreviewtwos));
				nameValueParis.add(new BasicNameValuePair("video_review_1",
						videoreviewones));
				nameValueParis.add(new BasicNameValuePair("video_review_2",
						videoreviewtwos));
				nameValueParis.add(new BasicNameValuePair("flavor_profile_1",
						flavourprofiles1));
				nameValueParis.add(new BasicNameValuePair("flavor_profile_2",
						flavourprofiles2));
				nameValueParis.add(new BasicNameValuePair("flavor_profile_3",
						flavourprofiles3));
				nameValueParis.add(new BasicNameValuePair("user_id", user_idds));
				nameValueParis.add(new BasicNameValuePair("blog_name_1",
						blognameones));
				nameValueParis.add(new BasicNameValuePair("blog_name_2",
						blognametwos));
				nameValueParis.add(new BasicNameValuePair("video_name_1",
						videonameones));
				nameValueParis.add(new BasicNameValuePair("video_name_2",
						videonametwos));

				// Log rejects a null message, so optional fields are logged via valueOf
				Log.v("Video name 1", String.valueOf(videonameones));
				Log.v("Video name 2", String.valueOf(videonametwos));

				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				Log.v("response registration", "1");
				BasicResponseHandler res = new BasicResponseHandler();
				try {
					// BasicResponseHandler returns the body only for status codes below 300 and
					// throws otherwise, so an error status also sets failed. The returned body is
					// not otherwise checked.
					result = httpClient.execute(httppost, res);
				} catch (Exception e) {
					failed = true;
					e.printStackTrace();
				}

			} catch (Exception e) {
				// Catches failures while building the request, such as entity encoding, and treats
				// them like a failed post.
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {
			try {
				pDialog.dismiss();
				if (failed) {
					Toast.makeText(AddDetails.this, "Unable to save details. Please try again.", Toast.LENGTH_LONG).show();
					// On failure the form and snapshots stay as they are, so tapping Save again
					// resends the same values.
					return;
				}

				dialogBox = new Dialog(AddDetails.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.next_validation_popup);
				TextView yes = (TextView) dialogBox.findViewById(R.id.yes);
				TextView no = (TextView) dialogBox.findViewById(R.id.no);
				TextView text = (TextView) dialogBox.findViewById(R.id.text);
				text.setText("Would you like to add another juice\n flavor to this brand?");
				yes.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBox.dismiss();

						// Resetting the spinners to position 0 lets their listeners set the
						// profile strings back to empty when the selection changes.
						flavourprofile1.setSelection(0);
						flavourprofile2.setSelection(0);
						flavourprofile3.setSelection(0);
						flavour.setText("");
						description.setText("");
						blogreviewone.setText("");
						blogreviewtwo.setText("");
						videoreviewone.setText("");
						videoreviewtwo.setText("");
						blognameone.setText("");
						blognametwo.setText("");
						videonameone.setText("");
						videonametwo.setText("");
						// The snapshots are cleared because blank inputs never overwrite them;
						// without this, the next flavor would resend the previous reviews, names
						// and image. flavours is left alone because Save always replaces it.
						descriptions = blogreviewones = blogreviewtwos = videoreviewones = videoreviewtwos = null;
						blognameones = blognametwos = videonameones = videonametwos = img_thumbnail = null;
						findViewById(R.id.brandimg).setVisibility(View.GONE);

					}
				});
				no.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBox.dismiss();
						// Closes this screen and opens JuiceTypes with the same brand id and name.
						finish();
						Intent ii = new Intent(AddDetails.this,
								JuiceTypes.class);
						ii.putExtra("brandid", branddidd);
						ii.putExtra("brandname", brandki_name);
						startActivity(ii);

					}
				});
				dialogBox.show();
			} catch (Exception e) {

			}

		}

	}

}
