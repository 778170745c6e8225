/*
 * Turns a list of JuiceTypesModel into rows of the juicetypelistitems layout, each showing the
 * type name and an image fetched by Picasso. The base ArrayAdapter is given no items; the js list
 * supplies both the count and each row's data.
 */
package com.ixtefen.vapordreams.allmodels;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JuiceListAdapter  extends ArrayAdapter<String> 	{
  private final Activity context;
  ArrayList<JuiceTypesModel> js;
   ImageLoader imgloader;
 	public JuiceListAdapter(Activity context,ArrayList<JuiceTypesModel> js) {
		super(context, R.layout.juicetypelistitems);
              this.js=js;
		 this.context = context;
		  imgloader=new ImageLoader(context);
		  
	}

	public int getCount(){
return js.size();

	}

 	@Override
	public View getView(int position, View view, ViewGroup parent) {

 	  LayoutInflater inflater = context.getLayoutInflater();
	   // A new row is inflated on every call; the recycled view argument is not reused.
	   View rowView= inflater.inflate(R.layout.juicetypelistitems, null, true);

          
	   TextView txtpatient = (TextView) rowView.findViewById(R.id.Juiceflavortxt);
		
	   ImageView img = (ImageView) rowView.findViewById(R.id.imgviuw);		
       ProgressBar    pb=(ProgressBar) rowView.findViewById(R.id.progress);
	   
       
       	JuiceTypesModel jst=js.get(position);

   
	 
     	txtpatient.setText(jst.getType_name());
     
// A null or empty URL shows the noimage drawable without any network request.
if((jst.getImageurls()!=null)&&!(jst.getImageurls().equals(""))){
      	    Picasso
            .with(context)
            .load(UrlEncoder.UrlEncode(jst.getImageurls().toString().trim()))
           .error(R.drawable.noimage)
            .into(img);
 	   
 	    	    // The progress bar is hidden as soon as the request is queued, not when the image
 	    	    // arrives.
 	    	    pb.setVisibility(View.GONE);
}else{
 	       img.setImageResource(R.drawable.noimage);
 	    
 	 	    pb.setVisibility(View.GONE);
}
 	    		
 	    return rowView;
	}
	
	
	 
	 
}
