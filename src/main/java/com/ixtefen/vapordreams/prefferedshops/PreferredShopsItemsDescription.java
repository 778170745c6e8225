package com.ixtefen.vapordreams.prefferedshops;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.squareup.picasso.Picasso;

/**
 * One store's details, in its plainest form: what the starter's extras give. StoreInfo sends the
 * whole store; PrefferedShopsItems and FindNearMeListAdapter send only "storeidd" (and "way"), so
 * their other fields stay empty until a later step loads the store by id.
 */
public class PreferredShopsItemsDescription extends Activity
{
	String storeidd, way;
	TextView storename, storehrs, storeaddress, storephno, storeemail, storedesc;
	ImageView storelogo;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferredshopsitemsdescription);

		Intent ii = getIntent();
		storeidd = ii.getStringExtra("storeidd");
		way = ii.getStringExtra("way");

		storename = (TextView) findViewById(R.id.storename);
		storehrs = (TextView) findViewById(R.id.storehrs);
		storeaddress = (TextView) findViewById(R.id.storeaddress);
		storephno = (TextView) findViewById(R.id.storephno);
		storeemail = (TextView) findViewById(R.id.storeemail);
		storedesc = (TextView) findViewById(R.id.storedesc);
		storelogo = (ImageView) findViewById(R.id.storelogo);

		storename.setText(ii.getStringExtra("storename"));
		storehrs.setText(ii.getStringExtra("storehrs"));
		storeaddress.setText(ii.getStringExtra("storeaddress"));
		storephno.setText(ii.getStringExtra("storephno"));
		storeemail.setText(ii.getStringExtra("storeemail"));
		storedesc.setText(ii.getStringExtra("storedesc"));
		String logo = ii.getStringExtra("storelogo");
		if (logo != null && !logo.equals(""))
		{
			Picasso.with(this).load(UrlEncoder.UrlEncode(logo)).error(R.drawable.noimage).into(storelogo);
		}
	}
}
