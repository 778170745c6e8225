/*
 * List adapter that shows a flat list mixing letter headers (Section) and entries (Item), both
 * subclasses of Row. getItemViewType gives each kind its own view type so ListView recycles header
 * and entry views separately. getView fills entries with their name and an image loaded through
 * Picasso, and fills headers with their letter.
 */
package com.ixtefen.vapordreams.atomizers;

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

public class AlphabetAtomizerColorListAdapter extends BaseAdapter {

	private List<Row> rows = new ArrayList<Row>();
	Activity act;
	ImageLoader imgloader;

	/**
	 * Replaces the rows and refreshes the list. getView uses act for Picasso, so this must be
	 * called before any entry rows are drawn.
	 */
	public void setRows(List<Row> rows,Activity act) 
	{
		this.rows = rows;
		notifyDataSetChanged();
		this. act=act;
		imgloader=new ImageLoader(act);
	}
	@Override
	public int getCount() 
	{
		Log.e("size in adapter...", "" + rows.size());
		return rows.size();
	}

	@Override
	public Row getItem(int position)
	{
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * Two different row types, one viewtype for header and another for item
	 * 
	 */
	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}

	@Override
	public int getItemViewType(int position) 
	{
		// Section maps to 1 and any other Row to 0; both values must stay below the count of 2
		// returned above.
		return getItem(position) instanceof Section ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;

		if (getItemViewType(position) == 0) {
			// Item

			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A non-null convertView is reused only for rows of the same type, so an entry
				// view never arrives here as a header layout.
				v = inflater.inflate(R.layout.newrows, null);
			}

			Item item = (Item) getItem(position);

			
			ImageView img=(ImageView)v.findViewById(R.id.imgviuw);
			TextView textView = (TextView) v.findViewById(R.id.textviewname);
			textView.setText(item.text);
				
				
				if(item.imgurl==null||item.imgurl.equals(""))
				{
					// A recycled ImageView may still have a load pending from its previous row;
					// cancelling it stops that image from replacing the placeholder.
					Picasso.with(act).cancelRequest(img);
					img.setImageResource(R.drawable.noimage);
				}
				else
				{
					// The URL is trimmed and passed through UrlEncoder before loading, and a
					// failed load falls back to the noimage drawable.
					Picasso.with(act).load(UrlEncoder.UrlEncode(item.imgurl.toString().trim()).toString().trim()).error(R.drawable.noimage).into(img);
				}

		} else {
			// Section

			if (v == null) {

				LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
				                                       (Context.LAYOUT_INFLATER_SERVICE);
				
				// Inflating with the parent, without attaching, lets the header's layout
				// parameters take effect.
				v = inflater.inflate(R.layout.alphabetheader, parent, false);
			}

			Section section = (Section) getItem(position);
			TextView textView = (TextView) v.findViewById(R.id.alphabetletter);
			textView.setText(section.text);

		}

		return v;

	}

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
		

		public Item(String text,String imgurl) {
			this.text = text;
			this.imgurl=imgurl;
			
		}
	
	}

}
