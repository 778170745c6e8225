/*
 * Orders beans by atomizer colour, ignoring case; a null colour on either side throws
 * NullPointerException.
 */
package com.ixtefen.vapordreams.newproducts;

import java.util.Comparator;

public class CustomProductComparators implements Comparator<NewProductItemsBean>{
	@Override
	public int compare(NewProductItemsBean lhs, NewProductItemsBean rhs) {
		 return lhs.getAtomizercolor().toLowerCase().compareTo(rhs.getAtomizercolor().toLowerCase());
	}
}
