/*
 * Shows a form, prefilled from Intent extras, for editing a juice entry: PG/VG ratio, strength,
 * three flavor profiles, two blog and two video review entries with their names, a description and
 * a photo, and posts the changes to the server. onCreate binds the views, preselects each spinner
 * by matching its extra against a resource string array, and installs listeners that copy spinner
 * choices into String fields. Picking a photo goes through onActivityResult, which previews it and
 * keeps Base64 copies. The save button copies the text fields into String fields and starts
 * AddBrandType, which builds the request from those fields in the background and, in
 * onPostExecute, either finishes the activity on a success message or shows a toast.
 */
package com.ixtefen.vapordreams.brand;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ShowToast")
public class EditJuiceDescription extends Activity {

	EditText blogreviewone, blogreviewtwo, videoreviewone, videoreviewtwo,
			blognameone, blognametwo, videonameone, videonametwo, description;
	/**
	 * Values sent by AddBrandType; they start empty so a field never filled in is sent as an empty
	 * parameter.
	 */
	String blogreviewones = "", blogreviewtwos = "", videoreviewones = "", videoreviewtwos = "",
			blognameones = "", blognametwos = "", videonameones = "", videonametwos = "",
			descriptions = "";

	Spinner pgvg;
	Spinner strength, flavourprofile1, flavourprofile2, flavourprofile3;
	/**
	 * Set by the flavor spinner listeners, with "" for position 0; they stay null until a listener
	 * fires.
	 */
	String flavourprofiles1, flavourprofiles2, flavourprofiles3;

	/**
	 * flavours holds the PG/VG spinner choice and strengths the strength choice, each "" when
	 * position 0 is selected.
	 */
	String flavours, strengths;
	TextView clickheretoadd;
	Uri currImageURI;
	/**
	 * Base64 copies of the picked photo; they stay null until onActivityResult decodes an image,
	 * and only a non-null img_thumbnail is attached to the request.
	 */
	String img_full = null, img_thumbnail = null;

	SharedPreferences prefs;

	/**
	 * The spinner listeners index these arrays by spinner position, so each array must list its
	 * entries in the same order as its spinner.
	 */
	String[] flavorarray, pgvgarray, addbrandsinputs;

	/**
	 * Identifiers taken from the launching Intent and sent back unchanged with the update.
	 */
	String branddidd, typeidds;
	String user_idds;

	Button save;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed when the form opens, even though it starts with editable
		// fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.descriptioneditjuice);

		ScrollView sView = (ScrollView) findViewById(R.id.scroll);

		sView.setVerticalScrollBarEnabled(false);

		prefs = this.getSharedPreferences("VapeBoss", MODE_PRIVATE);

		flavorarray = getResources().getStringArray(R.array.addflavours);
		pgvgarray = getResources().getStringArray(R.array.pgvg);
		addbrandsinputs = getResources().getStringArray(R.array.addbrandsinputs);

		pgvg = (Spinner) findViewById(R.id.editflavor);
		strength = (Spinner) findViewById(R.id.editbrandbolgname1);
		flavourprofile1 = (Spinner) findViewById(R.id.editflavorprofile1);
		flavourprofile2 = (Spinner) findViewById(R.id.editflavorprofile2);
		flavourprofile3 = (Spinner) findViewById(R.id.editflavorprofile3);
		blogreviewone = (EditText) findViewById(R.id.editbrandbolgreview1);
		blogreviewtwo = (EditText) findViewById(R.id.editbrandbolgreview2);
		videoreviewone = (EditText) findViewById(R.id.editbrandvideoreview1);
		videoreviewtwo = (EditText) findViewById(R.id.editbrandvideoreview2);
		blognameone = (EditText) findViewById(R.id.editbrandbolgname1s);
		blognametwo = (EditText) findViewById(R.id.editbrandbolgname2);
		videonameone = (EditText) findViewById(R.id.editbrandvideoname1);
		videonametwo = (EditText) findViewById(R.id.editbrandvideoname2);
		description = (EditText) findViewById(R.id.textbranddesc);

		clickheretoadd = (TextView) findViewById(R.id.clickhere);

		save = (Button) findViewById(R.id.adddetail_button);

		Intent receivedIntent = getIntent();

