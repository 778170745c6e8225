/*
 * Orders AtomizerColorModel objects by their atomizer colour, lowercasing both so letter case does
 * not affect order.
 */
package com.ixtefen.vapordreams.atomizermodel;

import com.ixtefen.vapordreams.atomizers.AtomizerColorModel;

import java.util.Comparator;

public class CustomAtomComparators implements Comparator<AtomizerColorModel>
{
	@Override
	public int compare(AtomizerColorModel o1, AtomizerColorModel o2)
	{
		return o1.getAtomizercolor().toLowerCase().compareTo(o2.getAtomizercolor().toLowerCase());
	}     
}
