package com.galnevik.android.model.customer;

import java.util.List;

import json.JsonKey;

/**
 * Top-level wrapper for the reason categories response; the list may be null.
 */
public final class ReasonListResponse {

    @JsonKey("reasonList")
    private List<ReasonCategory> reasonList;

    public List<ReasonCategory> getReasonList() {
        return reasonList;
    }
}
