/*
 * An immutable card entry holding a text, a status text, an image value and a color value. The two
 * integers are boxed, so either may be null.
 */
package com.galnevik.android.model.entities;

public final class StatusCardItem {

    private String copy;

    private String statusCopy;

    private Integer image;

    private Integer color;

    public StatusCardItem(final String copy, final String statusCopy, final Integer image, final Integer color) {
        this.copy = copy;
        this.statusCopy = statusCopy;
        this.image = image;
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }

    public String getCopy() {
        return copy;
    }

    public Integer getImage() {
        return image;
    }

    public String getStatusCopy() {
        return statusCopy;
    }

}
