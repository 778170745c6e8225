/*
 * Shows a user's favourite items of one type as list rows and deletes a single favourite on
 * request. Each row is built from the bean at its position in js. It shows the brand name, the
 * date, a second text chosen by typewhich, and an image, which falls back to noimage. When edit is
 * "yes", a delete icon reveals a button. If the network is available, the button copies that row's
 * ids into the adapter fields and runs DeleteFavourite. The task blocks the screen with a progress
 * dialog and posts a URL built from those fields off the UI thread. It then toasts the outcome
 * and, on success, restarts MyFavouriteItems with the same "typees" value.
 */
package com.ixtefen.vapordreams.myfavourites;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.cache.ImageLoader;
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

@SuppressLint("ViewHolder")
public class MyFavouriteItemsListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	/**
	 * Backing list. getCount reads it directly and super gets no items, so rows come only from js.
	 */
	ArrayList<MyFavouriteItemsBean> js;
	/**
	 * brandid and typeid are written on each delete press and read later by DeleteFavourite, so
	 * they hold the ids of the last row pressed.
	 */
	String edit, brandid, typeid, userid, typewhich;
	ImageLoader imgload;

	public MyFavouriteItemsListAdapter(Activity context,
			ArrayList<MyFavouriteItemsBean> osList, String edit, String type,
			String userid) {
		// Only the row layout goes to ArrayAdapter; counts and items come from js.
		super(context, R.layout.myfavouritelistitemsview);
		this.js = osList;
		this.context = context;
		this.edit = edit;
		this.typewhich = type;
		this.userid = userid;
		imgload = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		return js.size();
	}

	/**
	 * Inflates a new row on every call and ignores the recycled view, matching the ViewHolder lint
	 * suppression on the class.
	 */
	public View getView(final int position, View view, ViewGroup parent) {
		android.view.LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.myfavouritelistitemsview,
				null, true);

		final MyFavouriteItemsBean jst = js.get(position);

		TextView txtpatient = (TextView) rowView.findViewById(R.id.typetxtdet);
		TextView typetxtval = (TextView) rowView.findViewById(R.id.typetxtval);

		TextView typetxtdat = (TextView) rowView.findViewById(R.id.typetxtdat);
		typetxtdat.setText(jst.getDate());

		txtpatient.setText(jst.getBrandname());
		// Case-insensitive match on the three type strings; any other value leaves the second text
		// as the layout sets it.
		if (typewhich.equalsIgnoreCase("juice")) {
			typetxtval.setText(jst.getFlavor_name());
		}
		if (typewhich.equalsIgnoreCase("mods")) {
			typetxtval.setText(jst.getMod_color());
		}
		if (typewhich.equalsIgnoreCase("atomizers")) {
			typetxtval.setText(jst.getAtomizer_color());
		}

		ImageView atomimage = (ImageView) rowView
				.findViewById(R.id.atomimage);

		// A null or empty URL shows noimage as background. Any other value is trimmed, passed
		// through UrlEncoder and loaded by Picasso, which shows noimage if the load fails.
		if (jst.getImage_url() == null || jst.getImage_url().equals("")) {

			atomimage.setBackgroundResource(R.drawable.noimage);
		} else {
			Picasso.with(context)
					.load(UrlEncoder.UrlEncode(jst.getImage_url().trim()
							.toString())).error(R.drawable.noimage)
					.into(atomimage);
		}

		ImageView delete = (ImageView) rowView.findViewById(R.id.atomdel);
		// A value other than "yes" or "no" leaves the icon at whatever visibility the layout gives
		// it.
		if (edit.equals("yes")) {
			delete.setVisibility(View.VISIBLE);
		} else if (edit.equals("no")) {
			delete.setVisibility(View.GONE);
		}

		// The delete icon only reveals the button; the button performs the deletion
		final Button deletebutton = (Button) rowView
				.findViewById(R.id.deletebutton);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deletebutton.setVisibility(View.VISIBLE);

			}
		});
		deletebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copied into adapter fields because DeleteFavourite builds its URL from them
				// rather than from this bean.
				brandid = jst.getBrandid();
				typeid = jst.getTypeid();

				boolean isInternetPresent = false;
				isInternetPresent = ConnectionDetector
						.isNetworkAvailable(context);
				// Without a network no task starts; only the connection alert is shown.
				if (isInternetPresent) {

					new DeleteFavourite().execute();
					
				} else {
					ConnectionDetector.DisplayConnectionAlert(context);
				}

			}
		});
		return rowView;
	}

	/**
	 * Posts the delete request for the current brandid, typeid, userid and typewhich, then, if the
	 * request went through, reopens the favourites list of the same type.
	 */
	class DeleteFavourite extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;
		InputStream is = null;
		String result = "";
		ProgressBar bar, progressbar;
		public JSONArray jArray = null;
		/**
		 * Set only when sending or reading throws; onPostExecute chooses the failure toast on it.
		 */
		boolean failed = false;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Loading...");

			// The dialog cannot be dismissed by the user; it stays up until onPostExecute
			// dismisses it.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

			super.onPreExecute();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(Void... params) {

			HttpPost httppost;

			try {

				// For typewhich "juice" and brandid "12" the URL ends
				// "task=deletefavourite&brand_id=12&type_id=…&user_id=…&type=juice". Only spaces
				// are replaced, with %20. If this constructor throws, the task returns with failed
				// still false, so onPostExecute shows the success path.
				httppost = new HttpPost(
						(Contact.BaseUrl + "task=deletefavourite"
								+ "&brand_id=" + brandid + "&type_id=" + typeid
								+ "&user_id=" + userid + "&type=" + typewhich)
								.replaceAll(" ", "%20"));

			} catch (Exception e1) {
				return null;
			}

			try {

				Log.v("response modtypes api",
						(Contact.BaseUrl + "task=deletefavourite"
								+ "&brand_id=" + brandid + "&type_id=" + typeid
								+ "&user_id=" + userid + "&type=" + typewhich)
								.replaceAll(" ", "%20"));

				HttpParams httpParams = new BasicHttpParams();
				// Sets only the connection timeout (30 seconds); no read timeout is set here.
				int some_reasonable_timeoutInMillis = 30000;
				HttpConnectionParams.setConnectionTimeout(httpParams,
						some_reasonable_timeoutInMillis);

				HttpClient httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

				// Reads the body as ISO-8859-1, line by line, re-adding "\n". The text is only
				// logged: success depends on no exception being thrown, not on the response
				// content.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;

				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

				result = sb.toString();
				Log.i("Response.......Mod colors..... ", result);
			} catch (Exception e) {
				// Any exception while executing or reading aborts the request and marks the task
				// as failed.
				httppost.abort();
				failed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result1) {
			try {
				// Dismissed first, so the dialog closes on both outcomes.
				pDialog.dismiss();
				if (failed) {
					Toast.makeText(context, "Could not delete. Please try again.", Toast.LENGTH_LONG).show();
					return;
				}
				Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_LONG).show();
				// Reopen the list of the same type so it reflects the deletion
				if (typewhich.equalsIgnoreCase("juice")) {
					Intent ii = new Intent(context, MyFavouriteItems.class);
					ii.putExtra("typees", "juice");
					// If MyFavouriteItems is already in the task, the activities above it are
					// cleared and it receives the new intent.
					ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ii);
				}
				if (typewhich.equalsIgnoreCase("mods")) {
					Intent ii = new Intent(context, MyFavouriteItems.class);
					ii.putExtra("typees", "mods");
					ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ii);
				}
				if (typewhich.equalsIgnoreCase("atomizers")) {
					Intent ii = new Intent(context, MyFavouriteItems.class);
					ii.putExtra("typees", "atomizers");
					ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ii);
				}
			}

			catch (Exception e) {
			}

		}
	}

}
