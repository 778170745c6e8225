/*
 * Sorts preferred-shop beans in ascending order by the natural ordering of their state; a null
 * state on the left bean throws.
 */
package com.ixtefen.vapordreams.prefferedshops;

import java.util.Comparator;

public class CustomJuiceComparator implements Comparator<PrefferedShopLocalBean> {
	@Override
    public int compare(PrefferedShopLocalBean left, PrefferedShopLocalBean right) {

        /* For Ascending order*/
        return left.getState().compareTo(right.getState());
    }
}
