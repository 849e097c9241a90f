/*
 * Gson-mapped app-download prompt holding a button title, an iOS URL, an Android package name and
 * URL, and a show flag. String getters return an empty string instead of null, so callers need no
 * null checks. toString prints the raw fields.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import extensions.BooleanExtensions;

import com.google.gson.annotations.SerializedName;

public final class AppDownload {

    @SerializedName("button_title")
    private String buttonTitle;

    @SerializedName("ios_url")
    private String iosUrl;

    @SerializedName("android_package")
    private String androidPackage;

    @SerializedName("android_url")
    private String androidUrl;

    /**
     * Has no SerializedName, so Gson binds it to a JSON key named show.
     */
    private boolean show;

    @Override
    public String toString() {
        return "AppDownload {" +
                "buttonText=" + buttonTitle +
                ", iosCtaUrl='" + iosUrl + '\'' +
                ", androidPackage='" + androidPackage + '\'' +
                ", show='" + show + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                '}';
    }

    public String getAndroidPackage() {
        return Objects.toString(androidPackage, "");
    }

    public String getAndroidUrl() {
        return Objects.toString(androidUrl, "");
    }

    public String getButtonTitle() {
        return Objects.toString(buttonTitle, "");
    }

    public String getIosUrl() {
        return Objects.toString(iosUrl, "");
    }

    public boolean isShow() {
        return BooleanExtensions.orFalse(show);
    }

}
