/*
 * Orders featured products by atomizer color using String.compareTo, which is case-sensitive and
 * lexicographic.
 */
package com.ixtefen.vapordreams.featuredproducts;

import java.util.Comparator;

public class CustomFeaturedComparators implements Comparator<FeaturedProductsItemsBean> {
    public int compare(FeaturedProductsItemsBean left, FeaturedProductsItemsBean right) {
        return (left.getAtomizercolor().compareTo(right.getAtomizercolor()));
    }
}
