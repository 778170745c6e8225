/*
 * Holds the data for one atomizer entry: brand id and name, type, url, description, two blog and
 * two video review values with matching sel values, and a twitter url, all as strings set and read
 * through getters and setters. It takes part in lists through the Item interface, reporting itself
 * as a non-section item, and sorts by brand name.
 */
package com.ixtefen.vapordreams.atomizers;

/**
 * The natural order is by brand name and is case-sensitive; CustomAtomComparator gives a
 * case-insensitive alternative.
 */
public class AtomizerTypeModel implements Item,Comparable<AtomizerTypeModel>
{
	/**
	 * Every field starts null until its setter runs, and the class's own code reads only
	 * atomizerbrand_name, in compareTo.
	 */
	private String custm_id;
	private String atomizerbrand_id;
	private String atomizerbrand_name;
	private String atomizer_type;
	private String atomizer_url;
	private String atomizer_description;
	private String blog_review_1;
	private String blog_review_2;
	private String video_review_1;
	private String video_review_2;
	private String blog_review_sel_1;
	private String blog_review_sel_2;
	private String video_review_sel_1;
	private String video_review_sel_2;
	private String twitter_url;
	
	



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
	public String getAtomizerbrand_id() {
		return atomizerbrand_id;
	}
	public void setAtomizerbrand_id(String atomizerbrand_id) {
		this.atomizerbrand_id = atomizerbrand_id;
	}
	public String getAtomizerbrand_name() {
		return atomizerbrand_name;
	}
	public void setAtomizerbrand_name(String atomizerbrand_name) {
		this.atomizerbrand_name = atomizerbrand_name;
	}
	public String getAtomizer_type() {
		return atomizer_type;
	}
	public void setAtomizer_type(String atomizer_type) {
		this.atomizer_type = atomizer_type;
	}
	public String getAtomizer_url() {
		return atomizer_url;
	}
	public void setAtomizer_url(String atomizer_url) {
		this.atomizer_url = atomizer_url;
	}
	public String getAtomizer_description() {
		return atomizer_description;
	}
	public void setAtomizer_description(String atomizer_description) {
		this.atomizer_description = atomizer_description;
	}

	/**
	 * String.compareTo orders by UTF-16 code units, so uppercase letters sort before lowercase and
	 * "Zeta" comes before "alpha". A null brand name on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(AtomizerTypeModel another) {
		
		return getAtomizerbrand_name().compareTo(another.getAtomizerbrand_name());
	}
	
	
	/**
	 * This always returns false, so an AtomizerTypeModel is never reported as a section item.
	 */
	@Override
    public boolean isSectionItem() {
		return false;
	}
}
