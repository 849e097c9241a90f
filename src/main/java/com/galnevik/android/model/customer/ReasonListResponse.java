/*
 * Wraps the top-level reasonList array of ReasonCategory groups.
 */
package com.galnevik.android.model.customer;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ReasonListResponse {

    @SerializedName("reasonList")
    private List<ReasonCategory> reasonList;

    public List<ReasonCategory> getReasonList() {
        // Returned raw, so it is null when the key is absent.
        return reasonList;
    }
}
