/*
 * Robolectric tests for the More menu: the events calendar, the web-page rows and the full-screen
 * picture viewer. `events()` logs in, opens the More menu and follows its Events row, and the
 * calendar tests then move month by month with the next and previous buttons. Day cells are found
 * by their "yyyy-MM-dd" index in `CalendarAdapter.dayString`, which the adapter fills for the
 * month on show. Tapping a day fills a LinearLayout with that day's event rows, and the last of
 * those rows starts a calendar insert Intent.
 */
package com.ixtefen.vapordreams;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.events.BookingAvailablity;
import com.ixtefen.vapordreams.events.CalendarAdapter;
import com.ixtefen.vapordreams.imageviewer.ShowImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.ixtefen.vapordreams.JuicePageTest.started;
import static com.ixtefen.vapordreams.JuicePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTest {

	/** The events screen, opened from the More menu's Events row. */
	static BookingAvailablity events() throws Exception {
		login("1");
		// The menu loads before its rows work, so the test settles before tapping.
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(R.id.eventslyt).performClick();
		Intent i = started(m);
		assertEquals(BookingAvailablity.class.getName(), i.getComponent().getClassName());
		return start(BookingAvailablity.class, i);
	}

	/** The grid cell of a day ("yyyy-MM-dd") of the month shown. */
	static View cell(BookingAvailablity b, String day) {
		GridView g = (GridView) b.findViewById(R.id.gridview);
		// The day must belong to the month on show; otherwise `indexOf` gives -1 and no cell can
		// be built.
		return g.getAdapter().getView(CalendarAdapter.dayString.indexOf(day), null, g);
	}

	static void tap(BookingAvailablity b, String day) {
		int position = CalendarAdapter.dayString.indexOf(day);
		((GridView) b.findViewById(R.id.gridview)).performItemClick(cell(b, day), position, position);
	}

	static String texts(LinearLayout l) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < l.getChildCount(); i++) {
			// Each child is trimmed and followed by '|', so two rows "A" and "B" give "A|B|".
			s.append(((TextView) l.getChildAt(i)).getText().toString().trim()).append('|');
		}
		return s.toString();
	}

	@Test
	public void eventsMarkTheirDaysListADayAndGoToTheCalendar() throws Exception {
		// The splash screen saves the display width that pads the event list.
		start(SplashScreenActivity.class);
		// The default of 0 would fail the check below if the splash screen had not saved a width.
		int width = RuntimeEnvironment.getApplication().getSharedPreferences("VapeBoss", Context.MODE_PRIVATE).getInt("width", 0);
		BookingAvailablity b = events();
		waitFor(() -> b.findViewById(R.id.eventbar).getVisibility() == View.GONE);
		LinearLayout list = (LinearLayout) b.findViewById(R.id.text);
		assertTrue(width > 25);
		// Integer division: a saved width of 480 gives a left padding of 19.
		assertEquals(width / 25, list.getPaddingLeft());

		// the seeded events are in December 2026 and January 2027
		Calendar now = Calendar.getInstance();
		// Month distance from now to the target month; for example, month 3 of the year before the
		// target year gives 1×12 + 11 − 3 = 20 taps on next, and a negative result taps previous
		// instead.
		int months = (2026 - now.get(Calendar.YEAR)) * 12 + Calendar.DECEMBER - now.get(Calendar.MONTH);
		for (; months > 0; months--) {
			b.findViewById(R.id.next).performClick();
		}
		for (; months < 0; months++) {
			b.findViewById(R.id.previous).performClick();
		}
		settle();
		assertEquals("Dec 2026", text(b, R.id.caltitle));
		assertEquals(View.VISIBLE, cell(b, "2026-12-19").findViewById(R.id.date_icon).getVisibility());
		// Days without events hide the icon as INVISIBLE, so every cell keeps the same layout.
		assertEquals(View.INVISIBLE, cell(b, "2026-12-18").findViewById(R.id.date_icon).getVisibility());
		b.findViewById(R.id.next).performClick();
		settle();
		assertEquals("Jan 2027", text(b, R.id.caltitle));
		assertEquals(View.VISIBLE, cell(b, "2027-01-08").findViewById(R.id.date_icon).getVisibility());
		// Going forward and back checks that returning to a month redraws its markers and title.
		b.findViewById(R.id.previous).performClick();
		settle();
		assertEquals("Dec 2026", text(b, R.id.caltitle));

		tap(b, "2026-12-19");
		assertEquals("Coil Building Workshop|Saturday, December 19, 2026|Learn to build and wick your own coils. Tools provided.|"
				+ "Tap To Add To Calendar|", texts(list));
		// Row 3 is the "Tap To Add To Calendar" row listed above.
		list.getChildAt(3).performClick();
		Intent i = started(b);
		assertEquals(Intent.ACTION_EDIT, i.getAction());
		assertEquals("vnd.android.cursor.item/event", i.getType());
		assertEquals("Coil Building Workshop", i.getStringExtra(Events.TITLE));
		assertEquals("Learn to build and wick your own coils. Tools provided.", i.getStringExtra(Events.DESCRIPTION));
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
		// The expected times are parsed in the default time zone, which is the zone the app uses
		// to turn event times into milliseconds.
		assertEquals(f.parse("2026-12-19 14:00").getTime(), i.getLongExtra("beginTime", 0));
		assertEquals(f.parse("2026-12-19 16:00").getTime(), i.getLongExtra("endTime", 0));
		// The default of true means a false result shows the extra was set.
		assertFalse(i.getBooleanExtra("allDay", true));

		// a day without events clears the list
		tap(b, "2026-12-18");
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void eventsOfflineShowTheConnectionAlert() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen shows the alert instead of loading, and hides its
		// progress bar.
		shadowOf(cm).setActiveNetworkInfo(null);
		BookingAvailablity b = events();
		assertEquals("Internet Connection Not Available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(View.GONE, b.findViewById(R.id.eventbar).getVisibility());
	}

	@Test
	public void moreMenuWebPagesOpenInTheBuildGuide() throws Exception {
		login("1");
		MenuOption m = start(MenuOption.class);
		settle();
		// Each pair holds a menu row and the string resource of the link that row must pass.
		int[][] rows = { { R.id.buildguidelyt, R.string.buildguidelink }, { R.id.vapewikilyt, R.string.vapewikilink },
				{ R.id.grimmgreenlyt, R.string.grimmgreenlink }, { R.id.vapenewsvideolyt, R.string.vapenewsvideolink },
				{ R.id.vapeswaglyt, R.string.vapeswaglink }, { R.id.forretailerslyt, R.string.forretailerslink },
				{ R.id.ohmslawcirclelyt, R.string.ohmslawlink } };
		String titles = "";
		Intent i = null;
		for (int[] row : rows) {
			m.findViewById(row[0]).performClick();
			i = started(m);
			assertEquals(BuildGuide.class.getName(), i.getComponent().getClassName());
			assertEquals(m.getString(row[1]), i.getStringExtra("linkurls"));
			assertEquals("more", i.getStringExtra("way"));
			// Titles are gathered so one assertion checks every row's "source" in order.
			titles += i.getStringExtra("source") + "|";
		}
		assertEquals("Build Guide|Vape Wiki|Grimm Green|Vape News Videos|Vape Swag|For Retailers|Ohm's Law|", titles);

		// `i` holds the last row's Intent, so the guide opens the Ohm's law page.
		BuildGuide g = start(BuildGuide.class, i);
		settle();
		assertEquals("Ohm's Law", text(g, R.id.titlename));
		assertEquals(m.getString(R.string.ohmslawlink), shadowOf((WebView) g.findViewById(R.id.webl)).getLastLoadedUrl());
		assertEquals(0xff007078, ((TextView) g.findViewById(R.id.menutxt)).getCurrentTextColor());
	}

	@Test
	public void itemPictureShowsFullScreenWithItsTitle() throws Exception {
		login("1");
		String name = "Pic" + Long.toString(System.nanoTime(), 36);
		TypeActivity p = JuicePageTest.page(JuicePageTest.flavour(name)).get();
		p.findViewById(R.id.typeimg).performClick();
		ShowImage s = start(ShowImage.class, started(p));
		settle();
		ImageView img = (ImageView) s.findViewById(R.id.imageproduct);
		// The picture loads asynchronously; up to four rounds move the clock and let background
		// work run until it is set.
		for (int i = 0; i < 4 && img.getDrawable() == null; i++) {
			idleFor(500);
			settle();
		}
		assertEquals("PicassoDrawable", img.getDrawable().getClass().getSimpleName());
		assertEquals(name, text(s, R.id.titlename));
		// The image fills the window width and more than half its height.
		assertEquals(s.getWindow().getDecorView().getWidth(), img.getWidth());
		assertTrue(img.getHeight() > s.getWindow().getDecorView().getHeight() / 2);
	}
}
