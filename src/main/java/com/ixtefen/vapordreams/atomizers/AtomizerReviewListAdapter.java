/*
 * Builds one ListView row for each atomizer review. The constructor keeps the caller's review list
 * and the atomizer's brand and name, and getCount and getView read that list directly rather than
 * ArrayAdapter's own storage. For each position, getView inflates a new row and fills in the user
 * handle, date, note and strength. It puts the shared brand and name in the headers, loads the
 * banner and avatar through Picasso, and sets five rows of five cloud icons from five rating
 * strings. Tapping the user handle starts OtherUserProfile with the review's user id.
 */
package com.ixtefen.vapordreams.atomizers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The adapter is typed as ArrayAdapter<String>, but it never hands any strings to the superclass;
 * every row is drawn from the AtomizerReviewModel objects in reviews.
 */
public class AtomizerReviewListAdapter extends ArrayAdapter<String>
{
	ImageLoader imgload;
	/**
	 * The brand and atomizer name are given at construction, so every row shows the same two
	 * values whichever review it displays.
	 */
	String atomname="";
	String atombrand="";
	SharedPreferences prefs;
	

	/**
	 * The list is held by reference, not copied, so the caller's list and this adapter see the
	 * same entries; getCount and getView index it directly.
	 */
	ArrayList<AtomizerReviewModel> reviews;
	private final Activity context;
	
	/**
	 * The super constructor gets only a layout id, which leaves ArrayAdapter's internal list
	 * empty. That is why getCount must be overridden: without the override the adapter would
	 * report zero rows and show nothing from reviews. A null reviewsinfo is stored as is and makes
	 * getCount throw on its first call.
	 */
	public AtomizerReviewListAdapter(Activity context,ArrayList<AtomizerReviewModel> reviewsinfo,String atomizername, String atombrandname)
	{
		super(context, R.layout.userreviewlistdata);
		this.reviews=reviewsinfo;
		this.context=context;	
		this.atomname=atomizername;
		this.atombrand=atombrandname;
		// The ImageLoader is built here from the activity, but getView loads both of its images
		// through Picasso, not through imgload.
		imgload=new ImageLoader(context);
	
		

	}
	
	
	/**
	 * The count comes from reviews, not from the superclass list, and the size is logged on every
	 * call.
	 */
	@Override
	public int getCount() {
		Log.i("Response.......Mod colors..... ",""+reviews.size());
		return reviews.size();
	}

