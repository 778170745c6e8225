/*
 * Holds one mod color entry as plain strings: color, brand and type ids, image address, featured
 * and new flags, price, and two more ids. As an Item, it answers false from isSectionItem for
 * every instance. Its natural order is by the color text alone, so sorting a list of these
 * arranges entries by color.
 */
package com.ixtefen.vapordreams.mods;

import com.ixtefen.vapordreams.modmodels.Item;

public class ModColorModel implements Item,Comparable<ModColorModel>
{
	private  String modcolor;
	private  String brandid;
	private  String typeid;
	private  String imageurl;
	private  String featured_mod;
	private  String new_mod;
	private  String price;
	private  String id_num;
	private  String custm_id;
	public String getCustm_id() {
		return custm_id;
	}
	public void setCustm_id(String custm_id) {
		this.custm_id = custm_id;
	}
	public String getId_num() {
		return id_num;
	}
	public void setId_num(String id_num) {
		this.id_num = id_num;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getNew_mod() {
		return new_mod;
	}
	public void setNew_mod(String new_mod) {
		this.new_mod = new_mod;
	}
	public String getFeatured_mod() {
		return featured_mod;
	}
	public void setFeatured_mod(String featured_mod) {
		this.featured_mod = featured_mod;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getBrandid() {
		return brandid;
	}
	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
	public String getModcolor() {
		return modcolor;
	}
	public void setModcolor(String modcolor) {
		this.modcolor = modcolor;
	}
	/**
	 * Uses String.compareTo, which is case-sensitive: "Red" sorts before "blue" because capital
	 * letters come first. A null color on either side throws NullPointerException.
	 */
	public int compareTo(ModColorModel another) {
		return this.getModcolor().compareTo(another.getModcolor());
	}
	@Override
	public boolean isSectionItem() {
		return false;
	}
	  
}
