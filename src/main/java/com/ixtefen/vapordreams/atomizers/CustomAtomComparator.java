/*
 * Orders AtomizerTypeModel entries by brand name, ignoring case through toLowerCase; a null brand
 * name throws.
 */
package com.ixtefen.vapordreams.atomizers;

import java.util.Comparator;

public class CustomAtomComparator implements Comparator<AtomizerTypeModel>
{
	@Override
	public int compare(AtomizerTypeModel lhs, AtomizerTypeModel rhs) 
	{
		return lhs.getAtomizerbrand_name().toLowerCase().compareTo(rhs.getAtomizerbrand_name().toLowerCase());
	}

}
