/*
 * Shows a rewards sign-up form that checks a name, email, formatted phone number and a
 * four-digit-or-longer PIN, then posts them to the server on a background task. A text watcher and
 * a key listener work together to type and erase the " - " separators in the phone field, so it
 * reads like "555 - 123 - 4567". On a valid form with network available, RegisterUserInfo shows
 * the shared progress dialog, posts the form, then shows the server's message and opens the
 * account screen on success. A five-tab bottom bar recolors its icons and labels on tap and opens
 * the matching screen.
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

import com.ixtefen.vapordreams.MenuOption;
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

public class SignupActivityTap extends Activity {

    /**
     * Shared between RegisterUserInfo's onPreExecute, which creates and shows it, and
     * onPostExecute, which dismisses it.
     */
    ProgressDialog pDialog;
    EditText fullname, email, digitpin, confirmpin;
    EditText phonenumber;
    ImageView signup_btn, imgfeed, imgbrands, imglocalshop, imgmore,
            imgpost;
    LinearLayout feedlyt, databaselyt, localshopslyt, morelyt, postlyt;
    TextView feedtxt, databasetxt, localshopstxt, moretxt, posttxt;
    Global global;
    /****** for shared preference*********/
    SharedPreferences prefs;
    MyTextView termstxt;
    RelativeLayout relfollow, relinst, reltw, relfb, relweb;

    /**
     * Holds the most recent registration task; each sign-up tap builds a new one because an
     * AsyncTask instance can run only once.
     */
    RegisterUserInfo registerapi;


    public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[_A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_signup);
        // The cast holds only when the application class in the manifest is Global; otherwise it
        // throws ClassCastException here.
        global = (Global) getApplicationContext();

         /*******************Shared Preference object********************************/
        prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);

        // Opens the terms page inside BuildGuide, passing the page address, a title and a "way"
        // extra.
        termstxt = (MyTextView) findViewById(R.id.termsofservice);
        termstxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SignupActivityTap.this, BuildGuide.class);
                intent.putExtra("linkurls", "http://app-terms.example/wordpress/terms-conditions/");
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


        // Only onTextChanged changes the text; the other two callbacks just log the current value.
        phonenumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

                Log.d("onTextChanged", phonenumber.getText().toString());
                // Insert a " - " separator after the area code and after the prefix
                if ((phonenumber.length() == 3 || phonenumber.length() == 9) && arg3 > arg2) {
                    // setText re-enters this watcher, but the new length is 6 or 12, neither of
                    // which matches, so the append happens only once. For example, typing the
                    // third digit of "555" makes it "555 - " with the cursor moved to the end.
                    phonenumber.setText(phonenumber.getText() + " - ");
                    phonenumber.setSelection(phonenumber.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                Log.d("beforeTextChanged", phonenumber.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                Log.d("afterTextChanged", phonenumber.getText().toString());

            }
        });

        // Undoes the separator the watcher added, so a delete right after a separator removes the
        // separator and the digit before it in one press.
        phonenumber.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                if (arg2.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (arg1) {

                        case KeyEvent.KEYCODE_DEL:
                            // Drop the trailing separator together with the digit before it
                            if (phonenumber.length() == 6
                                    || phonenumber.length() == 12) {

                                String temp = phonenumber.getText().toString();

                                // Cutting four characters removes the three-character " - " plus
                                // one digit: "555 - " becomes "55" and "555 - 123 - " becomes "555
                                // - 12".
                                phonenumber.setText(temp.substring(0,
                                        temp.length() - 4));
                                phonenumber.setSelection(phonenumber.getText()
                                        .length());
                                // Returning true consumes the key so the default one-character
                                // delete does not also run.
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });


        // Each tab handler highlights its own label in the accent color and active icon, grays out
        // the other four, and then opens its screen where it has one.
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

                Intent i = new Intent(SignupActivityTap.this, HomeScreen.class);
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

                Intent intent = new Intent(SignupActivityTap.this,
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

                Intent mIntent = new Intent(SignupActivityTap.this,
                        PostScreen.class);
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

                Intent ii = new Intent(SignupActivityTap.this, MenuOption.class);
                // With CLEAR_TOP, if a MenuOption is already in the task, the activities above it
                // are finished instead of a new copy being stacked.
                ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(ii);

            }
        });

        // Checks run in order and stop at the first failure, so only one dialog appears per tap; a
        // request starts only when every check passes and a network is available.
        signup_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                String pinCode = digitpin.getText().toString();
                String confirmCode = confirmpin.getText().toString();

                // The name is tested without trimming, so a name of only spaces passes this check.
                if (fullname.getText().toString().length() == 0) {
                    showMessage("please enter all fields");
                } else if (email.getText().toString().trim().length() == 0) {
                    showMessage("please enter all fields");
                } else if (!checkEmail(email.getText().toString().trim())) {
                    showMessage("invalid email-id");
                } else if (phonenumber.getText().toString().trim().length() == 0) {
                    showMessage("please enter all fields");

                } else if (phonenumber.getText().toString().trim().length() < 16) {
                    showMessage("please enter all fields");
                } else if (digitpin.getText().toString().trim().length() < 4) {
                    showMessage("please enter all fields");
                } else if (!pinCode.equals(confirmCode)) {
                    showMessage("please enter all fields");
                } else if (confirmpin.getText().toString().trim().length() < 4) {
                    showMessage("please enter all fields");
                } else if (ConnectionDetector.isNetworkAvailable(SignupActivityTap.this)) {
                    // Removing the separators turns "555 - 123 - 4567" into the ten digits
                    // "5551234567" before sending.
                    String phone_number = phonenumber.getText().toString()
                            .replace(" - ", "");

                    // The constructor takes email before phone number and phone number before PIN,
                    // so these arguments must stay in this order.
                    registerapi = new RegisterUserInfo(fullname.getText().toString(), email.getText().toString().trim(), phone_number, digitpin.getText().toString());
                    registerapi.execute();

                } else {
                    ConnectionDetector.DisplayConnectionAlert(SignupActivityTap.this);
                }
            }
        });

    }

    /**
     * The whole string must match the pattern, not just a part of it.
     */
    private boolean checkEmail(String email) {
        return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    private boolean checkSpace(String username) {
        Pattern pattern = Pattern.compile("\\s");
        Matcher matcher = pattern.matcher(username);
        boolean found = matcher.find();
        return found;
    }

    /**
     * Shows msg in a translucent, title-less dialog built from add_detail_dialog, closed only by
     * its ok view.
     */
    public void showMessage(String msg) {
        final Dialog dialogBox = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);

        dialogBox.setContentView(R.layout.add_detail_dialog);

        TextView ok = (TextView) dialogBox.findViewById(R.id.ok);

        TextView bodycontent = (TextView) dialogBox
                .findViewById(R.id.detailtext);

        bodycontent.setText(msg);

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogBox.dismiss();

            }
        });

        dialogBox.show();
    }


    /**
     * Runs after onCreate and on every return to this screen, so the local shop tab is the one
     * highlighted, replacing the "more" highlight set in onCreate.
     */
    @Override
    protected void onResume() {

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

    /**
     * Posts the sign-up form off the main thread; doInBackground stores the reply body in result
     * and onPostExecute reads it on the main thread.
     */
    class RegisterUserInfo extends AsyncTask<String, Integer, Void> {
        AlertDialog.Builder builder;
        String result;
        InputStream is = null;
        String fullname, email, pincode, phonenumber;

        /**
         * Copies the values in so the background thread does not read the EditText fields.
         */
        public RegisterUserInfo(String fullname, String email, String phonenumber, String pincode) {
            this.fullname = fullname;
            this.email = email;
            this.pincode = pincode;
            this.phonenumber = phonenumber;
        }


        @Override
        protected void onPreExecute() {

            // Created on the main thread before the request starts; onPostExecute dismisses it
            // whether the request worked or not.
            pDialog = new ProgressDialog(SignupActivityTap.this);
            pDialog.setMessage("Loading...");
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                Log.e("1", "1");
                getResources().getString(R.string.custom_id);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // The server tells requests apart by the "task" field, set to "registeruser"
                // below.
                HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);

                List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();
                nameValueParis.add(new BasicNameValuePair("task", "registeruser"));
                nameValueParis.add(new BasicNameValuePair("name", fullname));
                nameValueParis.add(new BasicNameValuePair("email", email));
                nameValueParis.add(new BasicNameValuePair("phone", phonenumber));
                // account_id comes from the custom_id string resource, not from user input.
                nameValueParis.add(new BasicNameValuePair("account_id", getResources().getString(R.string.custom_id)));
                nameValueParis.add(new BasicNameValuePair("pin", pincode));

                httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));

                // BasicResponseHandler returns the body as a String for 2xx replies and throws for
                // status 300 and above, which the inner catch only logs, leaving result null.
                BasicResponseHandler res = new BasicResponseHandler();
                try {
                    result = httpClient.execute(httppost, res);
                    Log.e("response signup - do in back", result);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }
            // Nothing is passed to onPostExecute; the reply reaches it through the result field.
            return null;
        }

        @Override
        protected void onPostExecute(Void result1) {
            try {
                pDialog.dismiss();
                // If the request failed, result is still null. The JSONObject constructor then
                // throws, and the catch shows an error message instead. A reply without a
                // "message" key also shows nothing.
                JSONObject jsonObj = new JSONObject(result);
                Log.e("Register....info.....", result);
                if (jsonObj.has("message")) {

                    String msg = jsonObj.getString("message");
                    builder = new AlertDialog.Builder(SignupActivityTap.this);
                    builder.setMessage(msg);


                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Only a message containing "Congratulations!" leads on to the
                                    // account screen, which starts with 0 points and the PIN and
                                    // phone number just sent; any other message only closes the
                                    // dialog.
                                    if (msg.contains("Congratulations!")) {
                                        Intent i = new Intent(SignupActivityTap.this, AccountActivityTap.class);
                                        i.putExtra("name", fullname);
                                        i.putExtra("points", 0);
                                        i.putExtra("phone", phonenumber);
                                        i.putExtra("pincode", pincode);
                                        startActivity(i);
                                    }
                                }
                            });
                    builder.show();

                }
            } catch (Exception e) {
                // Reached when the reply is missing or is not a JSON object, so the user still
                // gets a retry message after the progress dialog has closed.
                Log.e("log_tag", "Error reading signup response " + e.toString());
                showMessage("unable to sign up, please try again");
            }

        }
    }
}
