/*
 * Shows a list of one mod's user reviews, building a fresh row view for each review in a list
 * handed in by the caller. The row count comes from that list through the getCount override rather
 * than from the base adapter's own storage. Each row shows the reviewer's handle, which opens that
 * user's profile when tapped, along with the date, strength, note text, an optional banner image
 * and an avatar. Five lines of five cloud icons show the overall rating, vapor production, flavor,
 * throat hit and value. The brand and mod name given to the constructor appear as the same header
 * text on every row.
 */
package com.ixtefen.vapordreams.mods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
 * Adapter whose rows come from the review list held in js, not from ArrayAdapter's internal item
 * list.
 */
public class ModsReviewListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	/**
	 * Backing list read by both getCount and getView; the constructor stores the caller's
	 * reference, so changes the caller makes to it show up when the list view next asks for rows.
	 */
	ArrayList<ModReviewModel> js;
	/**
	 * Replaced by the constructor argument and shown as the review header on every row.
	 */
	String modname = "";
	String modbrand = "";
	ImageLoader imgload;

	public ModsReviewListAdapter(Activity context, ArrayList<ModReviewModel> j_son, String modname, String modbrand) {
		// Only the layout id is passed, so the base class's own item list stays empty and its
		// getItem cannot return these reviews; callers must read reviews from js by position.
		super(context, R.layout.userreviewlistdata);
		this.js = j_son;
		this.context = context;
		this.modname = modname;
		this.modbrand = modbrand;
		imgload = new ImageLoader(context);
	}
	@Override
	public int getCount()
	{
		// Logs the size on every call, and the list view calls this often, so the log repeats the
		// same count many times.
		Log.i("Response.......Mod colors..... ",""+js.size());
		// A null list passed to the constructor would throw here on the first layout pass; an
		// empty list simply shows no rows.
		return js.size();
	}
	/**
	 * The lint warning is suppressed because the recycled view argument is ignored and every row
	 * is inflated anew.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Inflates a new row on every call, even when the list view offers a recycled one, so
		// scrolling repeats inflation and every lookup below; with a null root the third argument
		// has no effect.
		View rowView = inflater.inflate(R.layout.userreviewlistdata, null, true);

		final ModReviewModel jst = js.get(position);
		TextView textusername = (TextView) rowView.findViewById(R.id.username);
		RelativeLayout rel1 = (RelativeLayout) rowView.findViewById(R.id.rel1);
		// All four of these sections start hidden, and nothing later in this method makes them
		// visible again.
		rel1.setVisibility(View.GONE);
		RelativeLayout rel2 = (RelativeLayout) rowView.findViewById(R.id.rel2);
		rel2.setVisibility(View.GONE);
		RelativeLayout rel3 = (RelativeLayout) rowView.findViewById(R.id.rel3);
		rel3.setVisibility(View.GONE);
		RelativeLayout rel4 = (RelativeLayout) rowView.findViewById(R.id.rel4);
		rel4.setVisibility(View.GONE);
		
		// Trims the name and prefixes it with an at sign, so " vaper " shows as "@vaper"; a null
		// name would throw here.
		textusername.setText("@" + jst.getUser_name().toString().trim());
		// The listener captures this row's final review object, so a tap opens the profile of the
		// reviewer shown in this row.
		textusername.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ii = new Intent(context, OtherUserProfile.class);
				// The profile screen receives the reviewer id under the key "user_id".
				ii.putExtra("user_id", jst.getUser_id());
				context.startActivity(ii);
			}
		});

		TextView timediff = (TextView) rowView.findViewById(R.id.timediff);
		// The date text is shown as received, only trimmed, with no parsing or formatting.
		timediff.setText(jst.getDate().toString().trim());

		TextView titleheader = (TextView) rowView.findViewById(R.id.titleheader);
		// Brand and mod name come from the constructor, so every row repeats the same two headers.
		titleheader.setText(modbrand);

		TextView reviewheader = (TextView) rowView.findViewById(R.id.reviewheader);
		reviewheader.setText(modname);

		TextView strength = (TextView) rowView.findViewById(R.id.strength);
		strength.setText("Strength : " + jst.getStrength().toString().trim());

		TextView steeptime = (TextView) rowView.findViewById(R.id.steeptime);
		// The steep time field is always hidden in this adapter.
		steeptime.setVisibility(View.GONE);

		TextView reviewdesc = (TextView) rowView.findViewById(R.id.reviewdata);
		reviewdesc.setText(jst.getNote().toString().trim());

		ImageView imgbanner = (ImageView) rowView.findViewById(R.id.imgbanners);
		// The emptiness check trims first, so a value of only spaces is hidden like an empty one.
		if(jst.getImage_url()==null || jst.getImage_url().trim().equals("")){
			imgbanner.setVisibility(View.GONE);
		}
		else{
			// The trimmed URL goes through UrlEncoder before Picasso loads it, and a failed load
			// shows the noimage drawable in the banner.
			Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getImage_url().toString().trim())).error(R.drawable.noimage).into(imgbanner);
		}
		
		
		ImageView userimg = (ImageView) rowView.findViewById(R.id.userimg);
		// Unlike the banner, a missing avatar is not hidden but replaced by the noimage drawable,
		// so the row layout keeps its avatar slot.
		if(jst.getUser_image()==null || jst.getUser_image().trim().equals("")){
			userimg.setImageResource(R.drawable.noimage);
		}
		else{
			// A present avatar URL is encoded and cropped to a circle; no error drawable is set,
			// so a failed load leaves the view as inflated.
			Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getUser_image().toString().trim())).transform(new CircleTransform()).into(userimg);
		}
		
		// Five icons for the overall rating; each group below is filled by its own chain of checks
		// further down.
		ImageView starView1 = (ImageView) rowView.findViewById(R.id.star1);
		ImageView starView2 = (ImageView) rowView.findViewById(R.id.star2);
		ImageView starView3 = (ImageView) rowView.findViewById(R.id.star3);
		ImageView starView4 = (ImageView) rowView.findViewById(R.id.star4);
		ImageView starView5 = (ImageView) rowView.findViewById(R.id.star5);

		// Icons for vapor production, filled from getVapor_production.
		ImageView starView11 = (ImageView) rowView.findViewById(R.id.star11);
		ImageView starView12 = (ImageView) rowView.findViewById(R.id.star12);
		ImageView starView13 = (ImageView) rowView.findViewById(R.id.star13);
		ImageView starView14 = (ImageView) rowView.findViewById(R.id.star14);
		ImageView starView15 = (ImageView) rowView.findViewById(R.id.star15);
		
		// Icons for flavor, filled from getFlavor.
		ImageView starView21 = (ImageView) rowView.findViewById(R.id.star21);
		ImageView starView22 = (ImageView) rowView.findViewById(R.id.star22);
		ImageView starView23 = (ImageView) rowView.findViewById(R.id.star23);
		ImageView starView24 = (ImageView) rowView.findViewById(R.id.star24);
		ImageView starView25 = (ImageView) rowView.findViewById(R.id.star25);
		
		// Icons for throat hit, filled from getThroat_hit.
		ImageView starView31 = (ImageView) rowView.findViewById(R.id.star31);
		ImageView starView32 = (ImageView) rowView.findViewById(R.id.star32);
		ImageView starView33 = (ImageView) rowView.findViewById(R.id.star33);
		ImageView starView34 = (ImageView) rowView.findViewById(R.id.star34);
		ImageView starView35 = (ImageView) rowView.findViewById(R.id.star35);
		
		// Icons for value, filled from getValue.
		ImageView starView41 = (ImageView) rowView.findViewById(R.id.star41);
		ImageView starView42 = (ImageView) rowView.findViewById(R.id.star42);
		ImageView starView43 = (ImageView) rowView.findViewById(R.id.star43);
		ImageView starView44 = (ImageView) rowView.findViewById(R.id.star44);
		ImageView starView45 = (ImageView) rowView.findViewById(R.id.star45);

		// Ratings arrive as strings and are compared exactly, with no trimming or number parsing;
		// a null value would throw at its first equals check.
		String starsselected = jst.getUser_rating();
		String vaporsstarselected = jst.getVapor_production();
		String flavorstarselected = jst.getFlavor();
		String throathitstarsselected = jst.getThroat_hit();
		String valuestarsselected = jst.getValue();
		
		// The strings "0" through "4" fill that many leading icons and leave the rest empty; any
		// other string, including "5", "", " 3" or "3.5", falls to the last branch and fills all
		// five. For example "2" gives two filled clouds followed by three empty ones.
		if (starsselected.equals("0")) {
			starView1.setImageResource(R.drawable.cloudempty);
			starView2.setImageResource(R.drawable.cloudempty);
			starView3.setImageResource(R.drawable.cloudempty);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);

		} else if (starsselected.equals("1")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudempty);
			starView3.setImageResource(R.drawable.cloudempty);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		} else if (starsselected.equals("2")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudempty);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		} else if (starsselected.equals("3")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		} else if (starsselected.equals("4")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudfill);
			starView5.setImageResource(R.drawable.cloudempty);
		} else {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudfill);
			starView5.setImageResource(R.drawable.cloudfill);
		}

		// Same mapping for vapor production: "3" fills the first three clouds, and an unmatched
		// value such as "" or "4.0" fills all five.
		if (vaporsstarselected.equals("0")) {
			starView11.setImageResource(R.drawable.cloudempty);
			starView12.setImageResource(R.drawable.cloudempty);
			starView13.setImageResource(R.drawable.cloudempty);
			starView14.setImageResource(R.drawable.cloudempty);
			starView15.setImageResource(R.drawable.cloudempty);

		} else if (vaporsstarselected.equals("1")) {
			starView11.setImageResource(R.drawable.cloudfill);
			starView12.setImageResource(R.drawable.cloudempty);
			starView13.setImageResource(R.drawable.cloudempty);
			starView14.setImageResource(R.drawable.cloudempty);
			starView15.setImageResource(R.drawable.cloudempty);
		} else if (vaporsstarselected.equals("2")) {
			starView11.setImageResource(R.drawable.cloudfill);
			starView12.setImageResource(R.drawable.cloudfill);
			starView13.setImageResource(R.drawable.cloudempty);
			starView14.setImageResource(R.drawable.cloudempty);
			starView15.setImageResource(R.drawable.cloudempty);
		} else if (vaporsstarselected.equals("3")) {
			starView11.setImageResource(R.drawable.cloudfill);
			starView12.setImageResource(R.drawable.cloudfill);
			starView13.setImageResource(R.drawable.cloudfill);
			starView14.setImageResource(R.drawable.cloudempty);
			starView15.setImageResource(R.drawable.cloudempty);
		} else if (vaporsstarselected.equals("4")) {
			starView11.setImageResource(R.drawable.cloudfill);
			starView12.setImageResource(R.drawable.cloudfill);
			starView13.setImageResource(R.drawable.cloudfill);
			starView14.setImageResource(R.drawable.cloudfill);
			starView15.setImageResource(R.drawable.cloudempty);
		} else {
			starView11.setImageResource(R.drawable.cloudfill);
			starView12.setImageResource(R.drawable.cloudfill);
			starView13.setImageResource(R.drawable.cloudfill);
			starView14.setImageResource(R.drawable.cloudfill);
			starView15.setImageResource(R.drawable.cloudfill);
		}
		
		// Flavor uses the same exact-string mapping, so "1" fills only the first cloud and the
		// four after it stay empty.
		if (flavorstarselected.equals("0")) {
			starView21.setImageResource(R.drawable.cloudempty);
			starView22.setImageResource(R.drawable.cloudempty);
			starView23.setImageResource(R.drawable.cloudempty);
			starView24.setImageResource(R.drawable.cloudempty);
			starView25.setImageResource(R.drawable.cloudempty);

		} else if (flavorstarselected.equals("1")) {
			starView21.setImageResource(R.drawable.cloudfill);
			starView22.setImageResource(R.drawable.cloudempty);
			starView23.setImageResource(R.drawable.cloudempty);
			starView24.setImageResource(R.drawable.cloudempty);
			starView25.setImageResource(R.drawable.cloudempty);
		} else if (flavorstarselected.equals("2")) {
			starView21.setImageResource(R.drawable.cloudfill);
			starView22.setImageResource(R.drawable.cloudfill);
			starView23.setImageResource(R.drawable.cloudempty);
			starView24.setImageResource(R.drawable.cloudempty);
			starView25.setImageResource(R.drawable.cloudempty);
		} else if (flavorstarselected.equals("3")) {
			starView21.setImageResource(R.drawable.cloudfill);
			starView22.setImageResource(R.drawable.cloudfill);
			starView23.setImageResource(R.drawable.cloudfill);
			starView24.setImageResource(R.drawable.cloudempty);
			starView25.setImageResource(R.drawable.cloudempty);
		} else if (flavorstarselected.equals("4")) {
			starView21.setImageResource(R.drawable.cloudfill);
			starView22.setImageResource(R.drawable.cloudfill);
			starView23.setImageResource(R.drawable.cloudfill);
			starView24.setImageResource(R.drawable.cloudfill);
			starView25.setImageResource(R.drawable.cloudempty);
		} else {
			starView21.setImageResource(R.drawable.cloudfill);
			starView22.setImageResource(R.drawable.cloudfill);
			starView23.setImageResource(R.drawable.cloudfill);
			starView24.setImageResource(R.drawable.cloudfill);
			starView25.setImageResource(R.drawable.cloudfill);
		}

		// Throat hit follows the same rule; "0" is the only value that leaves all five clouds
		// empty.
		if (throathitstarsselected.equals("0")) {
			starView31.setImageResource(R.drawable.cloudempty);
			starView32.setImageResource(R.drawable.cloudempty);
			starView33.setImageResource(R.drawable.cloudempty);
			starView34.setImageResource(R.drawable.cloudempty);
			starView35.setImageResource(R.drawable.cloudempty);

		} else if (throathitstarsselected.equals("1")) {
			starView31.setImageResource(R.drawable.cloudfill);
			starView32.setImageResource(R.drawable.cloudempty);
			starView33.setImageResource(R.drawable.cloudempty);
			starView34.setImageResource(R.drawable.cloudempty);
			starView35.setImageResource(R.drawable.cloudempty);
		} else if (throathitstarsselected.equals("2")) {
			starView31.setImageResource(R.drawable.cloudfill);
			starView32.setImageResource(R.drawable.cloudfill);
			starView33.setImageResource(R.drawable.cloudempty);
			starView34.setImageResource(R.drawable.cloudempty);
			starView35.setImageResource(R.drawable.cloudempty);
		} else if (throathitstarsselected.equals("3")) {
			starView31.setImageResource(R.drawable.cloudfill);
			starView32.setImageResource(R.drawable.cloudfill);
			starView33.setImageResource(R.drawable.cloudfill);
			starView34.setImageResource(R.drawable.cloudempty);
			starView35.setImageResource(R.drawable.cloudempty);
		} else if (throathitstarsselected.equals("4")) {
			starView31.setImageResource(R.drawable.cloudfill);
			starView32.setImageResource(R.drawable.cloudfill);
			starView33.setImageResource(R.drawable.cloudfill);
			starView34.setImageResource(R.drawable.cloudfill);
			starView35.setImageResource(R.drawable.cloudempty);
		} else {
			starView31.setImageResource(R.drawable.cloudfill);
			starView32.setImageResource(R.drawable.cloudfill);
			starView33.setImageResource(R.drawable.cloudfill);
			starView34.setImageResource(R.drawable.cloudfill);
			starView35.setImageResource(R.drawable.cloudfill);
		}
		
		
		// Value uses the same rule as well; because every branch sets all five icons, each icon is
		// given an image in every case.
		if (valuestarsselected.equals("0")) {
			starView41.setImageResource(R.drawable.cloudempty);
			starView42.setImageResource(R.drawable.cloudempty);
			starView43.setImageResource(R.drawable.cloudempty);
			starView44.setImageResource(R.drawable.cloudempty);
			starView45.setImageResource(R.drawable.cloudempty);

		} else if (valuestarsselected.equals("1")) {
			starView41.setImageResource(R.drawable.cloudfill);
			starView42.setImageResource(R.drawable.cloudempty);
			starView43.setImageResource(R.drawable.cloudempty);
			starView44.setImageResource(R.drawable.cloudempty);
			starView45.setImageResource(R.drawable.cloudempty);
		} else if (valuestarsselected.equals("2")) {
			starView41.setImageResource(R.drawable.cloudfill);
			starView42.setImageResource(R.drawable.cloudfill);
			starView43.setImageResource(R.drawable.cloudempty);
			starView44.setImageResource(R.drawable.cloudempty);
			starView45.setImageResource(R.drawable.cloudempty);
		} else if (valuestarsselected.equals("3")) {
			starView41.setImageResource(R.drawable.cloudfill);
			starView42.setImageResource(R.drawable.cloudfill);
			starView43.setImageResource(R.drawable.cloudfill);
			starView44.setImageResource(R.drawable.cloudempty);
			starView45.setImageResource(R.drawable.cloudempty);
		} else if (valuestarsselected.equals("4")) {
			starView41.setImageResource(R.drawable.cloudfill);
			starView42.setImageResource(R.drawable.cloudfill);
			starView43.setImageResource(R.drawable.cloudfill);
			starView44.setImageResource(R.drawable.cloudfill);
			starView45.setImageResource(R.drawable.cloudempty);
		} else {
			starView41.setImageResource(R.drawable.cloudfill);
			starView42.setImageResource(R.drawable.cloudfill);
			starView43.setImageResource(R.drawable.cloudfill);
			starView44.setImageResource(R.drawable.cloudfill);
			starView45.setImageResource(R.drawable.cloudfill);
		}
		
		// The new row is returned to the list view, which shows it at this position.
		return rowView;
	}
}
