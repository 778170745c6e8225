/*
 * Renders notification rows from the NotificationBean list given to the constructor, showing each
 * entry's message and sent time. The inner DeleteJuiceBox task sends a deletejuicebox request
 * built from the adapter's userid, brandid and typeid fields, so those fields must be assigned
 * before the task is executed. The task shows a progress dialog before the request, reads and logs
 * the response body on a background thread, then dismisses the dialog.
 */
package com.ixtefen.vapordreams.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.util1.Contact;

import java.io.BufferedReader;
import java.io.IOException;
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

public class NotificationItemListAdapter extends ArrayAdapter<String>{
	private final Activity context;
	/**
	 * Backing data for the rows; getCount and getView read from this list rather than from the
	 * ArrayAdapter's own storage.
	 */
	ArrayList<NotificationBean> js;
	ImageLoader imgload;
	ArrayList<ImageView> imgsss;
	/**
	 * Query values read by DeleteJuiceBox when it builds its URL; a null value is concatenated as
	 * the text "null".
	 */
	String userid, brandid, typeid, edit;


	public NotificationItemListAdapter(Activity context,ArrayList<NotificationBean> js) {
		// Only the layout id is passed to super, so the row count has to come from the getCount
		// override.
		super(context, R.layout.notificationlistitems);
		this.js=js;
		this.context = context;
		imgload=new ImageLoader(context);

	}
	@Override
	public int getCount() {
		// A null list passed to the constructor would make this call throw.
		return this.js.size();
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call and the recycled view argument is ignored, so each
		// row gets new text views.
		View rowView= inflater.inflate(R.layout.notificationlistitems, null, true);

		NotificationBean nb=js.get(position);

		TextView txttypedetail=(TextView)rowView.findViewById(R.id.typetxtdet);
		TextView txttypedetaildate=(TextView)rowView.findViewById(R.id.texttypee);

		txttypedetail.setText(nb.getMessage());
		txttypedetaildate.setText(nb.getSent_dtime());


		return rowView;

	}

	/**
	 * Flow through AsyncTask: onPreExecute creates and shows pDialog on the UI thread,
	 * doInBackground does the network work, and onPostExecute dismisses the same dialog.
	 */
	class DeleteJuiceBox extends AsyncTask<Void, Void, Void> {

		public JSONArray jArray = null;
		InputStream inputStream = null;
		String result = "";
		ProgressBar bar, progressbar;
		ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost;
			try{
				// Spaces become %20, for example brandid "Blue Sky" gives brand_id=Blue%20Sky; no
				// other characters are encoded.
				String jsonURL=Contact.BaseUrl+"task=deletejuicebox"
						+"&brand_id=" + brandid
						+"&type_id=" + typeid
						+"&user_id=" + userid;
				httppost = new HttpPost(jsonURL.replaceAll(" ", "%20"));
			}catch (Exception e){
				// Returning early still lets onPostExecute run, so the dialog is dismissed even
				// when the URL cannot be built.
				return null;
			}

			HttpParams httpParameters = new BasicHttpParams();
			// 30000 ms applies only to opening the connection.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			try {
				Log.v("response modtypes api", (Contact.BaseUrl+"task=deletejuicebox"
						+"&brand_id=" + brandid
						+"&type_id=" + typeid
						+"&user_id=" + userid).replaceAll(" ", "%20"));
				HttpClient httpclient = new DefaultHttpClient(
						httpParameters);
				HttpResponse response = null;
				response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				inputStream = entity.getContent();
				// The body is decoded as ISO-8859-1, and each line gets "\n" appended, so result
				// ends with a newline.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				inputStream.close();

				result = sb.toString();
				result = sb.toString();
				// result is only logged; doInBackground returns null on every path, so
				// onPostExecute receives no data.
				Log.i("Response.......Mod colors..... ", result);



			} catch (Exception e) {
				return null;
			} finally {
				// Closing in finally covers the path where reading throws before the close above
				// is reached.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ignored) {
					}
				}
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Every doInBackground path returns normally, so the dialog is dismissed after success
			// and failure alike.
			pDialog.dismiss();
		}
	}
}
