/*
 * Tests the screen that lists shops carrying a flavour, nearest first, with distances from the
 * device's GPS location, mile filters and a per-row dialog for calling, directions and store info.
 * at() sets up the shadow LocationManager, and it must run before findNearMe(), which logs in,
 * opens the flavour's TypeActivity and starts FindNearMeActivity from the intent its button
 * started. rows() renders every adapter row as "name, distance" strings for comparison. Other
 * tests cover a location far from every shop, where the 100-mile tab is selected, and a device
 * with location turned off.
 */
package com.ixtefen.vapordreams;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.findnearme.FindNearMeActivity;
import com.ixtefen.vapordreams.prefferedshops.PreferredShopsItemsDescription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindNearMeTest extends AppTest {

	static final String NO_SHOPS = "No vape shops were found within that distance.";

	/** Puts the device's GPS fix at lat,lng, or turns every provider off when lat is null. */
	static void at(Double lat, double lng) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The network provider is always off, so the GPS location set here is the only one the
		// screen can read. With lat null, GPS is also off and no last-known location is stored.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, lat != null);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		if (lat != null) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(lat);
			l.setLongitude(lng);
			// The location is stamped with the current time, as a new GPS reading would be.
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
		}
	}

	/** Opens the flavour Strawberry Cream as JuiceTypes does, then its find-near-me control, and waits for the list. */
	static FindNearMeActivity findNearMe() throws Exception {
		login("1");
		TypeActivity t = start(TypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class)
				.putExtra("brandidd", "41").putExtra("typeidd", "1").putExtra("typename", "Strawberry Cream").putExtra("way", "brands"));
		// Once the brand name is filled in, the detail load has finished, and only then is the
		// find-near-me control tapped.
		waitFor(() -> ((TextView) t.findViewById(R.id.brandnametxt)).length() > 0);
		t.findViewById(R.id.findnearmebtn).performClick();
		Intent i = shadowOf(t).getNextStartedActivity();
		assertEquals(FindNearMeActivity.class.getName(), i.getComponent().getClassName());
		// Robolectric only records started activities, so the recorded intent is started by hand.
		FindNearMeActivity f = start(FindNearMeActivity.class, i);
		ListView list = (ListView) f.findViewById(R.id.findthisjuiceist);
		waitFor(() -> list.getAdapter() != null);
		return f;
	}

	/** The rows as shown: name and distance. */
	static List<String> rows(FindNearMeActivity f) {
		ListView list = (ListView) f.findViewById(R.id.findthisjuiceist);
		List<String> rows = new ArrayList<>();
		// Without an adapter the list is empty; each row is inflated fresh, with no recycled view.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.textvapebosscompany)).getText() + ", "
					+ ((TextView) row.findViewById(R.id.textdistanceaway)).getText());
		}
		return rows;
	}

	@Test
	public void flavourListsShopsNearestFirstWithMileFilters() throws Exception {
		at(30.48, -97.75);
		FindNearMeActivity f = findNearMe();
		assertEquals("Vapor Dreams House", ((TextView) f.findViewById(R.id.textView1)).getText().toString());
		// Two shops, nearest first, with distances in miles to one decimal place.
		List<String> both = Arrays.asList("Vapor Dreams North, 5.6 Miles Away", "Vapor Dreams Downtown, 14.7 Miles Away");
		assertEquals(both, rows(f));

		// The 10-mile filter drops the 14.7-mile shop. The 5-mile filter drops both, shows the
		// NO_SHOPS dialog and empties the list, and the 25-mile filter brings both back.
		f.findViewById(R.id.mile10text).performClick();
		assertEquals(both.subList(0, 1), rows(f));
		f.findViewById(R.id.mile5text).performClick();
		assertEquals(NO_SHOPS, dialogText());
		assertEquals(0, rows(f).size());
		f.findViewById(R.id.mile25text).performClick();
		assertEquals(both, rows(f));
		// The selected tab's text turns opaque white.
		assertEquals(0xffffffff, ((TextView) f.findViewById(R.id.mile25text)).getCurrentTextColor());
	}

	@Test
	public void rowOffersCallDirectionsAndStoreInfo() throws Exception {
		at(30.48, -97.75);
		FindNearMeActivity f = findNearMe();
		ListView list = (ListView) f.findViewById(R.id.findthisjuiceist);
		android.view.View row = list.getAdapter().getView(0, null, list);

		// The row's directions link opens a dialog named for its shop; the call button starts
		// ACTION_CALL with a tel: Uri.
		row.findViewById(R.id.clickherefordirections).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Vapor Dreams North", ((TextView) d.findViewById(R.id.textcompname)).getText().toString());
		d.findViewById(R.id.textcall).performClick();
		Intent call = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5125550102", call.getDataString());

		row.findViewById(R.id.clickherefordirections).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textgetdirections).performClick();
		Intent maps = shadowOf(f).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		// saddr is the device's location exactly as given to at(); daddr is the shop's coordinates
		// written to four decimals. The intent names the maps activity class directly.
		assertEquals("http://maps.google.com/maps?saddr=30.48,-97.75&daddr=30.3990,-97.7490", maps.getDataString());
		assertEquals("com.google.android.maps.MapsActivity", maps.getComponent().getClassName());

		// The latest dialog still offers store info after the directions tap. Store info opens the
		// shop's page with storeidd "2" and way "brands", and that page is started to check that
		// it opens with those extras.
		ShadowDialog.getLatestDialog().findViewById(R.id.textstoreinfo).performClick();
		Intent info = shadowOf(f).getNextStartedActivity();
		assertEquals(PreferredShopsItemsDescription.class.getName(), info.getComponent().getClassName());
		assertEquals("2", info.getStringExtra("storeidd"));
		assertEquals("brands", info.getStringExtra("way"));
		start(PreferredShopsItemsDescription.class, info);
	}

	/** The 100-mile tab is drawn as selected at start: shops farther away are not listed. */
	@Test
	public void noShopWithinTheSelected100Miles() throws Exception {
		// A location far from every listed shop.
		at(40.7128, -74.0060);
		FindNearMeActivity f = findNearMe();
		assertEquals(NO_SHOPS, dialogText());
		assertEquals(0, rows(f).size());
		assertEquals(0xffffffff, ((TextView) f.findViewById(R.id.mile100text)).getCurrentTextColor());
	}

	@Test
	public void withoutLocationOffersSettingsAndListsNothing() throws Exception {
		// With lat null, lng is ignored.
		at(null, 0);
		FindNearMeActivity f = findNearMe();
		String settings = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// ProgressDialog is a subclass of AlertDialog, so it is excluded by name. Of the shown
			// alert dialogs, the last one's message is kept.
			if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog)) {
				settings = shadowOf((AlertDialog) d).getMessage().toString();
			}
		}
		assertEquals("GPS is not enabled. Do you want to go to settings menu?", settings);
		assertEquals(NO_SHOPS, dialogText());
		assertEquals(0, rows(f).size());
	}
}
