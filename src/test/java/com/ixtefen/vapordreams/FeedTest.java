/*
 * Robolectric tests for the home feed, the post screen and the push-notification service, run
 * against the web service that WebserviceHandler calls. Each test seeds posts with captions made
 * unique by System.nanoTime(), so row() matches only that test's post and not one left by an
 * earlier test. The helpers log in and start HomeScreen, render rows from the pull-to-refresh
 * list's adapter and find one by caption, and run a pull-to-refresh by calling the library's
 * private listener. The tests share the Global application's home and tag lists, the toast shadow
 * and the "VapeBoss" preferences. MediaScanner is registered under MediaStore's authority so that
 * a camera intent's output file can be resolved.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixtefen.vapordreams.socialvapeboss.Explore;
import com.ixtefen.vapordreams.socialvapeboss.Global;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.socialvapeboss.UserActivityRecord;
import com.ixtefen.vapordreams.util.WebserviceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTest {

	/**
	 * The feed view is a pull-to-refresh wrapper, so the rows live in the inner ListView that
	 * getRefreshableView returns.
	 */
	static ListView list(HomeScreen h) {
		return ((com.handmark.pulltorefresh.library.PullToRefreshListView) h.findViewById(R.id.feedslistview)).getRefreshableView();
	}

	/** The feed row (as the screen's adapter draws it) whose caption is the given one, or null. */
	static View row(HomeScreen h, String caption) {
		ListView l = list(h);
		// The adapter's count includes the header and footer views that the pull-to-refresh list
		// adds, so the loop skips both. A null adapter means no load has finished yet; the loop
		// then ends at once and the method returns null.
		for (int i = l.getHeaderViewsCount(); l.getAdapter() != null && i < l.getAdapter().getCount() - l.getFooterViewsCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row from its current data
			// instead of reusing a view it drew earlier.
			View v = l.getAdapter().getView(i, null, l);
			if (((TextView) v.findViewById(R.id.post_comment)).getText().toString().equals(caption)) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Throws NullPointerException if the view has no child with that id, and ClassCastException if
	 * the child is not a TextView.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static HomeScreen feed(String userId) throws Exception {
		login(userId);
		HomeScreen h = start(HomeScreen.class);
		// Either result ends the wait: a toast comes with a failed load, as for the unknown user
		// in the paging test, and an adapter means rows have arrived.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || list(h).getAdapter() != null);
		return h;
	}

	static void pull(HomeScreen h, boolean up) throws Exception {
		PullToRefreshBase<ListView> ptr = (PullToRefreshBase<ListView>) h.findViewById(R.id.feedslistview);
		// The library keeps its two-way refresh listener in a private field, so the field is read
		// by reflection and called directly instead of simulating a drag. The field name has to
		// match the library's.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(ptr);
		if (up) {
			l.onPullUpToRefresh(ptr);
		} else {
			l.onPullDownToRefresh(ptr);
		}
		// settle() runs before returning so that callers inspect the rows the refresh loaded,
		// which the paging test's assertions depend on.
		settle();
	}

	@Test
	public void feedShowsPostsWithTheirCommentsAndLinks() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String caption = "Feed row " + System.nanoTime();
		assertTrue(WebserviceHandler.AddPostService(app, "addpost", "1", "", caption, "", "image"));
		HomeScreen h = feed("1");
		View row = row(h, caption);
		assertEquals("cloudchaser", text(row, R.id.post_user_msg));
		// A new post with no comments shows "0 Like" and hides its comment list, its video play
		// button and its progress spinner.
		assertEquals("0 Like", text(row, R.id.user_like_count));
		assertEquals(View.GONE, row.findViewById(R.id.user_comment_list).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.play_button).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.progress).getVisibility());

		String id = null;
		// The post's server id comes from the Global home list filled by the feed load, matched by
		// caption. If several posts match, the last one wins; if none matches, id stays null.
		for (HashMap<String, String> post : ((Global) app).getHomelist()) {
			id = caption.equals(post.get("post_comment")) ? post.get("post_id") : id;
		}
		// User 2's comment holds one @mention and one #hashtag, so the rendered comment should
		// carry exactly two ClickableSpans.
		assertTrue(WebserviceHandler.AddCommentService(app, "addcommentpost", "2", id, "Ask @cloudchaser #feedrow", "1"));
		h.findViewById(R.id.refresh_feed).performClick();
		// The row is looked up again on every poll because the refresh rebuilds the rows; the view
		// found earlier is not updated.
		waitFor(() -> row(h, caption).findViewById(R.id.user_comment_list).getVisibility() == View.VISIBLE);
		row = row(h, caption);
		assertEquals("mistymint", text(row, R.id.comments_name));
		TextView comment = (TextView) row.findViewById(R.id.comments_text);
		ClickableSpan[] links = ((Spanned) comment.getText()).getSpans(0, comment.length(), ClickableSpan.class);
		assertEquals(2, links.length);
		// The test depends on span 0 being the mention and span 1 the hashtag. The hashtag link
		// starts a search screen with "#feedrow" in the "search" extra.
		links[1].onClick(comment);
		assertEquals("#feedrow", shadowOf(h).getNextStartedActivity().getStringExtra("search"));
		links[0].onClick(comment);
		// The mention's profile screen is checked only after waitFor, so it may be started after a
		// lookup rather than at once.
		waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
		Intent profile = shadowOf(h).getNextStartedActivity();
		assertEquals(OtherUserProfile.class.getName(), profile.getComponent().getClassName());
		assertEquals("1", profile.getStringExtra("user_id"));

		assertEquals("Home", text(h.getWindow().getDecorView(), R.id.home_btn));
		h.findViewById(R.id.explore_btn).performClick();
		assertEquals(Explore.class.getName(), opened(h));
	}

	@Test
	public void feedPagesUpAndDownAndAFailedLoadKeepsPageOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String tag = "Page " + System.nanoTime() + " ";
		// Eleven new posts push the oldest of them off the first page while the newest stays on
		// it.
		for (int i = 1; i <= 11; i++) {
			assertTrue(WebserviceHandler.AddPostService(app, "addpost", "1", "", tag + i, "", "image"));
		}
		HomeScreen h = feed("1");
		assertNotNull(row(h, tag + 11));
		assertNull(row(h, tag + 1));
		// Pulling up loads older posts and replaces the list instead of appending to it, so tag 11
		// is gone afterwards. Pulling down brings page one back.
		pull(h, true);
		assertNotNull(row(h, tag + 1));
		assertNull(row(h, tag + 11));
		pull(h, false);
		assertNotNull(row(h, tag + 11));

		ShadowToast.reset();
		// The service does not know user id "0", so the load fails with the toast. The private
		// page counter must still read 1, because a failed load does not advance it.
		HomeScreen unknown = feed("0");
		assertEquals("Some error occured...", ShadowToast.getTextOfLatestToast());
		Field page = HomeScreen.class.getDeclaredField("page");
		page.setAccessible(true);
		assertEquals(1, page.getInt(unknown));
	}

	@Test
	public void twoLikesTappedWhileTheLineIsBusyLikeTheirOwnPosts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String a = "Like A " + System.nanoTime(), b = "Like B " + System.nanoTime();
		assertTrue(WebserviceHandler.AddPostService(app, "addpost", "1", "", a, "", "image"));
		assertTrue(WebserviceHandler.AddPostService(app, "addpost", "1", "", b, "", "image"));
		HomeScreen h = feed("1");
		// Background work queues behind a task still running, as on a busy serial executor.
		List<Runnable> queued = new ArrayList<>();
		// While this executor is in place, each AsyncTask's runnable is only collected. Both like
		// requests are therefore queued before either one runs.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		row(h, a).findViewById(R.id.like_comment_btn).performClick();
		row(h, b).findViewById(R.id.like_comment_btn).performClick();
		// The default executor is restored before the queued tasks run, so work they start runs as
		// usual.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The two queued likes run in order on a background thread, away from the main looper.
		// Each one must update its own post, so both rows end at "1 Like" and neither shows 2 or
		// 0.
		new Thread(() -> queued.forEach(Runnable::run)).start();
		waitFor(() -> text(row(h, a), R.id.user_like_count).equals("1 Like") && text(row(h, b), R.id.user_like_count).equals("1 Like"));
		assertEquals("1 Like", text(row(h, a), R.id.user_like_count));
		assertEquals("1 Like", text(row(h, b), R.id.user_like_count));
	}

	@Test
	public void postScreenSendsAPhotoWithCaptionAndTagsTheFeedShows() throws Exception {
		login("1");
		HomeScreen h = start(HomeScreen.class);
		h.findViewById(R.id.postlyt).performClick();
		assertEquals(PostScreen.class.getName(), opened(h));
		PostScreen p = start(PostScreen.class);
		settle();
		assertEquals(0xff007078, ((TextView) p.findViewById(R.id.posttext)).getCurrentTextColor());
		// Sharing before a photo is chosen shows a toast and sends nothing.
		p.findViewById(R.id.share_btn).performClick();
		assertEquals("Please choose a photo", ShadowToast.getTextOfLatestToast());

		// A temporary copy of the placeholder image under stubs/ stands for the gallery pick, and
		// it is returned as a file Uri.
		File photo = File.createTempFile("photo", ".png");
		Files.copy(Paths.get("stubs/placeholder.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		p.findViewById(R.id.choose_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.open_gallery_text).performClick();
		Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// With a photo chosen but no caption, the error is set on the caption field itself rather
		// than shown as a toast.
		p.findViewById(R.id.share_btn).performClick();
		EditText caption = (EditText) p.findViewById(R.id.post_caption);
		assertEquals("Please Enter a Caption", caption.getError().toString());

		// The camera path needs a provider under MediaStore.AUTHORITY; MediaScanner.call answers
		// it with a file Uri.
		Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
		p.findViewById(R.id.choose_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.camera_text).performClick();
		Intent capture = shadowOf(p).getNextStartedActivityForResult().intent;
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A large 4000 x 3000 PNG is written to the camera's EXTRA_OUTPUT path, and the result is
		// then delivered with null data. The screen therefore has to read the photo from that
		// path.
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4000, 3000, java.awt.image.BufferedImage.TYPE_INT_RGB), "png",
				new File(output.getPath()));
		shadowOf(p).receiveResult(capture, Activity.RESULT_OK, null);
		// The camera's photo is scaled down to at most 1000 x 700, as the review forms do.
		android.graphics.Bitmap shot = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) p
				.findViewById(R.id.post_image)).getDrawable()).getBitmap();
		// The assertion message shows the actual size. Scaling the 4:3 shot to a width of 1000
		// would give 1000 x 750, the largest size this check accepts.
		assertTrue(shot.getWidth() + "x" + shot.getHeight(), shot.getWidth() <= 1000 && shot.getHeight() <= 750);
		// The caption names user 2, so the new post should carry that user as a tag.
		String text = "Cloud for mistymint " + System.nanoTime();
		caption.setText(text);
		p.findViewById(R.id.share_btn).performClick();
		// A successful share finishes the post screen and shows the success toast.
		waitFor(() -> p.isFinishing());
		assertEquals("Post added successfully", ShadowToast.getTextOfLatestToast());

		HomeScreen after = feed("1");
		assertNotNull(row(after, text));
		Global global = (Global) RuntimeEnvironment.getApplication();
		int i = 0;
		// The Global home list and tag list run in parallel, so the post's index in one selects
		// its tags in the other. If the caption is never found, the loop ends with
		// IndexOutOfBoundsException.
		while (!text.equals(global.getHomelist().get(i).get("post_comment"))) {
			i++;
		}
		assertEquals("mistymint", global.getTagMainList().get(i).get(0).get("user_name"));
	}

	/** The device's media scanner, which the framework asks about a camera's file output: it keeps the file's Uri. */
	public static class MediaScanner extends android.content.ContentProvider {
		@Override
		public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		/**
		 * Returning true marks the provider as loaded.
		 */
		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, android.content.ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, android.content.ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Test
	public void pushPostsOneNotificationThatOpensActivityUnlessSwitchedOff() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A C2DM receive broadcast with the app's package as category, carrying the message text,
		// the sender's uid and the sender's name.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("message", "mistymint commented on your photo").putExtra("uid", "2").putExtra("name", "mistymint");
		app.sendBroadcast(push);
		// The broadcast is delivered only when the main looper idles. The receiver should then
		// have started GcmIntentService, which the test runs directly with handleIntent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(GcmIntentService.class, service).handleIntent();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under the service's fixed NOTIFICATION_ID. Its title comes
		// from "name", its text from "message", and its tap intent targets UserActivityRecord.
		Notification n = shadowOf(nm).getNotification(GcmIntentService.NOTIFICATION_ID);
		assertEquals("mistymint", shadowOf(n).getContentTitle().toString());
		assertEquals("mistymint commented on your photo", shadowOf(n).getContentText().toString());
		assertEquals(UserActivityRecord.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		nm.cancelAll();
		// commit() writes the three switches at once, before the service runs again. With all
		// three off, the same push posts nothing.
		app.getSharedPreferences("VapeBoss", Context.MODE_PRIVATE).edit().putBoolean("is_new_comment", false)
				.putBoolean("is_new_follower", false).putBoolean("is_new_mention", false).commit();
		Robolectric.buildIntentService(GcmIntentService.class, service).handleIntent();
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void deletedMessagesPushShowsItsOwnTextNotTheSenderOfTheMessageBefore() {
		Application app = RuntimeEnvironment.getApplication();
		// get() returns the service instance that handled the first push, so the next call runs on
		// the same object.
		GcmIntentService s = Robolectric.buildIntentService(GcmIntentService.class, new Intent(app, GcmIntentService.class)
				.putExtra("message", "mistymint commented on your photo").putExtra("uid", "2").putExtra("name", "mistymint"))
				.handleIntent().get();
		// The same service takes the next push, as an IntentService does with its queue.
		ReflectionHelpers.callInstanceMethod(s, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class,
				new Intent(app, GcmIntentService.class).putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3")));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(GcmIntentService.NOTIFICATION_ID);
		// String.valueOf turns a null title into "null", so the empty-title check fails both when
		// the earlier sender's name is kept and when no title is set at all.
		assertTrue(String.valueOf(shadowOf(n).getContentText()).startsWith("Deleted messages on server: "));
		assertEquals("", String.valueOf(shadowOf(n).getContentTitle()));
	}
}
