package com.galnevik.android.model.auth;

/**
 * Request body for the forgotten-password endpoint, holding only the email.
 */
public final class PasswordResetRequest {

    private String email;

    public PasswordResetRequest(final String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("PasswordResetRequestModel{")
                .append("email='").append(this.email)
                .append("'}")
                .toString();
    }

    public String getEmail() {
        return email;
    }
}
