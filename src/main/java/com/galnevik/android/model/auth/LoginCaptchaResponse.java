/*
 * Models the reply of a captcha verification request; only the success flag is read by
 * CaptchaCallback.
 */
package com.galnevik.android.model.auth;

import com.google.gson.annotations.SerializedName;

public final class LoginCaptchaResponse {

    private boolean success;

    /**
     * Maps the JSON key "challenge_ts".
     */
    @SerializedName("challenge_ts")
    private String challengeTime;

    /**
     * Maps the JSON key "hostname".
     */
    @SerializedName("hostname")
    private String domain;

    @Override
    public String toString() {
        return new StringBuilder().append("LoginCaptchaResponseModel{")
                .append("success=").append(success)
                .append(", challengeTime='").append(challengeTime).append("'")
                .append(", domain='").append(domain)
                .append("'}")
                .toString();
    }

    /**
     * False when the field was absent from the reply.
     */
    public boolean isSuccess() {
        return success;
    }
}
