package com.galnevik.android.model.auth;

import json.JsonKey;

public final class LoginCaptchaResponse {

    private boolean success;

    @JsonKey("challenge_ts")
    private String challengeTime;

    @JsonKey("hostname")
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

    public boolean isSuccess() {
        return success;
    }
}
