/*
 * Binds each prefferedreviewmodel to one row of the prefferedreviewlistdata layout: user name,
 * date text, review text, a banner image, a round user image and a five-icon rating. The
 * ArrayAdapter's own storage stays empty. getCount and getView read reviewList directly, so the
 * list passed to the constructor is the only data source.
 */
package com.ixtefen.vapordreams.prefferedstorereview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.util1.ImageLoading;

import java.util.ArrayList;

public class PrefferedUserReviewListAdapter extends ArrayAdapter<String> 
{
	
	ArrayList<prefferedreviewmodel> reviewList ;
	private final Activity context;

	ImageLoader imgload;

	public PrefferedUserReviewListAdapter(Activity context,
			ArrayList<prefferedreviewmodel> reviewList) 
	{
		super(context, R.layout.prefferedreviewlistdata);
		this.reviewList = reviewList;
		this.context = context;
		// A single ImageLoader per adapter loads the banner images of all rows.
		imgload = new ImageLoader(context);
	}
	
	@Override
	public int getCount() 
	{
		Log.i("Response.......Mod colors..... ", reviewList.size()+"");

		// The count comes from reviewList rather than from the superclass's empty backing list;
		// without this override the list would show no rows.
		return reviewList.size();

	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		// View Holder is not added

		LayoutInflater inflater = context.getLayoutInflater();
		// Every call inflates a new row and ignores the recycled view argument, so each bind
		// builds fresh views.
		View rowView = inflater.inflate(R.layout.prefferedreviewlistdata, null,
				true);
		prefferedreviewmodel jst = reviewList.get(position);

		
		TextView textusername = (TextView)rowView.findViewById(R.id.username);
		textusername.setText(jst.getUser_name());

		TextView timediff = (TextView)rowView.findViewById(R.id.timediff);
		// Both branches show the date string unchanged.
		if (jst.getDate().equals("1")) 
		{
			timediff.setText(jst.getDate());
		}
		else
		{
			timediff.setText(jst.getDate());
		}
		
		TextView reviewdesc = (TextView)rowView.findViewById(R.id.reviewdata);
		reviewdesc.setText(jst.getReview());
		
		ImageView imgbanner = (ImageView) rowView.findViewById(R.id.imgbanners);
		imgload.DisplayImage(jst.getImage(), imgbanner, context);
		ImageView userimg = (ImageView) rowView.findViewById(R.id.userimg);
		// The user image is drawn rounded at 80 by 80 through the shared BitmapManager instance.
		ImageLoading.BitmapManager.INSTANCE.loadBitmapRound(jst.getUser_image(), userimg, 80, 80, 0, 1);
		
		ImageView starView1 = (ImageView) rowView.findViewById(R.id.star1);
		ImageView starView2 = (ImageView) rowView.findViewById(R.id.star2);
		ImageView starView3 = (ImageView) rowView.findViewById(R.id.star3);
		ImageView starView4 = (ImageView) rowView.findViewById(R.id.star4);
		ImageView starView5 = (ImageView) rowView.findViewById(R.id.star5);
		String starsselected = jst.getRating();		
		
		// The rating is compared as a string. Values "0" to "4" fill that many icons from the
		// left; any other value, including "5" or "3.5", fills all five. For example, "2" gives
		// icons 1–2 cloudfill and 3–5 cloudempty.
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
			starView1.setImageResource(R.drawable.cloudfill);
			starView2.setImageResource(R.drawable.cloudfill);
			starView3.setImageResource(R.drawable.cloudfill);
			starView4.setImageResource(R.drawable.cloudfill);
			starView5.setImageResource(R.drawable.cloudfill);
		}
		return rowView;
	}
}
