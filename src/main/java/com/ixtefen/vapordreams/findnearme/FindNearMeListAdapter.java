/*
 * Binds a list of nearby stores to rows that show each store's name and distance, with a
 * directions icon that opens an action dialog for that store. The activity passes in the store
 * beans plus the user's own latitude and longitude; the adapter keeps the beans in js and the
 * coordinates for building a route. From the dialog the user can phone the store, open a route in
 * Google Maps from the user's position to the store, open the store's detail screen, or cancel.
 */
package com.ixtefen.vapordreams.findnearme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.prefferedshops.PreferredShopsItemsDescription;
import com.ixtefen.vapordreams.util1.ConnectionDetector;

import java.util.ArrayList;

/**
 * Rows come from js rather than from the ArrayAdapter's own list, which the super call leaves
 * empty, so getCount and getView both read js.
 */
public class FindNearMeListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	ArrayList<FindNearMeItemsBean> js;
	 String latti;
	public FindNearMeListAdapter(Activity context, ArrayList<FindNearMeItemsBean> js2, String latti,String longii) 
	{
	        super(context, R.layout.findthisjuicelistdata);        
	        this.js=js2;
	        this.context=context;
	        this.latti=latti;
	        this.longi=longii;
	        
	    }
	
	 @Override
	    public int getCount() {
	        // Returning js.size() is what makes the ListView ask for one row per bean.
	        return js.size();
	    }
	 /**
	  * Origin longitude, assigned in the constructor together with latti; the two form the saddr
	  * start point of the maps URL.
	  */
	 String longi;
	 @SuppressLint("ViewHolder")
	@Override
	    public View getView(final int position, View view, ViewGroup parent) 
	    {
	 
	        View inflater=context.getLayoutInflater().inflate(R.layout.findthisjuicelistdata, null,true);     
	        final FindNearMeItemsBean jst = js.get(position);
	        TextView textvapebosscompany =(TextView)inflater.findViewById(R.id.textvapebosscompany);
	        textvapebosscompany.setText(jst.getName());
	        
	        TextView timedistanceaway =(TextView)inflater.findViewById(R.id.textdistanceaway);
	        // The distance is concatenated as it is, so a bean distance of 2.5 shows as "2.5 Miles
	        // Away".
	        timedistanceaway.setText(jst.getDistance()+" Miles Away");
	        
	        
	        ImageView imgclickdirections =(ImageView)inflater.findViewById(R.id.clickherefordirections);
	        imgclickdirections.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
				
					
					// A new dialog is built on each tap, and every button listener below captures
					// this dialog and the tapped row's bean jst.
					final Dialog d=new Dialog(context);
					 d.requestWindowFeature(Window.FEATURE_NO_TITLE);
					 d.setContentView(R.layout.customdialog);
					 final TextView compname=(TextView)d.findViewById(R.id.textcompname);
					 final TextView call=(TextView)d.findViewById(R.id.textcall);
					 final TextView getdirection=(TextView)d.findViewById(R.id.textgetdirections);
					 final TextView storeinfo=(TextView)d.findViewById(R.id.textstoreinfo);
					 final TextView cancel=(TextView)d.findViewById(R.id.textcancel);
					 compname.setText(jst.getName());
					 
					 call.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						
							
							
							try 
							  { 
								// A null or empty phone shows a separate notice dialog on top,
								// while the action dialog stays open behind it.
								if(jst.getPhone()==null||jst.getPhone().equals(""))
								{
									final Dialog dialogBox = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
							 
							        dialogBox.setContentView(R.layout.add_detail_dialog);
							        TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
							        TextView detailtext=(TextView)dialogBox.findViewById(R.id.detailtext);
							        detailtext.setText("This action is not available");
							        		
							 
							        ok.setOnClickListener(new View.OnClickListener() {
							 
							            @Override
							            public void onClick(View arg0) {
							                dialogBox.dismiss();
							            }
							        });
							 
							        dialogBox.show();

								}
								else
								{
									// The action dialog is closed before dialling; ACTION_CALL
									// needs the call-phone permission, and a refused or failed
									// start lands in the catch below, which shows a toast.
									d.dismiss();
                                 String uri = "tel:" + jst.getPhone();
							      Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
							      context.startActivity(callIntent);
								}
							      } 
							  catch (Exception e) 
							  {
								  Toast.makeText(context,"Your call has failed...",Toast.LENGTH_LONG).show(); 
							   e.printStackTrace();
							  }
							
						}
					});
					 
					 getdirection.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						
						// Without a network only the connection alert is shown and the dialog is
						// closed; with one, the dialog stays open behind the maps screen.
						if(ConnectionDetector.isNetworkAvailable(context))	
						{
							Intent intent = new Intent(android.content.Intent.ACTION_VIEW,  
						           Uri.parse("http://maps.google.com/maps?saddr="+latti+","+longi+"&daddr="+jst.getLatitude()+","+jst.getLongitude()));  
							// setClassName targets the Google Maps app's activity directly, so the
							// intent resolves only where that app is installed.
							intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");  
							context.startActivity(intent);
						}
						else{
							ConnectionDetector.DisplayConnectionAlert(context);
							d.dismiss();
						}
						
					}
					});
					 
					 storeinfo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						
							d.dismiss();	
							Intent ii=new Intent(context,PreferredShopsItemsDescription.class);
				    		// The detail screen receives the store id under the key "storeidd" and
				    		// way "brands".
				    		ii.putExtra("storeidd",jst.getId());
				    		ii.putExtra("way","brands");
				    		context.startActivity(ii);
							
						}
					});
					 
					 cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
						
							d.dismiss();
							
						}
					});
					 
					  d.show();
					
				}
			});
	        
	     
	        return inflater;
	};
}
