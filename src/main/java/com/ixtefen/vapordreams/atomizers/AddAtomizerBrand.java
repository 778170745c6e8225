/*
 * Collects an atomizer brand's name, description and up to two named blog and video review links
 * from a form. It posts them as a URL-encoded form with task "addatombrand" to Contact.BaseUrl.
 * The atomizer type comes from the launching intent's "atomtype" extra and the user id from the
 * "VapeBoss" shared preferences. The save button checks the brand name, asks for confirmation,
 * checks connectivity and then starts AddModBrands. When the server replies with its success
 * message, that task closes this screen and opens AddAtomizerColorDetail with the returned brand
 * id and name.
 */
package com.ixtefen.vapordreams.atomizers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import org.json.JSONObject;

public class AddAtomizerBrand extends Activity{
	
	/**
	 * Atomizer type read from the "atomtype" extra in onCreate; it is shown in the type box and
	 * sent directly as atom_type.
	 */
	String atomtypee;
	EditText brandname,type,blogreviewone,blogreviewtwo,videoreviewone,videoreviewtwo,description,blognameone,blognametwo,videonameone,videonametwo;
	/**
	 * Values copied from the form on each save click; AddModBrands reads them on its background
	 * thread, so they must be set before the task is executed.
	 */
	String brandnames,types,blogreviewones,blogreviewtwos,videoreviewones,videoreviewtwos,descriptions,blognameones,blognametwos,videonameones,videonametwos;
	TextView save;
	SharedPreferences prefs;
	String userid;
	Dialog dialogBox;
	String img_full = null;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, even though the first box is
		// editable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.addatomizerbrand_acttivity);
		atomtypee=getIntent().getStringExtra("atomtype");
		
		
		brandname=(EditText) findViewById(R.id.editmodbrandname);
		type=(EditText) findViewById(R.id.editmodtype);
		blogreviewone=(EditText) findViewById(R.id.editmodbolgreview1);
		blogreviewtwo=(EditText) findViewById(R.id.editmodbolgreview2);
		videoreviewone=(EditText) findViewById(R.id.editmodvideoreview1);
		videoreviewtwo=(EditText) findViewById(R.id.editmodvideoreview2);
		blognameone=(EditText) findViewById(R.id.editatombolgname1);
		blognametwo=(EditText) findViewById(R.id.editatombolgname2);
		videonameone=(EditText) findViewById(R.id.editatomvideoname1);
		videonametwo=(EditText) findViewById(R.id.editatomvideoname2);
		description=(EditText) findViewById(R.id.editmoddescription);
		
		prefs=getSharedPreferences("VapeBoss", MODE_PRIVATE);
		// With no stored id, the literal "user id not exist" becomes userid and is posted as
		// user_id.
		userid=prefs.getString("userid","user id not exist");
		// The type box only displays the passed-in type and is disabled; the request uses
		// atomtypee, not this box's text.
		type.setText(atomtypee);
		type.setEnabled(false);
		
