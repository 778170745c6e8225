/*
 * Holds a single mod type string with a getter and setter.
 */
package com.ixtefen.vapordreams.mods;

public class ModItems
{
	private String modtype;

	public String getModtype() {
		return modtype;
	}

	public void setModtype(String modtype) {
		this.modtype = modtype;
	}

	 
}
