/*
 * Sorts ModItems by mod type in natural, case-sensitive string order.
 */
package com.ixtefen.vapordreams.mods;

import java.util.Comparator;

public class CustomModComparator implements Comparator<ModItems> {
    @Override
    public int compare(ModItems lhs, ModItems rhs) {
        return lhs.getModtype().compareTo(rhs.getModtype());
    }
}
