/*
 * Orders AtomizersItems by atomizer type with case-sensitive String.compareTo, matching their
 * natural order.
 */
package com.ixtefen.vapordreams.atomizers;

import java.util.Comparator;

public class CustomAtomizerComparator implements Comparator<AtomizersItems>
{
	@Override
	public int compare(AtomizersItems object1, AtomizersItems object2) {
		return object1.getAtomizertype().compareTo(object2.getAtomizertype());
	}

}
