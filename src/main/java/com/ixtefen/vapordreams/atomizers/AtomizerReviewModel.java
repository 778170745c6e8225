/*
 * Holds one atomizer review as twelve nullable String fields with plain getters and setters, and
 * flattens them into an Android Parcel so a list of reviews can travel inside an Intent.
 * writeToParcel and readFromParcel walk the fields in the same fixed order, so the two must always
 * change together.
 */
package com.ixtefen.vapordreams.atomizers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain holder for one atomizer review, with every field kept as a String, passed to
 * UserAtomizerReviewData in the "reviews" extra as a Parcelable list (same shape as
 * brand.JuiceReviewModel, without the juice-only steep time).
 */
public class AtomizerReviewModel implements Parcelable {

	/**
	 * Ratings, dates and ids are all kept as raw strings, so no parsing or range check happens
	 * here and any field may stay null.
	 */
	private String vapor_production;
	private String user_name;
	private String throat_hit;
	private String image_url;
	private String strength;
	private String value;
	private String flavor;
	private String date;
	private String note;
	private String user_rating;
	private String user_image;
	private String user_id;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public AtomizerReviewModel() {
	}

	public String getVapor_production() {
		return vapor_production;
	}

	public void setVapor_production(String vapor_production) {
		this.vapor_production = vapor_production;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getThroat_hit() {
		return throat_hit;
	}

	public void setThroat_hit(String throat_hit) {
		this.throat_hit = throat_hit;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getStrength() {
		return strength;
	}

	public void setStrength(String strength) {
		this.strength = strength;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFlavor() {
		return flavor;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getUser_rating() {
		return user_rating;
	}

	public void setUser_rating(String user_rating) {
		this.user_rating = user_rating;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Used only by CREATOR to rebuild an instance from a parcel.
	 */
	public AtomizerReviewModel(Parcel in) {
		// Fills the fields straight from the parcel, which must be positioned at data written by
		// writeToParcel.
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		// Zero because the parcel carries only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format: adding or moving a field here without the same
		// change in readFromParcel shifts every later value into the wrong field. writeString
		// accepts null, and readString gives null back for it.
		dest.writeString(vapor_production);
		dest.writeString(user_name);
		dest.writeString(throat_hit);
		dest.writeString(image_url);
		dest.writeString(strength);
		dest.writeString(value);
		dest.writeString(flavor);
		dest.writeString(date);
		dest.writeString(note);
		dest.writeString(user_rating);
		dest.writeString(user_image);
		dest.writeString(user_id);
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them.
	 */
	private void readFromParcel(Parcel in) {
		vapor_production = in.readString();
		user_name = in.readString();
		throat_hit = in.readString();
		image_url = in.readString();
		strength = in.readString();
		value = in.readString();
		flavor = in.readString();
		date = in.readString();
		note = in.readString();
		user_rating = in.readString();
		user_image = in.readString();
		user_id = in.readString();
	}

	/**
	 * Android needs this static CREATOR to rebuild instances; newArray only allocates an empty
	 * typed array of the requested size.
	 */
	public static final Parcelable.Creator<AtomizerReviewModel> CREATOR = new Creator<AtomizerReviewModel>() {

		@Override
		public AtomizerReviewModel createFromParcel(Parcel in) {
			return new AtomizerReviewModel(in);
		}

		@Override
		public AtomizerReviewModel[] newArray(int size) {
			return new AtomizerReviewModel[size];
		}
	};
}
