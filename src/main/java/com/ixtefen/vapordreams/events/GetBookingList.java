package com.ixtefen.vapordreams.events;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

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
import org.json.JSONTokener;

/**
 * Fetches the shop's events (task=getevents) into the static jArray, which
 * UtilityEvents.readCalendarEvent reads. The reply is a top-level array of objects with title,
 * from, to ("yyyy-MM-dd HH:mm:ss"), date ("yyyy-MM-dd"), desc and new_date. When the load ends the
 * progress bar is hidden and the calendar is redrawn, since BookingAvailablity posted its first
 * calendarUpdater before the events arrived.
 */
public class GetBookingList extends AsyncTask<String, Void, Void> {

	public static JSONArray jArray;

	ProgressBar progressbar;
	BookingAvailablity av;

	InputStream is = null;
	String result = "";
	String customid;

	public GetBookingList(ProgressBar progressbar, BookingAvailablity av)
	{
		this.progressbar = progressbar;
		this.av = av;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (progressbar != null) {
			progressbar.setVisibility(View.VISIBLE);
		}
		// Read on the UI thread and sent as the user_id query parameter, as StoreInfo does.
		customid = av.getResources().getString(R.string.custom_id);
	}

	@Override
	protected Void doInBackground(String... params) {
		HttpPost httppost;
		try {
			httppost = new HttpPost((Contact.CustomBaseUrl + "task=getevents" + "&user_id=" + customid).replaceAll(" ", "%20"));
		} catch (Exception e) {
			return null;
		}
		try {
			Log.v("response events api", (Contact.CustomBaseUrl + "task=getevents" + "&user_id=" + customid).replaceAll(" ", "%20"));
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			Log.i("Response events........ ", result);
		} catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		// Any failure leaves result as "", and onPostExecute keeps the events it had.
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		try {
			if (progressbar != null) {
				progressbar.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		try {
			// An array is the event list; an object (for example {"message":"..."}) means there
			// are no events.
			Object json = new JSONTokener(result).nextValue();
			if (json instanceof JSONArray) {
				jArray = (JSONArray) json;
			} else if (json instanceof JSONObject) {
				jArray = new JSONArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Rebuilds the month and re-posts calendarUpdater, which reads jArray and marks the
			// event days.
			BookingAvailablity.refreshCalendar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
