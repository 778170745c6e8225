/*
 * Backs a sectioned list in which letter headers and product rows share one flat list of Row
 * objects. getItemViewType tells the ListView which of two layouts a position uses, so recycled
 * views are only reused for rows of the same kind. getView then fills either a product row (name,
 * subtitle and a remotely loaded image) or a header showing its letter. Rows arrive through
 * setRows, which also stores the Activity used for Picasso image loading, so it has to be called
 * before the list asks for views.
 */
package com.ixtefen.vapordreams.newproducts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AlphabetNewProductListAdapter extends BaseAdapter {
	/**
	 * Starts empty, so getCount returns 0 and nothing is drawn until setRows supplies data.
	 */
	private List<Row> rows = new ArrayList<Row>();
	Activity act;
	ImageLoader imgloader ;

	/**
	 * Replaces the whole row list and asks the list to redraw; the caller decides where Section
	 * rows go, because the adapter never sorts or groups them.
	 */
	public void setRows(List<Row> rows, Activity actt) {
		this.rows = rows;
		notifyDataSetChanged();
		act=actt;
		imgloader = new ImageLoader(act);
	}
	

	@Override
	public int getCount() {
		Log.e("size in adapter...", "" +  rows.size());
		return rows.size();
	}

	@Override
	public Row getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts: type 0 is an Item row and type 1 is a Section header, the same values
		// getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Any Row that is not a Section is treated as an Item, and getView casts it without
		// checking.
		return (getItem(position) instanceof Section) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (getItemViewType(position) == 0) {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.newlistproducts, null);
			}
			
			final Item item = (Item) getItem(position);
			TextView textbrandname = (TextView)view.findViewById(R.id.typetxtdet);
			TextView subbrand = (TextView)view.findViewById(R.id.typesubtext);
			ImageView img = (ImageView)view.findViewById(R.id.imgproduct);
			textbrandname.setText(item.text);
			subbrand.setText(item.secondtext);
			// With no URL, a pending Picasso load is cancelled first, so a recycled view does not
			// later receive the image of the row it showed before.
			if(item.imgurl==null || item.imgurl.equals("")){
				Picasso.with(act).cancelRequest(img);
				img.setImageResource(R.drawable.noimage);
			}else{
				// The URL is trimmed and passed through UrlEncoder before loading, and a failed
				// load falls back to the same noimage drawable.
				Picasso.with(act).load(UrlEncoder.UrlEncode((item.imgurl.toString().trim())))
				.error(R.drawable.noimage)
				.into(img);
			}
			
		} else {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.alphabetheader, parent, false);
			}
			final Section section = (Section) getItem(position);
			TextView textView = (TextView) view.findViewById(R.id.alphabetletter);
			textView.setText(section.text);
		}
		return view;
	}

	/**
	 * Empty marker type, so headers and items can sit in one List<Row>.
	 */
	public static abstract class Row {
	}

	public static final class Section extends Row {
		public final String text;

		public Section(String text) {
			this.text = text;
		}
	}

	public static final class Item extends Row {
		public final String text;
		public final String imgurl;
		public final String secondtext;
		public final String typewhich;

		public Item(String text , String imgurl , String secondtext,String typewhich) {
			this.text = text;
			this.imgurl=imgurl;
			this.secondtext=secondtext;
			this.typewhich=typewhich;
		}
	}

}
