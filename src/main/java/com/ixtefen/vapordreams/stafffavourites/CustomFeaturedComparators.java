/*
 * Orders StaffFavoriteBean items by atomizer color with case-sensitive String.compareTo; a null
 * color throws NullPointerException.
 */
package com.ixtefen.vapordreams.stafffavourites;

import java.util.Comparator;

public class CustomFeaturedComparators implements Comparator<StaffFavoriteBean> {

	@Override
	public int compare(StaffFavoriteBean lhs, StaffFavoriteBean rhs) {
        return (lhs.getAtomizercolor()).compareTo(rhs.getAtomizercolor());
	}
}
