/*
 * Shows a category picker for new products together with a five-tab bottom bar. Each of the three
 * category images starts NewProductItems and passes the chosen category ("juice", "mods" or
 * "atomizers") as the string extra "typees". Each tab highlights its own label in teal, switches
 * its icon to the active drawable, greys the other four and starts its screen. onCreate, onResume
 * and onBackPressed all put the bar back into the state where "more" is selected.
 */
package com.ixtefen.vapordreams.newproducts;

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

public class NewProductTypes extends Activity {

	/**
	 * View references are looked up once in onCreate and then shared by every click listener and
	 * lifecycle method. They stay null until onCreate has run.
	 */
	ImageView juiceimg, modsimg, atomizerimg, imglocalshop, imgfeed, imgbrands, imgpost, imgmore;
	
	LinearLayout feedlyt, localshopslyt, databaselyt, postlyt, morelyt;
	TextView localshopstxt, feedtxt, databasetxt, posttxt, moretxt;
	TextView titlename;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before any findViewById call below, or every lookup
		// returns null.
		setContentView(R.layout.newonejuiceatommod_activity);
		
		titlename = (TextView)findViewById(R.id.titlename);
		titlename.setText("New Products");
		juiceimg = (ImageView) findViewById(R.id.imagejuiceselection);
		modsimg = (ImageView) findViewById(R.id.imagemodselection);
		atomizerimg = (ImageView) findViewById(R.id.imageatomselection);
		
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
		
		// Marks "more" as the current tab when the screen first opens, matching the active icon
		// set just below.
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
				// The category travels only as the "typees" extra, so the receiving screen has to
				// use the same key and the same three values.
				Intent ii=new Intent(NewProductTypes.this,NewProductItems.class);
				ii.putExtra("typees", "juice");
				startActivity(ii);
			}
		});

		modsimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ii=new Intent(NewProductTypes.this,NewProductItems.class);
				ii.putExtra("typees", "mods");
				startActivity(ii);
			}
		});

		atomizerimg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent ii=new Intent(NewProductTypes.this,NewProductItems.class);
				ii.putExtra("typees", "atomizers");
				startActivity(ii);
			}
		});

		// Each tab follows the same pattern: highlight itself, reset the other four, then start
		// its screen. This activity is not finished, so it stays underneath on the back stack.
		feedlyt.setOnClickListener(new OnClickListener() {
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
				Intent i = new Intent(NewProductTypes.this, HomeScreen.class);
				startActivity(i);
			
			}
		});

		databaselyt.setOnClickListener(new OnClickListener() {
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

				Intent intent = new Intent(NewProductTypes.this, BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		postlyt.setOnClickListener(new OnClickListener() {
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

				Intent mIntent = new Intent(NewProductTypes.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

		// The local shop tab opens RewardsActivityTap.
		localshopslyt.setOnClickListener(new OnClickListener() {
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
				
				// No intent flags are set, so the launch mode comes from the manifest.
				Intent intent = new Intent(NewProductTypes.this, RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		// Re-selecting "more" opens MenuOption on top of this screen.
		morelyt.setOnClickListener(new OnClickListener() {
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
				Intent ii=new Intent(NewProductTypes.this,MenuOption.class);
				startActivity(ii);

			}
		});

		

	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, and finish is then called explicitly.
		super.onBackPressed();
		finish();
		
		
		// Puts the bar back into the "more" state, the same as onCreate and onResume.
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
		// A tab click leaves its own highlight in place when it starts another screen, so
		// returning here would show the wrong tab. Restyling on every resume puts "more" back.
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
