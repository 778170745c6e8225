/*
 * Lets a user add a mod color to a brand, with an optional price and an optional photo taken by
 * the camera or picked from the gallery, and posts it to the server. onCreate reads the user id
 * from preferences and the brand id, name and calling page from the intent, then wires the photo
 * popup and the save button. onActivityResult turns the chosen image into a base64 JPEG held in
 * img_thumbnail. Save checks the color, copies the fields and starts AddModTypes, which posts
 * them. A non-empty reply sets colorAdded, which onBackPressed checks when the screen was opened
 * from brand creation.
 */
package com.ixtefen.vapordreams.mods;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class AddmodColorDetail extends Activity
{
	EditText modcolor, modprice;
	ImageView clickheretoadd, modcolorimg;
	TextView save;
	Dialog dialogBox;
	/**
	 * modcolors and modprices are filled by the save handler just before the task starts, and
	 * doInBackground reads them from there; brandidd is also passed on to ModColors.
	 */
	String userid, modcolors, modprices, brandidd, page,brandki_name;
	/**
	 * Turns true only after the server returns a non-empty reply, and stays true for the rest of
	 * this screen.
	 */
	boolean colorAdded = false;
	/**
	 * CAMERA_REQUEST and RESULT_LOAD_IMAGE are the request codes that onActivityResult uses to
	 * tell a camera result from a gallery pick.
	 */
	private int CAMERA_REQUEST = 2;
	SharedPreferences prefs;
	Uri currImageURI;
	private int RESULT_LOAD_IMAGE = 1;
	/**
	 * img_thumbnail stays null until a photo is chosen, and that value is posted as the image
	 * field.
	 */
	String img_full = null, img_thumbnail = null;
	private PopupWindow mpopup;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.addmodcolordetail_activity);
		
          modcolor = (EditText)findViewById(R.id.editmodcolor);
          modprice = (EditText)findViewById(R.id.editmodprice);
          
          prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		  // If no user id is stored, this fallback text is what gets posted as user_id.
		  userid = prefs.getString("userid", "user id not exist");
		  
		  Intent is = getIntent();
		  brandidd =is.getStringExtra("brandyid");
		  // page decides whether Back is blocked until a color has been added.
		  page = is.getStringExtra("page");
		  brandki_name = is.getStringExtra("brandname");
		  
		  save = (TextView)findViewById(R.id.addmodcolor_button);
		  clickheretoadd = (ImageView)findViewById(R.id.addphoto);
		  modcolorimg = (ImageView)findViewById(R.id.modcolorimg);
			
			clickheretoadd.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// The keyboard is closed first so that it does not cover the popup shown at
					// the bottom of the screen.
					InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(clickheretoadd.getWindowToken(),0);
					LayoutInflater inflater1 = getLayoutInflater();
					final View popUpView = inflater1.inflate(R.layout.opencameragallerydialog, null);
					// The focusable flag lets the popup take touches and the Back key while it is
					// shown.
					mpopup = new PopupWindow(popUpView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
					mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
					mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);

					Button btncamera = (Button) popUpView.findViewById(R.id.btncamera);
					btncamera.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Each choice closes the popup before it launches its picker, and the
							// result comes back through onActivityResult with the matching request
							// code.
							mpopup.dismiss();
							Intent cameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(cameraIntent, CAMERA_REQUEST);
						}
					});
					Button btngallery = (Button) popUpView.findViewById(R.id.btngallery);
					btngallery.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							mpopup.dismiss();
							Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, RESULT_LOAD_IMAGE);
						}
					});
					Button btnCancel = (Button) popUpView.findViewById(R.id.btnCancel);
					btnCancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View view) {
							mpopup.dismiss();
							
						}
					});
					
				}
			});
		  
		  save.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// A color made only of spaces counts as empty and only shows the prompt;
					// nothing is sent.
					if(modcolor.getText().toString().trim().equals("")) 
					{
						dialogBox = new Dialog(AddmodColorDetail.this , android.R.style.Theme_Translucent_NoTitleBar);
						dialogBox.setContentView(R.layout.add_detail_dialog);
						TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
						TextView message = (TextView) dialogBox.findViewById(R.id.detailtext);
						message.setText("Please enter color");
						ok.setOnClickListener(new OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								dialogBox.dismiss();

							}
						});

						dialogBox.show();

						
					}
					else{
						if(!modcolor.getText().toString().trim().equals(""))
					{
						modcolors = modcolor.getText().toString().trim();
					}
					// A blank price is sent as null.
					if(!modprice.getText().toString().trim().equals(""))
					{
						modprices = modprice.getText().toString().trim();
					}
					else
					{
						modprices = null;
					}
					// getCurrentFocus returns null when no view has focus, so the keyboard is only
					// hidden when there is one.
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
					View view = getCurrentFocus();
					if(view!=null){
					inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					
					// With no network only an alert is shown, and the typed fields and any chosen
					// photo are kept for another try.
					if (ConnectionDetector.isNetworkAvailable(AddmodColorDetail.this))
					{
						AddModTypes addjuiceflav=new AddModTypes();

						addjuiceflav.execute();

					}
					else
					{
						ConnectionDetector.DisplayConnectionAlert(AddmodColorDetail.this);
					}
					}

				}
			});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed pickers are ignored, so any earlier preview and thumbnail stay in
		// place.
		if (resultCode == RESULT_OK) {
			if (requestCode == RESULT_LOAD_IMAGE) {
				currImageURI = data.getData();
				// The file path is used only to decode a downsampled bitmap bounded by 1000 and
				// 700; the preview itself is loaded from the URI.
				String pickedPath = getRealPathFromURI(currImageURI);
				Log.i("current imgareurj/../..///  ", String.valueOf(pickedPath));
				final Bitmap bitmapOrg = pickedPath == null ? null : LeaveReviewDetail.decodeSampledBitmapFromFile(pickedPath, 1000, 700);
				// If the file cannot be decoded, the method returns before the preview or the
				// thumbnail is changed.
				if (bitmapOrg == null) {
					return;
				}
				modcolorimg.setVisibility(View.VISIBLE);
				Picasso.with(AddmodColorDetail.this).load(currImageURI).fit()
						.into(modcolorimg);
				

				ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				// The photo is saved as a JPEG at quality 40 and then base64 encoded, so it can
				// travel as text in the form post.
				bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
				byte[] thumb_bytes = thumb_stream.toByteArray();
				img_thumbnail = Base64.encodeBytes(thumb_bytes);
			} else if (requestCode == CAMERA_REQUEST) {
				// Without an output URI, the camera returns a small bitmap in the "data" extra. It
				// is saved into MediaStore to get a URI that Picasso can load.
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				String path = MediaStore.Images.Media.insertImage(
						getContentResolver(), photo, "Title", null);
				currImageURI = Uri.parse(path);

				ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
				byte[] thumb_bytes = thumb_stream.toByteArray();
				img_thumbnail = Base64.encodeBytes(thumb_bytes);
				modcolorimg.setVisibility(View.VISIBLE);
				Picasso.with(AddmodColorDetail.this).load(currImageURI).fit()
						.into(modcolorimg);
			}
		}
	}

	/**
	 * Looks up the image's DATA column and returns its value from the first row; managedQuery ties
	 * the cursor to the activity's lifecycle.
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
	 * Runs the post on a background thread and handles the reply on the UI thread. It reads the
	 * activity's fields directly and writes colorAdded and dialogBox back.
	 */
	class AddModTypes extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pDialog;
		InputStream is = null;
		/**
		 * Stays empty when the request throws, and onPostExecute treats an empty reply as a
		 * failure.
		 */
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute()
		{
			pDialog = new ProgressDialog(AddmodColorDetail.this);
			pDialog.setMessage("Loading...");

			pDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// Builds a URL-encoded form post to the shared base URL; the task field tells the
				// server to add a mod type.
				HttpPost httppost = new HttpPost(Contact.BaseUrl);

				// Post Data
				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				nameValueParis.add(new BasicNameValuePair("task", "addmodstype"));
				nameValueParis.add(new BasicNameValuePair("brand_id", brandidd));
				nameValueParis.add(new BasicNameValuePair("image", 
						img_thumbnail));
				 nameValueParis.add(new BasicNameValuePair("mod_color",modcolors));
			 // A blank price and a missing photo are added to the form as null values.
			 nameValueParis.add(new BasicNameValuePair("price", modprices));
				nameValueParis.add(new BasicNameValuePair("user_id", userid));
			
				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));

				Log.v("response registration", "1");

				// Response Handler
				BasicResponseHandler res = new BasicResponseHandler();

				// Get result if any
				try
				{
					// BasicResponseHandler returns the body as a string and throws for error
					// statuses; the exception is caught here, so result keeps its empty value.
					result = httpClient.execute(httppost, res);

				}

				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			catch (Exception ex)
			{

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused)
		{

			try
			{
				pDialog.dismiss();
				// The reply's content is not parsed; any non-blank body counts as success.
				if (result == null || result.trim().equals(""))
				{
					Toast.makeText(AddmodColorDetail.this, "Could not add the color. Please try again.", Toast.LENGTH_SHORT).show();
					return;
				}
				// Unblocks the Back key for a screen opened from brand creation.
				colorAdded = true;
				
				dialogBox = new Dialog(AddmodColorDetail.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.next_validation_popup);
				TextView yes = (TextView) dialogBox.findViewById(R.id.yes);
				TextView no = (TextView) dialogBox.findViewById(R.id.no);
				TextView message = (TextView) dialogBox.findViewById(R.id.text);
				message.setText("Would you like to add another mod\n color to this brand?");
				yes.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Yes clears only the text fields; the photo preview and img_thumbnail are
						// kept, so the next post sends the same image unless another one is
						// picked.
						modcolor.setText("");
						modprice.setText("");
						dialogBox.dismiss();

					}
				});

				no.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialogBox.dismiss();
						// No closes this screen and opens ModColors, passing the brand id and name
						// under the keys brandidd and brandnamee.
						finish();
						 Intent ii = new Intent(AddmodColorDetail.this , ModColors.class);
						 ii.putExtra("brandidd", brandidd);
						 ii.putExtra("brandnamee", brandki_name);
						 startActivity(ii);
					}
				});

				dialogBox.show();

			}

			catch (Exception e)
			{
				
			}

		}
		
	}
	@Override
	public void onBackPressed()
	{
		// When opened from brand creation, Back shows a prompt instead of leaving until a color is added.
		if (page.equalsIgnoreCase("addmodbrand") && !colorAdded)
		{
			dialogBox = new Dialog(AddmodColorDetail.this , android.R.style.Theme_Translucent_NoTitleBar);
			dialogBox.setContentView(R.layout.add_detail_dialog);
		
			TextView message = (TextView) dialogBox.findViewById(R.id.detailtext);
			message.setText("Please Add A Color");
			TextView ok = (TextView) dialogBox.findViewById(R.id.ok);

			ok.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialogBox.dismiss();

				}
			});
			dialogBox.show();

		}
		else
		{
			finish();
		}

	}

}
