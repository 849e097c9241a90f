/*
 * Carries the message from a parsed error body; getMessage never returns null.
 */
package com.galnevik.android.model.auth;

public final class ErrorResponse {

    private String message;

    public String getMessage() {
        return this.message == null ? "" : this.message;
    }
}
