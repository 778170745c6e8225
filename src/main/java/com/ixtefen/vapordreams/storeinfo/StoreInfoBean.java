/*
 * Plain mutable holder for one store: every field starts null and is set through its setter with
 * no checks or conversion. Coordinates, hours and phone number stay exactly the text they were
 * given. Each of the four photo slots may be left unset independently, and a reader has to handle
 * null in each slot.
 */
package com.ixtefen.vapordreams.storeinfo;

/**
 * One store of the store-info list, every field kept as the text the server sent.
 */
public class StoreInfoBean {

	private String id;
	private String store_name;
	private String store_logo;
	private String hours;
	private String address;
	private String phone_number;
	private String email;
	private String description;
	/**
	 * Latitude and longitude are strings; a map or distance calculation must parse both and handle
	 * null or non-numeric text itself.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Four fixed photo slots rather than a list, so a store with fewer photos leaves the rest null
	 * and a store with more cannot hold them.
	 */
	private String photo1;
	private String photo2;
	private String photo3;
	private String photo4;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public StoreInfoBean() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_logo() {
		return store_logo;
	}

	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPhoto1() {
		return photo1;
	}

	public void setPhoto1(String photo1) {
		this.photo1 = photo1;
	}

	public String getPhoto2() {
		return photo2;
	}

	public void setPhoto2(String photo2) {
		this.photo2 = photo2;
	}

	public String getPhoto3() {
		return photo3;
	}

	public void setPhoto3(String photo3) {
		this.photo3 = photo3;
	}

	public String getPhoto4() {
		return photo4;
	}

	public void setPhoto4(String photo4) {
		this.photo4 = photo4;
	}
}
