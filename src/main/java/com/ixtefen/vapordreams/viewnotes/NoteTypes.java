/*
 * Screen that offers three note categories plus a five-tab bottom menu. Tapping a category image
 * opens NotesItems with a "typees" extra naming that category. Each tab click highlights its own
 * label and icon, greys the other four, then starts the tab's screen. This activity is not
 * finished when a tab is opened, so coming back triggers onResume, which puts the highlight back
 * on the "more" tab. The view fields are shared by onCreate, the click listeners and the lifecycle
 * methods.
 */
package com.ixtefen.vapordreams.viewnotes;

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

public class NoteTypes extends Activity {
 /**
  * Bound in onCreate and used later by listeners, onResume and onBackPressed, so they stay null
  * until onCreate has run.
  */
 ImageView juiceimg,modsimg,atomizerimg,imgfeed,imgbrands,imgpost,imgmore,imglocalshop;
 LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt;
 TextView feedtxt,databasetxt,posttxt,localshopstxt,moretxt,titlename;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below; a missing one makes findViewById
		// return null and the following setText or setOnClickListener throw NullPointerException.
		setContentView(R.layout.newonejuiceatommod_activity);
		
		titlename=(TextView)findViewById(R.id.titlename);
		titlename.setText("My Notes");
		
		juiceimg=(ImageView)findViewById(R.id.imagejuiceselection);
		modsimg=(ImageView)findViewById(R.id.imagemodselection);
		atomizerimg=(ImageView)findViewById(R.id.imageatomselection);
		
		////////////menulayout//////////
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
		// Opening state highlights the "more" tab, matching what onResume restores.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed=(ImageView)findViewById(R.id.feedimg);
		imgbrands=(ImageView)findViewById(R.id.databaseimg);
		imgpost=(ImageView)findViewById(R.id.postimg);
		imglocalshop=(ImageView)findViewById(R.id.localshopimg);
		imgmore=(ImageView)findViewById(R.id.menuimg);
		imgmore.setImageResource(R.drawable.more_active);
		
		juiceimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The three category listeners differ only in the "typees" value ("juice", "mods",
				// "atomizers"). A change to the key or the values must match whatever reads this
				// extra.
				Intent intent= new Intent(NoteTypes.this,NotesItems.class);
				intent.putExtra("typees", "juice");
				startActivity(intent);
			}
		});
		
		modsimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent= new Intent(NoteTypes.this,NotesItems.class);
				intent.putExtra("typees", "mods");
				startActivity(intent);
			}
		});
		
		atomizerimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent= new Intent(NoteTypes.this,NotesItems.class);
				intent.putExtra("typees", "atomizers");
				startActivity(intent);
			}
		});
		
		feedlyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every tab handler sets all five labels and all five icons, so exactly one tab
				// shows the teal #007078 text and its active image while the rest are dark grey
				// and inactive.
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
				// No finish() here, so this activity stays underneath and is resumed when the user
				// returns.
				Intent intent= new Intent(NoteTypes.this,HomeScreen.class);
				startActivity(intent);
			}
		});
		
		databaselyt.setOnClickListener(new View.OnClickListener() {
			@Override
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
				// The "database" tab is wired to the brands icon and opens the brand selection
				// menu.
				Intent intent1= new Intent(NoteTypes.this,BrandSelectionMenu.class);
				startActivity(intent1);
			}
		});
		
		postlyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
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
				// Same pattern as the other tabs, with the post icon made active before PostScreen
				// starts.
				Intent mIntent= new Intent(NoteTypes.this,PostScreen.class);
				startActivity(mIntent); 
			}
		});
		
		localshopslyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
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
			     // The local-shop tab opens RewardsActivityTap, not a shop listing.
			     Intent intent= new Intent(NoteTypes.this,RewardsActivityTap.class);
			   	   startActivity(intent);
			
			}
		});
		
		morelyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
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
				// The "more" tab starts MenuOption even though this screen already shows "more" as
				// active, so the tab is never a no-op.
				Intent intent= new Intent(NoteTypes.this,MenuOption.class);
       	    startActivity(intent);

			}
		});
}
	@Override
	public void onBackPressed() {
    	
    	// The default back handling already closes the activity, and finish() follows it. The view
    	// resets below still run because the views exist until the activity is destroyed.
    	super.onBackPressed();
    	finish();
    		// Resets the menu to the "more" highlight, the same state onResume sets.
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
		// A tab click changes the highlight before it leaves this screen. Returning here by Back
		// would otherwise show the wrong tab as active, so the "more" state is restored on every
		// resume, including the first one right after onCreate.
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
