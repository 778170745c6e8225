/*
 * Carries one mod brand's details as strings: name, type, image address, description, two ids, a
 * Twitter address, and two blog and two video review entries. Each entry has a plain field and a
 * _sel_ field. Every field starts null and changes only through its own setter, with no checks or
 * conversion of values. Instances order by brand name, so sorting a list of them arranges brands
 * by that text.
 */
package com.ixtefen.vapordreams.mods;

public class ModTypeModel implements Comparable<ModTypeModel>
{
	private  String modbrand_name;
	private  String mod_type;
	private  String modimage_url;
	private  String mod_description;
	private  String custm_id;
	private  String modbrand_id;
	private  String twitter_url;
	/**
	 * The _1 and _2 fields hold two separate entries, set independently of each other and of their
	 * _sel_ counterparts.
	 */
	private  String blog_review_1,blog_review_2;
	private  String blog_review_sel_1,blog_review_sel_2;
	private  String video_review_1,video_review_2;
	private  String video_review_sel_1,video_review_sel_2;
	
	public String getCustm_id() {
		return custm_id;
	}
	public void setCustm_id(String custm_id) {
		this.custm_id = custm_id;
	}
	public String getBlog_review_1() {
		return blog_review_1;
	}
	public void setBlog_review_1(String blog_review_1) {
		this.blog_review_1 = blog_review_1;
	}
	public String getBlog_review_2() {
		return blog_review_2;
	}
	public void setBlog_review_2(String blog_review_2) {
		this.blog_review_2 = blog_review_2;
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
	public String getVideo_review_1() {
		return video_review_1;
	}
	public void setVideo_review_1(String video_review_1) {
		this.video_review_1 = video_review_1;
	}
	public String getVideo_review_2() {
		return video_review_2;
	}
	public void setVideo_review_2(String video_review_2) {
		this.video_review_2 = video_review_2;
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
	public String getTwitter_url() {
		return twitter_url;
	}
	public void setTwitter_url(String twitter_url) {
		this.twitter_url = twitter_url;
	}
	public String getModbrand_id() {
		return modbrand_id;
	}
	public void setModbrand_id(String modbrand_id) {
		this.modbrand_id = modbrand_id;
	}
	public String getModbrand_name() {
		return modbrand_name;
	}
	public void setModbrand_name(String modbrand_name) {
		this.modbrand_name = modbrand_name;
	}
	public String getMod_type() {
		return mod_type;
	}
	public void setMod_type(String mod_type) {
		this.mod_type = mod_type;
	}
	public String getModimage_url() {
		return modimage_url;
	}
	public void setModimage_url(String modimage_url) {
		this.modimage_url = modimage_url;
	}
	public String getMod_description() {
		return mod_description;
	}
	public void setMod_description(String mod_description) {
		this.mod_description = mod_description;
	}
	/**
	 * Compares brand names with the case-sensitive String.compareTo, so "Zeta" sorts before
	 * "alpha". A null brand name on either side throws NullPointerException, so set every name
	 * before sorting.
	 */
	public int compareTo(ModTypeModel another) {
		return this.getModbrand_name().compareTo(another.getModbrand_name());
	}
	  
}
