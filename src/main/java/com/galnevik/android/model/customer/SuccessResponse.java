/*
 * Wraps one success string with no setter or constructor argument, so only deserialization fills
 * it, and the getter may return null.
 */
package com.galnevik.android.model.customer;

public final class SuccessResponse {
    private String success;

    public String getSuccess() {
        return this.success;
    }
}
