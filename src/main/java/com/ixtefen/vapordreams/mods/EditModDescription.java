/*
 * Lets a user edit a mod brand's description, two blog and two video review links with their
 * titles, and optionally a photo, then sends them to the server's updatemods task. onCreate fills
 * the form from the starting intent's extras and wires the bottom tab bar. The save button copies
 * trimmed input into string fields and, when the network is up, starts an AddBrandType task. That
 * task shows a progress dialog, posts a URL built from those fields with the picked photo's Base64
 * JPEG as an image form field, and keeps the response text in result for onPostExecute. A reply
 * whose message is the success text stores a preference flag and closes the screen, and any other
 * outcome shows a toast.
 */
package com.ixtefen.vapordreams.mods;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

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

public class EditModDescription extends Activity {
	/**
	 * Filled from intent extras in onCreate and read only by the save button's handler.
	 */
	EditText description,blogreviewone,blogreviewtwo,videoreviewone,videoreviewtwo,blognameone,blognametwo,videonameone,videonametwo;
    /**
     * These are set only from non-blank, trimmed input. A field that was never filled is sent
     * empty. A field cleared after an earlier save keeps sending its previous value.
     */
    String descriptions="",blogreviewones="",blogreviewtwos="",videoreviewones="",videoreviewtwos="",blognameones="",blognametwos="",videonameones="",videonametwos="";
    /**
     * Taken unchanged from the starting intent and sent as brand_id, user_id and type_id; a
     * missing extra stays null, and encodeParam then sends the text "null".
     */
    String branddidd,user_idds,typeidds;
    TextView clickheretoadd;
    Button save;
	/**
	 * Base64 strings set by onActivityResult. Both stay null until a photo is picked, and while
	 * img_thumbnail is null the POST carries no body.
	 */
	String img_full = null, img_thumbnail = null;
	Uri currImageURI;
	AdView adView ;
	
	/**
	 * Bottom tab bar: clicking a tab paints its own label blue and every other label dark grey.
	 */
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	SharedPreferences prefs;

