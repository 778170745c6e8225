/*
 * Shows one product image with its title, both passed in by the starting intent, above a five-tab
 * bottom bar and a Flurry banner ad. onCreate reads the extras, loads the image through Picasso,
 * looks up the tab views and attaches a listener to each tab that highlights it and opens the
 * matching screen. onResume opens a Flurry session and requests a banner into mBanner, then
 * highlights the tab named by the way extra. onPause removes the ad and closes the session, so the
 * two calls stay paired. spaceDidReceiveAd completes each fetch by displaying the ad once it
 * arrives.
 */
package com.ixtefen.vapordreams.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.cache.ImageLoader;
import com.ixtefen.vapordreams.events.BookingAvailablity;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

public class ShowImage extends Activity implements FlurryAdListener 
{
	ImageView img;
	ImageLoader imgload;
	TextView titlename;
	
	
	
	/**
	 * Tab containers, each clickable, and their labels; the active tab's label is teal #007078 and
	 * the other four are dark gray.
	 */
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	
	/**
	 * Tab icons, swapped between active and inactive drawables in step with the label colours.
	 */
	ImageView imgfeed;
	ImageView imgbrands;
	ImageView imgpost;
	ImageView imglocalshop;	
	ImageView imgmore;
	/**
	 * Names the tab to highlight on resume; it starts as the empty string and is replaced in
	 * onCreate by the "way" extra.
	 */
	String way="";
	

	/**
	 * Flurry ad space name, read from resources in onCreate and used for fetching, displaying and
	 * removing the banner.
	 */
	private String adSpace;
	
	private Context mContext;
    private final String kLogTag = "FlurryAdServingAPI";

    /**
     * Flurry key read from resources in onCreate and passed to onStartSession in onResume; being
     * static, it is shared by every instance of this activity.
     */
    public static String apiKey;

