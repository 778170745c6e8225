/*
 * Shows a month calendar of events and lists the events of a tapped day, each with an option to
 * hand it to the device calendar. It also rotates a banner ad next to Flurry ads. onCreate starts
 * GetBookingList when online, builds the CalendarAdapter over the static month and posts
 * calendarUpdater, which copies the dates held in UtilityEvents into the adapter. The static
 * month, adapter, handler, items, title and context are shared with the static refreshCalendar and
 * calendarUpdater, so onCreate must have run before either is used. A grid tap reads the parallel
 * UtilityEvents lists in groups of six values per event and adds text views to rLayout, while
 * AdShowEx refreshes the banner now and every 15 seconds, and onResume and onPause open and close
 * the Flurry session in pairs.
 */
package com.ixtefen.vapordreams.events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract.Events;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.vapordreams.R;
import com.ixtefen.vapordreams.UrlEncoder;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util1.ConnectionDetector;
import com.ixtefen.vapordreams.util1.Contact;
import com.flurry.android.FlurryAdListener;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAdType;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("InflateParams")
public class BookingAvailablity extends Activity implements OnClickListener, FlurryAdListener {

	/**
	 * month is the month on screen, changed by setNextMonth and setPreviousMonth; itemmonth starts
	 * as a separate copy of it and calendarUpdater moves it forward one day per event.
	 */
	public static GregorianCalendar month, itemmonth;// calendar instances.

	public static CalendarAdapter adapter;// adapter instance
	/**
	 * Runs calendarUpdater on the UI thread, once from onCreate and again from each
	 * refreshCalendar.
	 */
	public static Handler handler;// for grabbing some event values for showing the dot
									// marker.
	public static ArrayList<String> items; // container to store calendar items
											// which needs showing the event
											// marker
	static ArrayList<String> event;
	/**
	 * Shows month as "MMM yyyy", e.g. "Dec 2012"; it is static so the static refreshCalendar can
	 * reach it.
	 */
	static TextView title;
	/**
	 * Receives the views built for the tapped day's events and is emptied at the start of each
	 * tap.
	 */
	LinearLayout rLayout;
	ArrayList<String> date;
	/**
	 * Flat list for the tapped day with six entries per matching event, in the order name, date,
	 * start, end, description, newdates.
	 */
	ArrayList<String> desc;
	/**
	 * Preferences file "VapeBoss"; only its "width" value is read here, to size the padding of
	 * rLayout.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Space name read from resources and passed to every FlurryAds call, so fetch, display and
	 * remove all refer to the same space.
	 */
	private String adSpace;
	LinearLayout feedlyt, databaselyt, postlyt, localshopslyt, morelyt;
	TextView feedtxt, databasetxt, posttxt, localshopstxt, moretxt;
	ImageView imgfeed, imgbrands, imgpost, imglocalshop, imgmore, adBanner;
	private Context mContext;
	private final String kLogTag = "FlurryAdServingAPI";
	PopupWindow mpopup;
	/**
	 * Application context kept statically so calendarUpdater can pass it to
	 * UtilityEvents.readCalendarEvent.
	 */
	static Context context;
	public static String  apiKey;

