/*
 * Shows a "Specials" screen with three category images (juice, mods, atomizers) above a five-tab
 * bottom bar. Tapping a category image starts StaffSpecialItems with a "typees" extra naming that
 * category. Tapping a tab recolors every label and icon so only that tab looks active, then starts
 * the activity for that tab. onCreate, onResume and onBackPressed each mark the "more" tab as
 * active, so this screen shows that tab as current whenever it appears. onCreate must run first,
 * because it binds every view field the listeners and the other lifecycle methods use.
 */
package com.ixtefen.vapordreams.staffspecial;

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
import com.google.android.gms.ads.AdView;

public class StaffSpecialTypes extends Activity {
    /**
     * The five tabs share the same order across the layout, label and icon lists (feed,
     * brands/database, post, local shop, more). All of these fields stay null until onCreate binds
     * them.
     */
    LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
    TextView titlename, feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
    AdView adView;
    ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore;
    ImageView juiceimg, modsimg,atomizerimg;
    TextView juicetexts, modtexts,atomizertexts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id looked up below. If one is missing, findViewById
        // returns null, and the first setText, setImageResource or setOnClickListener call on that
        // view throws.
        setContentView(R.layout.newonejuiceatommod_activity);
        titlename = (TextView) findViewById(R.id.titlename);
        titlename.setText("Specials");

        juiceimg = (ImageView) findViewById(R.id.imagejuiceselection);
        modsimg = (ImageView) findViewById(R.id.imagemodselection);
        atomizerimg = (ImageView) findViewById(R.id.imageatomselection);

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

        // Only the "more" label and icon are set active at this point. The other tabs keep their
        // colors and icons from the layout until onResume, which runs right after onCreate and
        // sets all five explicitly.
        moretxt.setTextColor(Color.parseColor("#007078"));

        imgfeed = (ImageView) findViewById(R.id.feedimg);
        imgbrands = (ImageView) findViewById(R.id.databaseimg);
        imgpost = (ImageView) findViewById(R.id.postimg);
        imglocalshop = (ImageView) findViewById(R.id.localshopimg);
        imgmore = (ImageView) findViewById(R.id.menuimg);
        imgmore.setImageResource(R.drawable.more_active);

        // The three category listeners differ only in the value put under the "typees" key:
        // "juice", "mods" or "atomizers". StaffSpecialItems receives exactly one of these strings
        // per tap.
        juiceimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii=new Intent(StaffSpecialTypes.this,StaffSpecialItems.class);
                ii.putExtra("typees","juice");
                startActivity(ii);
            }
        });


        modsimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii=new Intent(StaffSpecialTypes.this,StaffSpecialItems.class);
                ii.putExtra("typees","mods");
                startActivity(ii);
            }
        });

        atomizerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii=new Intent(StaffSpecialTypes.this,StaffSpecialItems.class);
                ii.putExtra("typees","atomizers");
                startActivity(ii);
            }
        });

        // Each tab listener follows the same pattern. It paints the tapped tab's label teal
        // (#007078) and its icon *_active, and sets the other four labels to dark gray with
        // *_inactive icons. It then starts the target screen without finishing this one, so this
        // screen stays on the back stack.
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

                // The feed tab opens HomeScreen from the socialvapeboss package.
                Intent i = new Intent(StaffSpecialTypes.this, HomeScreen.class);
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
                // The brands tab, held in the fields named database, opens BrandSelectionMenu.
                Intent intent = new Intent(StaffSpecialTypes.this, BrandSelectionMenu.class);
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

                Intent mIntent = new Intent(StaffSpecialTypes.this, PostScreen.class);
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

                // The local shop tab opens RewardsActivityTap rather than a separate shop screen.
                Intent intent = new Intent(StaffSpecialTypes.this, RewardsActivityTap.class);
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

                // This screen already shows the "more" tab as active, yet tapping it still starts
                // a new MenuOption activity on top.
                Intent ii = new Intent(StaffSpecialTypes.this, MenuOption.class);
                startActivity(ii);
            }
        });
    }
    /**
     * On a plain Activity, super.onBackPressed() already finishes the screen. The explicit
     * finish() and the recoloring below still run, and they repaint the "more" tab as active on
     * the closing screen.
     */
    @Override
    public void onBackPressed() {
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
     * Returning here with Back from a screen opened by a tab would otherwise leave the tapped tab
     * highlighted. This method resets the bar to the "more" tab each time the screen resumes,
     * including the first time after onCreate.
     */
    @Override
    protected void onResume() {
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
