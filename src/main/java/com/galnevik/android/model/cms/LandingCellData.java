/*
 * Serializable pair of a smart object name and an element id for a landing cell, mapped from
 * snake_case JSON keys. Both getters turn a missing value into "".
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LandingCellData implements Serializable {

    @SerializedName("smart_object_name")
    private String smartObjectName;
    @SerializedName("element_id")
    private String elementId;

    /**
     * Prints the raw fields, so an unset value shows as null here even though its getter returns
     * "".
     */
    @Override
    public String toString() {
        return "LandingCellDataModel{"
                + "smartObjectName='" + smartObjectName + '\''
                + ", elementId=" + elementId + '\''
                + '}';
    }

    public String getElementId() {
        return elementId == null ? "" : elementId;
    }

    public String getSmartObjectName() {
        return smartObjectName == null ? "" : smartObjectName;
    }
}
