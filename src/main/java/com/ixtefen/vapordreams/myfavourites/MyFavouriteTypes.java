/*
 * Entry screen for favourites. Three type images each open MyFavouriteItems with the "typees"
 * extra set to "juice", "mods" or "atomizers". These are the same values the favourites adapter
 * uses when it restarts that screen after a deletion. A five-tab bottom bar (feed, brands, post,
 * local shop, more) starts another activity on each tap. Each tap first colours that tab's text
 * #007078, gives it its active icon, and dims the other four. onCreate, onResume and onBackPressed
 * all mark the more tab as highlighted. onResume therefore undoes a tab's highlight when the user
 * returns here. onResume and onBackPressed rely on the view fields that onCreate looks up.
 */
package com.ixtefen.vapordreams.myfavourites;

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

public class MyFavouriteTypes extends Activity {
	/**
	 * Type-picker images plus the five bar icons, in bar order.
	 */
	ImageView juiceimg, modsimg, atomizerimg, imgfeed, imgbrands, imgpost,
			imglocalshop, imgmore;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	/**
	 * Bar labels in bar order, plus the screen title.
	 */
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt, titlename;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newonejuiceatommod_activity);

		titlename = (TextView) findViewById(R.id.titlename);
		// The title is set in code rather than taken from the layout.
		titlename.setText("My Favorites");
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

		// On creation the more tab starts highlighted: its text uses #007078 and its icon uses
		// more_active.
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
				Intent ii = new Intent(MyFavouriteTypes.this,
						MyFavouriteItems.class);
				// The key "typees" and its value must match what MyFavouriteItems reads to pick
				// the list type.
				ii.putExtra("typees", "juice");
				startActivity(ii);
			}
		});

		// Same as the juice picker, with value "mods".
		modsimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(MyFavouriteTypes.this,
						MyFavouriteItems.class);
				ii.putExtra("typees", "mods");
				startActivity(ii);
			}
		});

		// Same as the juice picker, with value "atomizers".
		atomizerimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ii = new Intent(MyFavouriteTypes.this,
						MyFavouriteItems.class);
				ii.putExtra("typees", "atomizers");
				startActivity(ii);
			}
		});

		// Highlights feed and dims the others, then starts HomeScreen on top of this screen; this
		// activity is not finished.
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

				Intent i = new Intent(MyFavouriteTypes.this, HomeScreen.class);
				startActivity(i);
			}
		});

		// Highlights the brands tab and opens BrandSelectionMenu.
		databaselyt.setOnClickListener(new View.OnClickListener() {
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

				Intent intent = new Intent(MyFavouriteTypes.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});

		// Highlights the post tab and opens PostScreen.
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

				Intent mIntent = new Intent(MyFavouriteTypes.this,
						PostScreen.class);
				startActivity(mIntent);

			}

		});

		// Highlights the local shop tab, which opens RewardsActivityTap.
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

				Intent intent = new Intent(MyFavouriteTypes.this,
						RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		// Highlights more and starts a new MenuOption activity rather than returning to an
		// existing one.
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

				Intent ii = new Intent(MyFavouriteTypes.this, MenuOption.class);
				startActivity(ii);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity by default; finish() is then called as well.
		// The colour and icon reset below still runs on the views, which are still held.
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
		// Runs on first display and after each return from a tab's activity. It resets the bar to
		// the more-highlighted state, so a highlight set by a tap lasts only until this screen
		// resumes.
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
