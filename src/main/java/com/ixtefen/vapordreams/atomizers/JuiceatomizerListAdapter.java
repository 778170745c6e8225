/*
 * Builds list rows for atomizer types from a list of AtomizerTypeModel. Each row shows the brand
 * name, and ImageLoader fills the row image from the atomizer's image URL.
 */
package com.ixtefen.vapordreams.atomizers;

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

public class JuiceatomizerListAdapter extends  ArrayAdapter<String>{
	private final Activity context;			
	ImageLoader imageloader;
    ArrayList<AtomizerTypeModel> js;
  
  public JuiceatomizerListAdapter(Activity context,ArrayList<AtomizerTypeModel> js) {
    // The base adapter is given no data; getCount and getView work from js, so the row count
    // follows that list.
    super(context, R.layout.atomizertypelistitem);			
    this.js=js;
    this.context=context;
    imageloader=new ImageLoader(context);
  }			
  @Override
	public int getCount() {
		return js.size();		
	}		  
  @Override		
  public View getView(int position, View view, ViewGroup parent) {
    LayoutInflater inflater = context.getLayoutInflater();				
    View rowView= inflater.inflate(R.layout.atomizertypelistitem, null, true);
    AtomizerTypeModel jst = js.get(position);			
	TextView txtpatient = (TextView) rowView.findViewById(R.id.atomtxt);					
	txtpatient.setText(jst.getAtomizerbrand_name());		
	
	ImageView image = (ImageView) rowView.findViewById(R.id.atomimage);
	// This progress bar is built in code and never added to the row layout.
	ProgressBar pb=new ProgressBar(context);
	   imageloader.DisplayImage(jst.getAtomizer_url(), image, pb,context);
	    
			
	return rowView;
  }

}
