/*
 * Holds one staff-favorite product record as plain string fields, each with a getter and setter.
 * Items can be ordered three ways: naturally by atomizer color through compareTo, and by flavor
 * name or mod color through two shared static comparators. Every comparison uses case-sensitive
 * String.compareTo, and none of them guards against null values.
 */
package com.ixtefen.vapordreams.stafffavourites;

import java.util.Comparator;

public class StaffFavoriteBean implements Comparable<StaffFavoriteBean>
{  private String customid,imgurl,typeid,brandname,flavor_name,Fifteenml_price,Thirtyml_price,mod_color,atomizercolor,staff_favorites,staff_favorites_contents,top_10_juice,market_url ,specials, specials_contents,outofstack,brandid;



public String getCustomid()
{
	return customid;
}

public void setCustomid(String customid)
{
	this.customid = customid;
}

/**
 * Prices are kept as text, so numeric sorting or arithmetic on them needs parsing first.
 */
public String getFifteenml_price()
{
	return Fifteenml_price;
}

public void setFifteenml_price(String fifteenml_price)
{
	Fifteenml_price = fifteenml_price;
}

public String getThirtyml_price()
{
	return Thirtyml_price;
}

public void setThirtyml_price(String thirtyml_price)
{
	Thirtyml_price = thirtyml_price;
}


public String getStaff_favorites()
{
	return staff_favorites;
}

public void setStaff_favorites(String staff_favorites)
{
	this.staff_favorites = staff_favorites;
}

public String getStaff_favorites_contents()
{
	return staff_favorites_contents;
}

public void setStaff_favorites_contents(String staff_favorites_contents)
{
	this.staff_favorites_contents = staff_favorites_contents;
}

public String getTop_10_juice()
{
	return top_10_juice;
}

public void setTop_10_juice(String top_10_juice)
{
	this.top_10_juice = top_10_juice;
}

public String getMarket_url()
{
	return market_url;
}

public void setMarket_url(String market_url)
{
	this.market_url = market_url;
}

public String getSpecials()
{
	return specials;
}

public void setSpecials(String specials)
{
	this.specials = specials;
}

public String getSpecials_contents()
{
	return specials_contents;
}

public void setSpecials_contents(String specials_contents)
{
	this.specials_contents = specials_contents;
}

/**
 * Stored as free text; nothing in this class interprets its value.
 */
public String getOutofstack()
{
	return outofstack;
}

public void setOutofstack(String outofstack)
{
	this.outofstack = outofstack;
}



    /**
     * Shared, mutable static comparator that orders by flavor name. Because String.compareTo is
     * case-sensitive, "Vanilla" sorts before "apple", since 'V' (86) is less than 'a' (97). A null
     * flavor name on either side throws NullPointerException.
     */
    public static Comparator<StaffFavoriteBean> FruitNameComparator
            = new Comparator<StaffFavoriteBean>() {

        public int compare(StaffFavoriteBean fruit1, StaffFavoriteBean fruit2) {
            String fruitName1 = fruit1.getFlavor_name();
            String fruitName2 = fruit2.getFlavor_name();

            //ascending order
            return fruitName1.compareTo(fruitName2);
        }};

    /**
     * @return the fruitNameComparator
     */
    public static Comparator<StaffFavoriteBean> getFruitNameComparator() {
        return FruitNameComparator;
    }

    /**
     * @param FruitNameComparator the fruitNameComparator to set
     */
    public static void setFruitNameComparator(Comparator<StaffFavoriteBean> FruitNameComparator) {
        // The field is static, so this replaces the comparator for every caller in the process;
        // getFruitNameComparator then returns whatever was set last.
        StaffFavoriteBean.FruitNameComparator = FruitNameComparator;

    }

    /**
     * Uses the same ordering scheme as FruitNameComparator but is keyed on mod color; a null mod
     * color on either side throws NullPointerException.
     */
    public static Comparator<StaffFavoriteBean> FruitNameComparators
            = new Comparator<StaffFavoriteBean>() {

        public int compare(StaffFavoriteBean fruit1, StaffFavoriteBean fruit2) {
            String fruitName1 = fruit1.getMod_color();
            String fruitName2 = fruit2.getMod_color();

            //ascending order
            return fruitName1.compareTo(fruitName2);
        }};

    /**
     * @return the fruitNameComparators
     */
    public static Comparator<StaffFavoriteBean> getFruitNameComparators() {
        return FruitNameComparators;
    }

    /**
     * @param FruitNameComparators the fruitNameComparators to set
     */
    public static void setFruitNameComparators(Comparator<StaffFavoriteBean> FruitNameComparators) {
        // Like the flavor-name setter, this swaps the comparator globally for all later callers.
        StaffFavoriteBean.FruitNameComparators = FruitNameComparators;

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
 * Natural order, applied when a list is sorted without an explicit comparator; it gives the same
 * ordering as CustomFeaturedComparators.
 */
public int compareTo(StaffFavoriteBean another) {
    return (this.getAtomizercolor()).compareTo(another.getAtomizercolor());
}

}
