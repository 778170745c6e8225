/*
 * Builds the rows of the juice finder result list from JuiceFinderItemsBean objects, showing each
 * entry's flavor, brand name and type image. The row count comes from the bean list, and getView
 * inflates a new row per position and fills it from the bean at that index.
 */
package com.ixtefen.vapordreams.juicefinder;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class JuiceFinderListAdapter extends ArrayAdapter<String> {
    private final Activity context;
    ArrayList<JuiceFinderItemsBean> js;
    ImageLoader imgload;
    /**
     * The superclass gets no items; getCount below supplies the row count from js instead.
     */
    public JuiceFinderListAdapter(Activity context, ArrayList<JuiceFinderItemsBean> js) {
        super(context,R.layout.juicebrandfinderlistitems);
        this.js = js;
        this.context = context;
        this.imgload = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return js.size();
    }

    @SuppressLint("ViewHolder")
	public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is not reused; with a null
        // root the attach flag has no effect.
        View rowView = context.getLayoutInflater().inflate(R.layout.juicebrandfinderlistitems,null, true);
        JuiceFinderItemsBean jst = js.get(position);

        final ProgressBar pb=(ProgressBar)rowView.findViewById(R.id.progress);
        // typetxtdetjuice receives the flavor and typetxtflavour the brand name.
        TextView txtpatient = (TextView)rowView.findViewById(R.id.typetxtdetjuice);
        TextView txtflavour = (TextView)rowView.findViewById(R.id.typetxtflavour);
        ImageView img = (ImageView)rowView.findViewById(R.id.asimage);
        txtpatient.setText(jst.getFlavor());
        txtflavour.setText(jst.getBrand_name());


        // The spinner is hidden right after the load is started, not when the image arrives; a
        // null or empty type_image_url shows noimage directly.
        if(!(jst.getType_image_url()==null || jst.getType_image_url().equals("")))
        {
            Picasso.with(context).load(UrlEncoder.UrlEncode(jst.getType_image_url().toString().trim())).error(R.drawable.noimage).into(img);
            pb.setVisibility(View.GONE);
        }
        else
        {
            pb.setVisibility(View.GONE);
            img.setImageResource(R.drawable.noimage);
        }


        return rowView;
    };
}
