/*
 * Lets list entries report whether they are section headers, which NamesAdapter uses to choose a
 * layout.
 */
package com.ixtefen.vapordreams.prefferedshops;

public interface Item {
	public boolean isSectionItem();
}
