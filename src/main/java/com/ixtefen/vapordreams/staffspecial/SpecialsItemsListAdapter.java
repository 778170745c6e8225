/*
 * Binds a list of SpecialBean items to list rows. Each row shows the brand name, a type-dependent
 * second line, the specials text and a product image. The type string given at construction picks
 * which bean field fills the second line. getCount reads the bean list directly, because the
 * ArrayAdapter base holds no items of its own.
 */
package com.ixtefen.vapordreams.staffspecial;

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

public class SpecialsItemsListAdapter extends ArrayAdapter<String> {
	/**
	 * The adapter stores the caller's list reference rather than a copy, so later changes to that
	 * list are what getView reads.
	 */
	ArrayList<SpecialBean> js;
	private final Activity context;
	String userid,typeid,brandid,typewhich;
	ImageLoader imgload;
	ArrayList<ImageView> imgsss;

	public SpecialsItemsListAdapter(Activity context, ArrayList<SpecialBean> js,String typewhich) {
		// The layout id passed to the base class is not used for rows; getView inflates its own
		// specials layout.
		super(context, R.layout.juiceboxlistitems);
		this.js = js;
		this.context = context;
		imgload=new ImageLoader(context);
		this.typewhich=typewhich;
	}

	@Override
	public int getCount() {
		return js.size();
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call, and the recycled view argument is ignored.
		View rowView = inflater.inflate(R.layout.specials, null);
		SpecialBean ei = js.get(position);
		TextView txtbrandname = (TextView) rowView.findViewById(R.id.typetxtdet);
		TextView txtbrandtype = (TextView) rowView.findViewById(R.id.typesubtext);
		TextView txtusername = (TextView) rowView.findViewById(R.id.usernametext);
		ImageView img = (ImageView) rowView.findViewById(R.id.imgproduct);
		ProgressBar pb=(ProgressBar)rowView.findViewById(R.id.progress);
		txtbrandname.setText(ei.getBrandname());
		// Only "juice", "mods" and "atomizers" set the second line. Any other type string leaves
		// that text as the layout defines it.
		if(typewhich.equals("juice")){
		txtbrandtype.setText(ei.getFlavor_name());}
		if(typewhich.equals("mods")){
			txtbrandtype.setText(ei.getMod_color());}
		if(typewhich.equals("atomizers")){
			txtbrandtype.setText(ei.getAtomizercolor());}
		txtusername.setText(ei.getSpecials_contents());
		// A null or empty image URL shows the placeholder. Otherwise Picasso loads the trimmed,
		// encoded URL and falls back to the same placeholder on error.
		if(ei.getImgurl()==null||ei.getImgurl().equals("")){
			img.setImageResource(R.drawable.noimage);
			pb.setVisibility(View.GONE);
		}else{
			
			Picasso.with(context).load(UrlEncoder.UrlEncode(ei.getImgurl().toString().trim()))
	    	.error(R.drawable.noimage).into(img);
			// The spinner is hidden as soon as the load starts, not when the image arrives.
			pb.setVisibility(View.GONE);
		}
		return rowView;
	}

}
