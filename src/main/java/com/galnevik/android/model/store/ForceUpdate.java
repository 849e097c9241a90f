/*
 * Describes the minimum Android and iOS app versions plus a title and message, mapped from JSON.
 * Every getter returns an empty string instead of null. The constructor sets only the Android
 * minimum, and Store uses it with "0" when the section is missing.
 */
package com.galnevik.android.model.store;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ForceUpdate {

    @SerializedName("min_android_version")
    private String appMinAndroidVersion;

    @SerializedName("min_IOS_version")
    private String appMinIosVersion;

    private String title;

    private String message;

    public ForceUpdate(String appMinAndroidVersion) {
        this.appMinAndroidVersion = appMinAndroidVersion;
    }

    @Override
    public String toString() {
        return "ForceUpdate {" +
                "appMinAndroidVersion=" + appMinAndroidVersion +
                ", appMinIosVersion='" + appMinIosVersion + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public String getAppMinAndroidVersion() {
        return Objects.toString(appMinAndroidVersion, "");
    }

    public String getAppMinIosVersion() {
        return Objects.toString(appMinIosVersion, "");
    }

    public String getMessage() {
        return Objects.toString(message, "");
    }

    public String getTitle() {
        return Objects.toString(title, "");
    }
}
