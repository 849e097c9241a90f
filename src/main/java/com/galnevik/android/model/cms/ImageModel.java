/*
 * Gson model of an image reference read from alt_attr, src and title_attr. Only getSrc turns a
 * missing value into an empty string; the two attribute getters can return null.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ImageModel implements Serializable {
    @SerializedName("alt_attr")
    private String altAttr;
    private String src;
    @SerializedName("title_attr")
    private String titleAttr;

    public String getAltAttr() {
        return altAttr;
    }

    public String getSrc() {
        String src = this.src;
        return src == null ? "" : src;
    }

    public String getTitleAttr() {
        return titleAttr;
    }
}
