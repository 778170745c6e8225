/*
 * Holds one color entry as plain string fields with getters and setters. compareTo orders entries
 * by color name, so sorting a list of them puts it in name order.
 */
package com.ixtefen.vapordreams.atomizers;

public class AtomizerColorModel implements Comparable<AtomizerColorModel> {
	private String atomizerbrandid;
	private String atomizercolor;
	private String atomizertypeid;
	private String imagecolor;
	private String featured_mod;
	private String new_atom;
	/**
	 * Price and ids are kept as strings, just as they arrive, with no numeric parsing.
	 */
	private String price;
	private String id_num;
	private String custm_id;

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

	public String getNew_atom() {
		return new_atom;
	}

	public void setNew_atom(String new_atom) {
		this.new_atom = new_atom;
	}

	public String getFeatured_mod() {
		return featured_mod;
	}

	public void setFeatured_mod(String featured_mod) {
		this.featured_mod = featured_mod;
	}

	public String getImagecolor() {
		return imagecolor;
	}

	public void setImagecolor(String imagecolor) {
		this.imagecolor = imagecolor;
	}

	public String getAtomizertypeid() {
		return atomizertypeid;
	}

	public void setAtomizertypeid(String atomizertypeid) {
		this.atomizertypeid = atomizertypeid;
	}

	public String getAtomizerbrandid() {
		return atomizerbrandid;
	}

	public void setAtomizerbrandid(String atomizerbrandid) {
		this.atomizerbrandid = atomizerbrandid;
	}

	public String getAtomizercolor() {
		return atomizercolor;
	}

	public void setAtomizercolor(String atomizercolor) {
		this.atomizercolor = atomizercolor;
	}

	@Override
	public int compareTo(AtomizerColorModel another)
	{
	     // Uses String ordering, which is case-sensitive, so "Blue" sorts before "black" because
	     // uppercase letters come first. Both entries need a non-null color, or a
	     // NullPointerException is thrown.
	     return getAtomizercolor().compareTo(another.getAtomizercolor());
	}
}
