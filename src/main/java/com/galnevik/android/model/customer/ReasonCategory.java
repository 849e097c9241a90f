/*
 * Holds one reason group: its display text, key and list of ReasonDetail entries.
 */
package com.galnevik.android.model.customer;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ReasonCategory {

    @SerializedName("display")
    private String display;
    @SerializedName("key")
    private String key;
    @SerializedName("reasons")
    private List<ReasonDetail> reasons;

    public String getDisplay() {
        return display;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the stored list as is, so it is null when the reasons key was absent.
     */
    public List<ReasonDetail> getReason() {
        return reasons;
    }
}
