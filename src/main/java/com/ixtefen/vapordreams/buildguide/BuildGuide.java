/*
 * Shows a web page named in the launching Intent inside a WebView, under a title bar and above a
 * five-tab navigation bar and a Flurry banner. onCreate reads the "linkurls", "way" and "source"
 * extras, highlights the tab picked by way, shows a progress dialog and loads the page. Its
 * WebViewClient keeps links inside the WebView and dismisses the dialog when a page finishes. Each
 * tab tap recolors the bar and starts another activity. onResume opens a Flurry session and
 * fetches a banner into mBanner, spaceDidReceiveAd displays it, and onPause removes it and ends
 * the session.
 */
package com.ixtefen.vapordreams.buildguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;

/**
 * Registers itself as the Flurry ad listener, so ad events come back to the callbacks at the end
 * of the class.
 */
public class BuildGuide extends Activity implements FlurryAdListener {

	WebView webView;
	FrameLayout mBanner;
	private Context mContext;
	/**
	 * urlls holds the page address after the scheme is added; way names the tab to highlight and
	 * is replaced by the Intent extra in onCreate.
	 */
	String urlls, way = "";
	ProgressDialog mProgress;
	String tittle;
	TextView titlename;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	/**
	 * Static, so the value read in onCreate is shared by every instance and is what onResume
	 * passes to FlurryAgent.onStartSession.
	 */
	public static String apiKey;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
	private final String kLogTag = "FlurryAdServingAPI";
	/**
	 * Ad space name used to fetch and remove the banner; the listener callbacks receive their own
	 * adSpace parameter instead.
	 */
	private String adSpace;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buildguideactivity);
		mBanner = (FrameLayout) findViewById(R.id.banner);
		mContext = this;
		// Both Flurry values are read here because the activity lifecycle runs onCreate before
		// onResume, which needs them.
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);

		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);

		Intent i = getIntent();
		urlls = i.getStringExtra("linkurls");
		if (!urlls.startsWith("http://") && !urlls.startsWith("https://")) {
			urlls = "http://" + urlls;
		}
		Log.i("link urlllllssssss", urlls);
		way = i.getStringExtra("way");
		// An empty source means the title bar later shows the page's own title instead.
		tittle = i.getStringExtra("source");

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
		// More is highlighted before way is checked. For a way other than the three below, only
		// the More tab changes from the layout defaults.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		webView = (WebView) findViewById(R.id.webl);
		titlename = (TextView) findViewById(R.id.titlename);

		// Each branch colors one tab teal with its active icon and greys the rest. The "way" extra
		// must be present, because equals on null throws.
		if (way.equals("local")) {

			localshopstxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			moretxt.setTextColor(Color.DKGRAY);
			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_active);
			imgmore.setImageResource(R.drawable.more_inactive);
		}

		else if (way.equals("more")) {
			moretxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			databasetxt.setTextColor(Color.DKGRAY);
			localshopstxt.setTextColor(Color.DKGRAY);
			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_inactive);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_inactive);
			imgmore.setImageResource(R.drawable.more_active);
		} else if (way.equals("brands")) {
			databasetxt.setTextColor(Color.parseColor("#007078"));
			feedtxt.setTextColor(Color.DKGRAY);
			posttxt.setTextColor(Color.DKGRAY);
			moretxt.setTextColor(Color.DKGRAY);
			localshopstxt.setTextColor(Color.DKGRAY);
			imgfeed.setImageResource(R.drawable.feeds_inactive);
			imgbrands.setImageResource(R.drawable.brandsnew_active);
			imgpost.setImageResource(R.drawable.posts_inactive);
			imglocalshop.setImageResource(R.drawable.local_shop_inactive);
			imgmore.setImageResource(R.drawable.more_inactive);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		// make progress dialog
		mProgress = new ProgressDialog(this);
		// With both cancel options off, the dialog is closed only by the dismiss call in
		// onPageFinished.
		mProgress.setCancelable(false);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.setMessage("Loading...");
		mProgress.show();
		webView.setWebViewClient(new WebViewClient() {

			// Loading the URL here and returning true keeps every followed link inside this
			// WebView instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				// The isShowing check limits the title update to the first finished page; later
				// navigations leave the title bar unchanged. A null source makes equals throw
				// inside the try, where the exception is swallowed after the dialog has already
				// been dismissed.
				if (mProgress.isShowing()) {
					try {
						mProgress.dismiss();
						String name = webView.getTitle();
						if (tittle.equals("")) {
							titlename.setText(name);
						}
					} catch (Exception localException) {
					}
				}
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				// Load errors are only logged with their code and description; nothing on screen
				// changes here.
				Log.e("erroee.ss", "Error: " + errorCode + "  " + description);

			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setScrollBarStyle(0);
		// The source extra is shown at once; onPageFinished replaces it only when it is empty.
		titlename.setText(tittle);
		webView.loadUrl(urlls);

		/***
		 * Web view back button
		 */
		webView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down back presses are consumed, and only when the WebView has history,
				// stepping back one page. Otherwise false lets the activity's own back handling
				// run.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					WebView webView1 = (WebView) v;

					switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						if (webView1.canGoBack()) {
							webView1.goBack();
							return true;
						}
						break;
					}
				}

				return false;
			}
		});

		/*** Click Listener of FeedList */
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
				// The tab bar is restyled before navigating. This activity is not finished, so it
				// stays beneath HomeScreen in the task; the other tab listeners follow the same
				// pattern.
				Intent intent = new Intent(BuildGuide.this, HomeScreen.class);
				startActivity(intent);

			}
		});

		/** Click Listener of brands */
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
				Intent intent = new Intent(BuildGuide.this,
						BrandSelectionMenu.class);
				startActivity(intent);

			}
		});

		/** Click listener of post */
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
				Intent mIntent = new Intent(BuildGuide.this, PostScreen.class);
				startActivity(mIntent);

			}
		});

		/** Click Listener of Local shop */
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
				Intent intent = new Intent(BuildGuide.this,
						RewardsActivityTap.class);
				startActivity(intent);

			}
		});

		/** Click Listener of More list */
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
				Intent ii = new Intent(BuildGuide.this, MenuOption.class);
				startActivity(ii);

			}
		});

	}

	public void onBackPressed() {
		// super.onBackPressed already finishes the activity; the bar is then reset to the More
		// highlight that onCreate sets by default.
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

		super.onResume();
		// Each resume opens a Flurry session and registers this activity as the ad listener,
		// matched by the teardown in onPause. Any exception is logged rather than interrupting the
		// resume.
		try {
			Log.d(kLogTag, "onStartSession:  " + apiKey);
			FlurryAgent.onStartSession(mContext, apiKey);
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setLogLevel(Log.DEBUG);
			FlurryAds.setAdListener(this);
			
			// The fetch only requests an ad; it is shown when spaceDidReceiveAd calls displayAd
			// with the same container.
			FlurryAds.fetchAd(mContext, adSpace, mBanner,
					FlurryAdSize.BANNER_BOTTOM);

		} catch (Exception e) {

			Log.e(kLogTag, e.getMessage());
		}
	}

	@Override
	public void spaceDidReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
		// Uses the adSpace passed in by the callback, which shadows the field.
		FlurryAds.displayAd(mContext, adSpace, mBanner);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(kLogTag, "onEndSession ");
		// Clearing the listener undoes the registration made in onResume, so this activity stops
		// being the ad listener while paused.
		FlurryAds.removeAd(this, adSpace, mBanner);
		FlurryAds.setAdListener(null);
		FlurryAgent.onEndSession(this);
	}

	/**
	 * The remaining callbacks only log the event under kLogTag.
	 */
	@Override
	public void onAdClicked(String adSpace) {
		Log.d(kLogTag, "onAdClicked( " + adSpace + " )");
	}

	@Override
	public void onAdClosed(String adSpace) {
		Log.d(kLogTag, "onAdClosed( " + adSpace + " )");
	}

	@Override
	public void onAdOpened(String adSpace) {
		Log.d(kLogTag, "onAdOpened( " + adSpace + " )");
	}

	@Override
	public void onApplicationExit(String adSpace) {
		Log.d(kLogTag, "onApplicationExit( " + adSpace + " )");
	}

	@Override
	public void onRenderFailed(String adSpace) {
		Log.d(kLogTag, "onRenderFailed( " + adSpace + " )");
	}

	@Override
	public void onVideoCompleted(String adSpace) {
		Log.d(kLogTag, "onVideoCompleted( " + adSpace + " )");
	}

	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType type) {
		Log.d(kLogTag, "shouldDisplayAd( " + adSpace + ", " + type + " )");
		
		// Returning true for every space and type lets each received ad be shown.
		return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");
	}

	@Override
	public void onRendered(String adSpace) {
		Log.d(kLogTag, "onRendered( " + adSpace + " )");
	}
}
