package com.galnevik.android.model.auth;

import json.JsonKey;

/**
 * Body sent to restore a password, serialized under the keys "email" and "password".
 */
public final class ResetPasswordRequest {
    @JsonKey("email") private String email;
    @JsonKey("password") private Password password;

    /**
     * Stores both values as given, with no null check.
     */
    public ResetPasswordRequest(String email, Password password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return this.email;
    }

    public Password getPassword() {
        return this.password;
    }
}
