/*
 * Holds an API error's message, error text and an untyped context object, exposed read-only
 * through getters.
 */
package com.galnevik.android.model.utils;

public final class ApiErrorModel {

    private String message;
    private String error;
    private Object context;

    /**
     * Fields run together with no separator between them, e.g. "message=xerror=y".
     */
    @Override
    public String toString() {
        return "APIErrorModel{" +
                "apiErrorModel=" + super.toString() +
                "message=" + message +
                "error=" + error +
                "context=" + context +
                "}";
    }

    public final String getMessage() {
        return message;
    }

    public final Object getContext() {
        return context;
    }

    public final String getError() {
        return error;
    }
}