		branddidd = receivedIntent.getStringExtra("brand_id");
		user_idds = receivedIntent.getStringExtra("user_id");
		typeidds = receivedIntent.getStringExtra("type_id");

		// Logs the incoming flavor profile, with a fixed suffix so an empty value still shows in
		// the log.
		Log.v("response juice desc", receivedIntent.getStringExtra(
				"flavourprofile1").toString() + "fdhjkuyt");

		// Preselects the spinner entry that matches the extra, ignoring case. An empty extra
		// selects entry 0, and a match ends the scan at that index. For example, if flavorarray[3]
		// is "fruity" and the extra is "Fruity", entry 3 is selected. With no match, the spinner
		// keeps its default selection.
		for (int i = 0; i < flavorarray.length; i++) {

			if (receivedIntent.getStringExtra("flavourprofile1").length() == 0) {
				flavourprofile1.setSelection(0);
			} else if (receivedIntent.getStringExtra("flavourprofile1")
					.equalsIgnoreCase(flavorarray[i].toString())) {
				flavourprofile1.setSelection(i);
				i = flavorarray.length - 1;
			}
		}

		for (int i = 0; i < flavorarray.length; i++) {

			if (receivedIntent.getStringExtra("flavourprofile2").length() == 0) {
				flavourprofile2.setSelection(0);
			} else if (receivedIntent.getStringExtra("flavourprofile2")
					.equalsIgnoreCase(flavorarray[i].toString())) {
				flavourprofile2.setSelection(i);
				i = flavorarray.length;
			}
		}

		for (int i = 0; i < flavorarray.length; i++) {

			if (receivedIntent.getStringExtra("flavourprofile3").length() == 0) {
				flavourprofile3.setSelection(0);
			} else if (receivedIntent.getStringExtra("flavourprofile3")
					.equalsIgnoreCase(flavorarray[i].toString())) {
				flavourprofile3.setSelection(i);
				i = flavorarray.length;
			}
		}

		// Same matching as the flavor loops, applied to the PG/VG array.
		for (int i = 0; i < pgvgarray.length; i++) {

			if (receivedIntent.getStringExtra("vgpg").length() == 0) {
				pgvg.setSelection(0);
			} else if (receivedIntent.getStringExtra("vgpg").equalsIgnoreCase(
					pgvgarray[i].toString())) {
				pgvg.setSelection(i);
				i = pgvgarray.length;
			}
		}

		// Same matching, applied to the strength array.
		for (int i = 0; i < addbrandsinputs.length; i++) {

			if (receivedIntent.getStringExtra("strength").length() == 0) {
				strength.setSelection(0);
			} else if (receivedIntent.getStringExtra("strength")
					.equalsIgnoreCase(addbrandsinputs[i].toString())) {
				strength.setSelection(i);
				i = addbrandsinputs.length;
			}
		}

		blogreviewone.setText(receivedIntent.getStringExtra("blogreview1"));
		blogreviewtwo.setText(receivedIntent.getStringExtra("blogreview2"));
		blognameone.setText(receivedIntent.getStringExtra("blogname1"));
		blognametwo.setText(receivedIntent.getStringExtra("blogname2"));
		videoreviewone.setText(receivedIntent.getStringExtra("videoreview1"));
		videoreviewtwo.setText(receivedIntent.getStringExtra("videoreview2"));
		videonameone.setText(receivedIntent.getStringExtra("videoname1"));
		videonametwo.setText(receivedIntent.getStringExtra("videoname2"));
		description.setText(receivedIntent.getStringExtra("description"));

		clickheretoadd.setOnClickListener(new View.OnClickListener() {

			// Request code 1 ties the chooser's result to the check in onActivityResult.
			public void onClick(View v) {
				// Let the user pick an image from any gallery app
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select Picture"), 1);
			}
		});

