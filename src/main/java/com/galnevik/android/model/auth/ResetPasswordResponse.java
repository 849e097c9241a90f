/*
 * Gson-filled reset reply whose JSON keys match the field names; an absent field stays null and
 * each getter turns null into "".
 */
package com.galnevik.android.model.auth;

public final class ResetPasswordResponse {
    private String advice;
    private String email;
    private String message;

    public String getAdvice() {
        return advice != null ? advice : "";
    }

    public String getEmail() {
        return email != null ? email : "";
    }

    public String getMessage() {
        return message != null ? message : "";
    }
}
