/*
 * Gson model of a legal link: its type, text, target URL and an optional image, read from
 * snake_case JSON keys and returned exactly as parsed, so any getter can return null.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LegalLink implements Serializable {
    private ImageModel image;
    @SerializedName("legal_link_type")
    private String legalLinkType;
    @SerializedName("legal_text")
    private String legalText;
    @SerializedName("legal_url")
    private String legalUrl;

    public ImageModel getImage() {
        return image;
    }

    public String getLegalLinkType() {
        return legalLinkType;
    }

    public String getLegalText() {
        return legalText;
    }

    public String getLegalUrl() {
        return legalUrl;
    }
}
