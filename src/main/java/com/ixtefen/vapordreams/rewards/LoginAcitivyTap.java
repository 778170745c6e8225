/*
 * Runs the rewards sign-in screen. The user enters a phone number, which is auto-formatted with "
 * - " separators, and a PIN; the screen checks their lengths and posts them in the background to
 * Contact.CustomBaseUrl. If the JSON reply has a "message", an alert shows it, and a message
 * containing "Congratulations!" opens AccountActivityTap with the name, points, phone and PIN. A
 * bottom tab bar recolours its labels and icons when tapped and launches the matching screen;
 * onResume always marks the local shops tab as selected. The progress dialog is a field because
 * the background task opens it in onPreExecute and closes it in onPostExecute.
 */
package com.ixtefen.vapordreams.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginAcitivyTap extends Activity {

	/**
	 * Tab bar containers, their labels and icons; the click handlers and onResume switch all five
	 * together so exactly one tab looks selected.
	 */
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView signin_btn;
	EditText digitpin, phonenumber;
	RelativeLayout relfb, relfollow, relinst, reltw, relweb;
	/**
	 * Holds the latest sign-in task; each sign-in tap creates a new one, because an AsyncTask can
	 * run only once.
	 */
	RegisterUserInfo registerapi;
	/**
	 * Created in RegisterUserInfo.onPreExecute and dismissed in onPostExecute, so it exists only
	 * while a request is in flight.
	 */
	ProgressDialog pDialog;
	ImageView imgfeed, imgmore, imgpost, imglocalshop, imgbrands;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards_login);

		signin_btn = (ImageView) findViewById(R.id.signinbtn);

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
		// This "more" highlight is overwritten straight away, because onResume runs after onCreate
		// and selects the local shops tab.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgmore.setImageResource(R.drawable.more_active);

		phonenumber = (EditText) findViewById(R.id.phone_txt);
		digitpin = (EditText) findViewById(R.id.digit_pintxt);

		// Phone number formatting: insert " - " separators while typing
		phonenumber.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				Log.d("onTextChanged", phonenumber.getText().toString());
				// Adds a separator only when a character was inserted (count > before) and the
				// field reached 3 or 9 characters. Typing "555" gives "555 - " (length 6), and
				// "555 - 123" gives "555 - 123 - " (length 12). The setText call fires this
				// listener again, but the length is then 6 or 12, so the check does not repeat.
				if ((phonenumber.length() == 3 || phonenumber.length() == 9) && count > before) {

					phonenumber.setText(phonenumber.getText() + " - ");
					phonenumber.setSelection(phonenumber.getText().length());
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.d("beforeTextChanged", phonenumber.getText().toString());

			}

			public void afterTextChanged(Editable s) {
				Log.d("afterTextChanged", phonenumber.getText().toString());

			}
		});

		// onKey Listener: remove a trailing separator as a whole ----
		phonenumber.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DEL:
						// Lengths 6 and 12 mean the text ends in a separator just added. Cutting 4
						// characters drops the three separator characters and the digit before
						// them, so "555 - " becomes "55".
						if (phonenumber.length() == 6
								|| phonenumber.length() == 12) {
							String s = phonenumber.getText().toString();

							phonenumber.setText(s.substring(0, s.length() - 4));
							phonenumber.setSelection(phonenumber.getText()
									.length());
							// Returning true consumes the delete key, so the field does not delete
							// a further character itself.
							consumed = true;
						}
						break;
					}
				}

				return consumed;

			}
		});

		// onclick methods ----------
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tab handler paints its own label #37a5af and its icon active, and resets
				// the other four to dark grey and inactive.
				feedtxt.setTextColor(Color.parseColor("#37a5af"));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				Intent i = new Intent(LoginAcitivyTap.this, HomeScreen.class);
				startActivity(i);

			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				databasetxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				Intent intent = new Intent(LoginAcitivyTap.this,
						BrandSelectionMenu.class);
				startActivity(intent);

			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				Intent mIntent = new Intent(LoginAcitivyTap.this,
						PostScreen.class);
				startActivity(mIntent);
			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other tabs, this one only updates the highlight and starts no
				// activity.
				localshopstxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);
			}
		});

		morelyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moretxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);
				Intent ii=new Intent(LoginAcitivyTap.this,MenuOption.class);
				// With CLEAR_TOP, an existing MenuOption in the task is brought to the front and
				// the activities above it are finished, instead of stacking a new copy.
				ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);
			}
		});

		signin_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				digitpin.getText().toString();

				if (phonenumber.getText().toString().trim().length() == 0) {
					showMessage("please enter all fields");
				} else if (phonenumber.getText().toString().trim().length() < 16) {
					showMessage("please enter all fields");
				} else if (digitpin.getText().toString().trim().length() < 4) {
					showMessage("please enter all fields");
				} else {

					boolean isInternetPresent = ConnectionDetector
							.isNetworkAvailable(LoginAcitivyTap.this);
					// Checks connectivity before starting the request; with no network, only the
					// connection alert appears.
					if (isInternetPresent) {
						String phone_number = phonenumber.getText().toString();
						// Sends only digits to the server, so "555 - 123 - 4567" is posted as
						// "5551234567".
						String phoneNumberToBeStored = phone_number.replace(
								" - ", "");
						registerapi = new RegisterUserInfo(phoneNumberToBeStored,
								digitpin.getText().toString());
						registerapi.execute();

					} else {
						ConnectionDetector.DisplayConnectionAlert(LoginAcitivyTap.this);
					}

				}

			}

		});

	}

	/**
	 * Shows msg in a translucent, untitled dialog built from add_detail_dialog; its OK text closes
	 * it.
	 */
	public void showMessage(String msg) {
		// custom dialog
		final Dialog dialogBox = new Dialog(LoginAcitivyTap.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialogBox.setContentView(R.layout.add_detail_dialog);

		TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
		TextView bodycontent = (TextView) dialogBox
				.findViewById(R.id.detailtext);
		bodycontent.setText(msg);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogBox.dismiss();

			}
		});
		dialogBox.show();

	}

	/**
	 * Posts the login form off the UI thread and handles the reply on the UI thread. The
	 * constructor supplies the phone and PIN; execute() takes no parameters.
	 */
	class RegisterUserInfo extends AsyncTask<String, Integer, Void> {
		String email, fullname, pincode;
		String phonenumber;
		InputStream is = null;
		String result;
		/**
		 * Kept as a field so the alert built in onPostExecute can be shown after its button
		 * listener is set.
		 */
		AlertDialog.Builder builder;

		public RegisterUserInfo(String phonenumber, String pincode) {
			this.pincode = pincode;
			this.phonenumber = phonenumber;

		}

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(LoginAcitivyTap.this);
			pDialog.setMessage("Loading...");
			pDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// http post

			try {
				Log.e("1", "1");
				getResources().getString(R.string.custom_id);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// The form carries task=loginuser, the stripped phone, the app's custom_id string
				// as account_id, and the PIN.
				HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);

				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>(
						7);
				nameValueParis.add(new BasicNameValuePair("task", "loginuser"));
				nameValueParis.add(new BasicNameValuePair("phone", phonenumber));
				nameValueParis.add(new BasicNameValuePair("account_id",
						getResources().getString(R.string.custom_id)));
				nameValueParis.add(new BasicNameValuePair("pin", pincode));

				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				BasicResponseHandler res = new BasicResponseHandler();

				// The inner catch absorbs request failures, leaving result null. The finally block
				// shuts the connection manager down whether or not execute succeeds.
				try {

					result = httpClient.execute(httppost, res);
					Log.e("response signup - do in back", result);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}

			} catch (Exception e) {
				// Catches errors from building the request, such as the form encoding; result also
				// stays null then.
				Log.e("log_tag", "Error in http connection " + e.toString());
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void unused) {

			try {
				// Dismissing first ensures the progress dialog closes on every path, even when
				// parsing then fails.
				pDialog.dismiss();
				// A null or non-JSON result throws here and the catch shows a generic error
				// message.
				final JSONObject jsonObj = new JSONObject(result);
				Log.e("Register....info.....", result);
				// A reply without "message" closes the progress dialog and shows nothing else.
				if (jsonObj.has("message")) {
					final String msg = jsonObj.getString("message");
					builder = new AlertDialog.Builder(LoginAcitivyTap.this);
					builder.setMessage(msg);

					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									// Only a message containing "Congratulations!" counts as a
									// successful sign-in; other messages just show the alert, and
									// Ok closes it.
									if (msg.contains("Congratulations!")) {
										Intent i = new Intent(
												LoginAcitivyTap.this,
												AccountActivityTap.class);
										try {
											i.putExtra("name",
													jsonObj.getString("name"));
											i.putExtra("points",
													jsonObj.getInt("points"));
											i.putExtra("phone", phonenumber);
											i.putExtra("pincode", pincode);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										startActivity(i);
									}
								}
							});
					builder.show();

				}

			} catch (Exception e) {
				showMessage("Unable to sign in, please try again");
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs each time the screen comes to the front, including right after onCreate, so local
		// shops is always the highlighted tab here.
		localshopstxt.setTextColor(Color.parseColor("#37a5af"));
		feedtxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		moretxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_active);
		imgmore.setImageResource(R.drawable.more_inactive);

		super.onResume();
	}
}
