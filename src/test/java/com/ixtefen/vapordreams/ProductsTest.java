package com.ixtefen.vapordreams;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtefen.vapordreams.atomizers.AtomizerColorDescription;
import com.ixtefen.vapordreams.brand.TypeActivity;
import com.ixtefen.vapordreams.featuredproducts.FeaturedProductsItems;
import com.ixtefen.vapordreams.featuredproducts.FeaturedProductsTypes;
import com.ixtefen.vapordreams.mods.ModColorDescription;
import com.ixtefen.vapordreams.newproducts.NewProductItems;
import com.ixtefen.vapordreams.newproducts.NewProductTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTest {

	/** Taps the More menu row and returns the intent of the screen it started. */
	static Intent fromMenu(int row) throws Exception {
		login("1");
		MenuOption m = start(MenuOption.class);
		settle();
		m.findViewById(row).performClick();
		waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		return shadowOf(m).getNextStartedActivity();
	}

	/** Taps a kind's picture on a type picker and opens the list it starts. */
	static <T extends Activity> T pick(Activity types, int image, Class<T> screen) throws Exception {
		types.findViewById(image).performClick();
		T list = start(screen, shadowOf(types).getNextStartedActivity());
		ListView l = (ListView) list.findViewById(R.id.listmyfavouriteitemss);
		waitFor(() -> l.getAdapter() != null);
		return list;
	}

	/** What a list's rows show: a letter header as "[X]", a product as "name / brand". */
	static List<String> rows(ListView l) {
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View v = l.getAdapter().getView(i, null, l);
			shown.add(v.findViewById(R.id.alphabetletter) != null ? "[" + text(v, R.id.alphabetletter) + "]"
					: text(v, R.id.typetxtdet) + " / " + text(v, R.id.typesubtext));
		}
		return shown;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Taps the row at the position, and returns the screen it opened. */
	static Intent tap(Activity a, int list, int position) {
		ListView l = (ListView) a.findViewById(list);
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void featuredProductsListTheKindsFeaturedItemsAToZAndOpenTheirPages() throws Exception {
		Intent types = fromMenu(R.id.featuredproductlyt);
		assertEquals(FeaturedProductsTypes.class.getName(), types.getComponent().getClassName());
		FeaturedProductsTypes t = start(FeaturedProductsTypes.class, types);

		FeaturedProductsItems juice = pick(t, R.id.imagejuiceselection, FeaturedProductsItems.class);
		assertEquals("Featured Juices", text(juice.getWindow().getDecorView(), R.id.textView1));
		assertEquals(Arrays.asList("[E]", "Espresso Caramel / Midnight Roast", "[G]", "Green Apple / Orchard Row", "[S]",
				"Strawberry Cream / Vapor Dreams House"), rows((ListView) juice.findViewById(R.id.listmyfavouriteitemss)));
		assertEquals(null, tap(juice, R.id.listmyfavouriteitemss, 2));
		Intent page = tap(juice, R.id.listmyfavouriteitemss, 3);
		assertEquals(TypeActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("42", page.getStringExtra("brandidd"));
		assertEquals("8", page.getStringExtra("typeidd"));
		assertEquals("more", page.getStringExtra("way"));

		FeaturedProductsItems atoms = pick(t, R.id.imageatomselection, FeaturedProductsItems.class);
		assertEquals(Arrays.asList("[B]", "Black / Cyclone RDA"), rows((ListView) atoms.findViewById(R.id.listmyfavouriteitemss)));
		page = tap(atoms, R.id.listmyfavouriteitemss, 1);
		assertEquals(AtomizerColorDescription.class.getName(), page.getComponent().getClassName());
		assertEquals("61", page.getStringExtra("atombrandidd"));
		assertEquals("5", page.getStringExtra("atomtypeidd"));
	}

	@Test
	public void newProductsListTheKindsNewItemsAToZAndOpenTheirPages() throws Exception {
		Intent types = fromMenu(R.id.newlyt);
		assertEquals(NewProductTypes.class.getName(), types.getComponent().getClassName());
		NewProductTypes t = start(NewProductTypes.class, types);

		NewProductItems juice = pick(t, R.id.imagejuiceselection, NewProductItems.class);
		assertEquals("New Juices", text(juice.getWindow().getDecorView(), R.id.textView1));
		assertEquals(Arrays.asList("[G]", "Glacier Mint / Vapor Dreams House", "[P]", "Peach Iced Tea / Orchard Row"),
				rows((ListView) juice.findViewById(R.id.listmyfavouriteitemss)));

		NewProductItems mods = pick(t, R.id.imagemodselection, NewProductItems.class);
		List<String> shown = rows((ListView) mods.findViewById(R.id.listmyfavouriteitemss));
		assertEquals("[O]", shown.get(0));
		assertTrue(shown.get(1).startsWith("Ocean Blue / "));
		Intent page = tap(mods, R.id.listmyfavouriteitemss, 1);
		assertEquals(ModColorDescription.class.getName(), page.getComponent().getClassName());
		assertEquals("51", page.getStringExtra("brandidd"));
		assertEquals("13", page.getStringExtra("typeidd"));
		assertEquals("more", page.getStringExtra("way"));
	}
}
