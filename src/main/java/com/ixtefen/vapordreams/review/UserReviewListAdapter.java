/*
 * Turns a list of juice reviews into ListView rows, one row per review. The constructor stores the
 * hosting Activity, the review list and a brand and flavor string. getCount reports the size of
 * that list, so the ListView calls getView for indexes 0 to size minus one. Each getView call
 * builds one row: it fills text fields from the review and the two shared strings, loads the
 * banner and avatar with Picasso, and makes the username open OtherUserProfile for that reviewer.
 * It then sets five groups of five cloud icons from the review's rating strings.
 */
package com.ixtefen.vapordreams.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.vapordreams.CircleTransform;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.JuiceReviewModel;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Typed as ArrayAdapter<String>, but rows are built from the JuiceReviewModel list in js rather
 * than from the adapter's own item list.
 */
public class UserReviewListAdapter extends ArrayAdapter<String> {
	/**
	 * The Activity supplies the layout inflater, starts the profile screen on a username tap, and
	 * is the Picasso context for both image loads.
	 */
	private final Activity context;
	/**
	 * Backing data for every row, read by getCount and getView; the constructor keeps the caller's
	 * list reference as given.
	 */
	ArrayList<JuiceReviewModel> js ;
	/**
	 * Shown unchanged in the header views of every row, whatever review the row holds.
	 */
	String brndname="",flavor="";
	public UserReviewListAdapter(Activity context,ArrayList<JuiceReviewModel> js,String brndname,String flavor) {
		// Only the row layout id goes to the superclass, so its internal list stays empty; the
		// getCount override below is what makes rows appear.
		super(context, R.layout.userreviewlistdata);
		this.js=js;
		this.context=context;
		this.brndname=brndname;
		this.flavor=flavor;
		imgload = new ImageLoader(context);
	}
	ImageLoader imgload;
	///  Starting View Data
	@Override
	public int getCount() { // if the number of rows you want to show is based on the number of your datas
		// Logs the current review count each time the list asks how many rows to draw.
		Log.i("Response.......Mod colors..... ",""+js.size());
		// With 3 reviews this returns 3, and getView is asked for positions 0, 1 and 2; an empty
		// list gives no rows.
		return js.size();
	}
	/**
	 * Builds the row for the review at position; the recycled view argument is not read, so every
	 * call inflates a new row, and the annotation silences the lint hint about this pattern.
	 */
	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		// With a null parent the attach flag has no effect and the row's root layout params from
		// the XML are not taken from the ListView.
		View rowView=inflater.inflate(R.layout.userreviewlistdata, null,true);
		
		
		// Declared final so the click listener below can capture this row's review after getView
		// returns.
		final JuiceReviewModel jst = js.get(position);
		
		TextView textusername = (TextView) rowView.findViewById(R.id.username);
		// The handle is shown with an "@" prefix, so a user name "sam" is displayed as "@sam".
		textusername.setText("@"+jst.getUser_name());
		