	FrameLayout mBanner;
	/**
	 * Drives the 15-second ad refresh loop; onDestroy removes all its callbacks, which ends the
	 * loop.
	 */
	Handler h;
	/**
	 * Set from the latest AdShowEx response; ad_url is read when the banner is tapped, so a tap
	 * opens whichever link arrived last.
	 */
	String adimg_url, ad_url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.schedulecalender);

		// mBanner holds the Flurry banner, while adBanner below shows the image from the AdShowEx
		// response.
		mBanner = (FrameLayout) findViewById(R.id.banner);
		h = new Handler();
		// The first ad fetch runs at once; the runnable below repeats it every 15000 ms by posting
		// itself again after each run.
		new AdShowEx().execute();
		h.postDelayed(new Runnable() {

			public void run() {
				Log.d("adShow", "adShow Call");
				new AdShowEx().execute();
				h.postDelayed(this, 15000);
			}
		}, 15000);
		adBanner = (ImageView) findViewById(R.id.adBanner);
		mContext = this;
		
		// apiKey is read again by onResume to start the Flurry session.
		apiKey = getResources().getString(R.string.flurryadid);
		adSpace = getResources().getString(R.string.flurryadspace);
		
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
		
		
		// Any exception in this block is caught and ignored, so the setup steps after the failing
		// line do not run.
		try {
			context = getApplicationContext();

			prefs = getSharedPreferences("VapeBoss", MODE_PRIVATE);

			ProgressBar eventbar = (ProgressBar)findViewById(R.id.eventbar);

			// The booking list load starts only with a connection; otherwise an alert is shown and
			// the progress bar is hidden, since no load will run.
			if (ConnectionDetector.isNetworkAvailable(this)) {
				new GetBookingList(eventbar, BookingAvailablity.this).execute("Main");
			} else {
				ConnectionDetector.DisplayConnectionAlert(this);
				eventbar.setVisibility(View.GONE);
			}


			// Sets the default locale, so the SimpleDateFormat instances below that take no locale
			// read and write the "aa" marker as English AM/PM.
			Locale.setDefault(Locale.US);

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
			// This screen is the "more" tab, so its text and icon start highlighted.
			moretxt.setTextColor(Color.parseColor("#007078"));

			imgfeed = (ImageView) findViewById(R.id.feedimg);
			imgbrands = (ImageView) findViewById(R.id.databaseimg);
			imgpost = (ImageView) findViewById(R.id.postimg);
			imglocalshop = (ImageView) findViewById(R.id.localshopimg);
			imgmore = (ImageView) findViewById(R.id.menuimg);
			imgmore.setImageResource(R.drawable.more_active);

			rLayout = (LinearLayout) findViewById(R.id.text);
			// Padding is one twenty-fifth of the stored "width" on each side with integer
			// division: a width of 1080 gives 43; if "width" was never stored it is 0 and there is
			// no padding.
			rLayout.setPadding(prefs.getInt("width", 0) / 25, prefs.getInt("width", 0) / 25, prefs.getInt("width", 0) / 25, prefs.getInt("width", 0) / 25);
			// Starts at the current month; itemmonth is a clone so moving it in calendarUpdater
			// leaves the displayed month alone.
			month = (GregorianCalendar) GregorianCalendar.getInstance();
			itemmonth = (GregorianCalendar) month.clone();

			items = new ArrayList<String>();
			// The adapter is given the same month object that setNextMonth and setPreviousMonth
			// change.
			adapter = new CalendarAdapter(this, month);

			handler = new Handler();
			// Posting rather than calling runs the first marker fill after onCreate has returned.
			handler.post(calendarUpdater);

			GridView gridview = (GridView) findViewById(R.id.gridview);

			gridview.setAdapter(adapter);

			title = (TextView) findViewById(R.id.caltitle);
			title.setText(android.text.format.DateFormat.format("MMM yyyy", month));

			RelativeLayout previous = (RelativeLayout) findViewById(R.id.previous);
			previous.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Each arrow changes month first and then calls refreshCalendar, which
					// rebuilds the days, reposts calendarUpdater and resets the title.
					setPreviousMonth();
					refreshCalendar();
				}
			});

			RelativeLayout next = (RelativeLayout) findViewById(R.id.next);
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					setNextMonth();
					refreshCalendar();
				}
			});

			// A tap clears rLayout, marks the cell selected, turns the page if the cell belongs to
			// a neighbouring month, then scans UtilityEvents for that date.
			gridview.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {

					if (rLayout.getChildCount() > 0) {
						rLayout.removeAllViews();
					}
					desc = new ArrayList<String>();

					date = new ArrayList<String>();

					((CalendarAdapter) parent.getAdapter()).setSelected(v);

					// dayString holds one "yyyy-MM-dd" string per grid position; the split below
					// relies on that form.
					final String selectedGridDate = CalendarAdapter.dayString.get(position);

					String gridvalueString = selectedGridDate.split("-")[2].replaceFirst("^0*", "");// taking
																										// last
																										// part
																										// of
																										// date.
																										// ie;
																										// 2
																										// from
																										// 2012-12-02.
					final int gridvalue = Integer.parseInt(gridvalueString);

					// Days of neighbouring months fill the first and last rows: a day above 10 in
					// the first eight positions is in the previous month (position 3 showing 29),
					// and a day below 7 past position 28 is in the next month (position 33 showing
					// 4), so the calendar turns to that month.
					if ((gridvalue > 10) && (position < 8)) {
						setPreviousMonth();
						refreshCalendar();
					} else if ((gridvalue < 7) && (position > 28)) {
						setNextMonth();
						refreshCalendar();
					}

					((CalendarAdapter) parent.getAdapter()).setSelected(v);

					// UtilityEvents keeps parallel lists with one index per event; each event
					// whose date equals the tapped date adds six values to desc in a fixed order
					// that the loop below reads back by position.
					for (int i = 0; i < UtilityEvents.date.size(); i++) {
						if (UtilityEvents.date.get(i).equals(selectedGridDate)) {
							desc.add(UtilityEvents.nameOfEvent.get(i));
							desc.add(UtilityEvents.date.get(i));
							desc.add(UtilityEvents.startTime.get(i));
							desc.add(UtilityEvents.endTime.get(i));
							desc.add(UtilityEvents.desc.get(i));
							desc.add(UtilityEvents.newdates.get(i));

						}

					}
					Log.v("desc array size++", desc.size() + "");
					// When no event falls on the tapped date, rLayout stays empty.
					if (desc.size() > 0) {
						String forDate = null;
						String strDate = null;
						String endDate = null;

						// each event occupies six consecutive entries in desc
						for (int i = 0; i < desc.size(); i++) {

							Log.v("desc", "now here...11");
							// New views are made for each event, so no view is shared between two
							// events.
							final TextView eventView = new TextView(BookingAvailablity.this);
							TextView dateView = new TextView(BookingAvailablity.this);
							TextView savecal = new TextView(BookingAvailablity.this);
							final TextView descView = new TextView(BookingAvailablity.this);
							TextView starttime = new TextView(BookingAvailablity.this);
							TextView endtime = new TextView(BookingAvailablity.this);
							try {
								// Here i is at the start of a six-entry group (0, 6, 12, ...), and
								// each ++i below steps to the next field of the same event.
								eventView.setText("\n" + desc.get(i));
								try {
									
									SimpleDateFormat sdf3 = new  SimpleDateFormat("yyyy-MM-dd");
									// The date field is parsed and written back as "yyyy-MM-dd";
									// forDate is later joined with the times to build the calendar
									// entry.
									Date convertedDate = sdf3.parse(desc.get(++i));
									
									forDate = new SimpleDateFormat("yyyy-MM-dd").format(convertedDate);
								
									Log.v("desc", "now here...33");
									
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									// The start value must be "yyyy-MM-dd HH:mm:ss"; e.g.
									// "2012-12-02 18:30:00" gives strDate "06:30 PM".
									final Date stdate = sdf.parse(desc.get(++i).toString());

									// compTime uses the 12-hour hh without an AM/PM marker and is
									// only logged.
									final String compTime = new SimpleDateFormat("yyyy-MM-dd hh:mm").format(stdate);
									Log.i("comp timeam pm time......", compTime);

									strDate = new SimpleDateFormat("hh:mm aa").format(stdate);
									Log.i("am pm time......", strDate);
									starttime.setText(desc.get(i).toString());

									SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									final Date endate = sd.parse(desc.get(++i).toString());

									endDate = new SimpleDateFormat("hh:mm aa").format(endate);
									endtime.setText(desc.get(i).toString());

									Log.v("desc", "now here...44");

									// The description comes first, then the sixth entry, newdates,
									// which is what dateView shows; afterwards i sits on the
									// group's last entry, so the loop's i++ lands on the next
									// event.
									descView.setText(desc.get(++i));
									dateView.setText(desc.get(++i));
									savecal.setText("Tap To Add To Calendar");

									Log.v("desc", "now here...4");
									// Final copies let the click listener keep this event's
									// values, because forDate, strDate and endDate are reassigned
									// for each later event.
									final String fo = forDate, st = strDate, en = endDate;
									
									// Tapping opens the calendar app's event editor filled with
									// title, description and times; any parse or launch failure is
									// ignored and nothing opens.
									savecal.setOnClickListener(new OnClickListener() {

										public void onClick(View v) {
											try {

												Intent intent = new Intent(Intent.ACTION_EDIT);
												intent.setType("vnd.android.cursor.item/event");

												intent.putExtra(Events.TITLE, eventView.getText().toString().trim());
												intent.putExtra(Events.DESCRIPTION, descView.getText().toString().trim());

												Calendar cal = new GregorianCalendar();

												cal.clear();
												// Date and 12-hour time are joined and parsed again:
												// "2012-12-02" and "06:30 PM" parse as 18:30 local
												// time on that day, passed on as epoch milliseconds.
												SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");
												Date d1 = sd.parse(fo + " " + st);
												cal.setTime(d1);
												Log.v("desc", "now here...in");

												// "beginTime" and "endTime" are the millisecond
												// extras the calendar event editor reads for the
												// event's span.
												intent.putExtra("beginTime", cal.getTimeInMillis());

												cal.clear();
												Log.v("desc", "now here...in");
												Date d2 = sd.parse(fo + " " + en);
												cal.setTime(d2);
												Log.v("desc", "now here...in");
												intent.putExtra("endTime", cal.getTimeInMillis());

												intent.putExtra("allDay", false);
												intent.putExtra("accessLevel", Events.ACCESS_PRIVATE);
												intent.putExtra("availability", Events.AVAILABILITY_BUSY);
												startActivity(intent);
											} catch (Exception e) {

											}
										}
									});

									Log.v("desc", "now here...sdfs");
									eventView.setTypeface(null, Typeface.BOLD);
									eventView.setTextSize(16);
									eventView.setPadding(0, 4, 0, 5);
									eventView.setTextColor(getResources().getColor(R.color.black));
									dateView.setTextColor(Color.parseColor("#e18700"));
									dateView.setTextSize(18);
									dateView.setPadding(0, 2, 0, 2);

									descView.setTextColor(getResources().getColor(R.color.black));
									savecal.setTypeface(null, Typeface.BOLD);
									savecal.setPadding(0, 5, 0, 5);
									savecal.setTextSize(16);
									savecal.setTextColor(Color.DKGRAY);

									// Four views are added per event, in this order: name,
									// newdates, description, then the add-to-calendar line.
									rLayout.addView(eventView);
									rLayout.addView(dateView);
									rLayout.addView(descView);
									rLayout.addView(savecal);

								} catch (Exception e) {
									// A parse failure moves i to the last entry of the current
									// six-entry group, so the loop's i++ starts the next event:
									// failing at i = 8 gives 8 - 2 + 5 = 11, then 12, and none of
									// the failed event's views are added.
									i = i - i % 6 + 5;
								}

							}

							catch (Exception e) {

							}
						}

					}

					desc = null;
				}
			});
		} catch (Exception e1) {

		}

		// Each tab highlights its own text and icon, dims the other four, then opens its screen.
		feedlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				feedtxt.setTextColor(Color.parseColor("#37a5af"));
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_active);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent i = new Intent(BookingAvailablity.this, HomeScreen.class);
				startActivity(i);
			}
		});

		databaselyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				databasetxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_active);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(BookingAvailablity.this, BrandSelectionMenu.class);
				startActivity(intent);

			}
		});

		postlyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				posttxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_active);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_inactive);
				Intent mIntent = new Intent(BookingAvailablity.this, PostScreen.class);
				startActivity(mIntent);
			}
		});

		localshopslyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				localshopstxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);
				moretxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_active);
				imgmore.setImageResource(R.drawable.more_inactive);

				Intent intent = new Intent(BookingAvailablity.this, RewardsActivityTap.class);
				// CLEAR_TOP brings back an instance of the rewards screen already in the back
				// stack and closes the screens above it, instead of stacking another.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// The "more" tab is this screen, so it only changes the highlighting and starts nothing.
		morelyt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				moretxt.setTextColor(Color.parseColor("#37a5af"));
				feedtxt.setTextColor(Color.DKGRAY);
				databasetxt.setTextColor(Color.DKGRAY);
				localshopstxt.setTextColor(Color.DKGRAY);
				posttxt.setTextColor(Color.DKGRAY);

				imgfeed.setImageResource(R.drawable.feeds_inactive);
				imgbrands.setImageResource(R.drawable.brandsnew_inactive);
				imgpost.setImageResource(R.drawable.posts_inactive);
				imglocalshop.setImageResource(R.drawable.local_shop_inactive);
				imgmore.setImageResource(R.drawable.more_active);

			}
		});
	}

	/**
	 * From the last month of a year it sets year + 1, first month, day 1, e.g. December 2012
	 * becomes 1 January 2013; otherwise it adds one to MONTH. Callers then call refreshCalendar to
	 * show the change.
	 */
	protected void setNextMonth() {
		if (month.get(GregorianCalendar.MONTH) == month.getActualMaximum(GregorianCalendar.MONTH)) {
			month.set((month.get(GregorianCalendar.YEAR) + 1), month.getActualMinimum(GregorianCalendar.MONTH), 1);
		} else {
			month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) + 1);
		}

	}

	/**
	 * From the first month it moves to the last month of the year before, day 1, e.g. January 2013
	 * becomes 1 December 2012; otherwise it subtracts one from MONTH.
	 */
	protected void setPreviousMonth() {
		if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
			month.set((month.get(GregorianCalendar.YEAR) - 1), month.getActualMaximum(GregorianCalendar.MONTH), 1);
		} else {
			month.set(GregorianCalendar.MONTH, month.get(GregorianCalendar.MONTH) - 1);
		}

	}

	protected void showToast(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Reloads events through UtilityEvents.readCalendarEvent, then copies every entry of
	 * UtilityEvents.date into items for the adapter's markers. items is cleared first so each run
	 * rebuilds the list, and a date shared by several events appears once per event. It relies on
	 * items, context, itemmonth and adapter having been set in onCreate.
	 */
	public static Runnable calendarUpdater = new Runnable() {

		@Override
		public void run() {
			items.clear();

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			event = UtilityEvents.readCalendarEvent(context);

			for (int i = 0; i < UtilityEvents.date.size(); i++) {
				df.format(itemmonth.getTime());
				itemmonth.add(GregorianCalendar.DATE, 1);
				items.add(UtilityEvents.date.get(i).toString());
			}

			adapter.setItems(items);
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetInvalidated();
		}
	};

	/**
	 * Static so the arrow taps and the grid tap can call it; the days are rebuilt before
	 * calendarUpdater is reposted, and the title follows the new month.
	 */
	public static void refreshCalendar() {
		adapter.refreshDays();
		adapter.notifyDataSetChanged();
		handler.post(calendarUpdater); // generate some calendar items

		title.setText(android.text.format.DateFormat.format("MMM yyyy", month));
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Opens the Flurry session and requests a banner into mBanner with this activity as listener,
	 * each step undone in onPause. A failure is only logged, and the bottom bar is then reset so
	 * "more" is highlighted on return from another tab.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
		    // Initialize Flurry Analytics
		    Log.d(kLogTag, "onStartSession:  "+apiKey);
		    FlurryAgent.onStartSession(mContext, apiKey);
		    FlurryAgent.setLogEnabled(true);
		    FlurryAgent.setLogLevel(Log.DEBUG);

		    // Initialize Flurry Ads
		    FlurryAds.setAdListener(this);
		    FlurryAds.fetchAd(mContext, adSpace, mBanner, FlurryAdSize.BANNER_BOTTOM);
		}
		catch(Exception e) {
		    Log.e(kLogTag, e.getMessage());
		}
		
		moretxt.setTextColor(Color.parseColor("#37a5af"));
		feedtxt.setTextColor(Color.DKGRAY);
		databasetxt.setTextColor(Color.DKGRAY);
		localshopstxt.setTextColor(Color.DKGRAY);
		posttxt.setTextColor(Color.DKGRAY);

		imgfeed.setImageResource(R.drawable.feeds_inactive);
		imgbrands.setImageResource(R.drawable.brandsnew_inactive);
		imgpost.setImageResource(R.drawable.posts_inactive);
		imglocalshop.setImageResource(R.drawable.local_shop_inactive);
		imgmore.setImageResource(R.drawable.more_active);
	}

	/**
	 * Fetches the ad description from Contact.Ad_Url off the UI thread; onPostExecute, back on the
	 * UI thread, loads the image into adBanner and points its tap to BuildGuide with the redirect
	 * link. A new instance runs for each refresh.
	 */
	class AdShowEx extends AsyncTask<Void, Void, Void> {

		InputStream is = null;
		/**
		 * result stays "" when the request or the read fails, so onPostExecute finds no object and
		 * changes nothing.
		 */
		String result = "";
		public JSONArray jArray = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... param) {

			HttpGet httppost;
			try {
				httppost = new HttpGet(Contact.Ad_Url);
			} catch (Exception e) {
				return null;
			}

			try {
				// Only the connection timeout is set, at 30 seconds.
				int timeoutSocket = 30000; // Timeout limit
				HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, timeoutSocket);
				HttpClient httpclient = new DefaultHttpClient(httpParams);
				// Execute HTTP request
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity entity = response.getEntity();

				// check for reply
				is = entity.getContent();

				try {
					// The body is decoded as ISO-8859-1 and read line by line, with a newline
					// added after each line.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();
					result = sb.toString();
					result = sb.toString();

					Log.i("Response.......Mod colors..... ", result);

				} catch (Exception e) {
					try {
						is.close();
					} catch (Exception e2) {
					}
				}

			} catch (Exception e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {

			try {
				// The top-level value's type is checked first, so an array or plain value is
				// skipped; only an object holding "placements" and in it "placement_1" updates the
				// banner, and a missing key there throws a JSONException that is printed.
				Object json = new JSONTokener(result).nextValue();
				if (json instanceof JSONObject) {
					JSONObject message = new JSONObject(result);
					if (message.has("placements")) {
						JSONObject placement = message.getJSONObject("placements");
						JSONObject pl = placement.getJSONObject("placement_1");

						ad_url = pl.getString("redirect_url");
						adimg_url = pl.getString("image_url");
						Picasso.with(BookingAvailablity.this).load(UrlEncoder.UrlEncode(adimg_url)).error(R.drawable.noimage).into(adBanner);
						// The listener is replaced on every refresh and reads the field ad_url at
						// tap time.
						adBanner.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(BookingAvailablity.this, BuildGuide.class);
								intent.putExtra("linkurls", ad_url);
								intent.putExtra("source", "Advertising View");
								intent.putExtra("way", "more");
								startActivity(intent);
							}
						});
					}

					Log.i("message....array or object.....", String.valueOf(adimg_url));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Flurry calls this after the fetchAd in onResume; displayAd then shows the ad in mBanner.
	 */
	@Override
	public void spaceDidReceiveAd(String adSpace) {
		   Log.d(kLogTag, "spaceDidReceiveAd( " + adSpace + " )");
		   FlurryAds.displayAd(mContext, adSpace, mBanner);
	}

	/**
	 * Removes the banner, detaches the listener and ends the session opened in onResume, in that
	 * order.
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    Log.d(kLogTag, "onEndSession ");
	    FlurryAds.removeAd(mContext, adSpace, mBanner);
	    FlurryAds.setAdListener(null);
	    FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending refresh runnable, so no AdShowEx starts after the activity is gone.
		h.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * This and the remaining listener callbacks only log.
	 */
	@Override
	public void onAdClicked(String arg0) {
		   Log.d(kLogTag, "onAdClicked( " + arg0 + " )");
	}

	
	@Override
	public void onAdClosed(String arg0) {
		   Log.d(kLogTag, "onAdClosed( " + arg0 + " )");
	}

	@Override
	public void onAdOpened(String arg0) {
		   Log.d(kLogTag, "onAdOpened( " + arg0 + " )");
	}

	@Override
	public void onApplicationExit(String arg0) {
		   Log.d(kLogTag, "onApplicationExit( " + arg0 + " )");
	}

	@Override
	public void onRenderFailed(String arg0) {
		   Log.d(kLogTag, "onRenderFailed( " + arg0 + " )");
	}

	@Override
	public void onRendered(String arg0) {
		   Log.d(kLogTag, "onRendered( " + arg0 + " )");
	}

	@Override
	public void onVideoCompleted(String arg0) {
		   Log.d(kLogTag, "onVideoCompleted( " + arg0 + " )");
	}

	/**
	 * Returning true accepts every ad Flurry offers, for any space and type.
	 */
	@Override
	public boolean shouldDisplayAd(String adSpace, FlurryAdType adType) {
		   Log.d(kLogTag, "shouldDisplayAd( " + adSpace + ", " + adType + " )");
		   return true;
	}

	@Override
	public void spaceDidFailToReceiveAd(String adSpace) {
		   Log.d(kLogTag, "spaceDidFailToReceiveAd(" + adSpace + " )");
	}
}
