/*
 * Signs a user in by sending the typed email and password, login type, device token and app custom
 * id to the server, then acts on the JSON reply. onPreExecute reads the custom id on the UI
 * thread. doInBackground builds and posts the request and stores the raw body in result.
 * onPostExecute parses that body: on the success message it saves the user's name, id and email to
 * preferences and opens brand selection, and otherwise it shows the server's message in a dialog.
 */
package com.ixtefen.vapordreams.webservices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.LoginOptionsAndRegistration;
import com.ixtefen.vapordreams.LoginScreen;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.SplashScreenActivity;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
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

/**
 * The params and progress types go unused; the constructor supplies every input.
 */
public class LoginUserApi extends AsyncTask<String, Integer, Void> {

	InputStream is = null;
	public static JSONArray jArray = null;
	/**
	 * Stays empty when the request fails, so JSONObject parsing throws in onPostExecute and the
	 * generic connection message appears.
	 */
	String result = "";
	ProgressBar bar;
	Context context;
	EditText email, password;
	String user_name, user_email, user_pass,
			devicetype, registertype;
	SharedPreferences prefs;
	String logintypes;
	String devicetokens;
	 /**
	  * Filled in onPreExecute, before doInBackground appends it to the URL.
	  */
	 String customid ="";
	public LoginUserApi(ProgressBar loginbar, LoginScreen loginscreen,
			EditText login_email, EditText login_password, String logintypes,
			String devicetokens, SharedPreferences prefs) {

		this.bar = loginbar;
		this.context = loginscreen;
		this.email = login_email;
		this.password = login_password;
		this.prefs = prefs;
		this.devicetokens = devicetokens;
		this.logintypes = logintypes;
	}

	@Override
	protected void onPreExecute() {

		customid = context.getResources().getString(R.string.custom_id);

	}

	@Override
	protected Void doInBackground(String... params) {
		// http post
		HttpPost httppost;
		try {
			// URLEncoder turns spaces into "+", which is then rewritten to "%20", so "a b" becomes
			// "a+b" and then "a%20b". The login type, device token and custom id are not encoded,
			// so only their spaces are escaped, by the final replaceAll.
			httppost = new HttpPost((Contact.CustomBaseUrl + "task=customappsignin&"

					+ "email=" + URLEncoder.encode(email.getText().toString().trim(), "UTF-8").replace("+", "%20")

					+ "&password=" + URLEncoder.encode(password.getText().toString().trim(), "UTF-8").replace("+", "%20")

					+ "&login_type=" + logintypes + "&mobile_type=android"

					+ "&device_token=" + devicetokens
					+ "&custom_id="+ customid).replaceAll(" ", "%20"));
		} catch (Exception e) {
			return null;
		}

		try {

			Log.e("1", "1");

			// the password is masked so it never reaches the log
			Log.v("response login asdfsd    api", (Contact.CustomBaseUrl + "task=customappsignin&"

					+ "email=" + email.getText().toString().trim()

					+ "&password=***"

					+ "&login_type=" + logintypes + "&mobile_type=android"

					+ "&device_token=" + devicetokens + "&custom_id="+ customid)
					.replaceAll(" ", "%20"));

			Log.e("2", "2");

			HttpParams httpParams = new BasicHttpParams();
			// Connect timeout of 30 seconds; any network or read error ends the task with result
			// still empty.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);

			// make POST request to the given URL
			HttpResponse httpresponse = httpclient.execute(httppost);
			// receive response as inputStream

			HttpEntity entity = httpresponse.getEntity();

			is = entity.getContent();
			Log.e("3", "3");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();

			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}

			is.close();
			Log.e("4", "4");

			result = sb.toString();
			Log.e("response login - do in back", result);

		} catch (Exception e) {

			return null;
		}

		return null;

	}

	// onPostExecute displays the results of the AsyncTask.
	@Override
	protected void onPostExecute(Void result) {
		// The field this.result holds the body; the parameter of the same name is always null.
		Log.v("response login", this.result);
		try {
			LoginOptionsAndRegistration.obj.finish();
			JSONObject json = new JSONObject(this.result.toString());

			// A reply with no message key leads to no further action.
			if (json.has("message")) {

				bar.setVisibility(View.GONE);
				// Compared ignoring case; any other message is treated as a failed login.
				if (json.getString("message").equalsIgnoreCase(
						"Successfully login")) {
					SplashScreenActivity.signup = "yes";
					// Each value is stored only when its key is present, and commit writes
					// synchronously before the screen changes.
					SharedPreferences.Editor edit = prefs.edit();

					// shared preference values....

					if (json.has("name"))
						edit.putString("username", json.getString("name"));
					if (json.has("user_id"))
						edit.putString("userid", json.getString("user_id"));
					if (json.has("email"))
						edit.putString("useremail", json.getString("email"));
					edit.commit();

					// The login screen is finished before brand selection starts, so pressing back
					// does not return to it.
					bar.setVisibility(View.GONE);

					((Activity) context).finish();
					Intent i = new Intent(context, BrandSelectionMenu.class);
					context.startActivity(i);

				}

				else {
					
					showMessage(json.getString("message"));
					
					
					// A failed attempt clears both fields, so the user must type them again.
					email.setText("");
					password.setText("");
				}
			}
		} catch (Exception e) {
			bar.setVisibility(View.GONE);
			showMessage("Unable to login. Please check your connection and try again.");
		}

	}
	
	 /**
	  * Shows msg in a full-screen translucent dialog that its ok view closes. It must run on the
	  * UI thread, as it does when called from onPostExecute.
	  */
	 public void showMessage(String msg){

			final Dialog dialogBox = new Dialog(context,	
		            android.R.style.Theme_Translucent_NoTitleBar); 

		
			dialogBox.setContentView(R.layout.add_detail_dialog);
		
			
			TextView ok = (TextView) dialogBox .findViewById(R.id.ok);
			TextView bodycontent = (TextView) dialogBox .findViewById(R.id.detailtext);
			
			bodycontent.setText(msg);
		
			
			ok.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					dialogBox.dismiss();
					
				}
			});
		
			dialogBox.show();

			}

}
