/*
 * Display data for a banner: main copy, status copy, an image value and a color value. The text
 * getters return an empty string instead of null, while the Integer getters can return null.
 */
package com.galnevik.android.model.entities;

public final class BannerModel {

    private Integer color;
    private String copy;
    private String statusCopy;
    private Integer image;

    public BannerModel(final String copy, final String statusCopy, final Integer image, final Integer color) {
        this.copy = copy;
        this.statusCopy = statusCopy;
        this.image = image;
        this.color = color;
    }

    /**
     * Leaves statusCopy and color null, so getStatusCopy returns an empty string and getColor
     * returns null.
     */
    public BannerModel(final String copy, final Integer image) {
        this.copy = copy;
        this.image = image;
    }

    public Integer getColor() {
        return color;
    }

    public String getCopy() {
        return copy == null ? "" : copy;
    }

    public Integer getImage() {
        return image;
    }

    public String getStatusCopy() {
        return statusCopy == null ? "" : statusCopy;
    }

}
