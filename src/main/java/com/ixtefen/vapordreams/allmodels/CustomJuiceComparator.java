/*
 * Orders BrandItems by name, ignoring case, by lowercasing both names before comparing.
 */
package com.ixtefen.vapordreams.allmodels;

import java.util.Comparator;

	public class CustomJuiceComparator implements Comparator<BrandItems>
	{
	    @Override
	    public int compare(BrandItems o1, BrandItems o2)
	    {
	        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
	    }     
	}
