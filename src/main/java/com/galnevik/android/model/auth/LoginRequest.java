package com.galnevik.android.model.auth;

/**
 * Body of the e-mail sign-in request: the customer's user name (the e-mail) and password.
 */
public final class LoginRequest {

    private String username;
    private String password;

    public LoginRequest(final String username, final String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out so that a logged request does not carry it.
        return new StringBuilder()
                .append("LoginRequestModel{")
                .append("username='").append(this.username)
                .append("'}")
                .toString();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
