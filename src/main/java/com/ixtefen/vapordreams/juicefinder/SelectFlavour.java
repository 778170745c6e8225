/*
 * Lets the user pick up to three flavour labels from a grid of twelve icon and label pairs, then
 * passes the picks to JuiceFinderByFlavour. onCreate reads the incoming string lists, binds the
 * views and installs the click handlers. onResume then clears any earlier selection, styles the
 * bottom bar, builds the header text from originalpgvgselected and fills one grid slot for each
 * flavorprofile entry. Each icon handler moves its icon between the "drop" and "dropfill" view
 * tags, swaps the drawable and keeps totalselected and selectpgvg in step. The submit handler
 * sends selectpgvg and originalpgvgselected on, and CallDialog shows the limit message when a
 * fourth pick is tried.
 */
package com.ixtefen.vapordreams.juicefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Selection state lives in three places that must agree: each icon's view tag, the totalselected
 * counter and the selectpgvg list. The icon handlers update all three together, and onResume
 * resets all three. Any new selection path has to do the same, or the limit check and the
 * submitted list will drift apart.
 */
public class SelectFlavour extends Activity {
	/**
	 * img1 to img12 are the selectable icons. Each is paired by position with text1 to text12,
	 * whose label picks the drawable and the list entry, and with linearLayoutA to linearLayoutL,
	 * which onResume shows. The remaining image views are the bottom-bar icons and the submit
	 * button.
	 */
	ImageView img1,img2,img3,img4,img5,img6,img7,img8,img9,img10,img11,img12,btnSubmit,imgfeed,imgbrands,imgpost,imglocalshop,imgmore;
	/**
	 * The submit handler fills these from the first three entries of selectpgvg and
	 * originalpgvgselected. Beyond being logged, they do not affect the intent, which carries the
	 * two whole lists.
	 */
	String pgvg1,pgvg2,pgvg3,flavor1,flavor2,flavor3;
	TextView text1,text2,text3,text4,text5,text6,text7,text8,text9,text10, text11,text12,textview1,feedtxt,databasetxt,posttxt,localshopstxt,moretxt;
	/**
	 * These lists come from the launching intent. flavorprofile decides how many grid slots are
	 * filled and with which labels. originalpgvgselected feeds the header and is forwarded
	 * unchanged. selectpgvg is built here and holds the picked labels in the order they were
	 * tapped.
	 */
	ArrayList<String> pgvgoption, nicotinelevel,flavorprofile,selectpgvg, originalpgvgselected;
	LinearLayout feedlyt,databaselyt,postlyt,localshopslyt,morelyt,linearLayoutA,linearLayoutB,linearLayoutC,linearLayoutD,linearLayoutE,linearLayoutF,linearLayoutG,linearLayoutH,linearLayoutI,linearLayoutJ,linearLayoutK,linearLayoutL;
	AlertDialog.Builder builder;
	String selectedpgvg;
	AdView adView;
	Dialog dialogBox;
	/**
	 * Original background of img1, captured in onCreate before any tap changes it. Deselecting
	 * img1 and onResume set it back from this reference.
	 */
	Drawable img1Background;
	/**
	 * Number of currently selected icons. Each accepted tap adds one together with a
	 * selectpgvg.add, and each deselect subtracts one together with a remove, so it normally
	 * equals selectpgvg's size. The three-item limit is checked against this counter rather than
	 * against the list.
	 */
	int totalselected=0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectjuiceflavour);
        // All four lists are read once here, and later changes to the intent are not picked up.
        // onResume calls size() on originalpgvgselected and flavorprofile, so the caller has to
        // supply both extras, because getStringArrayListExtra returns null for a missing key.
        Intent ii = getIntent();
        pgvgoption = ii.getStringArrayListExtra("pgvg_option");
        nicotinelevel = ii.getStringArrayListExtra("nicotine_level");
        flavorprofile = ii.getStringArrayListExtra("flavor_profile");
        originalpgvgselected = ii.getStringArrayListExtra("selectedpgvg");

		feedlyt = (LinearLayout) findViewById(R.id.feedlyt);
		databaselyt = (LinearLayout) findViewById(R.id.databaselyt);
		postlyt =(LinearLayout) findViewById(R.id.postlyt);
		localshopslyt =(LinearLayout) findViewById(R.id.localshoplyt);
		morelyt =(LinearLayout) findViewById(R.id.menulyt);
		feedtxt = (TextView)findViewById(R.id.feedtext);
		databasetxt = (TextView)findViewById(R.id.databasetext);
		posttxt = (TextView) findViewById(R.id.posttext);
		localshopstxt =(TextView) findViewById(R.id.localshoptxt);
		moretxt =(TextView) findViewById(R.id.menutxt);
		// Highlights the "more" label. onResume repeats this styling right after onCreate, before
		// the user can interact.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView)findViewById(R.id.feedimg);
		imgbrands = (ImageView)findViewById(R.id.databaseimg);
		imgpost = (ImageView)findViewById(R.id.postimg);
		imglocalshop = (ImageView)findViewById(R.id.localshopimg);
		imgmore = (ImageView)findViewById(R.id.menuimg);
		// onResume runs right after onCreate and swaps this icon back to its inactive drawable.
		// The state the user first sees is therefore the one set in onResume.
		imgbrands.setImageResource(R.drawable.brandsnew_active);

        // The 3 here is only the initial capacity and does not cap the list. The limit of three
        // picks comes from the totalselected checks in the icon handlers.
        selectpgvg= new ArrayList<String>(3);
        btnSubmit = (ImageView)findViewById(R.id.nextbtn);
		textview1=(TextView) findViewById(R.id.textview1);
        text1 =(TextView) findViewById(R.id.textView11);
		text2 =(TextView) findViewById(R.id.textView12);
		text3 =(TextView) findViewById(R.id.textView13);
		text4 =(TextView) findViewById(R.id.textView21);
		text5 =(TextView) findViewById(R.id.textView22);
		text6 =(TextView) findViewById(R.id.textView23);
		text7 =(TextView) findViewById(R.id.textView31);
		text8 =(TextView) findViewById(R.id.textView32);
		text9 =(TextView) findViewById(R.id.textView33);
		text10 =(TextView) findViewById(R.id.textView41);
		text11 =(TextView) findViewById(R.id.textView42);
		text12 =(TextView) findViewById(R.id.textView43);
		img1=(ImageView) findViewById(R.id.imageview11);
		// The background must be captured here, before any handler runs, because the img1 select
		// path replaces it with the beverageactive drawable.
		img1Background = img1.getBackground();
		img2=(ImageView) findViewById(R.id.imageview12);
		img3=(ImageView) findViewById(R.id.imageview13);
		img4=(ImageView) findViewById(R.id.imageview21);
		img5=(ImageView) findViewById(R.id.imageview22);
		img6=(ImageView) findViewById(R.id.imageview23);
		img7=(ImageView) findViewById(R.id.imageview31);
		img8=(ImageView) findViewById(R.id.imageview32);
		img9=(ImageView) findViewById(R.id.imageview33);
		img10=(ImageView) findViewById(R.id.imageview41);
		img11=(ImageView) findViewById(R.id.imageview42);
		img12=(ImageView) findViewById(R.id.imageview43);
		linearLayoutA=(LinearLayout) findViewById(R.id.linearLayoutA);
		linearLayoutB=(LinearLayout) findViewById(R.id.linearLayoutB);
		linearLayoutC=(LinearLayout) findViewById(R.id.linearLayoutC);
		linearLayoutD=(LinearLayout) findViewById(R.id.linearLayoutD);
		linearLayoutE=(LinearLayout) findViewById(R.id.linearLayoutE);
		linearLayoutF=(LinearLayout) findViewById(R.id.linearLayoutF);
		linearLayoutG=(LinearLayout) findViewById(R.id.linearLayoutG);
		linearLayoutH=(LinearLayout) findViewById(R.id.linearLayoutH);
		linearLayoutI=(LinearLayout) findViewById(R.id.linearLayoutI);
		linearLayoutJ=(LinearLayout) findViewById(R.id.linearLayoutJ);
		linearLayoutK=(LinearLayout) findViewById(R.id.linearLayoutK);
		linearLayoutL=(LinearLayout) findViewById(R.id.linearLayoutL);



		// Toggles img1 between selected and unselected. The select path is taken only while fewer
		// than three icons are selected. It swaps in the "active" drawable for the label, tags the
		// icon "dropfill", increments the counter and appends the label to selectpgvg. The
		// deselect path reverses each of these steps.
		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// onResume sets every tag to "drop" before any tap can happen, so the first tap
				// always selects. Any tag other than "drop", "dropfill" included, takes the
				// deselect branch.
				if (((String)(img1.getTag())).equals("drop")) {
					// Worked limit: with totalselected at 2 the tap is accepted and the count
					// becomes 3. A further tap on another unselected icon fails this test and only
					// shows the dialog, so the tag, the image and the list stay unchanged.
					if( totalselected <3 && totalselected>=0){

						// Of the twelve icons, only img1 has its background replaced on selection;
						// the others change only their image. The deselect branch and onResume
						// restore img1Background.
						img1.setBackgroundResource(R.drawable.beverageactive);
						// The label is trimmed and compared case-insensitively. The label "Desert"
						// maps to the dessert drawables, and "Tobacco" maps to the tabacco
						// drawables. A label that matches none of the names leaves the image as it
						// is, but the icon is still counted and added.
						String flavorone =text1.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img1.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img1.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img1.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img1.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img1.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img1.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img1.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img1.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img1.setImageResource(R.drawable.sweetactive);
						}
						// Tag, counter and list are updated together, so the next tap on this icon
						// takes the deselect branch and removes exactly what was added here.
						img1.setTag("dropfill");
						totalselected = totalselected+1;
						// The trimmed label is stored, which is the same string the deselect
						// branch passes to remove.
						selectpgvg.add(text1.getText().toString().trim());
					}else{

						// The over-limit case has no other effect. The user must deselect an icon
						// before a new pick is accepted.
						CallDialog();
					}

				}
				else {

					// Restores the inactive drawable for the same label, using the same name
					// matching as the select path.
					String flavorone =text1.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img1.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img1.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img1.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img1.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img1.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img1.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img1.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img1.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img1.setImageResource(R.drawable.sweet);
					}
					img1.setTag("drop");
					// Puts back the background captured in onCreate, undoing the beverageactive
					// background set on selection.
					img1.setBackgroundDrawable(img1Background);

					// No lower bound is checked here. The branch relies on the tag being
					// "dropfill", which only the select path sets, so each decrement follows an
					// earlier increment.
					totalselected = totalselected-1;
					// remove(Object) drops the first entry equal to the label. If two slots carry
					// the same label, either deselect removes one equal string, so the list
					// contents still match what is selected.
					selectpgvg.remove(text1.getText().toString().trim());
				}

				// Logs the current picks after every tap, including rejected ones.
				Log.i("arraylist elements...............",selectpgvg.toString());

			}
		});
		// Same toggle as img1 except that the background is left alone. The label text colour is
		// not changed here either.
		img2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cast and compare on the tag work as for img1: "drop" selects and anything else
				// deselects.
				if (((String)(img2.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text2.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img2.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img2.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img2.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img2.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img2.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img2.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img2.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img2.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img2.setImageResource(R.drawable.sweetactive);
						}
						img2.setTag("dropfill");
						totalselected = totalselected+1;
						// Labels go into selectpgvg in tap order. For example, tapping img2 and
						// then img1 yields [label2, label1], and the submit handler forwards that
						// order.
						selectpgvg.add(text2.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {

					String flavorone =text2.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img2.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img2.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img2.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img2.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img2.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img2.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img2.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img2.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img2.setImageResource(R.drawable.sweet);
					}
					img2.setTag("drop");
					totalselected = totalselected-1;
					// Removing by value keeps the remaining picks in their original order.
					// Deselecting the first of [a, b, c] leaves [b, c].
					selectpgvg.remove(text2.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Same toggle for the third slot. From this icon on, the deselect branch also sets the
		// label back to black.
		img3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img3.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text3.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img3.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img3.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img3.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img3.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img3.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img3.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img3.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img3.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img3.setImageResource(R.drawable.sweetactive);
						}
						img3.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text3.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {

					String flavorone =text3.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img3.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img3.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img3.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img3.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img3.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img3.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img3.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img3.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img3.setImageResource(R.drawable.sweet);
					}
					img3.setTag("drop");
					totalselected = totalselected-1;
					// Resets the label colour to black when this icon is deselected. The select
					// branch does not change the colour.
					text3.setTextColor(Color.BLACK);
					selectpgvg.remove(text3.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Fourth-slot toggle, identical in structure to the third.
		img4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img4.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text4.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img4.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img4.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img4.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img4.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img4.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img4.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img4.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img4.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img4.setImageResource(R.drawable.sweetactive);
						}
						img4.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text4.getText().toString().trim());
					}else{

						// The same shared dialog method is used by every icon, so the limit
						// message is the same wherever the fourth pick is attempted.
						CallDialog();
					}

				}
				else {
					String flavorone =text4.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img4.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img4.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img4.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img4.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img4.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img4.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img4.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img4.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img4.setImageResource(R.drawable.sweet);
					}
					img4.setTag("drop");
					totalselected = totalselected-1;
					text4.setTextColor(Color.BLACK);
					selectpgvg.remove(text4.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Fifth-slot toggle. The shared counter means any mix of slots counts toward the same
		// limit of three.
		img5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img5.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text5.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img5.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img5.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img5.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img5.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img5.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img5.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img5.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img5.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img5.setImageResource(R.drawable.sweetactive);
						}
						img5.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text5.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {
					String flavorone =text5.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img5.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img5.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img5.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img5.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img5.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img5.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img5.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img5.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img5.setImageResource(R.drawable.sweet);
					}
					img5.setTag("drop");
					totalselected = totalselected-1;
					text5.setTextColor(Color.BLACK);
					selectpgvg.remove(text5.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Sixth-slot toggle with the same tag, counter and list steps.
		img6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img6.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text6.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img6.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img6.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img6.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img6.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img6.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img6.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img6.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img6.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img6.setImageResource(R.drawable.sweetactive);
						}
						img6.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text6.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {
					String flavorone =text6.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img6.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img6.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img6.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img6.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img6.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img6.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img6.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img6.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img6.setImageResource(R.drawable.sweet);
					}
					img6.setTag("drop");
					totalselected = totalselected-1;
					text6.setTextColor(Color.BLACK);
					selectpgvg.remove(text6.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Seventh-slot toggle.
		img7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img7.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text7.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img7.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img7.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img7.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img7.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img7.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img7.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img7.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img7.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img7.setImageResource(R.drawable.sweetactive);
						}
						img7.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text7.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {
					String flavorone =text7.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img7.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img7.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img7.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img7.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img7.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img7.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img7.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img7.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img7.setImageResource(R.drawable.sweet);
					}
					img7.setTag("drop");
					totalselected = totalselected-1;
					text7.setTextColor(Color.BLACK);
					selectpgvg.remove(text7.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Eighth-slot toggle.
		img8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img8.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text8.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img8.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img8.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img8.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img8.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img8.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img8.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img8.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img8.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img8.setImageResource(R.drawable.sweetactive);
						}
						img8.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text8.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {
					String flavorone =text8.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img8.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img8.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img8.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img8.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img8.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img8.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img8.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img8.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img8.setImageResource(R.drawable.sweet);
					}
					img8.setTag("drop");
					totalselected = totalselected-1;
					text8.setTextColor(Color.BLACK);
					selectpgvg.remove(text8.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Ninth-slot toggle.
		img9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img9.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text9.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img9.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img9.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img9.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img9.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img9.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img9.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img9.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img9.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img9.setImageResource(R.drawable.sweetactive);
						}
						img9.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text9.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {
					String flavorone =text9.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img9.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img9.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img9.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img9.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img9.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img9.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img9.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img9.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img9.setImageResource(R.drawable.sweet);
					}
					img9.setTag("drop");
					totalselected = totalselected-1;
					text9.setTextColor(Color.BLACK);
					selectpgvg.remove(text9.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Tenth-slot toggle.
		img10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img10.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text10.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img10.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img10.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img10.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img10.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img10.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img10.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img10.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img10.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img10.setImageResource(R.drawable.sweetactive);
						}
						img10.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text10.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {
					String flavorone =text10.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img10.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img10.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img10.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img10.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img10.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img10.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img10.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img10.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img10.setImageResource(R.drawable.sweet);
					}
					img10.setTag("drop");
					totalselected = totalselected-1;
					text10.setTextColor(Color.BLACK);
					selectpgvg.remove(text10.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Eleventh-slot toggle. Its select chain recognises two more names than the earlier icons.
		img11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img11.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text11.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img11.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img11.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img11.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img11.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img11.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img11.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img11.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Minty")){
							img11.setImageResource(R.drawable.mintyactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img11.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Organic")){
							img11.setImageResource(R.drawable.organicactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img11.setImageResource(R.drawable.sweetactive);
						}
						img11.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text11.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {

					String flavorone =text11.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img11.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img11.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img11.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img11.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img11.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img11.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img11.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img11.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img11.setImageResource(R.drawable.sweet);
					}
					img11.setTag("drop");
					totalselected = totalselected-1;
					text11.setTextColor(Color.BLACK);
					selectpgvg.remove(text11.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// Twelfth-slot toggle. Both its select and deselect chains include the "Minty" and
		// "Organic" names.
		img12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (((String)(img12.getTag())).equals("drop")) {
					if( totalselected <3 && totalselected>=0){

						String flavorone =text12.getText().toString().trim();
						if(flavorone.equalsIgnoreCase("Beverage")){
							img12.setImageResource(R.drawable.beverageactive);
						}else if(flavorone.equalsIgnoreCase("Candy")){
							img12.setImageResource(R.drawable.candyactive);
						}else if(flavorone.equalsIgnoreCase("Coffee")){
							img12.setImageResource(R.drawable.coffeeactive);
						}else if(flavorone.equalsIgnoreCase("Creamy")){
							img12.setImageResource(R.drawable.creamyactive);
						}else if(flavorone.equalsIgnoreCase("Desert")){
							img12.setImageResource(R.drawable.dessertactive);
						}else if(flavorone.equalsIgnoreCase("Fruity")){
							img12.setImageResource(R.drawable.fruityactive);
						}else if(flavorone.equalsIgnoreCase("Menthol")){
							img12.setImageResource(R.drawable.mentholactive);
						}else if(flavorone.equalsIgnoreCase("Minty")){
							img12.setImageResource(R.drawable.mintyactive);
						}else if(flavorone.equalsIgnoreCase("Tobacco")){
							img12.setImageResource(R.drawable.tabaccoactive);
						}else if(flavorone.equalsIgnoreCase("Organic")){
							img12.setImageResource(R.drawable.organicactive);
						}else if(flavorone.equalsIgnoreCase("Sweet")){
							img12.setImageResource(R.drawable.sweetactive);
						}
						img12.setTag("dropfill");
						totalselected = totalselected+1;
						selectpgvg.add(text12.getText().toString().trim());
					}else{

						CallDialog();
					}

				}
				else {

					String flavorone =text12.getText().toString().trim();
					if(flavorone.equalsIgnoreCase("Beverage")){
						img12.setImageResource(R.drawable.beverage);
					}else if(flavorone.equalsIgnoreCase("Candy")){
						img12.setImageResource(R.drawable.candy);
					}else if(flavorone.equalsIgnoreCase("Coffee")){
						img12.setImageResource(R.drawable.coffee);
					}else if(flavorone.equalsIgnoreCase("Creamy")){
						img12.setImageResource(R.drawable.creamy);
					}else if(flavorone.equalsIgnoreCase("Desert")){
						img12.setImageResource(R.drawable.dessert);
					}else if(flavorone.equalsIgnoreCase("Fruity")){
						img12.setImageResource(R.drawable.fruity);
					}else if(flavorone.equalsIgnoreCase("Menthol")){
						img12.setImageResource(R.drawable.menthol);
					}else if(flavorone.equalsIgnoreCase("Minty")){
						// Mirrors the extra names from the select chain, so a "Minty" or "Organic"
						// label returns to its inactive drawable.
						img12.setImageResource(R.drawable.minty);
					}else if(flavorone.equalsIgnoreCase("Tobacco")){
						img12.setImageResource(R.drawable.tabacco);
					}else if(flavorone.equalsIgnoreCase("Organic")){
						img12.setImageResource(R.drawable.organic);
					}else if(flavorone.equalsIgnoreCase("Sweet")){
						img12.setImageResource(R.drawable.sweet);
					}
					img12.setTag("drop");
					totalselected = totalselected-1;
					text12.setTextColor(Color.BLACK);
					selectpgvg.remove(text12.getText().toString().trim());
				}

				Log.i("arraylist elements...............",selectpgvg.toString());
			}
		});
		// The five bottom-bar handlers follow one pattern. The tapped tab's label gets the
		// highlight colour #007078, the other labels get dark grey, the icons swap to their active
		// or inactive drawables, and another activity is started. This activity is not finished,
		// so returning to it runs onResume, which clears the selection and restyles the bar.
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

				// Opens HomeScreen with no extras. The current picks are not passed along.
				Intent i = new Intent(SelectFlavour.this, HomeScreen.class);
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


				// Opens BrandSelectionMenu. The brands icon turned active just above is reset by
				// onResume when the user comes back.
				Intent intent = new Intent(SelectFlavour.this, BrandSelectionMenu.class);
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

				// Opens PostScreen with no extras.
				Intent mIntent = new Intent(SelectFlavour.this, PostScreen.class);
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

				// The local-shops tab opens RewardsActivityTap.
				Intent intent = new Intent(SelectFlavour.this, RewardsActivityTap.class);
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

				// The local name ii shadows nothing outside this handler; onCreate's own ii is out
				// of scope inside the anonymous class.
				Intent ii = new Intent(SelectFlavour.this, MenuOption.class);
				startActivity(ii);


			}
		});

		// Sends the picks to JuiceFinderByFlavour when a network is available. One to three picks
		// are forwarded as they are. An empty selection is replaced by three empty strings before
		// forwarding.
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Only one to three picks take this branch. An empty list takes the else branch,
				// and so does any size above three.
				if(selectpgvg.size()>=1 && selectpgvg.size()<=3 ){
					// Copies positions 0 to 2 of both lists into the numbered fields. A get past
					// the end of a list throws an IndexOutOfBoundsException, which is caught and
					// ignored, so that field keeps its previous value. Example: with picks [Candy,
					// Fruity], flavor1 is "Candy", flavor2 is "Fruity", and flavor3 stays null on
					// the first submit.
					for(int ii=0;ii<3;ii++){
						if(ii==0){
							try {
								flavor1 =selectpgvg.get(ii);
								Log.i("flavour1", flavor1);
							}catch(Exception e){

							}
							// originalpgvgselected is read in a separate try, so a short or
							// missing entry there does not stop the flavor field from being set.
							try {
								pgvg1 =originalpgvgselected.get(ii);
								Log.i("pgvg1",pgvg1);
							}catch(Exception e){

							}
						}else if(ii==1){
							try {
								flavor2 =selectpgvg.get(ii);
								Log.i("flavour2", flavor2);
							}catch(Exception e){

							}
							try {
								pgvg2 =originalpgvgselected.get(ii);
								Log.i("pgvg2",pgvg2);
							}catch(Exception e){

							}

						}else if(ii==2){
							try {
								flavor3 =selectpgvg.get(ii);
								Log.i("flavour3", flavor3);
							}catch(Exception e){

							}
							try {
								pgvg3 =originalpgvgselected.get(ii);
								Log.i("pgvg3",pgvg3);
							}catch(Exception e){

							}


						}
					}

					// The activity is started only when ConnectionDetector reports a network.
					// Otherwise its alert is shown and selectpgvg keeps the picks, so the user can
					// retry without re-selecting.
					if (ConnectionDetector.isNetworkAvailable(SelectFlavour.this)) {
						Intent ii = new Intent(SelectFlavour.this, JuiceFinderByFlavour.class);
						// The receiver gets the lists under the keys "pgvg" and "flavor". The same
						// selectpgvg instance is put into the intent, and onResume later clears
						// it.
						ii.putStringArrayListExtra("pgvg",originalpgvgselected);
						ii.putStringArrayListExtra("flavor",selectpgvg);
						startActivity(ii);


					} else {
						// No state is changed when offline, so the icons stay selected and the
						// counter still matches the list.
						ConnectionDetector.DisplayConnectionAlert(SelectFlavour.this);
					}

				}else{
					// Nothing picked: send three empty flavour entries
					selectpgvg.add(""); selectpgvg.add(""); selectpgvg.add("");
					// The three placeholders remain in selectpgvg after the intent is built. Online,
					// the list goes back to empty only when onResume runs again.
					if (ConnectionDetector.isNetworkAvailable(SelectFlavour.this)) {
						// Forwards the three empty strings with the unchanged originalpgvgselected
						// list.
						Intent ii = new Intent(SelectFlavour.this, JuiceFinderByFlavour.class);
						ii.putStringArrayListExtra("pgvg",originalpgvgselected);
						ii.putStringArrayListExtra("flavor",selectpgvg);
						startActivity(ii);


					} else {
						ConnectionDetector.DisplayConnectionAlert(SelectFlavour.this);
						// The placeholders never touched totalselected, so clearing the list here
						// brings it back to the counter's value of 0. Without the clear, the next
						// submit would see three entries and take the first branch.
						selectpgvg.clear();
					}
				}
			}
		});
 	}
	/**
	 * Activity.onBackPressed finishes the activity. The finish call and the bar restyling after it
	 * run on an activity that is already finishing.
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
	 * Runs after onCreate and every time the user returns. It rebuilds the whole selection state
	 * from scratch: counter to 0, list emptied, every tag back to "drop" and every filled slot
	 * redrawn with its inactive icon. Picks made before leaving the screen are therefore dropped
	 * on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The counter and the list are reset together, so the limit check in the icon handlers
		// starts from an empty selection again.
		totalselected=0;
		try{
			// selectpgvg is created in onCreate, so it is already set whenever this runs. The
			// check and the catch only guard the clear call.
			if(selectpgvg!=null){
				selectpgvg.clear();
			}
		}catch(Exception e){

		}

		// The bottom bar always shows the "more" tab as active on this screen, overriding the
		// brands icon set in onCreate.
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


		// Every tag goes back to "drop", so the next tap on any icon selects it. Only img1 needs
		// its background restored, because it is the only icon whose background the handlers
		// change.
		img1.setTag("drop");
		img1.setBackgroundDrawable(img1Background);
		img2.setTag("drop");
		img3.setTag("drop");
		img4.setTag("drop");
		img5.setTag("drop");
		img6.setTag("drop");
		img7.setTag("drop");
		img8.setTag("drop");
		img9.setTag("drop");
		img10.setTag("drop");
		img11.setTag("drop");
		img12.setTag("drop");

		// Builds the header from originalpgvgselected. For example, ["A", "B"] gives "A,B". A
		// comma follows an entry only if that entry is non-empty and not last, so ["A", "", "B"]
		// also gives "A,B". An empty list leaves textview1's text unchanged.
		StringBuilder sb = new StringBuilder();
		if(originalpgvgselected.size()>0){
			// When the first entry is an empty string, the header shows "Juice Finder" instead,
			// whatever the later entries hold.
			if(!originalpgvgselected.get(0).equals("")) {
				for (int i = 0; i < originalpgvgselected.size(); i++) {
					if (i < originalpgvgselected.size() - 1) {
						sb.append(originalpgvgselected.get(i));
						// Skipping the comma for an empty entry keeps empty strings from producing
						// doubled commas.
						if (!originalpgvgselected.get(i).equals("")) {
							sb.append(",");
						}
					} else {
						sb.append(originalpgvgselected.get(i));
					}
				}
				textview1.setText(sb.toString());
			}else{
				textview1.setText("Juice Finder");
			}
		}

		// Fills one slot per flavorprofile entry. Index i is 1-based, and entry i-1 goes to slot
		// i. Entries beyond the twelfth match none of the branches and are ignored. Slots are made
		// visible here but never hidden, so positions past the list's size keep whatever
		// visibility they already have.
		for(int i=1;i<=flavorprofile.size();i++){

			// Each branch also redraws the inactive icon, which undoes any active drawables left
			// from selections made before the user navigated away.
			if(i==1){
				linearLayoutA.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				// Both the image and the label are set only when the name is recognised. An
				// unrecognised name still makes the slot visible but leaves its earlier text and
				// image. The tap handlers then work from that existing label text.
				if(flavorone.equalsIgnoreCase("Beverage")){
					img1.setImageResource(R.drawable.beverage);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img1.setImageResource(R.drawable.candy);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img1.setImageResource(R.drawable.coffee);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img1.setImageResource(R.drawable.creamy);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img1.setImageResource(R.drawable.dessert);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img1.setImageResource(R.drawable.fruity);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img1.setImageResource(R.drawable.menthol);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img1.setImageResource(R.drawable.tabacco);
					text1.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img1.setImageResource(R.drawable.sweet);
					text1.setText(flavorone);
				}
			}else if(i==2){
				// Second slot. Labels are stored with their original casing, and the tap handlers
				// compare them case-insensitively.
				linearLayoutB.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img2.setImageResource(R.drawable.beverage);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img2.setImageResource(R.drawable.candy);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img2.setImageResource(R.drawable.coffee);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img2.setImageResource(R.drawable.creamy);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img2.setImageResource(R.drawable.dessert);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img2.setImageResource(R.drawable.fruity);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img2.setImageResource(R.drawable.menthol);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img2.setImageResource(R.drawable.tabacco);
					text2.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img2.setImageResource(R.drawable.sweet);
					text2.setText(flavorone);
				}
			}else if(i==3){
				linearLayoutC.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img3.setImageResource(R.drawable.beverage);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img3.setImageResource(R.drawable.candy);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img3.setImageResource(R.drawable.coffee);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img3.setImageResource(R.drawable.creamy);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img3.setImageResource(R.drawable.dessert);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img3.setImageResource(R.drawable.fruity);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img3.setImageResource(R.drawable.menthol);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img3.setImageResource(R.drawable.tabacco);
					text3.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img3.setImageResource(R.drawable.sweet);
					text3.setText(flavorone);
				}
			}else if(i==4){
				linearLayoutD.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img4.setImageResource(R.drawable.beverage);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img4.setImageResource(R.drawable.candy);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img4.setImageResource(R.drawable.coffee);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img4.setImageResource(R.drawable.creamy);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img4.setImageResource(R.drawable.dessert);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img4.setImageResource(R.drawable.fruity);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img4.setImageResource(R.drawable.menthol);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img4.setImageResource(R.drawable.tabacco);
					text4.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img4.setImageResource(R.drawable.sweet);
					text4.setText(flavorone);
				}
			}else if(i==5){
				linearLayoutE.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img5.setImageResource(R.drawable.beverage);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img5.setImageResource(R.drawable.candy);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img5.setImageResource(R.drawable.coffee);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img5.setImageResource(R.drawable.creamy);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img5.setImageResource(R.drawable.dessert);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img5.setImageResource(R.drawable.fruity);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img5.setImageResource(R.drawable.menthol);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img5.setImageResource(R.drawable.tabacco);
					text5.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img5.setImageResource(R.drawable.sweet);
					text5.setText(flavorone);
				}
			}else if(i==6){
				linearLayoutF.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img6.setImageResource(R.drawable.beverage);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img6.setImageResource(R.drawable.candy);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img6.setImageResource(R.drawable.coffee);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img6.setImageResource(R.drawable.creamy);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img6.setImageResource(R.drawable.dessert);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img6.setImageResource(R.drawable.fruity);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img6.setImageResource(R.drawable.menthol);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img6.setImageResource(R.drawable.tabacco);
					text6.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img6.setImageResource(R.drawable.sweet);
					text6.setText(flavorone);
				}
			}else if(i==7){
				linearLayoutG.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img7.setImageResource(R.drawable.beverage);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img7.setImageResource(R.drawable.candy);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img7.setImageResource(R.drawable.coffee);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img7.setImageResource(R.drawable.creamy);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img7.setImageResource(R.drawable.dessert);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img7.setImageResource(R.drawable.fruity);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img7.setImageResource(R.drawable.menthol);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img7.setImageResource(R.drawable.tabacco);
					text7.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img7.setImageResource(R.drawable.sweet);
					text7.setText(flavorone);
				}
			}else if(i==8){
				linearLayoutH.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img8.setImageResource(R.drawable.beverage);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img8.setImageResource(R.drawable.candy);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img8.setImageResource(R.drawable.coffee);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img8.setImageResource(R.drawable.creamy);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img8.setImageResource(R.drawable.dessert);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img8.setImageResource(R.drawable.fruity);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img8.setImageResource(R.drawable.menthol);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img8.setImageResource(R.drawable.tabacco);
					text8.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img8.setImageResource(R.drawable.sweet);
					text8.setText(flavorone);
				}
			}else if(i==9){
				linearLayoutI.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img9.setImageResource(R.drawable.beverage);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img9.setImageResource(R.drawable.candy);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img9.setImageResource(R.drawable.coffee);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img9.setImageResource(R.drawable.creamy);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img9.setImageResource(R.drawable.dessert);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img9.setImageResource(R.drawable.fruity);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img9.setImageResource(R.drawable.menthol);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img9.setImageResource(R.drawable.tabacco);
					text9.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img9.setImageResource(R.drawable.sweet);
					text9.setText(flavorone);
				}
			}else if(i==10){
				linearLayoutJ.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img10.setImageResource(R.drawable.beverage);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img10.setImageResource(R.drawable.candy);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img10.setImageResource(R.drawable.coffee);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img10.setImageResource(R.drawable.creamy);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img10.setImageResource(R.drawable.dessert);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img10.setImageResource(R.drawable.fruity);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img10.setImageResource(R.drawable.menthol);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img10.setImageResource(R.drawable.tabacco);
					text10.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img10.setImageResource(R.drawable.sweet);
					text10.setText(flavorone);
				}
			}else if(i==11){
				linearLayoutK.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img11.setImageResource(R.drawable.beverage);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img11.setImageResource(R.drawable.candy);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img11.setImageResource(R.drawable.coffee);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img11.setImageResource(R.drawable.creamy);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img11.setImageResource(R.drawable.dessert);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img11.setImageResource(R.drawable.fruity);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img11.setImageResource(R.drawable.menthol);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img11.setImageResource(R.drawable.tabacco);
					text11.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img11.setImageResource(R.drawable.sweet);
					text11.setText(flavorone);
				}
			}else if(i==12){
				// Twelfth and last slot that this loop can fill. A thirteenth entry would need
				// another layout and branch.
				linearLayoutL.setVisibility(View.VISIBLE);
				String flavorone =flavorprofile.get(i-1);
				if(flavorone.equalsIgnoreCase("Beverage")){
					img12.setImageResource(R.drawable.beverage);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Candy")){
					img12.setImageResource(R.drawable.candy);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Coffee")){
					img12.setImageResource(R.drawable.coffee);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Creamy")){
					img12.setImageResource(R.drawable.creamy);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Desert")){
					img12.setImageResource(R.drawable.dessert);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Fruity")){
					img12.setImageResource(R.drawable.fruity);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Menthol")){
					img12.setImageResource(R.drawable.menthol);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Tobacco")){
					img12.setImageResource(R.drawable.tabacco);
					text12.setText(flavorone);
				}else if(flavorone.equalsIgnoreCase("Sweet")){
					img12.setImageResource(R.drawable.sweet);
					text12.setText(flavorone);
				}
			}
		}	
	}

	/**
	 * Shows a full-screen translucent dialog with the limit message. A new Dialog is built on each
	 * call and stored in dialogBox, and the OK listener dismisses whatever dialogBox refers to at
	 * the moment it is tapped.
	 */
	public void CallDialog()
	{
		// Theme_Translucent_NoTitleBar lets the activity show through behind the custom
		// add_detail_dialog layout.
		dialogBox = new Dialog(SelectFlavour.this, android.R.style.Theme_Translucent_NoTitleBar);
		dialogBox.setContentView(R.layout.add_detail_dialog);
		TextView ok=(TextView) dialogBox.findViewById(R.id.ok);
		TextView detailtext=(TextView) dialogBox.findViewById(R.id.detailtext);
		// The message is set in code, so the same layout can carry other text elsewhere.
		detailtext.setText("You can select upto 3 items only");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBox.dismiss();
			}
		});
		// The dialog is modal to the user until OK is tapped or it is dismissed by the system, and
		// the selection it reports on stays unchanged meanwhile.
		dialogBox.show();
	}
}
