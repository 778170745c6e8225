/*
 * Collects a new juice brand (name, PG/VG ratio, nicotine level, 15 ml and 30 ml prices) and posts
 * it to the server as query parameters. Spinner listeners keep the pgvg and nicotine fields
 * current, and the save handler checks the name, reads the prices and asks for confirmation.
 * Confirming starts AddBrandBack, which reads those same activity fields off the main thread. A
 * success reply closes this screen and opens AddDetails with the returned brand id and name. A
 * picked image result is decoded and held as two Base64 strings.
 */
package com.ixtefen.vapordreams.brand;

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
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddBrand extends Activity
{
	TextView save;
	EditText juicebrand,ml15price,ml30price;
	
		/**
		 * user_ids falls back to the literal "user id not exist" when no userid preference is
		 * stored, and that text is then sent as user_id.
		 */
		String juicebrands, ml15 = "", ml30 = "",user_ids;
		Dialog dialogBox;
		Uri currImageURI;
		SharedPreferences prefs;
		/**
		 * Both arrays are indexed by spinner position, so each must line up entry for entry with
		 * its spinner's items.
		 */
		String[] pgvgarray,addbrandsinputs;
		String pgvg = "";
		Spinner pg_vg, nicotinestrength;
		String nicotine = "";
		/**
		 * Both stay null until onActivityResult handles a picked image.
		 */
		String img_full=null;
		String img_thumbnail=null;
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			setContentView(R.layout.addbrand_activity);
			juicebrand = (EditText) findViewById(R.id.editjuicebrand);
			pg_vg = (Spinner) findViewById(R.id.editpg_vg);
			nicotinestrength = (Spinner) findViewById(R.id.editnicotinestrength);
			ml15price = (EditText) findViewById(R.id.editml15price);
			ml30price = (EditText) findViewById(R.id.editml30price);
			prefs = getSharedPreferences("VapeBoss",MODE_PRIVATE);
			user_ids = prefs.getString("userid", "user id not exist");
			save = (TextView) findViewById(R.id.addbrand_button);
			pgvgarray = getResources().getStringArray(R.array.pgvg);
			addbrandsinputs = getResources().getStringArray(R.array.addbrandsinputs);
			// Position 0 is treated as "nothing chosen" and maps to an empty string. Any other
			// position is looked up at the same index in addbrandsinputs, so position 2 sends
			// addbrandsinputs[2].
			nicotinestrength.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					if (position == 0) {
						nicotine = "";
					} else {
						nicotine = addbrandsinputs[position];
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			// Same mapping as the nicotine spinner, but it reads from pgvgarray: position 0 gives
			// "" and position 3 gives pgvgarray[3].
			pg_vg.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					if (position == 0) {
						pgvg = "";
					} else {
						pgvg = pgvgarray[position];
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			save.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// The check uses the trimmed text, so a name of only spaces also shows the
					// prompt and sends no request.
					if (juicebrand.getText().toString().trim().equals("")) {
						
						dialogBox = new Dialog(AddBrand.this,	android.R.style.Theme_Translucent_NoTitleBar); 
                        dialogBox.setContentView(R.layout.add_detail_dialog);
                        TextView ok=(TextView) dialogBox.findViewById(R.id.ok);	                       
                        TextView detailtext = (TextView) dialogBox.findViewById(R.id.detailtext);
                        detailtext.setText("Please enter brand name");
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
						// The trimmed name is kept in a field because AddBrandBack reads
						// juicebrands later, on its worker thread.
						juicebrands = juicebrand.getText().toString().trim();
						// The dialogBox field is reused for both dialogs, so each tap replaces the
						// previous reference.
						dialogBox = new Dialog(AddBrand.this,	android.R.style.Theme_Translucent_NoTitleBar);
				            dialogBox.setContentView(R.layout.next_validation_popup);
				            TextView yes=(TextView) dialogBox.findViewById(R.id.yes);
				            TextView no=(TextView) dialogBox.findViewById(R.id.no);
				      yes.setOnClickListener(new OnClickListener() 
				        
				          {	    
					    @Override
					    public void onClick(View v)
					    {
						    // The dialog is dismissed before the network check. Without a
						    // connection only an alert is shown and no task starts.
						    dialogBox.dismiss();
						     
						    if (ConnectionDetector.isNetworkAvailable(AddBrand.this))
						    {
							    new AddBrandBack().execute();
						    } 
						    else
						    {
							    ConnectionDetector.DisplayConnectionAlert(AddBrand.this);
						    }
					    }
				            });
                           no.setOnClickListener(new OnClickListener()
                           {
                            @Override
                            public void onClick(View v) 
                            {
                                // Declining closes the activity without saving anything.
                                dialogBox.dismiss();
                                finish();
                            }
                   });
		       dialogBox.show();
		}
		// The prices are read when save is tapped, before the user confirms. A blank box sends
		// an empty value.
		if(!ml15price.getText().toString().trim().equals(""))
		{
		  ml15 = ml15price.getText().toString().trim();
			
		}
		else
		{
			ml15 = "";
		}
		if(!ml30price.getText().toString().trim().equals(""))
		{
			ml30 = ml30price.getText().toString().trim();
		}
		else
		{
			ml30 = "";
		}
			// This runs after both branches, so the keyboard is hidden on every save tap.
			InputMethodManager inputManager = (InputMethodManager) AddBrand.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			View view = AddBrand.this.getCurrentFocus();
			if (view != null)
			   {
				  inputManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			   }	
		}
      });
 }
		@Override
		public void onActivityResult(int reqCode, int resultCode, Intent data)
		{
			
			
			    // Only a successful result with request code 1 is handled; anything else is
			    // ignored.
			    if (resultCode == RESULT_OK)
			    	
			    {
			    	if (reqCode == 1)
		               {
			    		
		            
			    		currImageURI = data.getData();
			    		

			    		Log.i("current imgareurj/../..///  ", getRealPathFromURI(currImageURI));
						ImageView brandimg = (ImageView) findViewById(R.id.brandimg);
					// The content URI is first resolved to a file path, then decoded through the
					// shared sampling helper with 1000 and 700 as the requested size.
					Bitmap bitmapOrg = LeaveReviewDetail.decodeSampledBitmapFromFile(getRealPathFromURI(currImageURI), 1000, 700);
					brandimg.setVisibility(View.VISIBLE);
					brandimg.setImageBitmap(bitmapOrg);
					
					ByteArrayOutputStream full_stream = new ByteArrayOutputStream();
					// PNG is lossless, so the quality value 40 has no effect here. It does apply
					// to the JPEG copy below.
					bitmapOrg.compress(Bitmap.CompressFormat.PNG,40, full_stream);
					byte[] full_bytes = full_stream.toByteArray();
					img_full=Base64.encodeToString(full_bytes, Base64.DEFAULT);
					
					ByteArrayOutputStream thumb_stream = new ByteArrayOutputStream();
					bitmapOrg.compress(Bitmap.CompressFormat.JPEG,40, thumb_stream);
					byte[] thumb_bytes = thumb_stream.toByteArray();
					img_thumbnail=Base64.encodeToString(thumb_bytes, Base64.DEFAULT);
					

		               }
		    }
			    }
		
		
		  /**
		   * Reads the MediaStore DATA column for the URI and returns the value from the first row.
		   * managedQuery ties the cursor's lifetime to this activity.
		   */
		  public String getRealPathFromURI(Uri contentUri)
		  {
		        String[] proj = { MediaStore.Images.Media.DATA };
		        Cursor cursor = managedQuery(contentUri, proj, null, null, null); 
		        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		        cursor.moveToFirst();
		        return cursor.getString(column_index);
		  }
		/**
		 * onPreExecute shows the progress dialog on the UI thread. doInBackground fills result
		 * with the raw reply, and onPostExecute parses it and dismisses the dialog on every path.
		 */
		class AddBrandBack extends AsyncTask<Void, Void, Void>
		{
			ProgressDialog pDialog;
			InputStream is = null;
			/**
			 * result stays "" when the request fails. Parsing that in onPostExecute throws, which
			 * leads to the failure toast.
			 */
			String result = "";
			public JSONArray jArray = null;

			@Override
			protected void onPreExecute() 
			{
				pDialog= new ProgressDialog(AddBrand.this);
				pDialog.setMessage("Loading...");
				pDialog.show();
							
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... params)
			{
				HttpPost httppost;
				try
				{
        	 // Every value is URL-encoded before it goes into the query string.
        	 httppost = new HttpPost((Contact.BaseUrl+ "task=addjuicebrand" + "&brand_name=" + URLEncoder.encode(juicebrands, "UTF-8").replace("+", "%20") + "&image="
															+ "&PG_VG=" + URLEncoder.encode(pgvg, "UTF-8").replace("+", "%20")
															+ "&nic_levels=" + URLEncoder.encode(nicotine, "UTF-8").replace("+", "%20")
															+ "&ml15_price=" + URLEncoder.encode(ml15, "UTF-8").replace("+", "%20")
															+ "&ml30_price=" + URLEncoder.encode(ml30, "UTF-8").replace("+", "%20") 
															+"&user_id="+URLEncoder.encode(user_ids, "UTF-8").replace("+", "%20")).replaceAll(" ","%20"));
				} 
				catch (Exception e)
				{
				// If the URL cannot be built, no request is sent; result remains "" and the user
				// sees the failure toast.
				return null;
				}
				try
				{
					// The log shows the values unencoded, so it can differ from the URL actually
					// sent.
					Log.v("response juicebrands api", (Contact.BaseUrl+ "task=addjuicebrand" + "&brand_name=" + juicebrands + "&image="
								    + "&PG_VG=" + pgvg
									+ "&nic_levels=" + nicotine
									+ "&ml15_price=" + ml15
									+ "&ml30_price=" + ml30 
									+"&user_id="+user_ids).replaceAll(" ","%20"));
					
					HttpParams httpParams = new BasicHttpParams();
					// Only the connection timeout is set, at 30000 ms.
					HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
					HttpClient httpclient = new DefaultHttpClient(httpParams);
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					// The reply is decoded as ISO-8859-1 with an 8-character buffer, and each line
					// is re-joined with a newline.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8); 
					StringBuilder sb = new StringBuilder(); 
					String line = null; 
					while ((line = reader.readLine()) != null)
					{
						sb.append(line+ "\n"); 
					}
					is.close(); 
					result = sb.toString();
					Log.i("Response add brand ", result);
				} 
				catch (Exception e)
				{

				} 
				finally
				{
					// The finally block closes the stream even when reading throws partway.
					if (is != null)
					{
						try { is.close(); } catch (Exception e) { }
					}
				}
				return null;
			}

			@Override
		protected void onPostExecute(Void result1)
			{
				try
				{
					// The reply must be a JSON object with a "message" field. Success is
					// recognised only by that exact text, ignoring case.
					JSONObject jsonObj = new JSONObject(result);
					String message = jsonObj.getString("message");
					if (message.equalsIgnoreCase("Successfully add juice brand"))
					{
						finish();
						pDialog.dismiss();
						// brand_id and brand_name come from the reply and are passed to
						// AddDetails, with page set to "addbrand".
						String brandid = jsonObj.getString("brand_id");
						String brandname = jsonObj.getString("brand_name");
						Intent intent=new Intent(AddBrand.this,AddDetails.class);
						intent.putExtra("brandid", brandid);
						intent.putExtra("brandname", brandname);
						intent.putExtra("page", "addbrand");
						startActivity(intent);						
					}
					else
					{
						pDialog.dismiss();
						Toast.makeText(AddBrand.this,"Juice brand not added. Please try again.", 2000).show();
					}
				} catch (Exception e)
				{
					// Any exception, such as an empty body, non-JSON text or a missing field, ends
					// with the same failure toast.
					pDialog.dismiss();
					Toast.makeText(AddBrand.this,"Juice brand not added. Please try again.", 2000).show();
				}

				
			}
		}

}
