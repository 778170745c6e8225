/*
 * Holds one product record as plain strings with getters and setters, and offers three orderings.
 * The natural order (compareTo) compares atomizer colour case-sensitively. Two public static
 * comparators compare flavour name and mod colour after lowercasing both sides. Because those
 * comparators are static fields with setters, replacing one changes the ordering for every caller
 * in the process.
 */
package com.ixtefen.vapordreams.newproducts;

import java.util.Comparator;

public class NewProductItemsBean implements Comparable<NewProductItemsBean>{

	private String atomizercolor;
	private String customid;
	private String flavor_name;
	
	public String getBrandid() {
		return brandid;
	}

	/**
	 * Both prices are kept as text exactly as supplied, and nothing here parses or checks them.
	 */
	private String Fifteenml_price;
	private String Thirtyml_price;
	private String image_url;
	private String brandid;
	private String typeid;
	private String brandname;
	private String staff_favorites;
	private String staff_favorites_contents;
	private String top_10_juice;
	private String market_url;
	private String mod_color;
	private String specials;
	private String specials_contents;
	/**
	 * Stored as a string; no code shown here reads it as a flag.
	 */
	private String outofstack;



	public String getMod_color() {
		return mod_color;
	}

	public void setMod_color(String mod_color) {
		this.mod_color = mod_color;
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

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getFlavor_name() {
		return flavor_name;
	}

	public void setFlavor_name(String flavor_name) {
		this.flavor_name = flavor_name;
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

	public String getAtomizercolor() {
		return atomizercolor;
	}

	public void setAtomizercolor(String atomizercolor) {
		this.atomizercolor = atomizercolor;
	}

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
	
	/**
	 * Returns the shared static instance, which sorts by flavour name.
	 */
	public static Comparator<NewProductItemsBean> getFruitNameComparator() {
		return FruitNameComparator;
	}

	/**
	 * Swaps the comparator for all users at once, since the field is static.
	 */
	public static void setFruitNameComparator(
			Comparator<NewProductItemsBean> fruitNameComparator) {
		FruitNameComparator = fruitNameComparator;
	}

	public static Comparator<NewProductItemsBean> getFruitNameComparators() {
		return FruitNameComparators;
	}

	public static void setFruitNameComparators(
			Comparator<NewProductItemsBean> fruitNameComparators) {
		FruitNameComparators = fruitNameComparators;
	}

	/**
	 * Case-insensitive flavour order: "apple" and "Banana" become "apple" and "banana", so "apple"
	 * sorts first.
	 */
	public static Comparator<NewProductItemsBean> FruitNameComparator = new Comparator<NewProductItemsBean>() {

		public int compare(NewProductItemsBean fruit1, NewProductItemsBean fruit2) {

			String fruitName1 = fruit1.getFlavor_name();
			String fruitName2 = fruit2.getFlavor_name();

			// A null flavour name on either bean throws NullPointerException.
			return fruitName1.toLowerCase().compareTo(fruitName2.toLowerCase());
		}

	};
	
	/**
	 * Despite the field name, this comparator orders by mod colour, lowercased on both sides.
	 */
	public static Comparator<NewProductItemsBean> FruitNameComparators = new Comparator<NewProductItemsBean>() {

		public int compare(NewProductItemsBean fruit1, NewProductItemsBean fruit2) {

			String fruitName1 = fruit1.getMod_color();
			String fruitName2 = fruit2.getMod_color();

			return fruitName1.toLowerCase().compareTo(fruitName2.toLowerCase());
		}

	};

	@Override
	public int compareTo(NewProductItemsBean another) {
		// Case-sensitive, unlike CustomProductComparators: "Red" sorts before "blue" because
		// uppercase letters have lower char values. A null atomizer colour throws
		// NullPointerException.
		return getAtomizercolor().compareTo(another.getAtomizercolor());
	}
	
}
