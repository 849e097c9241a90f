/*
 * Name and description of an option; both getters turn a null field into an empty string.
 */
package com.galnevik.android.model.customer.fastlane;

public final class OptionDetail {
    private String description;
    private String name;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getName() {
        return name == null ? "" : name;
    }
}
