/*
 * Holds one mod review as plain strings, stored by its setters and handed back unchanged by its
 * getters. Nothing here parses, converts or checks a value, so a rating or a date stays whatever
 * text was stored, and any field never set stays null.
 */
package com.ixtefen.vapordreams.latestreviews;

/**
 * One mod review of the latest-reviews list, every field kept as the text the server sent.
 */
public class modbeanslatestreview {

	private String user_id;
	private String user_name;
	/**
	 * Identifies the mod, where user_id identifies the reviewer; both are text, so two ids must be
	 * compared with equals, not ==.
	 */
	private String mods_id;
	private String image_url;
	private String brand_name;
	private String type_id;
	private String type_name;
	/**
	 * Kept as text; a caller that needs a number must parse it and deal with null or non-numeric
	 * text itself.
	 */
	private String rating;
	private String note;
	/**
	 * Kept unparsed, so sorting by this string orders by characters, not by time, unless its
	 * format happens to sort that way.
	 */
	private String date;
	private String strength;
	private String vapor_production;
	private String flavor;
	private String throat_hit;
	private String value;
	private String image;

	/**
	 * The no-argument constructor leaves every field null until a setter fills it.
	 */
	public modbeanslatestreview() {
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getMods_id() {
		return mods_id;
	}

	public void setMods_id(String mods_id) {
		this.mods_id = mods_id;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStrength(String strength) {
		this.strength = strength;
	}

	public void setVapor_production(String vapor_production) {
		this.vapor_production = vapor_production;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public void setThroat_hit(String throat_hit) {
		this.throat_hit = throat_hit;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
