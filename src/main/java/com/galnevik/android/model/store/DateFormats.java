/*
 * Holds a short and a long date format string. The JSON keys short and long are Java keywords, so
 * the fields carry other names and SerializedName maps them. Getters return null for a missing
 * format.
 */
package com.galnevik.android.model.store;

import com.google.gson.annotations.SerializedName;

public final class DateFormats {

    @SerializedName("short")
    private String shortFormat;

    @SerializedName("long")
    private String longFormat;

    final StoreSettingsResponseModel storeSettingsResponseModel;

    public DateFormats(StoreSettingsResponseModel storeSettingsResponseModel) {
        this.storeSettingsResponseModel = storeSettingsResponseModel;
    }

    @Override
    public String toString() {
        return "DateFormats{" +
            "shortFormat='" + shortFormat + '\'' +
            ", longFormat='" + longFormat + '\'' +
            '}';
    }

    public String getLongFormat() {
        return longFormat;
    }

    public String getShortFormat() {
        return shortFormat;
    }

}
