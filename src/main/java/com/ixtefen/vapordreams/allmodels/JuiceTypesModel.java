/*
 * Holds one juice entry as a flat set of String fields with paired getters and setters, filled
 * field by field and read back for display. JuiceListAdapter, for example, shows getType_name and
 * loads getImageurls. The class implements the Item interface of the brandmodel package rather
 * than allmodels.Item, and reports false from isSectionItem. compareTo orders entries by type_name
 * ignoring case, so sorting a list of them gives alphabetical order.
 */
package com.ixtefen.vapordreams.allmodels;

public class JuiceTypesModel implements com.ixtefen.vapordreams.brandmodel.Item, Comparable<JuiceTypesModel>{

	private String id_num;
	private String type_name;
	private String typeid;
	private String imageurls;
	/**
	 * The top-10, new and featured markers are stored as plain strings; comparing their values is
	 * left to callers.
	 */
	private String top_10_juice;
	private String custom_id;
	private String juicedescription;
	
	private String new_juice;
	 private  String  featured_juice;
	private String juice_id;
	
	 /**
	  * There are three fixed flavour-profile slots; a fourth would need a new field and accessor
	  * pair.
	  */
	 private String flavor_profile_1;
  private String flavor_profile_2;
 private String flavor_profile_3;

 /**
  * The _sel_ fields and the blogreview/videoreview fields are separate strings; no method here
  * links one to another.
  */
 private String blog_review_sel_1;
 private String blog_review_sel_2;
 private String video_review_sel_1;
private String video_review_sel_2;
	private String blogreview1;
	private String blogreview2;
	private String videoreview1;
	private String videoreview2;

	
	public String getJuice_id() {
		return juice_id;
	}
	public void setJuice_id(String juice_id) {
		this.juice_id = juice_id;
	}
	public String getCustom_id() {
		return custom_id;
	}
	public void setCustom_id(String custom_id) {
		this.custom_id = custom_id;
	}
	public String getId_num() {
		return id_num;
	}
	public void setId_num(String id_num) {
		this.id_num = id_num;
	}
	public String getTop_10_juice() {
		return top_10_juice;
	}
	
	public void setTop_10_juice(String top_10_juice) {
		this.top_10_juice = top_10_juice;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public String getNew_juice() {
		return new_juice;
	}

	public void setNew_juice(String new_juice) {
		this.new_juice = new_juice;
	}

	public String getFeatured_juice() {
		return featured_juice;
	}

	public void setFeatured_juice(String featured_juice) {
		this.featured_juice = featured_juice;
	}
	
	public String getFlavor_profile_1() {
		return flavor_profile_1;
	}
	public void setFlavor_profile_1(String flavor_profile_1) {
		this.flavor_profile_1 = flavor_profile_1;
	}
	public String getFlavor_profile_2() {
		return flavor_profile_2;
	}
	public void setFlavor_profile_2(String flavor_profile_2) {
		this.flavor_profile_2 = flavor_profile_2;
	}
	
	public String getFlavor_profile_3() {
		return flavor_profile_3;
	}
	public void setFlavor_profile_3(String flavor_profile_3) {
		this.flavor_profile_3 = flavor_profile_3;
	}
	
	public String getBlog_review_sel_1() {
		return blog_review_sel_1;
	}
	public void setBlog_review_sel_1(String blog_review_sel_1) {
		this.blog_review_sel_1 = blog_review_sel_1;
	}
	public String getBlog_review_sel_2() {
		return blog_review_sel_2;
	}
	public void setBlog_review_sel_2(String blog_review_sel_2) {
		this.blog_review_sel_2 = blog_review_sel_2;
	}
	public String getVideo_review_sel_1() {
		return video_review_sel_1;
	}
	public void setVideo_review_sel_1(String video_review_sel_1) {
		this.video_review_sel_1 = video_review_sel_1;
	}

	public String getVideo_review_sel_2() {
		return video_review_sel_2;
	}

	public void setVideo_review_sel_2(String video_review_sel_2) {
		this.video_review_sel_2 = video_review_sel_2;
	}

	public String getBlogreview1() {
		return blogreview1;
	}

	public void setBlogreview1(String blogreview1) {
		this.blogreview1 = blogreview1;
	}

	public String getBlogreview2() {
		return blogreview2;
	}

	public void setBlogreview2(String blogreview2) {
		this.blogreview2 = blogreview2;
	}

	public String getVideoreview1() {
		return videoreview1;
	}

	public void setVideoreview1(String videoreview1) {
		this.videoreview1 = videoreview1;
	}

	public String getVideoreview2() {
		return videoreview2;
	}

	public void setVideoreview2(String videoreview2) {
		this.videoreview2 = videoreview2;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	
	/**
	 * May be null or empty; JuiceListAdapter checks for both before handing it to Picasso.
	 */
	public String getImageurls() {
		return imageurls;
	}

	/**
	 * Stored as given; trimming and space escaping happen in JuiceListAdapter through UrlEncoder.
	 */
	public void setImageurls(String imageurls) {
		this.imageurls = imageurls;
	}

	public String getJuicedescription() {
		return juicedescription;
	}

	public void setJuicedescription(String juicedescription) {
		this.juicedescription = juicedescription;
	}



	/**
	 * Always false for this type.
	 */
	@Override
	public boolean isSectionItem() {
		return false;
	}

	
	/**
	 * Lowercases both names before comparing, so "apple" sorts before "Banana"; a plain compareTo
	 * would put "Banana" first because 'B' precedes 'a'. A null type_name throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(JuiceTypesModel another) {
		return this.getType_name().toLowerCase().compareTo(another.getType_name().toLowerCase());
	}

}
