package com.ixtefen.vapordreams.atomizers;

import android.app.Activity;
import android.content.Context;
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

// Adapter for a list of atomizer names grouped under section letter headers
public class NamesAdapter extends ArrayAdapter<Item> {
	
	/**
	 * Section entries must be BrandItemsSections and all other entries AtomizerTypeModel, or the
	 * casts in getView throw.
	 */
	private ArrayList<Item> items;		
	ProgressBar pb;
	private LayoutInflater vi;		
    private Item objItem;
    ImageLoader imgloader;
   
  
   public NamesAdapter(Context context, ArrayList<Item> items) {
	   super(context, 0, items);
      this.context=(Activity) context;
	   this.items = items;
	    vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    imgloader=new ImageLoader(context);
	   
	}

	 ViewHolderName holderName;   
	public static class ViewHolderName      
	{
	 
	   public TextView name;
	   public ImageView img;
	}
	ViewHolderSectionName holderSection;
	public static class ViewHolderSectionName      
	{
	public TextView section; //text view section header	
	}
	
	 Activity context;
	@Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		
		objItem = items.get(position);		
		
		if(objItem.isSectionItem()){ //------------------------------if section item
			
			BrandItemsSections si = (BrandItemsSections)objItem;

			// The tag is compared with the last section holder created, and holders use identity
			// equality. A recycled view is reused only if it carries that exact holder; otherwise
			// a fresh header is inflated.
			if(convertView != null && convertView.getTag().equals(holderSection)) //check recycling 	
				holderSection =  (ViewHolderSectionName) convertView.getTag();  //reuse the recycled view holder
			else{ //else inflate the layout...
			
				convertView = vi.inflate(R.layout.alphabetheader, null); //section header layout
				holderSection = new ViewHolderSectionName();
				
				convertView.setTag(holderSection);  //for recycling
			}
			
			// Looked up on every call, so the holder always points at the current view's text,
			// even after reuse.
			holderSection.section = (TextView) convertView.findViewById(R.id.alphabetletter);  //find it from that layout
			holderSection.section.setText(String.valueOf(si.getSectionLetter())); //set the section...			
			
		} else { //-------------------if name item
			
			AtomizerTypeModel ei = (AtomizerTypeModel)objItem;			
			
			// Same identity check as for sections, against the most recent name holder.
			if(convertView != null && convertView.getTag().equals(holderName)) {
				holderName =  (ViewHolderName) convertView.getTag();   //reuse the recycled view holder
			} else{ //else inflate the layout...
			
				convertView = vi.inflate(R.layout.rowss, null); //name list item layout
				holderName = new ViewHolderName();
				
				convertView.setTag(holderName); //for recycling
			}
				
			holderName.name = (TextView) convertView.findViewById(R.id.textviewname);  //find it from that layout				
		    // Skips setting the text if the row layout has no textviewname view.
		    if(holderName.name !=null){
		    	holderName.name.setText(ei.getAtomizerbrand_name());  //set name						
		    }	
		}
		
		return convertView;
	 }

    }
