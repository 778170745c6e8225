/*
 * Drives the product screens reached from the More menu (featured items, new items and the juice
 * finder) through Robolectric and checks what their lists show and which screen each tap starts.
 * Four static helpers do the shared work: fromMenu logs in and taps a menu row, pick opens one
 * kind's list from a type picker, rows turns each list row into a string, and tap clicks a row and
 * returns the intent it started. The juice finder tests also start SelectFlavour and
 * JuiceFinderByFlavour directly with hand-built extras. They cover the limit of three picks, an
 * empty result and the network dropping before Next.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.featuredproducts.FeaturedProductsItems;
import com.ixtefen.vapordreams.featuredproducts.FeaturedProductsTypes;
import com.ixtefen.vapordreams.juicefinder.FindJuice;
import com.ixtefen.vapordreams.juicefinder.JuiceFinderByFlavour;
import com.ixtefen.vapordreams.juicefinder.SelectFlavour;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.newproducts.NewProductItems;
import com.ixtefen.vapordreams.newproducts.NewProductTypes;
import com.ixtefen.vapordreams.util1.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner lets activities, views, toasts and the connectivity service run on the
 * JVM. The shadowOf calls used below read from those simulated objects.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTest {

	/** Taps the More menu row and returns the intent of the screen it started. */
	static Intent fromMenu(int row) throws Exception {
		// Each menu test first logs in as user "1" and then starts a fresh MenuOption, so no
		// tapped state carries over between tests.
		login("1");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(row).performClick();
		// The click may start its screen later, so the test waits on peekNextStartedActivity.
		// Peeking leaves the intent queued, and getNextStartedActivity on the next line then takes
		// it.
		waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		return shadowOf(m).getNextStartedActivity();
	}

	/** Taps a kind's picture on a type picker and opens the list it starts. */
	static <T extends Activity> T pick(Activity types, int image, Class<T> screen) throws Exception {
		types.findViewById(image).performClick();
		// The list screen is started from the exact intent the picker recorded, so it gets
		// whatever extras the picker set. Its adapter is attached only once the data arrives,
		// which is why the test waits for it.
		T list = start(screen, shadowOf(types).getNextStartedActivity());
		ListView l = (ListView) list.findViewById(R.id.listmyfavouriteitemss);
		waitFor(() -> l.getAdapter() != null);
		return list;
	}

	/** What a list's rows show: a letter header as "[X]", a product as "name / brand". */
	static List<String> rows(ListView l) {
		List<String> shown = new ArrayList<>();
		// A null convertView makes the adapter build a new row for each position. The row kind is
		// chosen by which view id it contains: alphabetletter gives a header such as "[E]",
		// typetxtdet gives a product as name / brand, and any other row is read as a juice-finder
		// row from typetxtdetjuice and typetxtflavour.
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View v = l.getAdapter().getView(i, null, l);
			shown.add(v.findViewById(R.id.alphabetletter) != null ? "[" + text(v, R.id.alphabetletter) + "]"
					: v.findViewById(R.id.typetxtdet) != null ? text(v, R.id.typetxtdet) + " / " + text(v, R.id.typesubtext)
							: text(v, R.id.typetxtdetjuice) + " / " + text(v, R.id.typetxtflavour));
		}
		return shown;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the row at the position, and returns the screen it opened. */
	static Intent tap(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		// The position is passed as both the position and the row id. If the tap started nothing,
		// the result is null.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void featuredProductsListTheKindsFeaturedItemsAToZAndOpenTheirPages() throws Exception {
		Intent types = fromMenu(R.id.featuredproductlyt);
		assertEquals(FeaturedProductsTypes.class.getName(), types.getComponent().getClassName());
		FeaturedProductsTypes t = start(FeaturedProductsTypes.class, types);

		FeaturedProductsItems juice = pick(t, R.id.imagejuiceselection, FeaturedProductsItems.class);
		assertEquals("Featured Juices", text(juice.getWindow().getDecorView(), R.id.textView1));
		assertEquals(Arrays.asList("[E]", "Espresso Caramel / Midnight Roast", "[G]", "Green Apple / Orchard Row", "[S]",
				"Strawberry Cream / Vapor Dreams House"), rows((ListView) juice.findViewById(R.id.listmyfavouriteitemss)));
		// Position 2 is the "[G]" letter header, so tapping it must not start any screen.
		assertEquals(null, tap(juice, R.id.listmyfavouriteitemss, 2));
		// Position 3 is the first product under "[G]". It opens TypeActivity with brand "42", type
		// "8" and the way "more", so the product page knows it was reached from the More menu.
		Intent page = tap(juice, R.id.listmyfavouriteitemss, 3);
		assertEquals(TypeActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("42", page.getStringExtra("brandidd"));
		assertEquals("8", page.getStringExtra("typeidd"));
		assertEquals("more", page.getStringExtra("way"));

		// The same types screen t is reused, and tapping a second picture opens a second list.
		FeaturedProductsItems atoms = pick(t, R.id.imageatomselection, FeaturedProductsItems.class);
		assertEquals(Arrays.asList("[B]", "Black / Cyclone RDA"), rows((ListView) atoms.findViewById(R.id.listmyfavouriteitemss)));
		// Atomizer rows open AtomizerColorDescription, whose extra keys carry an "atom" prefix,
		// unlike the juice rows.
		page = tap(atoms, R.id.listmyfavouriteitemss, 1);
		assertEquals(AtomizerColorDescription.class.getName(), page.getComponent().getClassName());
		assertEquals("61", page.getStringExtra("atombrandidd"));
		assertEquals("5", page.getStringExtra("atomtypeidd"));
	}

	@Test
	public void newProductsListTheKindsNewItemsAToZAndOpenTheirPages() throws Exception {
		Intent types = fromMenu(R.id.newlyt);
		assertEquals(NewProductTypes.class.getName(), types.getComponent().getClassName());
		NewProductTypes t = start(NewProductTypes.class, types);

		NewProductItems juice = pick(t, R.id.imagejuiceselection, NewProductItems.class);
		assertEquals("New Juices", text(juice.getWindow().getDecorView(), R.id.textView1));
		assertEquals(Arrays.asList("[G]", "Glacier Mint / Vapor Dreams House", "[P]", "Peach Iced Tea / Orchard Row"),
				rows((ListView) juice.findViewById(R.id.listmyfavouriteitemss)));

		NewProductItems mods = pick(t, R.id.imagemodselection, NewProductItems.class);
		// Only the header and the start of the name are checked here. The brand text of the mod
		// row is left open.
		List<String> shown = rows((ListView) mods.findViewById(R.id.listmyfavouriteitemss));
		assertEquals("[O]", shown.get(0));
		assertTrue(shown.get(1).startsWith("Ocean Blue / "));
		Intent page = tap(mods, R.id.listmyfavouriteitemss, 1);
		assertEquals(ModColorDescription.class.getName(), page.getComponent().getClassName());
		// A mod page takes the same brandidd, typeidd and way keys as a juice page.
		assertEquals("51", page.getStringExtra("brandidd"));
		assertEquals("13", page.getStringExtra("typeidd"));
		assertEquals("more", page.getStringExtra("way"));
	}

	@Test
	public void juiceFinderPicksUpToThreeRatiosAndProfilesAndListsTheMatchingFlavours() throws Exception {
		// With no reply the menu says so and opens nothing.
		String url = Contact.BaseUrl;
		// The static base URL is pointed at an address that gives no reply, so loading the juice
		// options fails.
		Contact.BaseUrl = "http://127.0.0.1:9/backend/web_api.php?";
		MenuOption m = start(MenuOption.class);
		try {
			m.findViewById(R.id.juicefinderlyt).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		} finally {
			// Contact.BaseUrl is static and shared by all requests. It is restored in finally so
			// that a failed wait cannot leave later requests, including fromMenu below, on the
			// dead address.
			Contact.BaseUrl = url;
		}
		assertEquals("Unable to load juice options", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());
		// fromMenu logs in and builds a new menu, which now loads from the restored URL.
		Intent options = fromMenu(R.id.juicefinderlyt);
		assertEquals(FindJuice.class.getName(), options.getComponent().getClassName());
		FindJuice f = start(FindJuice.class, options);
		// The ten ratio tiles run from 10/90 on tile 1 to 100/0 on tile 10, so tile n reads n×10 /
		// (100 − n×10).
		assertEquals("10/90", text(f.getWindow().getDecorView(), R.id.pgvgoption1));
		assertEquals("100/0", text(f.getWindow().getDecorView(), R.id.pgvgoption10));
		// Tiles 4, 5 and 7 are picked, and the fourth tap (tile 2) is refused with a dialog.
		// Tapping tile 7 again then drops it, which leaves 40/60 and 50/50.
		for (int tile : new int[] { R.id.pgvgoption4, R.id.pgvgoption5, R.id.pgvgoption7, R.id.pgvgoption2 }) {
			f.findViewById(tile).performClick();
		}
		assertEquals("You can select upto 3 items only", dialogText());
		f.findViewById(R.id.pgvgoption7).performClick();
		f.findViewById(R.id.nextbtn).performClick();
		SelectFlavour s = start(SelectFlavour.class, shadowOf(f).getNextStartedActivity());
		View sv = s.getWindow().getDecorView();
		// The next screen heads itself with the chosen ratios joined by a comma, in the order they
		// were picked.
		assertEquals("40/60,50/50", text(sv, R.id.textview1));
		assertEquals("Tobacco", text(sv, R.id.textView32));
		assertEquals("Sweet", text(sv, R.id.textView33));
		assertEquals(View.VISIBLE, s.findViewById(R.id.linearLayoutI).getVisibility());
		// The same rule holds for flavour profiles. Three taps are taken, the fourth is refused,
		// and re-tapping imageview31 removes it, leaving imageview13 and imageview12.
		for (int tile : new int[] { R.id.imageview13, R.id.imageview12, R.id.imageview31, R.id.imageview23 }) {
			s.findViewById(tile).performClick();
		}
		assertEquals("You can select upto 3 items only", dialogText());
		s.findViewById(R.id.imageview31).performClick();
		s.findViewById(R.id.nextbtn).performClick();

		JuiceFinderByFlavour r = start(JuiceFinderByFlavour.class, shadowOf(s).getNextStartedActivity());
		ListView l = (ListView) r.findViewById(R.id.listjuicefinder);
		waitFor(() -> l.getAdapter() != null);
		List<String> found = rows(l);
		// The order of the results is not pinned, so the test checks membership only, and then
		// that three known non-matches are absent.
		assertTrue(found.containsAll(Arrays.asList("Espresso Caramel / Midnight Roast", "Green Apple / Orchard Row")));
		for (String no : new String[] { "Golden Tobacco / Midnight Roast", "Peach Iced Tea / Orchard Row",
				"Strawberry Cream / Vapor Dreams House" }) {
			assertFalse(no, found.contains(no));
		}
		// The row is found by its text because the order is not fixed. The page also receives the
		// product's own name as typename.
		Intent page = tap(r, R.id.listjuicefinder, found.indexOf("Green Apple / Orchard Row"));
		assertEquals(TypeActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("42", page.getStringExtra("brandidd"));
		assertEquals("8", page.getStringExtra("typeidd"));
		assertEquals("Green Apple", page.getStringExtra("typename"));
	}

	@Test
	public void juiceFinderWithNoMatchSaysNoResult() throws Exception {
		// The results screen is started directly with one ratio and one flavour that match
		// nothing. The waitFor covers the answer arriving after start.
		start(JuiceFinderByFlavour.class, new Intent(RuntimeEnvironment.getApplication(), JuiceFinderByFlavour.class)
				.putStringArrayListExtra("pgvg", new ArrayList<>(Arrays.asList("100/0")))
				.putStringArrayListExtra("flavor", new ArrayList<>(Arrays.asList("Tobacco"))));
		waitFor(() -> "no result found".equals(dialogText()));
		assertEquals("no result found", dialogText());
	}

	/** Mend: profiles 9 to 12 fill tiles 9 to 12 (9 went onto tile 8, 10 onto tile 9, 11 and 12 nowhere). */
	@Test
	public void selectFlavourFillsProfileTilesNineToTwelve() throws Exception {
		// Twelve profiles are given. The last five (Tobacco, Sweet, Candy, Coffee, Creamy) must
		// land in tiles textView32, 33, 41, 42 and 43 in that order, and the last three tile
		// layouts must be visible.
		ArrayList<String> profiles = new ArrayList<>(Arrays.asList("Beverage", "Candy", "Coffee", "Creamy", "Desert", "Fruity",
				"Menthol", "Tobacco", "Sweet", "Candy", "Coffee", "Creamy"));
		SelectFlavour s = start(SelectFlavour.class, new Intent(RuntimeEnvironment.getApplication(), SelectFlavour.class)
				.putStringArrayListExtra("pgvg_option", new ArrayList<>(Arrays.asList("10/90")))
				.putStringArrayListExtra("nicotine_level", new ArrayList<>())
				.putStringArrayListExtra("flavor_profile", profiles)
				.putStringArrayListExtra("selectedpgvg", new ArrayList<>(Arrays.asList("", "", ""))));
		View v = s.getWindow().getDecorView();
		assertEquals("Tobacco Sweet Candy Coffee Creamy", text(v, R.id.textView32) + " " + text(v, R.id.textView33) + " "
				+ text(v, R.id.textView41) + " " + text(v, R.id.textView42) + " " + text(v, R.id.textView43));
		for (int tile : new int[] { R.id.linearLayoutJ, R.id.linearLayoutK, R.id.linearLayoutL }) {
			assertEquals(View.VISIBLE, s.findViewById(tile).getVisibility());
		}
		// When selectedpgvg holds only empty strings, the header shows the plain title rather than
		// a joined ratio list.
		assertEquals("Juice Finder", text(v, R.id.textview1));
	}

	/** Mends: Next tried offline with no pick leaves no placeholders; tile 11 shows Sweet's icon; tile 1's mark goes on return. */
	@Test
	public void selectFlavourSendsOnlyThePicksAfterAnOfflineTry() throws Exception {
		ArrayList<String> profiles = new ArrayList<>(Arrays.asList("Beverage", "Candy", "Coffee", "Creamy", "Desert", "Fruity",
				"Menthol", "Tobacco", "Minty", "Organic", "Sweet", "Candy"));
		// The controller is kept so that the test can pause and resume the same activity at the
		// end.
		ActivityController<SelectFlavour> c = Robolectric.buildActivity(SelectFlavour.class,
				new Intent(RuntimeEnvironment.getApplication(), SelectFlavour.class)
				.putStringArrayListExtra("pgvg_option", new ArrayList<>(Arrays.asList("10/90")))
				.putStringArrayListExtra("nicotine_level", new ArrayList<>())
				.putStringArrayListExtra("flavor_profile", profiles)
				.putStringArrayListExtra("selectedpgvg", new ArrayList<>(Arrays.asList("", "", "")))).setup();
		SelectFlavour s = c.get();
		ConnectivityManager cm = (ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// The shadow makes getActiveNetworkInfo return null, so Next is tried while offline with
		// nothing picked. The saved info is put back right after.
		shadowOf(cm).setActiveNetworkInfo(null);
		s.findViewById(R.id.nextbtn).performClick();
		shadowOf(cm).setActiveNetworkInfo(online);
		s.findViewById(R.id.imageview11).performClick();
		s.findViewById(R.id.imageview42).performClick();
		// The 11th profile is Sweet, so tile imageview42 must show Sweet's active icon once it is
		// picked.
		assertEquals(R.drawable.sweetactive,
				shadowOf(((ImageView) s.findViewById(R.id.imageview42)).getDrawable()).getCreatedFromResId());
		s.findViewById(R.id.nextbtn).performClick();
		// Only the two picks, tile 1 (Beverage) and Sweet, may be sent. The earlier offline
		// attempt must add no empty entries to the list.
		assertEquals(Arrays.asList("Beverage", "Sweet"), shadowOf(s).getNextStartedActivity().getStringArrayListExtra("flavor"));
		// A pause and resume stands in for returning to the screen. Tile 1's selected background
		// must then be cleared.
		c.pause().resume();
		assertNull(s.findViewById(R.id.imageview11).getBackground());
	}
}
