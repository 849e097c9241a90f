package com.galnevik.android.model.customer;

import java.util.List;

import json.JsonKey;

public final class ReasonCategory {

    @JsonKey("display")
    private String display;
    @JsonKey("key")
    private String key;
    @JsonKey("reasons")
    private List<ReasonDetail> reasons;

    public String getDisplay() {
        return display;
    }

    public String getKey() {
        return key;
    }

    public List<ReasonDetail> getReason() {
        return reasons;
    }
}
