/*
 * Store availability status read from JSON: the active flag, main and secondary texts, a contact
 * text and URL, an optional app-download prompt, and whether My Orders is shown. Getters supply
 * defaults so callers never see null. Texts become an empty string, a missing app-download becomes
 * a new AppDownload, and showMyOrders passes through BooleanExtensions.orFalse.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import extensions.BooleanExtensions;

import com.google.gson.annotations.SerializedName;

public final class StoreStatus {

    /**
     * Boxed so an absent key stays distinguishable from false; a primitive would read a missing
     * is_active as inactive.
     */
    @SerializedName("is_active")
    private Boolean isActive;

    @SerializedName("app_download")
    private AppDownload appDownload;

    @SerializedName("main_text")
    private String mainText;

    @SerializedName("secondary_text")
    private String secondaryText;

    @SerializedName("contact_url")
    private String contactUrl;

    @SerializedName("contact_text")
    private String contactText;

    @SerializedName("show_my_orders")
    private Boolean showMyOrders;

    @Override
    public String toString() {
        return "Status {" +
                "mainText=" + mainText +
                ", isActive='" + isActive + '\'' +
                ", showMyOrders='" + showMyOrders + '\'' +
                ", appDownload='" + appDownload + '\'' +
                ", secondaryText='" + secondaryText + '\'' +
                ", contactText='" + contactText + '\'' +
                ", contactUrl='" + contactUrl + '\'' +
                '}';
    }

    // Treated as active when the field is missing.
    public boolean isActive() {
        return Objects.requireNonNullElse(isActive, true);
    }

    public AppDownload getAppDownload() {
        // A missing section yields a fresh AppDownload whose show field is false and whose strings
        // are all empty.
        return Objects.requireNonNullElse(appDownload, new AppDownload());
    }

    public String getContactText() {
        return Objects.toString(contactText, "");
    }

    public String getContactUrl() {
        return Objects.toString(contactUrl, "");
    }

    public String getMainText() {
        return Objects.toString(mainText, "");
    }

    public String getSecondaryText() {
        return Objects.toString(secondaryText, "");
    }

    public boolean isShowMyOrders() {
        return BooleanExtensions.orFalse(showMyOrders);
    }
}