		// Each row gets its own listener bound to its own review, so a tap opens the profile of
		// the user in that row.
		textusername.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	
	        	Intent ii = new Intent(context, OtherUserProfile.class);
	 			// The reviewer's id travels to OtherUserProfile under the extra key "user_id".
	 			ii.putExtra("user_id", jst.getUser_id());
	 			context.startActivity(ii);
	        	
	        }
	  	  });
		TextView timediff = (TextView) rowView.findViewById(R.id.timediff);
		// The date is shown as stored, only trimmed; it must be non-null because toString is
		// called on it.
		timediff.setText(jst.getDate().toString().trim());
		TextView strength = (TextView) rowView.findViewById(R.id.strength);
		TextView steeptime = (TextView) rowView.findViewById(R.id.steeptime);
		// A null or empty strength leaves just the label "Strength : "; a value of "  " is not
		// empty, goes to the else branch, and trims to the same bare label.
		if(jst.getStrength() == null || jst.getStrength().equals(""))
		{
			strength.setText("Strength : ");
				
		}else{
			strength.setText("Strength : "+jst.getStrength().toString().trim());
		
		}
		// Same rule as strength: null or "" shows only "Steep Time : ", otherwise the trimmed
		// value follows the label.
		if(jst.getSteeptime() == null || jst.getSteeptime().equals(""))
		{
			steeptime.setText("Steep Time : ");
				
		}else{
			steeptime.setText("Steep Time : "+jst.getSteeptime().toString().trim());
		
		}
		TextView titleheader = (TextView) rowView.findViewById(R.id.titleheader);
		// Header title and subtitle come from the constructor strings, so every row in one list
		// repeats the same brand and flavor.
		titleheader.setText(brndname);
		TextView reviewheader = (TextView) rowView.findViewById(R.id.reviewheader);
		reviewheader.setText(flavor);
		
		TextView reviewdesc = (TextView) rowView.findViewById(R.id.reviewdata);
		// The review text is trimmed before display and must be non-null, since toString is called
		// on it.
		reviewdesc.setText(jst.getNote().toString().trim());
		
		
		
		ImageView imgbanner = (ImageView) rowView.findViewById(R.id.imgbanners);
		
		// A null or blank banner URL hides the view with GONE, so it takes no space in the row.
		// Otherwise the trimmed URL is passed through UrlEncoder and loaded, with the noimage
		// drawable shown if loading fails.
		if(jst.getImage_url() == null || jst.getImage_url().trim().equals(""))
		{
			imgbanner.setVisibility(View.GONE);
		}else{
			
			
			Picasso.with(context)//use show noimage  
			 .load(UrlEncoder.UrlEncode(jst.getImage_url().toString().trim()))
			 .error(R.drawable.noimage).into(imgbanner);
		
		}
		ImageView userimg = (ImageView) rowView.findViewById(R.id.userimg);
		// With no avatar URL the row shows the noimage drawable directly. Otherwise the trimmed,
		// encoded URL is loaded and cropped by CircleTransform before it is set.
		if(jst.getUser_image() == null || jst.getUser_image().trim().equals(""))
		{
			userimg.setImageResource(R.drawable.noimage);
		}else{
			
			
			Picasso.with(context)
			 .load(UrlEncoder.UrlEncode(jst.getUser_image().toString().trim()))
			 .transform(new CircleTransform()).into(userimg);
			 
		}
		
		 // Five groups of five cloud icons: ids 1 to 5 show the overall rating, 11 to 15 vapor
		 // production, 21 to 25 flavor, 31 to 35 throat hit, and 41 to 45 value, as the branches
		 // below assign them.
		 ImageView starView1 =(ImageView) rowView.findViewById(R.id.star1);
		 ImageView starView2 =(ImageView) rowView.findViewById(R.id.star2);
		 ImageView starView3 =(ImageView) rowView.findViewById(R.id.star3);
		 ImageView starView4 =(ImageView) rowView.findViewById(R.id.star4);
		 ImageView starView5 =(ImageView) rowView.findViewById(R.id.star5);
		 
		 ImageView starView11 =(ImageView) rowView.findViewById(R.id.star11);
		 ImageView starView12 =(ImageView) rowView.findViewById(R.id.star12);
		 ImageView starView13 =(ImageView) rowView.findViewById(R.id.star13);
		 ImageView starView14 =(ImageView) rowView.findViewById(R.id.star14);
		 ImageView starView15 =(ImageView) rowView.findViewById(R.id.star15);
		 
		 ImageView starView21 =(ImageView) rowView.findViewById(R.id.star21);
		 ImageView starView22 =(ImageView) rowView.findViewById(R.id.star22);
		 ImageView starView23 =(ImageView) rowView.findViewById(R.id.star23);
		 ImageView starView24 =(ImageView) rowView.findViewById(R.id.star24);
		 ImageView starView25 =(ImageView) rowView.findViewById(R.id.star25);
		 
		 ImageView starView31 =(ImageView) rowView.findViewById(R.id.star31);
		 ImageView starView32 =(ImageView) rowView.findViewById(R.id.star32);
		 ImageView starView33 =(ImageView) rowView.findViewById(R.id.star33);
		 ImageView starView34 =(ImageView) rowView.findViewById(R.id.star34);
		 ImageView starView35 =(ImageView) rowView.findViewById(R.id.star35);
		 
		 ImageView starView41 =(ImageView) rowView.findViewById(R.id.star41);
		 ImageView starView42 =(ImageView) rowView.findViewById(R.id.star42);
		 ImageView starView43 =(ImageView) rowView.findViewById(R.id.star43);
		 ImageView starView44 =(ImageView) rowView.findViewById(R.id.star44);
		 ImageView starView45 =(ImageView) rowView.findViewById(R.id.star45);
		 
		 // Ratings arrive as strings and are matched by exact text; each must be non-null because
		 // equals is called on it directly.
		 String starsselected = jst.getUser_rating();
		 String vaporsstarselected = jst.getVapor_production();
		 String flavorstarselected = jst.getFlavor();
		 String throathitstarsselected = jst.getThroat_hit();
		 String valuestarsselected = jst.getValue();
		 // In the overall rating chain, "0" empties all five clouds and "n" from 1 to 4 fills the
		 // first n. For example, "2" fills clouds 1 and 2 and leaves 3 to 5 empty.
		 if(starsselected.equals("0")){
			 starView1.setImageResource(R.drawable.cloudempty);
			 starView2.setImageResource(R.drawable.cloudempty);
			 starView3.setImageResource(R.drawable.cloudempty);
			 starView4.setImageResource(R.drawable.cloudempty);
			 starView5.setImageResource(R.drawable.cloudempty);
		 
		 }else if (starsselected.equals("1")) {
			 starView1.setImageResource(R.drawable.cloudfill);
			 starView2.setImageResource(R.drawable.cloudempty);
			 starView3.setImageResource(R.drawable.cloudempty);
			 starView4.setImageResource(R.drawable.cloudempty);
			 starView5.setImageResource(R.drawable.cloudempty);
		
		 	}else if (starsselected.equals("2")) {
			 starView1.setImageResource(R.drawable.cloudfill);
			 starView2.setImageResource(R.drawable.cloudfill);
			 starView3.setImageResource(R.drawable.cloudempty);
			 starView4.setImageResource(R.drawable.cloudempty);
			 starView5.setImageResource(R.drawable.cloudempty);
		 }else if (starsselected.equals("3")) {
			 starView1.setImageResource(R.drawable.cloudfill);
			 starView2.setImageResource(R.drawable.cloudfill);
			 starView3.setImageResource(R.drawable.cloudfill);
			 starView4.setImageResource(R.drawable.cloudempty);
			 starView5.setImageResource(R.drawable.cloudempty);
		 }else if (starsselected.equals("4")) {
			 starView1.setImageResource(R.drawable.cloudfill);
			 starView2.setImageResource(R.drawable.cloudfill);
			 starView3.setImageResource(R.drawable.cloudfill);
			 starView4.setImageResource(R.drawable.cloudfill);
			 starView5.setImageResource(R.drawable.cloudempty);
		 }else{
			 // Any text other than "0" to "4", such as "5", "", " 3" or "3.5", reaches this branch
			 // and shows all five clouds filled.
			 starView1.setImageResource(R.drawable.cloudfill);
			 starView2.setImageResource(R.drawable.cloudfill);
			 starView3.setImageResource(R.drawable.cloudfill);
			 starView4.setImageResource(R.drawable.cloudfill);
			 starView5.setImageResource(R.drawable.cloudfill);
		 }
		 
		 
		 // Vapor production uses the same mapping on clouds 11 to 15: "3" fills 11, 12 and 13, and
		 // any unmatched text fills all five.
		 if(vaporsstarselected.equals("0")){
			 starView11.setImageResource(R.drawable.cloudempty);
			 starView12.setImageResource(R.drawable.cloudempty);
			 starView13.setImageResource(R.drawable.cloudempty);
			 starView14.setImageResource(R.drawable.cloudempty);
			 starView15.setImageResource(R.drawable.cloudempty);
		 }else if (vaporsstarselected.equals("1")) {
			 starView11.setImageResource(R.drawable.cloudfill);
			 starView12.setImageResource(R.drawable.cloudempty);
			 starView13.setImageResource(R.drawable.cloudempty);
			 starView14.setImageResource(R.drawable.cloudempty);
			 starView15.setImageResource(R.drawable.cloudempty);
		
		 	}else if (vaporsstarselected.equals("2")) {
			 starView11.setImageResource(R.drawable.cloudfill);
			 starView12.setImageResource(R.drawable.cloudfill);
			 starView13.setImageResource(R.drawable.cloudempty);
			 starView14.setImageResource(R.drawable.cloudempty);
			 starView15.setImageResource(R.drawable.cloudempty);
		 }else if (vaporsstarselected.equals("3")) {
			 starView11.setImageResource(R.drawable.cloudfill);
			 starView12.setImageResource(R.drawable.cloudfill);
			 starView13.setImageResource(R.drawable.cloudfill);
			 starView14.setImageResource(R.drawable.cloudempty);
			 starView15.setImageResource(R.drawable.cloudempty);
		 }else if (vaporsstarselected.equals("4")) {
			 starView11.setImageResource(R.drawable.cloudfill);
			 starView12.setImageResource(R.drawable.cloudfill);
			 starView13.setImageResource(R.drawable.cloudfill);
			 starView14.setImageResource(R.drawable.cloudfill);
			 starView15.setImageResource(R.drawable.cloudempty);
		 }else{
			 starView11.setImageResource(R.drawable.cloudfill);
			 starView12.setImageResource(R.drawable.cloudfill);
			 starView13.setImageResource(R.drawable.cloudfill);
			 starView14.setImageResource(R.drawable.cloudfill);
			 starView15.setImageResource(R.drawable.cloudfill);
		 }
		 
		 
		 
		 // Flavor rating uses the same mapping on clouds 21 to 25; every icon is set on each call,
		 // so no cloud keeps an earlier state.
		 if(flavorstarselected.equals("0")){
			 starView21.setImageResource(R.drawable.cloudempty);
			 starView22.setImageResource(R.drawable.cloudempty);
			 starView23.setImageResource(R.drawable.cloudempty);
			 starView24.setImageResource(R.drawable.cloudempty);
			 starView25.setImageResource(R.drawable.cloudempty);
		 }else if (flavorstarselected.equals("1")) {
			 starView21.setImageResource(R.drawable.cloudfill);
			 starView22.setImageResource(R.drawable.cloudempty);
			 starView23.setImageResource(R.drawable.cloudempty);
			 starView24.setImageResource(R.drawable.cloudempty);
			 starView25.setImageResource(R.drawable.cloudempty);
		
		 	}else if (flavorstarselected.equals("2")) {
			 starView21.setImageResource(R.drawable.cloudfill);
			 starView22.setImageResource(R.drawable.cloudfill);
			 starView23.setImageResource(R.drawable.cloudempty);
			 starView24.setImageResource(R.drawable.cloudempty);
			 starView25.setImageResource(R.drawable.cloudempty);
		 }else if (flavorstarselected.equals("3")) {
			 starView21.setImageResource(R.drawable.cloudfill);
			 starView22.setImageResource(R.drawable.cloudfill);
			 starView23.setImageResource(R.drawable.cloudfill);
			 starView24.setImageResource(R.drawable.cloudempty);
			 starView25.setImageResource(R.drawable.cloudempty);
		 }else if (flavorstarselected.equals("4")) {
			 starView21.setImageResource(R.drawable.cloudfill);
			 starView22.setImageResource(R.drawable.cloudfill);
			 starView23.setImageResource(R.drawable.cloudfill);
			 starView24.setImageResource(R.drawable.cloudfill);
			 starView25.setImageResource(R.drawable.cloudempty);
		 }else{
			 starView21.setImageResource(R.drawable.cloudfill);
			 starView22.setImageResource(R.drawable.cloudfill);
			 starView23.setImageResource(R.drawable.cloudfill);
			 starView24.setImageResource(R.drawable.cloudfill);
			 starView25.setImageResource(R.drawable.cloudfill);
		 }
		 
		 
		 
		 // Throat hit uses the same mapping on clouds 31 to 35: "1" fills only 31, and "0" leaves
		 // all five empty.
		 if(throathitstarsselected.equals("0")){
			 starView31.setImageResource(R.drawable.cloudempty);
			 starView32.setImageResource(R.drawable.cloudempty);
			 starView33.setImageResource(R.drawable.cloudempty);
			 starView34.setImageResource(R.drawable.cloudempty);
			 starView35.setImageResource(R.drawable.cloudempty);
		 }else if (throathitstarsselected.equals("1")) {
			 starView31.setImageResource(R.drawable.cloudfill);
			 starView32.setImageResource(R.drawable.cloudempty);
			 starView33.setImageResource(R.drawable.cloudempty);
			 starView34.setImageResource(R.drawable.cloudempty);
			 starView35.setImageResource(R.drawable.cloudempty);
		
		 	}else if (throathitstarsselected.equals("2")) {
			 starView31.setImageResource(R.drawable.cloudfill);
			 starView32.setImageResource(R.drawable.cloudfill);
			 starView33.setImageResource(R.drawable.cloudempty);
			 starView34.setImageResource(R.drawable.cloudempty);
			 starView35.setImageResource(R.drawable.cloudempty);
		 }else if (throathitstarsselected.equals("3")) {
			 starView31.setImageResource(R.drawable.cloudfill);
			 starView32.setImageResource(R.drawable.cloudfill);
			 starView33.setImageResource(R.drawable.cloudfill);
			 starView34.setImageResource(R.drawable.cloudempty);
			 starView35.setImageResource(R.drawable.cloudempty);
		 }else if (throathitstarsselected.equals("4")) {
			 starView31.setImageResource(R.drawable.cloudfill);
			 starView32.setImageResource(R.drawable.cloudfill);
			 starView33.setImageResource(R.drawable.cloudfill);
			 starView34.setImageResource(R.drawable.cloudfill);
			 starView35.setImageResource(R.drawable.cloudempty);
		 }else{
			 starView31.setImageResource(R.drawable.cloudfill);
			 starView32.setImageResource(R.drawable.cloudfill);
			 starView33.setImageResource(R.drawable.cloudfill);
			 starView34.setImageResource(R.drawable.cloudfill);
			 starView35.setImageResource(R.drawable.cloudfill);
		 }
		 
		 // Value rating uses the same mapping on clouds 41 to 45: "4" fills 41 to 44 and leaves 45
		 // empty.
		 if(valuestarsselected.equals("0")){
			 starView41.setImageResource(R.drawable.cloudempty);
			 starView42.setImageResource(R.drawable.cloudempty);
			 starView43.setImageResource(R.drawable.cloudempty);
			 starView44.setImageResource(R.drawable.cloudempty);
			 starView45.setImageResource(R.drawable.cloudempty);
		 }else if (valuestarsselected.equals("1")) {
			 starView41.setImageResource(R.drawable.cloudfill);
			 starView42.setImageResource(R.drawable.cloudempty);
			 starView43.setImageResource(R.drawable.cloudempty);
			 starView44.setImageResource(R.drawable.cloudempty);
			 starView45.setImageResource(R.drawable.cloudempty);
		
		 	}else if (valuestarsselected.equals("2")) {
			 starView41.setImageResource(R.drawable.cloudfill);
			 starView42.setImageResource(R.drawable.cloudfill);
			 starView43.setImageResource(R.drawable.cloudempty);
			 starView44.setImageResource(R.drawable.cloudempty);
			 starView45.setImageResource(R.drawable.cloudempty);
		 }else if (valuestarsselected.equals("3")) {
			 starView41.setImageResource(R.drawable.cloudfill);
			 starView42.setImageResource(R.drawable.cloudfill);
			 starView43.setImageResource(R.drawable.cloudfill);
			 starView44.setImageResource(R.drawable.cloudempty);
			 starView45.setImageResource(R.drawable.cloudempty);
		 }else if (valuestarsselected.equals("4")) {
			 starView41.setImageResource(R.drawable.cloudfill);
			 starView42.setImageResource(R.drawable.cloudfill);
			 starView43.setImageResource(R.drawable.cloudfill);
			 starView44.setImageResource(R.drawable.cloudfill);
			 starView45.setImageResource(R.drawable.cloudempty);
		 }else{
			 starView41.setImageResource(R.drawable.cloudfill);
			 starView42.setImageResource(R.drawable.cloudfill);
			 starView43.setImageResource(R.drawable.cloudfill);
			 starView44.setImageResource(R.drawable.cloudfill);
			 starView45.setImageResource(R.drawable.cloudfill);
		 }
		 
		 
		// The finished row goes back to the ListView with every text, image and cloud set from the
		// current review.
		return rowView;
	}
	
	//  Ending View Data
	
}
