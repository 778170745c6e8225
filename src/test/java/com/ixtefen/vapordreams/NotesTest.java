/*
 * Robolectric tests of personal notes on juice, mod and atomizer pages, of the My Notes lists per
 * kind, and of the notifications list. note and save drive NotePad from an item page's My note
 * button. notes walks from the More menu through NoteTypes to a NotesItems list. rows flattens
 * each list row into "first / second" text for comparison. Many steps depend on server replies, so
 * the tests wait on a visible result (a started activity, finishing, a toast or a dialog) rather
 * than asserting at once. Static base URLs pointed at an unreachable address are restored in
 * finally blocks.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.notepad.NotePad;
import com.ixtefen.vapordreams.notification.Notification;
import com.ixtefen.vapordreams.util1.Contact;
import com.ixtefen.vapordreams.viewnotes.NoteTypes;
import com.ixtefen.vapordreams.viewnotes.NotesItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends AppTest {

	/** Taps "My note" on an item page; the NotePad it opens once viewnote has answered. */
	static NotePad note(Activity page) throws Exception {
		page.findViewById(R.id.mynotebtn).performClick();
		// The one-element array lets the lambda store the intent it finds for use after the wait.
		Intent[] i = new Intent[1];
		// The started intent is polled rather than read once, because NotePad is started only
		// after the viewnote reply.
		waitFor(() -> (i[0] = shadowOf(page).getNextStartedActivity()) != null);
		return start(NotePad.class, i[0]);
	}

	/** Writes the note and saves it; NotePad closes once addnote has answered. */
	static void save(NotePad n, String text) throws Exception {
		((EditText) n.findViewById(R.id.editnote)).setText(text);
		n.findViewById(R.id.savebuttonnote).performClick();
		waitFor(n::isFinishing);
	}

	/** My Notes from the More menu, then one kind's image; waits for its rows. */
	static ActivityController<NotesItems> notes(int kind) throws Exception {
		MenuOption m = start(MenuOption.class);
		m.findViewById(R.id.mynoteslyt).performClick();
		NoteTypes t = start(NoteTypes.class, JuicePageTest.started(m));
		t.findViewById(kind).performClick();
		ActivityController<NotesItems> c = Robolectric.buildActivity(NotesItems.class, JuicePageTest.started(t)).setup();
		// The adapter stays null until the notes fetch has answered.
		waitFor(() -> list(c.get()).getAdapter() != null);
		return c;
	}

	static ListView list(NotesItems n) {
		return (ListView) n.findViewById(R.id.listmyfavouriteitemss);
	}

	/** Each row's two lines, top to bottom. */
	static List<String> rows(ListView l, int second) {
		List<String> r = new ArrayList<>();
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			View v = l.getAdapter().getView(i, null, l);
			// The first text is always typetxtdet; the id of the second differs between lists, so
			// the caller passes it.
			r.add(JuicePageTest.text(v, R.id.typetxtdet) + " / " + JuicePageTest.text(v, second));
		}
		return r;
	}

	/** Whether the message dialog shows the text (the progress dialog may be the latest one). */
	static boolean shown(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog must be showing and must contain detailtext before its text is read through
		// dialogText.
		return d != null && d.isShowing() && d.findViewById(R.id.detailtext) != null && text.equals(dialogText());
	}

	static String text(Activity a, int id) {
		return JuicePageTest.text(a, id);
	}

	@Test
	public void myNoteOnEachItemPageAddsOrReplacesTheNoteAndMyNotesListsThemPerKind() throws Exception {
		login(JuicePageTest.newUser("Noter")[0]);
		String[] f = JuicePageTest.flavour("Kiwi");
		TypeActivity page = JuicePageTest.page(f).get();
		NotePad n = note(page);
		// Before any note exists, NotePad is opened with notesstatus set to "not found notes" and
		// an empty text box.
		assertEquals("not found notes", n.getIntent().getStringExtra("notesstatus"));
		assertEquals(f[1], text(n, R.id.textnumber));
		assertEquals("Kiwi", text(n, R.id.textcolor));
		assertEquals("", text(n, R.id.editnote));
		n.findViewById(R.id.savebuttonnote).performClick();
		// An empty note is refused and the pad stays open.
		assertEquals("Please add note.", dialogText());
		assertFalse(n.isFinishing());
		// A save that cannot reach the server keeps the note on screen and says so.
		String url = Contact.BaseUrl;
		Contact.BaseUrl = "http://127.0.0.1:1/backend/web_api.php?";
		// Counting toasts first lets the wait end on the first new toast, or on finishing if the
		// save went through after all.
		int toasts = ShadowToast.shownToastCount();
		try {
			((EditText) n.findViewById(R.id.editnote)).setText("Too sweet at 6mg");
			n.findViewById(R.id.savebuttonnote).performClick();
			NotePad pad = n;
			waitFor(() -> pad.isFinishing() || ShadowToast.shownToastCount() > toasts);
		} finally {
			Contact.BaseUrl = url;
		}
		assertFalse(n.isFinishing());
		assertEquals("Note could not be saved.", ShadowToast.getTextOfLatestToast());
		// The note is saved once the URL is back. Reopening shows it, and a second save replaces
		// it rather than adding another note.
		save(n, "Too sweet at 6mg");
		n = note(page);
		assertEquals("Too sweet at 6mg", text(n, R.id.editnote));
		save(n, "Better at 3mg");
		assertEquals("Better at 3mg", text(note(page), R.id.editnote));

		// A mod note and an atomizer note are added so that each kind's list can be checked
		// separately.
		String[] m = ModsTest.mod("Copper");
		save(note(ModsTest.page(m, "Copper").get()), "Heavy but solid");
		String[] a = AtomizersTest.colour("Gold");
		save(note(AtomizersTest.page(a).get()), "Leaks when tilted");
		ListView juices = list(notes(R.id.imagejuiceselection).get());
		// Each kind's list holds only the note for that kind, one row each, shown as "brand /
		// item".
		assertEquals(Arrays.asList(f[1] + " / Kiwi"), rows(juices, R.id.typetxtval));
		assertEquals(Arrays.asList(m[1] + " / Copper"), rows(list(notes(R.id.imagemodselection).get()), R.id.typetxtval));
		assertEquals(Arrays.asList(a[1] + " / Gold"), rows(list(notes(R.id.imageatomselection).get()), R.id.typetxtval));
	}

	@Test
	public void aNoteRowOpensNotePadToEditAndDeleteEmptiesTheList() throws Exception {
		login(JuicePageTest.newUser("Editor")[0]);
		String[] f = JuicePageTest.flavour("Lime");
		save(note(JuicePageTest.page(f).get()), "Sharp");
		ActivityController<NotesItems> c = notes(R.id.imagejuiceselection);
		ListView l = list(c.get());
		// Tapping a row opens NotePad filled with that note and its item.
		l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
		NotePad n = start(NotePad.class, JuicePageTest.started(c.get()));
		assertEquals("Sharp", text(n, R.id.editnote));
		assertEquals(f[1], text(n, R.id.textnumber));
		assertEquals("Lime", text(n, R.id.textcolor));
		save(n, "Sharp and sour");
		assertEquals("Sharp and sour", text(note(JuicePageTest.page(f).get()), R.id.editnote));

		// textedit switches to Done and puts the rows into delete mode: atomdel is shown and
		// deletebutton is hidden until atomdel is tapped.
		c.get().findViewById(R.id.textedit).performClick();
		assertEquals("Done", text(c.get(), R.id.textedit));
		View row = l.getAdapter().getView(0, null, l);
		assertEquals(View.VISIBLE, row.findViewById(R.id.atomdel).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.deletebutton).getVisibility());
		row.findViewById(R.id.atomdel).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.deletebutton).getVisibility());
		row.findViewById(R.id.deletebutton).performClick();
		Intent[] i = new Intent[1];
		// The delete starts NotesItems again for the juice kind once the server has answered.
		waitFor(() -> (i[0] = shadowOf(c.get()).getNextStartedActivity()) != null);
		assertEquals("juice", i[0].getStringExtra("typees"));
		NotesItems again = start(NotesItems.class, i[0]);
		waitFor(() -> shown("no result found"));
		assertTrue(shown("no result found"));
		// With no notes left, the new list shows "no result found" and has no adapter.
		assertNull(list(again).getAdapter());
		// The list left behind reloads empty on its next resume: its old row goes too.
		ShadowDialog.reset();
		c.pause().resume();
		waitFor(() -> shown("no result found"));
		// A count of 0 shows the row kept from before the delete is gone after the reload.
		assertEquals(0, l.getCount());
	}

	@Test
	public void notificationsFromTheMoreMenuShowNewestFirstAndAFailedReloadLeavesNoRows() throws Exception {
		login("1");
		MenuOption m = start(MenuOption.class);
		m.findViewById(R.id.notificationlyt).performClick();
		ActivityController<Notification> c = Robolectric.buildActivity(Notification.class, JuicePageTest.started(m)).setup();
		ListView l = (ListView) c.get().findViewById(R.id.listnotificationitemss);
		waitFor(() -> l.getAdapter() != null);
		// Newest first: the row with the later timestamp comes first.
		assertEquals(Arrays.asList("New arrivals from our staff picks are in store now. / 2026-12-14 15:30:00",
				"Holiday sale: 20% off all house juices this weekend! / 2026-12-10 09:00:00"), rows(l, R.id.texttypee));
		String url = Contact.CustomBaseUrl;
		// Notifications come from CustomBaseUrl rather than BaseUrl, so this is the field pointed
		// at an unreachable address.
		Contact.CustomBaseUrl = "http://127.0.0.1:1/frontend/web_services.php?";
		try {
			c.pause().resume();
			waitFor(() -> l.getAdapter() == null);
		} finally {
			Contact.CustomBaseUrl = url;
		}
		// A failed reload clears the adapter, leaving no rows.
		assertEquals(0, l.getCount());
	}
}
