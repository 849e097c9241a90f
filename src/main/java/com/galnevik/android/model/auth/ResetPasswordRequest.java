/*
 * Request body for the reset call: Gson writes the email and the nested Password object under the
 * JSON keys "email" and "password".
 */
package com.galnevik.android.model.auth;

import com.google.gson.annotations.SerializedName;

public final class ResetPasswordRequest {
    @SerializedName("email") private String email;
    @SerializedName("password") private Password password;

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