		save=(TextView) findViewById(R.id.addbrand_button);
		save.setOnClickListener(new OnClickListener() {
			
			public void onClick(View msview) {
				
				// Each value is copied only when its box is non-blank, so an untouched field stays
				// null, and an optional one cleared after an earlier click is reset to null.
				if(!brandname.getText().toString().trim().equals("")){
					brandnames=brandname.getText().toString().trim();
				}
				if(!type.getText().toString().trim().equals("")){
					types=type.getText().toString().trim();
				}
				if(!blogreviewone.getText().toString().trim().equals("")){
					blogreviewones=blogreviewone.getText().toString().trim();
				}else{
					blogreviewones=null;
				}
				if(!blogreviewtwo.getText().toString().trim().equals("")){
					blogreviewtwos=blogreviewtwo.getText().toString().trim();
				}else{
					blogreviewtwos=null;
				}
				if(!videoreviewone.getText().toString().trim().equals("")){
					videoreviewones=videoreviewone.getText().toString().trim();
				}else{
					videoreviewones=null;
				}
				if(!videoreviewtwo.getText().toString().trim().equals("")){
					videoreviewtwos=videoreviewtwo.getText().toString().trim();
				}else{
					videoreviewtwos=null;
				}
				if(!blognameone.getText().toString().trim().equals("")){
					blognameones=blognameone.getText().toString().trim();
				}else{
					blognameones=null;
				}
				if(!blognametwo.getText().toString().trim().equals("")){
					blognametwos=blognametwo.getText().toString().trim();
				}else{
					blognametwos=null;
				}
				if(!videonameone.getText().toString().trim().equals("")){
					videonameones=videonameone.getText().toString().trim();
				}else{
					videonameones=null;
				}
				if(!videonametwo.getText().toString().trim().equals("")){
					videonametwos=videonametwo.getText().toString().trim();
				}else{
					videonametwos=null;
				}
				if(!description.getText().toString().trim().equals("")){
					descriptions=description.getText().toString().trim();
				}else{
					descriptions=null;
				}
				
				
				// Brand name is the only required field: if it is blank, a one-button notice
				// dialog appears and no request is made.
				if(brandname.getText().toString().trim().equals("")){
					
					dialogBox = new Dialog(AddAtomizerBrand.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogBox.setContentView(R.layout.add_detail_dialog);
					TextView ok = (TextView) dialogBox.findViewById(R.id.ok); 
					TextView text = (TextView) dialogBox.findViewById(R.id.detailtext); 
					text.setText("Please enter brand name");
					ok.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							
							dialogBox.dismiss();
						}
					});
					
					dialogBox.show();
				}else{
					brandnames=brandname.getText().toString().trim();
					
					dialogBox = new Dialog(AddAtomizerBrand.this, android.R.style.Theme_Translucent_NoTitleBar);
					// Confirmation popup: "yes" starts the upload, and "no" closes the screen
					// without sending anything.
					dialogBox.setContentView(R.layout.next_validation_popup);
					TextView yes = (TextView) dialogBox.findViewById(R.id.yes); 
					TextView no = (TextView) dialogBox.findViewById(R.id.no); 
					yes.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							
							dialogBox.dismiss();
							// Connectivity is checked when "yes" is tapped, so the task only
							// starts while a network is reported available; otherwise an alert is
							// shown and the form stays open.
							if(ConnectionDetector.isNetworkAvailable(AddAtomizerBrand.this))
							{
								new AddModBrands().execute();
							
							}else{
								ConnectionDetector.DisplayConnectionAlert(AddAtomizerBrand.this);
							}
							
						}
					});
					no.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							
							dialogBox.dismiss();
							finish();
						}
					});
					dialogBox.show();
				}
				// Runs after either branch, so the keyboard is hidden whether the notice or the
				// confirmation dialog is showing.
				InputMethodManager inputManager = (InputMethodManager)   
				getSystemService(INPUT_METHOD_SERVICE);
				View view = getCurrentFocus();
				if (view != null) {
					inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
	        
			}
		});
		
	}

	/**
	 * URI of the image last returned to onActivityResult with request code 1.
	 */
	Uri currImageURI;
	
	
	
	
	/**
	 * Handles only a successful result for request code 1. The picked image is decoded through
	 * LeaveReviewDetail with bounds 1000 by 700 and compressed to JPEG at quality 40 into a byte
	 * array. Picasso loads the visible preview separately from the URI.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
    	if(resultCode==Activity.RESULT_OK){
    		if(requestCode==1){
    			currImageURI = data.getData();
    			Log.i("current imgareurj/../..///  ",getRealPathFromURI(currImageURI));
    			ImageView tv_path=(ImageView) findViewById(R.id.brandimg);
    			Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(getRealPathFromURI(currImageURI), 1000, 700);
    			tv_path.setVisibility(View.VISIBLE);
    			
    			Picasso.with(this).load(currImageURI).fit().centerInside().into(tv_path);
    			 ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
    			
    		        bitmapOrg.compress(Bitmap.CompressFormat.JPEG,40, thumb_stream);
    		        
    		        byte[] byte_arr = thumb_stream.toByteArray();
    		        
    		}
    		
    	}
    }
	
	/**
	 * Turns a content URI into a file path by querying the MediaStore DATA column and reading it
	 * from the first row. managedQuery ties the cursor's lifetime to this activity.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	/**
	 * Runs in three steps: onPreExecute shows a progress dialog on the UI thread, doInBackground
	 * posts the form and keeps the raw response body, and onPostExecute parses that body back on
	 * the UI thread.
	 */
	class AddModBrands extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pDialog;
		InputStream is = null;
		/**
		 * Starts empty, so a failed request leaves "" here; parsing "" in onPostExecute throws and
		 * lands in its catch.
		 */
		String result = "";
		public JSONArray jArray = null;
		protected void onPreExecute() {

            pDialog = new ProgressDialog(AddAtomizerBrand.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            
            super.onPreExecute();
        }
		@Override
		protected Void doInBackground(Void... params) {
            try
            {
            	DefaultHttpClient httpClient = new DefaultHttpClient();
    			// A single POST; the "task" pair tells the endpoint which action to perform.
    			HttpPost httppost = new HttpPost(Contact.BaseUrl);
    			
    			List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				nameValueParis.add(new BasicNameValuePair("task", "addatombrand"));
				nameValueParis.add(new BasicNameValuePair("brand_name", brandnames));
				nameValueParis.add(new BasicNameValuePair("atom_type", atomtypee));
				// The image parameter is always sent as an empty string.
				nameValueParis.add(new BasicNameValuePair("image", ""));
				nameValueParis.add(new BasicNameValuePair("atom_description", descriptions));
				nameValueParis.add(new BasicNameValuePair("blog_review_1", blogreviewones));
				nameValueParis.add(new BasicNameValuePair("blog_review_2", blogreviewtwos));
				nameValueParis.add(new BasicNameValuePair("video_review_1", videoreviewones));
				nameValueParis.add(new BasicNameValuePair("video_review_2", videoreviewtwos));
				nameValueParis.add(new BasicNameValuePair("user_id", userid));
				nameValueParis.add(new BasicNameValuePair("blog_name_1", blognameones));
				nameValueParis.add(new BasicNameValuePair("blog_name_2", blognametwos));
				nameValueParis.add(new BasicNameValuePair("video_name_1", videonameones));
				nameValueParis.add(new BasicNameValuePair("video_name_2", videonametwos));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				Log.v("response registration","1");
    			// BasicResponseHandler returns the body for 2xx responses and throws for statuses
    			// of 300 or above; that exception is caught below and leaves result empty.
    			BasicResponseHandler res = new BasicResponseHandler();
    			try {
					result = httpClient.execute(httppost, res);
				} catch (Exception e1) {
					e1.printStackTrace();
				} finally {
					// Runs whether or not execute succeeded, so the client's connections are
					// released on both paths.
					httpClient.getConnectionManager().shutdown();
				}
    			
            }catch(Exception e){}
			return null;
		}
		
		protected void onPostExecute(Void Result) { 
			
            try
            {
            	Log.v("response atomizer",result);
            	JSONObject jsonObj = new JSONObject(result);
            	
            	
        		// Success is recognised only by this exact message text, ignoring case; any other
        		// message, including another success wording, shows the failure toast.
        		if(jsonObj.getString("message").equalsIgnoreCase("Successfully add atomizer brand"))
        		{
        			
        			pDialog.dismiss();
        			// Reading a missing brand_id or brand_name key throws, which sends control to
        			// the catch block.
        			String brandid = jsonObj.getString("brand_id");
					String brandname = jsonObj.getString("brand_name");
					
					// This screen is finished before the next one starts, so going back from the
					// color detail screen does not return to this form.
					finish();
                    Intent intent = new Intent(AddAtomizerBrand.this,AddAtomizerColorDetail.class);
                    intent.putExtra("brandid", brandid);
                    intent.putExtra("brandname", brandname+"");
                    // Passes the new brand's id and name to the next screen, along with a "page"
                    // value naming this screen.
                    intent.putExtra("page", "addatomizerbrand");
                    startActivity(intent);
            		
        		}else{
        			pDialog.dismiss();
        			// Shown when the server answers with any message other than the success text.
        			Toast.makeText(AddAtomizerBrand.this, "Juice brand not added. Please try again.", 2000).show();
        		}
            }catch(Exception e){
            	// an unparseable or empty response must not leave the progress dialog showing
            	pDialog.dismiss();
            	Toast.makeText(AddAtomizerBrand.this, "Juice brand not added. Please try again.", 2000).show();
            }
            
		}
	}
	
}
