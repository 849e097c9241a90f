package com.galnevik.android.model.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One part of a geocoded address (street, city, postcode...), with the types that say which.
 */
public final class AddressComponent {

    @SerializedName("long_name") private String longName;

    @SerializedName("short_name") private String shortName;

    @SerializedName("types") private List<String> types;

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
