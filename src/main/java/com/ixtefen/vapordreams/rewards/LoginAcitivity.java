/*
 * Shows a rewards sign-in screen that formats a phone number as the user types, checks the phone
 * and PIN fields, and posts them to a remote endpoint on a background task. onCreate wires the
 * bottom navigation bar, the phone field's text watcher and delete-key listener, and the sign-in
 * button, which starts a RegisterUserInfo task only after validation and a network check pass. The
 * task stores the raw response in its result field during doInBackground and parses it as JSON in
 * onPostExecute. The activity's pDialog progress dialog is shown before the request and dismissed
 * when the response is handled. A reply whose message contains a success phrase leads to
 * AccountActivity once the user taps the dialog's OK button.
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

/**
 * The view fields are looked up once in onCreate, and onResume and every listener use them
 * afterwards, so the layout must be set before any of them run; Android's lifecycle guarantees
 * onCreate precedes onResume.
 */
public class LoginAcitivity extends Activity {


    RelativeLayout relfb,relinst,reltw,relweb,relfollow;
    LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
    TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
    ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore, signin_btn;
    /**
     * phonenumber holds the display form with separators, such as "123 - 456 - 7890", and digitpin
     * holds the PIN typed by the user.
     */
    EditText phonenumber,digitpin;
    /**
     * A new task object is created on every accepted sign-in tap, because an AsyncTask instance
     * can be executed only once.
     */
    RegisterUserInfo registerapi;
    /**
     * Created in the task's onPreExecute and dismissed in its onPostExecute, so it exists only
     * while a request is in flight.
     */
    ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_login);

        signin_btn = (ImageView) findViewById(R.id.signinbtn);
        //Buttom menu..

        feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
        databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
        postlyt= (LinearLayout) findViewById(R.id.postlyt);
        localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
        morelyt= (LinearLayout) findViewById(R.id.menulyt);

        feedtxt = (TextView) findViewById(R.id.feedtext);
        databasetxt = (TextView) findViewById(R.id.databasetext);
        posttxt = (TextView) findViewById(R.id.posttext);
        localshopstxt = (TextView) findViewById(R.id.localshoptxt);
        moretxt= (TextView) findViewById(R.id.menutxt);
        // Marks the "more" tab as the current one at startup; onResume applies its own highlight
        // each time the screen returns.
        moretxt.setTextColor(Color.parseColor("#007078"));
        imgfeed = (ImageView) findViewById(R.id.feedimg);
        imgbrands = (ImageView) findViewById(R.id.databaseimg);
        imgpost= (ImageView) findViewById(R.id.postimg);
        imglocalshop = (ImageView) findViewById(R.id.localshopimg);
        imgmore = (ImageView) findViewById(R.id.menuimg);
        imgmore.setImageResource(R.drawable.more_active);
        phonenumber =(EditText)findViewById(R.id.phone_txt);
        digitpin =(EditText)findViewById(R.id.digit_pintxt);
        // Inserts the " - " separator automatically while digits are typed, so the field builds
        // the 3-3-4 layout without the user entering separators.
        phonenumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("onTextChanged", phonenumber.getText().toString());
                // Fires only when the text grows (count > before) and reaches 3 or 9 characters.
                // For example, typing the third digit gives "123", which becomes "123 - " (length
                // 6); after three more digits, length 9 becomes 12.
                if((phonenumber.length() == 3 || phonenumber.length() == 9) && count > before)
                {
                    // setText calls this watcher again, but the new length is 6 or 12, never 3 or
                    // 9, so the nested call appends nothing and the recursion stops.
                    phonenumber.setText(phonenumber.getText() + " - ");
                    // setText moves the cursor back to the start, so it is placed at the end again
                    // to let typing continue in order.
                    phonenumber.setSelection(phonenumber.getText().length());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("beforeTextChanged", phonenumber.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", phonenumber.getText().toString());
            }
        });
        // Deletes a separator together with the digit before it, so backspace does not leave a
        // dangling " - " that the watcher would otherwise leave untouched.
        phonenumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean eventHandled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_DEL) {
                    // Lengths 6 and 12 are exactly where the field ends in a freshly added
                    // separator. For example, "123 - " minus its last 4 characters leaves "12":
                    // the separator and the digit "3" are removed by one key press.
                    if(phonenumber.length() == 6 || phonenumber.length() == 12 )
                    {
                        String data = phonenumber.getText().toString();
                        phonenumber.setText(data.substring(0, data.length() - 4));
                        phonenumber.setSelection(phonenumber.getText().length());
                        eventHandled = true;
                    }

                }
                // Returning false at other lengths lets the EditText perform its normal
                // single-character deletion.
                return eventHandled;
            }
        });

        // Each tab handler highlights its own label and icon, greys out the other four, and then
        // opens that tab's screen.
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
                Intent i =  new Intent(LoginAcitivity.this, HomeScreen.class);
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
                Intent intent = new Intent(LoginAcitivity.this,BrandSelectionMenu.class);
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
                Intent mIntent =  new Intent(LoginAcitivity.this, PostScreen.class);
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
                Intent intent = new Intent(LoginAcitivity.this,RewardsActivityTap.class);
                startActivity(intent);
            }
        });
        // The "more" tab only updates the highlight and starts no activity, since this screen is
        // itself reached from that tab.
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

        signin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digitpin.getText().toString();
                // The three checks all give the same message: an empty phone field, a phone
                // shorter than the full formatted length, or a PIN shorter than 4 characters after
                // trimming.
                if(phonenumber.getText().toString().trim().length() == 0 )
                {
                    showMessage("please enter all fields");
                }
                else if (phonenumber.getText().toString().trim().length() < 16)
                {
                    showMessage("please enter all fields");
                }
                else if(digitpin.getText().toString().trim().length() < 4)
                {
                    showMessage("please enter all fields");
                }

                else {
                    if (ConnectionDetector.isNetworkAvailable(LoginAcitivity.this)) {
                        // Removing both separators turns the 16-character display text back into
                        // the 10 digits that are sent to the server.
                        String phone_number = phonenumber.getText().toString().replace(" - ", "");

                        // The PIN is passed untrimmed, even though the check above measured its
                        // trimmed length.
                        registerapi = new RegisterUserInfo(phone_number, digitpin.getText().toString());
                        registerapi.execute();
                    } else {
                        ConnectionDetector.DisplayConnectionAlert(LoginAcitivity.this);

                    }
                }
            }
        });

    }
    /**
     * Shows msg in a translucent, title-less dialog built from the add_detail_dialog layout; its
     * OK view only dismisses it.
     */
    public void showMessage(String msg)
    {
       final  Dialog dialogBox;
        dialogBox = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialogBox.setContentView(R.layout.add_detail_dialog);
        TextView  ok = (TextView) dialogBox.findViewById(R.id.ok);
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
     * Resets the bottom bar to the "more" highlight whenever the screen returns, undoing the
     * highlight that a tab click applied before opening another screen.
     */
    protected  void onResume()
    {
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
        imgmore.setImageResource(R.drawable.more_active);

    }
    /**
     * Runs the login request off the main thread, then handles the reply on the main thread. The
     * constructor arguments carry the data, so the varargs params of doInBackground are not read.
     */
    class RegisterUserInfo extends AsyncTask<String, Integer, Void> {
        String pincode, phonenumber;
        AlertDialog.Builder builder;
        String fullname, email;

        public RegisterUserInfo(String phonenumber, String pincode) {

            this.pincode = pincode;

            this.phonenumber = phonenumber;
        }

        /**
         * Written by doInBackground and read by onPostExecute; it stays null if the request fails
         * or throws.
         */
        String result;
        InputStream is = null;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the dialog is visible for the
            // whole request.
            pDialog = new ProgressDialog(LoginAcitivity.this);
            pDialog.setMessage("Loading...");
            pDialog.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {

            // Create a new HttpClient and Post Header
            try {
                Log.e("1", "1");
                // The account_id sent to the server comes from the app's string resources.
                String customid = getResources().getString(R.string.custom_id);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);
                List<NameValuePair> nameValueParis = new ArrayList<NameValuePair>();

                // The body is sent URL-encoded with four fields: task=loginuser, phone (digits
                // only), account_id and pin.
                nameValueParis.add(new BasicNameValuePair("task",
                        "loginuser"));
                nameValueParis.add(new BasicNameValuePair("phone",
                        phonenumber));
                nameValueParis.add(new BasicNameValuePair("account_id",
                        customid));
                nameValueParis.add(new BasicNameValuePair("pin",
                        pincode));

                httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
                BasicResponseHandler res = new BasicResponseHandler();
                // The inner catch keeps a failed request from skipping the connection-manager
                // shutdown below; result then remains null.
                try {
                    result = httpClient.execute(httppost, res);

                    Log.e("response signup - do in back", result);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Releases the client's connections once the single request is done, whether or
                // not it succeeded.
                httpClient.getConnectionManager().shutdown();

            } catch (Exception e) {
                Log.e("log_tag", "Error in http connection " + e.toString());
            }

            // The reply travels through the result field instead of the return value, which is why
            // the task's result type is Void.
            return null;
        }

        @Override
        protected void onPostExecute(final Void result1) {
            try {
                // Dismissed before parsing, so the progress dialog closes even when parsing throws
                // and the error message is shown instead.
                pDialog.dismiss();
                // With a null or non-JSON result this throws, and the outer catch logs it and shows
                // an error message.
                final JSONObject jsonObj = new JSONObject(result);
                Log.e("Register....info.....", result);
                // A reply without a "message" key produces no dialog and no navigation; the user
                // simply stays on the form.
                if(jsonObj.has("message"))
                {
                    final String msg = jsonObj.getString("message");
                    builder = new AlertDialog.Builder(LoginAcitivity.this);
                    builder.setMessage(msg);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Success is recognised only by this phrase inside the server's
                            // message text. Any other message is just shown, and OK closes the
                            // dialog.
                            if(msg.contains("Congratulations!"))
                            {
                                Intent i = new Intent(LoginAcitivity.this,AccountActivity.class);
                                // If "name" or "points" is missing, the JSONException is logged
                                // and AccountActivity still starts, with only the extras put
                                // before the failure.
                                try {
                                    i.putExtra("name",jsonObj.getString("name"));
                                    i.putExtra("points",jsonObj.getInt("points"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(i);
                            }
                        }
                    });

                    builder.show();
                }
            }catch (Exception e)
            {
                Log.e("log_tag", "Error in login response " + e.toString());
                // Reached for a null or non-JSON response and for any other exception while
                // building the dialog, so the user always gets some feedback.
                showMessage("something went wrong, please try again");
            }
        }
    }



}
