/*
 * Robolectric tests of the account flow: splash routing, the one-time tour, sign-up checks and
 * registration, logging in and out. They rely on helpers from AppTest to start screens, read which
 * activity was opened, run the clock forward, wait for background work, and read or set the stored
 * user. Several tests wait for dialogs raised after server replies, so their order of steps
 * follows that of the screens.
 */
package com.ixtefen.vapordreams;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.BrandSelectionMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

	@Test
	public void splashOpensLoginWithoutUserAndBrandsWithUser() {
		SplashScreenActivity splash = start(SplashScreenActivity.class);
		assertNull(opened(splash));
		idleFor(3000);
		assertEquals(LoginOptionsAndRegistration.class.getName(), opened(splash));

		login("1");
		splash = start(SplashScreenActivity.class);
		idleFor(3000);
		assertEquals(BrandSelectionMenu.class.getName(), opened(splash));
	}

	@Test
	public void splashLeftBeforeItsDelayOpensNothingUntilItIsBack() {
		// Pausing and stopping before the delay ends suppresses navigation; after restart the full
		// delay has to pass again before login options open.
		ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		c.pause().stop();
		idleFor(3000);
		assertNull(opened(c.get()));
		c.restart().resume();
		idleFor(3000);
		assertEquals(LoginOptionsAndRegistration.class.getName(), opened(c.get()));
	}

	@Test
	public void tourIsShownOnceAndPagesToFinish() {
		// The first start of login options opens the tour and the second does not, so the tour is
		// shown only once.
		assertEquals(AppTourActivity.class.getName(), opened(start(LoginOptionsAndRegistration.class)));
		assertNull(opened(start(LoginOptionsAndRegistration.class)));

		AppTourActivity tour = start(AppTourActivity.class);
		TextView prev = (TextView) tour.findViewById(R.id.prevBtn);
		TextView next = (TextView) tour.findViewById(R.id.nextBtn);
		next.performClick();
		assertEquals(View.VISIBLE, prev.getVisibility());
		prev.performClick();
		assertEquals(View.INVISIBLE, prev.getVisibility());
		// Starting from the first page, seven presses of next reach the page where next reads
		// Finish; one more press finishes the tour.
		for (int i = 0; i < 7; i++) {
			next.performClick();
		}
		assertEquals("Finish", next.getText().toString());
		assertFalse(tour.isFinishing());
		next.performClick();
		assertTrue(tour.isFinishing());
	}

	/**
	 * The arguments fill the fields in this order: userName into firstname_edit, name into
	 * lastname_edit, email into password, password into confirm_password. The expected messages
	 * below follow that mapping.
	 */
	RegistrationScreen signUp(String userName, String name, String email, String password, boolean terms) {
		start(LoginOptionsAndRegistration.class);
		RegistrationScreen r = start(RegistrationScreen.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistrationScreen.class).putExtra("btnname", "mobile"));
		((EditText) r.findViewById(R.id.firstname_edit)).setText(userName);
		((EditText) r.findViewById(R.id.lastname_edit)).setText(name);
		((EditText) r.findViewById(R.id.password)).setText(email);
		((EditText) r.findViewById(R.id.confirm_password)).setText(password);
		((CheckBox) r.findViewById(R.id.checkonoff)).setChecked(terms);
		r.findViewById(R.id.registration_btn).performClick();
		return r;
	}

	@Test
	public void signUpChecksItsFields() {
		// Terms unchecked with every other field valid, so only the terms message can appear; each
		// later call changes exactly one field.
		signUp("newbie", "New Bie", "newbie@example.com", "secret1", false);
		assertEquals("Please accept Terms & Conditions.", dialogText());
		signUp(" ", "New Bie", "newbie@example.com", "secret1", true);
		assertEquals("please enter all fields", dialogText());
		signUp("new bie", "New Bie", "newbie@example.com", "secret1", true);
		assertEquals("Username must not contain whitespace.", dialogText());
		signUp("newbie", "New Bie", "newbie.example.com", "secret1", true);
		assertEquals("invalid email-id", dialogText());
		signUp("newbie", "New Bie", "newbie@example.com", "abc", true);
		// "abc" has 3 characters, fewer than the minimum of 5.
		assertEquals("Password must contain minimum 5 characters", dialogText());
	}

	@Test
	public void signUpRegistersTheUserAndRefusesATakenName() throws Exception {
		RegistrationScreen r = signUp("vaperdave", "Dave", "dave@example.com", "secret1", true);
		// The server has answered once the latest dialog is no longer the progress dialog.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("Thank You For Registering", shadowOfAlert().getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(BrandSelectionMenu.class.getName(), opened(r));
		assertTrue(Integer.parseInt(pref("userid")) > 0);
		assertTrue(r.getSharedPreferences("HomeScreen", Context.MODE_PRIVATE).getString("DEVICE_ID", "").startsWith("000000000000:"));

		// Cleared so that the latest dialog read below belongs to the second sign-up.
		ShadowAlertDialog.reset();
		// "VaperDave" differs from "vaperdave" only in case, yet it is refused, so the taken-name
		// check ignores case.
		signUp("VaperDave", "Dave Two", "dave2@example.com", "secret1", true);
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("User name is already exists.\nPlease enter different user name.", shadowOfAlert().getMessage().toString());
	}

	static ShadowAlertDialog shadowOfAlert() {
		return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void logInStoresTheUserOrShowsTheServersMessage() throws Exception {
		start(LoginOptionsAndRegistration.class);
		LoginScreen l = start(LoginScreen.class);
		EditText email = (EditText) l.findViewById(R.id.login_email);
		EditText password = (EditText) l.findViewById(R.id.login_password);
		email.setText("casey@vapordreams.example");
		password.setText("wrong");
		l.findViewById(R.id.login_btn).performClick();
		waitFor(() -> dialogText() != null);
		assertEquals("Invalid password", dialogText());
		// A failed login empties both fields.
		assertEquals("", email.getText().toString());
		assertEquals("", password.getText().toString());

		email.setText("casey@vapordreams.example");
		password.setText("casey123");
		l.findViewById(R.id.login_btn).performClick();
		waitFor(() -> l.isFinishing());
		assertEquals("1", pref("userid"));
		assertEquals(BrandSelectionMenu.class.getName(), opened(l));
	}

	@Test
	public void logInSendsThePasswordAsTyped() throws Exception {
		// A password with spaces and an ampersand has to survive both registration and login
		// unchanged for the same user id to come back.
		signUp("mintfan", "Mint Fan", "mintfan@example.com", "mint & berry", true);
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
		assertEquals("Thank You For Registering", shadowOfAlert().getMessage().toString());
		String id = pref("userid");
		login("");
		LoginScreen l = start(LoginScreen.class);
		((EditText) l.findViewById(R.id.login_email)).setText("mintfan@example.com");
		((EditText) l.findViewById(R.id.login_password)).setText("mint & berry");
		l.findViewById(R.id.login_btn).performClick();
		// Waits for either outcome, so a wrong result fails the assertion instead of hanging.
		waitFor(() -> l.isFinishing() || dialogText() != null);
		assertNull(dialogText());
		assertEquals(BrandSelectionMenu.class.getName(), opened(l));
		assertEquals(id, pref("userid"));
	}

	@Test
	public void logOutClearsTheUserAndGoesBackToLogin() throws Exception {
		login("2");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(R.id.logoutlyt).performClick();
		waitFor(() -> m.isFinishing());
		// Logging out leaves userid as an empty string, not a removed key, since the null default
		// would be returned otherwise.
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("VapeBoss", Context.MODE_PRIVATE).getString("userid", null));
		assertEquals(LoginOptionsAndRegistration.class.getName(), opened(m));
	}
}
