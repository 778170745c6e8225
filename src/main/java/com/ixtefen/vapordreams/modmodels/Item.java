/*
 * Lets a mixed list tell section header entries from ordinary rows.
 */
package com.ixtefen.vapordreams.modmodels;

public interface Item 
{

	public boolean isSectionItem();
}
