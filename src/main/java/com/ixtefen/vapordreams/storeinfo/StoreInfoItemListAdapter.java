/*
 * Turns a list of StoreInfoBean records into rows that show the store name and logo, and holds a
 * background task that posts a delete request. getView reads the list passed to the constructor,
 * and getCount returns its size. The superclass's own item list stays empty, so it never supplies
 * rows. The logo address is trimmed and URL-encoded before Picasso loads it. DeleteJuiceBox builds
 * its request from the brandid, typeid and userid fields, so they must be assigned before it runs.
 */
package com.ixtefen.vapordreams.storeinfo;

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
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.cache.ImageLoader;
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

public class StoreInfoItemListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	/**
	 * Rows come only from this list, since the superclass is built with no items.
	 */
	ArrayList<StoreInfoBean> js;
	ImageLoader imgload;
	ArrayList<ImageView> imgsss;
	/**
	 * Sent as query parameters by DeleteJuiceBox, and String concatenation turns a null one into
	 * the text null.
	 */
	String brandid,typeid,userid,edit;
	public StoreInfoItemListAdapter(Activity context,ArrayList<StoreInfoBean> js) {
		super(context, R.layout.storeinfolistitems);
		this.js=js;
		this.context = context;
		imgload = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// Counting js instead of the superclass's empty list gives one row per bean.
		return js.size();
	}
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the recycled view argument is not used.
		View rowView = inflater.inflate(R.layout.storeinfolistitems, null, true);
		StoreInfoBean jst=js.get(position);

		TextView notificationname=(TextView) rowView.findViewById(R.id.typetxtdet);

		TextView view1 = (TextView)rowView.findViewById(R.id.texttypee);
		notificationname.setText(jst.getStore_name());
		
		ImageView img = (ImageView)rowView.findViewById(R.id.atomimage);
		ProgressBar pb=(ProgressBar) rowView.findViewById(R.id.progress);

		// A null or empty logo shows the placeholder. Any other value is loaded by Picasso, which
		// falls back to the same placeholder on error. The progress bar is hidden in both
		// branches.
		if(jst.getStore_logo()==null||jst.getStore_logo().equals("")){
			img.setImageResource(R.drawable.noimage);
			pb.setVisibility(View.GONE);
		}else{
		Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getStore_logo().toString().trim())).error(R.drawable.noimage).into(img);
		pb.setVisibility(View.GONE);
		}
		return rowView;

	}

	/**
	 * Shows a Loading dialog, then on a worker thread posts the three ids to the backend and reads
	 * the reply into result.
	 */
	class DeleteJuiceBox extends AsyncTask<Void, Void, Void>{
		InputStream is=null;
		String result="";   
		public JSONArray jArray=null;
		ProgressDialog pDialog;
		ProgressBar progressbar,bar;
		@Override
		protected void onPreExecute() {
			pDialog=new ProgressDialog(context);
			pDialog.setMessage("Loading...");
			pDialog.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			HttpPost httppost;
		try {
			// Spaces become %20. If building the request throws, the task returns with no network
			// call.
			httppost= new HttpPost((Contact.BaseUrl+"task=deletejuicebox"+"&brand_id="+brandid+"&type_id="+typeid+"&user_id="+userid).replaceAll(" ","%20"));
		} catch (Exception e1) {
			return null;
		}
		try{
			Log.v("response modtypes api", (Contact.BaseUrl+"task=deletejuicebox"+"&brand_id="+brandid+"&type_id="+typeid+"&user_id="+userid).replaceAll(" ","%20"));
			HttpParams httpParams = new BasicHttpParams();
			// The connect timeout is 30000 milliseconds, that is 30 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpClient httpclient = new DefaultHttpClient(httpParams);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			
			// The reply is decoded as ISO-8859-1 and each line gets a newline added back, so
			// result keeps the line breaks.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			
			while ((line = reader.readLine()) != null){
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
			
			result=sb.toString();
			
			Log.i("Response.......Mod colors..... ", result);
		}
		catch(Exception e)
		{
		}
		return null;
		}
		
	
		@Override
		protected void onPostExecute(Void result) {
			}
	}
}
