/*
 * Feeds an adapter view from one mixed ArrayList of Item entries, with two kinds of row. Entries
 * whose isSectionItem is true show an alphabet header with their section letter. All others are
 * cast to ModColorModel and show a row with the name text and an image that ImageLoader loads
 * while a progress bar is passed along. getView picks the layout for each position and reuses a
 * recycled view only when its tag is the holder last stored in the shared holder field. Otherwise
 * it inflates a fresh layout and tags it with a new holder.
 */
package com.ixtefen.vapordreams.modmodels;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.mods.ModColorModel;

import java.util.ArrayList;

public class NamesAdapter extends ArrayAdapter<Item>
{

	private LayoutInflater layoutInflater;
	private ArrayList<Item> items;
	/**
	 * Overwritten on every getView call with the entry for that position.
	 */
	private Item objItem;
	Activity context;
	ProgressBar progressBar;
	/**
	 * These hold the holder most recently bound for each row kind. A recycled view is reused only
	 * if its tag equals that exact holder, so most recycled views are inflated again.
	 */
	ViewHolderName holderName;
	ViewHolderSectionName holderSection;
	ImageLoader imgloader;

	public NamesAdapter(Context context, ArrayList<Item> objects)
	{

		super(context, 0, objects);
		// The cast throws for any Context that is not an Activity, so callers must pass an
		// Activity; it is later handed to DisplayImage.
		this.context = (Activity) context;
		this.items = objects;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One loader is created per adapter and shared by every row.
		imgloader = new ImageLoader(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		objItem = items.get(position);
		if (objItem.isSectionItem())
		{

			// Section entries must be BrandItemsSections and all other entries ModColorModel, or
			// these casts throw ClassCastException.
			BrandItemsSections sectionItem = (BrandItemsSections) objItem;
			if (convertView != null
					&& convertView.getTag().equals(holderSection))
			{
				holderSection = (ViewHolderSectionName) convertView.getTag();
			} else
			{
				convertView = layoutInflater.inflate(R.layout.alphabetheader,
						null);
				holderSection = new ViewHolderSectionName();
				convertView.setTag(holderSection);
			}
			// The view is looked up again on every bind, even when the holder was reused.
			holderSection.section = (TextView) convertView
					.findViewById(R.id.alphabetletter);
			holderSection.section.setText(String.valueOf(sectionItem
					.getSectionLetter()));

		} else
		{

			ModColorModel modColor = (ModColorModel) objItem;
			if (convertView != null
					&& convertView.getTag().equals(holderName))
			{
				holderName = (ViewHolderName) convertView.getTag();
			} else
			{
				convertView = layoutInflater.inflate(R.layout.newrows, null);
				holderName = new ViewHolderName();
				convertView.setTag(holderName);
			}

			holderName.name = (TextView) convertView
					.findViewById(R.id.textviewname);

			holderName.img = (ImageView) convertView
					.findViewById(R.id.imgviuw);
			// The progress bar goes into a shared field that each image row overwrites before
			// handing it to DisplayImage.
			progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			// Skips the text when the inflated row has no name view, but the image is still
			// requested.
			if (holderName.name != null)
			{
				holderName.name.setText(modColor.getModcolor());
			}
			imgloader.DisplayImage(modColor.getImageurl(), holderName.img,
					progressBar, context);
			Log.i("image urllllsssss.....", modColor.getImageurl());

		}
		return convertView;
	}

	public static class ViewHolderSectionName {

		public TextView section;

	}

	public static class ViewHolderName {

		public TextView name;
		public ImageView img;
	}

}
