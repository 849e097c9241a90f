/*
 * Payment method text that can come from Gson or from the constructor, with a revision number read
 * from revision_number. getText turns null into an empty string and getRevisionNumber goes through
 * NullSafety.orZero.
 */
package com.galnevik.android.model.cms;

import com.google.gson.annotations.SerializedName;

import helpers.CharSuffixBuilder;
import util.NullSafety;

public final class StaticPaymentMethod {
    @SerializedName("revision_number")
    private Integer revisionNumber;
    private String text;

    /**
     * Leaves revisionNumber null; only Gson sets it.
     */
    public StaticPaymentMethod(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return CharSuffixBuilder.appendAndBuild(new StringBuilder("StaticPaymentMethod{revision_number='").append(revisionNumber)
                .append("', text="), text, '}');
    }

    public Integer getRevisionNumber() {
        return NullSafety.orZero(revisionNumber);
    }

    public String getText() {
        String text = this.text;
        return text == null ? "" : text;
    }
}
