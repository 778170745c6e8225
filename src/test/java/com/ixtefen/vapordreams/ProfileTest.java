/*
 * Tests the social profile screens against a live social web service. Users, posts, follows, likes
 * and comments are set up through direct HTTP calls before the app logs in. Each test then starts
 * a screen (own profile, edit profile, change password, another user's profile, the activity feed,
 * or a product's likers), taps through it and checks the texts, icons, toasts and extras of the
 * screens it starts. The server state builds up across calls, so every test makes its own fresh
 * users, and the counts checked depend on exactly the calls made earlier in that test.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.likes.LikeItems;
import com.ixtefen.vapordreams.likes.LikeItemsBean;
import com.ixtefen.vapordreams.socialvapeboss.ChangePassword;
import com.ixtefen.vapordreams.socialvapeboss.EditProfile;
import com.ixtefen.vapordreams.socialvapeboss.Followers;
import com.ixtefen.vapordreams.socialvapeboss.Following;
import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.socialvapeboss.PostDetail;
import com.ixtefen.vapordreams.socialvapeboss.UserActivityRecord;
import com.ixtefen.vapordreams.socialvapeboss.UsersProfileScreen;
import com.ixtefen.vapordreams.socialvapeboss.WebsiteActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

	/** A task on the social stand-in, as another user's app would send it (test set-up only). */
	static JSONObject call(String query) throws Exception {
		// The query is appended as is, so callers must pass values already URL-encoded (for
		// example %20 for a space). The whole body is read and parsed as one JSON object.
		try (InputStream in = new URL("http://social-api.example/backend/social_web_services.php?" + query).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** Signs up a fresh user on the stand-in; its user name is name plus a unique tail, its password "pw". */
	static String[] newUser(String name) throws Exception {
		// The tail is System.nanoTime in base 36. This gives every run and every call a distinct
		// user name, so users left over on the server never clash. The email address is built from
		// that same name.
		String userName = name + Long.toString(System.nanoTime(), 36);
		String id = call("task=customappsignup&user_name=" + userName + "&name=" + name + "&email=" + userName
				+ "@example.com&password=pw").getString("user_id");
		// Index 0 is the server's user id, and index 1 is the user name the screens show.
		return new String[] { id, userName };
	}

	static String post(String userId) throws Exception {
		// The post is created as an image post with the comment "hi", and its server id is
		// returned for later checks.
		return call("task=addpost&user_id=" + userId + "&type=image&comment=hi").getString("post_id");
	}

	static void follow(String userId, String other) throws Exception {
		// userId becomes a follower of other. The order of the arguments matters for the follower
		// and following counts.
		call("task=followuser&user_id=" + userId + "&follow_user_id=" + other);
	}

	/** The screen started last since the previous call, with its extras. */
	static Intent started(Activity a) {
		// getNextStartedActivity takes the newest start first. The empty loop then drains the
		// older ones, so the next call sees only screens started after this one.
		Intent last = shadowOf(a).getNextStartedActivity();
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		return last;
	}

	static void assertStarted(Activity a, Class<?> screen, String key, String value) {
		Intent i = started(a);
		assertEquals(screen.getName(), i.getComponent().getClassName());
		assertEquals(value, i.getStringExtra(key));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int icon(View v, int id) {
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Whether an image view's picture has the view's own width to height, so fitXY does not squeeze it. */
	static boolean fits(Activity a, int id) {
		ImageView v = (ImageView) a.findViewById(id);
		// The two width-to-height ratios are compared by cross-multiplying, which needs no
		// division or rounding. For example, a 40×20 picture in an 80×40 view gives 40·40 = 20·80
		// = 1600, so it fits.
		return v.getDrawable().getIntrinsicWidth() * v.getLayoutParams().height == v.getDrawable().getIntrinsicHeight() * v.getLayoutParams().width;
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a new view each time. This is why tests call
		// row again after a change instead of reusing an old view.
		return list.getAdapter().getView(position, null, list);
	}

	static void clickCell(AdapterView<?> grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static UsersProfileScreen myProfile(String userName) throws Exception {
		UsersProfileScreen p = start(UsersProfileScreen.class);
		// The header shows the user name only once the profile has loaded from the server. Waiting
		// for a given name also confirms that an edited name has been saved.
		waitFor(() -> text(p, R.id.header_txt).equals(userName));
		return p;
	}

	@Test
	public void myProfileShowsCountsBioWebsiteAndPostsAndOpensItsScreens() throws Exception {
		String[] me = newUser("Mia"), fan = newUser("Fan"), star = newUser("Star");
		String postId = post(me[0]);
		// Fan follows Mia, while Mia follows both Fan and Star. This yields 1 follower and 2
		// following below.
		follow(fan[0], me[0]);
		follow(me[0], fan[0]);
		follow(me[0], star[0]);
		// Profile fields are set on the server directly. Cloud%20maker must come back decoded as
		// "Cloud maker".
		call("task=editmyprofile&user_id=" + me[0] + "&name=Mia&user_name=" + me[1]
				+ "&bio=Cloud%20maker&website_link=http://mia.example&push_comment=1&push_tag=1&push_follow=1");
		login(me[0]);
		HomeScreen h = start(HomeScreen.class);
		h.findViewById(R.id.profile_btn).performClick();
		assertEquals(UsersProfileScreen.class.getName(), opened(h));

		UsersProfileScreen p = myProfile(me[1]);
		assertEquals("Mia", text(p, R.id.user_profile_solution_btn));
		assertEquals("1", text(p, R.id.profile_total_post));
		assertEquals("1", text(p, R.id.profile_total_followers));
		assertEquals("2", text(p, R.id.profile_total_following));
		assertEquals("Cloud maker", text(p, R.id.bio_text));
		p.findViewById(R.id.website_url).performClick();
		assertStarted(p, WebsiteActivity.class, "website_link", "http://mia.example");
		// The grid's only cell is Mia's single post. Its detail screen receives the post id and
		// the type "image" that post() used.
		clickCell((AdapterView<?>) p.findViewById(R.id.grid), 0);
		Intent detail = started(p);
		assertEquals(postId, detail.getStringExtra("post_id"));
		assertEquals("image", detail.getStringExtra("type"));
		p.findViewById(R.id.user_profile_edit_btn).performClick();
		assertEquals(EditProfile.class.getName(), opened(p));

		p.findViewById(R.id.followers_layout).performClick();
		Intent i = started(p);
		assertEquals(me[0], i.getStringExtra("user_id"));
		Followers f = start(Followers.class, i);
		ListView followers = (ListView) f.findViewById(R.id.followers_list);
		waitFor(() -> followers.getAdapter() != null);
		assertEquals(1, followers.getAdapter().getCount());
		assertEquals(fan[1], text(row(followers, 0), R.id.text));
		followers.performItemClick(row(followers, 0), 0, 0);
		assertStarted(f, OtherUserProfile.class, "user_id", fan[0]);

		p.findViewById(R.id.following_layout).performClick();
		// The Following screen is started from the exact intent the profile recorded, so it loads
		// Mia's list of two users. Row 1 is expected to be Star.
		Following g = start(Following.class, started(p));
		ListView following = (ListView) g.findViewById(R.id.following_list);
		waitFor(() -> following.getAdapter() != null);
		assertEquals(2, following.getAdapter().getCount());
		assertEquals(star[1], text(row(following, 1), R.id.text));
		following.performItemClick(row(following, 1), 1, 1);
		assertStarted(g, OtherUserProfile.class, "user_id", star[0]);
	}

	@Test
	public void editProfileSavesNameBioWebsitePhotoAndSwitchesAndTheProfileShowsThem() throws Exception {
		String[] me = newUser("Ed");
		login(me[0]);
		myProfile(me[1]);
		EditProfile e = start(EditProfile.class);
		assertEquals("Ed", ((EditText) e.findViewById(R.id.et_name)).getText().toString());
		assertEquals(me[1] + "@example.com", ((EditText) e.findViewById(R.id.et_email)).getText().toString());
		assertTrue(((CheckBox) e.findViewById(R.id.new_comment)).isChecked());

		((EditText) e.findViewById(R.id.et_name)).setText("Eddie Vapes");
		((EditText) e.findViewById(R.id.et_username)).setText(me[1] + "x");
		((EditText) e.findViewById(R.id.et_email)).setText(me[1] + "@new.example");
		((EditText) e.findViewById(R.id.et_bio)).setText("Mods and more");
		((EditText) e.findViewById(R.id.et_website)).setText("http://eddie.example");
		((CheckBox) e.findViewById(R.id.new_comment)).performClick();
		((CheckBox) e.findViewById(R.id.mentions)).performClick();
		// Clicking the checkbox writes is_new_comment into the "VapeBoss" preferences at once,
		// before Done is pressed.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("VapeBoss", 0).getBoolean("is_new_comment", true));

		// Tapping the photo opens a dialog, and its gallery option starts an ACTION_PICK intent.
		e.findViewById(R.id.edit_text).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery_text).performClick();
		Intent pick = started(e);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		android.content.ContentValues row = new android.content.ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
		// A media row is inserted and a real 20×20 JPEG is written to the path it reports. The
		// screen can then open the picked image when RESULT_OK brings back that content URI.
		Uri picked = e.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		android.database.Cursor c = e.getContentResolver().query(picked, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		java.io.File photo = new java.io.File(c.getString(0));
		c.close();
		photo.getParentFile().mkdirs();
		try (java.io.OutputStream o = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
		}
		shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

		// After a successful save the screen finishes and shows the success toast.
		e.findViewById(R.id.done_button).performClick();
		waitFor(() -> e.isFinishing());
		assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());

		// The new user name carries an extra "x", so the wait for it confirms that the profile has
		// reloaded with the saved data.
		UsersProfileScreen p = myProfile(me[1] + "x");
		assertEquals("Eddie Vapes", text(p, R.id.user_profile_solution_btn));
		assertEquals("Mods and more", text(p, R.id.bio_text));
		assertEquals("http://eddie.example", text(p, R.id.website_url));
		// The first profile map held by the Global application must point at the uploaded photo,
		// not at the placeholder image.
		String image = ((Global) RuntimeEnvironment.getApplication()).getMyprofilelist().get(0).get("image");
		assertFalse(image, image.endsWith("placeholder.png"));
		EditProfile again = start(EditProfile.class);
		assertEquals(me[1] + "@new.example", ((EditText) again.findViewById(R.id.et_email)).getText().toString());
		// Reopening the screen shows the saved switches. The two that were clicked are off, and
		// new_follower, which was left alone, stays on.
		assertFalse(((CheckBox) again.findViewById(R.id.new_comment)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.mentions)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.new_follower)).isChecked());
	}

	@Test
	public void editProfileShowsItsChecks() throws Exception {
		String[] me = newUser("Chk");
		login(me[0]);
		myProfile(me[1]);
		EditProfile e = start(EditProfile.class);
		EditText name = (EditText) e.findViewById(R.id.et_name);
		EditText userName = (EditText) e.findViewById(R.id.et_username);
		EditText email = (EditText) e.findViewById(R.id.et_email);
		// Each case lists name, user name, email, the field expected to hold the error, and that
		// error. A lone space counts as an empty name, and an email with no dot after the @ is
		// rejected.
		String[][] cases = { { " ", me[1], "a@b.example", "name", "Please Enter Name" },
				{ "Chk", "", "a@b.example", "user", "Please Enter Username" },
				{ "Chk", "chk man", "a@b.example", "user", "Username must not contain Space" },
				{ "Chk", me[1], "", "email", "Please Enter Email" },
				{ "Chk", me[1], "chk.example", "email", "Please Enter a Valid Email" },
				{ "Chk", me[1], "chk@examplecom", "email", "Please Enter a Valid Email" } };
		for (String[] c : cases) {
			// Errors are cleared before each case, so an error left from the case before cannot
			// make the check pass.
			name.setError(null);
			userName.setError(null);
			email.setError(null);
			name.setText(c[0]);
			userName.setText(c[1]);
			email.setText(c[2]);
			e.findViewById(R.id.done_button).performClick();
			EditText field = c[3].equals("name") ? name : c[3].equals("user") ? userName : email;
			assertEquals(c[4], String.valueOf(field.getError()));
		}
		settle();
		// None of the invalid cases may save and close the screen.
		assertFalse(e.isFinishing());
	}

	@Test
	public void changePasswordChecksItsFieldsAndShowsTheServersAnswer() throws Exception {
		String[] me = newUser("Pat");
		login(me[0]);
		myProfile(me[1]);
		EditProfile e = start(EditProfile.class);
		e.findViewById(R.id.change_password_layout).performClick();
		assertEquals(ChangePassword.class.getName(), opened(e));

		ChangePassword c = start(ChangePassword.class);
		EditText current = (EditText) c.findViewById(R.id.current_password);
		EditText fresh = (EditText) c.findViewById(R.id.new_password);
		EditText confirm = (EditText) c.findViewById(R.id.confirm_password);
		// The fields are checked in a fixed order: current, new, confirm, then whether new and
		// confirm match. Each press fills one more field and moves the error to the next one.
		c.findViewById(R.id.save_button).performClick();
		assertEquals("Please Enter Current Password", String.valueOf(current.getError()));
		current.setText("pw");
		c.findViewById(R.id.save_button).performClick();
		assertEquals("Please Enter New Password", String.valueOf(fresh.getError()));
		fresh.setText("newpw");
		c.findViewById(R.id.save_button).performClick();
		assertEquals("Please Enter Confirm Password", String.valueOf(confirm.getError()));
		confirm.setText("other");
		c.findViewById(R.id.save_button).performClick();
		assertEquals("Confirm Password doesn't match", String.valueOf(confirm.getError()));
		confirm.setText("newpw");
		c.findViewById(R.id.save_button).performClick();
		waitFor(() -> c.isFinishing());
		assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());

		// The old password no longer counts: the server says so and the screen shows its words.
		ChangePassword wrong = start(ChangePassword.class);
		((EditText) wrong.findViewById(R.id.current_password)).setText("pw");
		((EditText) wrong.findViewById(R.id.new_password)).setText("third");
		((EditText) wrong.findViewById(R.id.confirm_password)).setText("third");
		wrong.findViewById(R.id.save_button).performClick();
		// The screen finishes even when the server rejects the change, and it shows the server's
		// message as the toast.
		waitFor(() -> wrong.isFinishing());
		assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherProfileFollowsAndUnfollowsAndOpensItsScreens() throws Exception {
		String[] me = newUser("Viewer"), other = newUser("Owner");
		String postId = post(other[0]);
		call("task=editmyprofile&user_id=" + other[0] + "&name=Owner&user_name=" + other[1]
				+ "&bio=Hi&website_link=http://owner.example&push_comment=1&push_tag=1&push_follow=1");
		login(me[0]);
		OtherUserProfile o = start(OtherUserProfile.class,
				new Intent(RuntimeEnvironment.getApplication(), OtherUserProfile.class).putExtra("user_id", other[0]));
		waitFor(() -> text(o, R.id.header_txt).equals(other[1]));
		assertEquals("Owner", text(o, R.id.user_profile_solution_btn));
		assertEquals("1", text(o, R.id.profile_total_post));
		// Owner has one post and no followers yet. The follow button starts in its not-following
		// picture.
		assertEquals("0", text(o, R.id.profile_total_followers));
		assertEquals(R.drawable.following, icon(o.getWindow().getDecorView(), R.id.user_profile_edit_btn));
		// Both the not-following and following pictures must keep the button's aspect ratio.
		assertTrue(fits(o, R.id.user_profile_edit_btn));

		o.findViewById(R.id.user_profile_edit_btn).performClick();
		// Following and unfollowing each update the follower count from the server, and each shows
		// a toast naming the user.
		waitFor(() -> text(o, R.id.profile_total_followers).equals("1"));
		assertEquals("You are now following " + other[1], ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.following_active, icon(o.getWindow().getDecorView(), R.id.user_profile_edit_btn));
		assertTrue(fits(o, R.id.user_profile_edit_btn));
		o.findViewById(R.id.user_profile_edit_btn).performClick();
		waitFor(() -> text(o, R.id.profile_total_followers).equals("0"));
		assertEquals("You have unfollowed " + other[1], ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.following, icon(o.getWindow().getDecorView(), R.id.user_profile_edit_btn));

		o.findViewById(R.id.website_url).performClick();
		assertStarted(o, WebsiteActivity.class, "website_link", "http://owner.example");
		o.findViewById(R.id.followers_layout).performClick();
		assertStarted(o, Followers.class, "user_id", other[0]);
		o.findViewById(R.id.following_layout).performClick();
		assertStarted(o, Following.class, "user_id", other[0]);
		// The grid's first cell is Owner's only post, so it opens PostDetail with that post's id.
		clickCell((AdapterView<?>) o.findViewById(R.id.grid), 0);
		assertStarted(o, PostDetail.class, "post_id", postId);
	}

	@Test
	public void activityListsWhatHappenedFollowsBackAndOpensPostsUsersAndMentions() throws Exception {
		// Setup: Act and Friend each post and follow each other, Friend likes Act's post, Stranger
		// follows Act, and Stranger comments on Act's post with a mention of Friend. This gives
		// four feed entries for Act.
		String[] me = newUser("Act"), friend = newUser("Friend"), stranger = newUser("Stranger");
		String postId = post(me[0]);
		post(friend[0]);
		follow(me[0], friend[0]);
		follow(friend[0], me[0]);
		call("task=addlikepost&user_id=" + friend[0] + "&postid=" + postId);
		follow(stranger[0], me[0]);
		call("task=addcommentpost&user_id=" + stranger[0] + "&postid=" + postId + "&comment=ask%20@" + friend[1] + "&tag=");
		login(me[0]);
		HomeScreen h = start(HomeScreen.class);
		settle();
		h.findViewById(R.id.activity_btn).performClick();
		assertEquals(UserActivityRecord.class.getName(), opened(h));

		UserActivityRecord a = start(UserActivityRecord.class);
		ListView list = (ListView) a.findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// newest first: the comment, the stranger's follow, the like, the friend's follow
		View comment = row(list, 0), strangerFollow = row(list, 1), like = row(list, 2), friendFollow = row(list, 3);
		assertEquals(stranger[1] + " commented on your photo",
				text(comment, R.id.user_text) + text(comment, R.id.user_text1) + text(comment, R.id.user_text2));
		assertEquals("ask @" + friend[1], text(comment, R.id.last_comment));
		assertEquals(friend[1] + " likes your photo", text(like, R.id.user_text) + text(like, R.id.user_text1) + text(like, R.id.user_text2));
		assertEquals(stranger[1] + " is now following you", text(strangerFollow, R.id.user_text) + text(strangerFollow, R.id.user_text1));
		// The follow icon shows whether Act follows that user. Act does not follow Stranger
		// (inactive) but does follow Friend (active).
		assertEquals(R.drawable.add_inactive, icon(strangerFollow, R.id.follow_unfollow));
		assertEquals(R.drawable.add_active, icon(friendFollow, R.id.follow_unfollow));

		// Tapping the row opens the post, while tapping the name inside it opens that user's
		// profile.
		like.performClick();
		assertStarted(a, PostDetail.class, "post_id", postId);
		like.findViewById(R.id.user_text).performClick();
		assertStarted(a, OtherUserProfile.class, "user_id", friend[0]);
		// The test waits for the application's following list before using the mention link.
		waitFor(() -> ((Global) a.getApplication()).getFollowing() != null);
		Spanned mention = (Spanned) ((TextView) comment.findViewById(R.id.last_comment)).getText();
		// The mention is a ClickableSpan inside the comment text. Clicking it must start exactly
		// one screen, the mentioned user's profile, which is why the second getNextStartedActivity
		// is null.
		mention.getSpans(0, mention.length(), ClickableSpan.class)[0].onClick(comment.findViewById(R.id.last_comment));
		Intent profile = shadowOf(a).getNextStartedActivity();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(friend[0], profile.getStringExtra("user_id"));

		strangerFollow.findViewById(R.id.follow_unfollow).performClick();
		// The follow button flips its icon once the server answers. The row is rebuilt from the
		// adapter, so the check reads the current state and not the old view.
		waitFor(() -> icon(row(list, 1), R.id.follow_unfollow) == R.drawable.add_active);
		assertEquals(R.drawable.add_active, icon(row(list, 1), R.id.follow_unfollow));
		friendFollow.findViewById(R.id.follow_unfollow).performClick();
		waitFor(() -> icon(row(list, 3), R.id.follow_unfollow) == R.drawable.add_inactive);
		assertEquals(R.drawable.add_inactive, icon(row(list, 3), R.id.follow_unfollow));
	}

	@Test
	public void productLikersFollowAndOpenProfiles() throws Exception {
		String[] me = newUser("Liker"), other = newUser("Taster");
		// The likers are built by hand and passed as a parcelable list, with the logged-in user
		// first.
		ArrayList<LikeItemsBean> likes = new ArrayList<>();
		for (String[] u : new String[][] { me, other }) {
			LikeItemsBean b = new LikeItemsBean();
			b.setUser_id(u[0]);
			b.setUser_name(u[1]);
			b.setUser_image("http://backend-host.example/images/placeholder.png");
			likes.add(b);
		}
		login(me[0]);
		LikeItems l = start(LikeItems.class, new Intent(RuntimeEnvironment.getApplication(), LikeItems.class)
				.putExtra("way", "brands").putParcelableArrayListExtra("likes", likes));
		ListView list = (ListView) l.findViewById(R.id.listmyfavouriteitemss);
		assertEquals(other[1], text(row(list, 1), R.id.typetxtdet));
		// The logged-in user's own row hides its follow button, while another user's row shows it
		// as not followed.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.follow_unfollow_text1).getVisibility());
		assertEquals(R.drawable.add_inactive, icon(row(list, 1), R.id.follow_unfollow_text1));

		row(list, 1).findViewById(R.id.follow_unfollow_text1).performClick();
		waitFor(() -> icon(row(list, 1), R.id.follow_unfollow_text1) == R.drawable.add_active);
		assertEquals(R.drawable.add_active, icon(row(list, 1), R.id.follow_unfollow_text1));
		// getprofile reports is_follow from the login user's side, so "1" confirms that the tap
		// really followed the user on the server.
		assertEquals("1", call("task=getprofile&user_id=" + other[0] + "&login_id=" + me[0]).getString("is_follow"));
		row(list, 1).findViewById(R.id.follow_unfollow_text1).performClick();
		waitFor(() -> icon(row(list, 1), R.id.follow_unfollow_text1) == R.drawable.add_inactive);
		assertEquals("0", call("task=getprofile&user_id=" + other[0] + "&login_id=" + me[0]).getString("is_follow"));

		list.performItemClick(row(list, 1), 1, 1);
		assertStarted(l, OtherUserProfile.class, "user_id", other[0]);
		// Tapping one's own row opens UsersProfileScreen, and tapping another user's row opens
		// OtherUserProfile.
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals(UsersProfileScreen.class.getName(), opened(l));
	}
}
