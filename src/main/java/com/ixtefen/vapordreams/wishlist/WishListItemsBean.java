/*
 * Plain mutable holder for one wish-list entry: every field starts null and is set through its
 * setter as plain text, with no checks. The same holder is used for every kind of entry, so fields
 * that do not apply to an entry, such as a colour, stay null and a reader has to allow for that.
 */
package com.ixtefen.vapordreams.wishlist;

/**
 * One entry of the user's wish list (juice, mod or atomizer), every field kept as the text the
 * server sent.
 */
public class WishListItemsBean {

	private String userid;
	private String brandid;
	private String typeid;
	private String brandname;
	private String flavor_name;
	private String image_url;
	private String date;
	/**
	 * The mod colour and the atomizer colour are separate fields; an entry normally fills at most
	 * the one for its kind, and the other stays null.
	 */
	private String mod_color;
	private String atomizer_color;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public WishListItemsBean() {
	}

	public void setUserid(String userid) {
		this.userid = userid;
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

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMod_color() {
		return mod_color;
	}

	public void setMod_color(String mod_color) {
		this.mod_color = mod_color;
	}

	public String getAtomizer_color() {
		return atomizer_color;
	}

	public void setAtomizer_color(String atomizer_color) {
		this.atomizer_color = atomizer_color;
	}
}
