/*
 * Robolectric tests of the More menu's picks lists: staff specials, staff favourites, top ten
 * juices and latest reviews, including their failed-reload and empty cases. menuRow logs in and
 * returns the intent a menu row sends. list builds the type picker from that intent and opens one
 * kind's list screen. tap clicks a row and checks the item page it opens. Expected rows are
 * compared as exact text, so they depend on the seeded catalogue. emptyListsSayNoResultFound
 * clears flags by reflection on backend.Catalogue and puts them back in finally.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.latestreviews.NewAllLatestReview;
import com.ixtefen.vapordreams.latestreviews.NewLatestReviewItems;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.stafffavourites.StaffFavouritesItems;
import com.ixtefen.vapordreams.stafffavourites.StaffFavouritesTypes;
import com.ixtefen.vapordreams.staffspecial.StaffSpecialItems;
import com.ixtefen.vapordreams.staffspecial.StaffSpecialTypes;
import com.ixtefen.vapordreams.toptenjuice.TopTenJuiceItems;
import com.ixtefen.vapordreams.util1.Contact;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ixtefen.vapordreams.JuicePageTest.call;
import static com.ixtefen.vapordreams.JuicePageTest.started;
import static com.ixtefen.vapordreams.JuicePageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicksTest extends AppTest {

	/**
	 * These three arrays are parallel and indexed by kind: 0 juice, 1 mod, 2 atomizer. They give
	 * the picker image to click, the page class a row opens, and the view on that page that shows
	 * the item's name.
	 */
	static final int[] IMAGES = { R.id.imagejuiceselection, R.id.imagemodselection, R.id.imageatomselection };
	static final Class<?>[] PAGES = { TypeActivity.class, ModColorDescription.class, AtomizerColorDescription.class };
	static final int[] NAMES = { R.id.textView1, R.id.modcolorname, R.id.atomcolorname };

	/** The intent a More menu row sends. */
	static Intent menuRow(int row) throws Exception {
		login("1");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(row).performClick();
		return started(m);
	}

	/** The list screen that a type picker's image opens, once its fetch is done. */
	static Activity list(Class<? extends Activity> picker, Intent fromMenu, int image, Class<? extends Activity> screen)
			throws Exception {
		// setup takes the picker through create, start and resume, so its views can be clicked.
		Activity p = Robolectric.buildActivity(picker, fromMenu).setup().get();
		p.findViewById(image).performClick();
		return loaded(Robolectric.buildActivity(screen, started(p)).setup().get());
	}

	static <T extends Activity> T loaded(T a) throws Exception {
		// The list counts as loaded once a dialog has appeared and either it is closed or it is
		// not a ProgressDialog, such as the "no result found" message. Waiting only for a closed
		// dialog would not end while that message stays shown.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && (!ShadowDialog.getLatestDialog().isShowing()
				|| !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)));
		return a;
	}

	static View row(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		return l.getAdapter().getView(position, null, l);
	}

	/** Each row's texts, " | " between views, one line a row. */
	static String rows(Activity a, int list, int count, int... ids) {
		List<String> rows = new ArrayList<>();
		// count comes from the caller and is not checked against the adapter, so asking for more
		// rows than exist fails inside getView.
		for (int i = 0; i < count; i++) {
			View row = row(a, list, i);
			List<String> texts = new ArrayList<>();
			for (int id : ids) {
				texts.add(text(row, id));
			}
			rows.add(String.join(" | ", texts));
		}
		return String.join("\n", rows);
	}

	/** Clicks a row and opens the page it starts, which must show the item's name; its intent. */
	@SuppressWarnings("unchecked")
	static Intent tap(Activity a, int list, int position, int kind, String name) throws Exception {
		((ListView) a.findViewById(list)).performItemClick(null, position, position);
		Intent i = started(a);
		assertEquals(PAGES[kind].getName(), i.getComponent().getClassName());
		Activity p = Robolectric.buildActivity((Class<? extends Activity>) PAGES[kind], i).setup().get();
		// The name is filled in from the server's reply, so it is waited for before the assertion.
		waitFor(() -> text(p, NAMES[kind]).equals(name));
		assertEquals(name, text(p, NAMES[kind]));
		return i;
	}

	static int drawable(View row, int id) {
		ImageView v = (ImageView) row.findViewById(id);
		// Returns 0 when the view has no drawable, otherwise the resource id the drawable was
		// created from, so stars and noimage can be compared with R.drawable ids.
		return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Staff specials and favourites: picker, each kind's list A-Z, and its first row opens the item's page. */
	void staffPicks(int menuRow, Class<? extends Activity> picker, Class<? extends Activity> screen, String[][] expected)
			throws Exception {
		Intent fromMenu = menuRow(menuRow);
		assertEquals(picker.getName(), fromMenu.getComponent().getClassName());
		for (int k = 0; k < 3; k++) {
			Activity a = list(picker, fromMenu, IMAGES[k], screen);
			assertEquals(expected[k][0], text(a, R.id.textView1));
			// The row count comes from the expected text: two expected lines means the adapter
			// must hold exactly two rows.
			int count = expected[k][1].split("\n").length;
			assertEquals(count, ((ListView) a.findViewById(R.id.listmyfavouriteitemss)).getAdapter().getCount());
			assertEquals(expected[k][1], rows(a, R.id.listmyfavouriteitemss, count, R.id.typetxtdet, R.id.typesubtext,
					R.id.usernametext));
			// Items opened from these lists receive way set to "more".
			assertEquals("more", tap(a, R.id.listmyfavouriteitemss, 0, k, expected[k][2]).getStringExtra("way"));
		}
	}

	@Test
	public void staffSpecialsListEachKindAndOpenTheItemPage() throws Exception {
		staffPicks(R.id.staffspecaillyt, StaffSpecialTypes.class, StaffSpecialItems.class, new String[][] {
				{ "Special Juices", "Orchard Row | Green Apple | Buy two 15 ml, get one free\n"
						+ "Vapor Dreams House | Strawberry Cream | 30 ml for $14.99 this week", "Green Apple" },
				{ "Special Mods", "Voltcraft 80W | Gunmetal | $10 off with any battery", "Gunmetal" },
				{ "Special Atomizers", "Cyclone RDA | Silver | Free coil kit this month", "Silver" } });
	}

	@Test
	public void staffFavouritesListEachKindAndOpenTheItemPage() throws Exception {
		staffPicks(R.id.stafffavouritelyt, StaffFavouritesTypes.class, StaffFavouritesItems.class, new String[][] {
				{ "Staff Favorite Juices", "Midnight Roast | Golden Tobacco | Smooth at 6 mg\n"
						+ "Orchard Row | Peach Iced Tea | Misty's summer pick\n"
						+ "Vapor Dreams House | Strawberry Cream | Casey's all-day vape", "Golden Tobacco" },
				{ "Staff Favorite Mods", "Ironclad Mech | Brushed Copper | Hits hard, built like a tank", "Brushed Copper" },
				{ "Staff Favorite Atomizers", "Cyclone RDA | Black | Best first RDA to learn on", "Black" } });
	}

	@Test
	public void topTenJuicesAreRankedAndOpenTheFlavourPage() throws Exception {
		Intent fromMenu = menuRow(R.id.toptenjuicelyt);
		assertEquals(TopTenJuiceItems.class.getName(), fromMenu.getComponent().getClassName());
		TopTenJuiceItems t = loaded(start(TopTenJuiceItems.class, fromMenu));
		assertEquals("1 | Strawberry Cream | Vapor Dreams House\n2 | Glacier Mint | Vapor Dreams House\n"
				+ "3 | Green Apple | Orchard Row\n4 | Espresso Caramel | Midnight Roast\n5 | Lemon Tart | Vapor Dreams House",
				rows(t, R.id.listmyfavouriteitemss, 5, R.id.textrank, R.id.typetxtdet, R.id.typetxtrankval));
		// Position 2 is the rank 3 row; the page it opens receives that juice's brand as typename.
		Intent i = tap(t, R.id.listmyfavouriteitemss, 2, 0, "Green Apple");
		assertEquals("Orchard Row", i.getStringExtra("typename"));
		assertEquals("more", i.getStringExtra("way"));
	}

	/** Opens the list, comes back to it while the server cannot be reached, then taps its first row. */
	@SuppressWarnings("unchecked")
	static void tapAfterAFailedReload(Intent intent, String name) throws Exception {
		// The class is looked up from the intent's component name, so the same helper works for
		// any of the list screens.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		loaded(c.get());
		String url = Contact.CustomBaseUrl;
		Contact.CustomBaseUrl = "http://127.0.0.1:9/frontend/web_services.php?";
		try {
			c.pause().resume();
			// The failed reload also ends with a dialog, so loaded is reused to wait for it before
			// tapping.
			loaded(c.get());
		} finally {
			Contact.CustomBaseUrl = url;
		}
		tap(c.get(), R.id.listmyfavouriteitemss, 0, 0, name);
	}

	@Test
	public void aFailedReloadKeepsTheShownRowsTappable() throws Exception {
		Activity p = Robolectric.buildActivity(StaffSpecialTypes.class, menuRow(R.id.staffspecaillyt)).setup().get();
		p.findViewById(R.id.imagejuiceselection).performClick();
		tapAfterAFailedReload(started(p), "Green Apple");
		p = Robolectric.buildActivity(StaffFavouritesTypes.class, menuRow(R.id.stafffavouritelyt)).setup().get();
		p.findViewById(R.id.imagejuiceselection).performClick();
		tapAfterAFailedReload(started(p), "Golden Tobacco");
		tapAfterAFailedReload(menuRow(R.id.toptenjuicelyt), "Strawberry Cream");
	}

	static void review(String type, String userId, String brandId, String typeId, String rating, String photo) throws Exception {
		// The review is added straight through the API with a fixed strength, note, date and steep
		// time; the latest-review rows show the date back.
		call("task=addrating&type=" + type + "&user_id=" + userId + "&brand_id=" + brandId + "&type_id=" + typeId + "&rating="
				+ rating + "&strength=3mg&note=Tried%20it&date=03/04/2027&steeptime=1%20Week&image=" + photo);
	}

	@Test
	public void latestReviewsShowTheNewestOfEachKindAndOpenItemAndReviewer() throws Exception {
		String[] u = JuicePageTest.newUser("Critic");
		String[] f = JuicePageTest.flavour("Kiwi");
		review("juice", u[0], f[0], f[2], "4", "");
		// Brand and type ids of a seeded mod and a seeded atomizer; the expected rows below name
		// those items.
		review("mods", u[0], "52", "14", "2", "");
		review("atomizers", u[0], "62", "16", "5", "");
		Intent fromMenu = menuRow(R.id.latestreviewlyt);
		assertEquals(NewLatestReviewItems.class.getName(), fromMenu.getComponent().getClassName());
		String[][] expected = { { "Juice Reviews", f[1] + " | Kiwi", "4", "Kiwi" },
				{ "Mod Reviews", "Ironclad Mech | Stainless", "2", "Stainless" },
				{ "Atomizer Reviews", "Builder's Tank | Gold", "5", "Gold" } };
		for (int k = 0; k < 3; k++) {
			Activity a = list(NewLatestReviewItems.class, fromMenu, IMAGES[k], NewAllLatestReview.class);
			assertEquals(expected[k][0], text(a, R.id.textView1));
			assertEquals(expected[k][1] + " | " + u[1] + " | 03/04/2027",
					rows(a, R.id.listmylatestitemss, 1, R.id.juicename, R.id.juicetype, R.id.username, R.id.datetext));
			View row = row(a, R.id.listmylatestitemss, 0);
			// Counts the stars drawn with cloudfill. A rating of 4 must fill exactly four of the
			// five.
			int filled = 0;
			for (int star : new int[] { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 }) {
				filled += drawable(row, star) == R.drawable.cloudfill ? 1 : 0;
			}
			assertEquals(expected[k][2], String.valueOf(filled));
			// The username opens that reviewer's profile, passing their user_id.
			row.findViewById(R.id.username).performClick();
			Intent profile = started(a);
			assertEquals(OtherUserProfile.class.getName(), profile.getComponent().getClassName());
			assertEquals(u[0], profile.getStringExtra("user_id"));
			tap(a, R.id.listmylatestitemss, 0, k, expected[k][3]);
		}
	}

	/** Mend: after a reload that fails, the rows still shown open their item (they indexed an emptied list). */
	@Test
	public void latestReviewsReloadThatFailsKeepsItsRowsTappable() throws Exception {
		String[] u = JuicePageTest.newUser("Sipper");
		String[] f = JuicePageTest.flavour("Melon");
		review("juice", u[0], f[0], f[2], "4", "");
		login("1");
		ActivityController<NewAllLatestReview> c = Robolectric.buildActivity(NewAllLatestReview.class,
				new Intent(RuntimeEnvironment.getApplication(), NewAllLatestReview.class).putExtra("typees", "juice")).setup();
		ListView l = (ListView) loaded(c.get()).findViewById(R.id.listmylatestitemss);
		String url = Contact.BaseUrl;
		Contact.BaseUrl = "http://127.0.0.1:9/backend/web_api.php?";
		try {
			// The toast count is taken before the resume, so the wait ends on the toast from this
			// failed reload.
			int n = ShadowToast.shownToastCount();
			c.pause().resume();
			waitFor(() -> ShadowToast.shownToastCount() > n);
		} finally {
			Contact.BaseUrl = url;
		}
		// Position 0 still opens the reviewed juice's page after the failed reload.
		l.performItemClick(null, 0, 0);
		assertEquals(TypeActivity.class.getName(), started(c.get()).getComponent().getClassName());
		assertEquals("Unable to load reviews", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void latestReviewShowsTheItemImageOnlyWithAReviewPhoto() throws Exception {
		String[] u = JuicePageTest.newUser("Snapper");
		String[] f = JuicePageTest.flavour("Plum");
		review("juice", u[0], f[0], f[2], "3", "");
		// The second review carries a photo value and is the newer one, so it sits at position 0.
		// The earlier review, without a photo, sits at position 1 and shows noimage.
		review("juice", u[0], f[0], f[2], "5", "aGVsbG8=");
		Activity a = list(NewLatestReviewItems.class, menuRow(R.id.latestreviewlyt), R.id.imagejuiceselection,
				NewAllLatestReview.class);
		View withPhoto = row(a, R.id.listmylatestitemss, 0), without = row(a, R.id.listmylatestitemss, 1);
		assertEquals(R.drawable.noimage, drawable(without, R.id.imgjuicereview));
		ImageView image = (ImageView) withPhoto.findViewById(R.id.imgjuicereview);
		// The photo loads asynchronously, so the loop idles in 500 ms steps, up to 40 times, until
		// a drawable appears.
		for (int i = 0; i < 40 && image.getDrawable() == null; i++) {
			idleFor(500);
			settle();
		}
		assertNotNull(image.getDrawable());
		assertNotEquals(R.drawable.noimage, drawable(withPhoto, R.id.imgjuicereview));
	}

	/** Sets a flag of every item in the stand-in's store to "0"; gives back the ids that had it. */
	@SuppressWarnings("unchecked")
	static List<JSONObject> clear(String flag) throws Exception {
		List<JSONObject> had = new ArrayList<>();
		for (String items : new String[] { "flavours", "modColours", "atomColours" }) {
			// The three static maps are private, so reflection with setAccessible reads them.
			Field f = backend.Catalogue.class.getDeclaredField(items);
			f.setAccessible(true);
			for (JSONObject v : ((Map<String, JSONObject>) f.get(null)).values()) {
				if (v.optString(flag).equals("1")) {
					// put returns the same JSONObject, so the list keeps references that can be
					// set back afterwards.
					had.add(v.put(flag, "0"));
				}
			}
		}
		return had;
	}

	static void noResult(Activity a) {
		assertNull(((ListView) a.findViewById(R.id.listmyfavouriteitemss)).getAdapter());
		// The screen's simple name is the failure message, so a miss names which list still had
		// rows.
		assertEquals(a.getClass().getSimpleName(), "no result found", dialogText());
	}

	@Test
	public void emptyListsSayNoResultFound() throws Exception {
		// The shop sets these flags; no app screen does.
		String[] flags = { "specials", "staff_favorites", "top_10_juice" };
		List<List<JSONObject>> cleared = new ArrayList<>();
		try {
			for (String flag : flags) {
				cleared.add(clear(flag));
			}
			// Each kind is checked under both pickers, six lists in all, then the top ten list
			// once.
			for (int kind : new int[] { R.id.imagejuiceselection, R.id.imagemodselection, R.id.imageatomselection }) {
				noResult(list(StaffSpecialTypes.class, menuRow(R.id.staffspecaillyt), kind, StaffSpecialItems.class));
				noResult(list(StaffFavouritesTypes.class, menuRow(R.id.stafffavouritelyt), kind, StaffFavouritesItems.class));
			}
			noResult(loaded(start(TopTenJuiceItems.class, menuRow(R.id.toptenjuicelyt))));
		} finally {
			// cleared.get(i) lines up with flags[i] because both were filled in the same order, so
			// each object gets back the flag it lost, even when a check above failed.
			for (int i = 0; i < cleared.size(); i++) {
				for (JSONObject v : cleared.get(i)) {
					v.put(flags[i], "1");
				}
			}
		}
	}
}
