/*
 * These tests cover the juice box, the favourites and the wish list. They check adding from item
 * pages, opening the lists from the More menu, opening an item from a row, deleting, and reloading
 * to an empty or failed list. Products come from JuicePageTest, ModsTest and AtomizersTest. add
 * seeds or removes list entries directly on the server. Each test signs in with its own new
 * numeric id, so its lists start empty. The failure tests point Contact's static base urls at an
 * unreachable local address and restore them in finally, because every later test reads the same
 * fields.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.juicebox.JuiceBoxItems;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.myfavourites.MyFavouriteItems;
import com.ixtefen.vapordreams.myfavourites.MyFavouriteTypes;
import com.ixtefen.vapordreams.util1.Contact;
import com.ixtefen.vapordreams.wishlist.WishListItems;
import com.ixtefen.vapordreams.wishlist.WishTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My juice box, favourites and wish list: adding from the item pages, the lists from the More menu, delete. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {

	/** A user id of this test's own, signed in. */
	static String me() {
		// The "7" prefix plus nanoTime modulo 1,000,000,000 gives a numeric id of up to ten digits
		// that differs between calls. For example, a nanoTime ending in 123456789 gives
		// "7123456789".
		String id = "7" + System.nanoTime() % 1000000000L;
		login(id);
		return id;
	}

	/** Puts a product on a list as the item pages do (test set-up only). */
	static void add(String task, String user, String[] product, String type) throws Exception {
		// product[0] and product[2] are the brand and type ids in the layout that flavour returns.
		// The task names the list and the action, so add also serves deletejuicebox and
		// deletewishlist.
		JuicePageTest.call("task=" + task + "&user_id=" + user + "&brand_id=" + product[0] + "&type_id=" + product[2]
				+ "&type=" + type);
	}

	/** Opens the screen the last click started, with the intent it was given. */
	static <T extends Activity> ActivityController<T> follow(Activity a, Class<T> screen) {
		// started drains the queue, so the intent checked and used is the one from the last click.
		Intent i = JuicePageTest.started(a);
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup();
	}

	/** The screen's list once it shows n rows. */
	static ListView list(Activity a, int n) throws Exception {
		ListView l = (ListView) a.findViewById(R.id.listmyfavouriteitemss);
		// Both the adapter count and the laid-out children must reach n, because callers read
		// getChildAt(0).
		waitFor(() -> l.getCount() == n && l.getChildCount() == n);
		assertEquals(n, l.getCount());
		return l;
	}

	/** The product names (id: the row's name view) a list screen shows, opened as its caller opens it. */
	static String shown(Class<? extends Activity> screen, String typees, int id) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		// The juice box is opened without "typees", as its callers pass null; the other lists need
		// the kind. Exactly one row is expected.
		ListView l = list(start(screen, typees == null ? i : i.putExtra("typees", typees)), 1);
		return JuicePageTest.text(l.getChildAt(0), id);
	}

	static void clickAndToast(Activity a, int id, String toast) throws Exception {
		// Counting toasts before the click keeps an earlier toast from satisfying the wait.
		int n = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > n);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Edit, then the row's delete icon and its Delete button. */
	static void delete(Activity a, ListView l) throws Exception {
		// Edit mode switches the button label to Done and shows a delete icon on each row.
		a.findViewById(R.id.textedit).performClick();
		assertEquals("Done", JuicePageTest.text(a, R.id.textedit));
		// settle lets the rows redraw in edit mode before the first child is read.
		settle();
		View row = l.getChildAt(0);
		// The Delete button stays hidden until the row's icon is tapped.
		assertEquals(View.GONE, row.findViewById(R.id.deletebutton).getVisibility());
		row.findViewById(R.id.atomdel).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.deletebutton).getVisibility());
		int n = ShadowToast.shownToastCount();
		row.findViewById(R.id.deletebutton).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > n);
		assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
	}

	/** The list reloaded after a delete: empty, with its message. */
	static <T extends Activity> T emptyAfterDelete(Activity a, Class<T> screen) throws Exception {
		// After a successful delete the list starts its own screen again; follow checks that and
		// builds it from that intent.
		ActivityController<T> c = follow(a, screen);
		// The reloaded list is empty only once its dialog shows "no result found".
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& "no result found".equals(dialogText()));
		assertEquals("no result found", dialogText());
		assertEquals(0, ((ListView) c.get().findViewById(R.id.listmyfavouriteitemss)).getCount());
		return c.get();
	}

	@Test
	public void itemPagesPutTheItemOnMyListsOnce() throws Exception {
		me();
		String[] f = JuicePageTest.flavour("Plum");
		TypeActivity p = JuicePageTest.page(f).get();
		// Favourite is clicked twice and both clicks report success, yet shown below expects a
		// single row, so the list stores it once.
		for (int id : new int[] { R.id.addjuiceboxbtn, R.id.addfavouritebtn, R.id.addwishlistbtn, R.id.addfavouritebtn }) {
			clickAndToast(p, id, "Successfully Added.");
		}
		String[] mod = ModsTest.mod("Teal");
		ModColorDescription m = ModsTest.page(mod, "Teal").get();
		clickAndToast(m, R.id.addfavouritebtn, "Successfully Added.");
		clickAndToast(m, R.id.addwishlistbtn, "Successfully Added.");
		String[] atom = AtomizersTest.colour("Gold");
		AtomizerColorDescription a = AtomizersTest.page(atom).get();
		clickAndToast(a, R.id.addfavouritebtn, "Successfully Added.");
		clickAndToast(a, R.id.addwishlistbtn, "Successfully Added.");

		// The juice box shows flavours only and takes no kind extra.
		assertEquals("Plum", shown(JuiceBoxItems.class, null, R.id.texttypee));
		for (Class<? extends Activity> screen : Arrays.asList(MyFavouriteItems.class, WishListItems.class)) {
			assertEquals("Plum", shown(screen, "juice", R.id.typetxtval));
			assertEquals("Teal", shown(screen, "mods", R.id.typetxtval));
			assertEquals("Gold", shown(screen, "atomizers", R.id.typetxtval));
		}
	}

	@Test
	public void juiceBoxFromMoreShowsMyFlavoursOpensOneAndDeletes() throws Exception {
		String me = me();
		String[] f = JuicePageTest.flavour("Kiwi");
		add("addjuicebox", me, f, "juice");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(R.id.myjuiceboxlyt).performClick();
		JuiceBoxItems box = follow(m, JuiceBoxItems.class).get();
		assertEquals("My Juice Box", JuicePageTest.text(box, R.id.textView1));
		ListView l = list(box, 1);
		View row = l.getChildAt(0);
		assertEquals(f[1], JuicePageTest.text(row, R.id.typetxtdet));
		assertEquals("Kiwi", JuicePageTest.text(row, R.id.texttypee));
		// The row's date column is today's date in MM/dd/yyyy.
		assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date()), JuicePageTest.text(row, R.id.texxtdate));

		l.performItemClick(row, 0, 0);
		TypeActivity page = follow(box, TypeActivity.class).get();
		waitFor(() -> JuicePageTest.text(page, R.id.textView1).equals("Kiwi"));
		assertEquals(f[1], JuicePageTest.text(page, R.id.brandnametxt));
		// When the page is opened from the juice box, the colour check moves to the menutxt label.
		assertEquals(0xff007078, ((TextView) page.findViewById(R.id.menutxt)).getCurrentTextColor());

		delete(box, l);
		JuiceBoxItems empty = emptyAfterDelete(box, JuiceBoxItems.class);
		// Tapping OK on the empty-list dialog finishes the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertTrue(empty.isFinishing());
	}

	/** Mend: a delete that never reached the server says so, and the row stays. */
	@Test
	public void juiceBoxDeleteThatFailsSaysSoAndKeepsTheRow() throws Exception {
		add("addjuicebox", me(), JuicePageTest.flavour("Papaya"), "juice");
		JuiceBoxItems box = start(JuiceBoxItems.class);
		ListView l = list(box, 1);
		box.findViewById(R.id.textedit).performClick();
		settle();
		View row = l.getChildAt(0);
		row.findViewById(R.id.atomdel).performClick();
		// The old url is kept so finally can restore it even if the wait times out.
		String url = Contact.BaseUrl;
		Contact.BaseUrl = "http://127.0.0.1:9/backend/web_api.php?";
		try {
			int n = ShadowToast.shownToastCount();
			row.findViewById(R.id.deletebutton).performClick();
			waitFor(() -> ShadowToast.shownToastCount() > n);
		} finally {
			Contact.BaseUrl = url;
		}
		assertEquals("Delete failed.", ShadowToast.getTextOfLatestToast());
		// A failed delete starts no reload of the screen, and its one row stays.
		assertEquals(null, opened(box));
		assertEquals(1, l.getCount());
	}

	@Test
	public void favouritesFromMoreListEachKindOpenItsPageAndDelete() throws Exception {
		String me = me();
		String[] f = JuicePageTest.flavour("Lime");
		String[] mod = ModsTest.mod("Jade");
		String[] atom = AtomizersTest.colour("Onyx");
		add("addfavourite", me, f, "juice");
		add("addfavourite", me, mod, "mods");
		add("addfavourite", me, atom, "atomizers");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(R.id.myfavoritelyt).performClick();
		MyFavouriteTypes types = follow(m, MyFavouriteTypes.class).get();
		assertEquals("My Favorites", JuicePageTest.text(types, R.id.titlename));
		// Each row holds: the kind's image button, the product, its name, the page it opens, the
		// id extra's key, and the list title. Atomizers use "atomtypeidd".
		Object[][] kinds = { { R.id.imagejuiceselection, f, "Lime", TypeActivity.class, "typeidd", "My Favorite Juices" },
				{ R.id.imagemodselection, mod, "Jade", ModColorDescription.class, "typeidd", "My Favorite Mods" },
				{ R.id.imageatomselection, atom, "Onyx", AtomizerColorDescription.class, "atomtypeidd", "My Favorite Atomizers" } };
		MyFavouriteItems items = null;
		ListView l = null;
		for (Object[] kind : kinds) {
			types.findViewById((Integer) kind[0]).performClick();
			items = follow(types, MyFavouriteItems.class).get();
			assertEquals(kind[5], JuicePageTest.text(items, R.id.textView1));
			l = list(items, 1);
			View row = l.getChildAt(0);
			assertEquals(((String[]) kind[1])[1], JuicePageTest.text(row, R.id.typetxtdet));
			assertEquals(kind[2], JuicePageTest.text(row, R.id.typetxtval));
			l.performItemClick(row, 0, 0);
			Intent i = JuicePageTest.started(items);
			assertEquals(((Class<?>) kind[3]).getName(), i.getComponent().getClassName());
			assertEquals(((String[]) kind[1])[2], i.getStringExtra((String) kind[4]));
			// Pages opened from these lists carry "way" = "more".
			assertEquals("more", i.getStringExtra("way"));
		}
		// Only the last list opened, atomizers, is deleted from; the check below shows the juice
		// favourite survives.
		delete(items, l);
		emptyAfterDelete(items, MyFavouriteItems.class);
		assertEquals("Lime", shown(MyFavouriteItems.class, "juice", R.id.typetxtval));
	}

	@Test
	public void wishListFromMoreOpensTheItemDeletesAndShowsEmpty() throws Exception {
		String me = me();
		String[] mod = ModsTest.mod("Ruby");
		add("addwishlist", me, mod, "mods");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(R.id.mywishlistlyt).performClick();
		WishTypes types = follow(m, WishTypes.class).get();
		assertEquals("My Wish List", JuicePageTest.text(types, R.id.titlename));
		types.findViewById(R.id.imagemodselection).performClick();
		WishListItems items = follow(types, WishListItems.class).get();
		ListView l = list(items, 1);
		View row = l.getChildAt(0);
		assertEquals(mod[1], JuicePageTest.text(row, R.id.typetxtdet));
		assertEquals("Ruby", JuicePageTest.text(row, R.id.typetxtval));
		l.performItemClick(row, 0, 0);
		ModColorDescription page = follow(items, ModColorDescription.class).get();
		waitFor(() -> ModsTest.text(page, R.id.modcolorname).equals("Ruby"));
		assertEquals(mod[1], ModsTest.text(page, R.id.modbrandname));

		delete(items, l);
		// The mend: the empty list's message is shown.
		emptyAfterDelete(items, WishListItems.class);
	}

	@Test
	public void aReloadThatFailsOrFindsNothingLeavesNoRowsToTap() throws Exception {
		String me = me();
		String[] f = JuicePageTest.flavour("Fig");
		for (String task : new String[] { "addjuicebox", "addfavourite", "addwishlist" }) {
			add(task, me, f, "juice");
		}
		// The three screens are kept as controllers so each can be paused and resumed after its
		// data changes.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JuiceBoxItems.class);
		ActivityController<JuiceBoxItems> box = Robolectric.buildActivity(JuiceBoxItems.class, intent).setup();
		ListView boxList = list(box.get(), 1);
		intent = new Intent(RuntimeEnvironment.getApplication(), MyFavouriteItems.class).putExtra("typees", "juice");
		ActivityController<MyFavouriteItems> fav = Robolectric.buildActivity(MyFavouriteItems.class, intent).setup();
		ListView favList = list(fav.get(), 1);
		intent = new Intent(RuntimeEnvironment.getApplication(), WishListItems.class).putExtra("typees", "juice");
		ActivityController<WishListItems> wish = Robolectric.buildActivity(WishListItems.class, intent).setup();
		ListView wishList = list(wish.get(), 1);

		// Back on the juice box and the wish list after their entries were removed: no rows, the message.
		add("deletejuicebox", me, f, "juice");
		add("deletewishlist", me, f, "juice");
		// The entries were removed through the API behind the open screens; resuming reloads them.
		box.pause().resume();
		waitFor(() -> boxList.getCount() == 0);
		assertEquals(0, boxList.getCount());
		// Only the juice box's message is checked; the wish list check stops at zero rows.
		assertEquals("no result found", dialogText());
		wish.pause().resume();
		waitFor(() -> wishList.getCount() == 0);
		assertEquals(0, wishList.getCount());

		// Back on the favourites when the server cannot be reached: no rows either.
		String url = Contact.CustomBaseUrl;
		// The favourites list loads through CustomBaseUrl, so only that url is swapped here.
		Contact.CustomBaseUrl = "http://127.0.0.1:9/frontend/web_services.php?";
		try {
			fav.pause().resume();
			waitFor(() -> favList.getCount() == 0);
		} finally {
			Contact.CustomBaseUrl = url;
		}
		// Even when the reload fails, no stale rows remain to tap.
		assertEquals(0, favList.getCount());
	}
}
