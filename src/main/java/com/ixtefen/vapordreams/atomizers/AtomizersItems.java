/*
 * Holds one atomizer type string for lists built on Itemss. Its natural order compares that string
 * case-sensitively, and isSectionItem always returns false.
 */
package com.ixtefen.vapordreams.atomizers;

public class AtomizersItems implements Itemss,Comparable<AtomizersItems> 
{
	private String atomizertype;

	public String getAtomizertype() {
		return atomizertype;
	}

	public void setAtomizertype(String atomizertype) {
		this.atomizertype = atomizertype;
	}
	
	
	@Override
	public int compareTo(AtomizersItems another) {
		return getAtomizertype().compareTo(another.getAtomizertype());
	}
	
	
	 @Override
	    public boolean isSectionItem() {
	        return false;
	    }

}
