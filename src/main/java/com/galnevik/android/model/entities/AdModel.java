/*
 * Plain holder for an ad identifier and its position, with no validation; adId may be null.
 */
package com.galnevik.android.model.entities;

public final class AdModel {

    private String adId;
    private int adPosition;

    public String getAdId() {
        return adId;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public void setAdId(final String adId) {
        this.adId = adId;
    }

    public void setAdPosition(final int adPosition) {
        this.adPosition = adPosition;
    }
}
