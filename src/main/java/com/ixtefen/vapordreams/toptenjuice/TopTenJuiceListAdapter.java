/*
 * Turns a list of TopTenJuiceItemsBean entries into rows showing flavor, brand name, rank and an
 * image. getCount and getView read the list passed to the constructor, and the superclass's own
 * list stays empty. The image address is trimmed and URL-encoded before Picasso loads it.
 */
package com.ixtefen.vapordreams.toptenjuice;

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

public class TopTenJuiceListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	ArrayList<TopTenJuiceItemsBean> js;
	ImageLoader imgload;
	public TopTenJuiceListAdapter(Activity context,ArrayList<TopTenJuiceItemsBean> js) {
		super(context, R.layout.toptenlistitemsdata);
		this.js=js;
		this.context = context;
		imgload = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return js.size();
	}
	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call and the recycled view argument is not used.
		View rowView = inflater.inflate(R.layout.toptenlistitemsdata, null, true);
		TopTenJuiceItemsBean jst=js.get(position);

		TextView txtpatient=(TextView) rowView.findViewById(R.id.typetxtdet);
		TextView textrank=(TextView) rowView.findViewById(R.id.typetxtrankval);
		TextView textra=(TextView) rowView.findViewById(R.id.textrank);

		ImageView img = (ImageView)rowView.findViewById(R.id.atomimage);
		ProgressBar pb=(ProgressBar) rowView.findViewById(R.id.progress);
		
		txtpatient.setText(jst.getFlavor());
		textrank.setText(jst.getBrandname());
		// The rank is shown as its original text, not the parsed int that getRanks returns.
		textra.setText(jst.getRank());
		// A null or empty image URL shows the placeholder without a network load.
		if(jst.getImageurl()==null||jst.getImageurl().equals("")){
			pb.setVisibility(View.GONE);
			img.setImageResource(R.drawable.noimage);
		}else{
		 Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getImageurl().toString().trim())).error(R.drawable.noimage).into(img);
		pb.setVisibility(View.GONE);
		}
		
		return rowView;

	}
}
