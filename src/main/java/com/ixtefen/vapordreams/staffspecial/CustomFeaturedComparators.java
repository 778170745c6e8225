/*
 * Orders SpecialBean items by atomizer colour in ascending, case-sensitive String order, the same
 * order as SpecialBean.compareTo.
 */
package com.ixtefen.vapordreams.staffspecial;

import java.util.Comparator;

public class CustomFeaturedComparators implements Comparator<SpecialBean> {

	@Override
	public int compare(SpecialBean lhs, SpecialBean rhs) {
		return lhs.getAtomizercolor().compareTo(rhs.getAtomizercolor());
	}

}
