/*
 * Robolectric tests of the mods catalogue: brand lists per mod type, adding a brand and its
 * colours, and each colour's page with its links, likes, edit form and reviews. Helpers seed data
 * by calling the web API directly (call, mod) and then drive the screens as a user would. colours
 * starts ModColors with the extras ModTypes sends, tap clicks the row showing a name and returns
 * the intent that click started, and page chains the two to build a ModColorDescription. Names
 * carry System.nanoTime, so repeated runs against the same server do not collide. Tests that point
 * the static Contact.BaseUrl at an unreachable address restore it in a finally block.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.findnearme.FindNearMeActivity;
import com.ixtefen.vapordreams.imageviewer.ShowImage;
import com.ixtefen.vapordreams.likes.LikeItems;
import com.ixtefen.vapordreams.mods.AddModBrand;
import com.ixtefen.vapordreams.mods.AddmodColorDetail;
import com.ixtefen.vapordreams.mods.EditModDescription;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.mods.ModColors;
import com.ixtefen.vapordreams.mods.ModReviewModel;
import com.ixtefen.vapordreams.mods.ModTypes;
import com.ixtefen.vapordreams.mods.UserModsReviewData;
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
public class ModsTest extends AppTest {

	static JSONObject call(String query) throws Exception {
		// Prefixes the query with the shared base URL, fetches it through JuiceBrandsTest.call,
		// and parses the reply as one JSON object. Replies that are arrays, such as getmodcolors,
		// are parsed with JSONArray instead, as the colour test does.
		return new JSONObject(JuiceBrandsTest.call(Contact.BaseUrl + query));
	}

	/** A mechanical mod brand another user entered, with one colour: { brand_id, brand_name, type_id }. */
	static String[] mod(String colour) throws Exception {
		// nanoTime keeps the brand name unique, so list checks can expect it exactly once even
		// when earlier runs left brands behind.
		String brand = "Mech " + System.nanoTime();
		// The brand is added as user 2 with a description, one blog link and two video links. The
		// page test and the edit test read these exact values back.
		String brandId = call("task=addmodsbrand&mod_type=Mechanical&user_id=2&brand_name=" + brand
				+ "&mod_description=Brass tube&blog_review_1=http://blog.example/m&blog_name_1=Blog M"
				+ "&video_review_1=http://video.example/1&video_review_2=http://video.example/2").getString("brand_id");
		// A price of 42 is what the page test expects to see in modprice.
		String typeId = call("task=addmodstype&user_id=2&price=42&brand_id=" + brandId + "&mod_color=" + colour).getString("type_id");
		return new String[] { brandId, brand, typeId };
	}

	/** What the list's rows show top to bottom: a brand or colour name, or a letter header. */
	static List<String> rows(ListView l) {
		List<String> names = new ArrayList<>();
		// The null check turns a list that has not loaded yet into an empty result. Each row is
		// requested with no view to reuse.
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			View row = l.getAdapter().getView(i, null, l);
			// Brand rows, colour rows and letter headers each use a different text id, so all
			// three ids are tried. tap relies on each row adding exactly one entry, so that an
			// index in this list equals the row's position.
			for (int id : new int[] { R.id.atomtxt, R.id.textviewname, R.id.alphabetletter }) {
				if (row.findViewById(id) != null) {
					names.add(((TextView) row.findViewById(id)).getText().toString());
				}
			}
		}
		return names;
	}

	/** Taps the row that shows the name; the screen it started. */
	static Intent tap(Activity a, ListView l, String name) {
		// indexOf gives -1 when no row shows the name, and the click below would then be made at
		// position -1, so callers pass a name that is present.
		int i = rows(l).indexOf(name);
		// The same index is passed as both position and id. The click goes to the list's item
		// click listener, which starts the next screen.
		l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
		return JuicePageTest.started(a);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The colours of a brand, as ModTypes opens them. */
	static ModColors colours(String[] m) throws Exception {
		// brandidd and brandnamee are the extra keys that the brand list sets (checked in the
		// first test), so this opens a brand's colours without going through the brand list.
		ModColors c = start(ModColors.class, new Intent(RuntimeEnvironment.getApplication(), ModColors.class)
				.putExtra("brandidd", m[0]).putExtra("brandnamee", m[1]));
		ListView l = (ListView) c.findViewById(R.id.listmodcolors);
		// The adapter is set only once the colour fetch has answered, so rows read earlier would
		// come back empty.
		waitFor(() -> l.getAdapter() != null);
		return c;
	}

	/** The colour's page, opened from its brand's colours. */
	static ActivityController<ModColorDescription> page(String[] m, String colour) throws Exception {
		ModColors c = colours(m);
		Intent i = tap(c, (ListView) c.findViewById(R.id.listmodcolors), colour);
		// The page is built through an ActivityController rather than start, so callers can pause
		// and resume it later, as the edit test does.
		ActivityController<ModColorDescription> p = Robolectric.buildActivity(ModColorDescription.class, i).setup();
		// The colour name is filled in from the server's reply, so a match shows the page has
		// loaded.
		waitFor(() -> text(p.get(), R.id.modcolorname).equals(colour));
		return p;
	}

	@Test
	public void brandsOfAKindAreSortedAndOpenTheirColoursOrAddBrand() throws Exception {
		// A lower-case name checks the sort order. Compared case-insensitively, "aa mech ..."
		// comes before "Ironclad Mech"; in plain String order it would come after every
		// capitalised name, and the sort check below would fail.
		String lower = "aa mech " + System.nanoTime();
		call("task=addmodsbrand&mod_type=Mechanical&user_id=2&brand_name=" + lower);
		login("1");
		BrandSelectionMenu menu = start(BrandSelectionMenu.class);
		menu.findViewById(R.id.imagemechanicalmods).performClick();
		Intent i = JuicePageTest.started(menu);
		assertEquals(ModTypes.class.getName(), i.getComponent().getClassName());
		ActivityController<ModTypes> c = Robolectric.buildActivity(ModTypes.class, i).setup();
		ModTypes t = c.get();
		ListView l = (ListView) t.findViewById(R.id.listtypesmods);
		waitFor(() -> l.getAdapter() != null);
		assertEquals("Mechanical", text(t, R.id.textView1));
		List<String> names = rows(l);
		assertTrue(names.containsAll(Arrays.asList(lower, "Ironclad Mech")));
		// This other brand belongs to a different mod type, so it must not appear in the
		// Mechanical list.
		assertFalse(names.contains("Voltcraft 80W"));
		List<String> sorted = new ArrayList<>(names);
		// Sorting a copy and comparing it with the shown order checks the screen's sort without
		// depending on which brands exist.
		sorted.sort(String.CASE_INSENSITIVE_ORDER);
		assertEquals(sorted, names);

		Intent colours = tap(t, l, "Ironclad Mech");
		assertEquals(ModColors.class.getName(), colours.getComponent().getClassName());
		// This is the brand id the seeded data holds for this brand; PicksTest reviews by the same
		// id.
		assertEquals("52", colours.getStringExtra("brandidd"));
		assertEquals("Ironclad Mech", colours.getStringExtra("brandnamee"));
		// A reload that cannot reach the server leaves the rows shown still opening their colours.
		String url = Contact.BaseUrl;
		// The pause and resume refetch the list while the base URL points at a local port where
		// nothing answers. The finally block puts the URL back because the static field is shared
		// with every later test.
		Contact.BaseUrl = "http://127.0.0.1:1/backend/web_api.php?";
		try {
			c.pause().resume();
			// The reload shows a dialog while it runs, so its closing marks the end of the failed
			// fetch.
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		} finally {
			Contact.BaseUrl = url;
		}
		// Rows loaded before the failed reload must still carry their brand id when tapped.
		assertEquals("52", tap(t, l, "Ironclad Mech").getStringExtra("brandidd"));
		t.findViewById(R.id.buttonadddetails).performClick();
		Intent add = JuicePageTest.started(t);
		assertEquals(AddModBrand.class.getName(), add.getComponent().getClassName());
		// The add form receives the mod type shown on the list together with the page marker
		// addmodbrand.
		assertEquals("Mechanical", add.getStringExtra("modtype"));
		assertEquals("addmodbrand", add.getStringExtra("page"));
	}

	@Test
	public void addBrandChecksTheNameConfirmsAndOpensItsColourFormUnderItsName() throws Exception {
		login("2");
		Intent add = new Intent(RuntimeEnvironment.getApplication(), AddModBrand.class).putExtra("modtype", "Regulated")
				.putExtra("page", "addmodbrand");
		AddModBrand a = start(AddModBrand.class, add);
		assertEquals("Regulated", text(a, R.id.editmodtype));
		// An empty name and a name made only of spaces are both refused with the same message.
		a.findViewById(R.id.addbrand_button).performClick();
		assertEquals("Please enter brand name", dialogText());
		((EditText) a.findViewById(R.id.editmodbrandname)).setText("   ");
		a.findViewById(R.id.addbrand_button).performClick();
		assertEquals("Please enter brand name", dialogText());
		String name = "Boxer " + System.nanoTime();
		((EditText) a.findViewById(R.id.editmodbrandname)).setText(name);
		a.findViewById(R.id.addbrand_button).performClick();
		// Answering No on the confirm dialog closes the form and starts no other screen.
		JuiceBrandsTest.yesNo().findViewById(R.id.no).performClick();
		assertTrue(a.isFinishing());
		assertNull(opened(a));

		// A second form with the same intent and the same name; this time Yes saves the brand and
		// moves on to the colour form.
		AddModBrand again = start(AddModBrand.class, add);
		((EditText) again.findViewById(R.id.editmodbrandname)).setText(name);
		((EditText) again.findViewById(R.id.editmoddescription)).setText("Dual 21700 box");
		again.findViewById(R.id.addbrand_button).performClick();
		JuiceBrandsTest.yesNo().findViewById(R.id.yes).performClick();
		// The form finishes only after the add call answers, so finishing is waited for rather
		// than asserted at once.
		waitFor(again::isFinishing);
		Intent form = JuicePageTest.started(again);
		assertEquals(AddmodColorDetail.class.getName(), form.getComponent().getClassName());
		// The colour form is opened under the new brand's name.
		assertEquals(name, form.getStringExtra("brandname"));

		// Opened from a new brand, Back asks for a colour first.
		AddmodColorDetail d = start(AddmodColorDetail.class, form);
		d.onBackPressed();
		assertEquals("Please Add A Color", dialogText());
		// The form stays open after the message, so the user cannot leave a new brand without any
		// colour.
		assertFalse(d.isFinishing());
		// Once a colour is added, Back leaves.
		((EditText) d.findViewById(R.id.editmodcolor)).setText("Slate");
		d.findViewById(R.id.addmodcolor_button).performClick();
		JuiceBrandsTest.yesNo().findViewById(R.id.yes).performClick();
		d.onBackPressed();
		assertTrue(d.isFinishing());

		ModTypes t = start(ModTypes.class, new Intent(RuntimeEnvironment.getApplication(), ModTypes.class).putExtra("modtype", "Regulated"));
		ListView l = (ListView) t.findViewById(R.id.listtypesmods);
		waitFor(() -> l.getAdapter() != null);
		// Exactly one row with the name shows the brand was saved once, even though the first form
		// was filled with the same name before No was pressed.
		assertEquals(1, rows(l).stream().filter(name::equals).count());
		// The brand id handed to the colour form is the same id the list row opens the colours
		// with.
		assertEquals(form.getStringExtra("brandyid"), tap(t, l, name).getStringExtra("brandidd"));
	}

	@Test
	public void addColoursWithAPhotoOneAfterAnotherThenShowTheBrandsColours() throws Exception {
		login("2");
		String brand = "Tube " + System.nanoTime();
		// The brand is added through the API with no colours, so the colour list starts empty.
		String brandId = call("task=addmodsbrand&mod_type=Mechanical&user_id=2&brand_name=" + brand).getString("brand_id");
		ModColors c = colours(new String[] { brandId, brand });
		c.findViewById(R.id.buttonadddetails).performClick();
		AddmodColorDetail d = start(AddmodColorDetail.class, JuicePageTest.started(c));
		EditText colour = (EditText) d.findViewById(R.id.editmodcolor);
		// Pressing add with the colour field empty shows the colour message before any photo is
		// involved.
		d.findViewById(R.id.addmodcolor_button).performClick();
		assertEquals("Please enter color", dialogText());

		JuiceBrandsTest.gallery(d);
		colour.setText("Zinc");
		((EditText) d.findViewById(R.id.editmodprice)).setText("65");
		// addphoto opens a popup; its camera button starts an activity for a result. That result
		// is answered with an 8x8 bitmap in the "data" extra, the way a camera thumbnail comes
		// back.
		d.findViewById(R.id.addphoto).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btncamera).performClick();
		Intent capture = shadowOf(d).getNextStartedActivityForResult().intent;
		shadowOf(d).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		JuiceBrandsTest.showsPicture((android.widget.ImageView) d.findViewById(R.id.modcolorimg));
		d.findViewById(R.id.addmodcolor_button).performClick();
		Dialog more = JuiceBrandsTest.yesNo();
		// Yes on this dialog keeps the form open and clears the colour field for the next entry,
		// which the next assertion checks.
		assertEquals("Would you like to add another mod\n color to this brand?", ((TextView) more.findViewById(R.id.text)).getText().toString());
		more.findViewById(R.id.yes).performClick();
		assertEquals("", colour.getText().toString());

		// The second colour is lower case and has no price, to check the case-insensitive sort,
		// the header letter, and what is stored for the price.
		colour.setText("amber");
		d.findViewById(R.id.addmodcolor_button).performClick();
		// No closes the form and starts ModColors for the brand.
		JuiceBrandsTest.yesNo().findViewById(R.id.no).performClick();
		assertTrue(d.isFinishing());
		Intent back = JuicePageTest.started(d);
		assertEquals(ModColors.class.getName(), back.getComponent().getClassName());
		ModColors after = start(ModColors.class, back);
		ListView l = (ListView) after.findViewById(R.id.listmodcolors);
		waitFor(() -> l.getAdapter() != null);
		assertEquals(brand, text(after, R.id.textView1));
		// Each header comes before its colours: A then amber, Z then Zinc. The list is sorted
		// case-insensitively even though amber was added second.
		assertEquals(Arrays.asList("A", "amber", "Z", "Zinc"), rows(l));

		// getmodcolors returns the colours in the order they were stored, so index 0 is Zinc and
		// index 1 is amber.
		JSONArray stored = new JSONArray(JuiceBrandsTest.call(Contact.BaseUrl + "task=getmodcolors&brand_id=" + brandId));
		assertEquals("Zinc", stored.getJSONObject(0).getString("mod_color"));
		assertEquals("65", stored.getJSONObject(0).getString("price"));
		// The second colour was saved without a price: the first one's is not sent again.
		assertEquals("amber", stored.getJSONObject(1).getString("mod_color"));
		assertEquals("", stored.getJSONObject(1).getString("price"));
		// Only the first colour was sent with the camera photo, so its image_url differs from
		// backend.Backend.placeholder().
		assertNotEquals(backend.Backend.placeholder(), stored.getJSONObject(0).getString("image_url"));
	}

	@Test
	public void coloursShowTheirImagesAndOpenTheirPageOrTheColourForm() throws Exception {
		login("1");
		String[] m = mod("Stealth");
		// A second colour, added without a price, gives the list two entries under different
		// header letters.
		call("task=addmodstype&user_id=2&brand_id=" + m[0] + "&mod_color=Copper");
		ModColors c = colours(m);
		ListView l = (ListView) c.findViewById(R.id.listmodcolors);
		// Copper sorts before Stealth, so position 1 is Copper's row and position 3 is Stealth's.
		assertEquals(Arrays.asList("C", "Copper", "S", "Stealth"), rows(l));
		// The loop below idles in 500 ms steps, at most four times, until the row's image view has
		// a drawable.
		android.widget.ImageView img = (android.widget.ImageView) l.getAdapter().getView(1, null, l).findViewById(R.id.imgviuw);
		for (int i = 0; i < 4 && img.getDrawable() == null; i++) {
			idleFor(500);
			settle();
		}
		// The class is compared by its simple name because it is not imported.
		assertEquals("PicassoDrawable", img.getDrawable().getClass().getSimpleName());

		Intent page = tap(c, l, "Stealth");
		assertEquals(ModColorDescription.class.getName(), page.getComponent().getClassName());
		assertEquals(m[0], page.getStringExtra("brandidd"));
		assertEquals(m[2], page.getStringExtra("typeidd"));
		// Opened from the colour list, the page receives way set to "brands".
		assertEquals("brands", page.getStringExtra("way"));
		// A letter header opens nothing.
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		assertNull(opened(c));
		c.findViewById(R.id.buttonadddetails).performClick();
		Intent add = JuicePageTest.started(c);
		assertEquals(AddmodColorDetail.class.getName(), add.getComponent().getClassName());
		assertEquals(m[0], add.getStringExtra("brandyid"));
		assertEquals(m[1], add.getStringExtra("brandname"));
		AddmodColorDetail d = start(AddmodColorDetail.class, add);
		// Opened for an existing brand, Back leaves at once, unlike the new-brand case in the
		// add-brand test.
		d.onBackPressed();
		assertTrue(d.isFinishing());
	}

	@Test
	public void pageShowsTheModAndOpensItsScreens() throws Exception {
		login("1");
		String[] m = mod("Onyx");
		ModColorDescription p = page(m, "Onyx").get();
		assertEquals(m[1], text(p, R.id.modbrandname));
		assertEquals("42", text(p, R.id.modprice));
		assertEquals("Brass tube", text(p, R.id.moddescription));
		// Each link is shown as its name, a space and its URL, one per line. Videos have no name,
		// so the last line starts with a space before the second video URL.
		assertTrue(text(p, R.id.linkstxt).startsWith("Blog M http://blog.example/m\n"));
		assertTrue(text(p, R.id.linkstxt).endsWith(" http://video.example/2"));
		// The database tab label carries the highlight colour on this page.
		assertEquals(0xff007078, ((TextView) p.findViewById(R.id.databasetext)).getCurrentTextColor());

		p.findViewById(R.id.modcolorimg).performClick();
		Intent i = JuicePageTest.started(p);
		assertEquals(ShowImage.class.getName(), i.getComponent().getClassName());
		// No photo was uploaded for this colour, so ShowImage receives the placeholder URL, and
		// its title is the colour name.
		assertEquals(backend.Backend.placeholder(), i.getStringExtra("Image"));
		assertEquals("Onyx", text(start(ShowImage.class, i), R.id.titlename));

		p.findViewById(R.id.allreviews).performClick();
		i = JuicePageTest.started(p);
		assertEquals(UserModsReviewData.class.getName(), i.getComponent().getClassName());
		// A mod with no reviews passes an empty list to the reviews screen.
		assertEquals(0, i.<ModReviewModel>getParcelableArrayListExtra("reviews").size());
		assertEquals("brands", i.getStringExtra("way"));

		p.findViewById(R.id.findnearmebtn).performClick();
		i = JuicePageTest.started(p);
		assertEquals(FindNearMeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("findnearme", i.getStringExtra("task"));
		assertEquals("mods", i.getStringExtra("whichtype"));
		// Find near me is sent the mod's type id and brand name, with whichtype set to mods.
		assertEquals(m[2], i.getStringExtra("type_id"));
		assertEquals(m[1], i.getStringExtra("brandname"));
	}

	@Test
	public void likeAddsTheUserToTheModsLikersOnce() throws Exception {
		String[] me = JuicePageTest.newUser("Modder");
		login(me[0]);
		ModColorDescription p = page(mod("Ruby"), "Ruby").get();
		assertEquals("Likes (0)", text(p, R.id.likestxt));
		// Two clicks must leave the count at 1, so a second like by the same user is not counted
		// again. settle lets any late reply arrive before the count is checked a second time.
		for (int n = 0; n < 2; n++) {
			p.findViewById(R.id.likebtn).performClick();
			waitFor(() -> text(p, R.id.likestxt).equals("Likes (1)"));
			settle();
			assertEquals("Likes (1)", text(p, R.id.likestxt));
		}
		p.findViewById(R.id.likestxt).performClick();
		Intent i = JuicePageTest.started(p);
		assertEquals(LikeItems.class.getName(), i.getComponent().getClassName());
		LikeItems l = start(LikeItems.class, i);
		// The first liker row shows the new user's name.
		assertEquals(me[1], JuicePageTest.text(JuicePageTest.row(l, R.id.listmyfavouriteitemss, 0), R.id.typetxtdet));
	}

	@Test
	public void editFormComesFilledAndTheSavedDescriptionShowsOnThePage() throws Exception {
		login("1");
		String[] m = mod("Pearl");
		ActivityController<ModColorDescription> c = page(m, "Pearl");
		ModColorDescription p = c.get();
		p.findViewById(R.id.editdescription).performClick();
		EditModDescription e = start(EditModDescription.class, JuicePageTest.started(p));
		// The edit form comes filled with the values mod() sent when it created the brand.
		assertEquals("Brass tube", text(e, R.id.textbranddesc));
		assertEquals("Blog M", text(e, R.id.editbrandbolgname1s));
		assertEquals("http://video.example/1", text(e, R.id.editbrandvideoreview1));
		assertEquals("http://video.example/2", text(e, R.id.editbrandvideoreview2));

		((EditText) e.findViewById(R.id.textbranddesc)).setText("Brass tube, copper contacts");
		((EditText) e.findViewById(R.id.editbrandbolgname2)).setText("Blog N");
		((EditText) e.findViewById(R.id.editbrandbolgreview2)).setText("http://blog.example/n");
		((EditText) e.findViewById(R.id.editbrandvideoreview2)).setText("");
		JuicePageTest.pickCameraSizedPhoto(e);
		e.findViewById(R.id.adddetail_button).performClick();
		waitFor(e::isFinishing);
		assertTrue(e.isFinishing());
		// The brand's stored image changes once the edit form saves the picked photo.
		assertNotEquals(backend.Backend.placeholder(), JuicePageTest.brandImage("task=getmodbrands&mod_type=Mechanical", m[0]));

		// Resuming the page refetches it, which is how the saved description reaches the screen.
		c.pause().resume();
		waitFor(() -> text(p, R.id.moddescription).equals("Brass tube, copper contacts"));
		assertEquals("Brass tube, copper contacts", text(p, R.id.moddescription));
		// Lines are joined by newlines with no trailing one. Both blogs come first, then the first
		// video with an empty name, then the emptied second video slot, which leaves a single
		// space.
		assertEquals("Blog M http://blog.example/m\nBlog N http://blog.example/n\n http://video.example/1\n ", text(p, R.id.linkstxt));
		// After the save, the resumemodtype preference reads as empty.
		assertEquals("", pref("resumemodtype"));
	}

	@Test
	public void reviewNeedsARatingThenShowsOnTheModsReviews() throws Exception {
		String[] me = JuicePageTest.newUser("Reviewer");
		login(me[0]);
		String[] m = mod("Jade");
		ModColorDescription p = page(m, "Jade").get();
		p.findViewById(R.id.leavereview).performClick();
		Intent form = JuicePageTest.started(p);
		assertEquals("mods", form.getStringExtra("whichtype"));
		ReviewModsAtomizer r = start(ReviewModsAtomizer.class, form);
		((EditText) r.findViewById(R.id.editwriting)).setText("Hits hard");
		((EditText) r.findViewById(R.id.editstrength)).setText("0.2 ohm");
		r.findViewById(R.id.postreview).performClick();
		// Text alone is not enough: without a star the post is refused with this message.
		assertEquals("Please add rating", dialogText());

		r.findViewById(R.id.star5).performClick();
		r.findViewById(R.id.postreview).performClick();
		waitFor(r::isFinishing);
		Intent i = JuicePageTest.started(r);
		// Posting the review finishes the form and starts the colour's page again.
		assertEquals(ModColorDescription.class.getName(), i.getComponent().getClassName());

		// The review screen sends no "way": the page counts it as "brands".
		ModColorDescription again = start(ModColorDescription.class, i);
		waitFor(() -> ((ListView) again.findViewById(R.id.reviewlist)).getAdapter() != null);
		// The page still highlights the database tab when reached from the review screen.
		assertEquals(0xff007078, ((TextView) again.findViewById(R.id.databasetext)).getCurrentTextColor());
		again.findViewById(R.id.allreviews).performClick();
		Intent list = JuicePageTest.started(again);
		assertEquals("brands", list.getStringExtra("way"));
		UserModsReviewData u = start(UserModsReviewData.class, list);
		View review = JuicePageTest.row(u, R.id.userreviewlist, 0);
		assertEquals("@" + me[1], JuicePageTest.text(review, R.id.username));
		assertEquals("Hits hard", JuicePageTest.text(review, R.id.reviewdata));
		assertEquals("Strength : 0.2 ohm", JuicePageTest.text(review, R.id.strength));
		assertEquals("Jade", JuicePageTest.text(review, R.id.reviewheader));
		assertEquals(m[1], JuicePageTest.text(review, R.id.titleheader));
	}

	@Test
	public void reviewFormTellsWhenAGalleryPhotoHasNoFilePath() throws Exception {
		login("1");
		ModColorDescription p = page(mod("Onyx"), "Onyx").get();
		p.findViewById(R.id.leavereview).performClick();
		ReviewModsAtomizer r = start(ReviewModsAtomizer.class, JuicePageTest.started(p));
		// A gallery pick that has no file path gives a toast instead of a picture.
		JuicePageTest.pickPhoto(r, null);
		assertEquals("Could not load this image.", ShadowToast.getTextOfLatestToast());
	}
}
