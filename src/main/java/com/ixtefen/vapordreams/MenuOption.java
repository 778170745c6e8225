package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
    /**
     * Both stay 0 until assigned.
     */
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

    /**
     * Private, unlike the other views, so only this class can reach the popup.
     */
    private PopupWindow mpopup;

    SharedPreferences prefs;
    /**
     * Starts as an empty string rather than null, so string calls on it cannot throw a
     * NullPointerException before it is assigned.
     */
    String userId = "";
    /**
     * Null until a dialog is created, so any dismiss or show call must check it first.
     */
    ProgressDialog mProgressDialog = null;

    /**
     * Created with the object, so it is empty rather than null before anything fills it. Each
     * entry maps string keys to string values.
     */
    ArrayList<HashMap<String,String>> getSocialLinks = new ArrayList<>();

    Global global;

}
