/*
 * Shows the staff-favourites category screen: a heading, three category images and a five-tab
 * bottom bar. Picking a category opens StaffFavouritesItems with an extra naming that category.
 * Each tab restyles the bar to mark itself and then opens its own screen. All views are looked up
 * once in onCreate and kept in fields, which the click listeners, onResume and onBackPressed share
 * to set tab colours and icons.
 */
package com.ixtefen.vapordreams.stafffavourites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;

public class StaffFavouritesTypes extends Activity {
	/**
	 * The three category images and the five bottom-tab icons, filled in onCreate before any
	 * listener or lifecycle method can use them.
	 */
	ImageView juiceimg, modsimg, atomizerimg,imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	/**
	 * Touch targets of the five bottom tabs; a tap anywhere in a tab's layout, not just its icon
	 * or text, triggers that tab.
	 */
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	TextView titlename, juicetexts, modtexts, atomizertexts,feedtxt,moretxt,posttxt,localshopstxt,databasetxt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newonejuiceatommod_activity);
		titlename = (TextView) findViewById(R.id.titlename);
		// The heading is set in code rather than taken from the layout.
		titlename.setText("Staff Favorites");
		juiceimg = (ImageView) findViewById(R.id.imagejuiceselection);
		modsimg = (ImageView) findViewById(R.id.imagemodselection);
		atomizerimg = (ImageView) findViewById(R.id.imageatomselection);
		feedlyt=(LinearLayout)findViewById(R.id.feedlyt);
		databaselyt=(LinearLayout)findViewById(R.id.databaselyt);
		postlyt=(LinearLayout)findViewById(R.id.postlyt);
		localshopslyt=(LinearLayout)findViewById(R.id.localshoplyt);
		morelyt=(LinearLayout)findViewById(R.id.menulyt);
		feedtxt=(TextView)findViewById(R.id.feedtext);
		databasetxt=(TextView)findViewById(R.id.databasetext);
		posttxt=(TextView)findViewById(R.id.posttext);
		localshopstxt=(TextView)findViewById(R.id.localshoptxt);
		moretxt=(TextView)findViewById(R.id.menutxt);
		// The screen starts with the more tab highlighted in teal. The other tabs keep the
		// layout's styling only until onResume, which always runs after onCreate, greys them.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		juiceimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each category image opens the same items screen, and only the "typees" extra
				// differs. The receiving screen must read that exact key.
				Intent ii = new Intent(StaffFavouritesTypes.this, StaffFavouritesItems.class);
				// The values juice, mods and atomizers are the same strings
				// SpecialsItemsListAdapter compares against to choose which field it shows.
				ii.putExtra("typees", "juice");
				startActivity(ii);
			}
		});

		modsimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(StaffFavouritesTypes.this, StaffFavouritesItems.class);
				ii.putExtra("typees", "mods");
				startActivity(ii);
			}
		});

		atomizerimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(StaffFavouritesTypes.this, StaffFavouritesItems.class);
				ii.putExtra("typees", "atomizers");
				startActivity(ii);
			}
		});
		// Every tab listener follows one pattern: teal text and an active icon for itself, dark
		// grey text and inactive icons for the other four, then start its screen. A new tab has to
		// be added to every listener and to onResume and onBackPressed.
		feedlyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				feedtxt.setTextColor(Color.parseColor("#007078"));
	            databasetxt.setTextColor(Color.DKGRAY);
	            posttxt.setTextColor(Color.DKGRAY);
	            localshopstxt.setTextColor(Color.DKGRAY);
	            moretxt.setTextColor(Color.DKGRAY);
	            imgfeed.setImageResource(R.drawable.feeds_active);
	            imgbrands.setImageResource(R.drawable.brandsnew_inactive);
	            imgpost.setImageResource(R.drawable.posts_inactive);
	            imglocalshop.setImageResource(R.drawable.local_shop_inactive);
	            imgmore.setImageResource(R.drawable.more_inactive);
				
				// There is no finish() here, so this screen stays on the back stack. When the user
				// comes back, onResume undoes this highlight and marks the more tab again.
				Intent i=new Intent(StaffFavouritesTypes.this,HomeScreen.class);
				startActivity(i);
			}
		});
		
		databaselyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				databasetxt.setTextColor(Color.parseColor("#007078"));
                feedtxt.setTextColor(Color.DKGRAY);
                posttxt.setTextColor(Color.DKGRAY);
                localshopstxt.setTextColor(Color.DKGRAY);
                moretxt.setTextColor(Color.DKGRAY);
                imgfeed.setImageResource(R.drawable.feeds_inactive);
                imgbrands.setImageResource(R.drawable.brandsnew_active);
                imgpost.setImageResource(R.drawable.posts_inactive);
                imglocalshop.setImageResource(R.drawable.local_shop_inactive);
                imgmore.setImageResource(R.drawable.more_inactive);
				
				// The database tab leads to brand selection.
				Intent intent = new Intent(StaffFavouritesTypes.this, BrandSelectionMenu.class);
				startActivity(intent);	
			}
		});
		
		postlyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				
				Intent mIntent=new Intent(StaffFavouritesTypes.this, PostScreen.class);
				startActivity(mIntent);				
			}
		});
		
		localshopslyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				localshopstxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);
				
				// The local shop tab opens the rewards screen.
				Intent intent = new Intent(StaffFavouritesTypes.this, RewardsActivityTap.class);
				startActivity(intent);	
					
			}
		});		
		morelyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moretxt.setTextColor(Color.parseColor("#007078"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);
				
				// The more tab is already highlighted on this screen, yet tapping it still starts
				// MenuOption as a new screen.
				Intent ii = new Intent(StaffFavouritesTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});
		
	}
	/**
	 * Applies the same more-tab styling as onResume after handing the back press to the base class
	 * and finishing.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		moretxt.setTextColor(Color.parseColor("#007078"));
		feedtxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);
	}
	@Override
	protected void onResume() {
		// Runs after onCreate and after every return from a screen a tab opened. It sets the bar
		// so the more tab always shows as selected whenever this screen is visible.
		super.onResume();
		moretxt.setTextColor(Color.parseColor("#007078"));
		feedtxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);
	}
}
