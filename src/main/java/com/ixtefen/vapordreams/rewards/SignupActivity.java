/*
 * Runs a rewards sign-up screen that collects a name, email, phone number and PIN, checks them in
 * the sign-up button handler, and posts them as a form through the RegisterUserInfo background
 * task. The phone field's text watcher and key listener work as a pair to add and remove " - "
 * separators as the user types. The click handler strips those separators before the number is
 * sent. When the task finishes, it parses the JSON reply, shows its "message" in a dialog, and
 * opens AccountActivity when that message contains "Congratulations!". A bottom tab bar recolors
 * its icons and launches other screens, and onResume restores the "more" tab highlight.
 */
package com.ixtefen.vapordreams.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.ixtefen.vapordreams.MyTextView;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SignupActivity extends Activity {

	ImageView signup_btn;
	EditText fullname, email, phonenumber, confirmpin, digitpin;
	RegisterUserInfo registerapi;
	Global global;
	SharedPreferences prefs;
	MyTextView termstxt;
	TextView feedtxt,posttxt,databasetxt,localshopstxt,moretxt;
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	
	public final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[_A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
	/**
	 * Shared by the task's onPreExecute, which creates and shows it, and onPostExecute, which
	 * dismisses it; each new task replaces the previous instance.
	 */
	ProgressDialog pDialog;

	RelativeLayout relfb,reltw,relinst,relweb,relfollow;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards_signup);
		global = (Global) getApplicationContext();
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		
		termstxt = (MyTextView) findViewById(R.id.termsofservice);
		termstxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent intent = new Intent(SignupActivity.this,BuildGuide.class);
			intent.putExtra("linkurls", "http://www.terms.example");
			intent.putExtra("source", "Terms of Service");
			intent.putExtra("way", "more");
			startActivity(intent);
				
			}
		});

		signup_btn = (ImageView) findViewById(R.id.signupbtn);
		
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
		// This screen belongs to the "more" tab, so that tab starts out highlighted.
		moretxt.setTextColor(Color.parseColor("#007078"));
		
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		
		fullname = (EditText) findViewById(R.id.fullname_txt);
		email = (EditText) findViewById(R.id.email_txt);
		phonenumber = (EditText) findViewById(R.id.phone_txt);
		digitpin = (EditText) findViewById(R.id.digit_pintxt);
		confirmpin = (EditText) findViewById(R.id.confirm_pintxt);
		
		// Inserts " - " separators while the phone number is typed
		phonenumber.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
        Log.d("onTextChanged",phonenumber.getText().toString());
		// The count > before test limits this to insertions, so deleting past length 3 or 9 adds
		// nothing. Trace: typing "555" reaches length 3 and becomes "555 - " (length 6). Typing
		// "123" reaches length 9 and becomes "555 - 123 - " (length 12). Four more digits give
		// length 16. The setText call fires this callback again at length 6 or 12, which matches
		// neither test, so it does not loop.
		if((phonenumber.length() == 3 || phonenumber.length() == 9) && count > before){
  	    phonenumber.setText( phonenumber.getText() + " - ");
          phonenumber.setSelection(phonenumber.getText().length());
 		}
		}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        	 Log.d("beforeTextChanged",phonenumber.getText().toString());

        }

        @Override
        public void afterTextChanged(Editable s) {
        	 Log.d("afterTextChanged",phonenumber.getText().toString());

        }

    });
		// Removes a trailing " - " separator together with the preceding digit
		phonenumber.setOnKeyListener(new View.OnKeyListener() {	
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean consumed = false;
			    if(event.getAction() == KeyEvent.ACTION_DOWN) 
			    {
			      if(keyCode == KeyEvent.KEYCODE_DEL) 
			      {
			    	// Lengths 6 and 12 mean the text ends in a separator the watcher added. A
			    	// delete there cuts four characters: the " - " plus the digit before it. For
			    	// example, "555 - " becomes "55". Returning true stops the default delete from
			    	// removing another character.
			    	if(phonenumber.length() == 6 || phonenumber.length() == 12){
			      	String str = phonenumber.getText().toString();
			      	phonenumber.setText(str.substring(0, str.length() - 4));
			        phonenumber.setSelection(phonenumber.getText().length());
			        consumed = true;
			    	}
			      }
			    }
			    return consumed;
			}
		});
		
		
		// Each tab handler highlights its own icon and text, greys out the other four, then starts
		// its screen. The "more" handler only recolors, because that tab is this screen.
		feedlyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				
				Intent i = new Intent(SignupActivity.this, HomeScreen.class);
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
				Intent intent = new Intent(SignupActivity.this, BrandSelectionMenu.class);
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
				
				Intent mIntent= new Intent(SignupActivity.this,PostScreen.class);
				startActivity(mIntent);
			}
		});
		localshopslyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				
				Intent intent = new Intent(SignupActivity.this,RewardsActivityTap.class);
				startActivity(intent);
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
			}
		});	

		

		
		signup_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order, and only the first failure is reported, so later fields
				// are not examined until earlier ones pass.
				String pin = digitpin.getText().toString();
				String pinconfirm = confirmpin.getText().toString();
				if(fullname.getText().toString().trim().length()==0)
				{
					showMessage("please enter all fields");
				}
				else if(checkSpace(fullname.getText().toString())){
					showMessage("Username must not contain whitespace.");

				}
				else if(email.getText().toString().trim().length()==0)
				{
					showMessage("please enter all fields");
				}

				else if(checkEmail(email.getText().toString().trim())==false)
				{
					showMessage("invalid email-id");
				}
				else if(phonenumber.getText().toString().trim().length()==0)
				{
					showMessage("please enter all fields");
				}
				else if(phonenumber.getText().toString().trim().length()<16)
				{
					showMessage("please enter all fields");
				}
				else if(digitpin.getText().toString().trim().length()<4)
				{
					showMessage("please enter all fields");
				}
				else if(!pin.equals(pinconfirm))
				{
					showMessage("please enter all fields");
				}
				else if(confirmpin.getText().toString().trim().length()<4)
				{
					showMessage("please enter all fields");
				}
				else{
					// The request only starts when a network is reported available; otherwise the
					// user gets the connection alert and nothing is sent.
					if (ConnectionDetector.isNetworkAvailable(SignupActivity.this)) {
						

						// Removes the watcher's separators, so "555 - 123 - 4567" is sent as
						// "5551234567".
						String numbers=phonenumber.getText().toString().replace(" - ", "");

					// The constructor takes the phone before the PIN, so the argument order here
					// must match it.
					registerapi = new RegisterUserInfo(fullname.getText().toString(),email.getText().toString().trim(),numbers,digitpin.getText().toString());
					registerapi.execute();
				} else {
					ConnectionDetector.DisplayConnectionAlert(SignupActivity.this);
				}
			}

			}
		});
		}
	

	private boolean checkEmail(String email) {
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}
	
	/**
	 * Returns true if at least one whitespace character appears anywhere in the string, including
	 * leading or trailing spaces.
	 */
	private boolean checkSpace(String username) {
		Pattern p = Pattern.compile("\\s");
		Matcher m = p.matcher(username);
		boolean b = m.find();
		return b;
	}
	
	/**
	 * Shows msg in a translucent, untitled dialog whose OK text closes it. It is used for
	 * validation failures and for unreadable sign-up responses.
	 */
	public void showMessage(String msg){
		final Dialog dialogBox = new Dialog(SignupActivity.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialogBox.setContentView(R.layout.add_detail_dialog);

		TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
		TextView bodycontent = (TextView) dialogBox.findViewById(R.id.detailtext);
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
	 * The tab handlers recolor the bar before leaving this screen, so coming back resets it to the
	 * "more" tab.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		moretxt.setTextColor(Color.parseColor("#37a5af"));
		feedtxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);		}

	/**
	 * Performs the registration off the UI thread. The background step stores the raw response
	 * body in result, and onPostExecute reads it from there. The execute call passes no params, so
	 * all input comes from the constructor.
	 */
	class RegisterUserInfo extends AsyncTask<String, Integer, Void> {
		InputStream is = null;
		/**
		 * Stays null when the request fails, and onPostExecute then falls into its catch.
		 */
		String result;
		String fullname, email,pincode,phonenumber;
		/**
		 * Builds the server-message dialog on the UI thread in onPostExecute.
		 */
		AlertDialog.Builder builder;
		
		public RegisterUserInfo(String fullname,String email,String phonenumber,String pincode) {
			this.fullname = fullname;
			this.email = email;
			this.pincode = pincode;
			this.phonenumber=phonenumber;
		}
		
		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(SignupActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		/**
		 * Sends a URL-encoded POST to Contact.CustomBaseUrl with task=registeruser plus name,
		 * email, phone, account_id and pin. BasicResponseHandler returns the body as a string and
		 * throws for non-success status codes. Any failure is only logged, leaving result null.
		 */
		@Override
		protected Void doInBackground(String... params) {
			try {
				Log.e("1", "1");
				getResources().getString(R.string.custom_id);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);
                
				List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
				nameValueParis.add(new BasicNameValuePair("task","registeruser"));
				nameValueParis.add(new BasicNameValuePair("name",fullname));
				nameValueParis.add(new BasicNameValuePair("email",email));
				nameValueParis.add(new BasicNameValuePair("phone",phonenumber));

				// The account id comes from the app's string resources rather than from user
				// input.
				nameValueParis.add(new BasicNameValuePair("account_id", getResources().getString(R.string.custom_id)));
				nameValueParis.add(new BasicNameValuePair("pin",pincode));

				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				BasicResponseHandler res = new BasicResponseHandler();
				// The inner catch covers the network call itself. The outer one covers building
				// the request, such as encoding the form entity.
				try {
                  result = httpClient.execute(httppost, res);
                  Log.e("response signup - do in back",result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground, so it can dismiss the progress dialog and
		 * show dialogs directly.
		 */
		@Override
		protected void onPostExecute(Void result1) {
			try {
				// Dismissal comes first so the progress dialog closes even when result is null and
				// the JSON parse below throws. The catch then shows an error message.
				pDialog.dismiss();
                final JSONObject jsonObj = new JSONObject(result);
                Log.e("Register....info.....", result);
                // A reply without a "message" key shows nothing, and the user stays on the form.
                if(jsonObj.has("message")){
                	final String msg = jsonObj.getString("message");
    			 builder = new AlertDialog.Builder(SignupActivity.this);
    			builder.setMessage(msg);
      		    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      				public void onClick(DialogInterface dialog, int id) {
      		
      					// Success is recognized only by this substring in the server's text. Any
      					// other message just closes the dialog and leaves the form as it is.
      					if(msg.contains("Congratulations!")){
      					Intent i = new Intent(SignupActivity.this, AccountActivity.class);
						i.putExtra("name", fullname);
						// A new account is opened with zero points, passed as an int extra.
						i.putExtra("points", 0);
						startActivity(i);
      					}
      				
      				}
      		});
      		builder.show();
				}
			
            } catch (Exception e) {
				// A null result or malformed JSON ends up here and produces the generic retry
				// message instead of a server message.
				Log.e("log_tag", "Error reading signup response " + e.toString());
				showMessage("unable to sign up, please try again");
			}
            
           
           
		}
	}
}
