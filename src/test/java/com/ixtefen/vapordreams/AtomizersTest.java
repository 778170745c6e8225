/*
 * End-to-end tests for the atomizer screens: the RDA brand list, the colours of one brand, adding
 * a brand and its colours, a colour's page, editing, likes and reviews. Test data is created
 * through the shared backend with `JuicePageTest.call`, and every new name gets a run-unique
 * suffix so repeated runs never meet old rows. Screens are driven in the order a user would take
 * them. Each tapped row or button yields an Intent, which the next step starts. Two tests point
 * `Contact.BaseUrl` at an address that never answers, and both restore it in a `finally` block.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.vapordreams.atomizers.AddAtomizerBrand;
import com.ixtefen.vapordreams.atomizers.AddAtomizerColorDetail;
import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.atomizers.AtomizerColors;
import com.ixtefen.vapordreams.atomizers.AtomizerReviewModel;
import com.ixtefen.vapordreams.atomizers.AtomizerTypes;
import com.ixtefen.vapordreams.atomizers.EditAtomizerDescription;
import com.ixtefen.vapordreams.atomizers.UserAtomizerReviewData;
import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.findnearme.FindNearMeActivity;
import com.ixtefen.vapordreams.imageviewer.ShowImage;
import com.ixtefen.vapordreams.likes.LikeItems;
import com.ixtefen.vapordreams.review.ReviewModsAtomizer;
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
public class AtomizersTest extends AppTest {

	/**
	 * The base-36 `nanoTime` suffix keeps names apart across tests and runs that share one
	 * backend; a `nanoTime` of 36 would give "Drip 10".
	 */
	static String unique(String name) {
		return name + " " + Long.toString(System.nanoTime(), 36);
	}

	/** An RDA brand another user entered, with one colour: { brand_id, brand_name, type_id, colour }. */
	static String[] colour(String colour) throws Exception {
		// The brand is posted with user 1, a description, one named blog and two videos of which
		// only the second is named, so the page tests can check each field and the blank name of
		// the first video.
		String brand = unique("Drip");
		// Only spaces are percent-encoded, which is enough because `unique` adds just one space
		// and base-36 digits to names without other special characters.
		String brandId = ((JSONObject) JuicePageTest.call("task=addatombrand&brand_name=" + brand.replace(" ", "%20")
				+ "&atom_type=RDA&atom_description=Deep%20well&blog_review_1=http://blog.example/d&blog_name_1=Blog%20D"
				+ "&video_review_1=http://video.example/1&video_review_2=http://video.example/2&video_name_2=Second&user_id=1"))
				.getString("brand_id");
		// The colour's price of 24.50 is what the page later shows as "Price : 24.50".
		String typeId = ((JSONObject) JuicePageTest.call("task=addatomtype&brand_id=" + brandId + "&atom_color=" + colour
				+ "&price=24.50&user_id=1")).getString("type_id");
		return new String[] { brandId, brand, typeId, colour };
	}

	/** The texts of one view in each row of a list, top to bottom. */
	static List<String> rows(ListView l, int id) {
		List<String> names = new ArrayList<>();
		// Each row is built fresh with a null convert view so no recycled view leaks text from
		// another row; without an adapter the result is an empty list.
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			names.add(JuicePageTest.text(l.getAdapter().getView(i, null, l), id));
		}
		return names;
	}

	static ListView list(Activity a, int id) throws Exception {
		ListView l = (ListView) a.findViewById(id);
		// The adapter is set only after the backend answers, so this waits up to the bounded 15 s;
		// on timeout the list is returned with no adapter.
		waitFor(() -> l.getAdapter() != null);
		return l;
	}

	/** Taps the row that shows the name; the screen it started. */
	static Intent tap(Activity a, ListView l, int id, String name) {
		// The name must be on the list, since `indexOf` gives -1 otherwise and the row lookup
		// would then fail; position and id are both passed as the row index.
		int i = rows(l, id).indexOf(name);
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
		return JuicePageTest.started(a);
	}

	static void assertSorted(List<String> names) {
		List<String> sorted = new ArrayList<>(names);
		// A case-insensitive sort of a copy must equal the shown order, so "amber" before
		// "Gunmetal" passes although 'a' (0x61) comes after 'G' (0x47) in plain `String` order.
		sorted.sort(String.CASE_INSENSITIVE_ORDER);
		assertEquals(sorted, names);
	}

	/** The launcher's path: the brands tab's RDA tile. */
	static AtomizerTypes rda() throws Exception {
		BrandSelectionMenu menu = start(BrandSelectionMenu.class);
		// Tapping the tile only records the started Intent; starting `AtomizerTypes` with it
		// reproduces the extras the menu passes, such as the "RDA" type.
		menu.findViewById(R.id.imagerdaatomizer).performClick();
		return start(AtomizerTypes.class, JuicePageTest.started(menu));
	}

	/** Taps the brand on the RDA list; the colours screen it started. */
	static Intent brand(String name) throws Exception {
		// A fresh RDA screen is built on each call, so the list reflects brands added since the
		// last call.
		AtomizerTypes t = rda();
		return tap(t, list(t, R.id.listatombrands), R.id.atomtxt, name);
	}

	/** A colour's page, opened from its brand's colours. */
	static ActivityController<AtomizerColorDescription> page(String[] c) throws Exception {
		AtomizerColors colours = start(AtomizerColors.class, brand(c[1]));
		Intent i = tap(colours, list(colours, R.id.listatomcolors), R.id.coloratomtxt, c[3]);
		// A controller is returned instead of the activity so callers can pause and resume the
		// page to make it reload.
		ActivityController<AtomizerColorDescription> p = Robolectric.buildActivity(AtomizerColorDescription.class, i).setup();
		// The colour name appears only once the page's data has loaded, so waiting on it keeps
		// later assertions from reading empty views.
		waitFor(() -> JuicePageTest.text(p.get(), R.id.atomcolorname).equals(c[3]));
		return p;
	}

	static Dialog shown() throws Exception {
		// Waits until a dialog is both present and showing, since the latest dialog may be an
		// earlier one that is already closed.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void rdaBrandsAreSortedAndOpenTheirColoursOrAddBrand() throws Exception {
		// A lower-case name that sorts near the top checks that the sort ignores case.
		String lower = unique("aa lower");
		JuicePageTest.call("task=addatombrand&brand_name=" + lower.replace(" ", "%20") + "&atom_type=RDA&user_id=2");
		AtomizerTypes t = rda();
		assertEquals("RDA", JuicePageTest.text(t, R.id.textView1));
		ListView l = list(t, R.id.listatombrands);
		List<String> names = rows(l, R.id.atomtxt);
		// "Cyclone RDA" is a seeded brand; the name absent from the list must stay off the RDA
		// list.
		assertTrue(names.containsAll(Arrays.asList(lower, "Cyclone RDA")));
		assertFalse(names.contains("Builder's Tank"));
		assertSorted(names);

		Intent colours = tap(t, l, R.id.atomtxt, "Cyclone RDA");
		assertEquals(AtomizerColors.class.getName(), colours.getComponent().getClassName());
		// The seeded brand's id 61 reaches the colours screen as "atomidd" and its name as
		// "atomcolor".
		assertEquals("61", colours.getStringExtra("atomidd"));
		assertEquals("Cyclone RDA", colours.getStringExtra("atomcolor"));
		t.findViewById(R.id.buttonadddetails).performClick();
		Intent add = JuicePageTest.started(t);
		assertEquals(AddAtomizerBrand.class.getName(), add.getComponent().getClassName());
		assertEquals("RDA", add.getStringExtra("atomtype"));
	}

	@Test
	public void addBrandChecksTheNameConfirmsAndOpensItsColourForm() throws Exception {
		login("2");
		AtomizerTypes t = rda();
		t.findViewById(R.id.buttonadddetails).performClick();
		Intent form = JuicePageTest.started(t);
		AddAtomizerBrand a = start(AddAtomizerBrand.class, form);
		a.findViewById(R.id.addbrand_button).performClick();
		// With an empty name the form stops at a message dialog and asks nothing.
		assertEquals("Please enter brand name", dialogText());
		String name = unique("Vortex");
		((EditText) a.findViewById(R.id.editmodbrandname)).setText(name);
		a.findViewById(R.id.addbrand_button).performClick();
		// Answering No to the confirmation finishes the form without opening any screen.
		JuiceBrandsTest.yesNo().findViewById(R.id.no).performClick();
		assertTrue(a.isFinishing());
		assertNull(opened(a));

		// The same form Intent is reused so the second attempt sees the identical "atomtype"
		// extra.
		AddAtomizerBrand again = start(AddAtomizerBrand.class, form);
		((EditText) again.findViewById(R.id.editmodbrandname)).setText(name);
		again.findViewById(R.id.addbrand_button).performClick();
		JuiceBrandsTest.yesNo().findViewById(R.id.yes).performClick();
		// Yes saves through the backend before finishing, so the test waits for the finish.
		waitFor(again::isFinishing);
		Intent colour = JuicePageTest.started(again);
		assertEquals(AddAtomizerColorDetail.class.getName(), colour.getComponent().getClassName());
		assertEquals(name, colour.getStringExtra("brandname"));
		assertEquals("addatomizerbrand", colour.getStringExtra("page"));
		// The id handed to the colour form equals the one the RDA list now sends for that name,
		// which proves the brand was stored.
		assertEquals(colour.getStringExtra("brandid"), brand(name).getStringExtra("atomidd"));
	}

	@Test
	public void newBrandsColourFormHoldsBackAddsColoursWithAPhotoAndNoOpensTheColours() throws Exception {
		login("2");
		String brand = unique("Flood");
		String brandId = ((JSONObject) JuicePageTest.call("task=addatombrand&brand_name=" + brand.replace(" ", "%20")
				+ "&atom_type=RDA&user_id=2")).getString("brand_id");
		// The page extra "addatomizerbrand" marks the form as opened straight after adding a
		// brand, which changes what Back does.
		AddAtomizerColorDetail d = start(AddAtomizerColorDetail.class, new Intent(RuntimeEnvironment.getApplication(),
				AddAtomizerColorDetail.class).putExtra("brandid", brandId).putExtra("brandname", brand)
				.putExtra("page", "addatomizerbrand"));
		EditText colour = (EditText) d.findViewById(R.id.editmodcolor);
		d.findViewById(R.id.addmodcolor_button).performClick();
		assertEquals("Please enter color", dialogText());
		// The error dialog is dismissed so that `shown()` below finds the Back dialog and not this
		// one.
		ShadowDialog.getLatestDialog().dismiss();
		// Straight from adding the brand, Back asks for a colour instead of leaving.
		d.onBackPressed();
		// The dialog raised by Back is identified by its ok button.
		assertTrue(shown().findViewById(R.id.ok) != null);
		assertFalse(d.isFinishing());

		JuiceBrandsTest.gallery(d);
		colour.setText("Gunmetal");
		((EditText) d.findViewById(R.id.editmodprice)).setText("31.00");
		d.findViewById(R.id.addphoto).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btncamera).performClick();
		Intent capture = shadowOf(d).getNextStartedActivityForResult().intent;
		// The camera result is fed back as an 8×8 bitmap under "data", where a capture Intent
		// returns its thumbnail.
		shadowOf(d).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		JuiceBrandsTest.showsPicture((ImageView) d.findViewById(R.id.atomcolorimg));
		d.findViewById(R.id.addmodcolor_button).performClick();
		// Yes saves the colour and keeps the form open for another, so the colour field comes back
		// empty.
		JuiceBrandsTest.yesNo().findViewById(R.id.yes).performClick();
		assertEquals("", colour.getText().toString());

		colour.setText("amber");
		d.findViewById(R.id.addmodcolor_button).performClick();
		// No saves "amber" and then leaves for the brand's colours.
		JuiceBrandsTest.yesNo().findViewById(R.id.no).performClick();
		assertTrue(d.isFinishing());
		Intent back = JuicePageTest.started(d);
		assertEquals(AtomizerColors.class.getName(), back.getComponent().getClassName());
		AtomizerColors c = start(AtomizerColors.class, back);
		assertEquals(brand, JuicePageTest.text(c, R.id.textView1));
		// "amber" is listed before "Gunmetal" although it was added later, which shows the colours
		// are sorted case-insensitively and not by insertion.
		assertEquals(Arrays.asList("amber", "Gunmetal"), rows(list(c, R.id.listatomcolors), R.id.coloratomtxt));
		JSONArray stored = (JSONArray) JuicePageTest.call("task=getatomcolors&brand_id=" + brandId);
		// The first stored entry is the first colour added, "Gunmetal", whose price and photo were
		// both set.
		assertEquals("31.00", stored.getJSONObject(0).getString("price"));
		assertNotEquals(backend.Backend.placeholder(), stored.getJSONObject(0).getString("image_url"));
	}

	@Test
	public void colourSavedWithoutAReplySaysSoAndTheRetryDropsTheClearedPrice() throws Exception {
		login("2");
		String brand = unique("Mesh");
		// The page extra here is "brands", unlike the previous test, so Back behaves in its usual
		// way.
		String brandId = ((JSONObject) JuicePageTest.call("task=addatombrand&brand_name=" + brand.replace(" ", "%20")
				+ "&atom_type=RDA&user_id=2")).getString("brand_id");
		AddAtomizerColorDetail d = start(AddAtomizerColorDetail.class, new Intent(RuntimeEnvironment.getApplication(),
				AddAtomizerColorDetail.class).putExtra("brandid", brandId).putExtra("brandname", brand).putExtra("page", "brands"));
		((EditText) d.findViewById(R.id.editmodcolor)).setText("Jade");
		EditText price = (EditText) d.findViewById(R.id.editmodprice);
		price.setText("19.99");
		String url = Contact.BaseUrl;
		// Points the app at an address where no reply comes, so the save attempt fails.
		Contact.BaseUrl = "http://127.0.0.1:1/backend/web_api.php?";
		try {
			d.findViewById(R.id.addmodcolor_button).performClick();
			// Waits for either a message dialog or a yes/no dialog, so the assertion below can
			// tell which of the two the failure brought.
			waitFor(() -> dialogText() != null || ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null);
		} finally {
			// Restored in `finally` so later tests reach the backend even when `waitFor` throws.
			Contact.BaseUrl = url;
		}
		assertEquals("Could not save. Please try again.", dialogText());
		ShadowDialog.getLatestDialog().dismiss();

		// The retry clears the price to check that the earlier value "19.99" is not kept.
		price.setText("");
		d.findViewById(R.id.addmodcolor_button).performClick();
		JuiceBrandsTest.yesNo();
		JSONArray stored = (JSONArray) JuicePageTest.call("task=getatomcolors&brand_id=" + brandId);
		// Exactly one colour stored shows the failed attempt saved nothing, and the empty price
		// shows the cleared field was what got sent.
		assertEquals(1, stored.length());
		assertEquals("", stored.getJSONObject(0).getString("price"));
	}

	@Test
	public void brandColoursAreSortedWithImagesAndOpenTheirPageOrTheColourForm() throws Exception {
		AtomizerTypes t = rda();
		AtomizerColors c = start(AtomizerColors.class, tap(t, list(t, R.id.listatombrands), R.id.atomtxt, "Cyclone RDA"));
		ListView l = list(c, R.id.listatomcolors);
		assertEquals("Cyclone RDA", JuicePageTest.text(c, R.id.textView1));
		assertTrue(rows(l, R.id.coloratomtxt).containsAll(Arrays.asList("Black", "Silver")));
		assertSorted(rows(l, R.id.coloratomtxt));
		ImageView img = (ImageView) l.getAdapter().getView(0, null, l).findViewById(R.id.modimag);
		// The row image loads asynchronously; up to four rounds each move the clock 500 ms and run
		// `settle` for about 1 s of real time.
		for (int i = 0; i < 4 && img.getDrawable() == null; i++) {
			idleFor(500);
			settle();
		}
		// The drawable's class name shows the image was set by the Picasso image loader and not
		// left empty.
		assertEquals("PicassoDrawable", img.getDrawable().getClass().getSimpleName());

		Intent page = tap(c, l, R.id.coloratomtxt, "Silver");
		assertEquals(AtomizerColorDescription.class.getName(), page.getComponent().getClassName());
		// Seeded ids: brand 61 and its "Silver" colour 15; "way" is "brands" when the page is
		// opened from a brand's colours.
		assertEquals("61", page.getStringExtra("atombrandidd"));
		assertEquals("15", page.getStringExtra("atomtypeidd"));
		assertEquals("brands", page.getStringExtra("way"));
		c.findViewById(R.id.buttonadddetails).performClick();
		Intent add = JuicePageTest.started(c);
		assertEquals(AddAtomizerColorDetail.class.getName(), add.getComponent().getClassName());
		assertEquals("61", add.getStringExtra("brandid"));
		// Opened from a brand's colours, Back leaves the form.
		AddAtomizerColorDetail d = start(AddAtomizerColorDetail.class, add);
		// Opened with no "addatomizerbrand" page extra, Back simply finishes the form.
		d.onBackPressed();
		assertTrue(d.isFinishing());
	}

	@Test
	public void colourPageShowsTheColourAndOpensItsScreens() throws Exception {
		login("1");
		String[] c = colour("Copper");
		AtomizerColorDescription p = page(c).get();
		assertEquals(c[1], JuicePageTest.text(p, R.id.atombrandname));
		assertEquals("Price : 24.50", JuicePageTest.text(p, R.id.atomprice));
		assertEquals("Deep well", JuicePageTest.text(p, R.id.atomdescription));
		assertEquals("Blog D http://blog.example/d", JuicePageTest.text(p, R.id.blogreview1));
		assertEquals("Second http://video.example/2", JuicePageTest.text(p, R.id.videoreview2));
		// The label is drawn in the highlight colour ARGB 0xff007078.
		assertEquals(0xff007078, ((TextView) p.findViewById(R.id.databasetext)).getCurrentTextColor());

		p.findViewById(R.id.atomdetailimg).performClick();
		Intent i = JuicePageTest.started(p);
		assertEquals(ShowImage.class.getName(), i.getComponent().getClassName());
		assertEquals("Copper", JuicePageTest.text(start(ShowImage.class, i), R.id.titlename));

		p.findViewById(R.id.leavereview).performClick();
		i = JuicePageTest.started(p);
		assertEquals(ReviewModsAtomizer.class.getName(), i.getComponent().getClassName());
		assertEquals("atomizers", i.getStringExtra("whichtype"));
		assertEquals(c[2], i.getStringExtra("type_id"));

		p.findViewById(R.id.allreviews).performClick();
		i = JuicePageTest.started(p);
		assertEquals(UserAtomizerReviewData.class.getName(), i.getComponent().getClassName());
		// The colour is new, so the reviews passed on to the list are zero.
		assertEquals(0, i.<AtomizerReviewModel>getParcelableArrayListExtra("reviews").size());

		p.findViewById(R.id.findnearmebtn).performClick();
		i = JuicePageTest.started(p);
		assertEquals(FindNearMeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("findnearme", i.getStringExtra("task"));
		assertEquals("atomizers", i.getStringExtra("whichtype"));
		assertEquals(c[2], i.getStringExtra("type_id"));
		assertEquals(c[1], i.getStringExtra("brandname"));
	}

	@Test
	public void likeAddsTheUserToTheColoursLikersOnce() throws Exception {
		String[] me = JuicePageTest.newUser("Dripper");
		login(me[0]);
		AtomizerColorDescription p = page(colour("Brass")).get();
		assertEquals("Likes (0)", JuicePageTest.text(p, R.id.likestxt));
		// A second tap must leave the count at one; `settle` lets the second tap's request finish
		// so a double count would show.
		for (int n = 0; n < 2; n++) {
			p.findViewById(R.id.likebtn).performClick();
			waitFor(() -> JuicePageTest.text(p, R.id.likestxt).equals("Likes (1)"));
			settle();
			assertEquals("Likes (1)", JuicePageTest.text(p, R.id.likestxt));
		}
		p.findViewById(R.id.likestxt).performClick();
		Intent i = JuicePageTest.started(p);
		assertEquals(LikeItems.class.getName(), i.getComponent().getClassName());
		LikeItems l = start(LikeItems.class, i);
		// The likers list shows the new user's name (the second entry `newUser` returns) in its
		// first row.
		assertEquals(me[1], JuicePageTest.text(JuicePageTest.row(l, R.id.listmyfavouriteitemss, 0), R.id.typetxtdet));
	}

	@Test
	public void editFormComesFilledAndTheSavedDescriptionShowsOnThePage() throws Exception {
		login("1");
		String[] a = colour("Steel");
		ActivityController<AtomizerColorDescription> c = page(a);
		AtomizerColorDescription p = c.get();
		p.findViewById(R.id.editdetails).performClick();
		// The form is filled from the values `colour()` posted, checked field by field below.
		EditAtomizerDescription e = start(EditAtomizerDescription.class, JuicePageTest.started(p));
		assertEquals("Deep well", JuicePageTest.text(e, R.id.textbranddesc));
		assertEquals("Blog D", JuicePageTest.text(e, R.id.editbrandbolgname1s));
		assertEquals("http://video.example/1", JuicePageTest.text(e, R.id.editbrandvideoreview1));
		assertEquals("http://video.example/2", JuicePageTest.text(e, R.id.editbrandvideoreview2));

		((EditText) e.findViewById(R.id.textbranddesc)).setText("Wide deck, deep well");
		((EditText) e.findViewById(R.id.editbrandvideoname2)).setText("");
		((EditText) e.findViewById(R.id.editbrandvideoreview2)).setText("");
		JuicePageTest.pickCameraSizedPhoto(e);
		e.findViewById(R.id.adddetail_button).performClick();
		waitFor(e::isFinishing);
		assertTrue(e.isFinishing());
		// The photo is stored on the brand, so the brand's image in the RDA brand list is no
		// longer the backend placeholder.
		assertNotEquals(backend.Backend.placeholder(), JuicePageTest.brandImage("task=getatombrands&atom_type=RDA", a[0]));
		// Pausing and resuming makes the page reload, which is how it picks up the edited
		// description.
		c.pause().resume();
		waitFor(() -> JuicePageTest.text(p, R.id.atomdescription).equals("Wide deck, deep well"));
		assertEquals("Wide deck, deep well", JuicePageTest.text(p, R.id.atomdescription));
		// Cleared review rows show a single space, not the old text.
		assertEquals(" ", JuicePageTest.text(p, R.id.videoreview2));
		assertEquals(" ", JuicePageTest.text(p, R.id.blogreview2));
	}

	@Test
	public void editWithoutAReplyTakesItsProgressDialogDown() throws Exception {
		login("1");
		AtomizerColorDescription p = page(colour("Onyx")).get();
		p.findViewById(R.id.editdetails).performClick();
		EditAtomizerDescription e = start(EditAtomizerDescription.class, JuicePageTest.started(p));
		String url = Contact.BaseUrl;
		Contact.BaseUrl = "http://127.0.0.1:1/backend/web_api.php?";
		try {
			e.findViewById(R.id.adddetail_button).performClick();
			// Waits until the progress dialog opened by the save is taken down after the request
			// fails.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			Contact.BaseUrl = url;
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// A failed save leaves the form open so the user can try again.
		assertFalse(e.isFinishing());
	}

	@Test
	public void shortReviewNeedsARatingThenShowsOnTheColour() throws Exception {
		String[] me = JuicePageTest.newUser("Builder");
		login(me[0]);
		String[] c = colour("Pearl");
		AtomizerColorDescription p = page(c).get();
		p.findViewById(R.id.leavereview).performClick();
		ReviewModsAtomizer r = start(ReviewModsAtomizer.class, JuicePageTest.started(p));
		((EditText) r.findViewById(R.id.editwriting)).setText("Easy to build");
		((EditText) r.findViewById(R.id.editstrength)).setText("0.3 ohm");
		r.findViewById(R.id.postreview).performClick();
		// Text without a rating is refused with a message dialog.
		assertEquals("Please add rating", dialogText());

		r.findViewById(R.id.star4).performClick();
		r.findViewById(R.id.postreview).performClick();
		waitFor(r::isFinishing);
		Intent i = JuicePageTest.started(r);
		assertEquals(AtomizerColorDescription.class.getName(), i.getComponent().getClassName());
		// The review screen returns to the colour page without a "way" extra.
		assertNull(i.getStringExtra("way"));
		assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());

		// The review screen sends no "way": the page passes "brands" on to its reviews.
		AtomizerColorDescription again = start(AtomizerColorDescription.class, i);
		// The name appearing signals that the page finished loading before Reviews is tapped.
		waitFor(() -> JuicePageTest.text(again, R.id.atomcolorname).equals("Pearl"));
		again.findViewById(R.id.allreviews).performClick();
		i = JuicePageTest.started(again);
		assertEquals("brands", i.getStringExtra("way"));
		UserAtomizerReviewData u = start(UserAtomizerReviewData.class, i);
		View review = JuicePageTest.row(u, R.id.userreviewlist, 0);
		assertEquals("@" + me[1], JuicePageTest.text(review, R.id.username));
		assertEquals("Easy to build", JuicePageTest.text(review, R.id.reviewdata));
		assertEquals("Strength : 0.3 ohm", JuicePageTest.text(review, R.id.strength));
		// The one review passed in the Intent is the one posted above.
		assertEquals(1, u.getIntent().<AtomizerReviewModel>getParcelableArrayListExtra("reviews").size());
	}
}
