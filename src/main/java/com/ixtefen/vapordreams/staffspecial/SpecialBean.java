/*
 * Holds one product record as Strings through plain getters and setters: image link, prices,
 * names, colours, ids, and special and staff-favourite values with their texts. Its natural order
 * sorts by atomizer colour. Two public static comparators order by flavour name and by mod colour,
 * so a list can be sorted by whichever field its product type displays. Both comparators can be
 * replaced through static setters, which changes the ordering for every later caller in the
 * process.
 */
package com.ixtefen.vapordreams.staffspecial;

import java.util.Comparator;

public class SpecialBean implements Comparable<SpecialBean> {

	private String imgurl,customid;
	/**
	 * Every value, prices included, is kept as a String. Any arithmetic or numeric sorting needs
	 * the caller to parse it first.
	 */
	private String outofstack,Fifteenml_price,Thirtyml_price,
	flavor_name,atomizercolor,mod_color,brandname,brandid,typeid,specials,specials_contents;
	private String market_url,staff_favorites,staff_favorites_contents,top_10_juice;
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


	/**
	 * These accessors expose the shared static comparators. Calling a setter swaps the comparator
	 * that every later sort using it will get.
	 */
	public static Comparator<SpecialBean> getFruitNameComparator() {
		return FruitNameComparator;
	}


	public static void setFruitNameComparator(
			Comparator<SpecialBean> fruitNameComparator) {
		FruitNameComparator = fruitNameComparator;
	}


	public static Comparator<SpecialBean> getFruitNameComparators() {
		return FruitNameComparators;
	}


	public static void setFruitNameComparators(
			Comparator<SpecialBean> fruitNameComparators) {
		FruitNameComparators = fruitNameComparators;
	}


	/**
	 * Sorts by flavour name with String.compareTo, which is case-sensitive: "Zest" comes before
	 * "apple" because uppercase letters have lower code points. A null flavour name on either side
	 * makes the comparison throw a NullPointerException.
	 */
	public static Comparator<SpecialBean> FruitNameComparator = new Comparator<SpecialBean>() {

	    public int compare(SpecialBean fruit1, SpecialBean fruit2) {

	      String fruitName1 = fruit1.getFlavor_name();
	      String fruitName2 = fruit2.getFlavor_name();

	      //ascending order
	      return fruitName1.compareTo(fruitName2);
	    }};
	    
	    /**
	     * This second comparator sorts by mod colour under the same ascending, case-sensitive rule
	     * and the same null behaviour.
	     */
	    public static Comparator<SpecialBean> FruitNameComparators = new Comparator<SpecialBean>() {

		    public int compare(SpecialBean fruit1, SpecialBean fruit2) {

		      String fruitName1 = fruit1.getMod_color();
		      String fruitName2 = fruit2.getMod_color();

		      //ascending order
		      return fruitName1.compareTo(fruitName2);
		    }};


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
	 * This is the natural order used by Collections.sort on a list of these beans: ascending
	 * atomizer colour, matching CustomFeaturedComparators. Any item with a null atomizer colour
	 * makes the comparison throw.
	 */
	@Override
    public int compareTo(SpecialBean another) {

      return getAtomizercolor().compareTo(another.getAtomizercolor());
    }

}
