/*
 * Shows one row per wish-list item and lets the user delete an item from the server. The list
 * holds brand, date, a type-specific detail and an image. getView builds each row from the bean
 * list and wires a two-step delete: the trash icon only reveals a confirm button. The confirm
 * button copies the row's ids into adapter fields and starts DeleteWishlist. That task reads those
 * fields to build its request, then reopens the wish-list screen for the same type.
 */
package com.ixtefen.vapordreams.wishlist;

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

public class WishItemsListAdapter extends ArrayAdapter<String>
{
	/**
	 * The rows come from this list rather than from the ArrayAdapter's own storage, which stays
	 * empty because the super constructor gets no items.
	 */
	ArrayList<WishListItemsBean> js;
	private final Activity context;
	ImageLoader imgload;
	/**
	 * typewhich picks the detail field shown in each row and the type reopened after a delete;
	 * edit controls whether the delete icon is shown.
	 */
	String edit,typewhich;
	
	String userid;
	/**
	 * brandid and typeid are written by a row's confirm button just before the task runs, so they
	 * hold the ids of the row confirmed last.
	 */
	String brandid;
	String typeid;
	
	
	  
	public WishItemsListAdapter(Activity context,ArrayList<WishListItemsBean> js,String typewhich, String edit,String userid) {
		    
		    super(context, R.layout.myfavouritelistitemsview);
		    this.js=js;
		    this.context = context;
		    this.edit=edit;
		    this.typewhich=typewhich;
		    this.userid=userid;
		    
		    imgload = new ImageLoader(context);
		    
		   }
		   
		   /**
		    * Must return the bean count because the base adapter holds no items; an empty list
		    * gives no rows.
		    */
		   public int getCount()
			{
				return js.size();
				
			}
		   
		   @Override
		   @SuppressLint("ViewHolder")
		   public View getView( int position, View view, ViewGroup parent) {
		   	
		    LayoutInflater inflater = context.getLayoutInflater();
		   
		    // A new row is inflated on every call and the recycled view is ignored, so each row's
		    // listeners always bind to its own bean; the annotation silences the lint warning
		    // about this.
		    View rowView = inflater.inflate(R.layout.myfavouritelistitemsview, null, true);
		    
		   WishListItemsBean jst=js.get(position);
		    
		    TextView txtpatient = (TextView) rowView.findViewById(R.id.typetxtdet);
		    TextView typetxtval = (TextView) rowView.findViewById(R.id.typetxtval);
		    TextView typetxtdat = (TextView) rowView.findViewById(R.id.typetxtdat);
		    
		    txtpatient.setText(jst.getBrandname());
		    typetxtdat.setText(jst.getDate());
		    
		    // The match ignores case, so "Mods" shows the mod colour. A typewhich other than the
		    // three keeps the layout's own text.
		    if(typewhich.equalsIgnoreCase("juice"))
		    {
		    	typetxtval.setText(jst.getFlavor_name());
		    }
		    if(typewhich.equalsIgnoreCase("mods"))
		    {
		    	typetxtval.setText(jst.getMod_color());
		    }
		    if(typewhich.equalsIgnoreCase("atomizers"))
		    {
		    	typetxtval.setText(jst.getAtomizer_color());
		    }
		    
		    ImageView atomimage = (ImageView) rowView.findViewById(R.id.atomimage);
		    
		    
		    
		    
		    
			// A non-empty URL is trimmed and passed through UrlEncoder before Picasso loads it,
			// and a failed load falls back to noimage. A null or empty URL sets noimage directly
			// without a request.
			if(jst.getImage_url()!=null && !jst.getImage_url().equals(""))
			{
			Picasso.with(context)
					.load(UrlEncoder.UrlEncode(jst.getImage_url().trim().toString()))
 				   .error(R.drawable.noimage)
 				   .into(atomimage);
		   }
		   else
		   {
				atomimage.setImageResource(R.drawable.noimage);
		   }
		   
		   ImageView delete = (ImageView) rowView.findViewById(R.id.atomdel);
		   
		   // Only "yes" and "no" change visibility; any other value keeps the layout's default.
		   if(edit.equals("yes"))
		   {
			   delete.setVisibility(View.VISIBLE);
		   }
		   else if(edit.equals("no"))
		   {
			   delete.setVisibility(View.GONE);
		   }
		   
		   
		   final Button deletebutton = (Button) rowView.findViewById(R.id.deletebutton);
		   

		   // The delete icon only reveals the confirm button; the button performs the deletion
		   delete.setOnClickListener(new View.OnClickListener() 
		   	{
		   		@Override
		           public void onClick(View v)
		           {
		   			deletebutton.setVisibility(View.VISIBLE);
		           }
		   	});
		
		   
		   // The ids go into adapter fields, not task fields, because doInBackground reads them
		   // from there. With no network only the alert is shown and nothing is sent.
		   deletebutton.setOnClickListener(new View.OnClickListener() 
		   	{
		   		@Override
		           public void onClick(View v)
		           {
		   			
		   			brandid=jst.getBrandid();
		   			typeid=jst.getTypeid();
		   			
		   			if(ConnectionDetector.isNetworkAvailable(context)) 
		   			{
		   				new DeleteWishlist().execute();
		   			}
		   			else
		   			{	    						
		   				ConnectionDetector.DisplayConnectionAlert(context);
		   			}
		   			
		           
		           }
		   	});
		   
		    return rowView;
		    
		   }
		   
		   
		   /**
		    * Each execution sends one POST and shows a blocking dialog until onPostExecute closes
		    * it.
		    */
		   class DeleteWishlist extends AsyncTask<Void, Void, Void> 
			{
				ProgressDialog pDialog;
				InputStream is = null;
				String result = "";
				/**
				 * Set only when an exception is thrown while sending or reading; the response body
				 * itself is never checked.
				 */
				boolean failed = false;
				ProgressBar bar,progressbar;
				public JSONArray jArray = null;
				
				
				
				
				@Override
				protected void onPreExecute()
				{
					super.onPreExecute();
					pDialog = new ProgressDialog(context);
					pDialog.setMessage("Loading...");
					// The dialog cannot be closed by back or an outside touch, only by
					// onPostExecute.
					pDialog.setCancelable(false);
					pDialog.setCanceledOnTouchOutside(false);
					pDialog.show();
				}
				
				
	
