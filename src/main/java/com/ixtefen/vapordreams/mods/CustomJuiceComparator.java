/*
 * Sorts ModTypeModel items alphabetically by brand name, ignoring case, by lowercasing both names
 * first.
 */
package com.ixtefen.vapordreams.mods;

import java.util.Comparator;

public class CustomJuiceComparator implements Comparator<ModTypeModel> {
    @Override
    public int compare(ModTypeModel lhs, ModTypeModel rhs) {
        return lhs.getModbrand_name().toLowerCase().compareTo(rhs.getModbrand_name().toLowerCase());
    }
}