	   @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.descriptioneditmods);
			adView = (AdView)findViewById(R.id.adview);
			// Both the emulator and one more listed device are registered as test devices on this
			// ad request.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("6C6BDD35D712EDA6B3CCD084CFB6E92B").build();
			adView.loadAd(adRequest);
			feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
			databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
			postlyt=(LinearLayout)findViewById(R.id.postlyt);
			localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
			morelyt=(LinearLayout)findViewById(R.id.menulyt);
			
			feedtxt=(TextView)findViewById(R.id.feedtext);
			databasetxt=(TextView)findViewById(R.id.databasetext);
			// The database label starts in the same blue that a click on the database tab gives
			// it.
			databasetxt.setTextColor(Color.parseColor("#0000ff"));
			posttxt=(TextView)findViewById(R.id.posttext);
			localshopstxt=(TextView)findViewById(R.id.localshoptxt);
			moretxt=(TextView)findViewById(R.id.menutxt);
			
			// The same file receives the resumemodtype flag after a
			// successful update.
			prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);

		 blogreviewone=(EditText)findViewById(R.id.editbrandbolgreview1);
		 blogreviewtwo=(EditText)findViewById(R.id.editbrandbolgreview2);
		 videoreviewone=(EditText)findViewById(R.id.editbrandvideoreview1);
		 videoreviewtwo=(EditText)findViewById(R.id.editbrandvideoreview2);
		 
		 blognameone=(EditText)findViewById(R.id.editbrandbolgname1s);
		 blognametwo=(EditText)findViewById(R.id.editbrandbolgname2);
		 videonameone=(EditText)findViewById(R.id.editbrandvideoname1);
		 videonametwo=(EditText)findViewById(R.id.editbrandvideoname2);
		 
		 description=(EditText)findViewById(R.id.textbranddesc);

		 clickheretoadd=(TextView)findViewById(R.id.clickhere);
		 save=(Button)findViewById(R.id.adddetail_button);

		 // Extras prefill the form; TextView.setText shows an empty field when an extra is absent
		 // and comes back null.
		 Intent ii = getIntent();
			 branddidd=ii.getStringExtra("brand_id");
			 user_idds=ii.getStringExtra("user_id");
			 typeidds=ii.getStringExtra("type_id");
			 blogreviewone.setText(ii.getStringExtra("editbrandbolgreview1"));
			 blogreviewtwo.setText(ii.getStringExtra("editbrandbolgreview2"));
			   blognameone.setText(ii.getStringExtra("editbrandbolgname2"));
		       blognametwo.setText(ii.getStringExtra("blogname2"));
		    	videoreviewone.setText(ii.getStringExtra("videoreview1"));
		    	videoreviewtwo.setText(ii.getStringExtra("videoreview2"));
		      	videonameone.setText(ii.getStringExtra("videoname1"));
                videonametwo.setText(ii.getStringExtra("videoname2"));
                 description.setText(ii.getStringExtra("description"));
                 			 
				 clickheretoadd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);

					// Request code 1 is the only code that onActivityResult handles.
					startActivityForResult(
							Intent.createChooser(intent, "Select Picture"), 1);
				}
			});
				 
				 save.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 // Each of these blocks copies a field only when its trimmed text is
						 // non-empty, so all nine fields follow the same rule.
						 if(!blogreviewone.getText().toString().trim().equals("")){
			    				
				    			 blogreviewones=blogreviewone.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!blogreviewtwo.getText().toString().trim().equals("")){
				    				
				    			 blogreviewtwos=blogreviewtwo.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!videoreviewone.getText().toString().trim().equals("")){
				    				
				    			 videoreviewones=videoreviewone.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!videoreviewtwo.getText().toString().trim().equals("")){
				    				
				    			 videoreviewtwos=videoreviewtwo.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!blognameone.getText().toString().trim().equals("")){
				    				
				    			 blognameones=blognameone.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!blognametwo.getText().toString().trim().equals("")){
				    				
				    			 blognametwos=blognametwo.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!videonameone.getText().toString().trim().equals("")){
				    				
				    			 videonameones=videonameone.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!videonametwo.getText().toString().trim().equals("")){
				    				
				    			 videonametwos=videonametwo.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 if(!description.getText().toString().trim().equals("")){
				    				
				    			 descriptions=description.getText().toString().trim();
				    			 
				    			 
				    		}
				    		 
							// Every click with the network up starts a new AddBrandType, and the
							// task reads the string fields as they stand at that moment.
							if (ConnectionDetector.isNetworkAvailable(EditModDescription.this)) {
								new AddBrandType().execute();
							} else {
								ConnectionDetector.DisplayConnectionAlert(EditModDescription.this);
							}
						
					}
				 });
				
				 // action bar
					feedlyt.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// The feed and post tabs only change label colors and start no
							// activity.
							feedtxt.setTextColor(Color.parseColor("#0000ff"));
							databasetxt.setTextColor(Color.DKGRAY);
							posttxt.setTextColor(Color.DKGRAY);	
							localshopstxt.setTextColor(Color.DKGRAY);
							moretxt.setTextColor(Color.DKGRAY);
						}
					});
		         
				databaselyt.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						databasetxt.setTextColor(Color.parseColor("#0000ff"));							
						feedtxt.setTextColor(Color.DKGRAY);
						posttxt.setTextColor(Color.DKGRAY);	
						localshopstxt.setTextColor(Color.DKGRAY);
						moretxt.setTextColor(Color.DKGRAY);

						 Intent intent = new Intent(EditModDescription.this, BrandSelectionMenu.class);
						// Clear the activities above an existing brand menu
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						
					}
				});
				
				postlyt.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						posttxt.setTextColor(Color.parseColor("#0000ff"));							
						feedtxt.setTextColor(Color.DKGRAY);
						databasetxt.setTextColor(Color.DKGRAY);
						localshopstxt.setTextColor(Color.DKGRAY);
						moretxt.setTextColor(Color.DKGRAY);


					}
				});
				localshopslyt.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						localshopstxt.setTextColor(Color.parseColor("#0000ff"));								
						feedtxt.setTextColor(Color.DKGRAY);
						databasetxt.setTextColor(Color.DKGRAY);
						posttxt.setTextColor(Color.DKGRAY);	
						moretxt.setTextColor(Color.DKGRAY);

						 // The local shops tab opens the rewards screen with no intent flags.
						 Intent intent = new Intent(EditModDescription.this, RewardsActivityTap.class);					 
						 startActivity(intent);
						
					}
				});
				morelyt.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						moretxt.setTextColor(Color.parseColor("#0000ff"));							
						feedtxt.setTextColor(Color.DKGRAY);
						databasetxt.setTextColor(Color.DKGRAY);	
						localshopstxt.setTextColor(Color.DKGRAY);
						posttxt.setTextColor(Color.DKGRAY);	
						  Intent ii = new Intent(EditModDescription.this, MenuOption.class);					 
						startActivity(ii);
						
					}
				});            
	   }
	   
	   @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A cancelled pick or any other request code is ignored, so an earlier photo and its
			// encoded strings stay in place.
			if (resultCode == RESULT_OK) {
				if (requestCode == 1) {
					currImageURI = data.getData();
					String imagePath = null;
					try {
						// If the lookup throws, the error is logged, imagePath stays null, and the
						// return below leaves the form unchanged.
						imagePath = getRealPathFromURI(currImageURI);
					} catch (Exception e) {
						Log.e("EditModDescription", "image path lookup failed", e);
					}
					if (imagePath == null) {
						return;
					}
					Log.i("current imgareurj/../..///  ",
							imagePath);
					ImageView tv_path = (ImageView) findViewById(R.id.brandimg);

					// A camera-sized photo is decoded scaled down, as the review forms do.
					Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(imagePath, 1000, 700);
					if (bitmapOrg == null) {
						return;
					}
					// The add prompt is replaced by the chosen image only after decoding succeeds.
					clickheretoadd.setVisibility(View.GONE);
					tv_path.setVisibility(View.VISIBLE);
					tv_path.setImageBitmap(bitmapOrg);

					ByteArrayOutputStream full_stream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 40 has no effect on this copy, which
					// only fills img_full.
					bitmapOrg.compress(Bitmap.CompressFormat.PNG, 40, full_stream);
					byte[] full_bytes = full_stream.toByteArray();
					img_full = Base64.encodeToString(full_bytes, Base64.DEFAULT);


					ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();

					// The JPEG copy at quality 40 becomes img_thumbnail, the only image data
					// AddBrandType sends.
					bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
					byte[] thumb_bytes = thumb_stream.toByteArray();

					img_thumbnail = Base64.encodeToString(thumb_bytes, Base64.DEFAULT);


				}

			}
		}


		/**
		 * URL-encodes as UTF-8 and turns the encoder's "+" for a space into "%20". For example, "a
		 * b&c" becomes "a+b%26c" and then "a%20b%26c". A null value becomes "null".
		 */
		private static String encodeParam(String value) {
			try {
				return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
			} catch (UnsupportedEncodingException e) {
				return String.valueOf(value);
			}
		}

		/**
		 * Asks the content provider for the DATA column of the picked URI and returns the first
		 * row's value. A null cursor or an empty result throws, and onActivityResult catches that.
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
		 * The progress dialog opens on the UI thread, the network call runs in doInBackground, and
		 * onPostExecute reads the shared result string back on the UI thread.
		 */
		class AddBrandType extends AsyncTask<Void,Void,Void>{

			ProgressDialog pDialog;
			InputStream is = null;
			/**
			 * Written by doInBackground and parsed by onPostExecute. It stays "" whenever the
			 * request or the read throws.
			 */
			String result = "";
			public JSONArray jArray = null;

			@Override
			protected void onPreExecute() {
				pDialog = new ProgressDialog(EditModDescription.this);
				pDialog.setMessage("Loading...");
				pDialog.show();
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... params) {
			

		// On any failure the exception is logged and result stays "".
		try{

		// Every parameter passes through encodeParam and so contains no spaces; the final
		// replaceAll can change only spaces in Contact.BaseUrl.
		String requestUrl = (Contact.BaseUrl + "task=updatemods"+"&brand_id="
							+encodeParam(branddidd) + "&atom_desc=" + encodeParam(descriptions)+"&type_id="+encodeParam(typeidds)+"&blog_review_1="+encodeParam(blogreviewones)+
							"&blog_review_2="+encodeParam(blogreviewtwos)+"&video_review_1="+encodeParam(videoreviewones)+
							"&video_review_2="+encodeParam(videoreviewtwos)+"&blog_review_1_text="+encodeParam(blognameones)+
							"&blog_review_2_text="+encodeParam(blognametwos)+"&video_review_1_text="+encodeParam(videonameones)
							+"&video_review_2_text="+encodeParam(videonametwos)+"&user_id="+encodeParam(user_idds)).replaceAll(" ", "%20");
		// A picked photo rides in the POST's body; the server gets everything else from the URL.
		HttpPost httppost = new HttpPost(requestUrl);	
		// With a photo, the JPEG Base64 string is form-encoded into the body as the single field
		// image.
		if (img_thumbnail != null) {
			httppost.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("image", img_thumbnail))));
		}
		
		Log.v("response juicebrands api",requestUrl);
		HttpParams httpParams = new BasicHttpParams();
		// Only connecting is capped, at 30000 ms (30 seconds); waiting for the response body has
		// no limit set here.
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		
		HttpClient httpclient = new DefaultHttpClient(httpParams);
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		
		is = entity.getContent();
		
		StringBuilder sb = new StringBuilder();
		try {
		// The body is decoded as ISO-8859-1 and each line is re-joined with a newline; JSONObject
		// ignores the trailing newline.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
		String line = null;
		while ((line = reader.readLine()) != null) {
		sb.append(line + "\n");
		}
		} finally {
		// The nested finally shuts down the client's connections even when closing the stream
		// throws.
		try {
		is.close();
		} finally {
		httpclient.getConnectionManager().shutdown();
		}
		}
		result = sb.toString();
		result = sb.toString();
		Log.i("Response........ ",result);
		}

		catch(Exception e){
			Log.e("EditModDescription", "update request failed", e);
		}

		return null;
		}

		@Override
		protected void onPostExecute(Void result1) {

			try{
				pDialog.dismiss();


				// An empty result from a failed request throws here. The catch below tells the
				// user that the update failed.
				JSONObject jsonObj = new JSONObject(result);

				if (jsonObj.has("message")) {
					// The message is matched without regard to case, so "successfully updated
					// ATOMIZER" also counts as success.
					if (jsonObj.getString("message").equalsIgnoreCase("Successfully Updated atomizer")) {
						pDialog.dismiss();
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("resumemodtype",
								"modedit");
						// commit writes synchronously, so the resumemodtype flag is stored before
						// finish runs.
						editor.commit();
						EditModDescription.this.finish();
					} else {
						pDialog.dismiss();
						// Any other server message is shown to the user word for word.
						Toast.makeText(EditModDescription.this,jsonObj.getString("message"), 2000).show();
					}
				}else {
					pDialog.dismiss();
					// A JSON reply with no message key gets the same generic text as an
					// unparseable reply.
					Toast.makeText(EditModDescription.this,"Mod brand not updated.Please try again.", 2000).show();
				}

			}

			catch(Exception e){
				Log.e("EditModDescription", "update response not parsed", e);
				Toast.makeText(EditModDescription.this,"Mod brand not updated.Please try again.", 2000).show();
			}
		}

		}

}