				@Override
				protected Void doInBackground(Void... params) 
				{
				
					// For brand 12, type 3, user 7 and "mods" this appends
					// "task=deletewishlist&brand_id=12&type_id=3&user_id=7&type=mods" to the base
					// URL.
					String newUrl = Contact.BaseUrl + "task=deletewishlist"+ "&brand_id=" + brandid + "&type_id=" + typeid + "&user_id="+ userid + "&type=" +   typewhich;
					// Only spaces are escaped; other characters in the ids or type go through as
					// they are.
					newUrl = newUrl.replaceAll(" ", "%20");
					HttpPost httppost;
					try {
						httppost = new HttpPost(newUrl);
					} catch (Exception e1) {
						return null;
					}
					try {

								Log.v("response modtypes api",(Contact.BaseUrl  + "task=deletewishlist"+ "&brand_id=" + brandid + "&type_id=" + typeid + "&user_id="+ userid + "&type=" +   typewhich).replaceAll(" ", "%20"));
								HttpParams httpParams = new BasicHttpParams();
								// A 30000 ms (30 second) limit applies to opening the connection
								// only; no read timeout is set here.
								HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
								HttpClient httpclient = new DefaultHttpClient(httpParams);
								HttpResponse response = httpclient.execute(httppost);
								HttpEntity entity = response.getEntity();
								is = entity.getContent();
						// The body is decoded as ISO-8859-1, and each line gets "\n" appended, so
						// a body "ok" becomes "ok\n".
						BufferedReader reader = new BufferedReader(
										new InputStreamReader(is, "iso-8859-1"),
										8);
						StringBuilder sb = new StringBuilder();
							String line;
							while ((line = reader.readLine()) != null) {
								sb.append(line + "\n");
						} is.close();
						result = sb.toString();
						
						result=sb.toString();
						
						Log.i("Response.......Mod colors..... ", result);
							} catch (Exception e){
								failed = true;
								// The stream is closed on error too, and a failure while closing
								// is ignored.
								if (is != null) {
									try {
										is.close();
									} catch (Exception e2) {
									}
								}
					}
							
					
					
					return null;
				}
	
				@Override
				protected void onPostExecute(Void result) 
				{
					
							try 
									{
										

											// The dialog is dismissed first so that it closes on
											// both the failure path and the success path.
											pDialog.dismiss();
											
											if(failed)
											{
												Toast.makeText(context, "Delete failed. Please try again." ,Toast.LENGTH_LONG).show();
												return;
											}
											
											
											Toast.makeText(context, "Successfully Deleted." ,Toast.LENGTH_LONG).show();
											
											// Reopen the wish list of the current type to show the updated items
											if(typewhich.equalsIgnoreCase("juice"))
											{
												// CLEAR_TOP finishes any activities above an
												// existing WishListItems so the list reloads for the
												// same type. Only the three known types trigger a
												// reload.
												Intent ii=new Intent(context,WishListItems.class);    				
								    	    	  ii.putExtra("typees", "juice");
								    	    	  
								    	    	  ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								    	    	  context.startActivity(ii);
											}
											if(typewhich.equalsIgnoreCase("mods"))
											{
												Intent ii=new Intent(context,WishListItems.class);    				
								    	    	  ii.putExtra("typees", "mods");
								    	    	  
								    	    	  ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								    	    	  context.startActivity(ii);
											}
											if(typewhich.equalsIgnoreCase("atomizers"))
											{
												Intent ii=new Intent(context,WishListItems.class);    				
								    	    	  ii.putExtra("typees", "atomizers");
								    	    	  
								    	    	  ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								    	    	  context.startActivity(ii);
											}
											
									} catch (Exception e) {
									}
	
									
								} 
			}
		   
		   
		   
}
