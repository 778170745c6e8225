/*
 * Shows a rewards account screen: the member's name and point balance come from the launching
 * intent, and the shop's reward catalogue is fetched from the server and listed. A bottom bar of
 * five tabs recolours its labels and icons and, for four of them, opens another screen.
 * GetAccountSummary runs on every resume and on refresh, and it creates the shared progress dialog
 * that both background tasks dismiss when they finish. The refresh button also runs
 * RegisterUserInfo, which logs in again with the stored phone and pin to read an updated balance.
 * Both tasks post form fields to the same base URL and parse the JSON reply on the UI thread.
 */
package com.ixtefen.vapordreams.rewards;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.MyTextView;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivityTap extends Activity {
	
	/**
	 * Filled once in onCreate; point is also rewritten by RegisterUserInfo when a refreshed
	 * balance arrives.
	 */
	MyTextView fullname,point;
	/**
	 * Kept from the intent so the refresh button can resend them as login credentials.
	 */
	String phonenumber,pincode;
	/**
	 * Shared by both tasks: it is created only in GetAccountSummary.onPreExecute and dismissed by
	 * either task's onPostExecute.
	 */
	ProgressDialog pDialog;
	ListView list;
	TextView feedtxt,databasetxt,posttxt,moretxt,localshopstxt;
	ImageView imgbrands,imgfeed,imgmore,imgpost,imglocalshop,refresh_feed;
	LinearLayout feedlyt,databaselyt,postlyt,morelyt,localshopslyt;
	RegisterUserInfo registerapi;
	RelativeLayout relfb,relfollow,relinst,reltw,relweb;
	/**
	 * Rebuilt from scratch on each rewards response and handed to a fresh RewardsAdapter.
	 */
	ArrayList<RewardData> eventlist;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards_account);
		
		// The name extra is expected to be present, since it is upper-cased below; a missing
		// points extra falls back to -1, shown as "-1 POINTS".
		String name =getIntent().getStringExtra("name");
		Integer points=getIntent().getIntExtra("points",-1);
		phonenumber=getIntent().getStringExtra("phone");
		pincode=getIntent().getStringExtra("pincode");

		
		fullname=(MyTextView)findViewById(R.id.name_txt);	
		point=(MyTextView)findViewById(R.id.point_txt);	
		
		fullname.setText(name.toUpperCase());
		point.setText(points+" POINTS");
		
		refresh_feed=(ImageView) findViewById(R.id.refresh_feed);
		
		feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
		databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
		postlyt=(LinearLayout)findViewById(R.id.postlyt);
		localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout)findViewById(R.id.menulyt);
		feedtxt=(TextView)findViewById(R.id.feedtext);
		databasetxt=(TextView)findViewById(R.id.databasetext);
		posttxt=(TextView)findViewById(R.id.posttext);
		localshopstxt=(TextView)findViewById(R.id.localshoptxt);
		moretxt=(TextView)findViewById(R.id.menutxt);
		// Starts with the More tab highlighted, but onResume runs right after onCreate and moves
		// the highlight to the local shops tab.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed=(ImageView)findViewById(R.id.feedimg);
		imgbrands=(ImageView)findViewById(R.id.databaseimg);
		imgpost=(ImageView)findViewById(R.id.postimg);
		imglocalshop=(ImageView)findViewById(R.id.localshopimg);
		imgmore =(ImageView)findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		
		list=(ListView) findViewById(R.id.rewardslist);
		
		// Each tab handler paints its own label #37a5af and its icon active, sets the other four
		// to dark grey and inactive, then opens its screen; the local shops handler only
		// recolours, because this screen is treated as that tab.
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

				Intent i = new Intent(AccountActivityTap.this, HomeScreen.class);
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
				Intent intent = new 
						Intent(AccountActivityTap.this,BrandSelectionMenu.class);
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
				
				Intent mIntent = new Intent(AccountActivityTap.this, PostScreen.class);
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
				
				
				Intent ii = new Intent(AccountActivityTap.this,MenuOption.class);
				// With CLEAR_TOP, if MenuOption is already in the back stack, the activities above
				// it, this one included, are closed instead of stacking a second copy.
				ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);
			}
		});
		
		refresh_feed.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloads the user's points and the rewards list
				if (ConnectionDetector.isNetworkAvailable(AccountActivityTap.this)) {
					// RegisterUserInfo shows no dialog of its own; it dismisses the one
					// GetAccountSummary creates, which already exists because execute runs
					// onPreExecute synchronously on this thread.
					new RegisterUserInfo(phonenumber,pincode).execute();
					new GetAccountSummary().execute();
				} else {
					ConnectionDetector.DisplayConnectionAlert(AccountActivityTap.this);
					// Without a connection the alert is shown and this screen closes.
					finish();
				}
			}
		});
		
		
		
	}
	
	
	/**
	 * Runs after onCreate and on every return to this screen, so the rewards list is reloaded each
	 * time; without a connection it alerts and finishes, but still restyles the bar below.
	 */
	@Override
	protected void onResume() {
		
		if(ConnectionDetector.isNetworkAvailable(AccountActivityTap.this)){
			new GetAccountSummary().execute();
		} else {
			ConnectionDetector.DisplayConnectionAlert(AccountActivityTap.this);
			finish();
		}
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
	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; the tab bar is then reset to the More
		// state and the menu screen is brought forward with CLEAR_TOP.
		super.onBackPressed();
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
		

		Intent ii = new Intent(AccountActivityTap.this,MenuOption.class);
		ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ii);
	}
	
	/**
	 * Re-sends the login request with the stored phone and pin, only to read the current point
	 * balance from the reply.
	 */
	class RegisterUserInfo extends AsyncTask<String, Integer, Void> {
		InputStream is = null;
		/**
		 * phonenumber and pincode here shadow the activity's fields and are set by the
		 * constructor; fullname likewise hides the activity's MyTextView inside this task.
		 */
		String result,fullname,email,phonenumber,pincode;
		android.app.AlertDialog.Builder builder;
		

		public RegisterUserInfo(String phoneno,String pincode) {
			this.pincode=pincode;
			this.phonenumber=phoneno;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				Log.e("1", "1");
				
				// The account id is read from the string resource custom_id and sent with every
				// request in both tasks.
				String customid = getResources().getString(R.string.custom_id);
				
				@SuppressWarnings("deprecation")
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);
				
				List<NameValuePair> nameValueParis=new ArrayList<NameValuePair>();
				nameValueParis.add(new BasicNameValuePair("task", "loginuser"));
				nameValueParis.add(new BasicNameValuePair("phone",phonenumber));
				nameValueParis.add(new BasicNameValuePair("account_id",customid));
				nameValueParis.add(new BasicNameValuePair("pin",pincode));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				// BasicResponseHandler returns the body as a string and throws on a status of 300
				// or above, so a failed request leaves result null.
				BasicResponseHandler res = new BasicResponseHandler();
				try {
					result = httpClient.execute(httppost, res);
					Log.e("response signup - do in back", result);
					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The connection manager is shut down whether or not the request succeeded,
					// since a new client is built on each run.
					httpClient.getConnectionManager().shutdown();
				}
				
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {
			try {
				// Dismisses the shared dialog, so whichever task finishes first hides it for both.
				pDialog.dismiss();
				// A null or non-JSON result throws here and ends in the toast below.
				JSONObject jsonObj=new JSONObject(result);
				
				
				Log.e("Points....info.....", result);
				

					if(jsonObj.has("message")){
					String message=jsonObj.getString("message");
					// Only a message containing "Congratulations!" counts as a successful login;
					// for example {"message":"Congratulations! ...","points":120} shows "120
					// POINTS", while any other message leaves the balance as it was.
					if(message.contains("Congratulations!")){
						try {
							
							point.setText(jsonObj.getInt("points")+" POINTS");
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
			catch(Exception e){
				Toast.makeText(AccountActivityTap.this, "Could not refresh points", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
/**
 * Fetches the reward catalogue for the account and fills the list view.
 */
class GetAccountSummary extends AsyncTask<String, Integer, Void> {
		
		
		InputStream is = null;
		String result,fullname,email,phonenumber,pincode;
		android.app.AlertDialog.Builder builder;
		
		@Override
		protected void onPreExecute() {

			// This overwrites the shared field, so a dialog left from an earlier run is closed
			// first rather than left on screen.
			if (pDialog != null) pDialog.dismiss();
			pDialog = new ProgressDialog(AccountActivityTap.this);
			pDialog.setMessage("Loading...");
			pDialog.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				Log.e("1", "1");
				
				@SuppressWarnings("deprecation")
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(Contact.CustomBaseUrl);
				
				List<NameValuePair> nameValueParis=new ArrayList<NameValuePair>();
				// Only the task name and account id are sent, so the catalogue does not depend on
				// the member.
				nameValueParis.add(new BasicNameValuePair("task", "getrewards"));
				nameValueParis.add(new BasicNameValuePair("account_id",getResources().getString(R.string.custom_id)));
				
				httppost.setEntity(new UrlEncodedFormEntity(nameValueParis));
				BasicResponseHandler res = new BasicResponseHandler();
				try {
					result = httpClient.execute(httppost, res);
					Log.e("response signup - do in back", result);
					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				
			} catch (Exception e) {
				Log.e("log_tag", "Error in http connection " + e.toString());
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result1) {
			try {
				pDialog.dismiss();
				
				
				
				
				Log.e("Rewards....info.....", result);
				
				eventlist = new ArrayList<RewardData>();
				RewardData item;
				// The reply must be a top-level JSON array of objects; an element that is not an
				// object fails the cast below and ends in the toast, leaving the previous adapter
				// in place.
				JSONArray response=new JSONArray(result);
				for (int i = 0; i < response.length(); i++) {
					JSONObject jobj=(JSONObject) response.get(i);
					 item=new RewardData();
					 // Missing keys are skipped, so an item keeps RewardData's default for that
					 // text; for example [{"title":"Free
					 // coil","redeempoints":"50"},{"title":"Cap"}] yields two rows, the second
					 // with no points value set.
					 if(jobj.has("title"))
	                	 item.rewards_txt=jobj.getString("title");
	                 if(jobj.has("redeempoints"))
	                	 item.points_txt=jobj.getString("redeempoints");
					 eventlist.add(item);
				}
				Log.d("event_size", String.valueOf(eventlist.size()));
				// A new adapter over a new list replaces the old one, so repeated refreshes never
				// duplicate rows.
				RewardsAdapter adapter=new RewardsAdapter(getApplicationContext(), eventlist);
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				Log.d("adapter", eventlist.toString());
	
				}
			catch(Exception e){
				// Reached on a null result, malformed JSON or a bad element; the list view keeps
				// the adapter it had before.
				Toast.makeText(AccountActivityTap.this, "Could not load rewards. Tap refresh to try again.", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
