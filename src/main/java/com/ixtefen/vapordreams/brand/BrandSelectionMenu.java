/*
 * Shows the brand-selection screen: six category images each start a listing activity, and a
 * five-tab bottom bar restyles itself and navigates to other sections. Every tab handler follows
 * the same pattern: paint its own label teal (#007078) and its icon with the active drawable,
 * reset the other four to dark gray and inactive drawables, then start that tab's activity. The
 * database tab is the exception and only restyles, since this screen is that section. onCreate
 * must bind all views before onResume and onBackPressed touch them; both of those put the database
 * tab back in the highlighted state.
 */
package com.ixtefen.vapordreams.brand;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.MenuOption;
import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.atomizers.AtomizerTypes;
import com.ixtefen.vapordreams.mods.ModTypes;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.google.android.gms.ads.AdView;

public class BrandSelectionMenu  extends Activity{
	/**
	 * Opened under the "VapeBoss" name in private mode, so other screens using that name share
	 * these width and height values.
	 */
	SharedPreferences prefs;
	int count=1;
	int w,h;
	TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt,juicetexts,mechanicalmodtexts,regulatedmodstexts,rdatexts
	,rbatexts,genesistexts;
	ImageView imgfeed,imgbrands,imgpost,imglocalshop,imgmore,juiceimg,mechanicalmodsimg,regulatedmodsimg,rdaimg,rbaimg,
    genesisimg;
	LinearLayout feedlyt;
	LinearLayout databaselyt,postlyt,localshopslyt,morelyt;
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be inflated first, or every findViewById below returns null.
		setContentView(R.layout.brandsselectionmenus);
		 try {
			 // If "width" or "height" was never stored, it reads as 0.
			 prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);
		     w = prefs.getInt("width",0);
		     h = prefs.getInt("height",0);
		     
		    
		 
		 // These six images are the category shortcuts. Each one only starts an activity and never
		 // touches the tab bar.
		 juiceimg=(ImageView)findViewById(R.id.imagejuice);
		 mechanicalmodsimg=(ImageView)findViewById(R.id.imagemechanicalmods);
		 regulatedmodsimg=(ImageView)findViewById(R.id.imageregulatedmods);
		 rdaimg=(ImageView)findViewById(R.id.imagerdaatomizer);
		 rbaimg=(ImageView)findViewById(R.id.imagerbaatomizer);
		 genesisimg=(ImageView)findViewById(R.id.imagegenesisatomizer);
         
		 
		 // The five tab containers take the clicks, while the matching TextView and ImageView
		 // pairs below only show the highlight.
		 feedlyt= (LinearLayout) findViewById(R.id.feedlyt);
	   	 databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
	   	 postlyt = (LinearLayout) findViewById(R.id.postlyt);
	   	 localshopslyt = (LinearLayout) findViewById(R.id.localshoplyt);
	   	 morelyt = (LinearLayout) findViewById(R.id.menulyt);
		 
	   	 
	   	 feedtxt = (TextView) findViewById(R.id.feedtext); 
	   	 databasetxt = (TextView) findViewById(R.id.databasetext); 
	   	 posttxt = (TextView) findViewById(R.id.posttext); 
	   	 localshopstxt = (TextView) findViewById(R.id.localshoptxt); 
	   	 moretxt = (TextView) findViewById(R.id.menutxt); 
	   	 
	   	 // The starting state marks the database tab as current, because this activity is that
	   	 // tab.
	   	 databasetxt.setTextColor(Color.parseColor("#007078"));
	   	 
	   	imgfeed = (ImageView) findViewById(R.id.feedimg); 
	   	imgbrands = (ImageView) findViewById(R.id.databaseimg); 
	   	imgpost = (ImageView) findViewById(R.id.postimg); 
	   	imglocalshop = (ImageView) findViewById(R.id.localshopimg); 
	   	imgmore = (ImageView) findViewById(R.id.menuimg); 
	   	
