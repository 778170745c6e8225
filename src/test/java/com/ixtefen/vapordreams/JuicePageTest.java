/*
 * These Robolectric tests cover the flavour page (TypeActivity) and the screens it opens: the
 * image viewer, the review form, the reviews list, the likers list and the edit form. Static
 * helpers send tasks straight to the web API over HTTP and parse the JSON reply to create fresh
 * users and brands with one flavour. They then open the page from that brand's flavour list, as
 * the app does. ListsTest reuses call, flavour, page, started and text, so their return layouts
 * are shared. Every test signs in with AppTest's login before opening any screen.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.EditJuiceDescription;
import com.ixtefen.vapordreams.brand.JuiceReviewModel;
import com.ixtefen.vapordreams.brand.JuiceTypes;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.imageviewer.ShowImage;
import com.ixtefen.vapordreams.likes.LikeItems;
import com.ixtefen.vapordreams.review.LeaveReviewDetail;
import com.ixtefen.vapordreams.review.UserReviewData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JuicePageTest extends AppTest {

	/** A task on the web service stand-in, as the shop's other users would send it (test set-up only). */
	static Object call(String query) throws Exception {
		// The query is appended raw, so callers must percent-encode values themselves, as flavour
		// does with %20. The whole body is read and decoded as UTF-8.
		try (InputStream in = new URL("http://backend-host.example/backend/web_api.php?" + query).openStream()) {
			// nextValue yields a JSONObject or a JSONArray depending on the reply's first token,
			// so each caller casts to the shape its task returns; getrating, for one, returns an
			// array.
			return new JSONTokener(new String(in.readAllBytes(), "UTF-8")).nextValue();
		}
	}

	/** A fresh user: { user_id, user_name }. */
	static String[] newUser(String name) throws Exception {
		// A base-36 nanoTime suffix keeps user names distinct between calls and runs, so signup
		// never meets an existing name. For example, "Taster" gains a few extra letters and
		// digits.
		String userName = name + Long.toString(System.nanoTime(), 36);
		// The email is built from the same unique user name, so it is distinct too.
		JSONObject u = (JSONObject) call("task=customappsignup&user_name=" + userName + "&name=" + name + "&email=" + userName
				+ "@example.com&password=pw");
		// Index 0 is what login takes; index 1 is the name that likers and review rows display.
		return new String[] { u.getString("user_id"), userName };
	}

	/** A new brand with one flavour: { brand_id, brand_name, type_id, flavour name }. */
	static String[] flavour(String name) throws Exception {
		// A unique brand name means the brand's flavour list holds exactly one row, which page
		// waits for.
		String brand = "Brand" + Long.toString(System.nanoTime(), 36);
		// The PG_VG and nic_levels sent here come back on the page as "70/30 6mg".
		String brandId = ((JSONObject) call("task=addjuicebrand&brand_name=" + brand + "&PG_VG=70/30&nic_levels=6mg&user_id=1"))
				.getString("brand_id");
		// The third flavour profile is sent empty and only one blog pair is given; the page test
		// expects "Fruity Sweet " with a trailing space because of the empty profile.
		String typeId = ((JSONObject) call("task=addjuicetype&brand_id=" + brandId + "&flavor=" + name
				+ "&juice_description=Ripe%20mango&flavor_profile_1=Fruity&flavor_profile_2=Sweet&flavor_profile_3="
				+ "&blog_review_1=http://blog.example/a&blog_name_1=Blog%20A&user_id=1")).getString("type_id");
		// The index order is relied on elsewhere: page reads [0], [1] and [3], and ListsTest.add
		// sends [0] as brand_id and [2] as type_id.
		return new String[] { brandId, brand, typeId, name };
	}

	/** The flavour's page, opened from its brand's list as the brands tab leads there. */
	static ActivityController<TypeActivity> page(String[] f) throws Exception {
		// The list screen gets the brand id and name through the same extras the brands tab
		// passes.
		JuiceTypes list = start(JuiceTypes.class, new Intent(RuntimeEnvironment.getApplication(), JuiceTypes.class)
				.putExtra("brandid", f[0]).putExtra("brandname", f[1]));
		ListView rows = (ListView) list.findViewById(R.id.listtypesjuice);
		// Rows load asynchronously; the wait ends once the adapter holds the single flavour.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		// The click only queues an intent; started(list) takes it on the next line.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		// Building the page from the captured intent gives it exactly the extras the list
		// attached, not hand-made ones.
		ActivityController<TypeActivity> c = Robolectric.buildActivity(TypeActivity.class, started(list)).setup();
		// The page fills its title only after its own load, so a title equal to the flavour name
		// means the data has arrived.
		waitFor(() -> text(c.get(), R.id.textView1).equals(f[3]));
		return c;
	}

	/**
	 * Takes one intent from the queue of started activities and drains the rest, so a later call
	 * only sees activities started after this one. Returns null when nothing was started.
	 */
	static Intent started(Activity a) {
		Intent last = shadowOf(a).getNextStartedActivity();
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		return last;
	}

	/**
	 * Overload for a whole screen; the one below reads a single list row.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Picks the media store's picture through a review form's photo button; file is its DATA path (null: none). */
	static void pickPhoto(Activity form, String file) throws Exception {
		// As on a device, decoding a file that is not there gives no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Set before gallery(form) so the photo chosen on that form resolves to this path; null
		// gives a picked image with no file path.
		JuiceBrandsTest.Gallery.file = file;
		JuiceBrandsTest.gallery(form);
		// The photo button opens a popup, and the gallery button inside it starts the picker for a
		// result.
		form.findViewById(R.id.addphoto).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btngallery)
				.performClick();
		// The picker's own intent is reused so the result answers that exact request.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		// The returned data is a content uri for one row of external images, not a file path.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
	}

	/** Picks a 4000 x 3000 gallery photo, the size of a camera's, through an edit form's picker. */
	static void pickCameraSizedPhoto(Activity form) throws Exception {
		// Desktop ImageIO writes a real PNG on the test JVM, so the form has actual 4000 x 3000
		// pixels to decode and scale.
		java.io.File photo = java.io.File.createTempFile("camera", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4000, 3000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
		JuiceBrandsTest.Gallery.file = photo.getPath();
		JuiceBrandsTest.gallery(form);
		// On the edit form, clickhere starts the picker directly, with no popup as on the review
		// forms.
		form.findViewById(R.id.clickhere).performClick();
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
		// The preview, and the photo sent, are scaled down to at most 1000 x 700, as the review forms do.
		android.graphics.Bitmap preview = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) form
				.findViewById(R.id.brandimg)).getDrawable()).getBitmap();
		// On failure the message gives the bitmap's size, for example "4000x3000" if no scaling
		// happened.
		assertTrue(preview.getWidth() + "x" + preview.getHeight(), preview.getWidth() <= 1000 && preview.getHeight() <= 750);
	}

	/** The picture of one brand in a brands list that the stand-in serves. */
	static String brandImage(String list, String brandId) throws Exception {
		// list is a full query string whose task returns an array of brands.
		JSONArray a = (JSONArray) call(list);
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("brand_id").equals(brandId)) {
				return a.getJSONObject(i).getString("image_url");
			}
		}
		// Returned when the brand is not in the served list.
		return null;
	}

	/**
	 * Asks the adapter for a fresh view, with convertView null, so a row can be read even before
	 * the ListView has laid out its children.
	 */
	static View row(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		return l.getAdapter().getView(position, null, l);
	}

	/**
	 * One pass over the page's fields and each of its buttons, then the page is opened again the
	 * way the review screens open it.
	 */
	@Test
	public void flavourPageShowsTheFlavourAndOpensItsScreens() throws Exception {
		login("1");
		String[] f = flavour("Mango");
		TypeActivity p = page(f).get();
		assertEquals(f[1], text(p, R.id.brandnametxt));
		assertEquals("Ripe mango", text(p, R.id.descriptiontxt));
		// Profiles are joined with a space after each, so the empty third profile leaves the
		// trailing space.
		assertEquals("Fruity Sweet ", text(p, R.id.profiletxt));
		assertEquals("70/30 6mg", text(p, R.id.pgvgtxt));
		// Only the first pair is checked with startsWith, because the links text holds more after
		// it.
		assertTrue(text(p, R.id.linkstxt).startsWith("Blog A http://blog.example/a"));
		// This text colour on databasetext is the highlight this test expects for the brands tab.
		assertEquals(0xff007078, ((TextView) p.findViewById(R.id.databasetext)).getCurrentTextColor());

		p.findViewById(R.id.typeimg).performClick();
		Intent i = started(p);
		assertEquals(ShowImage.class.getName(), i.getComponent().getClassName());
		// A flavour added without a picture gets the server's default image url, passed in the
		// "Image" extra.
		assertEquals("http://backend-host.example/images/placeholder.png", i.getStringExtra("Image"));
		assertEquals("Mango", text(start(ShowImage.class, i), R.id.titlename));

		p.findViewById(R.id.leavereviewbtn).performClick();
		i = started(p);
		assertEquals(LeaveReviewDetail.class.getName(), i.getComponent().getClassName());
		// "whichtype" and "type_id" tell the review form what is being reviewed.
		assertEquals("juice", i.getStringExtra("whichtype"));
		assertEquals(f[2], i.getStringExtra("type_id"));

		p.findViewById(R.id.reviewstxt).performClick();
		i = started(p);
		assertEquals(UserReviewData.class.getName(), i.getComponent().getClassName());
		// A new flavour has no reviews, so the parcelable list is present but empty.
		assertEquals(0, i.<JuiceReviewModel>getParcelableArrayListExtra("reviews").size());

		// The review screens open the page without "way": it loads and highlights the brands tab.
		TypeActivity noWay = start(TypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class)
				.putExtra("brandidd", f[0]).putExtra("typeidd", f[2]).putExtra("typename", "juice"));
		// The page opened this way loads by itself, shown by the title reaching the flavour name.
		waitFor(() -> text(noWay, R.id.textView1).equals("Mango"));
		assertEquals("Mango", text(noWay, R.id.textView1));
		assertEquals(0xff007078, ((TextView) noWay.findViewById(R.id.databasetext)).getCurrentTextColor());
	}

	@Test
	public void likeAddsTheUserToTheFlavoursLikersOnce() throws Exception {
		String[] me = newUser("Taster");
		login(me[0]);
		TypeActivity p = page(flavour("Guava")).get();
		assertEquals("Likes (0)", text(p, R.id.likestxt));
		for (int n = 0; n < 2; n++) {
			p.findViewById(R.id.likebtn).performClick();
			waitFor(() -> text(p, R.id.likestxt).equals("Likes (1)"));
			settle();
			assertEquals("Likes (1)", text(p, R.id.likestxt));
		}
		p.findViewById(R.id.likestxt).performClick();
		Intent i = started(p);
		assertEquals(LikeItems.class.getName(), i.getComponent().getClassName());
		LikeItems l = start(LikeItems.class, i);
		// The likers screen lists this user by user name.
		assertEquals(me[1], text(row(l, R.id.listmyfavouriteitemss, 0), R.id.typetxtdet));
		// No toast at all means the second like raised no message.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editFormComesFilledAndTheSavedDescriptionShowsOnThePage() throws Exception {
		login("1");
		String[] f = flavour("Kiwi");
		ActivityController<TypeActivity> c = page(f);
		TypeActivity p = c.get();
		// The edit button's intent is taken with started and used to start the form.
		p.findViewById(R.id.editbtn).performClick();
		EditJuiceDescription e = start(EditJuiceDescription.class, started(p));
		settle();
		assertEquals("Ripe mango", text(e, R.id.textbranddesc));
		assertEquals("Blog A", text(e, R.id.editbrandbolgname1s));
		// The spinners come preselected with the saved first profile and PG/VG ratio.
		assertEquals("Fruity", ((Spinner) e.findViewById(R.id.editflavorprofile1)).getSelectedItem());
		assertEquals("70/30", ((Spinner) e.findViewById(R.id.editflavor)).getSelectedItem());

		((EditText) e.findViewById(R.id.textbranddesc)).setText("Tart green kiwi");
		((EditText) e.findViewById(R.id.editbrandbolgname1s)).setText("");
		((EditText) e.findViewById(R.id.editbrandbolgreview1)).setText("");
		((Spinner) e.findViewById(R.id.editflavorprofile3)).setSelection(7);
		// A large gallery photo is attached so the save sends a new image.
		pickCameraSizedPhoto(e);
		settle();
		e.findViewById(R.id.adddetail_button).performClick();
		waitFor(e::isFinishing);
		assertTrue(e.isFinishing());
		// After the save, the flavour's image_url is no longer the placeholder, so the photo
		// reached the server.
		assertNotEquals(backend.Backend.placeholder(), JuiceBrandsTest.flavour(f[0], "Kiwi").getString("image_url"));

		// Pausing and resuming makes the page load again and show the saved edits.
		c.pause().resume();
		waitFor(() -> text(p, R.id.descriptiontxt).equals("Tart green kiwi"));
		assertEquals("Tart green kiwi", text(p, R.id.descriptiontxt));
		// Selection 7 of the third profile spinner appears as Menthol after the first two
		// profiles.
		assertEquals("Fruity Sweet Menthol", text(p, R.id.profiletxt));
		// With the blog name and url cleared, the links text keeps only its spaces and line
		// breaks.
		assertEquals(" \n \n \n ", text(p, R.id.linkstxt));
	}

	@Test
	public void reviewNeedsARatingThenShowsOnTheFlavour() throws Exception {
		String[] me = newUser("Critic");
		login(me[0]);
		String[] f = flavour("Lychee");
		ActivityController<TypeActivity> c = page(f);
		TypeActivity p = c.get();
		p.findViewById(R.id.leavereviewbtn).performClick();
		LeaveReviewDetail r = start(LeaveReviewDetail.class, started(p));
		((EditText) r.findViewById(R.id.editwriting)).setText("Sweet and floral");
		((EditText) r.findViewById(R.id.editstrength)).setText("3mg");
		((Spinner) r.findViewById(R.id.editsteep)).setSelection(2);
		r.findViewById(R.id.postreview).performClick();
		// Posting with no rating is refused, and the dialog asks for one.
		assertEquals("Please add rating", dialogText());

		r.findViewById(R.id.star4).performClick();
		r.findViewById(R.id.star22).performClick();
		r.findViewById(R.id.postreview).performClick();
		// With ratings set, the post finishes the form, which then starts the flavour page again
		// with the same typeidd.
		waitFor(r::isFinishing);
		Intent i = started(r);
		assertEquals(TypeActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(f[2], i.getStringExtra("typeidd"));

		c.pause().resume();
		// After the reload the counter shows the one new review.
		waitFor(() -> text(p, R.id.reviewstxt).equals("Reviews (1)"));
		p.findViewById(R.id.reviewstxt).performClick();
		UserReviewData u = start(UserReviewData.class, started(p));
		View review = row(u, R.id.userreviewlist, 0);
		assertEquals("@" + me[1], text(review, R.id.username));
		assertEquals("Sweet and floral", text(review, R.id.reviewdata));
		// The steep time shown is entry 2 of the steeptime array, matching setSelection(2).
		assertEquals("Steep Time : " + r.getResources().getStringArray(R.array.steeptime)[2], text(review, R.id.steeptime));
		assertEquals("Strength : 3mg", text(review, R.id.strength));
	}

	@Test
	public void reviewSendsAGalleryPhotoThatHasNoFilePath() throws Exception {
		String[] me = newUser("Snapper");
		login(me[0]);
		TypeActivity p = page(flavour("Guava")).get();
		p.findViewById(R.id.leavereviewbtn).performClick();
		LeaveReviewDetail r = start(LeaveReviewDetail.class, started(p));
		// A null path means the picked image has no DATA file, so the form has only the content
		// uri.
		pickPhoto(r, null);
		r.findViewById(R.id.star4).performClick();
		r.findViewById(R.id.postreview).performClick();
		waitFor(r::isFinishing);
		// getrating returns every juice rating; the new user has exactly one, found by user_id.
		JSONArray all = (JSONArray) call("task=getrating&type=juice");
		String image = null;
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("user_id").equals(me[0])) {
				image = all.getJSONObject(i).getString("image");
			}
		}
		// An image url starting with http shows the photo was uploaded even without a file path.
		assertTrue(image, image.startsWith("http"));
	}
}
