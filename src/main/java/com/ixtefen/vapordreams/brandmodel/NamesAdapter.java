/*
 * Renders a mixed list of alphabet headers and juice type rows, picking the layout for each
 * position from Item.isSectionItem. Header rows inflate alphabetheader and show the section
 * letter. Other rows inflate newrows, show the type name and pass the image URL, image view and
 * progress bar to an ImageLoader built in the constructor. Each layout keeps its views in a holder
 * stored as the row's tag.
 */
package com.ixtefen.vapordreams.brandmodel;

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
import com.ixtefen.vapordreams.allmodels.JuiceTypesModel;
import com.ixtefen.vapordreams.cache.ImageLoader;

import java.util.ArrayList;

public class NamesAdapter extends ArrayAdapter<Item> {
	 private ArrayList<Item> items;
	 Activity context;
	 ProgressBar pb;
	    private LayoutInflater vi;
	    ImageLoader imgloader;
	ViewHolderName holderName;
	ViewHolderSectionName holderSection;
	private Item objItem;
	 public NamesAdapter(Context context, ArrayList<Item> items) {
	        super(context, 0,items);
	        // The context must be an Activity, because it is cast here; any other Context throws
	        // ClassCastException.
	        this.context=(Activity)context;
	        this.items = items;
	        vi =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        imgloader=new ImageLoader(context);
	    }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {		
		 // objItem, holderName, holderSection and pb are fields overwritten on every call, so they
		 // only reflect the row rendered last.
		 objItem = items.get(position);
		 
			   if (objItem.isSectionItem()){
			     // Section items must be BrandItemsSections and all others JuiceTypesModel, or
			     // these casts throw.
			     BrandItemsSections si = (BrandItemsSections)objItem;
			     
			     
			     // A recycled view is reused only when its tag is the very holder object created
			     // most recently for a header; otherwise a fresh header layout is inflated and
			     // tagged.
			     if (convertView != null && convertView.getTag().equals(holderSection)) { 
			    	 
			    	 holderSection = (ViewHolderSectionName)convertView.getTag();
			     } else {
			        convertView=vi.inflate(R.layout.alphabetheader, null);
			        holderSection = new ViewHolderSectionName();			    	 
			    	 convertView.setTag(holderSection);
			     }			     
			     holderSection.section = (TextView)convertView.findViewById(R.id.alphabetletter);
			     holderSection.section.setText(String.valueOf(si.getSectionLetter()));
			    }
			   else{
			    JuiceTypesModel ei = (JuiceTypesModel)objItem;
			    
			    

			    // Same reuse test as for headers, against the last row holder.
			    if (convertView != null && convertView.getTag().equals(holderName)) {
			    	holderName = (ViewHolderName)convertView.getTag();
			       
			    } else {
			    	convertView=vi.inflate(R.layout.newrows, null);
	
			    	holderName = new ViewHolderName();
			    	convertView.setTag(holderName);
			    }
			    
			    holderName.name = (TextView)convertView.findViewById(R.id.textviewname);
			    
			    holderName.img=(ImageView) convertView.findViewById(R.id.imgviuw);
			    pb=(ProgressBar) convertView.findViewById(R.id.progress);
			    
			    if(holderName.name != null) {
			     holderName.name.setText(ei.getType_name());
			    }
			    imgloader.DisplayImage(ei.getImageurls(),  holderName.img,pb,context);
			    Log.i("image urllllsssss.....", ei.getImageurls());
			   }
			  return convertView;
			 }

	
	  public static class ViewHolderSectionName{
		  public TextView section;
		  
	  }
	  
	  public static class ViewHolderName{
		  public TextView name;
		  public ImageView img;
	  }
	}
