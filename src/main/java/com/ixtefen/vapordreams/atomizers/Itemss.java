/*
 * Same single header check as Item, in a separate interface.
 */
package com.ixtefen.vapordreams.atomizers;

public interface Itemss {
	public boolean isSectionItem();
}
