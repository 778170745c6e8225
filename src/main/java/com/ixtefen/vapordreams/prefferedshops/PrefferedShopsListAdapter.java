/*
 * Array adapter over a list of PrefferedShopLocalBean. Each row shows the store's name and state,
 * and each row view is inflated anew rather than recycled.
 */
package com.ixtefen.vapordreams.prefferedshops;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;

import java.util.ArrayList;

public class PrefferedShopsListAdapter extends ArrayAdapter<String>{
	private final Activity context;
	ArrayList<PrefferedShopLocalBean> js ;
	public PrefferedShopsListAdapter(Activity context,ArrayList<PrefferedShopLocalBean> js) {
		super(context, R.layout.prefferedshopslistitemsview);
		this.js=js;
		this.context=context;
	}
	   /**
	    * Overridden because the superclass was given no items; without this the list would always
	    * report zero rows.
	    */
	   @Override
	public int getCount() {
		return js.size();
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		View rowView=inflater.inflate(R.layout.prefferedshopslistitemsview, null, true);
		PrefferedShopLocalBean jst =js.get(position);
		final TextView txtpatient = (TextView) rowView.findViewById(R.id.typetxtdet);
		txtpatient.setText(jst.getName());
		final TextView txtaddress = (TextView) rowView.findViewById(R.id.address);
		txtaddress.setText(jst.getState());
		return rowView;
	}
}
