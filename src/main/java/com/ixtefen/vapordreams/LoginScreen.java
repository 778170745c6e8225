/*
 * Collects an e-mail and a password. When the network is up, it starts LoginUserApi with both
 * fields, the progress bar, the login type "mobile", the stored device token and the VapeBoss
 * prefs; otherwise it shows the connection alert.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.webservices.LoginUserApi;

/**
 * E-mail and password log-in, opened by LoginOptionsAndRegistration; LoginUserApi does the rest.
 */
public class LoginScreen extends Activity {

	EditText login_email, login_password;
	ImageView login_btn;
	ProgressBar loginbar;
	SharedPreferences prefs;
	LoginUserApi loginapi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginscreen);

		login_email = (EditText) findViewById(R.id.login_email);
		login_password = (EditText) findViewById(R.id.login_password);
		login_btn = (ImageView) findViewById(R.id.login_btn);
		loginbar = (ProgressBar) findViewById(R.id.loginbar);
		// The VapeBoss prefs file is handed to LoginUserApi along with the fields.
		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);

		login_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network is checked on each tap, so a lost connection is caught before any
				// request starts.
				if (ConnectionDetector.isNetworkAvailable(LoginScreen.this)) {
					// The GCM id RegistrationScreen keeps in the prefs file named after HomeScreen.
					String devicetoken = getSharedPreferences(HomeScreen.class.getSimpleName(), Context.MODE_PRIVATE)
							.getString("DEVICE_ID", "");
					// The bar is shown here, and this same bar is passed to LoginUserApi.
					loginbar.setVisibility(View.VISIBLE);
					// A new task is made on each tap because an AsyncTask can run only once; when
					// no GCM id was stored, the empty token is sent as is.
					loginapi = new LoginUserApi(loginbar, LoginScreen.this, login_email, login_password, "mobile",
							devicetoken, prefs);
					loginapi.execute();
				} else {
					ConnectionDetector.DisplayConnectionAlert(LoginScreen.this);
				}
			}
		});
	}
}
