/*
 * Activity form for adding one color entry, with an optional price and photo, to a brand, and
 * posting it to the server. Tapping the photo view opens a bottom popup that starts either the
 * camera or the gallery picker. onActivityResult compresses the returned picture to JPEG,
 * Base64-encodes it into img_thumbnail and shows a preview. Save checks that a color was entered,
 * copies the inputs into modcolors and modprices, checks the network and runs AddModTypes.
 * AddModTypes posts those shared fields together with the brand id and user id read in onCreate.
 * After a successful post the user can clear the form to add another entry or move on to the
 * AtomizerColors list for the brand.
 */
package com.ixtefen.vapordreams.atomizers;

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
import android.provider.MediaStore.Images;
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
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class AddAtomizerColorDetail extends Activity{
		
	 /**
	  * Brand id taken from the "brandid" extra and sent as brand_id on every save.
	  */
	 String brandidd;
	 EditText modcolor;
	 EditText modprice;
	 String modcolors;
	 String modprices;
	 /**
	  * Read from preferences; if no "userid" was ever stored, the literal default text is posted
	  * as user_id.
	  */
	 String userid;
	 SharedPreferences prefs;
	Dialog dialogBox;
	ImageView clickheretoadd;
	 /**
	  * The two request codes let onActivityResult tell a camera capture (2) from a gallery pick
	  * (1).
	  */
	 private int CAMERA_REQUEST = 2;  
	 private int RESULT_LOAD_IMAGE = 1;
	 String img_full=null;
	 /**
	  * Starts empty, so a save without a photo posts an empty image field.
	  */
	 String img_thumbnail="";
	 ImageView atomcolorimg;
	 Uri currImageURI;
	 /**
	  * Extra that decides whether the back key leaves the screen or only shows a dialog.
	  */
	 String page;
	 String atombrandname;
	 String atombrandids;
	 TextView save;
	 private PopupWindow mpopup;
	 String brandki_name;
	 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the form first opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.addatomizercolordetail_activity);
		
		modcolor=(EditText)findViewById(R.id.editmodcolor);
		modprice=(EditText)findViewById(R.id.editmodprice);
		
		prefs=getSharedPreferences("VapeBoss", MODE_PRIVATE);
		userid=prefs.getString("userid", "user id not exist");
		
		Intent is=getIntent();
		brandidd=is.getStringExtra("brandid");
		page=is.getStringExtra("page");
		brandki_name=is.getStringExtra("brandname");
		

		clickheretoadd=(ImageView)findViewById(R.id.addphoto);
		 atomcolorimg=(ImageView)findViewById(R.id.atomcolorimg);
		save=(TextView)findViewById(R.id.addmodcolor_button);
		
		
		clickheretoadd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LayoutInflater lay=getLayoutInflater();
				View popUpView = lay.inflate(R.layout.opencameragallerydialog, null);
				 // A new popup is built on every tap, and mpopup always points at the newest one
				 // so its buttons dismiss the popup that is showing.
				 mpopup = new PopupWindow(popUpView , LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true); 
				
				mpopup.setAnimationStyle(android.R.style.Animation_Dialog); 
				 mpopup.showAtLocation(popUpView, Gravity.BOTTOM, 0, 0);
				
				Button btncamera= (Button) popUpView.findViewById(R.id.btncamera);
				
				btncamera.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mpopup.dismiss();
						
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
					      startActivityForResult(cameraIntent, CAMERA_REQUEST); 
					}
				});
				
				Button btngallery= (Button) popUpView.findViewById(R.id.btngallery);
				
				btngallery.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mpopup.dismiss();
						
						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

						startActivityForResult(i, RESULT_LOAD_IMAGE);		
						
					}
				});
				
				Button btnCancel= (Button) popUpView.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mpopup.dismiss();
						
					}
				});
				
			}
		});
		 
			save.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A color that is blank after trimming only shows a prompt dialog, and no
					// request is made.
					if(modcolor.getText().toString().trim().equals(""))
					{
						dialogBox= new Dialog(AddAtomizerColorDetail.this,android.R.style.Theme_Translucent_NoTitleBar);
						dialogBox.setContentView(R.layout.add_detail_dialog);
						
						TextView ok=(TextView)dialogBox.findViewById(R.id.ok);
						TextView detailtext=(TextView)dialogBox.findViewById(R.id.detailtext);
						
						detailtext.setText("Please enter color");
						ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
							dialogBox.dismiss();
								
							}
						});
						
						dialogBox.show();
						
					}
					else
					{
						if(!modcolor.getText().toString().trim().equals(""))
						{
							modcolors=modcolor.getText().toString().trim();
						}
						
						// When the price is blank, modprices is set back to null.
						if(!modprice.getText().toString().trim().equals(""))
						{
							modprices=modprice.getText().toString().trim();
						}
						else
						{
							modprices=null;
						}
						
						InputMethodManager inputManager = (InputMethodManager) 
						                   getSystemService(Context.INPUT_METHOD_SERVICE); 

						// getCurrentFocus returns null when no view has focus; in that case the
						// keyboard-hiding step is skipped.
						View view = getCurrentFocus();
						if (view != null)
						    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 
						    InputMethodManager.HIDE_NOT_ALWAYS);
									
						// Without a connection an alert is shown and nothing is sent; the entered
						// values stay in the fields.
						if(ConnectionDetector.isNetworkAvailable(AddAtomizerColorDetail.this))
						{
							
							
							new AddModTypes().execute();
							
						}
						else
						{
							ConnectionDetector.DisplayConnectionAlert(AddAtomizerColorDetail.this);
						}
					}
				}
			});
	}
	
	
	//on activity result for image
	public void onActivityResult(int requestCode, int resultCode, Intent data)  
	{  
	 // Cancelled or failed picks are ignored, so any earlier preview and img_thumbnail stay as
	 // they were.
	 if (resultCode == RESULT_OK){
	
	   if (requestCode == RESULT_LOAD_IMAGE){
	   currImageURI = data.getData();
	   
	   Log.i("current imgareurj/../..///  ", String.valueOf(currImageURI));
	   

	   
	   // The gallery image is decoded from the content URI through the content resolver, since
	   // the MediaStore DATA column may hold no file path, and scaled down as the review forms do.
	   Bitmap bitmapOrg = null;
	   try {
	       bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromUri(getContentResolver(), currImageURI, 1000, 700);
	   } catch (Exception e) {
	       e.printStackTrace();
	   }
	   // If decoding fails, the method returns before the preview or the encoded image is changed.
	   if (bitmapOrg == null) {
	       return;
	   }
	    
	    
	    atomcolorimg.setVisibility(View.VISIBLE);
		Picasso.with(AddAtomizerColorDetail.this).load(currImageURI).fit().into(atomcolorimg);
		
		ByteArrayOutputStream thumb_stream=new ByteArrayOutputStream();
		// Quality 40 keeps the upload small; Base64 then adds about a third, so a 30,000-byte JPEG
		// becomes roughly 40,000 characters in the form body.
		bitmapOrg.compress(Bitmap.CompressFormat.JPEG,40,thumb_stream);
		byte[] thumb_bytes=thumb_stream.toByteArray();
		img_thumbnail=Base64.encodeBytes(thumb_bytes); 
		   
	   }
	   else if (requestCode == CAMERA_REQUEST) 
	 {  
	     // A capture intent without an output extra returns a small bitmap under "data" rather
	     // than a full-size file.
	     Bitmap photo = (Bitmap) data.getExtras().get("data"); 
	     // Saving the bitmap to the media store yields a content URI string, so Picasso can load
	     // the preview the same way it does for gallery picks.
	     String path = Images.Media.insertImage(getContentResolver(), photo, "Title", null);

	     
	     currImageURI=Uri.parse(path);

	     ByteArrayOutputStream thumb_stream=new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG,40,thumb_stream);
			byte[] thumb_bytes=thumb_stream.toByteArray();
			img_thumbnail=Base64.encodeBytes(thumb_bytes); 
	     
	    
	     atomcolorimg.setVisibility(View.VISIBLE);
			Picasso.with(AddAtomizerColorDetail.this).load(currImageURI).fit().into(atomcolorimg);
	 	}
	 	
	 }
	
	
	}
	 
	/**
	 * Looks up the MediaStore DATA column for the URI and returns the value from the first row;
	 * the cursor is managed by the activity through managedQuery.
	 */
	public String getRealPathFromURI(Uri contentUri) {
       String[] proj = {MediaStore.Images.Media.DATA};
       Cursor cursor = managedQuery(contentUri, proj, null, null, null);
       int column_index = cursor
	   .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
       cursor.moveToFirst();
       return cursor.getString(column_index);
   }
	
	  /**
	   * When page equals "addatomizerbrand" (ignoring case), back shows a dialog with the layout's
	   * own text and the screen stays open; any other value finishes the activity.
	   */
	  public void onBackPressed() 
		{
			if(page.equalsIgnoreCase("addatomizerbrand"))
			{
				dialogBox= new Dialog(AddAtomizerColorDetail.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.add_detail_dialog);
				
				TextView ok=(TextView)dialogBox.findViewById(R.id.ok);
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogBox.dismiss();
						
						if(ConnectionDetector.isNetworkAvailable(AddAtomizerColorDetail.this))
						{
							dialogBox.dismiss();
						}
						else
						{
							ConnectionDetector.DisplayConnectionAlert(AddAtomizerColorDetail.this);
						}
						
					}
				});
				
				dialogBox.show();
			}
			else
			{
				finish();
			}
		}
			
	/**
	 * Background task that sends the current form values as one form-encoded POST to
	 * Contact.BaseUrl and then shows the outcome.
	 */
	class AddModTypes extends AsyncTask<Void, Void, Void> {  
		
			
		ProgressDialog pDialog;

		InputStream is = null;

		String result = "";

		/**
		 * Starts true and is cleared only after the request returns, so any exception along the
		 * way counts as a failure.
		 */
		boolean failed = true;


		public JSONArray jArray = null;

		@Override

		protected void onPreExecute() {

			// Runs on the UI thread before doInBackground, so the progress dialog is visible for
			// the whole request.
			pDialog = new ProgressDialog(AddAtomizerColorDetail.this);

			pDialog.setMessage("Loading...");

			pDialog.show();

			super.onPreExecute();

		}
		
		@Override

		protected Void doInBackground(Void... params) {
			
			// Failures are caught here and recorded, so onPostExecute can report them instead of
			// showing the follow-up prompt.
			try 
			{ 
				
				
				// http client

				DefaultHttpClient httpClient = new DefaultHttpClient();

				// post header

				HttpPost httppost = new HttpPost(Contact.BaseUrl);

				// The server tells the operation apart by the "task" value; the remaining pairs
				// are read from the activity's fields at the moment the request is built.
				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				
				nameValueParis.add(new BasicNameValuePair("task", "addatomtype"));
				nameValueParis.add(new BasicNameValuePair("brand_id", brandidd));
				nameValueParis.add(new BasicNameValuePair("image", img_thumbnail));
				nameValueParis.add(new BasicNameValuePair("atom_color", modcolors));
				nameValueParis.add(new BasicNameValuePair("price", modprices));
				nameValueParis.add(new BasicNameValuePair("user_id", userid));
			
				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));					
								
				Log.v("response registration", "1");

				ResponseHandler<String> res = new BasicResponseHandler();

				// execute http post

				try {

					// BasicResponseHandler returns the body as a string and throws for status
					// codes of 300 or above, so only a 2xx reply clears failed; the body itself is
					// not inspected.
					result = httpClient.execute(httppost, res);
					failed = false;
					

				} catch (Exception e) {

					e.printStackTrace();
				}
			
			} catch (Exception e) {

			}

			return null;
		}
		
		@Override

		protected void onPostExecute(Void resultt) {

			try {				
				 // The progress dialog is dismissed first, on both the success path and the
				 // failure path.
				 pDialog.dismiss();
				
				// On failure an error dialog is shown and the method returns, so the add-another
				// prompt never appears.
				if (failed)
				{
					dialogBox= new Dialog(AddAtomizerColorDetail.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					
					TextView ok=(TextView)dialogBox.findViewById(R.id.ok);
					TextView detailtext=(TextView)dialogBox.findViewById(R.id.detailtext);
					
					detailtext.setText("Could not save. Please try again.");
					ok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialogBox.dismiss();
						}
					});
					
					dialogBox.show();
					return;
				}
				
				dialogBox= new Dialog(AddAtomizerColorDetail.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialogBox.setContentView(R.layout.next_validation_popup);
				
				TextView yes=(TextView)dialogBox.findViewById(R.id.yes);
				TextView no=(TextView)dialogBox.findViewById(R.id.no);
				TextView textmsg=(TextView)dialogBox.findViewById(R.id.text);
				
				textmsg.setText("Would you like to add another juice\n flavor to this brand?");
				
				// Only the two text fields are cleared; the photo preview and img_thumbnail are
				// kept, so the next save sends the same image unless a new one is chosen.
				yes.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						modcolor.setText("");
						modprice.setText("");
						dialogBox.dismiss();
						
					}
				});
				no.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogBox.dismiss();
						// finish() is called before starting the list, so this form is not left on
						// the back stack; the brand id and name travel as the "atomidd" and
						// "atomcolor" extras.
						finish();
						Intent ii=new Intent(AddAtomizerColorDetail.this, AtomizerColors.class);
						ii.putExtra("atomidd",brandidd);
						ii.putExtra("atomcolor",brandki_name);
						startActivity(ii);
					}
				});
				dialogBox.show();
				
			} catch (Exception e) {

			}

		}
	
   }
}
