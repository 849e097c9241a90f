package com.galnevik.android.model.entities;

import android.graphics.drawable.Drawable;

/**
 * An empty-state card shown inside a list: an illustration, a title and a description.
 */
public class EmptyStateModel {

    private final Drawable image;
    private final String title;
    private final String description;

    public EmptyStateModel(Drawable image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    public Drawable getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
