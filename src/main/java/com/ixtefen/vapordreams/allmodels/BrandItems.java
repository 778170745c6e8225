/*
 * Holds one brand's details as String fields with getters and setters. It answers false to
 * isSectionItem and sorts by name.
 */
package com.ixtefen.vapordreams.allmodels;

public class BrandItems implements Item, Comparable<BrandItems>{

	 private String name;
	
	 private String id;
		private String imgurl;
		private String custom_id;
		private String twitter_url;
		
		/**
		 * Prices, nicotine levels and PG/VG are kept as the text they were set with; nothing here
		 * parses or checks them.
		 */
		private String Thirtyml_price;
		private String Fifteenml_price;
		private String nic_levels;
		private String pg_vg;
		
		
		
		public String getPg_vg() {
			return pg_vg;
		}
		public void setPg_vg(String pg_vg) {
			this.pg_vg = pg_vg;
		}
		public String getNic_levels() {
			return nic_levels;
		}
		public void setNic_levels(String nic_levels) {
			this.nic_levels = nic_levels;
		}
		public String getFifteenml_price() {
			return Fifteenml_price;
		}
		public void setFifteenml_price(String fifteenml_price) {
			Fifteenml_price = fifteenml_price;
		}
		public String getThirtyml_price() {
			return Thirtyml_price;
		}
		public void setThirtyml_price(String thirtyml_price) {
			Thirtyml_price = thirtyml_price;
		}
		public String getTwitter_url() {
			return twitter_url;
		}
		public void setTwitter_url(String twitter_url) {
			this.twitter_url = twitter_url;
		}
		
		
		public String getName() {
			return name;
		}
		public String getCustom_id() {
			return custom_id;
		}
		public void setCustom_id(String custom_id) {
			this.custom_id = custom_id;
		}
		
		public String getImgurl() {
			return imgurl;
		}
		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setName(String name) {
			this.name = name;
		}
	
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}



	
		@Override
		public boolean isSectionItem() {
			return false;
		}
		/**
		 * Uses case-sensitive String.compareTo, so "Zed" sorts before "apple" because uppercase
		 * codes are lower; CustomJuiceComparator gives the case-insensitive order. A null name
		 * throws NullPointerException.
		 */
		@Override
		public int compareTo(BrandItems another) {
			return this.getName().compareTo(another.getName());
		}	

	

}
