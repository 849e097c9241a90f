package com.galnevik.android.model.customer;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public final class CustomerOptIns implements Serializable {

    private Object optIns;

    public CustomerOptIns(Object optIns) {
        this.optIns = optIns;
    }

    /**
     * Returns null unless Gson left the field as a LinkedTreeMap, that is, a raw JSON object.
     */
    public OptIns getOptIns() {
        OptIns optInsModel = null;
        if (optIns instanceof LinkedTreeMap) {
            Gson gson = new Gson();
            // The map is serialised back to JSON with Gson before being parsed as OptIns.
            optInsModel = gson.fromJson(gson.toJson(optIns), new TypeToken<OptIns>() {
            }.getType());
        }
        return optInsModel;
    }
}
