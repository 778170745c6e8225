/*
 * Edits an atomizer brand's description and up to two blog and two video review links with their
 * labels, with the fields prefilled from the launching Intent's extras. Tapping save copies each
 * non-blank field into a matching string field. If the network is up, it then starts AddBrandType,
 * which sends those strings to the server in one POST. If the reply carries the expected success
 * message, it stores a flag in shared preferences and closes the screen. Picking a photo goes
 * through a chooser and returns to onActivityResult, which shows the photo and keeps Base64
 * copies; the JPEG copy is attached to the next update. The bottom bar recolors its labels, and
 * two of its tabs open other screens.
 */
package com.ixtefen.vapordreams.atomizers;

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
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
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

public class EditAtomizerDescription extends Activity {
	EditText  description;
    Button save;
    /**
     * Each value field starts as an empty string, so a field the user never filled is sent as an
     * empty parameter rather than being left out.
     */
    String descriptions=""; 
    /**
     * Taken from the launching Intent's extras and passed to the server unchanged.
     */
    String user_idds,typeidds;
    TextView clickheretoadd;
    AdView adView;
    SharedPreferences prefs;
    Uri currImageURI;
    /**
     * img_thumbnail stays null until a photo is picked, and whether it is null decides if the POST
     * gets a body at all.
     */
    String img_full = null, img_thumbnail = null,branddidd;
    EditText  blogreviewone,blogreviewtwo,videoreviewone, videoreviewtwo,blognameone,
	blognametwo,videonametwo,videonameone;
	String  blogreviewones="",blogreviewtwos="",videoreviewones="", videoreviewtwos="",blognameones="",
	blognametwos="",videonametwos="",videonameones="";

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.descriptioneditatomizers);
		// Uses the same preferences file that onPostExecute writes the resume flag to.
		prefs = this.getSharedPreferences("VapeBoss", MODE_PRIVATE);
		adView = (AdView)this.findViewById(R.id.adview);
		// The emulator and one fixed device id are registered as test devices, so they get test
		// ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
	    		addTestDevice("6C6BDD35D712EDA6B3CCD084CFB6E92B").build();
	    	adView.loadAd(adRequest);
		 
		feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
		databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
		postlyt=(LinearLayout)findViewById(R.id.postlyt);
		localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout)findViewById(R.id.menulyt);
		
		feedtxt = (TextView)findViewById(R.id.feedtext);
		databasetxt = (TextView)findViewById(R.id.databasetext);
		// Only the database label starts blue; the other labels keep their layout colour until a
		// tab is tapped.
		databasetxt.setTextColor(Color.parseColor("#0000ff"));
		posttxt = (TextView)findViewById(R.id.posttext);
		localshopstxt = (TextView)findViewById(R.id.localshoptxt);
		moretxt = (TextView)findViewById(R.id.menutxt);
		   
		blogreviewone=(EditText)findViewById(R.id.editbrandbolgreview1);
		blogreviewtwo=(EditText)findViewById(R.id.editbrandbolgreview2);
		videoreviewone=(EditText)findViewById(R.id.editbrandvideoreview1);
		videoreviewtwo=(EditText)findViewById(R.id.editbrandvideoreview2);
		blognameone=(EditText)findViewById(R.id.editbrandbolgname1s);
		blognametwo=(EditText)findViewById(R.id.editbrandbolgname2);
		videonameone=(EditText)findViewById(R.id.editbrandvideoname1);
		videonametwo=(EditText)findViewById(R.id.editbrandvideoname2);
		   
        description = (EditText)findViewById(R.id.textbranddesc);
        // A scroller, a five-line cap and a scrolling movement method together make a long
        // description scroll inside the field instead of growing it.
        description.setScroller(new Scroller(this));
        description.setMaxLines(5);
        description.setVerticalScrollBarEnabled(true);
        description.setMovementMethod(new ScrollingMovementMethod());
        clickheretoadd = (TextView)findViewById(R.id.clickhere);
        save= (Button)findViewById(R.id.adddetail_button);
          // A missing extra gives null, and setText(null) just leaves the field empty.
          Intent ii = this.getIntent();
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
				// Request code 1 is the only code onActivityResult acts on.
				startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
			}
		});
	    save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only non-blank trimmed input overwrites a stored value. A blank field keeps the
				// previous value, which is empty until first set.
				if(!blogreviewone.getText().toString().trim().equals("")){
					blogreviewones  = blogreviewone.getText().toString().trim();
				}
				if(!blogreviewtwo.getText().toString().trim().equals("")){
					blogreviewtwos  = blogreviewtwo.getText().toString().trim();
				}
				if(!videoreviewone.getText().toString().trim().equals("")){
					videoreviewones  = videoreviewone.getText().toString().trim();
				}
				if(!videoreviewtwo.getText().toString().trim().equals("")){
					videoreviewtwos  = videoreviewtwo.getText().toString().trim();
				}
				if(!blognameone.getText().toString().trim().equals("")){
					blognameones  = blognameone.getText().toString().trim();
				}
				if(!blognametwo.getText().toString().trim().equals("")){
					blognametwos  = blognametwo.getText().toString().trim();
				}
				if(!videonameone.getText().toString().trim().equals("")){
					videonameones  = videonameone.getText().toString().trim();
				}
				if(!videonametwo.getText().toString().trim().equals("")){
					videonametwos  = videonametwo.getText().toString().trim();
				}
				if(!description.getText().toString().trim().equals("")){
					descriptions  = description.getText().toString().trim();
				}
				// When offline only an alert is shown, but the values copied above stay in their
				// fields, so the next tap on save sends them again.
				if (ConnectionDetector.isNetworkAvailable(EditAtomizerDescription.this)){
				    new AddBrandType().execute();
				}	
			    else{
			    	ConnectionDetector.DisplayConnectionAlert(EditAtomizerDescription.this);
			    }
			}
		}); 
	    
		// Select bottom menu bar
	    
	    feedlyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				feedtxt.setTextColor(Color.parseColor("#0000ff"));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				
			}
		});
	    databaselyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				databasetxt.setTextColor(Color.parseColor("#0000ff"));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				// With CLEAR_TOP, if BrandSelectionMenu is already in the back stack, the
				// activities above it, this one included, are finished.
				Intent ii = new Intent(EditAtomizerDescription.this, BrandSelectionMenu.class);
				ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);
				
			}
		});
	    postlyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#0000ff"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				
			}
		});
	    localshopslyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				localshopstxt.setTextColor(Color.parseColor("#0000ff"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				
			}
		});
	    morelyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moretxt.setTextColor(Color.parseColor("#0000ff"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				// Started without flags, so this screen stays on the back stack beneath the menu.
				Intent ii = new Intent(EditAtomizerDescription.this, MenuOption.class);
				startActivity(ii);
				
			}
		});
   }

     /**
      * An inner class, so it reads the outer activity's string fields in the background.
      * onPreExecute shows the dialog on the UI thread, doInBackground does the network round trip
      * into result, and onPostExecute parses result and always dismisses the dialog.
      */
     class AddBrandType extends AsyncTask<Void, Void, Void> {
    	
    	ProgressDialog pDialog;			 
    	InputStream is=null;
    	/**
    	 * If the request is never sent or fails, result stays empty, new JSONObject("") throws,
    	 * and the user sees the retry toast.
    	 */
    	String result="";
    	public JSONArray jArray=null;
    	@Override
    	protected void onPreExecute() {
            pDialog = new ProgressDialog(EditAtomizerDescription.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            super.onPreExecute();
        }

		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			String url;
			// If encoding fails, the method returns before any request is made, which leads to the
			// retry toast described above.
			try {
				// Every value but a picked photo travels in the query string of the POST. The final
				// space replacement only matters for spaces in BaseUrl, because encodeParam already
				// turns spaces into %20.
				url = (Contact.BaseUrl+"task=updateatom"
						+"&brand_id="+encodeParam(branddidd)
						+"&mod_desc="+encodeParam(descriptions)
						+"&type_id="+encodeParam(typeidds)
						+"&blog_review_1="+encodeParam(blogreviewones)
						+"&blog_review_2="+encodeParam(blogreviewtwos)
						+"&video_review_1="+encodeParam(videoreviewones)
						+"&video_review_2="+encodeParam(videoreviewtwos)
						+"&blog_review_1_text="+encodeParam(blognameones)
						+"&blog_review_2_text="+encodeParam(blognametwos)
						+"&video_review_1_text="+encodeParam(videonameones)
						+"&video_review_2_text="+encodeParam(videonametwos)
						+"&user_id="+encodeParam(user_idds))
						.replaceAll(" ", "%20");
				httppost = new HttpPost(url);
			}
			catch (Exception e) {				
				return null;
			}
	        try {	 
	        	Log.v("response juicebrands api", url);
				// The form entity holds a single "image" pair; without a picked photo the POST is
				// sent with no body.
				if (img_thumbnail != null) {
					httppost.setEntity(new UrlEncodedFormEntity(Arrays.asList(new BasicNameValuePair("image", img_thumbnail))));
				}
				HttpParams httpParams = new BasicHttpParams();
				// The 30000 ms limit applies to opening the connection.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
				HttpClient httpclient = new DefaultHttpClient(httpParams);				
				HttpResponse response = httpclient.execute(httppost);				
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				// The reply is read line by line as ISO-8859-1, with a newline appended after each
				// line, then joined into result for onPostExecute.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"),8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");				
				}
				is.close();
				result=sb.toString();
				result=sb.toString();			
				Log.i("Response........ ",result);
				
			} 
			catch(Exception e){	
				// Only logs the error, so result keeps whatever it held before the failure.
				Log.e("response juicebrands api", "update request failed", e);
			}
			finally {
				// Closes the stream on the error path too, where the close inside the try is
				// skipped.
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
			return null;
		}
			@Override
    		protected void onPostExecute(Void result1){			
				try{
					// There are three outcomes. The exact success text, compared ignoring case,
					// finishes the screen; for example "successfully updated ATOMIZER" also
					// matches. Any other message is shown as a toast. A missing message or a reply
					// that is not JSON gives the generic retry toast.
					JSONObject jsonObj=new JSONObject(result);
					if (jsonObj.has("message"))
					{
						if(jsonObj.getString("message").equalsIgnoreCase("Successfully Updated atomizer"))
					{
						pDialog.dismiss();
						SharedPreferences.Editor editor = prefs.edit();
	   					// commit writes synchronously, so the flag is stored before finish runs.
	   					editor.putString("resumeatomtype", "atomedit");
	   					editor.commit();
						EditAtomizerDescription.this.finish();
					}
					else
					{
						pDialog.dismiss();
						Toast.makeText(EditAtomizerDescription.this, jsonObj.getString("message"), 
		   				2000).show();
					}
			}
					else
					{
						pDialog.dismiss();
						Toast.makeText(EditAtomizerDescription.this, "Atomizer brand not updated.Please try again.", 
		   				2000).show();
					}
				} 
		          catch(Exception e){
		        	  pDialog.dismiss();
		        	  Toast.makeText(EditAtomizerDescription.this, "Atomizer brand not updated.Please try again.", 
		   				2000).show();
			 }

		}
     }
	    @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A cancelled pick or another request code leaves the current image and img_thumbnail
			// unchanged.
			if (resultCode == RESULT_OK) {
				if (requestCode == 1) {
					currImageURI = data.getData();
					Log.i("current imgareurj/../..///  ",getRealPathFromURI(currImageURI));
					ImageView tv_path = (ImageView) findViewById(R.id.brandimg);
					// A camera-sized photo is decoded scaled down, as the review forms do.
					Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(getRealPathFromURI(currImageURI), 1000, 700);
					// The prompt text is hidden and the image view shown in its place, so the
					// picked photo takes the prompt's spot.
					clickheretoadd.setVisibility(View.GONE);
				    tv_path.setVisibility(View.VISIBLE);
					tv_path.setImageBitmap(bitmapOrg);            
					ByteArrayOutputStream full_stream = new ByteArrayOutputStream();			
					// PNG is lossless, so Android ignores the quality argument here.
					bitmapOrg.compress(Bitmap.CompressFormat.PNG, 40, full_stream);
					byte[] full_bytes = full_stream.toByteArray();
					img_full = Base64.encodeToString(full_bytes, Base64.DEFAULT);
					ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();			
					// This JPEG copy at quality 40 is the one attached to the update; the line
					// breaks that Base64.DEFAULT adds are escaped by the form entity.
					bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 40, thumb_stream);
					byte[] thumb_bytes = thumb_stream.toByteArray();
					img_thumbnail = Base64.encodeToString(thumb_bytes,Base64.DEFAULT);
				}
			}
		}
		/**
		 * URLEncoder uses form encoding, so spaces become "+" and literal plus signs become "%2B".
		 * Swapping "+" for "%20" therefore cannot change a real plus: "a b+c" becomes "a+b%2Bc"
		 * and then "a%20b%2Bc". String.valueOf turns a null value into the text "null".
		 */
		private static String encodeParam(String value) throws UnsupportedEncodingException {
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		}
		/**
		 * Looks up the file path in the MediaStore DATA column for the picked URI and reads it
		 * from the first row; managedQuery ties the cursor to this activity's lifecycle.
		 */
		public String getRealPathFromURI(Uri contentUri) {		
			String[] proj = {MediaStore.Images.Media.DATA};
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);			
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		/**
		 * Bottom bar containers and their labels, found in onCreate and recoloured by the tab
		 * listeners.
		 */
		LinearLayout feedlyt;
		LinearLayout databaselyt;
		LinearLayout postlyt;
		LinearLayout localshopslyt;
		LinearLayout morelyt;
		
		TextView feedtxt;
		TextView databasetxt;
		TextView posttxt;
		TextView localshopstxt;
		TextView moretxt;
}
