/*
 * Shows one list row per saved note, with brand name, type name and image, and lets the user
 * delete a note from the server. getView binds each row from the NotesItemsBean list and wires a
 * two-step delete. The row's delete icon reveals a delete button, and that button copies the
 * note's user, brand and type ids into adapter fields. The DeleteNotes task reads those fields to
 * build its request. Afterwards the task reopens NotesItems for the category held in typewhich.
 */
package com.ixtefen.vapordreams.viewnotes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * The lint check is silenced because getView inflates a new row on every call instead of reusing
 * the recycled view.
 */
@SuppressLint("ViewHolder")
public class NotesItemsListAdapter extends ArrayAdapter<String> {
	/**
	 * Holds the rows; getCount and getView read from this list, not from ArrayAdapter's own
	 * storage.
	 */
	ArrayList<NotesItemsBean> js;
	private final Activity context;
	String brandid;
	String typeid;
	ImageLoader imgload;
	String typewhich;
	/**
	 * "yes" shows each row's delete icon and "no" hides it.
	 */
	String edit;
	/**
	 * Written by the delete button just before DeleteNotes starts and read inside its background
	 * request, so each request carries the ids of the row tapped last.
	 */
	String userid, brandids, typeids, useridds;

	public NotesItemsListAdapter(Activity context,
			ArrayList<NotesItemsBean> json2, String typewhich, String edit) {
		// No item list is passed to the superclass, so ArrayAdapter's own count would be zero;
		// getCount is overridden to use js instead.
		super(context, R.layout.myfavouritelistitemsview);
		this.js = json2;
		this.context = context;
		this.typewhich = typewhich;
		this.edit = edit;
		imgload = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		return (js.size());
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.myfavouritelistitemsview,
				null, true);
		final NotesItemsBean jst = (NotesItemsBean) js.get(position);
		TextView txtpatient = (TextView) rowView.findViewById(R.id.typetxtdet);
		TextView typetxtval = (TextView) rowView.findViewById(R.id.typetxtval);

		txtpatient.setText(jst.getBrandname());
		typetxtval.setText(jst.getTypename());

		ImageView atomimage = (ImageView) rowView.findViewById(R.id.atomimage);

		// A null or empty image path uses the bundled noimage drawable, and Picasso also falls
		// back to it when a load fails.
		if (jst.getType_image() == null || jst.getType_image().equals("")) {
			atomimage.setImageResource(R.drawable.noimage);
		} else {
			Picasso.with(context)
					.load(UrlEncoder.UrlEncode(UrlEncoder.UrlEncode(jst
							.getType_image().trim().toString())))
					.error(R.drawable.noimage).into(atomimage);
		}

		ImageView delete = (ImageView) rowView.findViewById(R.id.atomdel);
		// Any value other than "yes" or "no" leaves the icon at the layout's default visibility.
		if (edit.equals("yes")) {
			delete.setVisibility(View.VISIBLE);
		} else if (edit.equals("no")) {
			delete.setVisibility(View.GONE);
		}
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
				brandid = jst.getBrandid();
				typeid = jst.getTypeid();
				// Without a network, only the connection alert appears and no task starts.
				if (ConnectionDetector
						.isNetworkAvailable(context)) {
				
					
					useridds = jst.getUserid();
					brandids = jst.getBrandid();
					typeids = jst.getTypeid();
					
					new DeleteNotes().execute();
					} else {
						ConnectionDetector
								.DisplayConnectionAlert(context);
					}
				

			}

		});

		return rowView;
	}

	/**
	 * Runs the delete request off the UI thread behind a progress dialog the user cannot dismiss,
	 * then navigates back to the notes screen.
	 */
	class DeleteNotes extends AsyncTask<Void, Void, Void> {

		ProgressBar bar;
		InputStream is = null;
		String result = "";
		ProgressBar progressbar;
		public JSONArray jArray = null;
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(context);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// http post
			HttpPost httppost = null;

			try {

				// Spaces are the only characters escaped, so a brand id "12 A" becomes "12%20A".
				// If the URL still cannot be parsed, the constructor throws and the task returns
				// early, and onPostExecute still runs.
				httppost = new HttpPost(
						((Contact.BaseUrl + "task=deletenote")
								+ "&type="
								+ typewhich
								+ "&user_id="
								+ useridds
								+ "&brand_id=" 
								+ brandids
								+ "&type_id="
								+ typeids)
								.replaceAll(" ", "%20"));
			} catch (Exception e) {
				return null;
			}

			try {

				Log.v("response modtypes api", ((Contact.BaseUrl + "task=deletenote")
						+ "&type="
						+ typewhich
						+ "&user_id="
						+ useridds
						+ "&brand_id="
						+ brandids 
						+ "&type_id="
						+ typeids).replaceAll(" ", "%20"));
				HttpParams httpParams = new BasicHttpParams();
				// Only the connect timeout is set, at 30 seconds.
				HttpConnectionParams.setConnectionTimeout(
						httpParams, 30000);
				HttpClient httpclient = new DefaultHttpClient(
						httpParams);

				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				is = entity.getContent();
				// The body is decoded as ISO-8859-1 and joined line by line with newlines. It is
				// only logged, never parsed, so success and failure lead to the same navigation.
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

				Log.i("Response.......Delete notes...... ", result + "");

			} catch (Exception e) {
				// Closes the stream when the read fails; the error itself is dropped.
				if (is != null) {
					try {
						is.close();
					} catch (Exception ignored) {
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {

				pDialog.dismiss();

				// The match ignores case, but the extra always carries the lowercase name. A
				// typewhich other than juice, mods or atomizers dismisses the dialog without
				// navigating.
				if (typewhich.equalsIgnoreCase("juice")) {
					Intent ii = new Intent(context, NotesItems.class);
					ii.putExtra("typees", "juice");
					// CLEAR_TOP removes any activities above an existing NotesItems in the task
					// before it is started again.
					ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ii);
					
				}
				if (typewhich.equalsIgnoreCase("mods")) {
					Intent ii = new Intent(context, NotesItems.class);
					ii.putExtra("typees", "mods");
					ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ii);
				}
				if (typewhich.equalsIgnoreCase("atomizers")) {
					Intent ii = new Intent(context, NotesItems.class);
					ii.putExtra("typees", "atomizers");
					ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(ii);
					
				}
			
			} catch (Exception e) {

			}

		}
	}

}
