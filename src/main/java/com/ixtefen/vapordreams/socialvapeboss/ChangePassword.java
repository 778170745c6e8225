/*
 * Lets a signed-in user change their password, and hosts a five-tab bottom navigation bar.
 * onCreate binds the views and reads the stored user id from the "VapeBoss" preferences. It wires
 * the save button to onClick and each tab to its own screen. A save tap runs Validations, which
 * copies the new and current passwords into fields only when every check passes. Only then is
 * ChangePasswordService started: it shows a progress dialog and sends task, userId, Password and
 * Old_Password through WebserviceHandler off the main thread. On a true result it shows the
 * message held by Global and closes the screen, and onResume resets the bar to the feed tab each
 * time the screen comes forward.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.events.BookingAvailablity;
import com.ixtefen.vapordreams.util.WebserviceHandler;

public class ChangePassword extends Activity implements View.OnClickListener {

	EditText current_password, new_password, confirm_password;

	TextView header_txt, save_button;

	/**
	 * Operation name handed to the web service with every request from this screen.
	 */
	String task = "updatepassword";
	/**
	 * Filled in onCreate; stays empty when no "userid" key is stored in the preferences.
	 */
	String userId = "";
	/**
	 * Password and Old_Password are written only by Validations on success, so the service sends
	 * the values from the last passing check.
	 */
	String Password = "";
	String Old_Password = "";

	SharedPreferences sp;

	ProgressDialog pd;
	
	boolean isValidated;
	
	Global global;

	/** Initializing Menu */
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);

		// The cast requires the application object to be a Global; its getMessage supplies the
		// toast text after a successful call.
		global = (Global) getApplicationContext();
		
		// Must run before the save button listener is set, since save_button stays null until it
		// is found here.
		FindingViews();

		save_button.setOnClickListener(this);

		header_txt.setText("Change Password");

		sp = getSharedPreferences("VapeBoss", MODE_PRIVATE);

		userId = sp.getString("userid", "");

		/** Initializing Menu */
		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt = (TextView) findViewById(R.id.menutxt);

		feedtxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgfeed.setImageResource(R.drawable.brandsnew_active);

		// Each tab listener highlights its own text and icon, greys the other four, then starts
		// its screen on top of this one.
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				feedtxt.setTextColor(Color.parseColor("#007078"));

				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				Intent mIntent = new Intent(ChangePassword.this, HomeScreen.class);
				startActivity(mIntent);
			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				databasetxt.setTextColor(Color.parseColor("#007078"));

				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent in = new Intent(ChangePassword.this, BrandSelectionMenu.class);
				startActivity(in);
			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#007078"));

				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent mIntent = new Intent(ChangePassword.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				localshopstxt.setTextColor(Color.parseColor("#007078"));

				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(ChangePassword.this, BookingAvailablity.class);
				startActivity(intent);
			}
		});

		morelyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moretxt.setTextColor(Color.parseColor("#007078"));

				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);

				Intent ii = new Intent(ChangePassword.this, MenuOption.class);
				startActivity(ii);
			}
		});
	}

	/** validation of Edittext */
	private boolean Validations() {

		// Checks run in order and stop at the first failure, so only one field shows an error per
		// tap; whitespace-only input counts as empty.
		if (current_password.getText().toString().trim().length() == 0) {

			current_password.setError("Please Enter Current Password");
		}

		else if (new_password.getText().toString().trim().length() == 0) {

			new_password.setError("Please Enter New Password");
		}

		else if (confirm_password.getText().toString().trim().length() == 0) {

			confirm_password.setError("Please Enter Confirm Password");
		}

		else if (!confirm_password.getText().toString().trim().equals(new_password.getText().toString().trim())) {

			// The match is tested on trimmed text, so a new password "abc" and a confirmation "abc
			// " are accepted as equal.
			confirm_password.setError("Confirm Password doesn't match");
		}

		else {

			// The stored values are untrimmed, so in that example Password is sent as "abc " with
			// the trailing space.
			Password = confirm_password.getText().toString();
			Old_Password = current_password.getText().toString();
			return true;
		}
		// Reached by every failing branch, so onClick starts no service call.
		return false;
	}

	/** Cast All Views */
	private void FindingViews() {

		header_txt = (TextView) findViewById(R.id.header_txt);

		current_password = (EditText) findViewById(R.id.current_password);

		new_password = (EditText) findViewById(R.id.new_password);

		confirm_password = (EditText) findViewById(R.id.confirm_password);

		save_button = (TextView) findViewById(R.id.save_button);
	}

	@Override
	public void onClick(View v) {

		// Only the save button is registered with this listener, so any other id falls through
		// with no effect.
		switch (v.getId()) {

		case R.id.save_button:

			isValidated = Validations();
			if (isValidated) {

				// Each valid tap starts a new task instance, because an AsyncTask can be executed
				// only once.
				new ChangePasswordService().execute();
			}
			break;

		}
	}

	/** Change Password Service */

	class ChangePasswordService extends AsyncTask<String, Void, String> {

		/**
		 * Carries the outcome from doInBackground to onPostExecute, since the String result is
		 * always null and goes unused.
		 */
		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread, and reads the fields that Validations set on the UI thread
			// before execute was called.
			isServiceCalled = WebserviceHandler.ChangePasswordService(ChangePassword.this, task, userId, Password, Old_Password);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismisses the dialog whatever the outcome; on false the screen stays open with no
			// extra message, and the user can tap save again.
			pd.dismiss();

			if (isServiceCalled) {

				Toast.makeText(ChangePassword.this, global.getMessage(), Toast.LENGTH_LONG).show();

				finish();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Shown on the UI thread before doInBackground starts, and kept in the activity field
			// pd so onPostExecute can dismiss it.
			pd = ProgressDialog.show(ChangePassword.this, "", "Updating Password.Please wait...");
			// The user can close the dialog with back, but the request keeps running and
			// onPostExecute still follows.
			pd.setCancelable(true);
		}
	}

	@Override
	protected void onResume() {
		// Runs after onCreate and whenever the user returns from a tab's screen, so the bar shows
		// the feed tab as active regardless of which tab was tapped.
		super.onResume();

		feedtxt.setTextColor(Color.parseColor("#007078"));

		moretxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_active);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_inactive);
	}
}
