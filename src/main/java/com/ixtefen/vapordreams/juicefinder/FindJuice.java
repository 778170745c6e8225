/*
 * Lets the user pick up to three ratio tiles, such as "30/70", from up to fifteen tiles on screen,
 * and passes the picks on to SelectFlavour. onCreate binds the views, wires a five-tab bottom bar
 * that restyles itself and opens another screen, and gives each tile a click toggle. onResume runs
 * after onCreate and before any click, so it is where tiles get their "drop" tags, their texts
 * from the incoming pgvg_option list and their unselected backgrounds. The tile handlers share the
 * counter totalselected and the list pgarrayvals, which rise and fall together; onResume empties
 * both. CallDialog refuses a fourth pick, and the next button forwards the three incoming lists
 * plus the picks.
 */
package com.ixtefen.vapordreams.juicefinder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.util.ArrayList;

/**
 * Activity that keeps all picking state in instance fields. The three lists read from the
 * launching Intent are stored so the next button can pass them on unchanged; only pgvgoption is
 * read here, to fill the tiles.
 */
public class FindJuice extends Activity {
	/**
	 * Bottom-bar tabs. Each clickable layout is paired with one text view and one image below, and
	 * every tab handler restyles all five pairs before opening its screen.
	 */
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	/**
	 * textpgvg1 to textpgvg15 are the tiles. The tag string on each, "drop" or "dropfill", is the
	 * only record of whether that tile is picked, and every tile handler reads it before doing
	 * anything else.
	 */
	TextView feedtxt, posttxt, localshopstxt, databasetxt, moretxt,
			textpgvg1, textpgvg2, textpgvg3, textpgvg4, textpgvg5, textpgvg6,
			textpgvg7, textpgvg8, textpgvg9, textpgvg10, textpgvg11,
			textpgvg12, textpgvg13, textpgvg14, textpgvg15;
	/**
	 * imgbrands is the image for the databaselyt tab, paired with databasetxt.
	 */
	ImageView imgfeed, imgpost, imgmore, imglocalshop, imgbrands;
	private ImageView btnSubmit;
	AdView adView;
	/**
	 * Replaced by a new Dialog on every CallDialog call. The OK handler dismisses whatever this
	 * field holds when OK is tapped.
	 */
	Dialog dialogBox;
	ArrayList<JuiceFinderItemsBean> juicelist;
	String selectedpgvg;
	/**
	 * Trimmed texts of the picked tiles in tap order. A pick appends, and an unpick removes the
	 * first equal entry, so its size stays equal to totalselected between taps.
	 */
	ArrayList<String> pgarrayvals;
	/**
	 * Read from the launching Intent in onCreate. pgvgoption also supplies the tile texts in
	 * onResume; nicotinelevel and flavorprofile are only forwarded by the next button.
	 */
	ArrayList<String> pgvgoption,nicotinelevel,flavorprofile;
	/**
	 * Number of tiles currently picked. The tile handlers keep it in 0 to 3 by refusing picks at
	 * 3, and onResume sets it back to 0 together with clearing pgarrayvals.
	 */
	int totalselected;
	android.app.AlertDialog.Builder builder;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juicefinder_activity);
		// The 3 is only the starting capacity of the list, not a limit. The cap of three picks
		// comes from the totalselected checks in the tile handlers.
		pgarrayvals = new ArrayList<String>(3);
		// The launching screen must supply the pgvg_option extra, because onResume reads its size.
		// The other two extras are only stored and forwarded.
		Intent ii = getIntent();
		pgvgoption = ii.getStringArrayListExtra("pgvg_option");
		nicotinelevel = ii.getStringArrayListExtra("nicotine_level");
		flavorprofile = ii.getStringArrayListExtra("flavor_profile");
		// The next button is an ImageView; its click handler near the end of onCreate builds the
		// Intent for SelectFlavour.
		btnSubmit = (ImageView) findViewById(R.id.nextbtn);
		// One Typeface is loaded from the app assets and applied to every tile below, so all
		// fifteen share the same font object.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"JosefinSlab-Regular.ttf");
		// Tiles are only bound and given the font here. Their texts, backgrounds and tags are set
		// in onResume, which always runs before the first tap.
		textpgvg1 = (TextView) findViewById(R.id.pgvgoption1);
		textpgvg1.setTypeface(font);
		textpgvg2 = (TextView) findViewById(R.id.pgvgoption2);
		textpgvg2.setTypeface(font);
		textpgvg3 = (TextView) findViewById(R.id.pgvgoption3);
		textpgvg3.setTypeface(font);
		textpgvg4 = (TextView) findViewById(R.id.pgvgoption4);
		textpgvg4.setTypeface(font);
		textpgvg5 = (TextView) findViewById(R.id.pgvgoption5);
		textpgvg5.setTypeface(font);
		textpgvg6 = (TextView) findViewById(R.id.pgvgoption6);
		textpgvg6.setTypeface(font);
		textpgvg7 = (TextView) findViewById(R.id.pgvgoption7);
		textpgvg7.setTypeface(font);
		textpgvg8 = (TextView) findViewById(R.id.pgvgoption8);
		textpgvg8.setTypeface(font);
		textpgvg9 = (TextView) findViewById(R.id.pgvgoption9);
		textpgvg9.setTypeface(font);
		textpgvg10 = (TextView) findViewById(R.id.pgvgoption10);
		textpgvg10.setTypeface(font);
		textpgvg11 = (TextView) findViewById(R.id.pgvgoption11);
		textpgvg11.setTypeface(font);
		textpgvg12 = (TextView) findViewById(R.id.pgvgoption12);
		textpgvg12.setTypeface(font);
		textpgvg13 = (TextView) findViewById(R.id.pgvgoption13);
		textpgvg13.setTypeface(font);
		textpgvg14 = (TextView) findViewById(R.id.pgvgoption14);
		textpgvg14.setTypeface(font);
		textpgvg15 = (TextView) findViewById(R.id.pgvgoption15);
		textpgvg15.setTypeface(font);
		// Binds the five tabs of the bottom bar; the ids of the layouts, texts and images are
		// paired in the same order below.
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
		// #007078 is the highlight colour and DKGRAY the normal colour for every tab text in this
		// class; the more tab starts highlighted.
		moretxt.setTextColor(Color.parseColor("#007078"));
		imgfeed = (ImageView) findViewById(R.id.feedimg);
		imgbrands = (ImageView) findViewById(R.id.databaseimg);
		imgpost = (ImageView) findViewById(R.id.postimg);
		imglocalshop = (ImageView) findViewById(R.id.localshopimg);
		imgmore = (ImageView) findViewById(R.id.menuimg);
		// The brands image starts active here. onResume, which runs right after onCreate, switches
		// it to inactive and the more image to active, so that is the look first shown.
		imgbrands.setImageResource(R.drawable.brandsnew_active);
		// Feed tab: highlights feed, dims the other four, then opens HomeScreen. This activity is
		// not finished, so coming back runs onResume, which resets the bar to the more tab and
		// clears all picks.
		feedlyt.setOnClickListener(new OnClickListener() {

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
				Intent i = new Intent(FindJuice.this, HomeScreen.class);
				startActivity(i);

			}
		});
		// Brands tab: same restyle pattern with databasetxt and imgbrands highlighted, then opens
		// BrandSelectionMenu.
		databaselyt.setOnClickListener(new OnClickListener() {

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
				Intent intent = new Intent(FindJuice.this,
						BrandSelectionMenu.class);
				startActivity(intent);
			}
		});
		// Post tab: highlights posttxt and imgpost, then opens PostScreen; returning runs onResume
		// as for the other tabs.
		postlyt.setOnClickListener(new OnClickListener() {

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
				Intent mIntent = new Intent(FindJuice.this, PostScreen.class);
				startActivity(mIntent);
			}
		});
		// Local shop tab: highlights localshopstxt and imglocalshop, then opens RewardsActivityTap
		// rather than a screen named for shops.
		localshopslyt.setOnClickListener(new OnClickListener() {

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
				Intent intent = new Intent(FindJuice.this,
						RewardsActivityTap.class);
				startActivity(intent);
			}
		});

		// More tab: highlights moretxt and imgmore, then opens MenuOption. This is the same bar
		// state that onResume and onBackPressed restore.
		morelyt.setOnClickListener(new OnClickListener() {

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
				Intent ii = new Intent(FindJuice.this, MenuOption.class);
				startActivity(ii);
			}
		});
		// Toggle for tile 1. A tap on an unpicked tile picks it when fewer than three are picked
		// and shows the refusal dialog otherwise; a tap on a picked tile always unpicks it. Tiles
		// 2 to 11 repeat this code with their own view.
		textpgvg1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cast works because onResume tags every tile before it can be tapped. Any tag
				// other than "drop" is treated as picked and goes to the unpick branch.
				if (((String) textpgvg1.getTag()).equals("drop")) {
					// Picking is allowed only while fewer than three are picked. Example: after
					// tiles 1, 4 and 6 are picked the counter is 3, so a tap on tile 2 shows
					// CallDialog and changes no tag, counter or list.
					if (totalselected < 3 && totalselected >= 0) {
						// The trimmed text chooses the drawable; the same trimmed text is what
						// gets stored and later removed.
						String textpgvg = textpgvg1.getText().toString()
								.trim();
						// Maps the ten ratio texts to their active drawables, matching
						// case-insensitively. A text matching none of them keeps its current
						// background but is still tagged, counted and added below.
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg1.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg1.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg1.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg1.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg1.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg1.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg1.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg1.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg1.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg1.setBackgroundResource(R.drawable.hundredactive);
						}
						// Tag, counter and list change together in one tap, so the next tap and
						// the next button see the same state.
						textpgvg1.setTag("dropfill");
						totalselected = totalselected + 1;
						// Stores the trimmed text, so that the remove in the unpick branch finds
						// it, since that branch trims the same text again.
						pgarrayvals.add(textpgvg1.getText().toString().trim());
					} else {
						// Fourth pick: only the dialog is shown, and the tile keeps tag "drop".
						CallDialog();
					}

				} else {// when background is drop fill
					// Unpicking ignores the counter check. The tile was counted when it was
					// picked, so this decrement keeps totalselected at zero or above.
					String textpgvg = textpgvg1.getText().toString().trim();
					// Same ten-way mapping as the pick branch, but to the inactive drawables,
					// which are also the ones onResume sets.
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg1.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg1.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg1.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg1.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg1.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg1.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg1.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg1.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg1.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg1.setBackgroundResource(R.drawable.hundredinactive);
					}

					// Tag goes back to "drop" so the next tap on this tile is treated as a pick
					// again.
					textpgvg1.setTag("drop");
					totalselected = totalselected - 1;
					// ArrayList.remove(Object) takes out the first equal string. If two tiles show
					// the same text, unpicking either removes one copy, which keeps the list size
					// equal to the counter.
					pgarrayvals.remove(textpgvg1.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 2, identical to tile 1 but reading and writing textpgvg2 only. A change
		// to the cap of three or to the drawable mapping has to be made in every tile handler.
		textpgvg2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Relies on the "drop" tag set in onResume, as for tile 1.
				if (((String) textpgvg2.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg2.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg2.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg2.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg2.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg2.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg2.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg2.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg2.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg2.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg2.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg2.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg2.setTag("dropfill");
						totalselected = totalselected + 1;
						// Adds the trimmed text of tile 2; the order of entries follows the order
						// of taps, not tile numbers.
						pgarrayvals.add(textpgvg2.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg2.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg2.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg2.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg2.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg2.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg2.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg2.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg2.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg2.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg2.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg2.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg2.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg2.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 3, the same pick and unpick steps as tile 1.
		textpgvg3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg3.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg3.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg3.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg3.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg3.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg3.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg3.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg3.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg3.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg3.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg3.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg3.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg3.setTag("dropfill");
						totalselected = totalselected + 1;
						// Example: picking tile 3 showing "30/70" sets thirtyactive, raises the
						// counter by one and appends "30/70".
						pgarrayvals.add(textpgvg3.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg3.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg3.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg3.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg3.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg3.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg3.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg3.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg3.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg3.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg3.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg3.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg3.setTag("drop");
					totalselected = totalselected - 1;
					// Unpick of tile 3 removes its first "30/70"-style match from the list and
					// lowers the counter.
					pgarrayvals.remove(textpgvg3.getText().toString().trim());
				}
			}
		});
		// Toggle for tile 4, identical in logic to tile 1 with textpgvg4.
		textpgvg4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg4.getTag()).equals("drop")) {
					// Same bounds as tile 1: at 0, 1 or 2 picks the pick goes ahead, and at 3 the
					// dialog is shown.
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg4.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg4.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg4.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg4.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg4.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg4.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg4.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg4.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg4.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg4.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg4.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg4.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg4.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg4.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg4.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg4.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg4.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg4.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg4.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg4.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg4.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg4.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg4.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg4.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg4.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg4.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 5, identical in logic to tile 1 with textpgvg5.
		textpgvg5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg5.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg5.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg5.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg5.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg5.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg5.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg5.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg5.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg5.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg5.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg5.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg5.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg5.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg5.getText().toString().trim());
					} else {
						// Refusal for tile 5; nothing about the tile changes when the dialog
						// opens.
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg5.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg5.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg5.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg5.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg5.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg5.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg5.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg5.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg5.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg5.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg5.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg5.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg5.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 6, identical in logic to tile 1 with textpgvg6.
		textpgvg6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg6.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg6.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg6.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg6.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg6.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg6.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg6.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg6.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg6.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg6.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg6.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg6.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg6.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg6.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg6.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg6.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg6.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg6.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg6.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg6.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg6.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg6.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg6.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg6.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg6.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg6.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg6.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 7, identical in logic to tile 1 with textpgvg7.
		textpgvg7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg7.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg7.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg7.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg7.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg7.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg7.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg7.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg7.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg7.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg7.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg7.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg7.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg7.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg7.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg7.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg7.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg7.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg7.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg7.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg7.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg7.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg7.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg7.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg7.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg7.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg7.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg7.getText().toString().trim());
				}

			}
		});

		// Toggle for tile 8, identical in logic to tile 1 with textpgvg8.
		textpgvg8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg8.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg8.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg8.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg8.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg8.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg8.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg8.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg8.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg8.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg8.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg8.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg8.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg8.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg8.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg8.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg8.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg8.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg8.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg8.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg8.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg8.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg8.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg8.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg8.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg8.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg8.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg8.getText().toString().trim());
				}

			}
		});

		// Toggle for tile 9, identical in logic to tile 1 with textpgvg9.
		textpgvg9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg9.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg9.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg9.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg9.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg9.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg9.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg9.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg9.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg9.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg9.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg9.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg9.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg9.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg9.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg9.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg9.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg9.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg9.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg9.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg9.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg9.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg9.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg9.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg9.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg9.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg9.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg9.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 10, identical in logic to tile 1 with textpgvg10. Tile 10 is the last
		// tile onResume fills from pgvgoption.
		textpgvg10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg10.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg10.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg10.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg10.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg10.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg10.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg10.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg10.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg10.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg10.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg10.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg10.setBackgroundResource(R.drawable.hundredactive);
						}
						textpgvg10.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg10.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg10.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg10.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg10.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg10.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg10.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg10.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg10.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg10.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg10.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg10.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg10.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg10.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg10.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 11, identical in logic to tile 1 with textpgvg11. onResume tags it but
		// its loop does not set its text or background, so it shows whatever the layout gives it.
		textpgvg11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg11.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						String textpgvg = textpgvg11.getText().toString()
								.trim();
						if (textpgvg.equalsIgnoreCase("10/90")) {
							textpgvg11.setBackgroundResource(R.drawable.tenactive);
						} else if (textpgvg.equalsIgnoreCase("20/80")) {
							textpgvg11.setBackgroundResource(R.drawable.twentyactive);
						} else if (textpgvg.equalsIgnoreCase("30/70")) {
							textpgvg11.setBackgroundResource(R.drawable.thirtyactive);
						} else if (textpgvg.equalsIgnoreCase("40/60")) {
							textpgvg11.setBackgroundResource(R.drawable.fortyactive);
						} else if (textpgvg.equalsIgnoreCase("50/50")) {
							textpgvg11.setBackgroundResource(R.drawable.fiftyactive);
						} else if (textpgvg.equalsIgnoreCase("60/40")) {
							textpgvg11.setBackgroundResource(R.drawable.sixtyactive);
						} else if (textpgvg.equalsIgnoreCase("70/30")) {
							textpgvg11.setBackgroundResource(R.drawable.seventyactive);
						} else if (textpgvg.equalsIgnoreCase("80/20")) {
							textpgvg11.setBackgroundResource(R.drawable.eightyactive);
						} else if (textpgvg.equalsIgnoreCase("90/10")) {
							textpgvg11.setBackgroundResource(R.drawable.ninetyactive);
						} else if (textpgvg.equalsIgnoreCase("100/0")) {
							textpgvg11.setBackgroundResource(R.drawable.hundredactive);
						}

						// Tile 11 follows the same tag, counter and list update order as the other
						// ratio tiles.
						textpgvg11.setTag("dropfill");
						totalselected = totalselected + 1;
						pgarrayvals.add(textpgvg11.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					String textpgvg = textpgvg11.getText().toString().trim();
					if (textpgvg.equalsIgnoreCase("10/90")) {
						textpgvg11.setBackgroundResource(R.drawable.teninactive);
					} else if (textpgvg.equalsIgnoreCase("20/80")) {
						textpgvg11.setBackgroundResource(R.drawable.twentyinactive);
					} else if (textpgvg.equalsIgnoreCase("30/70")) {
						textpgvg11.setBackgroundResource(R.drawable.thirtyinactive);
					} else if (textpgvg.equalsIgnoreCase("40/60")) {
						textpgvg11.setBackgroundResource(R.drawable.fortyinactive);
					} else if (textpgvg.equalsIgnoreCase("50/50")) {
						textpgvg11.setBackgroundResource(R.drawable.fiftyinactive);
					} else if (textpgvg.equalsIgnoreCase("60/40")) {
						textpgvg11.setBackgroundResource(R.drawable.sixtyinactive);
					} else if (textpgvg.equalsIgnoreCase("70/30")) {
						textpgvg11.setBackgroundResource(R.drawable.seventyinactive);
					} else if (textpgvg.equalsIgnoreCase("80/20")) {
						textpgvg11.setBackgroundResource(R.drawable.eightyinactive);
					} else if (textpgvg.equalsIgnoreCase("90/10")) {
						textpgvg11.setBackgroundResource(R.drawable.ninetyinactive);
					} else if (textpgvg.equalsIgnoreCase("100/0")) {
						textpgvg11.setBackgroundResource(R.drawable.hundredinactive);
					}

					textpgvg11.setTag("drop");
					totalselected = totalselected - 1;
					pgarrayvals.remove(textpgvg11.getText().toString().trim());
				}

			}
		});
		// Toggle for tile 12 with the generic drawables. The selected state is dropfill with white
		// text, and the unselected state is drop with black text. Tiles 13 to 15 repeat it.
		// onResume puts these tiles back to drop while the counter goes back to 0.
		textpgvg12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg12.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						// Uses the generic filled drawable instead of a per-ratio one, so the text
						// does not choose the background.
						textpgvg12.setBackgroundResource(R.drawable.dropfill);
						textpgvg12.setTag("dropfill");
						totalselected = totalselected + 1;
						textpgvg12.setTextColor(Color.WHITE);
						// Stored trimmed like tiles 1 to 11, so SelectFlavour gets one list of
						// picks whichever tile group they came from.
						pgarrayvals.add(textpgvg12.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					textpgvg12.setBackgroundResource(R.drawable.drop);
					textpgvg12.setTag("drop");
					// Same decrement as the ratio tiles; the counter is shared across all fifteen
					// tiles.
					totalselected = totalselected - 1;
					textpgvg12.setTextColor(Color.BLACK);
					pgarrayvals.remove(textpgvg12.getText().toString().trim());
				}

			}
		});
		// Tile 13, same toggle as tile 12 on textpgvg13.
		textpgvg13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg13.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						textpgvg13.setBackgroundResource(R.drawable.dropfill);
						textpgvg13.setTag("dropfill");
						totalselected = totalselected + 1;
						textpgvg13.setTextColor(Color.WHITE);
						pgarrayvals.add(textpgvg13.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					textpgvg13.setBackgroundResource(R.drawable.drop);
					textpgvg13.setTag("drop");
					totalselected = totalselected - 1;
					textpgvg13.setTextColor(Color.BLACK);
					pgarrayvals.remove(textpgvg13.getText().toString().trim());
				}

			}
		});
		// Tile 14, same toggle as tile 12 on textpgvg14.
		textpgvg14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg14.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						textpgvg14.setBackgroundResource(R.drawable.dropfill);
						textpgvg14.setTag("dropfill");
						totalselected = totalselected + 1;
						textpgvg14.setTextColor(Color.WHITE);
						pgarrayvals.add(textpgvg14.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					textpgvg14.setBackgroundResource(R.drawable.drop);
					textpgvg14.setTag("drop");
					totalselected = totalselected - 1;
					textpgvg14.setTextColor(Color.BLACK);
					pgarrayvals.remove(textpgvg14.getText().toString().trim());
				}

			}
		});
		// Tile 15, same toggle as tile 12 on textpgvg15.
		textpgvg15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (((String) textpgvg15.getTag()).equals("drop")) {
					if (totalselected < 3 && totalselected >= 0) {
						textpgvg15.setBackgroundResource(R.drawable.dropfill);
						textpgvg15.setTag("dropfill");
						totalselected = totalselected + 1;
						textpgvg15.setTextColor(Color.WHITE);
						pgarrayvals.add(textpgvg15.getText().toString().trim());
					} else {
						CallDialog();
					}

				} else {// when background is drop fill
					textpgvg15.setBackgroundResource(R.drawable.drop);
					textpgvg15.setTag("drop");
					totalselected = totalselected - 1;
					textpgvg15.setTextColor(Color.BLACK);
					pgarrayvals.remove(textpgvg15.getText().toString().trim());
				}

			}
		});

		// Next button: always opens SelectFlavour with the three incoming lists unchanged plus the
		// picks under "selectedpgvg".
		btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no picks the list gets three empty entries before sending; with one to
				// three picks it is sent as is. Example: no taps send three empty strings, while
				// picks of "30/70" and "50/50" send a two-entry list.
				if (pgarrayvals.size() < 1 || pgarrayvals.size() > 3) {
					// The padding is written into pgarrayvals itself, so it stays there until
					// onResume clears the list on return.
					pgarrayvals.add("");
					pgarrayvals.add("");
					pgarrayvals.add("");
					// Extra keys match the ones read in onCreate, so the next screen can read them
					// the same way.
					Intent I = new Intent(FindJuice.this, SelectFlavour.class);
					I.putStringArrayListExtra("pgvg_option", pgvgoption);
					I.putStringArrayListExtra("nicotine_level", nicotinelevel);
					I.putStringArrayListExtra("flavor_profile", flavorprofile);
					I.putStringArrayListExtra("selectedpgvg", pgarrayvals);
					startActivity(I);
				} else {
					// Same Intent as the padded branch, built from the unpadded list of one to
					// three picks.
					Intent I = new Intent(FindJuice.this, SelectFlavour.class);
					I.putStringArrayListExtra("pgvg_option", pgvgoption);
					I.putStringArrayListExtra("nicotine_level", nicotinelevel);
					I.putStringArrayListExtra("flavor_profile", flavorprofile);
					I.putStringArrayListExtra("selectedpgvg", pgarrayvals);
					startActivity(I);
				}
			}
		});

	}

	/**
	 * super runs first and starts closing this screen by the default Activity back handling; the
	 * restyle after it sets the bar to the more tab, the same look onResume gives.
	 */
	public void onBackPressed() {
		super.onBackPressed();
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
	 * Runs on first start just after onCreate and again each time the user comes back from a
	 * screen opened here. Every return therefore drops all picks and repaints the tiles as
	 * unpicked.
	 */
	protected void onResume() {
		super.onResume();
		// Counter and list are reset together so they stay equal in size for the next taps.
		totalselected=0;
		try {
			// pgarrayvals is created in onCreate, so by the time onResume runs it is present and
			// gets emptied.
			if (pgarrayvals != null) {
				pgarrayvals.clear();
			}
		} catch (Exception e) {
			
		}
	

		// Restores the bar to the more tab, undoing the highlight that a tab handler set before
		// leaving.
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
		// All fifteen tiles are marked unselected here. Tiles 1 to 11 have their backgrounds
		// repainted as inactive in the loop below only when pgvgoption has an entry for them.
		// Tiles 12 to 15 are repainted by resetDropTile.
		textpgvg1.setTag("drop");
		textpgvg2.setTag("drop");
		textpgvg3.setTag("drop");
		textpgvg4.setTag("drop");
		textpgvg5.setTag("drop");
		textpgvg6.setTag("drop");
		textpgvg7.setTag("drop");
		textpgvg8.setTag("drop");
		textpgvg9.setTag("drop");
		textpgvg10.setTag("drop");
		textpgvg11.setTag("drop");
		resetDropTile(textpgvg12);
		resetDropTile(textpgvg13);
		resetDropTile(textpgvg14);
		resetDropTile(textpgvg15);
		// Entry i-1 of pgvgoption fills tile i, and the branches stop at i equal to 10, so entries
		// past the tenth fill no tile. Example: ["50/50", "70/30"] makes tiles 1 and 2 visible
		// with those texts and the fifty and seventy inactive backgrounds.
		for (int i = 1; i <= pgvgoption.size(); i++) {
			if(i==1){
				// Made visible even when the text matches no ratio below.
				textpgvg1.setVisibility(View.VISIBLE);
				// The trim is only for the comparison. setText below uses the untrimmed entry, and
				// the click handlers trim again before storing.
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				// An entry matching none of the ten ratios leaves this tile's text and background
				// as they were before this call, though its tag was already reset to "drop" above.
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg1.setText(pgvgoption.get(i-1));
					textpgvg1.setBackgroundResource(R.drawable.hundredinactive);
				}
				
			}else if(i==2){
				// Second entry fills tile 2 with the same ratio-to-inactive mapping as tile 1.
				textpgvg2.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg2.setText(pgvgoption.get(i-1));
					textpgvg2.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==3){
				// Third entry fills tile 3 the same way.
				textpgvg3.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg3.setText(pgvgoption.get(i-1));
					textpgvg3.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==4){
				// Fourth entry fills tile 4 the same way.
				textpgvg4.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg4.setText(pgvgoption.get(i-1));
					textpgvg4.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==5){
				// Fifth entry fills tile 5 the same way.
				textpgvg5.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg5.setText(pgvgoption.get(i-1));
					textpgvg5.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==6){
				// Sixth entry fills tile 6 the same way.
				textpgvg6.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg6.setText(pgvgoption.get(i-1));
					textpgvg6.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==7){
				// Seventh entry fills tile 7 the same way.
				textpgvg7.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg7.setText(pgvgoption.get(i-1));
					textpgvg7.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==8){
				// Eighth entry fills tile 8 the same way.
				textpgvg8.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg8.setText(pgvgoption.get(i-1));
					textpgvg8.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==9){
				// Ninth entry fills tile 9 the same way.
				textpgvg9.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg9.setText(pgvgoption.get(i-1));
					textpgvg9.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			else if(i==10){
				// Tenth entry fills tile 10, the last branch of the loop.
				textpgvg10.setVisibility(View.VISIBLE);
				String textpgvg = pgvgoption.get(i-1).toString().trim();
				if (textpgvg.equalsIgnoreCase("10/90")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.teninactive);
				} else if (textpgvg.equalsIgnoreCase("20/80")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.twentyinactive);
				} else if (textpgvg.equalsIgnoreCase("30/70")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.thirtyinactive);
				} else if (textpgvg.equalsIgnoreCase("40/60")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.fortyinactive);
				} else if (textpgvg.equalsIgnoreCase("50/50")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.fiftyinactive);
				} else if (textpgvg.equalsIgnoreCase("60/40")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.sixtyinactive);
				} else if (textpgvg.equalsIgnoreCase("70/30")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.seventyinactive);
				} else if (textpgvg.equalsIgnoreCase("80/20")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.eightyinactive);
				} else if (textpgvg.equalsIgnoreCase("90/10")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.ninetyinactive);
				} else if (textpgvg.equalsIgnoreCase("100/0")) {
					textpgvg10.setText(pgvgoption.get(i-1));
					textpgvg10.setBackgroundResource(R.drawable.hundredinactive);
				}
			}
			
		}
	}

	/**
	 * Puts one of tiles 12 to 15 back to its unselected look and tag.
	 */
	private void resetDropTile(TextView tile) {
		// Only a tile tagged "dropfill" is repainted; a tile already unpicked keeps its background
		// and colour. The constant-first equals means a missing tag on the first onResume does not
		// throw.
		if ("dropfill".equals(tile.getTag())) {
			tile.setBackgroundResource(R.drawable.drop);
			tile.setTextColor(Color.BLACK);
		}
		// Set in every case, so after onResume each of tiles 12 to 15 is tagged "drop" and the
		// click handler's cast finds a string.
		tile.setTag("drop");
	}

	/**
	 * Shows the refusal for a fourth pick. It only displays a message and changes no picking
	 * state, so the user must unpick a tile before picking another.
	 */
	public void CallDialog() {
		// Each call builds a fresh full-screen translucent dialog without a title bar and stores
		// it in dialogBox, replacing any earlier one.
		dialogBox = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialogBox.setContentView(R.layout.add_detail_dialog);
		TextView ok = (TextView) dialogBox.findViewById(R.id.ok);
		TextView addtxt = (TextView) dialogBox.findViewById(R.id.detailtext);
		// The message is set in code, so the layout's own text for this view is overwritten each
		// time.
		addtxt.setText("You can select upto 3 items only");
		// OK dismisses the dialog held in dialogBox at tap time, which is the one just built
		// unless CallDialog ran again.
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogBox.dismiss();
			}
		});
		// Shown at once; nothing waits for it, so the tap handler that called CallDialog returns
		// right away.
		dialogBox.show();
	}
}
