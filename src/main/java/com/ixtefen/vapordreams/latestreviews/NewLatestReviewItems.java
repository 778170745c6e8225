/*
 * Shows the latest-reviews entry screen. Three category images each open NewAllLatestReview with a
 * "typees" extra of "juice", "mods" or "atomizers", the same strings LatestReviewListAdapter
 * branches on. A five-tab bottom bar (feed, database, post, local shops, more) shares the label
 * and icon fields. Each tab's handler highlights its own tab, greys the other four and starts that
 * tab's activity. The more tab is marked active in onCreate and set again by both onBackPressed
 * and onResume.
 */
package com.ixtefen.vapordreams.latestreviews;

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

public class NewLatestReviewItems extends Activity{
   /**
    * Tab labels: the active one gets the highlight color #007078 and the rest are set to dark
    * grey.
    */
   TextView moretxt,feedtxt,posttxt,localshopstxt,databasetxt,titlename; 
   /**
    * The tab icons swap between _active and _inactive drawables; the last three images are the
    * category buttons.
    */
   ImageView imgmore,imgfeed,imgbrands,imgpost,imglocalshop,juiceimg,modsimg,atomizerimg;
   /**
    * Tap targets for the five tabs.
    */
   LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
   @Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.newonejuiceatommod_activity);
	titlename=(TextView)findViewById(R.id.titlename);
	titlename.setText("Latest Reviews");
	juiceimg=(ImageView)findViewById(R.id.imagejuiceselection);
	modsimg=(ImageView)findViewById(R.id.imagemodselection);
	atomizerimg=(ImageView)findViewById(R.id.imageatomselection);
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
	
	// Only the more label is recolored at start; the other labels keep the colors the layout gives
	// them.
	moretxt.setTextColor(Color.parseColor("#007078"));
	
	
	imgfeed=(ImageView)findViewById(R.id.feedimg);
	imgbrands=(ImageView)findViewById(R.id.databaseimg);
	imgpost=(ImageView)findViewById(R.id.postimg);
	imglocalshop=(ImageView)findViewById(R.id.localshopimg);
	imgmore=(ImageView)findViewById(R.id.menuimg);
	imgmore.setImageResource(R.drawable.more_active);
	
	// Each category button sends its type under "typees". These values are spelled as the
	// adapter's type checks expect.
	juiceimg.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent ii = new Intent(NewLatestReviewItems.this, NewAllLatestReview.class);
			ii.putExtra("typees","juice");
			startActivity(ii);
		}
	});
	modsimg.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent ii = new Intent(NewLatestReviewItems.this, NewAllLatestReview.class);
			ii.putExtra("typees","mods");
			startActivity(ii);
		}
	});
	atomizerimg.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent ii = new Intent(NewLatestReviewItems.this, NewAllLatestReview.class);
			ii.putExtra("typees","atomizers");
			startActivity(ii);
		}
	});
	
	// The highlight changes before HomeScreen starts. onResume switches it back to more when this
	// screen returns to the front.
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
			Intent i = new Intent(NewLatestReviewItems.this,HomeScreen.class);
			startActivity(i);
			
		}
	});
	
	// The database tab opens BrandSelectionMenu with the brands icon shown active.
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
			Intent intent = new Intent(NewLatestReviewItems.this,BrandSelectionMenu.class);
			startActivity(intent);
		}
	});
	
	// The post tab opens PostScreen with the posts icon shown active.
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
			Intent mIntent = new Intent(NewLatestReviewItems.this, PostScreen.class);
			startActivity(mIntent);
		}
	});
	// The local shops tab highlights the local shop icon and starts RewardsActivityTap.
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
			Intent intent = new Intent(NewLatestReviewItems.this, RewardsActivityTap.class);
			startActivity(intent);
		}
	});
	// The more tab highlights itself again and opens MenuOption, although this screen already
	// shows more as active.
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
			Intent ii = new Intent(NewLatestReviewItems.this,MenuOption.class);
			startActivity(ii);
		}
	});
}
@Override
	public void onBackPressed() {
		// The default back handling finishes the activity, and finish is then requested again. The
		// tab reset that follows leaves the more tab highlighted as the screen closes.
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
	// onResume also runs right after onCreate, so on first start the more highlight is applied
	// twice. On return from any tab, it undoes the highlight that tab's handler set.
	super.onResume();
	// Highlight the "more" tab whenever this screen comes back into view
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
