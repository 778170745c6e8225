/*
 * Shows one store's page. onCreate fills the fields from whatever store extras arrive and wires
 * four buttons. Every onResume runs GetStoreDetail, which fetches the store and its reviews by id
 * and overwrites the fields, the coordinates and the review list. The coordinates feed the
 * directions button, the review list feeds the reviews screen, and the stored user id and the
 * store id go to the leave-review screen and to AddPreferred.
 */
package com.ixtefen.vapordreams.prefferedshops;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.findnearme.GPSTracker;
import com.ixtefen.vapordreams.localvapeshops.GetGooglePathActivity;
import com.ixtefen.vapordreams.prefferedstorereview.LeavePrefferedReviewDetail;
import com.ixtefen.vapordreams.prefferedstorereview.PrefferedUserReviewData;
import com.ixtefen.vapordreams.prefferedstorereview.prefferedreviewmodel;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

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
 * One store's page. StoreInfo sends the whole store in its extras; PrefferedShopsItems and
 * FindNearMeListAdapter send only "storeidd" (and "way"), so the store and its reviews are loaded by
 * id (getstoredetail) on every resume. From here: directions, the reviews, leave a review and make
 * it my preferred store.
 */
public class PreferredShopsItemsDescription extends Activity
{
	/**
	 * storeidd keys every request. latitude and longitude start from the extras, are replaced by
	 * the reply, and the directions button needs both to be non-null.
	 */
	String storeidd, way, latitude, longitude;
	SharedPreferences prefs;
	String useridds;
	TextView storename, storehrs, storeaddress, storephno, storeemail, storedesc;
	TextView directionsbtn, reviewstxt, leavereviewbtn, preferredbtn;
	ImageView storelogo;
	/**
	 * Four photo slots; the extras and the reply each fill at most these four.
	 */
	ImageView[] storephotos = new ImageView[4];
	ArrayList<prefferedreviewmodel> reviewlist = new ArrayList<prefferedreviewmodel>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferredshopsitemsdescription);

		prefs = getSharedPreferences("VapeBoss", Context.MODE_PRIVATE);
		// When no user id is stored, this default text is what goes to the review screen and to
		// addpreferredstore.
		useridds = prefs.getString("userid", "user id not exist");

		Intent ii = getIntent();
		storeidd = ii.getStringExtra("storeidd");
		way = ii.getStringExtra("way");
		// PrefferedShopsItems, a More menu screen, sends no "way"; PrefferedUserReviewData needs one.
		if (way == null)
		{
			way = "more";
		}
		latitude = ii.getStringExtra("latitude");
		longitude = ii.getStringExtra("longitude");

		storename = (TextView) findViewById(R.id.storename);
		storehrs = (TextView) findViewById(R.id.storehrs);
		storeaddress = (TextView) findViewById(R.id.storeaddress);
		storephno = (TextView) findViewById(R.id.storephno);
		storeemail = (TextView) findViewById(R.id.storeemail);
		storedesc = (TextView) findViewById(R.id.storedesc);
		storelogo = (ImageView) findViewById(R.id.storelogo);
		storephotos[0] = (ImageView) findViewById(R.id.storephoto1);
		storephotos[1] = (ImageView) findViewById(R.id.storephoto2);
		storephotos[2] = (ImageView) findViewById(R.id.storephoto3);
		storephotos[3] = (ImageView) findViewById(R.id.storephoto4);
		directionsbtn = (TextView) findViewById(R.id.directionsbtn);
		reviewstxt = (TextView) findViewById(R.id.reviewstxt);
		leavereviewbtn = (TextView) findViewById(R.id.leavereviewbtn);
		preferredbtn = (TextView) findViewById(R.id.preferredbtn);

		// A missing extra gives setText(null), which shows an empty field. showImage skips a
		// missing url, so that view keeps the layout's picture.
		storename.setText(ii.getStringExtra("storename"));
		storehrs.setText(ii.getStringExtra("storehrs"));
		storeaddress.setText(ii.getStringExtra("storeaddress"));
		storephno.setText(ii.getStringExtra("storephno"));
		storeemail.setText(ii.getStringExtra("storeemail"));
		storedesc.setText(ii.getStringExtra("storedesc"));
		showImage(ii.getStringExtra("storelogo"), storelogo);
		for (int i = 0; i < 4; i++)
		{
			showImage(ii.getStringExtra("storephoto" + (i + 1)), storephotos[i]);
		}

		// The way from the device's current position (one GPSTracker reading) to the store.
		directionsbtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A new tracker is made on each tap and stopped before the next screen starts. If
				// no location is available, or the store has no coordinates yet, the settings
				// alert shows in place of the directions.
				GPSTracker gps = new GPSTracker(PreferredShopsItemsDescription.this);
				if (gps.canGetLocation() && latitude != null && longitude != null)
				{
					Intent i = new Intent(PreferredShopsItemsDescription.this, GetGooglePathActivity.class);
					i.putExtra("Api_Latitude", latitude);
					i.putExtra("Api_Longitude", longitude);
					// The current position is a double, turned into text by concatenation.
					i.putExtra("currentlat", "" + gps.getLatitude());
					i.putExtra("currentlong", "" + gps.getLongitude());
					i.putExtra("title", storename.getText().toString());
					gps.stopUsingGPS();
					startActivity(i);
				} else
				{
					gps.showSettingsAlert();
				}
			}
		});

		reviewstxt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(PreferredShopsItemsDescription.this, PrefferedUserReviewData.class);
				// Sends the list built by the last finished load, which is empty before the first
				// one, together with way, which onCreate never leaves null.
				i.putParcelableArrayListExtra("reviews", reviewlist);
				i.putExtra("way", way);
				startActivity(i);
			}
		});

		leavereviewbtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(PreferredShopsItemsDescription.this, LeavePrefferedReviewDetail.class);
				i.putExtra("user_id", useridds);
				i.putExtra("p_id", storeidd);
				startActivity(i);
			}
		});

		preferredbtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each tap starts a new AddPreferred task.
				new AddPreferred().execute();
			}
		});
	}

	/**
	 * Loads url into img with Picasso after trimming and encoding it, and shows noimage if the
	 * load fails. A null or empty url loads nothing, so the view keeps the picture it had; a reply
	 * without a logo therefore leaves the logo from the extras in place.
	 */
	void showImage(String url, ImageView img)
	{
		if (url != null && !url.equals(""))
		{
			Picasso.with(this).load(UrlEncoder.UrlEncode(url.trim())).error(R.drawable.noimage).into(img);
		}
	}

	/**
	 * Loads the store again on every resume, so a review left meanwhile shows in its reviews.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		// Without a network the alert shows and the page keeps the values from the extras.
		if (ConnectionDetector.isNetworkAvailable(this))
		{
			new GetStoreDetail().execute();
		} else
		{
			ConnectionDetector.DisplayConnectionAlert(this);
		}
	}

	/** Makes this store one of the user's preferred stores (addpreferredstore). */
	class AddPreferred extends AsyncTask<Void, Void, Void>
	{
		boolean isAdded;

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on the background thread; only its boolean result decides which toast shows.
			isAdded = WebserviceHandler.AddPreferredStore(PreferredShopsItemsDescription.this,
					"addpreferredstore", useridds, storeidd);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			if (isAdded)
			{
				Toast.makeText(PreferredShopsItemsDescription.this, "Added to your preferred stores.", Toast.LENGTH_SHORT).show();
			} else
			{
				Toast.makeText(PreferredShopsItemsDescription.this, "Some Error Occured...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Loads the store (getstoreinfo's keys) and its reviews by store id. A reply that does not
	 * parse leaves the page as it was.
	 */
	class GetStoreDetail extends AsyncTask<Void, Void, Void>
	{
		String result = "";
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute()
		{
			pDialog = new ProgressDialog(PreferredShopsItemsDescription.this);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			HttpClient httpclient = null;
			InputStream is = null;
			try
			{
				// Only spaces are escaped, to %20, before the store id goes into the query.
				String url = (Contact.BaseUrl + "task=getstoredetail" + "&store_id=" + storeidd).replaceAll(" ", "%20");
				Log.v("response storedetail api", url);
				HttpParams httpParams = new BasicHttpParams();
				// Connect timeout of 30000 ms, which is 30 seconds. The finally block shuts the
				// client down whether or not the call worked.
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(new HttpPost(url));
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
				{
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
			} catch (Exception e)
			{
				// A failed request leaves result empty, so the JSON parse in onPostExecute throws
				// and the page stays as it was.
				Log.e("storedetail api", "request failed", e);
			} finally
			{
				try
				{
					if (is != null)
					{
						is.close();
					}
				} catch (Exception e)
				{
				}
				if (httpclient != null)
				{
					httpclient.getConnectionManager().shutdown();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result1)
		{
			// Dismissed before parsing, so the dialog closes even when the reply does not parse.
			pDialog.dismiss();
			try
			{
				JSONObject jo = new JSONObject(result);
				// store_name is required: without it getString throws before any field changes.
				// The other keys use optString, which gives an empty string when a key is missing,
				// so those views go blank and showImage skips their images.
				storename.setText(jo.getString("store_name"));
				storehrs.setText(jo.optString("hours"));
				storeaddress.setText(jo.optString("address"));
				storephno.setText(jo.optString("phone_number"));
				storeemail.setText(jo.optString("email"));
				storedesc.setText(jo.optString("description"));
				latitude = jo.optString("latitude");
				// After a reply these hold text, empty when the keys are missing, and that text is
				// what the directions button sends.
				longitude = jo.optString("longitude");
				showImage(jo.optString("store_logo"), storelogo);
				JSONArray photos = jo.optJSONArray("photos");
				// At most four photos are shown. With six, only the first four load; with two, the
				// third and fourth slots keep their earlier image.
				for (int i = 0; photos != null && i < photos.length() && i < 4; i++)
				{
					showImage(photos.getString(i), storephotos[i]);
				}
				// The list is replaced before "reviews" is read. A reply without a reviews array
				// therefore ends in the catch with an empty list, while the count label keeps its
				// old number.
				reviewlist = new ArrayList<prefferedreviewmodel>();
				JSONArray reviews = jo.getJSONArray("reviews");
				for (int i = 0; i < reviews.length(); i++)
				{
					JSONObject jo2 = reviews.getJSONObject(i);
					prefferedreviewmodel pr = new prefferedreviewmodel();
					pr.setUser_name(jo2.optString("user_name"));
					pr.setUser_image(jo2.optString("user_image"));
					pr.setRating(jo2.optString("rating"));
					pr.setReview(jo2.optString("review"));
					pr.setImage(jo2.optString("image"));
					pr.setDate(jo2.optString("date"));
					reviewlist.add(pr);
				}
				// Shows the count, for example "Reviews (3)" after three reviews.
				reviewstxt.setText("Reviews (" + reviewlist.size() + ")");
			} catch (Exception e)
			{
			}
		}
	}
}
