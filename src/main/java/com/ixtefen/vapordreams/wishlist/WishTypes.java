/*
 * Shows the "My Wish List" screen, where three images open the wish list for juice, mods or
 * atomizers, under a five-tab bottom bar. onCreate finds the views and attaches click handlers.
 * Each type image starts WishListItems with a "typees" extra. Each tab handler highlights its own
 * tab, dims the other four and starts its destination. onCreate, onResume and onBackPressed all
 * mark the More tab as the active one.
 */
package com.ixtefen.vapordreams.wishlist;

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

public class WishTypes extends Activity{
	
	/**
	 * These three images are the type choices, each leading to WishListItems with a different
	 * "typees" value.
	 */
	ImageView juiceimg,modsimg,atomizerimg;
	
	/**
	 * These are the five tab containers. Each pairs with a text and an icon below, which the
	 * handlers recolour together.
	 */
	LinearLayout feedlyt,databaselyt,localshopslyt,postlyt,morelyt;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	
TextView titlename;
	

	 public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			// The title is set in code to "My Wish List", so this layout is not tied to a fixed
			// heading.
			setContentView(R.layout.newonejuiceatommod_activity);
			
			titlename = (TextView) findViewById(R.id.titlename);
			titlename.setText("My Wish List");
			
			
			juiceimg = (ImageView) findViewById(R.id.imagejuiceselection);
			modsimg = (ImageView) findViewById(R.id.imagemodselection);
			atomizerimg = (ImageView) findViewById(R.id.imageatomselection);
			
			
			
			
			
			feedlyt = (LinearLayout)findViewById(R.id.feedlyt);
			databaselyt = (LinearLayout)findViewById(R.id.databaselyt);
			postlyt = (LinearLayout)findViewById(R.id.postlyt);
			
			localshopslyt = (LinearLayout)findViewById(R.id.localshoplyt);
			morelyt = (LinearLayout)findViewById(R.id.menulyt);
			
			feedtxt = (TextView)findViewById(R.id.feedtext);
			databasetxt = (TextView)findViewById(R.id.databasetext);
			posttxt = (TextView)findViewById(R.id.posttext);
			localshopstxt = (TextView)findViewById(R.id.localshoptxt);
			moretxt = (TextView)findViewById(R.id.menutxt);
			
			// At start the More tab text gets the highlight colour and its icon the active image,
			// marking this screen as part of More.
			moretxt.setTextColor(Color.parseColor("#007078"));
			
			imgfeed = (ImageView)findViewById(R.id.feedimg);
			imgbrands = (ImageView)findViewById(R.id.databaseimg);
			imgpost = (ImageView)findViewById(R.id.postimg);
			imglocalshop = (ImageView)findViewById(R.id.localshopimg);
			imgmore = (ImageView)findViewById(R.id.menuimg);
			imgmore.setImageResource(R.drawable.more_active);
			
			
			
			// "juice", "mods" and "atomizers" are the same strings the list adapter compares its
			// typewhich against to choose the detail field and the screen to reopen.
			juiceimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					Intent ii=new Intent(WishTypes.this,WishListItems.class);    				
    	    	  ii.putExtra("typees", "juice");
    	    	 
    	    	  // No flags are set and this activity is not finished, so back from the list
    	    	  // returns here.
    	    	  startActivity(ii);
				}
			});
			
			modsimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					Intent ii=new Intent(WishTypes.this,WishListItems.class);    				
    	    	  ii.putExtra("typees", "mods");
    	    	 
    	    	  startActivity(ii);
				}
			});
			
			atomizerimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					Intent ii=new Intent(WishTypes.this,WishListItems.class);    				
    	    	  ii.putExtra("typees", "atomizers");
    	    	 
    	    	  startActivity(ii);
				}
			});
			
			
			
			
			// Every tab handler follows one pattern: its own text gets the highlight colour and
			// the other four DKGRAY, its own icon the active image and the others inactive, and
			// then it starts its destination.
			feedlyt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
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
					
					// The Feed tab opens HomeScreen, and this screen stays underneath it in the
					// back stack.
					Intent i = new Intent(WishTypes.this, HomeScreen.class);
					startActivity(i);
				}
			});
			
			databaselyt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
					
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
					
					// The database tab opens BrandSelectionMenu.
					Intent intent = new Intent(WishTypes.this, BrandSelectionMenu.class);
					startActivity(intent);
				}
			});
			
			postlyt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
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
					
					// The post tab opens PostScreen.
					Intent mIntent = new Intent(WishTypes.this,PostScreen.class);
					startActivity(mIntent);
				}
			});
			
			localshopslyt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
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
					
					// The local-shop tab opens RewardsActivityTap.
					Intent intent = new Intent(WishTypes.this, RewardsActivityTap.class);
					startActivity(intent);
				}
			});
			
			
			morelyt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) 
				{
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
					
					// The More tab opens MenuOption, even though More is already the highlighted
					// tab here.
					Intent ii=new Intent(WishTypes.this,MenuOption.class);    				
	    	    	
	    	    	startActivity(ii);
				}
			});
	 }
	 
	 
	 /**
	  * super.onBackPressed already finishes the activity, and finish is called again. The tab
	  * reset that follows recolours views of a screen that is closing.
	  */
	 public void onBackPressed() 
		{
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
	 
	 /**
	  * Returning from a tab's destination leaves that tab highlighted, because the handler
	  * recoloured it before starting the activity, so this resets the bar to More. It also runs
	  * after onCreate, repeating the first highlight.
	  */
	 protected void onResume() 
		{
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
