/*
 * Turns one of three kinds of latest-review lists into rows of a list view. Each constructor
 * stores a single list and a type string. getCount and getView both branch on that string
 * ("juice", "mods" or "atomizers", compared ignoring case) to choose which list to read. Every row
 * uses the same layout: brand, type name, user name, date, a round thumbnail, and five cloud icons
 * filled according to the rating string. Tapping the user name opens OtherUserProfile for that
 * review's user.
 */
package com.ixtefen.vapordreams.latestreviews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.review.UserReviewItemsBean;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.util1.ImageLoading;

import java.util.ArrayList;

/**
 * ArrayAdapter is given no backing list, so the review lists held here supply both the row count
 * and the row data.
 */
public class LatestReviewListAdapter extends ArrayAdapter<String>
{
	private final Activity context;
	/**
	 * Only the list passed to the chosen constructor is set; the other two stay null. This value
	 * must name that same kind, or the matching branch reads a null list.
	 */
	String type;
	ArrayList<modbeanslatestreview> modReviews;
	ArrayList<atombeanlatestreview> atomizerReviews;
	ArrayList<UserReviewItemsBean> juiceReviews;

	/**
	 * The three constructors differ only in parameter order. ArrayList parameters with different
	 * element types erase to the same signature, so they could not overload by element type alone.
	 */
	public LatestReviewListAdapter(Activity context, ArrayList<UserReviewItemsBean> juiceReviews, String type) {
		super(context, R.layout.newlatestdetailslistdata);
		this.juiceReviews=juiceReviews;
		this.type=type;
		this.context = context;
		Log.i("Response.......another side..... ", juiceReviews.size()+"");
		Log.i("Response-1", juiceReviews.toString());
	}

	/**
	 * Mod reviews: the Activity comes second and the type last.
	 */
	public LatestReviewListAdapter(ArrayList<modbeanslatestreview> modReviews, Activity context,String type) {
			super(context, R.layout.newlatestdetailslistdata);
			this.modReviews=modReviews;
			this.type=type;
			this.context = context;
			Log.i("Response.......Mod colors..... ", "modssssss");
			Log.i("Response-2", modReviews.toString());
	}

	/**
	 * Atomizer reviews: the type comes second and the Activity last.
	 */
	public LatestReviewListAdapter(ArrayList<atombeanlatestreview> atomizerReviews,String type, Activity context) {
		super(context, R.layout.newlatestdetailslistdata); 
		this.atomizerReviews=atomizerReviews;
		this.type=type;
		this.context = context;
		Log.i("Response.......Mod colors..... ", "atomssssssss");
		Log.i("Response-3", atomizerReviews.toString());
	}




