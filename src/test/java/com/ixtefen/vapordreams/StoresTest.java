/*
 * Tests the store screens reached from the More menu: the preferred shops list, the store info
 * list, a store's page with its reviews, review posting, the preferred-store button and the
 * directions map. The expected names, addresses, hours and reviews are the server's seeded store
 * data. Some checks read the server's own lists by reflection to see what the app sent. Screens
 * are chained by a click, and the intent it fired is read back and used to start the next screen;
 * page instead starts a store's page directly with only a store id.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ixtefen.vapordreams.localvapeshops.GetGooglePathActivity;
import com.ixtefen.vapordreams.prefferedshops.PreferredShopsItemsDescription;
import com.ixtefen.vapordreams.prefferedshops.PrefferedShopsItems;
import com.ixtefen.vapordreams.prefferedstorereview.LeavePrefferedReviewDetail;
import com.ixtefen.vapordreams.prefferedstorereview.PrefferedUserReviewData;
import com.ixtefen.vapordreams.storeinfo.StoreInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoresTest extends AppTest {

	/** Opens a More menu row and starts the screen it opens. */
	static <T extends Activity> T fromMore(int row, Class<T> screen) throws Exception {
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(row).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		// Starting from the intent that the click fired keeps its extras, which the opened screen
		// reads, such as storeidd and way.
		return start(screen, i);
	}

	/**
	 * Gives the text of the view with the given id in every row, in adapter order; each row is
	 * built from the adapter, so the list need not be laid out.
	 */
	static List<String> rows(ListView l, int id) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			rows.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString());
		}
		return rows;
	}

	/** Taps the row showing text and starts what it opens. */
	static <T extends Activity> T tap(Activity a, ListView l, int id, String text, Class<T> screen) {
		// The row is found by its text, and its index is passed as both the position and the id of
		// the item click.
		int i = rows(l, id).indexOf(text);
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A store's page as PrefferedShopsItems and FindNearMe start it: only its id. */
	static PreferredShopsItemsDescription page(String storeId) throws Exception {
		// Only storeidd is put in the intent, so the page has to fetch everything else itself; the
		// wait ends once the store name has been filled from the reply.
		PreferredShopsItemsDescription p = start(PreferredShopsItemsDescription.class,
				new Intent().putExtra("storeidd", storeId));
		waitFor(() -> text(p, R.id.storename).length() > 0);
		return p;
	}

	static <T extends Activity> T click(Activity a, int id, Class<T> screen) {
		a.findViewById(id).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return start(screen, next);
	}

	/**
	 * Expected rows: each state's header, shown in brackets, comes before its stores, so
	 * Colorado's one store is followed by Texas's three.
	 */
	@Test
	public void preferredShopsListStoresUnderStatesAndOpenAStoresPage() throws Exception {
		login("1");
		PrefferedShopsItems s = fromMore(R.id.prefferedshoplyt, PrefferedShopsItems.class);
		ListView l = (ListView) s.findViewById(R.id.listmyfavouriteitemss);
		waitFor(() -> l.getAdapter() != null);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			android.view.View row = l.getAdapter().getView(i, null, l);
			// Only header rows have the letter view, so a null header means a store row, whose
			// name is read instead.
			TextView header = (TextView) row.findViewById(R.id.alphabetletter);
			shown.add(header != null ? "[" + header.getText() + "]" : text(row, R.id.textviewname));
		}
		assertEquals(Arrays.asList("[Colorado]", "Mile High Mist", "[Texas]", "Cloud Nine Vapes", "Vapor Dreams Downtown",
				"Vapor Dreams North"), shown);

		// Position 0 is the Colorado header, which must open nothing.
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		assertEquals(null, opened(s));
		// Position 5 is Vapor Dreams North, whose page gets its store id 2 through storeidd.
		l.performItemClick(l.getAdapter().getView(5, null, l), 5, 5);
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals("2", i.getStringExtra("storeidd"));
		PreferredShopsItemsDescription p = start(PreferredShopsItemsDescription.class, i);
		waitFor(() -> text(p, R.id.storename).length() > 0);
		assertEquals("Vapor Dreams North", text(p, R.id.storename));
		assertEquals("Mon-Sun 11am-8pm", text(p, R.id.storehrs));
		assertEquals("10900 Research Blvd, Austin, TX 78759", text(p, R.id.storeaddress));
		assertEquals("5125550102", text(p, R.id.storephno));
		assertEquals("north@vapordreams.example", text(p, R.id.storeemail));
		assertEquals("Mods, atomizers and coil building workshops.", text(p, R.id.storedesc));
	}

	static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Store info lists only the two Vapor Dreams stores, not the other shops of the preferred
	 * list, and opens the store page with way set to more.
	 */
	@Test
	public void storeInfoListsTheShopsStoresAndOpensOneWithAllItsDetails() throws Exception {
		login("1");
		StoreInfo s = fromMore(R.id.storeinfolyt, StoreInfo.class);
		ListView l = (ListView) s.findViewById(R.id.liststoreinfoitemss);
		waitFor(() -> l.getAdapter() != null);
		assertEquals(Arrays.asList("Vapor Dreams Downtown", "Vapor Dreams North"), rows(l, R.id.typetxtdet));
		PreferredShopsItemsDescription p = tap(s, l, R.id.typetxtdet, "Vapor Dreams Downtown", PreferredShopsItemsDescription.class);
		assertEquals("more", p.getIntent().getStringExtra("way"));
		assertEquals("Vapor Dreams Downtown", text(p, R.id.storename));
		assertEquals("512 Congress Ave, Austin, TX 78701", text(p, R.id.storeaddress));
		assertEquals("Our flagship store with a full tasting bar.", text(p, R.id.storedesc));
	}

	/**
	 * Logged in as user 2, checks the seeded reviews of store 1, the extras of the leave-review
	 * intent, and the preferred button.
	 */
	@Test
	public void storePageShowsReviewsAndMakesItMyPreferredStore() throws Exception {
		login("2");
		PreferredShopsItemsDescription p = page("1");
		// The count reads Reviews (0) until the page's reply arrives, so any other count means the
		// reviews are loaded.
		waitFor(() -> !text(p, R.id.reviewstxt).equals("Reviews (0)"));
		PrefferedUserReviewData r = click(p, R.id.reviewstxt, PrefferedUserReviewData.class);
		ListView l = (ListView) r.findViewById(R.id.userreviewlist);
		assertTrue(rows(l, R.id.reviewdata).containsAll(Arrays.asList("Friendly staff and a great tasting bar.",
				"Good selection, busy on Saturdays.")));

		LeavePrefferedReviewDetail leave = click(p, R.id.leavereviewbtn, LeavePrefferedReviewDetail.class);
		// The review screen gets the logged-in user's id and the store's id.
		assertEquals("2", leave.getIntent().getStringExtra("user_id"));
		assertEquals("1", leave.getIntent().getStringExtra("p_id"));

		p.findViewById(R.id.preferredbtn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Added to your preferred stores.", ShadowToast.getTextOfLatestToast());
		// backend.Lists keeps stored preferences in a static field, read here by reflection; the
		// test looks for the user and store pair in its JSON text.
		java.lang.reflect.Field held = Class.forName("backend.Lists").getDeclaredField("preferredStores");
		held.setAccessible(true);
		assertTrue(held.get(null).toString().contains("{\"user_id\":\"2\",\"ps_id\":\"1\"}"));
	}

	@Test
	public void leavingAStoreReviewShowsInItsReviews() throws Exception {
		login("1");
		PreferredShopsItemsDescription p = page("4");
		LeavePrefferedReviewDetail leave = click(p, R.id.leavereviewbtn, LeavePrefferedReviewDetail.class);
		leave.findViewById(R.id.postreview).performClick();
		// Posting with no rating and no text is refused with a toast.
		assertEquals("Please enter all information.", ShadowToast.getTextOfLatestToast());

		// The clock makes the text unique, so this review can be told apart from any others posted
		// to the same server.
		String review = "Cosy mountain shop " + System.nanoTime();
		leave.findViewById(R.id.star3).performClick();
		((EditText) leave.findViewById(R.id.editwriting)).setText(review);
		leave.findViewById(R.id.postreview).performClick();
		// The thank-you dialog uses its own layout, so the test waits for its detailtext view
		// rather than for an alert.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.detailtext) != null);
		assertEquals("Thank you! Your review has been posted.", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// Tapping Ok on the thank-you dialog must close the review screen.
		assertTrue(leave.isFinishing());

		PreferredShopsItemsDescription again = page("4");
		waitFor(() -> !text(again, R.id.reviewstxt).equals("Reviews (0)"));
		PrefferedUserReviewData r = click(again, R.id.reviewstxt, PrefferedUserReviewData.class);
		ListView l = (ListView) r.findViewById(R.id.userreviewlist);
		// The new review is expected first in the list, under the user name cloudchaser of user 1.
		assertEquals(review, rows(l, R.id.reviewdata).get(0));
		assertEquals("cloudchaser", rows(l, R.id.username).get(0));
	}

	/**
	 * The route must start at 30.48, -97.75 and end at Vapor Dreams North, store 2, at 30.399,
	 * -97.749. The camera's first move must go to the starting point at zoom 15.
	 */
	@Test
	public void directionsDrawTheRouteFromHereToTheStore() throws Exception {
		login("1");
		FindNearMeTest.at(30.48, -97.75);
		PreferredShopsItemsDescription p = page("2");
		GetGooglePathActivity g = click(p, R.id.directionsbtn, GetGooglePathActivity.class);
		GoogleMap map = ((SupportMapFragment) g.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// The route is drawn only after the directions reply, so the test waits for a polyline
		// before reading the map.
		waitFor(() -> map.getPolylines().size() > 0);
		List<String> markers = new ArrayList<>();
		for (Marker m : map.getMarkers()) {
			markers.add(m.getTitle() + " " + m.getPosition().latitude + "," + m.getPosition().longitude);
		}
		// containsAll lets the map hold other markers as well.
		assertTrue(markers.toString(), markers.containsAll(Arrays.asList("Current Location 30.48,-97.75",
				"Vapor Dreams North 30.399,-97.749")));
		assertEquals(new LatLng(30.48, -97.75).toString(), map.getCameraUpdates().get(0).getTarget().toString());
		assertEquals(15f, map.getCameraUpdates().get(0).getZoom(), 0);
		List<LatLng> route = map.getPolylines().get(0).getPoints();
		// Only the first and last points are compared, as lat,lng strings, so the points in
		// between do not matter.
		assertEquals("[30.48,-97.75, 30.399,-97.749]", Arrays.asList(route.get(0).latitude + "," + route.get(0).longitude,
				route.get(route.size() - 1).latitude + "," + route.get(route.size() - 1).longitude).toString());

		FindNearMeTest.at(null, 0);
		// After at(null, 0) the button must open no screen and must instead show the dialog
		// offering the settings menu.
		p.findViewById(R.id.directionsbtn).performClick();
		assertEquals(null, opened(p));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("GPS is not enabled. Do you want to go to settings menu?",
				shadowOf((AlertDialog) d).getMessage().toString());
	}

	/**
	 * Posts a review with a photo picked through JuicePageTest.pickPhoto with null, finds the
	 * stored review by its unique text, and checks that its image field holds a URL.
	 */
	@Test
	public void storeReviewSendsAGalleryPhotoThatHasNoFilePath() throws Exception {
		login("2");
		LeavePrefferedReviewDetail leave = click(page("3"), R.id.leavereviewbtn, LeavePrefferedReviewDetail.class);
		JuicePageTest.pickPhoto(leave, null);
		String review = "Pictured " + System.nanoTime();
		((EditText) leave.findViewById(R.id.editwriting)).setText(review);
		leave.findViewById(R.id.postreview).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.detailtext) != null);
		java.lang.reflect.Field held = Class.forName("backend.Lists").getDeclaredField("storeReviews");
		held.setAccessible(true);
		// storeReviews in backend.Lists is a static list of JSON objects; the loop returns at the
		// review with this text and fails if none has it.
		for (Object r : (List<?>) held.get(null)) {
			if (r.toString().contains(review)) {
				assertTrue(r.toString(), ((org.json.JSONObject) r).getString("image").startsWith("http"));
				return;
			}
		}
		throw new AssertionError("review not stored");
	}
}
