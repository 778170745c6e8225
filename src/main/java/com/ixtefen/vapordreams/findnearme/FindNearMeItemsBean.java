/*
 * Holds one store from the find-near-me reply as plain strings, filled in through the setters
 * after the no-argument constructor. Only id, distance, latitude, longitude, name and phone have
 * getters, so those are the fields other code can read back from a bean.
 */
package com.ixtefen.vapordreams.findnearme;

/**
 * One store of the find-near-me list, every field kept as the text the server sent (distance,
 * latitude and longitude included).
 */
public class FindNearMeItemsBean {

	private String id;
	private String address;
	private String aid;
	private String android_Link;
	private String city;
	private String description;
	/**
	 * Kept as received. A caller that sorts by distance must parse it first, since string order
	 * puts "10" before "9".
	 */
	private String distance;
	private String email;
	private String facebook_link;
	private String iPad_Link;
	private String iPhone_Link;
	private String instagram_link;
	/**
	 * Latitude and longitude are text as well. Double.parseDouble throws on an empty or
	 * non-numeric value, so a caller has to check them before converting.
	 */
	private String latitude;
	private String location;
	private String logo;
	private String longitude;
	private String name;
	private String phone;
	private String photos;
	private String photos2;
	private String photos3;
	private String photos4;
	private String rcc;
	private String sales_line;
	private String state;
	private String state_abr;
	private String store_hours;
	private String twitter_link;
	private String website;
	private String zipcode;

	/**
	 * Every field starts null and stays null until its setter is called, so a getter returns null
	 * for any value that was never set.
	 */
	public FindNearMeItemsBean() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAndroid_Link(String android_Link) {
		this.android_Link = android_Link;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFacebook_link(String facebook_link) {
		this.facebook_link = facebook_link;
	}

	public void setiPad_Link(String iPad_Link) {
		this.iPad_Link = iPad_Link;
	}

	public void setiPhone_Link(String iPhone_Link) {
		this.iPhone_Link = iPhone_Link;
	}

	public void setInstagram_link(String instagram_link) {
		this.instagram_link = instagram_link;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public void setPhotos2(String photos2) {
		this.photos2 = photos2;
	}

	public void setPhotos3(String photos3) {
		this.photos3 = photos3;
	}

	public void setPhotos4(String photos4) {
		this.photos4 = photos4;
	}

	public void setRcc(String rcc) {
		this.rcc = rcc;
	}

	public void setSales_line(String sales_line) {
		this.sales_line = sales_line;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setState_abr(String state_abr) {
		this.state_abr = state_abr;
	}

	public void setStore_hours(String store_hours) {
		this.store_hours = store_hours;
	}

	public void setTwitter_link(String twitter_link) {
		this.twitter_link = twitter_link;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
