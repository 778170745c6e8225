/*
 * Carries one juice from the user's juice box as strings, set one by one after construction.
 * brandid, typeid, brandname, flavor_name, image_url and date have getters; userid and
 * juicebox_qnty are set but cannot be read back through this class.
 */
package com.ixtefen.vapordreams.juicebox;

/**
 * One juice of the user's juice box, every field kept as the text the server sent.
 */
public class JuiceBoxItemsBean {

	private String userid;
	private String brandid;
	private String typeid;
	private String brandname;
	private String juicebox_qnty;
	private String flavor_name;
	private String image_url;
	private String date;

	/**
	 * Fields start null, so a getter returns null for anything not set.
	 */
	public JuiceBoxItemsBean() {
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

	public void setJuicebox_qnty(String juicebox_qnty) {
		this.juicebox_qnty = juicebox_qnty;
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
}
