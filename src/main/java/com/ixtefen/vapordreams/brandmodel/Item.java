/*
 * Marks each list entry as either a section header or an ordinary row.
 */
package com.ixtefen.vapordreams.brandmodel;

public interface Item {
	  public boolean isSectionItem();
	  
	}