    /**
     * Container the banner ad is fetched into and displayed in.
     */
    FrameLayout mBanner;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimageactivity);
        mBanner = (FrameLayout)  findViewById(R.id.banner);
        mContext = this;
        
        // Both ad values have to be loaded here, before onResume uses them to start the session
        // and fetch the ad.
        apiKey= getResources().getString(R.string.flurryadid);
	    adSpace = getResources().getString(R.string.flurryadspace);

        // Verbose logging is switched on here; onResume sets the level to debug again on every
        // resume.
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.setLogLevel(Log.VERBOSE);
    	
        
	    img=(ImageView)findViewById(R.id.imageproduct);
	    titlename=(TextView)findViewById(R.id.titlename);
	    
	    try
	    
	    {
	    	imgload=new ImageLoader(this);
	    	Intent intent=getIntent();
	    	final String imageurl=intent.getStringExtra("Image");
	    	String titlenames=intent.getStringExtra("titlename");
            way=intent.getStringExtra("way");
	    	titlename.setText(titlenames);
	    	// An empty URL shows the placeholder without any network load; a null "Image" extra
	    	// throws at equals, and the empty catch leaves the image as the layout sets it, while
	    	// the title is already set by then.
	    	if(!imageurl.equals(""))
	    	{
	    		// The URL is encoded before loading, and Picasso shows the same placeholder if the
	    		// load fails.
	    		Picasso.with(this).load(UrlEncoder.UrlEncode(imageurl)).error(R.drawable.noimage).into(img);  
	   	    	
	    	}
	    else
	    {
	    	img.setImageResource(R.drawable.noimage);
	    }
	    }
	    catch(Exception e)
	    
	    {}
	    
	    //tabbar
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
		// The brands tab starts highlighted; onResume may move the highlight according to way.
		databasetxt.setTextColor(Color.parseColor("#007078"));
        imgfeed=(ImageView)findViewById(R.id.feedimg);
		
		imgbrands=(ImageView)findViewById(R.id.databaseimg);
		imgpost=(ImageView)findViewById(R.id.postimg);
		imglocalshop=(ImageView)findViewById(R.id.localshopimg);	
		imgmore=(ImageView)findViewById(R.id.menuimg);
		imgbrands.setImageResource(R.drawable.brandsnew_active);
	    
		//tabbar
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
		databasetxt.setTextColor(Color.parseColor("#007078"));
        imgfeed=(ImageView)findViewById(R.id.feedimg);
		
		imgbrands=(ImageView)findViewById(R.id.databaseimg);
		imgpost=(ImageView)findViewById(R.id.postimg);
		imglocalshop=(ImageView)findViewById(R.id.localshopimg);	
		imgmore=(ImageView)findViewById(R.id.menuimg);
		imgbrands.setImageResource(R.drawable.brandsnew_active);
		
		// Each tab listener colours its own label and icon active, sets the other four inactive
		// and starts its screen without finishing this one, so Back returns here.
		feedlyt.setOnClickListener(new View.OnClickListener() {
		    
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
					Intent i=new Intent(ShowImage.this,HomeScreen.class);
					startActivity(i);
			  					     
			  }
	 
			});
	    databaselyt.setOnClickListener(new View.OnClickListener() {
	    	 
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
				Intent intent=new Intent(ShowImage.this,BrandSelectionMenu.class);
				startActivity(intent);
			  					     
			  }
	 
			});
	    
	    postlyt.setOnClickListener(new View.OnClickListener() {
			    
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
						
						
						Intent mIntent = new Intent(ShowImage.this, PostScreen.class);
				        startActivity(mIntent);
						
				  
				  }
		 
				});

	    
				localshopslyt.setOnClickListener(new View.OnClickListener() {
						 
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
							
							Intent intent=new Intent(ShowImage.this,BookingAvailablity.class);
							
							startActivity(intent);
							
						  
						  }
				 
						});

	    
	    
				morelyt.setOnClickListener(new View.OnClickListener() {
				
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
							Intent ii=new Intent(ShowImage.this,MenuOption.class);
							startActivity(ii);
						  
					     
					  }
			 
					});

	 
    }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		
		// Restores the tab bar to the brands state that onCreate starts with.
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
		 
		 
	}
	@Override
    protected void onResume() {
        super.onResume();

        // Any failure in starting the session or requesting the ad is only logged and does not
        // stop the tab update below.
        try {
            Log.d("FlurryAdServingAPI", "onStartSession:  " + apiKey);
            // A Flurry session is opened each time the activity comes to the front; onPause ends
            // it.
            FlurryAgent.onStartSession(mContext, apiKey);
            FlurryAgent.setLogEnabled(true);
            FlurryAgent.setLogLevel(Log.DEBUG);
            
            // Registering this activity as listener routes the fetch result to spaceDidReceiveAd
            // or spaceDidFailToReceiveAd.
            FlurryAds.setAdListener(this);
            // The ad is only requested here; it appears when spaceDidReceiveAd calls displayAd.
            FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
        } catch (Exception e) {
            Log.e(kLogTag, e.getMessage());
        }
        
        // way is dereferenced here, so the starting intent has to supply the "way" extra. The
        // values "local", "more" and "brands" each highlight one tab; for example "local" lights
        // the local shops label and icon and greys the rest. Any other value leaves the tab bar
        // unchanged.
        if(way.equals("local")){
        		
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
    		else if(way.equals("more")){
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
    		}
    		else if(way.equals("brands")){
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
    	
     
    		
    }

    /**
     * Completes the fetch started in onResume by showing the received ad in mBanner.
     */
    @Override
    public void spaceDidReceiveAd(String adSpace) {
        Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
        FlurryAds.displayAd(mContext, adSpace, mBanner);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(kLogTag, "onEndSession ");
        // Undoes onResume in reverse order: removes the ad, drops the listener so no callback
        // reaches a paused activity, then ends the session.
        FlurryAds.removeAd(mContext, adSpace, mBanner);
        FlurryAds.setAdListener(null);
        FlurryAgent.onEndSession(this);

    }

    // Flurry ad listener methods
    @Override
    public void onAdClicked(String adSpaceName) {
        Log.d(kLogTag, "onAdClicked( " + adSpaceName + " )");

    }

    @Override
    public void onAdClosed(String adSpaceName) {
        Log.d(kLogTag, "onAdClosed( " + adSpaceName + " )");

    }

    @Override
    public void onAdOpened(String adSpaceName) {
        Log.d(kLogTag, "onAdOpened( " + adSpaceName + " )");

    }

    @Override
    public void onApplicationExit(String adSpaceName) {
        Log.d(kLogTag, "onApplicationExit( " + adSpaceName + " )");
    }

    @Override
    public void onRenderFailed(String adSpaceName) {
        Log.d(kLogTag, "onRenderFailed( " + adSpaceName + " )");
    }

    @Override
    public void onVideoCompleted(String adSpaceName) {
        Log.d(kLogTag, "onVideoCompleted( " + adSpaceName + " )");
    }

    /**
     * Returning true accepts every ad, for any space and type.
     */
    @Override
    public boolean shouldDisplayAd(String arg0, FlurryAdType arg1) {
        Log.d(kLogTag, "shouldDisplayAd( " + arg0 + ", " + arg1 + " )");
        return true;
    }

    /**
     * Fetch and render failures are only logged; mBanner is left as it is.
     */
    @Override
    public void spaceDidFailToReceiveAd(String adSpaceName) {
        Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpaceName + " )");
    }

    @Override
    public void onRendered(String adSpaceName) {
        Log.d(kLogTag, "onRendered( " + adSpaceName + " )");
    }

    
    
}
