/*
 * Builds list rows for atomizer colours from a list of AtomizerColorModel. Each row shows the
 * colour name, and ImageLoader fills the row image from the colour's image URL using the row's own
 * progress bar.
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

public class JuiceAtomizerColorListAdapter extends ArrayAdapter<String>{		  
	  private final Activity context;			
	  ImageLoader imgloader;
	    ArrayList<AtomizerColorModel> js;
	  
	  public JuiceAtomizerColorListAdapter(Activity context,ArrayList<AtomizerColorModel> js) {
	    // The base adapter is given no data, so getCount is overridden to count js, and rows are
	    // built from js by position.
	    super(context, R.layout.atomizercolorlistitem);			
	    this.js=js;
	    this.context=context;
	    imgloader=new ImageLoader(context);
	  }			
	  @Override
		public int getCount() {
			return js.size();		
		}		  
	  @Override		
	  public View getView(int position, View view, ViewGroup parent) {
	    LayoutInflater inflater = context.getLayoutInflater();				
	    View rowView= inflater.inflate(R.layout.atomizercolorlistitem, null, true);
	    AtomizerColorModel jst = js.get(position);			
		TextView txtpatient = (TextView) rowView.findViewById(R.id.coloratomtxt);					
		txtpatient.setText(jst.getAtomizercolor());		
		
		ImageView image = (ImageView) rowView.findViewById(R.id.modimag);
		ProgressBar pb=(ProgressBar) rowView.findViewById(R.id.progress);
		   // The progress bar comes from the inflated row, so ImageLoader can update the one the
		   // user sees.
		   imgloader.DisplayImage(jst.getImagecolor(), image, pb,context);
				
		return rowView;
	  }

}
