/*
 * Builds a list that mixes section headers and shop-name rows. For each Item, isSectionItem picks
 * the branch: headers are cast to BrandItemsSections and show their state in the alphabetheader
 * layout, and other items are cast to PrefferedShopLocalBean and show their name in rowss. A
 * recycled view is reused only when its tag is the holder most recently stored in the adapter
 * field for that kind.
 */
package com.ixtefen.vapordreams.prefferedshops;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.cache.ImageLoader;

import java.util.ArrayList;

public class NamesAdapter extends ArrayAdapter<Item> {
    /** View lookup cache */
        public static class ViewHolderName {
            public TextView name;
                   }


        public static  class ViewHolderSectionName {
                   public TextView section;
            }
    Activity context;
    ImageLoader imgloader;
	 ProgressBar pb;

    private LayoutInflater inflater;
    private ArrayList<Item> items;
    private Item objItem;

    public NamesAdapter(Context context, ArrayList<Item> items) {
        // The same list goes to super, so the inherited count follows items.
        super(context, 0, items);
        Log.i("chal raha hai...", "fasfd");
        // The cast requires an Activity and throws ClassCastException for other Context types.
        this.context=(Activity)context;
        this.items=items;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imgloader=new ImageLoader(context);

    }
    /**
     * These last-created holders are shared across getView calls.
     */
    ViewHolderSectionName holderSection;
    ViewHolderName holderName;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        objItem=items.get(position);

        if(objItem.isSectionItem()){
            BrandItemsSections objSectionItem=(BrandItemsSections)objItem;
            // Neither holder class overrides equals, so the check is by identity; a recycled
            // header tagged with an older holder is re-inflated.
            if(convertView==null||!convertView.getTag().equals(holderSection)) {
                convertView=inflater.inflate(R.layout.alphabetheader, null);
                holderSection = new ViewHolderSectionName();
                convertView.setTag(holderSection);
            }
            else
                holderSection=(ViewHolderSectionName)convertView.getTag();

            // The text view is looked up again on every call instead of being cached when the
            // holder is created.
            holderSection.section=(TextView)convertView.findViewById(R.id.alphabetletter);
            holderSection.section.setText(objSectionItem.getState());
        }
        else
        {
            PrefferedShopLocalBean objSectionItem=(PrefferedShopLocalBean)objItem;

            if(convertView==null||!convertView.getTag().equals(holderName)) {
                convertView=inflater.inflate(R.layout.rowss, null);
                holderName = new ViewHolderName();
                convertView.setTag(holderName);
            }
            else
                holderName=(ViewHolderName)convertView.getTag();

            holderName.name = (TextView) convertView.findViewById(R.id.textviewname);
            // If rowss has no textviewname, the row is returned without text.
            if (holderName.name != null) {
                holderName.name.setText(objSectionItem.getName());
            }
        }


        return convertView;
    }

}
