/*
 * Describes a packaged item by name and image.
 */
package com.galnevik.android.model.customer;

public final class InvoicingPackageItem {

    private String name;
    private String image;

    public String getImage() {
        // Both getters map a missing (null) value to "", so callers never receive null from them.
        if (image == null) {
            return "";
        }
        return image;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    @Override
    public String toString() {
        return "InvoicingPackageItem{" +
                "name=" + name + "image=" +
                image + '}';
    }
}
