/*
 * A serializable description of one onboarding screen: its title, description, image URL, whether
 * the image is an animation, and whether this is the last screen. Only the last-screen flag can
 * change after construction.
 */
package com.galnevik.android.model.entities;

import java.io.Serializable;

public final class OnboardingFeature implements Serializable {

    private boolean lastFeature;

    private String title;

    private String description;

    private String imageURL;

    private boolean isAnimation;

    public OnboardingFeature(final boolean lastFeature, final String title, final String description, final String imageURL, final boolean isAnimation) {
        this.lastFeature = lastFeature;
        this.title = title;
        this.description = description;
        this.imageURL = imageURL;
        this.isAnimation = isAnimation;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean getLastFeature() {
        return lastFeature;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAnimation() {
        return isAnimation;
    }

    /**
     * This setter takes a boxed Boolean for a primitive field, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setLastFeature(final Boolean lastFeature) {
        this.lastFeature = lastFeature;
    }
}
