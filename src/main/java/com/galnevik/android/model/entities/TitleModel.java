/*
 * Holds one title; the package-private field can also be written from same-package code.
 */
package com.galnevik.android.model.entities;

public final class TitleModel {

    String title;

    public TitleModel(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
