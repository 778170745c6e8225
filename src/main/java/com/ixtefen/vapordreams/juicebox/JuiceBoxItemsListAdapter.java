/*
 * Shows a user's juice box entries as list rows and lets the user delete one. getView builds each
 * row from the bean list with brand, flavor name, date and image, and wires a two-step delete: the
 * trash icon reveals a delete button, and that button stores the row's brand and type ids in
 * adapter fields and starts DeleteJuiceBox. The task reads those fields and the user id, calls the
 * server's deletejuicebox task, then reports the outcome and restarts JuiceBoxItems. The edit flag
 * chooses whether rows show the delete icon or a forward arrow.
 */
package com.ixtefen.vapordreams.juicebox;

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
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;

public class JuiceBoxItemsListAdapter extends ArrayAdapter<String>{

	private final Activity context;
	ArrayList<JuiceBoxItemsBean> js;
	ImageLoader imgload;

	
	ArrayList<ImageView> imgsss;

	/**
	 * edit is compared only with "yes" and "no"; any other value leaves the delete icon and the
	 * arrow as the layout defines them.
	 */
	String userid,edit;
	public JuiceBoxItemsListAdapter(Activity context,ArrayList<JuiceBoxItemsBean> js, String userid,String edit) {
		super(context, R.layout.juiceboxlistitems);
		this.js = js;
		this.context = context;
		this.imgload=new ImageLoader(context);
		this.userid=userid;
		this.edit=edit;

	}

	/**
	 * The superclass is given no items, so this count from js is what decides how many rows the
	 * list shows.
	 */
	@Override
	public int getCount() {
		return js.size();
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh row is inflated on every call and the recycled view is ignored, so listeners and
		// the image are set anew each time.
		View rowView = context.getLayoutInflater().inflate(R.layout.juiceboxlistitems, null);

		final JuiceBoxItemsBean jst=js.get(position);

		TextView txtbrandname=(TextView)rowView.findViewById(R.id.typetxtdet);
		TextView txtbrandtype=(TextView)rowView.findViewById(R.id.texttypee);
		TextView txtdate=(TextView)rowView.findViewById(R.id.texxtdate);
		final ImageView delete=(ImageView)rowView.findViewById(R.id.atomdel);
		final TextView forward=(TextView)rowView.findViewById(R.id.textarrow);
		
		if(edit.equals("yes"))
		{
			delete.setVisibility(View.VISIBLE);
		}

		else if(edit.equals("no"))
		{
			delete.setVisibility(View.GONE);
			forward.setVisibility(View.VISIBLE);
		}

		final Button deletebutton=(Button)rowView.findViewById(R.id.deletebutton);

		delete.setOnClickListener(new View.OnClickListener() {

			@Override

			public void onClick(View v) {

				// The first tap only swaps the arrow for the confirm button; no request is sent
				// until that button is pressed.
				deletebutton.setVisibility(View.VISIBLE);
				forward.setVisibility(View.GONE);
			}
		});


		deletebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The ids go into adapter fields, not the task, because DeleteJuiceBox reads
				// brandid and typeid from the outer adapter when its background step runs.
				brandid=jst.getBrandid();
				typeid=jst.getTypeid();

				if(ConnectionDetector.isNetworkAvailable(context))
				{
					new DeleteJuiceBox().execute();
				}
				else
				{
					ConnectionDetector.DisplayConnectionAlert(context);
				}
			}

		});
		
		ImageView img=(ImageView)rowView.findViewById(R.id.atomimage);
		ProgressBar bar=(ProgressBar)rowView.findViewById(R.id.progress);

		// A null or empty URL skips Picasso; otherwise the trimmed, encoded URL is loaded, with
		// noimage shown if the load fails.
		if(!(jst.getImage_url()==null || jst.getImage_url().equals("")))
		{
            Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getImage_url().toString().trim())).error(R.drawable.noimage).into(img);
		}
		else
		{
			img.setImageResource(R.drawable.noimage);
		}


		txtbrandname.setText(jst.getBrandname());
		txtbrandtype.setText(jst.getFlavor_name());
		txtdate.setText(jst.getDate());

		return rowView;
	};



	/**
	 * Written by a row's delete button just before the task starts and shared by every row of this
	 * adapter.
	 */
	String brandid,typeid;
	class DeleteJuiceBox extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pDialog;	
		InputStream is = null;
		String result = "";
		public JSONArray jArray = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog  = new ProgressDialog(context);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
			HttpClient httpclient = null;
			try {

				// Spaces become %20 so ids containing blanks still form a URL; if building the
				// request throws, the task ends with result still empty.
				httppost = new HttpPost((Contact.BaseUrl+"task=deletejuicebox"+"&brand_id="+brandid+"&type_id="+typeid+ "&user_id="+userid).replaceAll(" ", "%20"));
			} catch (Exception e) {
				return null;
			}
			try {
				Log.v("response modtypes api", (Contact.BaseUrl+"task=deletejuicebox"+"&brand_id="+brandid+"&type_id="+typeid+ "&user_id="+userid).replaceAll(" ", "%20"));
				HttpParams httpParams=new BasicHttpParams();

				// Only the connection attempt is bounded, at 30 seconds (30 * 1000 ms).
				HttpConnectionParams.setConnectionTimeout(httpParams, 30 * 1000);
				httpclient = new DefaultHttpClient(httpParams);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();


				// The body is decoded as ISO-8859-1 and rebuilt line by line with a newline after
				// each line.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();
				result = sb.toString();
				// A non-200 status empties result even when a body arrived, so onPostExecute
				// reports it as a failure.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					result = "";
				}

				Log.i("Response.......Mod colors..... ", result);

			}catch (Exception e) {
			} finally {
				if (is != null) {
					try { is.close(); } catch (Exception e) { }
				}
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return null;
		}
		/**
		 * This runs after every execution, including one whose request threw. An empty result is
		 * reported as a failed delete.
		 */
		protected void onPostExecute(Void result2) {
			pDialog.dismiss();
			if (result == null || result.trim().length() == 0) {
				Toast.makeText(context, "Delete failed.", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Any non-blank body from a 200 response counts as success; its content is not
			// inspected.
			Toast.makeText(context, "Successfully Deleted.", Toast.LENGTH_LONG).show();			
			try {
				 Intent i = new Intent(context, JuiceBoxItems.class);
				 // With CLEAR_TOP, screens above an existing JuiceBoxItems in the task are closed
				 // and it is started again, so its list is loaded anew.
				 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				 context.startActivity(i);
			} catch (Exception e) {
			}
			
		}
	}
}
