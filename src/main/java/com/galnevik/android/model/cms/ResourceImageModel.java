/*
 * Serializable holder for a single int, resourceImage, fixed at construction and read through one
 * getter. toString prints the value.
 */
package com.galnevik.android.model.cms;

import java.io.Serializable;

public final class ResourceImageModel implements Serializable {

    private int resourceImage;

    public ResourceImageModel(int resourceImage) {
        this.resourceImage = resourceImage;
    }

    @Override
    public String toString() {
        return "ClaimsBookModel{"
                + "resourceImage=" + resourceImage
                + '}';
    }

    public int getResourceImage() {
        return resourceImage;
    }
}
