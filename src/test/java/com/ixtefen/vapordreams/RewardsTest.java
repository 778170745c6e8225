/*
 * Drives the rewards club screens of both app variants against the running test server: the plain
 * RewardsActivity family and the local-shop Tap family. It checks navigation, layout, the form
 * checks, the server's replies and the phone formatter. Screens are opened the way the app opens
 * them: a button is clicked, the intent it fired is read back from Robolectric, and that intent
 * starts the next screen, so extras travel as in the app. Forms are filled by signUp and logIn,
 * and reply waits for the server's alert and dismisses it. Sign-ups take fresh numbers from
 * newPhone because the server keeps club members by phone and refuses a number twice.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.rewards.AccountActivity;
import com.ixtefen.vapordreams.rewards.AccountActivityTap;
import com.ixtefen.vapordreams.rewards.LoginAcitivity;
import com.ixtefen.vapordreams.rewards.LoginAcitivyTap;
import com.ixtefen.vapordreams.rewards.RewardsActivity;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.rewards.SignupActivity;
import com.ixtefen.vapordreams.rewards.SignupActivityTap;
import com.ixtefen.vapordreams.util1.Contact;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppTest {

	/**
	 * Counter behind newPhone, started from the clock and kept below 9,000,000 so that separate
	 * runs start at different numbers; within a run it only grows, so numbers do not repeat.
	 */
	static long next = System.nanoTime() % 9000000L;

	/** Ten digits no other test uses. */
	static String newPhone() {
		// The counter is zero-padded to nine digits after a leading 4, so next = 1234567 gives
		// 4001234567; the forms need ten digits, and the tests show nine being refused.
		return "4" + String.format("%09d", next++);
	}

	/** Types the text one key at a time, as the phone fields' formatter expects. */
	static void type(EditText e, String text) {
		for (char c : text.toCharArray()) {
			// Each append is a separate edit, so the field's text listeners run once per
			// character, as with typing; this is how 5551234567 comes out as 555 - 123 - 4567.
			e.append(String.valueOf(c));
		}
	}

	static void del(EditText e, int times) {
		for (int i = 0; i < times; i++) {
			// Sends a full down and up pair of the delete key, as a hardware key press does, so
			// key listeners on the field see it and not only a text change.
			e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		}
	}

	static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the screen that the button of the caller starts, as that caller starts it. */
	static <T extends Activity> T open(Activity caller, int button, Class<T> screen) {
		// getNextStartedActivity takes the intent off Robolectric's list of started activities, so
		// each call reads the intent of its own click; the class check fails if the button started
		// some other screen.
		caller.findViewById(button).performClick();
		Intent i = shadowOf(caller).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return start(screen, i);
	}

	static void signUp(Activity s, String name, String email, String phone, String pin, String confirm) {
		// Clears the previous dialog so that dialogText and reply read this attempt's answer, not
		// one left from an earlier attempt.
		ShadowDialog.reset();
		field(s, R.id.fullname_txt).setText(name);
		field(s, R.id.email_txt).setText(email);
		// The phone is emptied and then typed key by key because type only appends and the
		// formatter shapes text as it arrives; the other fields have no formatter and are set
		// whole.
		field(s, R.id.phone_txt).setText("");
		type(field(s, R.id.phone_txt), phone);
		field(s, R.id.digit_pintxt).setText(pin);
		field(s, R.id.confirm_pintxt).setText(confirm);
		s.findViewById(R.id.signupbtn).performClick();
	}

	static void logIn(Activity l, String phone, String pin) {
		ShadowDialog.reset();
		field(l, R.id.phone_txt).setText("");
		type(field(l, R.id.phone_txt), phone);
		field(l, R.id.digit_pintxt).setText(pin);
		l.findViewById(R.id.signinbtn).performClick();
	}

	/** Waits for the server's reply dialog, gives its message and taps its Ok. */
	static String reply() throws Exception {
		// A ProgressDialog is itself an AlertDialog, so while the request is running the latest
		// alert is the spinner, which carries no server message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		String msg = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what tapping Ok posted to the main thread, such as starting the next screen, before
		// the caller looks for the started intent.
		shadowOf(Looper.getMainLooper()).idle();
		// Forgets this dialog so that the next reply waits for a new one instead of returning this
		// message again.
		ShadowAlertDialog.reset();
		return msg;
	}

	static SignupActivityTap tapSignUp() {
		return open(start(RewardsActivityTap.class), R.id.signupbtn, SignupActivityTap.class);
	}

	/** Joins the club from the local-shop tab; gives the account screen it opens. */
	static AccountActivityTap join(String name, String phone, String pin) throws Exception {
		SignupActivityTap s = tapSignUp();
		// Every member gets the same email; the server refuses only a repeated phone, so only the
		// phone has to be new.
		signUp(s, name, "club@example.com", phone, pin, pin);
		assertEquals("Congratulations! You have joined the rewards club.", reply());
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(AccountActivityTap.class.getName(), i.getComponent().getClassName());
		// The account screen gets the ten bare digits, not the field's formatted text such as 555
		// - 123 - 4567.
		assertEquals(phone, i.getStringExtra("phone"));
		return start(AccountActivityTap.class, i);
	}

	static void waitForList(Activity a) throws Exception {
		// The adapter is set only once the rewards reply has arrived, so a null adapter means the
		// list is still loading.
		waitFor(() -> ((ListView) a.findViewById(R.id.rewardslist)).getAdapter() != null);
	}

	static String row(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.rewardslist);
		// The row view is built straight from the adapter, so the list need not be laid out; the
		// result joins the reward and its points, such as 10% off any mod 250.
		android.view.View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.rewards_txt)).getText() + " " + ((TextView) v.findViewById(R.id.points_txt)).getText();
	}

	/**
	 * Checks that the menu's rewards row opens the plain start screen and the local-shop row opens
	 * the Tap one, and that each start screen's two buttons open the matching sign-up and log-in
	 * screens.
	 */
	@Test
	public void rewardsStartOpensSignUpAndLogInInBothVariants() {
		login("1");
		MenuOption m = start(MenuOption.class);
		RewardsActivity r = open(m, R.id.rewardslyt, RewardsActivity.class);
		open(r, R.id.signupbtn, SignupActivity.class);
		open(r, R.id.loginbtn, LoginAcitivity.class);
		RewardsActivityTap t = open(m, R.id.localshoplyt, RewardsActivityTap.class);
		open(t, R.id.signupbtn, SignupActivityTap.class);
		open(t, R.id.loginbtn, LoginAcitivyTap.class);
	}

	@Test
	public void tabBarSitsAtTheBottomOfStartSignUpAndLogInInBothVariants() {
		RewardsActivity r = start(RewardsActivity.class);
		RewardsActivityTap t = start(RewardsActivityTap.class);
		Activity[] screens = { r, open(r, R.id.signupbtn, SignupActivity.class), open(r, R.id.loginbtn, LoginAcitivity.class),
				t, open(t, R.id.signupbtn, SignupActivityTap.class), open(t, R.id.loginbtn, LoginAcitivyTap.class) };
		// Runs pending layout passes so that the heights and positions read below are measured
		// values.
		shadowOf(Looper.getMainLooper()).idle();
		for (Activity a : screens) {
			// The tab bar is taken as the parent of the feed tab, and the screen root as the bar's
			// parent. The bar's bottom equal to the root's height puts it at the very bottom, and
			// the root's height equal to the content view's means the root fills the screen.
			View bar = (View) a.findViewById(R.id.feedlyt).getParent();
			View root = (View) bar.getParent();
			assertEquals(a.getClass().getSimpleName(), root.getHeight(), bar.getBottom());
			assertEquals(a.getClass().getSimpleName(), a.findViewById(android.R.id.content).getHeight(), root.getHeight());
		}
	}

	/**
	 * Each attempt breaks one rule and keeps the rest valid: empty name, empty email, an email
	 * with no @, empty phone, nine phone digits, a three-digit PIN, and a confirm PIN that
	 * differs. All cases but the email one give the same general message.
	 */
	@Test
	public void signUpShowsEachChecksMessage() {
		SignupActivity s = open(start(RewardsActivity.class), R.id.signupbtn, SignupActivity.class);
		SignupActivityTap t = tapSignUp();
		for (Activity a : new Activity[] { s, t }) {
			signUp(a, "", "a@example.com", "5551234567", "1234", "1234");
			assertEquals("please enter all fields", dialogText());
			signUp(a, "Kim", "", "5551234567", "1234", "1234");
			assertEquals("please enter all fields", dialogText());
			signUp(a, "Kim", "a.example.com", "5551234567", "1234", "1234");
			assertEquals("invalid email-id", dialogText());
			signUp(a, "Kim", "a@example.com", "", "1234", "1234");
			assertEquals("please enter all fields", dialogText());
			signUp(a, "Kim", "a@example.com", "555123456", "1234", "1234");
			assertEquals("please enter all fields", dialogText());
			signUp(a, "Kim", "a@example.com", "5551234567", "123", "123");
			assertEquals("please enter all fields", dialogText());
			signUp(a, "Kim", "a@example.com", "5551234567", "1234", "1235");
			assertEquals("please enter all fields", dialogText());
		}
		// Only the plain variant is checked for a name with a space; the Tap variant accepts one,
		// since join signs up Robin Tap there.
		signUp(s, "Kim Lee", "a@example.com", "5551234567", "1234", "1234");
		assertEquals("Username must not contain whitespace.", dialogText());
	}

	@Test
	public void signUpJoinsTheClubAndOpensTheAccountOrShowsTheRefusal() throws Exception {
		String phone = newPhone();
		SignupActivity s = open(start(RewardsActivity.class), R.id.signupbtn, SignupActivity.class);
		signUp(s, "Robin", "robin@example.com", phone, "2468", "2468");
		assertEquals("Congratulations! You have joined the rewards club.", reply());
		AccountActivity a = start(AccountActivity.class, shadowOf(s).getNextStartedActivity());
		// The account screen shows the name in capitals, and a new member starts at 0 points.
		assertEquals("ROBIN", text(a, R.id.name_txt));
		assertEquals("0 POINTS", text(a, R.id.point_txt));

		// With no reply the form says that the sign-up failed.
		String url = Contact.CustomBaseUrl;
		// Points the app at an address from which the test expects no reply; the finally restores
		// the address so that later requests reach the server again.
		Contact.CustomBaseUrl = "http://127.0.0.1:9/frontend/web_services.php?";
		try {
			signUp(open(start(RewardsActivity.class), R.id.signupbtn, SignupActivity.class), "Robin", "robin@example.com",
					newPhone(), "2468", "2468");
			waitFor(() -> dialogText() != null);
		} finally {
			Contact.CustomBaseUrl = url;
		}
		assertEquals("unable to sign up, please try again", dialogText());

		AccountActivityTap t = join("Robin Tap", newPhone(), "1357");
		assertEquals("ROBIN TAP", text(t, R.id.name_txt));
		assertEquals("0 POINTS", text(t, R.id.point_txt));

		SignupActivityTap again = tapSignUp();
		// A phone registered through the plain variant is refused through the Tap variant, so both
		// variants share one member list on the server.
		signUp(again, "Robin", "robin@example.com", phone, "2468", "2468");
		assertEquals("This phone number is already registered.", reply());
		// A refusal must leave the user on the sign-up form.
		assertNull(opened(again));
	}

	/**
	 * Runs the same checks on both log-in screens: empty phone, nine digits, a three-digit PIN,
	 * and then a wrong and the right PIN for the member made by join.
	 */
	@Test
	public void logInChecksPhoneAndPinThenOpensTheAccountWithNameAndPoints() throws Exception {
		String phone = newPhone();
		join("Sam", phone, "8642");
		LoginAcitivity l = open(start(RewardsActivity.class), R.id.loginbtn, LoginAcitivity.class);
		LoginAcitivyTap t = open(start(RewardsActivityTap.class), R.id.loginbtn, LoginAcitivyTap.class);
		String[] names = { "", "" };
		Activity[] screens = { l, t };
		for (int n = 0; n < 2; n++) {
			Activity a = screens[n];
			logIn(a, "", "8642");
			assertEquals("please enter all fields", dialogText());
			// substring(1) drops the leading 4, leaving nine digits.
			logIn(a, phone.substring(1), "8642");
			assertEquals("please enter all fields", dialogText());
			logIn(a, phone, "864");
			assertEquals("please enter all fields", dialogText());
			// A well-formed but wrong PIN passes the form's checks and is refused by the server,
			// whose message does not say whether the phone or the PIN was wrong.
			logIn(a, phone, "8643");
			assertEquals("Wrong phone number or PIN.", reply());
			assertNull(opened(a));
			logIn(a, phone, "8642");
			assertEquals("Congratulations! You are logged in.", reply());
			Intent i = shadowOf(a).getNextStartedActivity();
			// The first log-in screen opens the plain account screen and the second opens the Tap
			// one.
			Activity account = n == 0 ? start(AccountActivity.class, i) : start(AccountActivityTap.class, i);
			names[n] = text(account, R.id.name_txt) + " " + text(account, R.id.point_txt);
		}
		assertEquals("SAM 0 POINTS", names[0]);
		assertEquals("SAM 0 POINTS", names[1]);
	}

	/**
	 * The plain account screen is reached by logging in and the Tap one by joining; both must list
	 * the same two rewards, the 500-point one first.
	 */
	@Test
	public void accountListsTheRewardsCatalogue() throws Exception {
		LoginAcitivity l = open(start(RewardsActivity.class), R.id.loginbtn, LoginAcitivity.class);
		String phone = newPhone();
		AccountActivityTap t = join("Ada", phone, "1111");
		logIn(l, phone, "1111");
		reply();
		AccountActivity a = start(AccountActivity.class, shadowOf(l).getNextStartedActivity());
		for (Activity screen : new Activity[] { a, t }) {
			waitForList(screen);
			assertEquals(2, ((ListView) screen.findViewById(R.id.rewardslist)).getCount());
			assertEquals("Free 30 ml bottle of house juice 500", row(screen, 0));
			assertEquals("10% off any mod 250", row(screen, 1));
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void refreshLogsInAgainAndShowsTheNewPoints() throws Exception {
		String phone = newPhone();
		AccountActivityTap t = join("Lee", phone, "4321");
		waitForList(t);
		assertEquals("0 POINTS", text(t, R.id.point_txt));
		// The shop awards points at the till; no app screen does.
		Field members = backend.Account.class.getDeclaredField("members");
		members.setAccessible(true);
		((Map<String, JSONObject>) members.get(null)).get(phone).put("points", 120);
		// The new points exist only on the server, so the screen can show them only if refresh
		// asks the server again; the test then waits for the reply to land.
		t.findViewById(R.id.refresh_feed).performClick();
		waitFor(() -> text(t, R.id.point_txt).equals("120 POINTS"));
		assertEquals("120 POINTS", text(t, R.id.point_txt));
	}

	/**
	 * Runs on both sign-up and both log-in screens, since each has its own phone field.
	 */
	@Test
	public void phoneFieldsFormatAndDeleteWholeSeparators() throws Exception {
		Activity[] screens = { open(start(RewardsActivity.class), R.id.signupbtn, SignupActivity.class), tapSignUp(),
				open(start(RewardsActivity.class), R.id.loginbtn, LoginAcitivity.class),
				open(start(RewardsActivityTap.class), R.id.loginbtn, LoginAcitivyTap.class) };
		for (Activity a : screens) {
			EditText phone = field(a, R.id.phone_txt);
			type(phone, "5551234567");
			assertEquals("555 - 123 - 4567", phone.getText().toString());
			// Each key press removes one digit, and a separator goes with its digit: five presses
			// remove 7, 6, 5, 4 and 3, leaving 555 - 12, and three more remove 2, 1 and 5, leaving
			// 55.
			del(phone, 5);
			assertEquals(a.getClass().getSimpleName(), "555 - 12", phone.getText().toString());
			del(phone, 3);
			assertEquals("55", phone.getText().toString());
			// Typing the remaining eight digits after 55 must rebuild the full formatted number.
			type(phone, "51234567");
			assertEquals("555 - 123 - 4567", phone.getText().toString());
			// A soft keyboard deletes through the text, one character at a time, past the separators.
			for (int i = 0; i < 14; i++) {
				// Removes the last character through the editable text, with no key event; 14
				// removals from the 16 characters of 555 - 123 - 4567 leave the first two.
				phone.getText().delete(phone.length() - 1, phone.length());
			}
			assertEquals(a.getClass().getSimpleName(), "55", phone.getText().toString());
		}
	}

	/**
	 * The terms link on both sign-up screens opens the build guide screen titled Terms of Service.
	 */
	@Test
	public void termsOfServiceOpensTheBuildGuide() {
		SignupActivity s = open(start(RewardsActivity.class), R.id.signupbtn, SignupActivity.class);
		for (Activity a : new Activity[] { s, tapSignUp() }) {
			BuildGuide g = open(a, R.id.termsofservice, BuildGuide.class);
			assertEquals("Terms of Service", text(g, R.id.titlename));
		}
	}
}
