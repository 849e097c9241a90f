/*
 * Holds reasons as a two-level map: a group key maps to option keys, and each option key maps to a
 * ReasonOption.
 */
package com.galnevik.android.model.customer;

import java.util.LinkedHashMap;

public final class ReasonsResponse {

    /**
     * LinkedHashMap iterates in insertion order, so both levels keep the order the entries were
     * parsed.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ReasonOption>> reasonList;

    public LinkedHashMap<String, LinkedHashMap<String, ReasonOption>> getReasonList() {
        return reasonList;
    }
}
