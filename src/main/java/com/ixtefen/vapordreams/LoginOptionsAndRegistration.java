/*
 * Entry screen that offers registration by email, login, or a Facebook sign-in path. onCreate
 * relaxes StrictMode, saves the screen size in "VapeBoss" preferences, and launches
 * AppTourActivity the first time. The Facebook path runs loginToFacebook, then
 * GetFbUserInformation, then the CheckUserExist task. That task asks the server whether the
 * Facebook email is known, then opens either RegistrationScreen with the Facebook profile data or
 * HomeScreen with the stored user id. The fb* fields and bittymap are filled by the Graph callback
 * and read later by the task.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginOptionsAndRegistration extends Activity {

	ImageView fbloginbtn, emailloginbtn, loginbttnn;
	Bitmap bittymap;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static Facebook facebook;
	private AsyncFacebookRunner mAsyncRunner;
	/**
	 * Static handle to the running instance so other classes can reach this activity.
	 */
	public static Activity obj;
	String fbmail, fbname, fbusername, fbuserid;
	public Context loginoptionsandregistration;
	TextView staticalready; 
	int width, height;
	SharedPreferences prefs;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginoptionandregistration);

		fbloginbtn = (ImageView) findViewById(R.id.registerfb);
		emailloginbtn = (ImageView) findViewById(R.id.registeremail);
		loginbttnn = (ImageView) findViewById(R.id.loginbttn);
		staticalready = (TextView) findViewById(R.id.staticalready);
		obj = this;
		try {
			// permitAll lifts the main-thread network ban. The profile-picture download, which
			// runs on the UI thread, depends on this.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} catch (Exception e1) {
		}
		try {
			loginoptionsandregistration = this;
			Display display = getWindowManager().getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
			
			prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Stores the display size in pixels for other screens that read the same "VapeBoss"
			// preferences.
			editor.putInt("height", height);
			editor.putInt("width", width);
			editor.commit();
			
		} catch (Exception e) {

		}
		
		
		// The flag is written right after starting the tour, so the tour is launched at most once
		// per install, even if the user leaves it early.
		if(!prefs.getBoolean("isShownTutorial", false)){
			Intent intent = new Intent(LoginOptionsAndRegistration.this, AppTourActivity.class);
			startActivity(intent);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isShownTutorial", true);
			editor.commit();
		}
		
		///////////enter email...................................  
		emailloginbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(LoginOptionsAndRegistration.this,
						RegistrationScreen.class);
				// The "mobile" value tells RegistrationScreen this is a plain email sign-up; the
				// Facebook path passes "facebook" instead.
				ii.putExtra("btnname", "mobile");
				startActivity(ii);
			}

		});
		
		loginbttnn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(LoginOptionsAndRegistration.this,
						LoginScreen.class);
				startActivity(ii);
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Downloads the large Graph profile picture for the given user id. It returns null if the
	 * stream cannot be opened or decoded, and closes the stream either way.
	 */
	public static Bitmap getFacebookProfilePicture(String userID) {

		URL imageURL = null;
		try {
			imageURL = new URL("https://graph.facebook.com/" + userID
					+ "/picture?type=large");
		} catch (MalformedURLException e) {

		}
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = imageURL.openConnection().getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * Restores the saved token and expiry before checking the session. A still-valid session skips
	 * the login dialog and goes straight to fetching the profile.
	 */
	private void loginToFacebook() {
		try {
			String access_token = prefs.getString("access_token", null);
			long expires = prefs.getLong("access_expires", 0);
			if (access_token != null) {
				facebook.setAccessToken(access_token);
			}
			if (expires != 0) {
				facebook.setAccessExpires(expires);
			}

			if (!facebook.isSessionValid()) {
				facebook.authorize(this, new String[] { "email",
						"publish_stream" }, -1, new Facebook.DialogListener() {
					@Override
					public void onCancel() {
						// Function to handle cancel event
					}

					@Override
					public void onComplete(Bundle values) {

						// Function to handle complete event
						// Edit Preferences and update facebook acess_token
						SharedPreferences.Editor editor = prefs.edit();
						// Saving the token and expiry here lets the next call reuse the session
						// without showing the dialog again.
						editor.putString("access_token", facebook
								.getAccessToken());
						editor.putLong("access_expires", facebook
								.getAccessExpires());
						editor.commit();
						GetFbUserInformation();
					}

					@Override
					public void onError(DialogError error) {
						// Function to handle error
					}

					@Override
					public void onFacebookError(FacebookError fberror) {
						// Function to handle Facebook errors
					}

				});
			} else {
				GetFbUserInformation();
			}
		}

		catch (Exception e) {

		}

	}

	protected void GetFbUserInformation() {
		try {
			Log.v("response fb", "ingo");
			 // The "/me" response is parsed field by field. A missing key leaves the matching fb*
			 // field at its earlier value, which is null on first use.
			 mAsyncRunner.request("/me", new AsyncFacebookRunner.RequestListener() {
			 @Override
			 public void onComplete(String response, Object state) {
			 Log.v("response fb", response);
			 try {
			 JSONObject json = new JSONObject(response);
			 if (json.has("id")) {
			 fbuserid = json.getString("id");
			 }
			 if (json.has("name")) {
			 fbusername = json.getString("name");
			 }
			 if (json.has("first_name")) {
			 fbname = json.getString("first_name");
			 }
			 if (json.has("email")) {
			 fbmail = json.getString("email");
			 }
			
			 // The picture fetch is queued on the UI thread before CheckUserExist starts, so it
			 // runs ahead of that task's onPostExecute, which compresses bittymap.
			 runOnUiThread(new Runnable() {
			
			 @Override
			 public void run() {
			
			 if (ConnectionDetector
			 .isNetworkAvailable(LoginOptionsAndRegistration.this)) {
			 bittymap = getFacebookProfilePicture(fbuserid);
			 }
			 }
			 });
			 new CheckUserExist().execute();
			 } catch (JSONException e) {
			 e.printStackTrace();
			 }
			 }
			
			 @Override
			 public void onIOException(IOException e, Object state) {
			 }
			
			 @Override
			 public void onFileNotFoundException(FileNotFoundException e,
			 Object state) {
			 }
			
			 @Override
			 public void onMalformedURLException(MalformedURLException e,
			 Object state) {
			 }
			
			 @Override
			 public void onFacebookError(FacebookError e, Object state) {
			 }
			 });
		} catch (Exception e) {

		}

	}

	/**
	 * Checks on the server whether fbmail is already registered. doInBackground stores the raw
	 * response in result, and onPostExecute parses it on the UI thread to choose the next screen.
	 */
	class CheckUserExist extends AsyncTask<Void, Void, Void> {
		InputStream is = null;
		/**
		 * Stays "" if the request fails, so the JSONObject parse in onPostExecute throws and no
		 * screen is opened.
		 */
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost = null;
			try {

				String url = "";
				url += Contact.BaseUrl;
				url += "task=checkemail";
				url += "&email=" + fbmail;
				url = url.replaceAll(" ", "%20");

				httppost = new HttpPost(url);
			} catch (Exception e1) {

				return null;

			}
			try {
				Log.v("response juicebrands api", (Contact.BaseUrl
						+ "task=checkemail" + "&email=" + fbmail).replaceAll(" ", "%20"));

				HttpParams httpParameters = new BasicHttpParams();
				// Set the timeout in milliseconds until a connection is
				// established.
				int timeoutConnection = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParameters,
						timeoutConnection);
				HttpClient httpclient = new DefaultHttpClient(httpParameters);

				// Execute HTTP Post Request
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
				Log.i("Response add brand ", result);

			} catch (Exception e) {

			}
			return null;

		};

		@Override
		protected void onPostExecute(Void result1) {
			try {
				JSONObject json1 = new JSONObject(result);
				String message = json1.getString("message");
				Log.i("useriddsss....", message);

				// Both checks ignore case. Any other message value leaves the user on this screen.
				if (message.equalsIgnoreCase("not exists")) {
					Intent ii = new Intent(LoginOptionsAndRegistration.this,
							RegistrationScreen.class);
					ii.putExtra("btnname", "facebook");
					ii.putExtra("fbusername", fbusername);
					ii.putExtra("fbmail", fbmail);
					ii.putExtra("fbname", fbname);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// The profile picture travels to RegistrationScreen as PNG bytes in the
					// "image" extra. Quality 100 has no effect on PNG, which is lossless.
					bittymap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					byte[] byteArray = stream.toByteArray();
					ii.putExtra("image", byteArray);

					startActivity(ii);
				} else if (message.equalsIgnoreCase("already exists")) {
					Log.i("useriddsss....", "yahan pe chala......");
					Log.i("useriddsss....", json1.getString("user_id"));

					prefs = getSharedPreferences("VapeBoss",
							Context.MODE_PRIVATE);

					SharedPreferences.Editor editor = prefs.edit();
					// Saving userid and useremail marks the user as logged in for later screens.
					// This activity is then finished so Back does not return to it.
					editor.putString("userid", json1.getString("user_id").toString());
					editor.putString("useremail", fbmail);
					editor.commit();

					Intent i3 = new Intent(LoginOptionsAndRegistration.this,
							HomeScreen.class);
					startActivity(i3);
					finish();
				}
			} catch (Exception e)
			{

			}

		};

	}

}
