/*
 * Holds one string set at construction; with no setter, it cannot change afterward.
 */
package com.galnevik.android.model.checkout;

public final class TextHolder {

    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
