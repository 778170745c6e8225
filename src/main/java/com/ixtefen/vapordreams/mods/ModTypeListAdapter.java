package com.ixtefen.vapordreams.mods;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.cache.ImageLoader;

import java.util.ArrayList;

/**
 * Flat list of mod brands (name and image), shown by ModTypes. Rows use the atomizer brand row
 * layout, which holds the same two views.
 */
public class ModTypeListAdapter extends ArrayAdapter<String> {
	private final Activity context;
	ImageLoader imageloader;
	ArrayList<ModTypeModel> js;

	public ModTypeListAdapter(Activity context, ArrayList<ModTypeModel> js) {
		// Items bypass super, so getCount must read js.
		super(context, R.layout.atomizertypelistitem);
		this.js = js;
		this.context = context;
		imageloader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return js.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.atomizertypelistitem, null, true);
		ModTypeModel jst = js.get(position);
		TextView txtname = (TextView) rowView.findViewById(R.id.atomtxt);
		txtname.setText(jst.getModbrand_name());

		ImageView image = (ImageView) rowView.findViewById(R.id.atomimage);
		ProgressBar pb = new ProgressBar(context);
		imageloader.DisplayImage(jst.getModimage_url(), image, pb, context);

		return rowView;
	}

}
