/*
 * Drives the app's More screen, where each menu row and bottom tab gets a click action in
 * onCreate. Most rows start another activity, some open a web address in BuildGuide, and the
 * juice-finder, social, follow and logout rows run their own code. onCreate reads the stored user
 * id and starts GetSocialLinksService. That task fills WebserviceHandler's static link fields
 * behind a blocking progress dialog and then hides social rows that have no link. onResume
 * repaints every row and the tab bar so More shows as the active tab. Logout clears the stored id,
 * opens the login screen in a cleared task and kills the process.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.events.BookingAvailablity;
import com.ixtefen.vapordreams.featuredproducts.FeaturedProductsTypes;
import com.ixtefen.vapordreams.juicebox.JuiceBoxItems;
import com.ixtefen.vapordreams.juicefinder.GetJuiceItemsData;
import com.ixtefen.vapordreams.latestreviews.NewLatestReviewItems;
import com.ixtefen.vapordreams.myfavourites.MyFavouriteTypes;
import com.ixtefen.vapordreams.newproducts.NewProductTypes;
import com.ixtefen.vapordreams.notification.Notification;
import com.ixtefen.vapordreams.prefferedshops.PrefferedShopsItems;
import com.ixtefen.vapordreams.rewards.RewardsActivity;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.stafffavourites.StaffFavouritesTypes;
import com.ixtefen.vapordreams.staffspecial.StaffSpecialTypes;
import com.ixtefen.vapordreams.storeinfo.StoreInfo;
import com.ixtefen.vapordreams.toptenjuice.TopTenJuiceItems;
import com.ixtefen.vapordreams.viewnotes.NoteTypes;
import com.ixtefen.vapordreams.wishlist.WishTypes;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import com.ixtefen.vapordreams.util.WebserviceHandler;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixtefen.vapordreams.socialvapeboss.Global;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuOption extends Activity {

    Dialog dialogBox;
    int w, h;

    int count =1;

    // Main Menu layout, textview and imageview
    LinearLayout homelyt, vapewikilyt, grimmgreenlyt, buildguidelyt, staffspecaillyt,
    stafffavouritelyt, feedlyt, mywishlistlyt, mynoteslyt, myjuiceboxlyt, myfavoritelyt;

    // sublmenulayout
    LinearLayout postlyt , eventslyt, localshopslyt,morelyt,newlyt;
    TextView posttxt, eventstxt, localshopstxt,moretxt, newitems,feedtxt;

    LinearLayout juiceslyt, rewardslyt,tutoriallyt, databaselyt;
    TextView rewardstxt, databasetxt;

    // third last menu layout
    LinearLayout ohmslawcirclelyt, prefferedshoplyt, instagramlyt, vapenewsvideolyt, toptenjuicelyt,
            juicefinderlyt, vapeswaglyt, twitterlyt, latestreviewlyt, featuredproductlyt, forretailerslyt,
            notificationlyt,followusonvapebosslyt, logoutlyt, contactuslyt, storeinfolyt,websitelyt;



    ImageView vapewikiimg, grimmgreenimg, buildguideimg, tutorialimg, staffspecialimg, stafffavouriteimg, mywishlistimg,
            mynotesimg, myjuiceboximg, myfavoriteimg, homeimg, eventimg, newimg, rewardsimg;

    // Sublist menu
    TextView homeitem, vapewikiitem, grimmgreenitem, buildguideitem, tutorialitem, staffspecialitem, stafffavouriteitem,
            mywishlistitem, mynotesitem, myjuiceboxitem, myfavoriteitem;

    //third last menu items
    ImageView ohmslawcircleimg, prefferedshopimg, instagramimg, vapenewsvideoimg, toptenjuiceimg,
            juicefinderimg, vapeswagimg, twitterimg, latestreviewimg, featuredproductimg, forretailersimg,
            notificationimg, logoutimg, contactusimg, storeinfoimg, websiteimg,followusonvapebossimg;
    TextView ohmslawcircleitem, prefferedshopitem, instagramitem, vapenewsvideoitem, toptenjuiceitem,
            juicefinderitem, vapeswagitem, twitteritem, latestreviewitem, featuredproductitem, forretailersitem,
            notificationitem, logoutitem, contactusitem, storeinfoitem, websiteitem, followusonvapebossitem;

    // Sub menu icons
    ImageView imgbrands, imgfeed, imgpost, imgmore, imglocalshop;

    // Social link rows
    RelativeLayout relfb, relfollow, relinst, reltw, relweb;

    private PopupWindow mpopup;

    /**
     * Handle on the "VapeBoss" preferences file; onCreate reads the user id from it and
     * LogoutService reopens it to clear that id.
     */
    SharedPreferences prefs;
    /**
     * Stored user id, or the empty string when "userid" is absent or was cleared by logout; it is
     * sent to both web-service tasks.
     */
    String userId = "";
    /**
     * Null until GetSocialLinksService.onPreExecute shows the dialog; onPostExecute dismisses it
     * only when it is non-null.
     */
    ProgressDialog mProgressDialog = null;

    /**
     * Each successful GetSocialLinksService run appends the Global list here rather than replacing
     * it, so a repeated run would hold duplicate entries.
     */
    ArrayList<HashMap<String,String>> getSocialLinks = new ArrayList<>();

    /**
     * Application-wide object shared with the web-service layer; the social-link list is read from
     * it after the fetch.
     */
    Global global;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout, or findViewById returns null and the
		// first listener or colour call on that view throws.
		setContentView(R.layout.menuoption);

		homelyt = (LinearLayout) findViewById(R.id.homelyt);
		eventslyt = (LinearLayout) findViewById(R.id.eventslyt);
		newlyt = (LinearLayout) findViewById(R.id.newlyt);
		featuredproductlyt = (LinearLayout) findViewById(R.id.featuredproductlyt);
		toptenjuicelyt = (LinearLayout) findViewById(R.id.toptenjuicelyt);
		latestreviewlyt = (LinearLayout) findViewById(R.id.latestreviewlyt);
		staffspecaillyt = (LinearLayout) findViewById(R.id.staffspecaillyt);
		stafffavouritelyt = (LinearLayout) findViewById(R.id.stafffavouritelyt);
		juicefinderlyt = (LinearLayout) findViewById(R.id.juicefinderlyt);
		prefferedshoplyt = (LinearLayout) findViewById(R.id.prefferedshoplyt);
		storeinfolyt = (LinearLayout) findViewById(R.id.storeinfolyt);
		notificationlyt = (LinearLayout) findViewById(R.id.notificationlyt);
		rewardslyt = (LinearLayout) findViewById(R.id.rewardslyt);
		mywishlistlyt = (LinearLayout) findViewById(R.id.mywishlistlyt);
		mynoteslyt = (LinearLayout) findViewById(R.id.mynoteslyt);
		myjuiceboxlyt = (LinearLayout) findViewById(R.id.myjuiceboxlyt);
		myfavoritelyt = (LinearLayout) findViewById(R.id.myfavoritelyt);
		tutoriallyt = (LinearLayout) findViewById(R.id.tutoriallyt);
		buildguidelyt = (LinearLayout) findViewById(R.id.buildguidelyt);
		vapewikilyt = (LinearLayout) findViewById(R.id.vapewikilyt);
		grimmgreenlyt = (LinearLayout) findViewById(R.id.grimmgreenlyt);
		vapenewsvideolyt = (LinearLayout) findViewById(R.id.vapenewsvideolyt);
		vapeswaglyt = (LinearLayout) findViewById(R.id.vapeswaglyt);
		forretailerslyt = (LinearLayout) findViewById(R.id.forretailerslyt);
		ohmslawcirclelyt = (LinearLayout) findViewById(R.id.ohmslawcirclelyt);
		contactuslyt = (LinearLayout) findViewById(R.id.contactuslyt);
		twitterlyt = (LinearLayout) findViewById(R.id.twitterlyt);
		instagramlyt = (LinearLayout) findViewById(R.id.instagramlyt);
		websitelyt = (LinearLayout) findViewById(R.id.websitelyt);
		followusonvapebosslyt = (LinearLayout) findViewById(R.id.followusonvapebosslyt);
		logoutlyt = (LinearLayout) findViewById(R.id.logoutlyt);
		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt = (LinearLayout) findViewById(R.id.postlyt);
		// The field names differ from their ids here: local shops uses R.id.localshoplyt, and the
		// More tab uses R.id.menulyt.
		localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
		morelyt = (LinearLayout) findViewById(R.id.menulyt);
		homeimg = (ImageView) findViewById(R.id.homeimg);
		eventimg = (ImageView) findViewById(R.id.eventimg);
		newimg = (ImageView) findViewById(R.id.newimg);
		featuredproductimg = (ImageView) findViewById(R.id.featuredproductimg);
		toptenjuiceimg = (ImageView) findViewById(R.id.toptenjuiceimg);
		latestreviewimg = (ImageView) findViewById(R.id.latestreviewimg);
		staffspecialimg = (ImageView) findViewById(R.id.staffspecialimg);
		stafffavouriteimg = (ImageView) findViewById(R.id.stafffavouriteimg);
		juicefinderimg = (ImageView) findViewById(R.id.juicefinderimg);
		prefferedshopimg = (ImageView) findViewById(R.id.prefferedshopimg);
		storeinfoimg = (ImageView) findViewById(R.id.storeinfoimg);
		notificationimg = (ImageView) findViewById(R.id.notificationimg);
		rewardsimg = (ImageView) findViewById(R.id.rewardsimg);
		mywishlistimg = (ImageView) findViewById(R.id.mywishlistimg);
		mynotesimg = (ImageView) findViewById(R.id.mynotesimg);
		myjuiceboximg = (ImageView) findViewById(R.id.myjuiceboximg);
		myfavoriteimg = (ImageView) findViewById(R.id.myfavoriteimg);
		tutorialimg = (ImageView) findViewById(R.id.tutorialimg);
		buildguideimg = (ImageView) findViewById(R.id.buildguideimg);
		vapewikiimg = (ImageView) findViewById(R.id.vapewikiimg);
		grimmgreenimg = (ImageView) findViewById(R.id.grimmgreenimg);
		vapenewsvideoimg = (ImageView) findViewById(R.id.vapenewsvideoimg);
		vapeswagimg = (ImageView) findViewById(R.id.vapeswagimg);
		forretailersimg = (ImageView) findViewById(R.id.forretailersimg);
		ohmslawcircleimg = (ImageView) findViewById(R.id.ohmslawcircleimg);
		contactusimg = (ImageView) findViewById(R.id.contactusimg);
		logoutimg = (ImageView) findViewById(R.id.logoutimg);
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		homeitem = (TextView) findViewById(R.id.homeitem);
		eventstxt = (TextView) findViewById(R.id.eventstxt);
		newitems = (TextView) findViewById(R.id.newitems);
		featuredproductitem = (TextView) findViewById(R.id.featuredproductitem);
		toptenjuiceitem = (TextView) findViewById(R.id.toptenjuiceitem);
		latestreviewitem = (TextView) findViewById(R.id.latestreviewitem);
		staffspecialitem = (TextView) findViewById(R.id.staffspecialitem);
		stafffavouriteitem = (TextView) findViewById(R.id.stafffavouriteitem);
		juicefinderitem = (TextView) findViewById(R.id.juicefinderitem);
		prefferedshopitem = (TextView) findViewById(R.id.prefferedshopitem);
		storeinfoitem = (TextView) findViewById(R.id.storeinfoitem);
		notificationitem = (TextView) findViewById(R.id.notificationitem);
		rewardstxt = (TextView) findViewById(R.id.rewardstxt);
		mywishlistitem = (TextView) findViewById(R.id.mywishlistitem);
		mynotesitem = (TextView) findViewById(R.id.mynotesitem);
		myjuiceboxitem = (TextView) findViewById(R.id.myjuiceboxitem);
		myfavoriteitem = (TextView) findViewById(R.id.myfavoriteitem);
		tutorialitem = (TextView) findViewById(R.id.tutorialitem);
		buildguideitem = (TextView) findViewById(R.id.buildguideitem);
		vapewikiitem = (TextView) findViewById(R.id.vapewikiitem);
		grimmgreenitem = (TextView) findViewById(R.id.grimmgreenitem);
		vapenewsvideoitem = (TextView) findViewById(R.id.vapenewsvideoitem);
		vapeswagitem = (TextView) findViewById(R.id.vapeswagitem);
		forretailersitem = (TextView) findViewById(R.id.forretailersitem);
		ohmslawcircleitem = (TextView) findViewById(R.id.ohmslawcircleitem);
		contactusitem = (TextView) findViewById(R.id.contactusitem);
		twitteritem = (TextView) findViewById(R.id.twitteritem);
		instagramitem = (TextView) findViewById(R.id.instagramitem);
		websiteitem = (TextView) findViewById(R.id.websiteitem);
		followusonvapebossitem = (TextView) findViewById(R.id.followusonvapebossitem);
		logoutitem = (TextView) findViewById(R.id.logoutitem);
		feedtxt = (TextView) findViewById(R.id.feedtext);
		databasetxt = (TextView) findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt = (TextView) findViewById(R.id.localshoptxt);
		moretxt = (TextView) findViewById(R.id.menutxt);
		relfb = (RelativeLayout) findViewById(R.id.relfb);
		reltw = (RelativeLayout) findViewById(R.id.reltw);
		relinst = (RelativeLayout) findViewById(R.id.relinst);
		relweb = (RelativeLayout) findViewById(R.id.relweb);
		relfollow = (RelativeLayout) findViewById(R.id.relfollow);

		// MODE_PRIVATE keeps the file readable only by this app; the same name and key are used
		// again at logout.
		prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		userId = prefs.getString("userid", "");
		// The cast only succeeds if the manifest's application class is Global; otherwise onCreate
		// fails with ClassCastException.
		global = (Global) getApplicationContext();

		// Bottom tab bar wiring. Both the brands tab and the home row open BrandSelectionMenu, and
		// the local-shops tab opens RewardsActivityTap.
		open(feedlyt, HomeScreen.class);
		open(databaselyt, BrandSelectionMenu.class);
		open(postlyt, PostScreen.class);
		open(localshopslyt, RewardsActivityTap.class);
		open(homelyt, BrandSelectionMenu.class);
		open(eventslyt, BookingAvailablity.class);
		open(toptenjuicelyt, TopTenJuiceItems.class);
		open(latestreviewlyt, NewLatestReviewItems.class);
		open(staffspecaillyt, StaffSpecialTypes.class);
		open(stafffavouritelyt, StaffFavouritesTypes.class);
		open(notificationlyt, Notification.class);
		open(rewardslyt, RewardsActivity.class);
		open(mywishlistlyt, WishTypes.class);
		open(mynoteslyt, NoteTypes.class);
		open(myjuiceboxlyt, JuiceBoxItems.class);
		open(myfavoritelyt, MyFavouriteTypes.class);
		open(tutoriallyt, AppTourActivity.class);
		// These rows keep their web address in string resources, which page resolves at click
		// time. Each row also passes its own label, which becomes the BuildGuide title.
		page(buildguidelyt, R.string.buildguidelink, buildguideitem);
		page(vapewikilyt, R.string.vapewikilink, vapewikiitem);
		page(grimmgreenlyt, R.string.grimmgreenlink, grimmgreenitem);
		page(vapenewsvideolyt, R.string.vapenewsvideolink, vapenewsvideoitem);
		page(vapeswaglyt, R.string.vapeswaglink, vapeswagitem);
		page(forretailerslyt, R.string.forretailerslink, forretailersitem);
		page(ohmslawcirclelyt, R.string.ohmslawlink, ohmslawcircleitem);
		open(featuredproductlyt, FeaturedProductsTypes.class);
		open(newlyt, NewProductTypes.class);
		// Juice finder does not start a screen directly; GetJuiceItemsData receives this activity
		// and runs as an AsyncTask.
		juicefinderlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new GetJuiceItemsData(MenuOption.this).execute();
			}
		});
		open(prefferedshoplyt, PrefferedShopsItems.class);
		open(storeinfolyt, StoreInfo.class);

		// The contact row opens the fb link, and the social rows below read WebserviceHandler's
		// static fields when clicked, not here. The values they use are therefore whatever
		// GetSocialLinksService stored. Its non-cancelable dialog covers the screen until that
		// fetch finishes.
		contactuslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink(WebserviceHandler.fb, contactusitem);
			}
		});
		twitterlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink(WebserviceHandler.tw, twitteritem);
			}
		});
		instagramlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink(WebserviceHandler.inst, instagramitem);
			}
		});
		websitelyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink(WebserviceHandler.web, websiteitem);
			}
		});
		// The follow row does not open a web page; it shows the profile whose id is the static
		// follow value, passed under the "user_id" extra.
		followusonvapebosslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MenuOption.this, OtherUserProfile.class);
				i.putExtra("user_id", WebserviceHandler.follow);
				startActivity(i);
			}
		});
		// Logout runs on a background thread because it calls the web service; the result is
		// handled in LogoutService.onPostExecute.
		logoutlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new LogoutService().execute();
			}
		});

		// Started on every onCreate, so recreating the activity, for example on rotation, fetches
		// the links again and appends to getSocialLinks.
		new GetSocialLinksService().execute();
	}

	/** Opens the screen of a menu row or tab. */
	void open(View row, final Class<?> screen) {
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MenuOption.this, screen);
				startActivity(i);
			}
		});
	}

	/** Opens the web page of a menu row, whose address is a string resource. */
	void page(View row, final int link, final TextView item) {
		// getString runs inside onClick, so the address comes from the string resource for the
		// current configuration, such as a locale, at the time of the click.
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openLink(getString(link), item);
			}
		});
	}

	/** Shows a web page of the More menu in BuildGuide, titled with the row's text. */
	void openLink(String link, TextView item) {
		// BuildGuide receives three extras. "linkurls" holds the address and "source" holds the
		// row's current text. "way" is the fixed value "more", which tells BuildGuide the request
		// came from this menu.
		Intent i = new Intent(MenuOption.this, BuildGuide.class);
		i.putExtra("linkurls", link);
		i.putExtra("source", item.getText().toString());
		i.putExtra("way", "more");
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		// Only defers to Activity, which finishes this screen and returns to the previous one in
		// the back stack.
		super.onBackPressed();

	}

	@Override
	protected void onResume() {
		// Runs each time the screen returns to the foreground, so any highlight changed while it
		// was hidden goes back to white rows with teal text.
		super.onResume();

		homeimg.setBackgroundResource(R.drawable.home);
		homelyt.setBackgroundColor(Color.WHITE);
		homeitem.setTextColor(Color.parseColor("#37a5af"));
		

		eventslyt.setBackgroundColor(Color.WHITE);
		eventstxt.setTextColor(Color.parseColor("#37a5af"));
		
		
		latestreviewlyt.setBackgroundColor(Color.WHITE);
		myjuiceboxlyt.setBackgroundColor(Color.WHITE);
		mynoteslyt.setBackgroundColor(Color.WHITE);
		mywishlistlyt.setBackgroundColor(Color.WHITE);
		myfavoritelyt.setBackgroundColor(Color.WHITE);
		logoutlyt.setBackgroundColor(Color.WHITE);
		
		newlyt.setBackgroundColor(Color.WHITE);
		featuredproductlyt.setBackgroundColor(Color.WHITE);
		toptenjuicelyt.setBackgroundColor(Color.WHITE);
		grimmgreenlyt.setBackgroundColor(Color.WHITE);
		juicefinderlyt.setBackgroundColor(Color.WHITE);
		buildguidelyt.setBackgroundColor(Color.WHITE);
		ohmslawcirclelyt.setBackgroundColor(Color.WHITE);
		vapenewsvideolyt.setBackgroundColor(Color.WHITE);
		vapewikilyt.setBackgroundColor(Color.WHITE);
		tutoriallyt.setBackgroundColor(Color.WHITE);
		forretailerslyt.setBackgroundColor(Color.WHITE);
		contactuslyt.setBackgroundColor(Color.WHITE);
		vapeswaglyt.setBackgroundColor(Color.WHITE);
		prefferedshoplyt.setBackgroundColor(Color.WHITE);
		rewardslyt.setBackgroundColor(Color.WHITE);
 
		// The rewards row icon uses the juice_finder drawable, and the events icon is set to its
		// events_activie drawable on every resume.
		rewardsimg.setBackgroundResource(R.drawable.juice_finder);
		eventimg.setBackgroundResource(R.drawable.events_activie);
		rewardstxt.setTextColor(Color.parseColor("#37a5af"));
		
		
		latestreviewimg.setBackgroundResource(R.drawable.latest_reviews);
		myjuiceboximg.setBackgroundResource(R.drawable.juice_box);
		mynotesimg.setBackgroundResource(R.drawable.my_notes);
		mywishlistimg.setBackgroundResource(R.drawable.wish_listmenu);
		myfavoriteimg.setBackgroundResource(R.drawable.my_fav);
		logoutimg.setBackgroundResource(R.drawable.log_out);
		
		newimg.setBackgroundResource(R.drawable.new_product);
		featuredproductimg.setBackgroundResource(R.drawable.featured);
		toptenjuiceimg.setBackgroundResource(R.drawable.top_ten_juices);
		grimmgreenimg.setBackgroundResource(R.drawable.grim_green_inactive);
		juicefinderimg.setBackgroundResource(R.drawable.juice_finder);
		buildguideimg.setBackgroundResource(R.drawable.build_guide);
		ohmslawcircleimg.setBackgroundResource(R.drawable.ohms);
		vapenewsvideoimg.setBackgroundResource(R.drawable.news_videos);
		vapewikiimg.setBackgroundResource(R.drawable.vape_wiki);
		tutorialimg.setBackgroundResource(R.drawable.tutorial);
		forretailersimg.setBackgroundResource(R.drawable.for_retailer);
		contactusimg.setBackgroundResource(R.drawable.fb_inactive);
		vapeswagimg.setBackgroundResource(R.drawable.vape_boss_swag);
		prefferedshopimg.setBackgroundResource(R.drawable.preffered_shop);

		latestreviewitem.setTextColor(Color.parseColor("#37a5af"));
		newitems.setTextColor(Color.parseColor("#37a5af"));
		featuredproductitem.setTextColor(Color.parseColor("#37a5af"));
		toptenjuiceitem.setTextColor(Color.parseColor("#37a5af"));
		grimmgreenitem.setTextColor(Color.parseColor("#37a5af"));
		juicefinderitem.setTextColor(Color.parseColor("#37a5af"));
		buildguideitem.setTextColor(Color.parseColor("#37a5af"));
		ohmslawcircleitem.setTextColor(Color.parseColor("#37a5af"));
		vapenewsvideoitem.setTextColor(Color.parseColor("#37a5af"));
		vapewikiitem.setTextColor(Color.parseColor("#37a5af"));
		tutorialitem.setTextColor(Color.parseColor("#37a5af"));
		forretailersitem.setTextColor(Color.parseColor("#37a5af"));
		contactusitem.setTextColor(Color.parseColor("#37a5af"));
		logoutitem.setTextColor(Color.parseColor("#37a5af"));
		myjuiceboxitem.setTextColor(Color.parseColor("#37a5af"));
		mynotesitem.setTextColor(Color.parseColor("#37a5af"));
		mywishlistitem.setTextColor(Color.parseColor("#37a5af"));
		myfavoriteitem.setTextColor(Color.parseColor("#37a5af"));
		prefferedshopitem.setTextColor(Color.parseColor("#37a5af"));
		vapeswagitem.setTextColor(Color.parseColor("#37a5af"));

		storeinfoimg.setBackgroundResource(R.drawable.storeinfo);
		storeinfolyt.setBackgroundColor(Color.WHITE);
		storeinfoitem.setTextColor(Color.parseColor("#37a5af"));

		staffspecialimg.setBackgroundResource(R.drawable.special);
		staffspecaillyt.setBackgroundColor(Color.WHITE);
		staffspecialitem.setTextColor(Color.parseColor("#37a5af"));

		stafffavouriteimg.setBackgroundResource(R.drawable.staff);
		stafffavouritelyt.setBackgroundColor(Color.WHITE);
		stafffavouriteitem.setTextColor(Color.parseColor("#37a5af"));

		twitterlyt.setBackgroundColor(Color.WHITE);
		twitteritem.setTextColor(Color.parseColor("#37a5af"));
		instagramlyt.setBackgroundColor(Color.WHITE);
		instagramitem.setTextColor(Color.parseColor("#37a5af"));
		websitelyt.setBackgroundColor(Color.WHITE);
		websiteitem.setTextColor(Color.parseColor("#37a5af"));
		followusonvapebosslyt.setBackgroundColor(Color.WHITE);
		followusonvapebossitem.setTextColor(Color.parseColor("#37a5af"));

		notificationimg.setBackgroundResource(R.drawable.notification_inactive);
		notificationlyt.setBackgroundColor(Color.WHITE);
		notificationitem.setTextColor(Color.parseColor("#37a5af"));

		// Tab-bar state: More's label is #007078 and its icon is more_active, while the other four
		// tabs get dark-grey text and inactive icons.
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
	 * Posts the logout to the server for userId. On success it wipes the local session and
	 * restarts at the login screen; otherwise it shows a toast and the user stays signed in.
	 */
	class LogoutService extends AsyncTask<String, Void, String> {

		/**
		 * Set on the worker thread in doInBackground and read on the UI thread in onPostExecute;
		 * AsyncTask runs these in that order.
		 */
		boolean isServiceCalled;

		@Override
		protected String doInBackground(String... params) {
			// Returns null because the outcome is carried by isServiceCalled, not by the task
			// result.
			isServiceCalled = WebserviceHandler.LogoutService(MenuOption.this,
					userId);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (isServiceCalled) {
				// Reopens the same "VapeBoss" file and sets "userid" to "", the same default
				// onCreate reads, so the next launch finds no user.
				prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("userid", "");
				// commit writes synchronously, so the cleared id is on disk before killProcess
				// below; a pending asynchronous apply could be lost with the process.
				editor.commit();
				Intent i = new Intent(MenuOption.this,
						LoginOptionsAndRegistration.class);
				// ACTION_MAIN with CATEGORY_HOME, plus NEW_TASK and CLEAR_TASK, starts the login
				// screen as the root of a new task, with no earlier screens under it.
				i.setAction(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				// finish is called first, then killProcess ends the app's process; static state
				// such as WebserviceHandler's fields and the Global object goes with it.
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				// On failure nothing is cleared, and the menu stays usable for another try.
				Toast.makeText(MenuOption.this, "Error Logging out..",
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	
	/**
	 * Loads the social links for userId. It shows a blocking dialog first, then hides each social
	 * row whose link is missing, and dismisses the dialog at the end.
	 */
	class GetSocialLinksService extends AsyncTask<String, Void, String> {

		/**
		 * Written in doInBackground and read in onPostExecute on the UI thread.
		 */
		boolean ServiceCalled;

		@Override
		protected String doInBackground(String... params) {

			// Besides the returned flag, the rows below rely on this call having set
			// WebserviceHandler.message and the static tw, inst, web, follow and fb fields.
			ServiceCalled = WebserviceHandler.GetSocialLinks(MenuOption.this,
					userId);
			Log.i("chal raha hai..", "running");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Only a successful call copies the Global list; the hiding checks below run in every
			// case.
			if (ServiceCalled) {
				getSocialLinks.addAll(global.getGetSocialLinkslist());

			}

			// A "No record found." reply, matched ignoring case, hides all five social rows at
			// once. The single-link checks that follow can then only repeat that.
			if ((WebserviceHandler.message.equalsIgnoreCase("No record found."))) {
				relfollow.setVisibility(View.GONE);
				relfb.setVisibility(View.GONE);
				reltw.setVisibility(View.GONE);
				relinst.setVisibility(View.GONE);
				relweb.setVisibility(View.GONE);

			}
			// Each check hides only the row whose link is empty. For example, if tw is "" and the
			// other links are set, only the twitter row disappears. Each check assumes its field
			// is not null.
			if ((WebserviceHandler.tw.equalsIgnoreCase(""))) {
				reltw.setVisibility(View.GONE);
			}
			if ((WebserviceHandler.inst.equalsIgnoreCase(""))) {
				relinst.setVisibility(View.GONE);
			}
			if ((WebserviceHandler.web.equalsIgnoreCase(""))) {

				relweb.setVisibility(View.GONE);
			}
			if ((WebserviceHandler.follow.equalsIgnoreCase(""))) {

				relfollow.setVisibility(View.GONE);
			}

			// The fb link belongs to relfb and is also what the contact row opens.
			if ((WebserviceHandler.fb.equalsIgnoreCase(""))) {

				relfb.setVisibility(View.GONE);
			}
			// Dismissing here, after all the visibility changes, keeps the menu covered until its
			// final set of rows is shown.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground starts. The dialog has an empty title
			// and cannot be cancelled, so no row can be tapped while the links load.
			mProgressDialog = ProgressDialog.show(MenuOption.this, "",
					"Loading...");
			mProgressDialog.setCancelable(false);
		}

	}
}
