/*
 * Orders ModColorModel entries alphabetically by their modcolor text, ignoring case by lowercasing
 * both sides before comparing.
 */
package com.ixtefen.vapordreams.modmodels;

import com.ixtefen.vapordreams.mods.ModColorModel;

import java.util.Comparator;

public class CustomModComparators implements Comparator<ModColorModel> {


    @Override
	public int compare(ModColorModel lhs, ModColorModel rhs) {
		return lhs.getModcolor().toLowerCase()
				.compareTo(rhs.getModcolor().toLowerCase());
	}

}
