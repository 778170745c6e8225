/*
 * Tests the juice brand list, the add-brand form, the add-flavour form with camera and gallery
 * photos, a brand's flavour list and the "juices we carry" tab. The helpers call the web service
 * directly by URL to seed brands and read flavours, render list rows, tap a row with
 * performItemClick and return the intent it started. tapAfterAFailedReload points
 * Contact.CustomBaseUrl at a closed local address to make a reload fail, then restores it. Gallery
 * extends FeedTest.MediaScanner as a media store whose inserted item is always ".../7", which
 * gallery() backs with streams. Contact's URL fields and Gallery.file are static and shared across
 * tests.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.AddBrand;
import com.ixtefen.vapordreams.brand.AddDetails;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.brand.JuiceBrandsTab;
import com.ixtefen.vapordreams.brand.JuiceTypes;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.juiceswecarry.JuicesWeCarryTypes;
import com.ixtefen.vapordreams.util1.Contact;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JuiceBrandsTest extends AppTest {

	static String call(String url) throws Exception {
		// Only spaces are percent-encoded. The stream is read whole and decoded as UTF-8, and
		// try-with-resources closes it.
		try (InputStream in = new URL(url.replace(" ", "%20")).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A brand another user entered into the database, as AddBrand sends it; its id. */
	static String addBrand(String name, String userId) throws Exception {
		// The service answers with a JSON object, and the new brand's "brand_id" is returned.
		return new JSONObject(call(Contact.BaseUrl + "task=addjuicebrand&brand_name=" + name + "&user_id=" + userId))
				.getString("brand_id");
	}

	/** The stand-in's flavours of a brand, by name. */
	static JSONObject flavour(String brandId, String name) throws Exception {
		// Lists the brand's flavours as user 1 and returns the first whose "type_name" matches, or
		// null if none does.
		JSONArray a = new JSONArray(call(Contact.CustomBaseUrl + "task=getjuiceflavor&brand_id=" + brandId + "&user_id=1"));
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("type_name").equals(name)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** The names the list's rows show, top to bottom. */
	static List<String> rows(ListView l) {
		List<String> names = new ArrayList<>();
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			names.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.Juiceflavortxt)).getText().toString());
		}
		return names;
	}

	static void assertSorted(List<String> names) {
		List<String> sorted = new ArrayList<>(names);
		// The sort ignores case, so a brand starting "aa lowercase" must come first among
		// capitalised names such as "Midnight Roast".
		sorted.sort(String.CASE_INSENSITIVE_ORDER);
		assertEquals(sorted, names);
	}

	/** Taps the row that shows the name; the screen it started. */
	static Intent tap(Activity a, ListView l, String name) {
		// If the name is not shown, indexOf gives -1 and getView fails. The position is also
		// passed as the row id.
		int i = rows(l).indexOf(name);
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
		return shadowOf(a).getNextStartedActivity();
	}

	/** A reload of the flavour list that fails says so, and the rows still shown open their detail. */
	static Intent tapAfterAFailedReload(ActivityController<? extends Activity> c, String name) throws Exception {
		String url = Contact.CustomBaseUrl;
		// Nothing answers at this local address, so the request fails. The field is static, so the
		// finally block below restores it even if the wait times out, leaving later tests the real
		// address.
		Contact.CustomBaseUrl = "http://127.0.0.1:9/frontend/web_services.php?";
		try {
			// Pausing and resuming the screen starts a new load of the flavour list, which is the
			// request that fails here.
			c.pause().resume();
			waitFor(() -> "Unable to load flavors.".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Contact.CustomBaseUrl = url;
		}
		assertEquals("Unable to load flavors.", ShadowToast.getTextOfLatestToast());
		// The rows from the earlier successful load must still be there and still open their
		// detail.
		return tap(c.get(), list(c.get(), R.id.listtypesjuice), name);
	}

	static ListView list(Activity a, int id) throws Exception {
		ListView l = (ListView) a.findViewById(id);
		waitFor(() -> l.getAdapter() != null);
		return l;
	}

	/** The launcher's path: the brands tab's juice tile opens the juice brands. */
	static JuiceBrandsTab brands() throws Exception {
		BrandSelectionMenu menu = start(BrandSelectionMenu.class);
		// The tile's started intent is only recorded, so JuiceBrandsTab is started by hand once
		// the intent is checked.
		menu.findViewById(R.id.imagejuice).performClick();
		assertEquals(JuiceBrandsTab.class.getName(), opened(menu));
		return start(JuiceBrandsTab.class);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Waits for the yes/no popup (next_validation_popup) and returns it. */
	static Dialog yesNo() throws Exception {
		waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// The popup counts only once it is showing and has a "yes" view, which tells it apart
			// from single-button dialogs.
			return d != null && d.isShowing() && d.findViewById(R.id.yes) != null;
		});
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void juiceBrandsAreSortedWithImagesAndOpenTheirFlavoursOrAddBrand() throws Exception {
		// A lowercase name added by user 2 checks both that other users' brands are listed for
		// user 1 and that the sort ignores case.
		String lower = "aa lowercase " + System.nanoTime();
		addBrand(lower, "2");
		login("1");
		JuiceBrandsTab b = brands();
		ListView l = list(b, R.id.listjuicebrands);
		List<String> names = rows(l);
		assertTrue(names.containsAll(Arrays.asList(lower, "Midnight Roast", "Orchard Row", "Vapor Dreams House")));
		assertSorted(names);
		android.widget.ImageView img = (android.widget.ImageView) l.getAdapter().getView(0, null, l).findViewById(R.id.imgviuw);
		// Picasso loads images off the main thread, so up to four rounds of 500 ms idling and
		// settling run before the check. The drawable's class is compared by simple name.
		for (int i = 0; i < 4 && img.getDrawable() == null; i++) {
			idleFor(500);
			settle();
		}
		assertEquals("PicassoDrawable", img.getDrawable().getClass().getSimpleName());

		Intent types = tap(b, l, "Vapor Dreams House");
		assertEquals(JuiceTypes.class.getName(), types.getComponent().getClassName());
		// Tapping a brand opens its flavours with the brand's id and name as extras.
		assertEquals("41", types.getStringExtra("brandid"));
		assertEquals("Vapor Dreams House", types.getStringExtra("brandname"));
		b.findViewById(R.id.addbrandtxt).performClick();
		assertEquals(AddBrand.class.getName(), opened(b));
	}

	@Test
	public void addBrandChecksTheNameConfirmsAndOpensItsFlavourForm() throws Exception {
		login("2");
		AddBrand a = start(AddBrand.class);
		a.findViewById(R.id.addbrand_button).performClick();
		assertEquals("Please enter brand name", dialogText());
		String name = "Cloud Nine " + System.nanoTime();
		((EditText) a.findViewById(R.id.editjuicebrand)).setText(" " + name + " ");
		a.findViewById(R.id.addbrand_button).performClick();
		yesNo().findViewById(R.id.no).performClick();
		assertTrue(a.isFinishing());
		assertNull(opened(a));

		AddBrand again = start(AddBrand.class);
		((EditText) again.findViewById(R.id.editjuicebrand)).setText(name);
		again.findViewById(R.id.addbrand_button).performClick();
		yesNo().findViewById(R.id.yes).performClick();
		// Yes sends the brand, finishes the form and opens AddDetails with page "addbrand".
		waitFor(() -> again.isFinishing());
		Intent details = shadowOf(again).getNextStartedActivity();
		assertEquals(AddDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(name, details.getStringExtra("brandname"));
		assertEquals("addbrand", details.getStringExtra("page"));
		JSONArray all = (JSONArray) JuicePageTest.call("task=getjuicebrands");
		String ml15 = null;
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("brand_name").equals(name)) {
				ml15 = all.getJSONObject(i).getString("ml15_price");
			}
		}
		// No 15 ml price was typed, so the stored ml15_price is empty.
		assertEquals("", ml15);

		JuiceBrandsTab b = brands();
		ListView l = list(b, R.id.listjuicebrands);
		// The new brand is listed exactly once, and tapping it passes the same brandid the flavour
		// form received.
		assertEquals(1, rows(l).stream().filter(name::equals).count());
		assertEquals(details.getStringExtra("brandid"), tap(b, l, name).getStringExtra("brandid"));
	}

	@Test
	public void addBrandSendsTheNameAsTypedAndNoEarlierPriceAndItsFormAsksBeforeLeaving() throws Exception {
		login("2");
		AddBrand a = start(AddBrand.class);
		((EditText) a.findViewById(R.id.editml15price)).setText("9.99");
		// A price with no brand name gets a dialog with only an OK button, which is dismissed
		// before filling the form in.
		a.findViewById(R.id.addbrand_button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		// The name contains "&" and spaces, so it must be stored exactly as typed.
		String name = "Salt & Pepper " + System.nanoTime();
		((EditText) a.findViewById(R.id.editjuicebrand)).setText(name);
		((EditText) a.findViewById(R.id.editml15price)).setText("");
		((EditText) a.findViewById(R.id.editml30price)).setText("18");
		a.findViewById(R.id.addbrand_button).performClick();
		yesNo().findViewById(R.id.yes).performClick();
		waitFor(a::isFinishing);
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(name, details.getStringExtra("brandname"));
		JSONArray all = (JSONArray) JuicePageTest.call("task=getjuicebrands");
		JSONObject brand = null;
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("brand_id").equals(details.getStringExtra("brandid"))) {
				brand = all.getJSONObject(i);
			}
		}
		assertEquals(name, brand.getString("brand_name"));
		// The 9.99 typed before the failed attempt was cleared, so an empty ml15_price is stored
		// rather than the earlier price.
		assertEquals("", brand.getString("ml15_price"));
		assertEquals("18", brand.getString("ml30_price"));

		// Back from the new brand's flavour form shows its dialog first and leaves on OK.
		AddDetails d = start(AddDetails.class, details);
		// Back does not finish the flavour form; it shows the dialog, and the form finishes only
		// when OK is tapped.
		d.onBackPressed();
		assertFalse(d.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertTrue(d.isFinishing());
	}

	/** The media store: a camera shot is inserted into it, and a picked image's content Uri resolves to its file. */
	public static class Gallery extends FeedTest.MediaScanner {
		/**
		 * Static because the provider instance is created by Robolectric; each test sets the path
		 * before the picked image is queried.
		 */
		static String file;

		@Override
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// The row holds one value, so the projection must name exactly one column, since
			// MatrixCursor rejects a row of another length.
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] { file });
			return c;
		}

		@Override
		public Uri insert(Uri u, android.content.ContentValues v) {
			// Every insert returns the given Uri with "7" appended, matching the Uri that
			// gallery() registers streams for.
			return Uri.withAppendedPath(u, "7");
		}
	}

	static void photo(AddDetails d, int button) {
		// The photo control opens a popup window, and the camera or gallery button in it must
		// close that popup.
		d.findViewById(R.id.addphoto).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		assertFalse(popup.isShowing());
	}

	/** Registers the media store: its new shot takes the camera's bytes, and it serves the placeholder picture. */
	static void gallery(Activity d) throws Exception {
		// The output stream collects what is written to item 7. The supplier gives a new input
		// stream over the placeholder bytes on each open, so item 7 can be read any number of
		// times.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
		shadowOf(d.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"),
				new java.io.ByteArrayOutputStream());
		byte[] picture = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/placeholder.png"));
		shadowOf(d.getContentResolver()).registerInputStreamSupplier(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"),
				() -> new java.io.ByteArrayInputStream(picture));
	}

	/** Waits for Picasso to put the picked photo into a form's preview. */
	static void showsPicture(android.widget.ImageView preview) throws Exception {
		for (int i = 0; i < 4 && preview.getDrawable() == null; i++) {
			idleFor(500);
			settle();
		}
		assertEquals("PicassoDrawable", preview.getDrawable().getClass().getSimpleName());
	}

	@Test
	public void addFlavoursWithPhotosOneAfterAnotherThenShowTheBrandsFlavours() throws Exception {
		login("2");
		String brand = "Flavour House " + System.nanoTime();
		// The brand is created as user 2 through the service, and the form is started with the
		// extras AddBrand sends.
		String brandId = addBrand(brand, "2");
		AddDetails d = start(AddDetails.class, new Intent(RuntimeEnvironment.getApplication(), AddDetails.class)
				.putExtra("brandid", brandId).putExtra("brandname", brand).putExtra("page", "addbrand"));
		EditText flavour = (EditText) d.findViewById(R.id.editflavor);
		d.findViewById(R.id.adddetail_button).performClick();
		assertEquals("Please enter flavor", dialogText());

		// The temporary file gets a copy of the placeholder image, and its path is what
		// Gallery.query returns for a picked image.
		Gallery.file = java.io.File.createTempFile("gallery", ".png").getPath();
		java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/placeholder.png"), java.nio.file.Paths.get(Gallery.file),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		gallery(d);
		flavour.setText("melon Drop");
		((EditText) d.findViewById(R.id.textbranddesc)).setText("Honeydew sweets.");
		photo(d, R.id.btncamera);
		Intent capture = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera result carries only an 8 x 8 bitmap in "data", and the preview must still
		// show a picture.
		shadowOf(d).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		showsPicture((android.widget.ImageView) d.findViewById(R.id.brandimg));
		d.findViewById(R.id.adddetail_button).performClick();
		Dialog more = yesNo();
		assertEquals("Would you like to add another juice\n flavor to this brand?", ((TextView) more.findViewById(R.id.text)).getText().toString());
		more.findViewById(R.id.yes).performClick();
		// Yes to "add another" clears the flavour field for the next entry.
		assertEquals("", flavour.getText().toString());

		// Apricot is sent with no photo and no description, which the checks at the end rely on.
		flavour.setText("Apricot");
		d.findViewById(R.id.adddetail_button).performClick();
		yesNo().findViewById(R.id.yes).performClick();

		flavour.setText("Zinger");
		photo(d, R.id.btngallery);
		Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick returns a content Uri for item 7, which Gallery resolves to the temporary file.
		shadowOf(d).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
		showsPicture((android.widget.ImageView) d.findViewById(R.id.brandimg));
		d.findViewById(R.id.adddetail_button).performClick();
		// No finishes the form and opens the brand's flavour list.
		yesNo().findViewById(R.id.no).performClick();
		assertTrue(d.isFinishing());
		Intent back = shadowOf(d).getNextStartedActivity();
		assertEquals(JuiceTypes.class.getName(), back.getComponent().getClassName());

		JuiceTypes t = start(JuiceTypes.class, back);
		// The case-insensitive order puts "melon Drop" between "Apricot" and "Zinger".
		assertEquals(Arrays.asList("Apricot", "melon Drop", "Zinger"), rows(list(t, R.id.listtypesjuice)));
		assertEquals(brand, text(t, R.id.textView1));
		String placeholder = backend.Backend.placeholder();
		assertEquals("Honeydew sweets.", flavour(brandId, "melon Drop").getString("juice_description"));
		// Both flavours sent with a photo must store an image_url other than the value
		// placeholder() returns.
		assertNotEquals(placeholder, flavour(brandId, "melon Drop").getString("image_url"));
		assertNotEquals(placeholder, flavour(brandId, "Zinger").getString("image_url"));
		// "Add another" starts the next flavour afresh: no description or photo of the one before.
		assertEquals("", flavour(brandId, "Apricot").getString("juice_description"));
		assertEquals(placeholder, flavour(brandId, "Apricot").getString("image_url"));
	}

	@Test
	public void brandFlavoursAreSortedAndOpenTheirDetail() throws Exception {
		login("1");
		JuiceBrandsTab b = brands();
		// The screen is built through a controller so the test can pause, resume and destroy it
		// later.
		ActivityController<JuiceTypes> c = Robolectric.buildActivity(JuiceTypes.class,
				tap(b, list(b, R.id.listjuicebrands), "Vapor Dreams House")).setup();
		JuiceTypes t = c.get();
		ListView l = list(t, R.id.listtypesjuice);
		assertEquals("Vapor Dreams House", text(t, R.id.textView1));
		assertTrue(rows(l).containsAll(Arrays.asList("Glacier Mint", "Lemon Tart", "Strawberry Cream")));
		assertSorted(rows(l));
		Intent detail = tap(t, l, "Lemon Tart");
		assertEquals(TypeActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("41", detail.getStringExtra("brandidd"));
		assertEquals("7", detail.getStringExtra("typeidd"));
		assertEquals("Lemon Tart", detail.getStringExtra("typename"));
		assertEquals("brands", detail.getStringExtra("way"));
		// After a failed reload, the row still opens the same flavour, with typeidd "7".
		assertEquals("7", tapAfterAFailedReload(c, "Lemon Tart").getStringExtra("typeidd"));
		// Back leaves at once: no reload's dialog opens on the closed screen.
		t.onBackPressed();
		assertTrue(t.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Closed, the screen polls for no more ads.
		c.pause().stop().destroy();
		// The private "handler" field is queried by reflection; after destroy it must hold no
		// pending messages or callbacks.
		assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(t, "handler"), "hasMessagesOrCallbacks"));
	}

	@Test
	public void juicesWeCarryTabListsTheShopsBrandsWhoseFlavoursOpenTheirDetail() throws Exception {
		// A brand added by user 2 appears under all brands but is not one the shop carries.
		String guest = "Guest Brand " + System.nanoTime();
		addBrand(guest, "2");
		login("2");
		JuiceBrandsTab b = brands();
		ListView l = list(b, R.id.listjuicebrands);
		assertTrue(rows(l).contains(guest));
		b.findViewById(R.id.wecarrytxt).performClick();
		// Switching tabs reloads the list, so the test waits until the guest brand has left it.
		waitFor(() -> !rows(l).contains(guest));
		assertFalse(rows(l).contains(guest));
		assertEquals(0xff007078, ((TextView) b.findViewById(R.id.wecarrytxt)).getCurrentTextColor());
		assertTrue(rows(l).containsAll(Arrays.asList("Midnight Roast", "Orchard Row", "Vapor Dreams House")));
		assertSorted(rows(l));
		// In this tab a brand opens JuicesWeCarryTypes instead of JuiceTypes.
		Intent carried = tap(b, l, "Vapor Dreams House");
		assertEquals(JuicesWeCarryTypes.class.getName(), carried.getComponent().getClassName());
		assertEquals("41", carried.getStringExtra("brandid"));

		ActivityController<JuicesWeCarryTypes> c = Robolectric.buildActivity(JuicesWeCarryTypes.class, carried).setup();
		JuicesWeCarryTypes w = c.get();
		ListView types = list(w, R.id.listtypesjuice);
		assertEquals("Vapor Dreams House", text(w, R.id.textView1));
		assertTrue(rows(types).containsAll(Arrays.asList("Glacier Mint", "Lemon Tart", "Strawberry Cream")));
		assertSorted(rows(types));
		Intent detail = tap(w, types, "Strawberry Cream");
		assertEquals(TypeActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("41", detail.getStringExtra("brandidd"));
		assertEquals("1", detail.getStringExtra("typeidd"));
		// The carried-flavours screen also keeps its rows after a failed reload.
		assertEquals("1", tapAfterAFailedReload(c, "Strawberry Cream").getStringExtra("typeidd"));
		// The detail intent is started to check that TypeActivity opens with these extras.
		start(TypeActivity.class, detail);
		settle();

		b.findViewById(R.id.allbrandstxt).performClick();
		waitFor(() -> rows(l).contains(guest));
		// Back on all brands, the guest brand returns and opens the ordinary JuiceTypes screen.
		assertEquals(JuiceTypes.class.getName(), tap(b, l, guest).getComponent().getClassName());
	}
}