	   	imgbrands.setImageResource(R.drawable.brandsnew_active);
	   	
	   	// Juice brands open their own screen without extras, unlike the mod and atomizer shortcuts
	   	// below.
	   	juiceimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 Intent intent = new Intent(BrandSelectionMenu.this, JuiceBrandsTab.class);
				   		startActivity(intent);
				
			}
		});
	   	
	   	// Mechanical and regulated mods both open ModTypes; the "modtype" extra value
	   	// ("Mechanical" or "Regulated") is the only difference between the two launches.
	   	mechanicalmodsimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent ii=new Intent(BrandSelectionMenu.this,ModTypes.class);
				ii.putExtra("modtype","Mechanical");
				startActivity(ii);
				
			}
		});
	   	
	   	regulatedmodsimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent ii=new Intent(BrandSelectionMenu.this,ModTypes.class);
				ii.putExtra("modtype","Regulated");
				startActivity(ii);
			}
		});
	   	
	   	// The three atomizer shortcuts share AtomizerTypes and differ only in the "atomtype"
	   	// extra: "RDA", "RBA" or "Genesis-Style".
	   	rdaimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent ii=new Intent(BrandSelectionMenu.this,AtomizerTypes.class);
				
				ii.putExtra("atomtype","RDA");
				startActivity(ii);
				
			}
		});
	   	
	   	rbaimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent ii=new Intent(BrandSelectionMenu.this,AtomizerTypes.class);
				ii.putExtra("atomtype","RBA");
				startActivity(ii);
				
			}
		});
	   	
	   	genesisimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent ii=new Intent(BrandSelectionMenu.this,AtomizerTypes.class);
				
				ii.putExtra("atomtype","Genesis-Style");
				startActivity(ii);
				
			}
		});
	   	
	   	
	// The highlight moves to Feed before HomeScreen is started. When the user comes back, onResume
	// moves it back to the database tab.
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
		       		
		       		Intent i=new Intent(BrandSelectionMenu.this,HomeScreen.class);
		       		startActivity(i);
	   		     }
	   	});
	   	
	   	
	   	// Clicking the current section only restores its own highlight and starts nothing, so no
	   	// second copy of this screen goes onto the back stack.
	   	databaselyt.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				
				databasetxt.setTextColor(Color.parseColor("#007078"));
		        feedtxt.setTextColor(Color.DKGRAY); ;
		        posttxt.setTextColor(Color.DKGRAY); ;
		   	    localshopstxt.setTextColor(Color.DKGRAY); ;
		   	    moretxt.setTextColor(Color.DKGRAY); ;
		          
		   	    imgfeed.setImageResource(R.drawable.feeds_inactive); 
		   	    imgbrands.setImageResource(R.drawable.brandsnew_active); 
		   		imgpost.setImageResource(R.drawable.posts_inactive); 
		   	   	imglocalshop.setImageResource(R.drawable.local_shop_inactive); 
		   		imgmore.setImageResource(R.drawable.more_inactive); 
	   	          
			}
		});
	   	
        // Same restyle-then-launch pattern as Feed, aimed at PostScreen, with the post icon set to
        // posts_active.
        postlyt.setOnClickListener(new View.OnClickListener() {
	   		
	   		public void onClick(View v) {
	   			
	   			posttxt.setTextColor(Color.parseColor("#007078"));
	   	        feedtxt.setTextColor(Color.DKGRAY); ;
	   	        databasetxt.setTextColor(Color.DKGRAY); 
	   	        localshopstxt.setTextColor(Color.DKGRAY); 
	   	        moretxt.setTextColor(Color.DKGRAY); ;
	          
	   	        imgfeed.setImageResource(R.drawable.feeds_inactive); 
	   	        imgbrands.setImageResource(R.drawable.brandsnew_inactive); 
	       		imgpost.setImageResource(R.drawable.posts_active); 
	       	   	imglocalshop.setImageResource(R.drawable.local_shop_inactive); 
	       		imgmore.setImageResource(R.drawable.more_inactive); 
	       		
	       		 Intent mIntent = new Intent(BrandSelectionMenu.this, PostScreen.class);
			   		    startActivity(mIntent);
	   	        
	   		}
	        });
        
       // The local shop tab opens RewardsActivityTap; localshopstxt and imglocalshop are the views
       // that carry its highlight.
       localshopslyt.setOnClickListener(new View.OnClickListener() {
	   		
	   		public void onClick(View v) {
	   			
	   		  localshopstxt.setTextColor(Color.parseColor("#007078"));
	          feedtxt.setTextColor(Color.DKGRAY);; 
	          databasetxt.setTextColor(Color.DKGRAY); ;
	          posttxt.setTextColor(Color.DKGRAY); ;
	          moretxt.setTextColor(Color.DKGRAY); ;
	          
	          imgfeed.setImageResource(R.drawable.feeds_inactive); 
	          imgbrands.setImageResource(R.drawable.brandsnew_inactive); 
	       	  imgpost.setImageResource(R.drawable.posts_inactive); 
	       	  imglocalshop.setImageResource(R.drawable.local_shop_active); 
	       	  imgmore.setImageResource(R.drawable.more_inactive); 
	       		
	   			Intent intent = new Intent(BrandSelectionMenu.this, RewardsActivityTap.class);
		   		startActivity(intent);
	   		   			
	   		}
	        });
       
       
       // The "more" tab highlights moretxt and imgmore, then starts MenuOption.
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
		       		
		       		
		        Intent ii = new Intent(BrandSelectionMenu.this, MenuOption.class);
			   	startActivity(ii);	
	        }
	        });
	   	
		 }catch(Exception ex){} 
	}
	
	
	 /**
	  * The default back handling runs first and the tab bar is reset afterward, with the same
	  * values onResume applies.
	  */
	 @Override
		 public void onBackPressed() {
	    	
	    	super.onBackPressed();
	    	 databasetxt.setTextColor(Color.parseColor("#007078"));
		   	   	        feedtxt.setTextColor(Color.DKGRAY); ;
		   	   	        posttxt.setTextColor(Color.DKGRAY);
		   	   	        localshopstxt.setTextColor(Color.DKGRAY);
		   	   	        moretxt.setTextColor(Color.DKGRAY); ;
		   	   	          
		   	   	    	imgfeed.setImageResource(R.drawable.feeds_inactive); 
		   	   	    	imgbrands.setImageResource(R.drawable.brandsnew_active); 
		   	   			imgpost.setImageResource(R.drawable.posts_inactive); 
		   	   	       	imglocalshop.setImageResource(R.drawable.local_shop_inactive); 
		   	   			imgmore.setImageResource(R.drawable.more_inactive); 
	    	
	    }
	    
	 /**
	  * Runs on first display and again after returning from any activity a tab launched. It undoes
	  * the highlight that tab's click left behind. For example, after Post then Back, the post tab
	  * would otherwise still show posts_active here.
	  */
	 @Override
		 protected void onResume() {
			 super.onResume();
			 
			 
			 databasetxt.setTextColor(Color.parseColor("#007078"));
		   	   	        feedtxt.setTextColor(Color.DKGRAY); ;
		   	   	        posttxt.setTextColor(Color.DKGRAY);
		   	   	        localshopstxt.setTextColor(Color.DKGRAY);
		   	   	        moretxt.setTextColor(Color.DKGRAY); ;
		   	   	          
		   	   	    	imgfeed.setImageResource(R.drawable.feeds_inactive); 
		   	   	    	imgbrands.setImageResource(R.drawable.brandsnew_active); 
		   	   			imgpost.setImageResource(R.drawable.posts_inactive); 
		   	   	       	imglocalshop.setImageResource(R.drawable.local_shop_inactive); 
		   	   			imgmore.setImageResource(R.drawable.more_inactive); 
			  
		             
		}
}
