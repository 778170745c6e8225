/*
 * Holds one top-ten juice entry as strings, and orders entries by numeric rank. setRank stores the
 * rank text and also parses it into an int. compare uses that int, never the text. Because the
 * class is its own Comparator, any instance can sort a list of entries in ascending rank order.
 */
package com.ixtefen.vapordreams.toptenjuice;

import java.util.Comparator;

public class TopTenJuiceItemsBean implements Comparator<TopTenJuiceItemsBean>{

	private String typeid;
	private String imageurl;
	private String rank;
	/**
	 * These fields hold prices, flags and links as plain strings; none are parsed.
	 */
	private String Fifteenml_price,Thirtyml_price,staff_favorites,staff_favorites_contents,market_url,specials,specials_contents,outofstack;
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

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	private String brandid;
	/**
	 * Integer copy of rank set by setRank. It stays 0 if setRank is never called.
	 */
	private int ranks;
	private String customid;
	
	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
		// parseInt throws NumberFormatException for null, empty or non-numeric text, so the
		// assignment above has already happened when it fails.
		ranks=Integer.parseInt(rank);
	}
	public int getRanks() {
		return ranks;
	}
	private String flavor;
	
	private String brandname;

	public String getFlavor() {
		return flavor;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	@Override
	public int compare(TopTenJuiceItemsBean lhs, TopTenJuiceItemsBean rhs) {
		// Ranks 3 and 7 give -4, so rank 3 sorts before rank 7. Equal ranks give 0.
		int a=lhs.getRanks()-rhs.getRanks();
		return a;  
	}
}