		flavourprofile1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Position 0 counts as no choice and is sent as an empty value.
						if (position == 0) {
							flavourprofiles1 = "";
						} else {
							flavourprofiles1 = flavorarray[position];
						}

					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		flavourprofile2
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (position == 0) {
							flavourprofiles2 = "";
						} else {
							flavourprofiles2 = flavorarray[position];
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		flavourprofile3
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (position == 0) {
							flavourprofiles3 = "";
						} else {
							flavourprofiles3 = flavorarray[position];
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		pgvg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					flavours = "";
				} else {
					flavours = pgvgarray[position];
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		strength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == 0) {
					strengths = "";
				} else {
					strengths = addbrandsinputs[position];
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Reads the form only at click time; spinner values are already in their fields because
		// the listeners update them on each selection.
		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// A field is copied only when it has non-blank text; one that never held text is
				// sent empty. Blanking a field after an earlier save in the same session keeps the
				// earlier value.
				if (!blogreviewone.getText().toString().trim().equals("")) {
					blogreviewones = blogreviewone.getText().toString().trim();
				}
				if (!blogreviewtwo.getText().toString().trim().equals("")) {
					blogreviewtwos = blogreviewtwo.getText().toString().trim();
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
					videonameones = videonameone.getText().toString().trim();
				}
				if (!videonametwo.getText().toString().trim().equals("")) {
					videonametwos = videonametwo.getText().toString().trim();
				}
				if (!description.getText().toString().trim().equals("")) {
					descriptions = description.getText().toString().trim();
				}

				// Without a network, an alert is shown and no request is started. Otherwise the
				// keyboard is closed so the progress dialog is not hidden behind it.
				if (ConnectionDetector.isNetworkAvailable(EditJuiceDescription.this)) {

					InputMethodManager imm = (InputMethodManager) getSystemService(
							EditJuiceDescription.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(save.getWindowToken(), 0);

					// An AsyncTask instance runs only once, so each save creates a fresh one.
					new AddBrandType().execute();
				} else {
					ConnectionDetector.DisplayConnectionAlert(EditJuiceDescription.this);
				}

			}
		});

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled picks and results from other request codes; in those cases the earlier
		// image and preview stay as they were.
		if (resultCode == RESULT_OK && requestCode == 1) {

			currImageURI = data.getData();

			Log.i("current imgareurj/../..///  ",
					String.valueOf(getRealPathFromURI(currImageURI)));

			ImageView tv_path = (ImageView) findViewById(R.id.brandimg);
			String imagepath = getRealPathFromURI(currImageURI);
			// A camera-sized photo is decoded scaled down, as the review forms do.
			Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(imagepath, 1000, 700);
			// If decoding fails, the method returns before changing the preview, so the "click
			// here" prompt stays visible and the earlier encoded image is kept.
			if (bitmapOrg == null) {
				return;
			}

			clickheretoadd.setVisibility(View.GONE);
			tv_path.setVisibility(View.VISIBLE);
			tv_path.setImageBitmap(bitmapOrg);

			/** Image encoding */
			ByteArrayOutputStream full_stream = new ByteArrayOutputStream();
			// PNG compression ignores the quality value, so only the JPEG copy below is reduced by
			// it.
			bitmapOrg.compress(Bitmap.CompressFormat.PNG, 40, full_stream);
			byte[] full_bytes = full_stream.toByteArray();
			img_full = Base64.encodeToString(full_bytes, Base64.DEFAULT);

			ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
			// The JPEG copy is what doInBackground attaches as the image parameter.
			bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
			byte[] thumb_bytes = thumb_stream.toByteArray();
			img_thumbnail = Base64.encodeToString(thumb_bytes, Base64.DEFAULT);

		}

	}

	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
	 * row. The cursor is managed, so the activity closes it with its own lifecycle.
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
	 * Percent-encodes a value for the query string. URLEncoder writes spaces as "+" and literal
	 * pluses as "%2B", so the replace turns only spaces into "%20": "a b+c" becomes "a+b%2Bc" and
	 * then "a%20b%2Bc". String.valueOf sends a null value as the text "null". The fallback returns
	 * the raw text, though UTF-8 is always supported.
	 */
	private static String enc(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * Sends the edit off the main thread. onPreExecute shows the dialog, doInBackground fills
	 * result, and onPostExecute parses it, dismisses the dialog and reacts.
	 */
	class AddBrandType extends AsyncTask<Void, Void, Void> {

		ProgressDialog pDialog;
		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;

		protected void onPreExecute() {
			pDialog = new ProgressDialog(EditJuiceDescription.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		protected Void doInBackground(Void... params) {
			HttpClient httpclient = null;
			try {

                // All values but a picked photo go into the query string, each URL-encoded so
                // special characters stay within their own parameter.
                String url = Contact.BaseUrl
                        + "task=updatejuice" + "&brand_id=" + enc(branddidd)
                        + "&type_id=" + enc(typeidds) + "&PG_VG=" + enc(flavours)
                        + "&nic_levels=" + enc(strengths) + "&juice_description="
                        + enc(descriptions) + "&blog_review_1="
                        + enc(blogreviewones) + "&blog_review_2=" + enc(blogreviewtwos)
                        + "&video_review_1=" + enc(videoreviewones)
                        + "&video_review_2=" + enc(videoreviewtwos)
                        + "&flavor_profile_1=" + enc(flavourprofiles1)
                        + "&flavor_profile_2=" + enc(flavourprofiles2)
                        + "&flavor_profile_3=" + enc(flavourprofiles3)
                        + "&blog_review_1_text=" + enc(blognameones)
                        + "&blog_review_2_text=" + enc(blognametwos)
                        + "&video_review_1_text=" + enc(videonameones)
                        + "&video_review_2_text=" + enc(videonametwos)
                        + "&user_id=" + enc(user_idds);
				// Encoded values contain no spaces, so this only changes spaces in text outside
				// them.
				HttpPost httppost = new HttpPost(url.replaceAll(" ", "%20"));
				if (img_thumbnail != null) {
					// The photo goes in a form-encoded body under "image" rather than in the URL.
					// Without a picked photo, the POST has no body.
					httppost.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("image", img_thumbnail))));
				}
				// Logs the same request with unencoded values so it is easy to read.
				Log.v("response juicebrands api", (Contact.BaseUrl
                        + "task=updatejuice" + "&brand_id=" + branddidd
                        + "&type_id=" + typeidds + "&PG_VG=" + flavours
                        + "&nic_levels=" + strengths + "&juice_description="
                        + descriptions + "&blog_review_1=" + blogreviewones
                        + "&blog_review_2=" + blogreviewtwos
                        + "&video_review_1=" + videoreviewones
                        + "&video_review_2=" + videoreviewtwos
                        + "&flavor_profile_1=" + flavourprofiles1
                        + "&flavor_profile_2=" + flavourprofiles2
                        + "&flavor_profile_3=" + flavourprofiles3
                        + "&blog_review_1_text=" + blognameones
                        + "&blog_review_2_text=" + blognametwos
                        + "&video_review_1_text=" + videonameones
                        + "&video_review_2_text=" + videonametwos
                        + "&user_id=" + user_idds).replaceAll(" ", "%20"));

				HttpParams httpParams = new BasicHttpParams();
				// Waits at most 30 seconds to open the connection; no read timeout is set here.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);

				httpclient = new DefaultHttpClient(httpParams);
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
				result = sb.toString();
				Log.v("Response Edit juice", result);
			} catch (Exception e) {
				Log.v("Response Edit juice",
                        "Error in http connection " + e.toString());
			} finally {
				// Closes the stream even when reading failed partway, and shuts down the client's
				// connections.
				if (is != null) {
					try {
						is.close();
					} catch (Exception ignored) {
					}
				}
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}

			return null;

		}

		protected void onPostExecute(Void result1) {
			try {

				final JSONObject jsonObj = new JSONObject(result);

				// Success requires the exact message "Successfully Updated Juice", ignoring case.
				// Any other message is shown to the user as it is, and a reply without "message"
				// gets the generic toast.
				if (jsonObj.has("message")) {
					if (jsonObj.getString("message").equalsIgnoreCase(
							"Successfully Updated Juice")) {

						pDialog.dismiss();

						SharedPreferences.Editor editor = prefs.edit();
						// Records "brandedit" under "resumebrandtype" before the activity closes.
						editor.putString("resumebrandtype", "brandedit");
						editor.commit();

						finish();

					}
					else {
						pDialog.dismiss();
						Toast.makeText(EditJuiceDescription.this,
								jsonObj.getString("message"), 2000).show();
					}
				} else {
					pDialog.dismiss();
					Toast.makeText(EditJuiceDescription.this,
							"Juice brand not edit.Please try again.", 2000)
							.show();
				}
			} catch (Exception ex) {
				pDialog.dismiss();
				Toast.makeText(EditJuiceDescription.this,
						"Juice brand not edit.Please try again.", 2000)
						.show();
			}
		}

	}

}
