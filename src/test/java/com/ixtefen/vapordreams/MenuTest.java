/*
 * Robolectric tests of the bottom tab bar and the More menu. assertTabs clicks every tab except
 * the one whose target is the current screen, and checks after each click which activity was
 * opened. The first test runs assertTabs from several screens and checks which tab label carries
 * the highlight colour. The second test checks which social-link rows are hidden and which
 * activities the menu rows open.
 */
package com.ixtefen.vapordreams;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtefen.vapordreams.brand.BrandSelectionMenu;
import com.ixtefen.vapordreams.buildguide.BuildGuide;
import com.ixtefen.vapordreams.rewards.RewardsActivity;
import com.ixtefen.vapordreams.rewards.RewardsActivityTap;
import com.ixtefen.vapordreams.socialvapeboss.HomeScreen;
import com.ixtefen.vapordreams.socialvapeboss.OtherUserProfile;
import com.ixtefen.vapordreams.socialvapeboss.PostScreen;
import com.ixtefen.vapordreams.util.WebserviceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

	static void assertTabs(Activity a) {
		// Each pair holds a view id name, looked up at run time with getIdentifier, and the class
		// name that clicking that view must open. An id name absent from the resources gives 0,
		// and the click then has no view to act on.
		String[][] tabs = { { "feedlyt", HomeScreen.class.getName() }, { "databaselyt", BrandSelectionMenu.class.getName() },
				{ "postlyt", PostScreen.class.getName() }, { "localshoplyt", RewardsActivityTap.class.getName() } };
		for (String[] tab : tabs) {
			// The tab for the screen already shown is skipped, so from HomeScreen only the other
			// three tabs are clicked.
			if (tab[1].equals(a.getClass().getName())) {
				continue;
			}
			a.findViewById(a.getResources().getIdentifier(tab[0], "id", a.getPackageName())).performClick();
			// The message names the screen and the tab, so a failure shows which pair went wrong.
			assertEquals(a.getClass().getSimpleName() + " " + tab[0], tab[1], opened(a));
		}
	}

	@Test
	public void tabBarOpensEachTabAndHighlightsItsOwn() throws Exception {
		login("1");
		MenuOption m = start(MenuOption.class);
		settle();
		assertTabs(m);
		// The menu screen highlights its own label with this colour value; PostScreen is checked
		// below for the same value on its post label.
		assertEquals(0xff007078, ((TextView) m.findViewById(R.id.menutxt)).getCurrentTextColor());
		assertTabs(start(RewardsActivity.class));
		assertTabs(start(BrandSelectionMenu.class));
		PostScreen p = start(PostScreen.class);
		assertEquals(0xff007078, ((TextView) p.findViewById(R.id.posttext)).getCurrentTextColor());
		p.findViewById(R.id.menulyt).performClick();
		assertEquals(MenuOption.class.getName(), opened(p));
	}

	@Test
	public void moreMenuHidesEmptySocialLinksAndOpensItsRows() throws Exception {
		// These static fields are set before login and start, so the menu is built with them in
		// place. With these values the test expects reltw gone and relfb visible.
		WebserviceHandler.message = "No record found.";
		WebserviceHandler.tw = "http://www.twitter.example/old";
		login("1");
		MenuOption m = start(MenuOption.class);
		settle();
		assertEquals(View.VISIBLE, m.findViewById(R.id.relfb).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.reltw).getVisibility());
		m.findViewById(R.id.contactuslyt).performClick();
		assertEquals(BuildGuide.class.getName(), opened(m));
		m.findViewById(R.id.followusonvapebosslyt).performClick();
		assertEquals(OtherUserProfile.class.getName(), opened(m));
		m.findViewById(R.id.rewardslyt).performClick();
		assertEquals(RewardsActivity.class.getName(), opened(m));
		m.findViewById(R.id.tutoriallyt).performClick();
		assertEquals(AppTourActivity.class.getName(), opened(m));
	}
}
