/*
 * Robolectric tests that drive the feed, post detail, comments, explore and likers screens against
 * the social web service. Static helpers at the top create users, posts and follows by calling
 * service tasks directly, so each test starts with its own data. The helpers then find feed rows,
 * send taps and read views. Each test sets up data, logs in, starts a screen and waits for the
 * asynchronous loads before asserting on views, toasts and the intents started. Several tests
 * reopen a screen with the same intent to check that a change reached the service rather than only
 * the view.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixtefen.vapordreams.socialvapeboss.Comments;
import com.ixtefen.vapordreams.socialvapeboss.Explore;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.Likes;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.socialvapeboss.PostDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social feed's posts: likes, comments, delete and flag, the post detail, explore and the likers list. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends AppTest {

	/** Calls a task of the social web service stand-in, to set up what a test needs. */
	static JSONObject call(String... params) throws Exception {
		// Parameters come as alternating name and value. For example, call("task", "followuser",
		// "user_id", "7") appends "task=followuser&user_id=7&", and the trailing ampersand is left
		// in place. An odd count throws on params[i + 1].
		StringBuilder q = new StringBuilder("http://social-api.example/backend/social_web_services.php?");
		for (int i = 0; i < params.length; i += 2) {
			// URLEncoder turns spaces into plus signs, so each plus is rewritten as %20 to send
			// spaces percent-encoded. A literal plus in a value was already encoded as %2B, so it
			// is not touched.
			q.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8").replace("+", "%20")).append('&');
		}
		try (InputStream in = new URL(q.toString()).openStream()) {
			// The whole body is read as UTF-8 and must be a JSON object, or the JSONObject
			// constructor throws.
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/**
	 * Signs up with a user name, a display name of the user name plus " Person", and a derived
	 * email. It returns the new user_id as a string, which later calls pass back as user_id.
	 */
	static String user(String name) throws Exception {
		return call("task", "customappsignup", "user_name", name, "name", name + " Person", "email", name + "@posts.example",
				"password", "secret1").getString("user_id");
	}

	/**
	 * Adds a post with an empty tag; type is "image" or "video" in these tests. It returns the
	 * service's post_id.
	 */
	static String post(String userId, String caption, String type) throws Exception {
		return call("task", "addpost", "user_id", userId, "comment", caption, "tag", "", "type", type)
				.getString("post_id");
	}

	static void follow(String userId, String followUserId) throws Exception {
		call("task", "followuser", "user_id", userId, "follow_user_id", followUserId);
	}

	/**
	 * Extras are alternating key and value strings, in the same style as call.
	 */
	static Intent with(Class<?> screen, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int k = 0; k < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return i;
	}

	/** The screen opened last, with its extras. */
	static Intent started(Activity a) {
		// The first call returns the most recently started intent. The empty loop then pops every
		// older one, so the next call to started only sees screens opened after this point.
		Intent last = shadowOf(a).getNextStartedActivity();
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		return last;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static int icon(View v, int id) {
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The feed row showing the post with this caption, scrolled into the window, or null. */
	static View row(Activity home, String caption) {
		// The pull-to-refresh wrapper holds the real ListView, whose count includes every adapter
		// position, not just the rows on screen.
		ListView list = ((PullToRefreshListView) home.findViewById(R.id.feedslistview)).getRefreshableView();
		for (int p = 0; p < list.getCount(); p++) {
			// Only laid-out children exist, so each position is selected and the main looper
			// idled. This gives the list a chance to build rows around it before the visible
			// children are searched for a caption that matches exactly.
			list.setSelection(p);
			shadowOf(Looper.getMainLooper()).idle();
			for (int i = 0; i < list.getChildCount(); i++) {
				View t = list.getChildAt(i).findViewById(R.id.post_comment);
				if (t != null && caption.equals(((TextView) t).getText().toString())) {
					// The returned view can be recycled for another position by a later scroll.
					// Callers therefore look the row up again after any wait instead of keeping
					// it.
					return list.getChildAt(i);
				}
			}
		}
		return null;
	}

	static View waitForRow(Activity home, String caption) throws Exception {
		// The condition only tells whether the row exists, so row is run once more to return it.
		waitFor(() -> row(home, caption) != null);
		return row(home, caption);
	}

	static void doubleTap(View v) {
		long t = SystemClock.uptimeMillis();
		// Two taps 100 ms apart, each lifting 10 ms after touching down, at (5, 5) inside the
		// view. The down time and event time are set per tap so that each pair reads as a separate
		// tap.
		for (long d : new long[] { 0, 100 }) {
			v.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d, MotionEvent.ACTION_DOWN, 5, 5, 0));
			v.dispatchTouchEvent(MotionEvent.obtain(t + d, t + d + 10, MotionEvent.ACTION_UP, 5, 5, 0));
		}
	}

	static void popup(int id) {
		// Clicks a view in the most recently shown dialog, such as the delete or flag entry of the
		// more menu. It fails with a null pointer if no dialog has been shown.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	static void tapLink(TextView t, String link) {
		Spanned s = (Spanned) t.getText();
		// Clicks every clickable span whose covered text equals the given link exactly, and does
		// nothing if none matches. The text must be a Spanned, or the cast throws.
		for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
			if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().equals(link)) {
				span.onClick(t);
			}
		}
	}

	@Test
	public void likeAndUnlikeFromTheFeedAndThePostDetail() throws Exception {
		String u = user("ptliking");
		String id = post(u, "pt like me", "image");
		login(u);
		HomeScreen h = start(HomeScreen.class);
		View r = waitForRow(h, "pt like me");
		assertEquals("0 Like", text(r, R.id.user_like_count));
		// The icon changes as soon as the button is clicked, while the count only changes after
		// the service answers. That is why the icon is asserted at once and the count is waited
		// for.
		r.findViewById(R.id.like_comment_btn).performClick();
		assertEquals(R.drawable.like_selected, icon(r, R.id.like_comment_btn));
		waitFor(() -> "1 Like".equals(text(row(h, "pt like me"), R.id.user_like_count)));
		assertEquals(R.drawable.like_selected, icon(row(h, "pt like me"), R.id.like_comment_btn));
		View tapped = row(h, "pt like me");
		// Double-tapping the image of a post that is already liked shows the like overlay, and the
		// count then falls back to 0. So this double tap toggles the like off.
		doubleTap(tapped.findViewById(R.id.feedimgview));
		assertEquals(View.VISIBLE, tapped.findViewById(R.id.like_image).getVisibility());
		assertEquals(R.drawable.like_selected, icon(tapped, R.id.like_image));
		waitFor(() -> "0 Like".equals(text(row(h, "pt like me"), R.id.user_like_count)));
		assertEquals(R.drawable.like_button, icon(row(h, "pt like me"), R.id.like_comment_btn));

		// Opens the same post directly in the detail screen to repeat the like, then the
		// double-tap, there.
		PostDetail d = start(PostDetail.class, with(PostDetail.class, "post_id", id, "type", "image"));
		waitFor(() -> "0 Like".equals(text(d.getWindow().getDecorView(), R.id.user_like_count)));
		d.findViewById(R.id.like_comment_btn).performClick();
		waitFor(() -> "1 Like".equals(text(d.getWindow().getDecorView(), R.id.user_like_count)));
		assertEquals(R.drawable.like_selected, icon(d.getWindow().getDecorView(), R.id.like_comment_btn));
		doubleTap(d.findViewById(R.id.feedimgview));
		assertEquals(View.VISIBLE, d.findViewById(R.id.like_image).getVisibility());
		waitFor(() -> "0 Like".equals(text(d.getWindow().getDecorView(), R.id.user_like_count)));
		assertEquals(R.drawable.like_button, icon(d.getWindow().getDecorView(), R.id.like_comment_btn));
	}

	static EditText box(Comments c) {
		return (EditText) c.findViewById(R.id.add_comment_box);
	}

	static void pickSuggestion(Comments c) {
		ListView suggestions = (ListView) c.findViewById(R.id.followers_list);
		assertEquals(View.VISIBLE, suggestions.getVisibility());
		// Exactly one suggestion is expected for the partial mention typed. Clicking position 0
		// completes it in the comment box.
		assertEquals(1, suggestions.getAdapter().getCount());
		suggestions.performItemClick(null, 0, 0);
	}

	static Comments comments(Intent i) throws Exception {
		Comments c = start(Comments.class, i);
		// Both adapters are set only after the comment list and the suggestion list have loaded.
		// Waiting for both keeps later clicks from racing either load.
		waitFor(() -> ((ListView) c.findViewById(R.id.followers_list)).getAdapter() != null
				&& ((ListView) c.findViewById(R.id.comments_list)).getAdapter() != null);
		return c;
	}

	@Test
	public void commentsListAndAddWithSuggestionsFromTheFollowing() throws Exception {
		String u = user("ptcommenter");
		// Following an existing user gives the mention suggestions something to offer.
		follow(u, "2");
		post(u, "pt comment on me", "image");
		login(u);
		HomeScreen h = start(HomeScreen.class);
		waitForRow(h, "pt comment on me").findViewById(R.id.comments_btn).performClick();
		Intent i = started(h);
		Comments c = comments(i);
		assertEquals("No Data Found", text(c.getWindow().getDecorView(), R.id.loading_text));
		c.findViewById(R.id.comment_button).performClick();
		// Submitting an empty box sets an error on the field instead of sending anything.
		assertEquals("Please Enter a Comment", box(c).getError().toString());

		// Quotes, an ampersand, a percent sign and a non-ASCII letter check that the comment
		// survives encoding on the way to the service and back. The trailing partial mention is
		// what the suggestion completes.
		box(c).setText("Nice \"cloud\" & 100% café, @mi");
		pickSuggestion(c);
		assertEquals("Nice \"cloud\" & 100% café, @mistymint", box(c).getText().toString());
		c.findViewById(R.id.comment_button).performClick();
		waitFor(c::isFinishing);
		assertEquals("Comment added successfully", ShadowToast.getTextOfLatestToast());

		// Reopening with the same intent reloads the comments from the service. This shows that
		// the comment was stored, not only typed.
		Comments again = comments(i);
		ListView list = (ListView) again.findViewById(R.id.comments_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("ptcommenter", text(list.getChildAt(0), R.id.comments_name));
		assertEquals("Nice \"cloud\" & 100% café, @mistymint", text(list.getChildAt(0), R.id.comments_text));
	}

	@Test
	public void aCommentTagsEveryFollowedUserItNames() throws Exception {
		String u = user("pttagger");
		String tagged;
		int n = 0;
		// Creates fresh numbered users until one gets an id containing the character 1, the same
		// character as the other user tagged in this test.
		do {
			tagged = user("pttagged" + n++);
		} while (!tagged.contains("1"));
		follow(u, "1");
		follow(u, tagged);
		String id = post(u, "pt tag them", "image");
		login(u);
		Comments c = comments(with(Comments.class, "post_id", id));
		box(c).setText("@cloud");
		pickSuggestion(c);
		// The second mention is added after the first is completed, so the comment names two
		// followed users.
		box(c).setText("@cloudchaser @pttag");
		pickSuggestion(c);
		c.findViewById(R.id.comment_button).performClick();
		waitFor(c::isFinishing);

		// With only this post on the feed, its tags are the ones the comment sent.
		call("task", "unfollow", "user_id", u, "unfollow_user_id", "1");
		HomeScreen h = start(HomeScreen.class);
		waitForRow(h, "pt tag them");
		c = comments(with(Comments.class, "post_id", id));
		// The first comment row's text holds the mentions as links. Tapping the one for the first
		// followed user must open that user's profile.
		tapLink((TextView) ((ListView) c.findViewById(R.id.comments_list)).getChildAt(0).findViewById(R.id.comments_text),
				"@cloudchaser");
		Intent profile = started(c);
		assertEquals(OtherUserProfile.class.getName(), profile.getComponent().getClassName());
		assertEquals("1", profile.getStringExtra("user_id"));
	}

	@Test
	public void aCommentTagsAFollowedUserNamedBeforeOtherWords() throws Exception {
		String u = user("ptnamer");
		follow(u, "1");
		String id = post(u, "pt name them", "image");
		login(u);
		Comments c = comments(with(Comments.class, "post_id", id));
		box(c).setText("@cloudchaser blows the best clouds");
		c.findViewById(R.id.comment_button).performClick();
		waitFor(c::isFinishing);
		// Reads the service's static comment list in the same process through reflection, to see
		// the tag value stored with the comment. If several entries match the post, the last one
		// wins. If none matches, tag stays null and the assert fails.
		Field held = Class.forName("backend.Social").getDeclaredField("comments");
		held.setAccessible(true);
		String tag = null;
		for (Object o : (java.util.List<?>) held.get(null)) {
			if (((JSONObject) o).getString("post_id").equals(id)) {
				tag = ((JSONObject) o).getString("tag");
			}
		}
		// The mention begins the text and is followed by plain words. It is still stored as the
		// followed user's id.
		assertEquals("1", tag);
	}

	@Test
	public void deleteYourOwnPostAndFlagAnothersFromTheFeedAndThePostDetail() throws Exception {
		String u = user("ptdeleter");
		String v = user("ptflagged");
		follow(u, v);
		post(u, "pt delete me", "image");
		String mine = post(u, "pt delete in detail", "image");
		post(v, "pt flag me", "image");
		String theirs = post(v, "pt flag in detail", "image");
		login(u);
		HomeScreen h = start(HomeScreen.class);
		// Flagging another user's post and deleting your own both go through the same more button
		// and dialog, picking a different entry.
		waitForRow(h, "pt flag me").findViewById(R.id.more_btn).performClick();
		popup(R.id.flag_text);
		waitFor(() -> "Post flagged successfully".equals(ShadowToast.getTextOfLatestToast()));
		row(h, "pt delete me").findViewById(R.id.more_btn).performClick();
		popup(R.id.delete_text);
		waitFor(() -> "Post deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
		// The row goes away only after the feed reloads, so the test waits for it to be gone
		// before asserting.
		waitFor(() -> row(h, "pt delete me") == null);
		assertNull(row(h, "pt delete me"));

		PostDetail d = start(PostDetail.class, with(PostDetail.class, "post_id", mine, "type", "image"));
		waitFor(() -> "ptdeleter".equals(text(d.getWindow().getDecorView(), R.id.post_user_msg)));
		d.findViewById(R.id.more_btn).performClick();
		popup(R.id.delete_text);
		// Deleting from the detail screen closes it.
		waitFor(d::isFinishing);
		PostDetail other = start(PostDetail.class, with(PostDetail.class, "post_id", theirs, "type", "image"));
		waitFor(() -> "ptflagged".equals(text(other.getWindow().getDecorView(), R.id.post_user_msg)));
		other.findViewById(R.id.more_btn).performClick();
		popup(R.id.flag_text);
		settle();

		HomeScreen again = start(HomeScreen.class);
		// A fresh feed shows that the flag sent from the detail screen was stored, because
		// flagging again brings the already-flagged message. It also shows that the post deleted
		// in detail is gone.
		waitForRow(again, "pt flag in detail").findViewById(R.id.more_btn).performClick();
		popup(R.id.flag_text);
		waitFor(() -> "You have already flagged this post".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(row(again, "pt delete in detail"));
	}

	@Test
	public void postDetailShowsThePostWithLikesAndCommentsAndPlaysAVideo() throws Exception {
		String u = user("ptdetail");
		String v = user("ptdetailfan");
		String id = post(u, "pt detail", "image");
		// A comment and a like from a second user are added through the service, so the detail
		// screen has exactly one of each to show.
		call("task", "addcommentpost", "user_id", v, "postid", id, "comment", "pt first comment #ptdetail", "tag", "");
		call("task", "addlikepost", "user_id", v, "postid", id);
		login(u);
		PostDetail d = start(PostDetail.class, with(PostDetail.class, "post_id", id, "type", "image"));
		View s = d.getWindow().getDecorView();
		waitFor(() -> "1 Like".equals(text(s, R.id.user_like_count)));
		assertEquals("ptdetail", text(s, R.id.post_user_msg));
		assertEquals("ptdetailfan", text(d.findViewById(R.id.commentLayout1), R.id.comments_name));
		assertEquals("pt first comment #ptdetail", text(d.findViewById(R.id.commentLayout1), R.id.comments_text));
		// With a single comment, only the first comment slot is filled and the second stays
		// hidden. The link to all comments is still shown, and the play button is hidden for an
		// image post.
		assertEquals(View.GONE, d.findViewById(R.id.commentLayout2).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.view_all_comments).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.play_button).getVisibility());
		d.findViewById(R.id.user_like_count).performClick();
		assertEquals(Likes.class.getName(), started(d).getComponent().getClassName());
		d.findViewById(R.id.view_all_comments).performClick();
		assertEquals(id, started(d).getStringExtra("post_id"));

		String video = post(u, "pt video", "video");
		PostDetail dv = start(PostDetail.class, with(PostDetail.class, "post_id", video, "type", "video"));
		waitFor(() -> "ptdetail".equals(text(dv.getWindow().getDecorView(), R.id.post_user_msg)));
		assertEquals(View.VISIBLE, dv.findViewById(R.id.play_button).getVisibility());
		// For a video post, play starts an external viewer intent with an MP4 type, whose data URL
		// points under the backend's images path.
		dv.findViewById(R.id.play_button).performClick();
		Intent play = started(dv);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		assertTrue(play.getDataString().startsWith("http://backend-host.example/images/"));
	}

	static GridView grid(Explore e) {
		// The pull-to-refresh wrapper holds the real GridView used for counts and clicks.
		return ((PullToRefreshGridView) e.findViewById(R.id.explore_grid)).getRefreshableView();
	}

	static String openCell(Explore e, int position) {
		// A null view is passed because the grid's click listener here only needs the position.
		grid(e).performItemClick(null, position, 0);
		Intent i = started(e);
		assertEquals(PostDetail.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("post_id");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void exploreShowsTheLatestPostsAPageAtATime() throws Exception {
		String u = user("ptexplorer");
		String[] ids = new String[11];
		// Eleven posts are one more than the first page of ten, so a second page holds only the
		// oldest post.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = post(u, "pt explore " + i, "image");
		}
		login(u);
		Explore e = start(Explore.class);
		waitFor(() -> grid(e).getAdapter() != null);
		assertEquals(10, grid(e).getAdapter().getCount());
		// Position 0 is the newest post, ids[10], so the grid is ordered newest first.
		assertEquals(ids[10], openCell(e, 0));

		// The listener a pull-up gesture ends in.
		PullToRefreshGridView ptr = (PullToRefreshGridView) e.findViewById(R.id.explore_grid);
		// Reflection reads the listener the library would call at the end of a pull-up gesture,
		// and the test calls it directly instead of simulating the drag.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<GridView>) f.get(ptr)).onPullUpToRefresh(ptr);
		// Grid items are string maps carrying post_id. The count check guards getItem while the
		// adapter is empty. After the next page loads, the first cell is the oldest post, ids[0].
		waitFor(() -> ids[0].equals(grid(e).getAdapter().getCount() > 0 ? ((java.util.Map<String, String>) grid(e).getAdapter().getItem(0)).get("post_id") : null));
		assertEquals(ids[0], openCell(e, 0));
	}

	@Test
	public void exploreSearchesPostsByTagOrMentionAndUsersByName() throws Exception {
		String u = user("ptseeker");
		String found = post(u, "pt find me #ptseektag with @ptseeker", "image");
		post(u, "pt not me #ptseektags", "image");
		login(u);
		for (String search : new String[] { "#ptseektag", "@ptseeker" }) {
			Explore e = start(Explore.class, with(Explore.class, "search", search));
			waitFor(() -> grid(e).getAdapter() != null);
			// The search string is the failure message. The second post's tag only extends the
			// searched tag, so a count of one shows that tags match exactly.
			assertEquals(search, 1, grid(e).getAdapter().getCount());
			assertEquals(found, openCell(e, 0));
		}

		Explore e = start(Explore.class);
		EditText search = (EditText) e.findViewById(R.id.et_search);
		search.setText(" ");
		// 3 is EditorInfo.IME_ACTION_SEARCH. A box holding only a space is refused with an error.
		search.onEditorAction(3);
		assertEquals("Please Enter User to Search", search.getError().toString());
		search.setText("ptseeker Person");
		search.onEditorAction(3);
		ListView users = (ListView) e.findViewById(R.id.explore_list);
		// Waits until the single row is a user row with a username field, not some other row
		// layout.
		waitFor(() -> users.getChildCount() == 1 && users.getChildAt(0).findViewById(R.id.username) != null);
		assertEquals("ptseeker", text(users.getChildAt(0), R.id.username));
		assertEquals("ptseeker Person", text(users.getChildAt(0), R.id.name));
		users.performItemClick(users.getChildAt(0), 0, 0);
		Intent i = started(e);
		assertEquals(OtherUserProfile.class.getName(), i.getComponent().getClassName());
		assertEquals(u, i.getStringExtra("user_id"));
	}

	@Test
	public void likersCanBeFollowedAndUnfollowed() throws Exception {
		String u = user("ptlikedby");
		String v = user("ptliker");
		String id = post(u, "pt liked post", "image");
		call("task", "addlikepost", "user_id", v, "postid", id);
		login(u);
		HomeScreen h = start(HomeScreen.class);
		waitForRow(h, "pt liked post").findViewById(R.id.user_like_count).performClick();
		Intent i = started(h);
		assertEquals(id, i.getStringExtra("post_id"));
		// Each pair is the follow icon before and after the click. The first pass follows the
		// liker and the second unfollows them.
		for (int[] icons : new int[][] { { R.drawable.add_inactive, R.drawable.add_active }, { R.drawable.add_active, R.drawable.add_inactive } }) {
			Likes l = start(Likes.class, i);
			ListView list = (ListView) l.findViewById(R.id.likes_list);
			waitFor(() -> list.getChildCount() == 1);
			// The adapter is kept so the wait below can see the list reloaded with a new adapter
			// after the follow call.
			Object loaded = list.getAdapter();
			View r = list.getChildAt(0);
			assertEquals("ptliker", text(r, R.id.likes_text));
			assertEquals("ptliker Person", text(r, R.id.name));
			assertEquals(icons[0], icon(r, R.id.follow_unfollow_text));
			r.findViewById(R.id.follow_unfollow_text).performClick();
			assertEquals(icons[1], icon(r, R.id.follow_unfollow_text));
			waitFor(() -> list.getAdapter() != loaded);
		}
		Likes l = start(Likes.class, i);
		ListView list = (ListView) l.findViewById(R.id.likes_list);
		waitFor(() -> list.getChildCount() == 1);
		// A fresh screen shows the liker unfollowed, so the second toggle reached the service.
		assertEquals(R.drawable.add_inactive, icon(list.getChildAt(0), R.id.follow_unfollow_text));
	}
}
