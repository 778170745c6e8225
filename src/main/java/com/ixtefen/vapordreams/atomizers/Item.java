/*
 * List rows say whether they are section headers; NamesAdapter checks this before casting.
 */
package com.ixtefen.vapordreams.atomizers;

public interface Item {
public boolean isSectionItem();
}
