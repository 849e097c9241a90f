/*
 * Holds Apple sign-in settings: an authorization URI, a client id and an enabled flag, plus the
 * SocialLoginConfig passed at construction. Text getters return an empty string when unset, and
 * the flag passes through BooleanExtensions.orFalse.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import extensions.BooleanExtensions;

public final class AppleSignInConfig {

    private String authorizationUri;

    private String clientId;

    private Boolean enabled;

    final SocialLoginConfig socialLoginConfig;

    public AppleSignInConfig(SocialLoginConfig socialLoginConfig) {
        this.socialLoginConfig = socialLoginConfig;
    }

    public String getAuthorizationUri() {
        return Objects.toString(authorizationUri, "");
    }

    public String getClientId() {
        return Objects.toString(clientId, "");
    }

    public Boolean getEnabled() {
        return BooleanExtensions.orFalse(enabled);
    }
}
