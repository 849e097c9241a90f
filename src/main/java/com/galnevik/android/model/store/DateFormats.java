package com.galnevik.android.model.store;

import json.JsonKey;

/**
 * Short and long date patterns, returned exactly as received, null when missing.
 */
public final class DateFormats {

    @JsonKey("short")
    private String shortFormat;

    @JsonKey("long")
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
