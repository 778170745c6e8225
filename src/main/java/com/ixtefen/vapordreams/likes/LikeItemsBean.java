package com.ixtefen.vapordreams.likes;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One user who liked a post, passed to LikeItems in the "likes" extra as a Parcelable list.
 * is_following is "1" when the signed-in user follows this user; it starts as "0", because
 * LikeItems logs and compares it without a null check.
 */
public class LikeItemsBean implements Parcelable {

	private String user_id;
	private String user_name;
	private String user_image;
	private String is_following = "0";

	public LikeItemsBean() {
	}

	/** The likers in a checkproductlikes reply ({"likes":[...]}); none when the reply can't be read. */
	public static ArrayList<LikeItemsBean> parse(String reply) {
		ArrayList<LikeItemsBean> list = new ArrayList<LikeItemsBean>();
		try {
			JSONArray jo1 = new JSONObject(reply).getJSONArray("likes");
			for (int i = 0; i < jo1.length(); i++) {
				JSONObject jo2 = jo1.getJSONObject(i);
				LikeItemsBean lb = new LikeItemsBean();
				lb.setUser_id(jo2.optString("user_id"));
				lb.setUser_name(jo2.optString("user_name"));
				lb.setUser_image(jo2.optString("user_image"));
				lb.setIs_following(jo2.optString("is_follow"));
				list.add(lb);
			}
		} catch (Exception e) {
		}
		return list;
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

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public String getIs_following() {
		return is_following;
	}

	public void setIs_following(String is_following) {
		this.is_following = is_following;
	}

	/**
	 * Used only by CREATOR to rebuild an instance from a parcel.
	 */
	public LikeItemsBean(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_id);
		dest.writeString(user_name);
		dest.writeString(user_image);
		dest.writeString(is_following);
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them.
	 */
	private void readFromParcel(Parcel in) {
		user_id = in.readString();
		user_name = in.readString();
		user_image = in.readString();
		is_following = in.readString();
	}

	public static final Parcelable.Creator<LikeItemsBean> CREATOR = new Creator<LikeItemsBean>() {

		@Override
		public LikeItemsBean createFromParcel(Parcel in) {
			return new LikeItemsBean(in);
		}

		@Override
		public LikeItemsBean[] newArray(int size) {
			return new LikeItemsBean[size];
		}
	};
}
