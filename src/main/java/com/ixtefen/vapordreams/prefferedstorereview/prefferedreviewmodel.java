package com.ixtefen.vapordreams.prefferedstorereview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One review of a preferred store, passed to PrefferedUserReviewData in the "reviews" extra as a
 * Parcelable list. Every field is kept as a String; the adapter compares date and rating without
 * a null check, so whoever builds it should set them.
 */
public class prefferedreviewmodel implements Parcelable {

	private String user_name;
	private String date;
	private String review;
	private String image;
	private String user_image;
	private String rating;

	public prefferedreviewmodel() {
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	/**
	 * Used only by CREATOR to rebuild an instance from a parcel.
	 */
	public prefferedreviewmodel(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_name);
		dest.writeString(date);
		dest.writeString(review);
		dest.writeString(image);
		dest.writeString(user_image);
		dest.writeString(rating);
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them.
	 */
	private void readFromParcel(Parcel in) {
		user_name = in.readString();
		date = in.readString();
		review = in.readString();
		image = in.readString();
		user_image = in.readString();
		rating = in.readString();
	}

	public static final Parcelable.Creator<prefferedreviewmodel> CREATOR = new Creator<prefferedreviewmodel>() {

		@Override
		public prefferedreviewmodel createFromParcel(Parcel in) {
			return new prefferedreviewmodel(in);
		}

		@Override
		public prefferedreviewmodel[] newArray(int size) {
			return new prefferedreviewmodel[size];
		}
	};
}
