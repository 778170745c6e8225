/*
 * Shows three product kinds (juice, mods, atomizers) and a five-tab bottom bar. Tapping a kind
 * opens FeaturedProductsItems, passing the chosen kind as a string extra. Tapping a tab turns that
 * tab's label teal and its icon active, turns the other four grey and inactive, then starts that
 * tab's activity. On create, on resume and on back, this screen sets the bar to show the more tab
 * as active.
 */
package com.ixtefen.vapordreams.featuredproducts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;

public class FeaturedProductsTypes extends Activity {

	/**
	 * The five tabs each have a label, a layout and an icon. Each handler updates all five
	 * together so that exactly one tab shows as active.
	 */
	TextView feedtxt, databasetxt, localshopstxt, moretxt, posttxt;
	LinearLayout feedlyt, databaselyt, localshopslyt, morelyt, postlyt;
	ImageView imglocalshop, imgbrands, imgfeed, imgmore, imgpost,
			juiceimg, modsimg,atomizerimg;
	TextView titlename;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The findViewById lookups below depend on this layout being set first.
		setContentView(R.layout.newonejuiceatommod_activity);
		titlename = (TextView)findViewById(R.id.titlename);
		titlename.setText("Featured Products");
		juiceimg = (ImageView)findViewById(R.id.imagejuiceselection);
		modsimg = (ImageView)findViewById(R.id.imagemodselection);
		atomizerimg = (ImageView)findViewById(R.id.imageatomselection);
		
		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);

		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt = (TextView) findViewById(R.id.menutxt);
		// Marks the more tab active at start; onResume applies the same state again.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgmore.setImageResource(R.drawable.more_active);
		juiceimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(FeaturedProductsTypes.this, FeaturedProductsItems.class);
				// The kind travels under the extra key "typees" with the value "juice". The other
				// two handlers use the same key with "mods" and "atomizers".
				ii.putExtra("typees", "juice");
				startActivity(ii);
			}
		});
		
		modsimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(FeaturedProductsTypes.this, FeaturedProductsItems.class);
				ii.putExtra("typees", "mods");
				startActivity(ii);
			}
		});
		atomizerimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(FeaturedProductsTypes.this, FeaturedProductsItems.class);
				ii.putExtra("typees", "atomizers");
				startActivity(ii);
			}
		});
		// Sets the bar to the feed state, then opens HomeScreen. This activity is not finished, so
		// returning here runs onResume, which puts the highlight back on more.
		feedlyt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

				Intent i = new Intent(FeaturedProductsTypes.this, HomeScreen.class);
				startActivity(i);
			}
		});
		
		// Brands tab: highlights the database label and brands icon, then opens
		// BrandSelectionMenu.
		databaselyt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
				Intent intent = new Intent(FeaturedProductsTypes.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});
		// Posts tab: highlights the post label and icon, then opens PostScreen.
		postlyt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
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

				Intent mIntent = new Intent(FeaturedProductsTypes.this, PostScreen.class);
				startActivity(mIntent);
			}
		});
		// Local shop tab: highlights its label and icon, then opens RewardsActivityTap.
		localshopslyt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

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
				
				Intent intent = new Intent(FeaturedProductsTypes.this,
						RewardsActivityTap.class);
				startActivity(intent);
			}
		});
		// More tab: keeps more highlighted and opens MenuOption. Tapping it while already on more
		// still starts a new activity.
		morelyt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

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

				Intent ii = new Intent(FeaturedProductsTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});
		
	}

	/**
	 * Leaves the screen and then sets the tab bar back to its default state, with more active.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		FeaturedProductsTypes.this.finish();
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

	/**
	 * Runs on first show and on every return from a screen opened here. It undoes whatever
	 * highlight the last tab click set, so the bar again shows more as the active tab.
	 */
	@Override
	protected void onResume() {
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
