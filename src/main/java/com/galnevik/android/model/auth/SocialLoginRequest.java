package com.galnevik.android.model.auth;

/**
 * Body of the social sign-in request: the account id at the provider, the e-mail, the provider
 * name ("facebook", "gplus") and the customer's first and last names.
 */
public final class SocialLoginRequest {

    private final String socialId;
    private final String email;
    private final String provider;
    private final String firstName;
    private final String lastName;

    public SocialLoginRequest(String socialId, String email, String provider, String firstName, String lastName) {
        this.socialId = socialId;
        this.email = email;
        this.provider = provider;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getEmail() {
        return email;
    }

    public String getProvider() {
        return provider;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
