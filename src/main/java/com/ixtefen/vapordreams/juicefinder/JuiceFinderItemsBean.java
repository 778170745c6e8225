/*
 * Holds one juice entry for the juice finder as plain strings: flavor, three flavor profiles, ids,
 * two image URLs, description, brand, PG_VG, Nic_Levels, ml15_price and ml30_price. Getters and
 * setters pass values through unchanged with no parsing or checks, so every field is null until
 * set and prices stay text.
 */
package com.ixtefen.vapordreams.juicefinder;

public class JuiceFinderItemsBean {
    /**
     * JuiceFinderListAdapter reads only flavor, brand_name and type_image_url from this bean.
     */
    private String flavor,flavor_profile_1,flavor_profile_2,flavor_profile_3,id_num,image_url,juice_description,type_id,type_image_url,brand_id,brand_name,PG_VG,Nic_Levels,ml15_price,ml30_price;

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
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

    public String getId_num() {
        return id_num;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJuice_description() {
        return juice_description;
    }

    public void setJuice_description(String juice_description) {
        this.juice_description = juice_description;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * The finder list tests this value for null or empty to decide between loading it and showing
     * noimage.
     */
    public String getType_image_url() {
        return type_image_url;
    }

    public void setType_image_url(String type_image_url) {
        this.type_image_url = type_image_url;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPG_VG() {
        return PG_VG;
    }

    public void setPG_VG(String PG_VG) {
        this.PG_VG = PG_VG;
    }

    public String getNic_Levels() {
        return Nic_Levels;
    }

    /**
     * The parameter name differs from the field's capitalised name, so the assignment needs no
     * this qualifier.
     */
    public void setNic_Levels(String nic_Levels) {
        Nic_Levels = nic_Levels;
    }

    public String getMl15_price() {
        return ml15_price;
    }

    public void setMl15_price(String ml15_price) {
        this.ml15_price = ml15_price;
    }

    public String getMl30_price() {
        return ml30_price;
    }

    public void setMl30_price(String ml30_price) {
        this.ml30_price = ml30_price;
    }
}
