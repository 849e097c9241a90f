package com.galnevik.android.model.auth;

/**
 * A new password with its confirmation, as the password reset request sends it.
 */
public final class Password {

    private final String password;
    private final String passwordConfirmation;

    public Password(String password, String passwordConfirmation) {
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }
}
