/*
 * Renders a list of StaffFavoriteBean items as rows that show the brand, a type-specific subtitle,
 * the staff notes and a product image. The rows come from the list passed to the constructor
 * rather than from ArrayAdapter's own storage, so getCount and getView both read that list
 * directly. The typ string decides which field fills the subtitle.
 */
package com.ixtefen.vapordreams.stafffavourites;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StaffFavoritesItemsListAdapter extends ArrayAdapter<String>
  {
  private final Activity context;
  ArrayList<StaffFavoriteBean> js;
  String brandid;
  String typeid;
  String userid;
  String typewhich;
  ArrayList<ImageView> imgsss;
  ImageLoader imgload;
  public StaffFavoritesItemsListAdapter(Activity context,ArrayList<StaffFavoriteBean> bb,String typ)
  {
      // No items are passed to ArrayAdapter, so its own count would be zero; getCount is
      // overridden so that rows appear at all.
      super(context, R.layout.juiceboxlistitems);
      this.js=bb;
      this.context = context;
     
      imgload=new ImageLoader(context);
      typewhich=typ;
  }
  
  @Override
  public int getCount() {
  return js.size();
  }
  @SuppressLint({ "ViewHolder", "InflateParams" })
  public View getView(final int position, View view, ViewGroup parent)
  {
	
  LayoutInflater inflater = context.getLayoutInflater();
  // A fresh row is inflated on every call, and the recycled view argument is not reused.
  View rowView= inflater.inflate(R.layout.specials, null);
 
   final StaffFavoriteBean ei=js.get(position);
  TextView txtbrandname = (TextView) rowView.findViewById(R.id.typetxtdet);
  TextView txtbrandtype = (TextView) rowView.findViewById(R.id.typesubtext);
  TextView txtusername = (TextView) rowView.findViewById(R.id.usernametext);
  ImageView img=(ImageView) rowView.findViewById(R.id.imgproduct);
  final ProgressBar pb = (ProgressBar) rowView.findViewById(R.id.progress);
  txtbrandname.setText(ei.getBrandname());
  // Only juice, mods and atomizers fill the subtitle, and any other typ leaves it as the layout
  // inflated it. A null typ throws NullPointerException here.
  if (typewhich.equals("juice")) {
	  txtbrandtype.setText(ei.getFlavor_name());
  }
  if (typewhich.equals("mods")) {
	  txtbrandtype.setText(ei.getMod_color());
  }
  if (typewhich.equals("atomizers")) {
	  txtbrandtype.setText(ei.getAtomizercolor());
  }
  txtusername.setText(ei.getStaff_favorites_contents());
  
  String brand_image = ei.getImgurl();
  
  // A missing or empty URL shows the placeholder at once. Otherwise Picasso loads the trimmed,
  // encoded URL and falls back to the same placeholder if the load fails.
  if (brand_image == null || brand_image.equals("")) {

		img.setImageResource(R.drawable.noimage);
		pb.setVisibility(View.GONE);
	} else {

		Picasso.with(context)
				.load(UrlEncoder.UrlEncode(ei.getImgurl().toString().trim()))
				.error(R.drawable.noimage).into(img);
		// The spinner is hidden as soon as the load is queued, not when it finishes, because no
		// Picasso callback is attached.
		pb.setVisibility(View.GONE);

	}
 
  return rowView;
  };
  
  }
