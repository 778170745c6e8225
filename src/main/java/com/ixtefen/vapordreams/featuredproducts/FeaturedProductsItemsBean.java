/*
 * Holds one featured product's fields as plain strings, read and written through getters and
 * setters. Three orderings are provided. The natural order (compareTo) sorts by atomizer color,
 * and two static comparators sort by flavor name and by mod color. The comparators are public
 * mutable statics, so replacing one through its setter changes it for every caller. All three use
 * String.compareTo: uppercase sorts before lowercase, and a null in the compared field throws
 * NullPointerException.
 */
package com.ixtefen.vapordreams.featuredproducts;

import java.util.Comparator;

public class FeaturedProductsItemsBean implements Comparable<FeaturedProductsItemsBean> {

	/**
	 * Sorts by flavor name. For example, "Apple" comes before "apple", which comes before
	 * "banana", because uppercase letters have lower character codes.
	 */
	public static Comparator<FeaturedProductsItemsBean> FruitNameComparator = new Comparator<FeaturedProductsItemsBean>() {

		public int compare(FeaturedProductsItemsBean fruit1, FeaturedProductsItemsBean fruit2) {

			String fruitName1 = fruit1.getFlavor_name();
			String fruitName2 = fruit2.getFlavor_name();

			// ascending order
			return fruitName1.compareTo(fruitName2);
		}

	};
	
	/**
	 * Same ordering rules as above, applied to mod color instead of flavor name.
	 */
	public static Comparator<FeaturedProductsItemsBean> FruitNameComparators = new Comparator<FeaturedProductsItemsBean>() {

		public int compare(FeaturedProductsItemsBean fruit1, FeaturedProductsItemsBean fruit2) {

			String fruitName1 = fruit1.getMod_color();
			String fruitName2 = fruit2.getMod_color();

			// ascending order
			return fruitName1.compareTo(fruitName2);
		}

	};

	/**
	 * Every field stays null until set. Any field a sort compares must be set on every bean before
	 * sorting.
	 */
	private String imgurl;
	private String brandid;
	private String typeid;
	private String brandname;
	private String flavor_name;
	private String mod_color;
	private String atomizercolor;
	private String staff_favorites;
	private String staff_favorites_contents;
	private String specials;
	private String specials_contents;
	private String top_10_juice;
	private String market_url;
	private String outofstack;
	/**
	 * Prices are kept as text and never parsed here, so callers must convert them before any
	 * arithmetic or numeric sort.
	 */
	private String Thirtyml_price;
	private String Fifteenml_price;
	private String customid;

	

	public String getCustomid() {
		return customid;
	}

	public void setCustomid(String customid) {
		this.customid = customid;
	}

	public String getFifteenml_price() {
		return Fifteenml_price;
	}

	public void setFifteenml_price(String fifteenml_price) {
		Fifteenml_price = fifteenml_price;
	}

	public String getThirtyml_price() {
		return Thirtyml_price;
	}

	public void setThirtyml_price(String thirtyml_price) {
		Thirtyml_price = thirtyml_price;
	}

	public String getStaff_favorites() {
		return staff_favorites;
	}

	public void setStaff_favorites(String staff_favorites) {
		this.staff_favorites = staff_favorites;
	}

	public String getStaff_favorites_contents() {
		return staff_favorites_contents;
	}

	public void setStaff_favorites_contents(String staff_favorites_contents) {
		this.staff_favorites_contents = staff_favorites_contents;
	}

	public String getTop_10_juice() {
		return top_10_juice;
	}

	public void setTop_10_juice(String top_10_juice) {
		this.top_10_juice = top_10_juice;
	}

	public String getMarket_url() {
		return market_url;
	}

	public void setMarket_url(String market_url) {
		this.market_url = market_url;
	}

	public String getSpecials() {
		return specials;
	}

	public void setSpecials(String specials) {
		this.specials = specials;
	}

	public String getSpecials_contents() {
		return specials_contents;
	}

	public void setSpecials_contents(String specials_contents) {
		this.specials_contents = specials_contents;
	}

	public String getOutofstack() {
		return outofstack;
	}

	public void setOutofstack(String outofstack) {
		this.outofstack = outofstack;
	}

	public static Comparator<FeaturedProductsItemsBean> getFruitNameComparator() {
		return FruitNameComparator;
	}

	/**
	 * Replaces the shared flavor comparator for all code that reads the static field, not just for
	 * one instance.
	 */
	public static void setFruitNameComparator(Comparator<FeaturedProductsItemsBean> fruitNameComparator) {
		FruitNameComparator = fruitNameComparator;
	}

	public static Comparator<FeaturedProductsItemsBean> getFruitNameComparators() {
		return FruitNameComparators;
	}

	public static void setFruitNameComparators(Comparator<FeaturedProductsItemsBean> fruitNameComparators) {
		FruitNameComparators = fruitNameComparators;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public String getFlavor_name() {
		return flavor_name;
	}

	public void setFlavor_name(String flavor_name) {
		this.flavor_name = flavor_name;
	}

	public String getMod_color() {
		return mod_color;
	}

	public void setMod_color(String mod_color) {
		this.mod_color = mod_color;
	}

	public String getAtomizercolor() {
		return atomizercolor;
	}

	public void setAtomizercolor(String atomizercolor) {
		this.atomizercolor = atomizercolor;
	}

	/**
	 * Gives the same order as CustomFeaturedComparators, so Collections.sort with no comparator
	 * sorts by atomizer color.
	 */
	@Override
	public int compareTo(FeaturedProductsItemsBean another) {
		return this.getAtomizercolor().compareTo(another.getAtomizercolor());
	}

}
