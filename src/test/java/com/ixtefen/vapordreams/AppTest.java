package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the web service stand-in once and gives the tests bounded looper idling. */
public abstract class AppTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		backend.Backend.start();
	}

	/** Lets background work and the main looper run until the condition holds (15 s at most). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen opened last since the previous call, or null (the started intents come newest first). */
	static String opened(Activity a) {
		Intent last = shadowOf(a).getNextStartedActivity();
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		return last == null ? null : last.getComponent().getClassName();
	}

	static void login(String userId) {
		RuntimeEnvironment.getApplication().getSharedPreferences("VapeBoss", Context.MODE_PRIVATE).edit()
				.putString("userid", userId).commit();
	}

	static String pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("VapeBoss", Context.MODE_PRIVATE).getString(key, null);
	}

	/** The text of the message dialog (add_detail_dialog) shown last, or null when the last dialog is another. */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(R.id.detailtext);
		return t == null ? null : t.getText().toString();
	}
}
