/*
 * Feeds a list view with a flat sequence that mixes header rows holding a letter and product rows
 * holding text and an image. getItemViewType tells the two apart, so a recycled view is only
 * handed back for the same kind of row. setRows swaps in the whole list and keeps the Activity
 * that Picasso loads product images with. A failed or missing image shows a fallback drawable.
 */
package com.ixtefen.vapordreams.featuredproducts;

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

public class AlphabetFeaturedProductListAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 until setRows is called.
	 */
	private List<Row> rows = new ArrayList<Row>();
	Activity act;

	ImageLoader imgloader;

	/**
	 * Marker base type: every row is either a Section header or an Item.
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

		public Item(String text, String imgurl, String secondtext,
				String typewhich) {
			this.text = text;
			this.imgurl = imgurl;
			this.secondtext = secondtext;
			this.typewhich = typewhich;
		}
	}

	/**
	 * Keeps the caller's list by reference, so a later change to it needs another
	 * notifyDataSetChanged. act must be set before any product row is drawn, because getView
	 * passes it to Picasso.with.
	 */
	public void setRows(List<Row> rows, Activity act) {
		this.rows = rows;
		notifyDataSetChanged();
		this.act = act;
		imgloader = new ImageLoader(act);

	}

	@Override
	 public int getCount() {
		Log.e("size in adapter...", "" + rows.size());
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
		// Two kinds: 0 for Item and 1 for Section. getItemViewType must only return values below
		// this count.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position) instanceof Section ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final int type = getItemViewType(position);
		// Type 0 means the row is an Item. The casts in both branches rely on getItemViewType
		// matching the row's class.
		if (type == 0) {

			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.newlistproducts, null);
			}

			Item item = (Item) getItem(position);
			TextView textbrandname = (TextView) view
					.findViewById(R.id.typetxtdet);
			TextView subbrand = (TextView) view.findViewById(R.id.typesubtext);
			ImageView img = (ImageView) view.findViewById(R.id.imgproduct);

			textbrandname.setText(item.text);
			subbrand.setText(item.secondtext);
			// With a null or empty URL, cancelRequest stops a load still pending from this
			// recycled view's previous row. Otherwise that older image could land on this row
			// later.
			if (item.imgurl != null && !item.imgurl.equals("")) {
				// The URL is trimmed and passed through UrlEncoder.UrlEncode before loading. If
				// the load fails, the noimage drawable is shown.
				Picasso.with(act)
						.load(UrlEncoder.UrlEncode(item.imgurl.toString()
								.trim())).error(R.drawable.noimage).into(img);
			} else {
				Picasso.with(act).cancelRequest(img);
				img.setImageResource(R.drawable.noimage);
			}

		}

		else {
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) parent.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated against the parent without attaching it, so the header gets layout
				// params suited to the list.
				view = inflater.inflate(R.layout.alphabetheader, parent, false);
			}

			Section section = (Section) getItem(position);
			TextView textView = (TextView) view.findViewById(R.id.alphabetletter);
			textView.setText(section.text);

		}

		return view;
	}
}
