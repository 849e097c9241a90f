/*
 * Plain holder for a contest's settings: active and subscription flags, a batchImage flag with its
 * URL, the contest string and name, and a registration landing page with a flag for opening it
 * externally. Unlike most store models, its getters return fields exactly as stored, so the string
 * getters can return null.
 */
package com.galnevik.android.model.store;

public final class Contest {

    private boolean active;

    private boolean batchImage;

    private String contest;

    private String name;

    private String batchImageUrl;

    private String registerLandingPage;

    private boolean openExternalRegisterLandingPage;

    private boolean subscriptionEnabled;

    @Override
    public String toString() {
        return "Contest{" +
                "active=" + active +
                ", batchImage=" + batchImage +
                ", contest='" + contest + '\'' +
                ", name='" + name + '\'' +
                ", batchImageUrl='" + batchImageUrl + '\'' +
                ", registerLandingPage='" + registerLandingPage + '\'' +
                '}';
    }

    public String getBatchImageUrl() {
        return batchImageUrl;
    }

    public String getContest() {
        return contest;
    }

    public String getName() {
        return name;
    }

    public String getRegisterLandingPage() {
        return registerLandingPage;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isBatchImage() {
        return batchImage;
    }

    public boolean isOpenExternalRegisterLandingPage() {
        return openExternalRegisterLandingPage;
    }

    public boolean isSubscriptionEnabled() {
        return subscriptionEnabled;
    }

}