	/**
	 * The recycled view argument is ignored and a new row is inflated every time, which is what
	 * the ViewHolder lint suppression covers; each call builds fresh views and fresh click
	 * listeners. The position indexes reviews directly, so it must be below reviews.size().
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		final LayoutInflater inflater=context.getLayoutInflater();
		// With a null root the attachToRoot flag has no effect, and the inflated layout root
		// itself is returned as rowView, with no layout params generated from a parent.
		View rowView=inflater.inflate(R.layout.userreviewlistdata, null,true);
		final AtomizerReviewModel jst = reviews.get(position);	
		TextView textusername=(TextView)rowView.findViewById(R.id.username);
		
		
		RelativeLayout rel1=(RelativeLayout)rowView.findViewById(R.id.rel1);
		// All four rel sections are hidden on every row whatever the review holds, and nothing
		// later in this method shows them again.
		rel1.setVisibility(View.GONE);
		RelativeLayout rel2=(RelativeLayout)rowView.findViewById(R.id.rel2);
		rel2.setVisibility(View.GONE);
		RelativeLayout rel3=(RelativeLayout)rowView.findViewById(R.id.rel3);
		rel3.setVisibility(View.GONE);
		RelativeLayout rel4=(RelativeLayout)rowView.findViewById(R.id.rel4);
		rel4.setVisibility(View.GONE);
		
		
		// String concatenation turns a null user name into "@null" rather than throwing.
		textusername.setText("@"+jst.getUser_name());
		
		// jst is final, so the listener keeps this row's review; a tap reads its user id and
		// starts OtherUserProfile with it under the user_id extra.
		textusername.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent ii=new Intent(context,OtherUserProfile.class);
				ii.putExtra("user_id", jst.getUser_id());
				context.startActivity(ii);
			}
		});
		
		
		TextView timediff=(TextView)rowView.findViewById(R.id.timediff);
		timediff.setText(jst.getDate());
		
		
		TextView titleheader=(TextView)rowView.findViewById(R.id.titleheader);
		// The brand goes in the title and the atomizer name in the review header, both taken from
		// the constructor, so every row repeats the same pair.
		titleheader.setText(atombrand);
		
		TextView reviewheader=(TextView)rowView.findViewById(R.id.reviewheader);
		reviewheader.setText(atomname);
		// Color.parseColor accepts this #RRGGBB form; a malformed string here would throw
		// IllegalArgumentException on every row.
		reviewheader.setTextColor(Color.parseColor("#37a5af"));
		
		
		TextView reviewdesc=(TextView)rowView.findViewById(R.id.reviewdata);
		reviewdesc.setText(jst.getNote());
		
		
		TextView strength=(TextView)rowView.findViewById(R.id.strength);
		
		// Concatenation makes a null strength show as "Strength : null".
		strength.setText("Strength : "+jst.getStrength());
		TextView steeptime=(TextView)rowView.findViewById(R.id.steeptime);
		// The steep time view is hidden on every row.
		steeptime.setVisibility(View.GONE);
	
		
		ImageView imgbanner=(ImageView)rowView.findViewById(R.id.imgbanners);
			
		// The banner is loaded only for a non-null, non-empty URL. A whitespace-only value is
		// treated as empty and the banner is hidden. On a load error Picasso shows
		// noimage.
		if((jst.getImage_url()!=null) && !(jst.getImage_url().trim().equals("")))
		{
			// Picasso loads asynchronously, so the banner fills in after getView has returned; the
			// URL is trimmed first and then passed through UrlEncoder.
			Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getImage_url().toString().trim())).error(R.drawable.noimage).into(imgbanner);		
			Log.i("imge in user reviews", "this is user review....");
		}
		else
		{
			// GONE removes the banner from the layout, so rows without an image leave no space for
			// it.
			imgbanner.setVisibility( View.GONE);
			
		}
		
		ImageView userimg=(ImageView)rowView.findViewById(R.id.userimg);
		
		// There is no else branch and no error drawable, so a missing or failed avatar leaves
		// whatever the layout puts in userimg. A whitespace-only value is treated as empty as above.
		if((jst.getUser_image()!=null) && !(jst.getUser_image().trim().equals("")))
		{
			
			Log.i("imge in user reviews", "this is user review....");
			// The avatar is passed through CircleTransform before Picasso sets it into userimg.
			Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getUser_image().toString().trim())).transform(new CircleTransform()).into(userimg);		

		}
		
		
		// There are five groups of five icons: star1-5 take the user rating, star11-15 vapor
		// production, star21-25 flavor, star31-35 throat hit and star41-45 value, matching the
		// getters read below.
		ImageView starView1=(ImageView)rowView.findViewById(R.id.star1);
		ImageView starView2=(ImageView)rowView.findViewById(R.id.star2);
		ImageView starView3=(ImageView)rowView.findViewById(R.id.star3);
		ImageView starView4=(ImageView)rowView.findViewById(R.id.star4);
		ImageView starView5=(ImageView)rowView.findViewById(R.id.star5);
		
		ImageView starView11=(ImageView)rowView.findViewById(R.id.star11);
		ImageView starView12=(ImageView)rowView.findViewById(R.id.star12);
		ImageView starView13=(ImageView)rowView.findViewById(R.id.star13);
		ImageView starView14=(ImageView)rowView.findViewById(R.id.star14);
		ImageView starView15=(ImageView)rowView.findViewById(R.id.star15);
		
		ImageView starView21=(ImageView)rowView.findViewById(R.id.star21);
		ImageView starView22=(ImageView)rowView.findViewById(R.id.star22);
		ImageView starView23=(ImageView)rowView.findViewById(R.id.star23);
		ImageView starView24=(ImageView)rowView.findViewById(R.id.star24);
		ImageView starView25=(ImageView)rowView.findViewById(R.id.star25);
		
		ImageView starView31=(ImageView)rowView.findViewById(R.id.star31);
		ImageView starView32=(ImageView)rowView.findViewById(R.id.star32);
		ImageView starView33=(ImageView)rowView.findViewById(R.id.star33);
		ImageView starView34=(ImageView)rowView.findViewById(R.id.star34);
		ImageView starView35=(ImageView)rowView.findViewById(R.id.star35);
		
		ImageView starView41=(ImageView)rowView.findViewById(R.id.star41);
		ImageView starView42=(ImageView)rowView.findViewById(R.id.star42);
		ImageView starView43=(ImageView)rowView.findViewById(R.id.star43);
		ImageView starView44=(ImageView)rowView.findViewById(R.id.star44);
		ImageView starView45=(ImageView)rowView.findViewById(R.id.star45);
		
		// Each rating is compared as a string, not parsed, and equals is called on it, so a null
		// rating throws NullPointerException and the row is never built.
		String starsselected=jst.getUser_rating();
		String vaporsstarselected=jst.getVapor_production();
		String flavorstarselected=jst.getFlavor();
		String throathitstarsselected=jst.getThroat_hit();
		String valuestarsselected=jst.getValue();
		
		
		// An exact "0" to "4" fills that many leading icons with cloudfill and sets the rest to
		// cloudempty. Any other string, such as "5", "", " 3" or "4.5", falls to the else branch
		// and shows all five filled. For example, "2" fills star1 and star2 and leaves star3 to
		// star5 empty.
		if(starsselected.equals("0"))
		{
			 starView1.setImageResource(R.drawable.cloudempty);
             starView2.setImageResource(R.drawable.cloudempty);
             starView3.setImageResource(R.drawable.cloudempty);
             starView4.setImageResource(R.drawable.cloudempty);
             starView5.setImageResource(R.drawable.cloudempty);
		}
         else if(starsselected.equals("1"))
		{
			starView1.setImageResource(R.drawable.cloudfill);
            starView2.setImageResource(R.drawable.cloudempty);
            starView3.setImageResource(R.drawable.cloudempty);
            starView4.setImageResource(R.drawable.cloudempty);
            starView5.setImageResource(R.drawable.cloudempty);
		}
		else if(starsselected.equals("2"))
		{
			
			 starView1.setImageResource(R.drawable.cloudfill);
			 starView2.setImageResource(R.drawable.cloudfill);
             starView3.setImageResource(R.drawable.cloudempty);
             starView4.setImageResource(R.drawable.cloudempty);
             starView5.setImageResource(R.drawable.cloudempty);
		}
		 else if(starsselected.equals("3"))
		{
			starView1.setImageResource(R.drawable.cloudfill);
            starView2.setImageResource(R.drawable.cloudfill);
            starView3.setImageResource(R.drawable.cloudfill);
            starView4.setImageResource(R.drawable.cloudempty);
            starView5.setImageResource(R.drawable.cloudempty);
		}
		 else if(starsselected.equals("4"))
		{
			 starView1.setImageResource(R.drawable.cloudfill);
             starView2.setImageResource(R.drawable.cloudfill);
             starView3.setImageResource(R.drawable.cloudfill);
             starView4.setImageResource(R.drawable.cloudfill);
             starView5.setImageResource(R.drawable.cloudempty);
		}
		else
		{
			// This catch-all fills all five icons, so a value outside "0"-"4" looks the same as a
			// top rating.
			starView1.setImageResource(R.drawable.cloudfill);
            starView2.setImageResource(R.drawable.cloudfill);
            starView3.setImageResource(R.drawable.cloudfill);
            starView4.setImageResource(R.drawable.cloudfill);
            starView5.setImageResource(R.drawable.cloudfill);
		}
		
		
		// Vapor production uses the same mapping on star11-15: "3" fills star11 to star13 and
		// leaves star14 and star15 empty, and an unmatched value fills all five.
		if(vaporsstarselected.equals("0"))
		{
			 starView11.setImageResource(R.drawable.cloudempty);
             starView12.setImageResource(R.drawable.cloudempty);
             starView13.setImageResource(R.drawable.cloudempty);
             starView14.setImageResource(R.drawable.cloudempty);
             starView15.setImageResource(R.drawable.cloudempty);
        
		}
         else if(vaporsstarselected.equals("1"))
		{
			starView11.setImageResource(R.drawable.cloudfill);
            starView12.setImageResource(R.drawable.cloudempty);
            starView13.setImageResource(R.drawable.cloudempty);
            starView14.setImageResource(R.drawable.cloudempty);
            starView15.setImageResource(R.drawable.cloudempty);
            
      
		}
		else if(vaporsstarselected.equals("2"))
		{
			
			 starView11.setImageResource(R.drawable.cloudfill);
			 starView12.setImageResource(R.drawable.cloudfill);
             starView13.setImageResource(R.drawable.cloudempty);
             starView14.setImageResource(R.drawable.cloudempty);
             starView15.setImageResource(R.drawable.cloudempty);
          
       
     		
		}
		 else if(vaporsstarselected.equals("3"))
		{
			starView11.setImageResource(R.drawable.cloudfill);
            starView12.setImageResource(R.drawable.cloudfill);
            starView13.setImageResource(R.drawable.cloudfill);
            starView14.setImageResource(R.drawable.cloudempty);
            starView15.setImageResource(R.drawable.cloudempty);
          
        
		}
		 else if(vaporsstarselected.equals("4"))
		{
			 starView11.setImageResource(R.drawable.cloudfill);
             starView12.setImageResource(R.drawable.cloudfill);
             starView13.setImageResource(R.drawable.cloudfill);
             starView14.setImageResource(R.drawable.cloudfill);
             starView15.setImageResource(R.drawable.cloudempty);
            
         
		}
		else
		{
			starView11.setImageResource(R.drawable.cloudfill);
            starView12.setImageResource(R.drawable.cloudfill);
            starView13.setImageResource(R.drawable.cloudfill);
            starView14.setImageResource(R.drawable.cloudfill);
            starView15.setImageResource(R.drawable.cloudfill);
		}
		
		//// set flavor stars
		
		
		if(flavorstarselected.equals("0"))
		{
			 // Flavor uses the same mapping on star21-25; this "0" branch empties all five, "4"
			 // fills star21 to star24, and an unmatched value fills all five.
			 starView21.setImageResource(R.drawable.cloudempty);
             starView22.setImageResource(R.drawable.cloudempty);
             starView23.setImageResource(R.drawable.cloudempty);
             starView24.setImageResource(R.drawable.cloudempty);
             starView25.setImageResource(R.drawable.cloudempty);
        
		}
         else if(flavorstarselected.equals("1"))
		{
			starView21.setImageResource(R.drawable.cloudfill);
            starView22.setImageResource(R.drawable.cloudempty);
            starView23.setImageResource(R.drawable.cloudempty);
            starView24.setImageResource(R.drawable.cloudempty);
            starView25.setImageResource(R.drawable.cloudempty);
            
      
		}
		else if(flavorstarselected.equals("2"))
		{
			
			 starView21.setImageResource(R.drawable.cloudfill);
			 starView22.setImageResource(R.drawable.cloudfill);
             starView23.setImageResource(R.drawable.cloudempty);
             starView24.setImageResource(R.drawable.cloudempty);
             starView25.setImageResource(R.drawable.cloudempty);
          
       
     		
		}
		 else if(flavorstarselected.equals("3"))
		{
			starView21.setImageResource(R.drawable.cloudfill);
            starView22.setImageResource(R.drawable.cloudfill);
            starView23.setImageResource(R.drawable.cloudfill);
            starView24.setImageResource(R.drawable.cloudempty);
            starView25.setImageResource(R.drawable.cloudempty);
          
        
		}
		 else if(flavorstarselected.equals("4"))
		{
			 starView21.setImageResource(R.drawable.cloudfill);
             starView22.setImageResource(R.drawable.cloudfill);
             starView23.setImageResource(R.drawable.cloudfill);
             starView24.setImageResource(R.drawable.cloudfill);
             starView25.setImageResource(R.drawable.cloudempty);
            
         
		}
		else
		{
			starView21.setImageResource(R.drawable.cloudfill);
            starView22.setImageResource(R.drawable.cloudfill);
            starView23.setImageResource(R.drawable.cloudfill);
            starView24.setImageResource(R.drawable.cloudfill);
            starView25.setImageResource(R.drawable.cloudfill);
		}
		
		
		///////////////// set throat hit stars
		
		if(throathitstarsselected.equals("0"))
		{
			 // Throat hit uses the same mapping on star31-35; for example, "1" fills only star31,
			 // and anything other than "0" to "4" fills all five.
			 starView31.setImageResource(R.drawable.cloudempty);
             starView32.setImageResource(R.drawable.cloudempty);
             starView33.setImageResource(R.drawable.cloudempty);
             starView34.setImageResource(R.drawable.cloudempty);
             starView35.setImageResource(R.drawable.cloudempty);
        
		}
         else if(throathitstarsselected.equals("1"))
		{
			starView31.setImageResource(R.drawable.cloudfill);
            starView32.setImageResource(R.drawable.cloudempty);
            starView33.setImageResource(R.drawable.cloudempty);
            starView34.setImageResource(R.drawable.cloudempty);
            starView35.setImageResource(R.drawable.cloudempty);
            
      
		}
		else if(throathitstarsselected.equals("2"))
		{
			
			 starView31.setImageResource(R.drawable.cloudfill);
			 starView32.setImageResource(R.drawable.cloudfill);
             starView33.setImageResource(R.drawable.cloudempty);
             starView34.setImageResource(R.drawable.cloudempty);
             starView35.setImageResource(R.drawable.cloudempty);
          
       
     		
		}
		 else if(throathitstarsselected.equals("3"))
		{
			starView31.setImageResource(R.drawable.cloudfill);
            starView32.setImageResource(R.drawable.cloudfill);
            starView33.setImageResource(R.drawable.cloudfill);
            starView34.setImageResource(R.drawable.cloudempty);
            starView35.setImageResource(R.drawable.cloudempty);
          
        
		}
		 else if(throathitstarsselected.equals("4"))
		{
			 starView31.setImageResource(R.drawable.cloudfill);
             starView32.setImageResource(R.drawable.cloudfill);
             starView33.setImageResource(R.drawable.cloudfill);
             starView34.setImageResource(R.drawable.cloudfill);
             starView35.setImageResource(R.drawable.cloudempty);
            
         
		}
		else
		{
			starView31.setImageResource(R.drawable.cloudfill);
            starView32.setImageResource(R.drawable.cloudfill);
            starView33.setImageResource(R.drawable.cloudfill);
            starView34.setImageResource(R.drawable.cloudfill);
            starView35.setImageResource(R.drawable.cloudfill);
		}
		
		///////////////////// set Values stars
		
if(valuestarsselected.equals("0"))
		{
	 // Value uses the same mapping on star41-45; this "0" branch empties all five, and an
	 // unmatched string such as "" fills all five.
	 starView41.setImageResource(R.drawable.cloudempty);
     starView42.setImageResource(R.drawable.cloudempty);
     starView43.setImageResource(R.drawable.cloudempty);
     starView44.setImageResource(R.drawable.cloudempty);
     starView45.setImageResource(R.drawable.cloudempty);
          
		}
         else if(valuestarsselected.equals("1"))
		{
        	 starView41.setImageResource(R.drawable.cloudfill);
		     starView42.setImageResource(R.drawable.cloudempty);
		     starView43.setImageResource(R.drawable.cloudempty);
		     starView44.setImageResource(R.drawable.cloudempty);
		     starView45.setImageResource(R.drawable.cloudempty);
            
      
		}
		else if(valuestarsselected.equals("2"))
		{
			
			 starView41.setImageResource(R.drawable.cloudfill);
			 starView42.setImageResource(R.drawable.cloudfill);
             starView43.setImageResource(R.drawable.cloudempty);
             starView44.setImageResource(R.drawable.cloudempty);
             starView45.setImageResource(R.drawable.cloudempty);		     		
		}
		 else if(valuestarsselected.equals("3"))
		{
			starView41.setImageResource(R.drawable.cloudfill);
            starView42.setImageResource(R.drawable.cloudfill);
            starView43.setImageResource(R.drawable.cloudfill);
            starView44.setImageResource(R.drawable.cloudempty);
            starView45.setImageResource(R.drawable.cloudempty);
          
        
		}
		 else if(valuestarsselected.equals("4"))
		{
			 starView41.setImageResource(R.drawable.cloudfill);
             starView42.setImageResource(R.drawable.cloudfill);
             starView43.setImageResource(R.drawable.cloudfill);
             starView44.setImageResource(R.drawable.cloudfill);
             starView45.setImageResource(R.drawable.cloudempty);
            
         
		}
		else
		{
			 starView41.setImageResource(R.drawable.cloudfill);
             starView42.setImageResource(R.drawable.cloudfill);
             starView43.setImageResource(R.drawable.cloudfill);
             starView44.setImageResource(R.drawable.cloudfill);
             starView45.setImageResource(R.drawable.cloudfill);
		}
		
	    
	    // The freshly built row is returned, and the adapter keeps no reference to it.
	    return rowView;
		 

	}

}
