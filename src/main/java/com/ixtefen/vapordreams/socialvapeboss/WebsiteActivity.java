/*
 * Shows a web page inside a WebView and hosts a five-tab bottom bar that opens other screens.
 * onCreate binds the tab views and gives each tab a click listener, then loads the URL passed in
 * the launching Intent under the key website_link. Each tab listener restyles every label and icon
 * so only the tapped tab looks active, then starts that tab's activity without finishing this one.
 * onResume resets the bar to the feed-tab highlight whenever the screen comes back to the front.
 * Back first walks the WebView's history before leaving the screen.
 */
package com.ixtefen.vapordreams.socialvapeboss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.google.android.gms.ads.AdView;

/**
 * The tab views are fields because the anonymous listeners and onResume both restyle all of them;
 * they can only be used after onCreate has run its findViewById calls.
 */
public class WebsiteActivity extends Activity {

	WebView webView;
	/**
	 * Holds the link read from the Intent; the empty default is overwritten in onCreate before any
	 * page is loaded.
	 */
	String url="";
	AdView adView;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	ProgressDialog progressDialog;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt,header_txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, otherwise each lookup
		// returns null.
		setContentView(R.layout.website);
		
		header_txt = (TextView) findViewById(R.id.header_txt);
		header_txt.setText("Website");
		
		webView = (WebView) findViewById(R.id.webView);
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
		// Feed starts as the highlighted tab, and the same teal value marks the active label in
		// every handler and in onResume.
		feedtxt.setTextColor(Color.parseColor("#007078"));
		
		imgfeed=(ImageView) findViewById(R.id.feedimg);
		imgbrands=(ImageView) findViewById(R.id.databaseimg);
		imgpost=(ImageView) findViewById(R.id.postimg);
		imglocalshop=(ImageView) findViewById(R.id.localshopimg);
		imgmore=(ImageView) findViewById(R.id.menuimg);
		
		imgfeed.setImageResource(R.drawable.brandsnew_active);

		// Every tab listener follows one pattern: set the tapped label teal and the other four
		// dark gray, set the tapped icon to its active drawable and the rest to inactive, then
		// start the target screen. Adding a tab means updating all five listeners and onResume so
		// each set stays complete.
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

				// This activity is not finished, so it stays on the back stack beneath the started
				// screen.
				Intent i = new Intent(WebsiteActivity.this, HomeScreen.class);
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

				Intent intent = new Intent(WebsiteActivity.this,
						BrandSelectionMenu.class);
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
				Intent mIntent = new Intent(WebsiteActivity.this,PostScreen.class);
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
				Intent intent = new Intent(WebsiteActivity.this,RewardsActivityTap.class);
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
				Intent ii = new Intent(WebsiteActivity.this, MenuOption.class);
				startActivity(ii);

			}
		});

		// getStringExtra yields null when the launching Intent has no website_link extra, so
		// whoever starts this screen must always set that key.
		url=getIntent().getStringExtra("website_link");
		Log.e("RECEIEVED URL",url);
		startWebView(url);
	}

	/**
	 * Sets up the WebView client and settings, then starts the load; it must run only after
	 * webView has been bound in onCreate.
	 */
	private void startWebView(String url2) {

		webView.setWebViewClient(new WebViewClient() {

	        // keep link navigation inside this WebView
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // Returning true tells the WebView that the host has handled the request. The
	            // explicit loadUrl then adds a history entry that onBackPressed can step back
	            // through.
	            view.loadUrl(url);
	            return true;
	        }

	        @Override
	        public void onLoadResource(WebView view, String url) {

	        }

	        @Override
	        public void onPageFinished(WebView view, String url) {

	        }
	    });

		WebSettings webSettings = webView.getSettings();
        // JavaScript is off by default in WebSettings, and enabling it before loadUrl means the
        // very first page already runs its scripts.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url2);
	}
	
	@Override
    public void onBackPressed() {
        // For example, after the start page and one followed link, the first Back returns to the
        // start page. The second Back finds no history left and falls through to the normal
        // activity Back.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

	@Override
	protected void onResume() {
		// Runs every time the screen returns, including after a tab's activity is closed, so the
		// tab tapped last is reset to the feed highlight.
		super.onResume();
		
		feedtxt.setTextColor(Color.parseColor("#007078"));
		moretxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		imgfeed.setImageResource(R.drawable.feeds_active);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_inactive);
	}
	
}
