/*
 * Shows the same rewards layout as RewardsActivity, as the local shop variant: onResume highlights
 * the local shop tab, and tapping that tab does nothing. The other tabs repaint the five-tab bar,
 * giving one tab #37a5af text and its active icon and the rest dark gray with inactive icons. They
 * then open the feed, brand, post or menu screen. The sign-up and login buttons open the Tap
 * variants of those screens. onResume rebuilds the bar each time the screen comes to the front, so
 * a highlight set by a tab handler lasts only until the user returns.
 */
package com.ixtefen.vapordreams.rewards;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;

public class RewardsActivityTap extends Activity {
	ImageView signup_btn, login_btn;

	LinearLayout feedlyt, morelyt, databaselyt, postlyt, localshopslyt;

	TextView moretxt, feedtxt, databasetxt, posttxt, localshopstxt;

	RelativeLayout relinst, relfb, reltw, relweb, relfollow;

	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;

	Global global;
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses activity_rewards, so the view ids looked up below are the same ones
		// RewardsActivity uses.
		setContentView(R.layout.activity_rewards);

		global = (Global) getApplicationContext();
		// The same "VapeBoss" file as RewardsActivity.
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);

		signup_btn = (ImageView) findViewById(R.id.signupbtn);
		login_btn = (ImageView) findViewById(R.id.loginbtn);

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
		// This shade and the More icon below are only the starting look from onCreate. onResume
		// then repaints the bar with local shop highlighted before the screen is shown.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgmore.setImageResource(R.drawable.more_active);

		// As in RewardsActivity, each handler repaints all five tabs so only one stays
		// highlighted, then starts its screen.
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				feedtxt.setTextColor(Color.parseColor("#37a5af"));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent i = new Intent(RewardsActivityTap.this, HomeScreen.class);
				startActivity(i);

			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				databasetxt.setTextColor(Color.parseColor("#37a5af"));

				feedtxt.setTextColor(Color.DKGRAY);

				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(RewardsActivityTap.this,
						BrandSelectionMenu.class);
				startActivity(intent);

			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#37a5af"));

				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);

				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent mIntent = new Intent(RewardsActivityTap.this,
						PostScreen.class);
				startActivity(mIntent);

			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// local shop tab is already the active one here
			}
		});

		// Unlike in RewardsActivity, More here leaves the screen for MenuOption after repainting.
		morelyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moretxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);

				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);

				Intent ii = new Intent(RewardsActivityTap.this, MenuOption.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if a MenuOption is already in the task, the
				// activities above it are finished, this one included. MenuOption then comes to
				// the top instead of being stacked above this screen.
				ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(ii);

			}
		});

		// Sign-up and login open SignupActivityTap and LoginAcitivyTap rather than the classes
		// RewardsActivity opens.
		signup_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RewardsActivityTap.this,
						SignupActivityTap.class);
				startActivity(i);
			}
		});
		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RewardsActivityTap.this,
						LoginAcitivyTap.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Runs after onCreate and on every return to this screen. Whatever tab was tapped before
	 * leaving, local shop is highlighted again each time the screen comes to the front.
	 */
	@Override
	protected void onResume() {

		localshopstxt.setTextColor(Color.parseColor("#37a5af"));
		feedtxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);

		moretxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_active);
		imgmore.setImageResource(R.drawable.more_inactive);

		super.onResume();

	}
}
