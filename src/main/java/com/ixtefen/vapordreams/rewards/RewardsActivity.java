/*
 * Shows the rewards screen: sign-up and login buttons plus a five-tab bar (feed, brands, post,
 * local shop, more). Tapping a tab or button moves to another screen. The bar is drawn by hand:
 * each tab handler and onResume give one tab #37a5af text and its active icon, and give the other
 * four dark gray text and inactive icons. A boolean "tap" extra decides whether the local shop tab
 * starts highlighted and whether tapping it opens RewardsActivityTap. onResume repaints the bar
 * with More highlighted each time the screen comes to the front.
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

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;

public class RewardsActivity extends Activity {
	ImageView signup_btn, login_btn;

	/**
	 * These fields hold the views found in onCreate, so the click handlers and onResume can
	 * recolor them later.
	 */
	LinearLayout feedlyt, morelyt, databaselyt, postlyt, localshopslyt;

	TextView moretxt, feedtxt, databasetxt, posttxt, localshopstxt;

	RelativeLayout relinst, relfb, reltw, relweb, relfollow;

	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	
	Global global;
	SharedPreferences prefs;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rewards);

		// getBooleanExtra returns false when the extra is absent, so a plain launch behaves as the
		// non-tap screen. The local shop handler below reads this same value.
		Boolean isTap = getIntent().getBooleanExtra("tap", false);

		global = (Global) getApplicationContext();
		// The same "VapeBoss" file name is used by
		// RewardsActivityTap.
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
		// This darker shade lasts only until onResume, which runs after onCreate and sets the More
		// text to #37a5af.
		moretxt.setTextColor(Color.parseColor("#007078"));

		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);

		imgmore.setImageResource(R.drawable.more_active);

		// With tap set, the bar starts with local shop highlighted instead of More. onResume then
		// repaints the bar with More highlighted as the screen first appears.
		if (isTap) {
			localshopstxt.setTextColor(Color.parseColor("#37a5af"));
			feedtxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			moretxt.setTextColor(Color.DKGRAY);
			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_active);
			imgmore.setImageResource(R.drawable.more_inactive);
		}

		// Each tab handler repaints all five tabs, not just the new one, so exactly one tab is
		// highlighted whichever tab was lit before. The repaint happens before startActivity, and
		// onResume resets the bar when the user comes back.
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

				Intent i = new Intent(RewardsActivity.this, HomeScreen.class);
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

				Intent intent = new Intent(RewardsActivity.this,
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

				Intent mIntent = new Intent(RewardsActivity.this,
						PostScreen.class);
				startActivity(mIntent);

			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the screen was opened with tap set, local shop is already the highlighted
				// tab and the tap does nothing. Otherwise it highlights local shop and opens
				// RewardsActivityTap, which has its own bar.
				if (!isTap) {
					localshopstxt.setTextColor(Color.parseColor("#37a5af"));
					feedtxt.setTextColor(Color.DKGRAY);
					databasetxt.setTextColor(Color.DKGRAY);

					posttxt.setTextColor(Color.DKGRAY);
					moretxt.setTextColor(Color.DKGRAY);

					imgfeed.setImageResource(R.drawable.feeds_inactive);
					imgbrands.setImageResource(R.drawable.brandsnew_inactive);
					imgpost.setImageResource(R.drawable.posts_inactive);
					imglocalshop.setImageResource(R.drawable.local_shop_active);
					imgmore.setImageResource(R.drawable.more_inactive);
					Intent intent = new Intent(RewardsActivity.this,
							RewardsActivityTap.class);
					startActivity(intent);
				}
			}
		});

		// More only repaints the bar and starts no screen, since More is the tab this screen
		// itself highlights.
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

			}
		});

		// The sign-up and login buttons open SignupActivity and LoginAcitivity; RewardsActivityTap
		// opens its Tap classes instead.
		signup_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RewardsActivity.this, SignupActivity.class);
				startActivity(i);
			}
		});
		login_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(RewardsActivity.this,
						LoginAcitivity.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Runs after onCreate and again on every return from a screen started above this one. Whatever
	 * tab was tapped before leaving, the bar goes back to More highlighted.
	 */
	@Override
	protected void onResume() {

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

		super.onResume();

	}

}
