/*
 * Plain mutable holder for one note: every field starts null and is set through its setter as
 * plain text, with no checks. The ids of the note, user, brand and type are kept as strings, so
 * comparing them is done as text and not as numbers.
 */
package com.ixtefen.vapordreams.viewnotes;

/**
 * One note of the user's notes list, every field kept as the text the server sent.
 */
public class NotesItemsBean {

	private String noteid;
	private String userid;
	private String brandid;
	private String typeid;
	private String brandname;
	private String typename;
	private String note;
	private String date;
	/**
	 * The image address of the noted type, kept as given; null when the setter was not called.
	 */
	private String type_image;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public NotesItemsBean() {
	}

	public void setNoteid(String noteid) {
		this.noteid = noteid;
	}

	public String getUserid() {
		return userid;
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

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType_image() {
		return type_image;
	}

	public void setType_image(String type_image) {
		this.type_image = type_image;
	}
}
