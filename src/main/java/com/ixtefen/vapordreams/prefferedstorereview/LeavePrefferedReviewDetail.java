/*
 * Lets a user write a review, pick a one-to-five rating and optionally attach a photo for the item
 * whose id comes in the launching intent, then posts it as a form to the server. onCreate wires
 * the views. The add-photo button opens a bottom popup offering camera or gallery, and
 * onActivityResult shows the chosen image and stores it as a Base64 JPEG string in img_thumbnail.
 * The five rating images set starsselected. The post button starts AddReviewBack only when the
 * text is non-empty and the network is available; the task sends the activity's shared fields and
 * shows the server's reply in a dialog.
 */
package com.ixtefen.vapordreams.prefferedstorereview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class LeavePrefferedReviewDetail extends Activity {
	EditText reviewcontent;
	ImageView postreview, userphoto,addphoto,starView1,starView2,starView3,starView4,starView5;
	String userid,note,pid,bodycontent,review;
	Dialog dialogBox;
	RelativeLayout userphotolyt;
	private PopupWindow mpopup;
	/**
	 * Request codes used to tell the two picker results apart in onActivityResult: 1 for the
	 * gallery and 2 for the camera.
	 */
	private int CAMERA_REQUEST = 2, RESULT_LOAD_IMAGE=1;
	Uri currImageURI;
	/**
	 * Stays empty until a photo is encoded, and is sent as the image field either way.
	 */
	String img_thumbnail="";
	/**
	 * "0" means no rating was tapped, and it is posted as-is.
	 */
	String starsselected="0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leavepreferredreview);
		userphotolyt=(RelativeLayout)findViewById(R.id.userphotolyt);
		reviewcontent = (EditText) findViewById(R.id.editwriting);
		postreview = (ImageView) findViewById(R.id.postreview);
		userphoto = (ImageView) findViewById(R.id.userphoto);
		addphoto = (ImageView) findViewById(R.id.addphoto);
		starView1=(ImageView)findViewById(R.id.star1);
		starView2=(ImageView)findViewById(R.id.star2);
		starView3=(ImageView)findViewById(R.id.star3);
		starView4=(ImageView)findViewById(R.id.star4);
		starView5=(ImageView)findViewById(R.id.star5);

		// Both ids are read once here and sent unchanged with the review.
		final Intent intent = getIntent();
		userid = intent.getStringExtra("user_id");
		pid=intent.getStringExtra("p_id");

		addphoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden first so it does not cover the popup anchored at the
				// bottom of the screen.
				InputMethodManager inputManager = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(addphoto.getWindowToken(),
						0);
				LayoutInflater mLayoutInflater = (LayoutInflater) getLayoutInflater();
				View popUpView = mLayoutInflater.inflate(
						R.layout.opencameragallerydialog, null);
				// A new popup is inflated on every tap, and mpopup always refers to the latest
				// one, which the three buttons dismiss.
				mpopup = new PopupWindow(popUpView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
				mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
				Button btncamera = (Button) popUpView.findViewById(R.id.btncamera);
				btncamera.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The popup is dismissed before the camera starts so it is not still
						// showing when the user returns.
						mpopup.dismiss();
						// No output URI is supplied, so the camera returns only a small bitmap in
						// the "data" extra, which the CAMERA_REQUEST branch reads.
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						startActivityForResult(cameraIntent, CAMERA_REQUEST);
					}
				});

				Button btngallery = (Button) popUpView.findViewById(R.id.btngallery);
				btngallery.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						mpopup.dismiss();

						Intent galleryIntent = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(galleryIntent,
								RESULT_LOAD_IMAGE);
					}
				});

				Button btnCancel = (Button) popUpView.findViewById(R.id.btnCancel);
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
				// Only the empty string is rejected, so text made only of spaces still passes this
				// check.
				note = reviewcontent.getText().toString();
				if (!note.equals("")) {
					if (ConnectionDetector.isNetworkAvailable(LeavePrefferedReviewDetail.this)) {
						new AddReviewBack().execute();
					} else {
						ConnectionDetector.DisplayConnectionAlert(LeavePrefferedReviewDetail.this);
						// When offline, the alert is shown and the activity closes, so the typed
						// text is not kept.
						finish();
					}

				} else {
					Toast.makeText(LeavePrefferedReviewDetail.this,
							"Please enter all information.", Toast.LENGTH_LONG)
							.show();
				}

			}
		});


		// Each rating image fills itself and every lower one and empties the higher ones. For
		// example, tapping the third gives three filled and two empty, with starsselected "3".
		starView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starView1.setImageResource(R.drawable.cloudfill);
				starView2.setImageResource(R.drawable.cloudempty);
				starView3.setImageResource(R.drawable.cloudempty);
				starView4.setImageResource(R.drawable.cloudempty);
				starView5.setImageResource(R.drawable.cloudempty);
				starsselected="1";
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
				starsselected="2";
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
				starsselected="3";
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
				starsselected="4";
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
				starsselected="5";
			}
		});
		
		
	}
	
	/**
	 * Cancelled or failed picks are ignored, so any photo chosen earlier stays shown and encoded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    if (resultCode == RESULT_OK) {
		     if (resultCode == RESULT_OK) {
		      if (requestCode == RESULT_LOAD_IMAGE) {
		       currImageURI = data.getData();

				   Log.i("current imgareurj/../..///  ",String.valueOf(getRealPathFromURI(currImageURI)));
		       ImageView tv_path=(ImageView)findViewById(R.id.userphoto);
				   // The upload is built from the file decoded scaled down, as the review forms
				   // do, while Picasso scales its own copy for display.
				   Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(getRealPathFromURI(currImageURI), 1000, 700);
				   // When the file path cannot be decoded, the image is decoded again through the
				   // content resolver at the same 1000 by 700 limit.
				   if (bitmapOrg == null) {
					   try {
						   bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromUri(getContentResolver(), currImageURI, 1000, 700);
					   } catch (Exception e) {
						   e.printStackTrace();
					   }
				   }
				// The preview is shown even if both decodes failed. In that case img_thumbnail
				// keeps its earlier value, which is "" if no photo was encoded before.
				userphotolyt.setVisibility(View.VISIBLE);
				   Picasso.with(LeavePrefferedReviewDetail.this).load(currImageURI)
					   .fit().into(tv_path);
				   ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				   if (bitmapOrg != null) {
					   // The image is compressed to JPEG at quality 40 of 100, and those bytes
					   // become the Base64 text sent in the form.
					   bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
					   byte[] thumb_bytes = thumb_stream.toByteArray();
					   img_thumbnail= Base64.encodeBytes(thumb_bytes);
				   }
		      } 
		      else if (requestCode == CAMERA_REQUEST) {
		       Bitmap photo = (Bitmap) data.getExtras().get("data");

		       // The returned bitmap is saved to the media store, which gives a content URI that
		       // Picasso can load just as in the gallery branch.
		       String path = Images.Media.insertImage(
		    		   LeavePrefferedReviewDetail.this.getContentResolver(), photo, "Title", null);
				   currImageURI = Uri.parse(path);



				   ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				   // In the camera branch the small extras bitmap is encoded directly, with no
				   // file decode and no 1000 by 700 limit.
				   photo.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
				   byte[] thumb_bytes = thumb_stream.toByteArray();
				   img_thumbnail= Base64.encodeBytes(thumb_bytes);
		       ImageView tv_path=(ImageView)findViewById(R.id.userphoto);
				   userphotolyt.setVisibility(View.VISIBLE);
				   Picasso.with(LeavePrefferedReviewDetail.this).load(currImageURI)
					   .fit().into(tv_path);
		      }
		     }
		    }
		   }
		   /**
		    * Resolves a content URI to a file path by reading the media DATA column from the first
		    * row of a managed query. The gallery branch uses it both for logging and for the
		    * sampled decode.
		    */
		   public String getRealPathFromURI(Uri contentUri) {
		       String[] proj = { MediaStore.Images.Media.DATA };
		       @SuppressWarnings("deprecation")
		       Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		       int column_index = cursor
		               .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		       cursor.moveToFirst();
		       return cursor.getString(column_index);
		   }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	/**
	 * Runs the upload off the UI thread. It reads note, pid, userid, starsselected and
	 * img_thumbnail from the activity when doInBackground runs, not when the task was created.
	 */
	class AddReviewBack extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		String result = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// The progress dialog stays up until onPostExecute dismisses it, which also blocks a
			// second tap while a post is running.
			pDialog = new ProgressDialog(LeavePrefferedReviewDetail.this);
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

				// The form posts to the shared base URL, and the action is named by the task field
				// rather than by the URL.
				nameValueParis.add(new BasicNameValuePair("task",
						"addpreferredstorereview"));
				nameValueParis.add(new BasicNameValuePair("pid", pid));
				nameValueParis.add(new BasicNameValuePair("user_id", userid));
				nameValueParis.add(new BasicNameValuePair("rating", starsselected));
				nameValueParis.add(new BasicNameValuePair("review", note));
				// The photo goes in the form body as a Base64 string, or as "" when none was
				// attached.
				nameValueParis.add(new BasicNameValuePair("image", img_thumbnail));
				httppost.setEntity(new UrlEncodedFormEntity(
						nameValueParis));
				Log.v("response registration", nameValueParis.toString());

				BasicResponseHandler responseHandler = new BasicResponseHandler();
				try {
					result = httpClient.execute(httppost, responseHandler);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Logged after the inner catch, so this line runs even when the request failed and
				// result is empty.
				Log.e("review taass_tag", result);

			} catch (Exception e) {
			}
			return null;
		}

		/**
		 * Runs on the UI thread after the request, whether or not it succeeded.
		 */
		protected void onPostExecute(Void result1) {
			try {
				pDialog.dismiss();
				dialogBox = new Dialog(LeavePrefferedReviewDetail.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.add_detail_dialog);
				TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
				TextView bodycontent = (TextView) dialogBox.findViewById(R.id.detailtext);
				// If the request failed, result is still "" and this throws; the catch below
				// shows a short message instead of the dialog, and the activity stays open.
				JSONObject jsonObj = new JSONObject(result);
				// Without a "message" key, the dialog keeps the text set in its layout.
				if (jsonObj.has("message")) {
					bodycontent.setText(jsonObj.getString("message"));
				}
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// OK closes the activity, so the user leaves the review screen only after
						// seeing the server's reply.
						finish();
						dialogBox.dismiss();
					}
				});
				dialogBox.show();

			} catch (Exception e) {
				Toast.makeText(LeavePrefferedReviewDetail.this,
						"Review could not be posted. Please try again.", Toast.LENGTH_LONG)
						.show();
			}
		}

	}

}
