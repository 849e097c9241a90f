/*
 * Groups social sign-in settings. Only the Apple entry exists, and it is null when absent.
 */
package com.galnevik.android.model.store;

public final class SocialLoginConfig {

    private AppleSignInConfig apple;

    public AppleSignInConfig getApple() {
        return apple;
    }
}