	// The item count comes from whichever review list matches the adapter's type
	@Override
	public int getCount() {
		// The three checks are independent ifs. A type that matches none of them leaves the count
		// at 0, so the list shows no rows.
		int sizee = 0;
		if(type.equalsIgnoreCase("juice"))
			sizee = juiceReviews.size();
		
		if(type.equalsIgnoreCase("mods"))
			sizee = modReviews.size();
		
		if(type.equalsIgnoreCase("atomizers"))
			sizee = atomizerReviews.size();
		
		return sizee;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	/**
	 * The lint warning is suppressed because a fresh row is inflated on every call and the
	 * recycled view argument is never used.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		Log.i("Response.......another side..... ", "hello this is");
		int pos = position;
		LayoutInflater inflater = context.getLayoutInflater();
		// With a null root the attach flag has no effect, so the row is returned unattached for
		// the list view to add.
		View rowView= inflater.inflate(R.layout.newlatestdetailslistdata, null, true);
		
		Log.i("Response.......another side..... ", pos+"");
		final TextView txtjuicename= (TextView) rowView.findViewById(R.id.juicename);
		final TextView txtjuicetype= (TextView) rowView.findViewById(R.id.juicetype);
		final TextView txtusername= (TextView) rowView.findViewById(R.id.username);
		final ImageView img= (ImageView) rowView.findViewById(R.id.imgjuicereview);
		TextView txtdate= (TextView) rowView.findViewById(R.id.datetext);
		
		// The rating stays "0" when the type matches no branch, which leaves all five clouds
		// empty.
		String starsselected = "0";
		
		if(type.equalsIgnoreCase("juice")) {
        UserReviewItemsBean jst = juiceReviews.get(position);
		txtjuicename.setText(jst.getBrand_name());
		txtjuicetype.setText(jst.getType_name());
		txtusername.setText(jst.getUser_name());
		txtdate.setText(jst.getDate());
		starsselected = jst.getRating();
		// A non-empty image field decides whether to load, but the bitmap is fetched from the
		// image URL into a 70 by 70 round view. Otherwise a placeholder drawable is shown: noimage
		// here, nomagefound for mods and atomizers.
		if(jst.getImage()!=null && !jst.getImage().equals("")){
			ImageLoading.BitmapManager.INSTANCE.loadBitmapRound(jst.getImage_url(), img, 70, 70,0,1);
		}else {
			img.setImageResource(R.drawable.noimage);
		}
				// The listener captures this row's bean, so each row opens its own reviewer's
				// profile through the "user_id" extra.
				txtusername.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent ii = new Intent(context,OtherUserProfile.class);
		            	ii.putExtra("user_id", jst.getUser_id());
		            	context.startActivity(ii);
					}
				});
		}
		// The mods branch fills the same views as the juice branch, reading from the mod list.
		if(type.equalsIgnoreCase("mods")){
			modbeanslatestreview jst = modReviews.get(position);
			txtjuicename.setText(jst.getBrand_name());
			txtjuicetype.setText(jst.getType_name());
			txtusername.setText(jst.getUser_name());
			txtdate.setText(jst.getDate());
			starsselected = jst.getRating();
			if(jst.getImage()!=null && !jst.getImage().equals("")){
				ImageLoading.BitmapManager.INSTANCE.loadBitmapRound(jst.getImage_url(), img, 70, 70,0,1);
			}else {
				img.setImageResource(R.drawable.nomagefound);
			}
					txtusername.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent ii = new Intent(context,OtherUserProfile.class);
			            	ii.putExtra("user_id", jst.getUser_id());
			            	context.startActivity(ii);
						}
					});
		}
		if(type.equalsIgnoreCase("atomizers")){
			atombeanlatestreview jst = atomizerReviews.get(position);
			txtjuicename.setText(jst.getBrand_name());
			txtjuicetype.setText(jst.getType_name());
			txtusername.setText(jst.getUser_name());
			txtdate.setText(jst.getDate());
			starsselected = jst.getRating();
			if(jst.getImage()!=null && !jst.getImage().equals("")){
				ImageLoading.BitmapManager.INSTANCE.loadBitmapRound(jst.getImage_url(), img, 70, 70,0,1);
			}else {
				img.setImageResource(R.drawable.nomagefound);
			}
					txtusername.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 Intent ii = new Intent(context,OtherUserProfile.class);
				             ii.putExtra("user_id", jst.getUser_id());
				             context.startActivity(ii);
							
						}
					});
			
		}
		ImageView starView1 = (ImageView) rowView.findViewById(R.id.star1);
		ImageView starView2 = (ImageView) rowView.findViewById(R.id.star2);
		ImageView starView3 = (ImageView) rowView.findViewById(R.id.star3);
		ImageView starView4 = (ImageView) rowView.findViewById(R.id.star4);
		ImageView starView5 = (ImageView) rowView.findViewById(R.id.star5);
		
		// The rating is compared as a string. "0" leaves all clouds empty, and "1" to "4" fill
		// that many from the left; for example, "3" fills star1 to star3 and empties star4 and
		// star5. Any other value, "5" or an unexpected string alike, falls to the last branch and
		// fills all five.
		if(starsselected.equals("0")) {
			starView1.setImageResource(R.drawable.cloudempty);
			starView2.setImageResource(R.drawable.cloudempty);
			starView3.setImageResource(R.drawable.cloudempty);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		}
		else if(starsselected.equals("1")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudempty);
			starView3.setImageResource(R.drawable.cloudempty);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		}
		else if(starsselected.equals("2")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudempty);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		}
		else if(starsselected.equals("3")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudempty);
			starView5.setImageResource(R.drawable.cloudempty);
		}
		else if(starsselected.equals("4")) {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudfill);
			starView5.setImageResource(R.drawable.cloudempty);
		}
		else  {
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudfill);
			starView5.setImageResource(R.drawable.cloudfill);
		} 
		
		return rowView;
	}
}
