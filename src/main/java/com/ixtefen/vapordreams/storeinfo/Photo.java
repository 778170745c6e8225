/*
 * Carries a single photo link string through a plain getter and setter.
 */
package com.ixtefen.vapordreams.storeinfo;

public class Photo {

    private String photolink;

    public String getPhotolink() {
        return photolink;
    }

    public void setPhotolink(String photolink) {
        this.photolink = photolink;
    }
}
