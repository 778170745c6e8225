/*
 * Declares isSectionItem, which BrandItems implements by always returning false.
 */
package com.ixtefen.vapordreams.allmodels;

public interface Item {
	public boolean isSectionItem();

}
