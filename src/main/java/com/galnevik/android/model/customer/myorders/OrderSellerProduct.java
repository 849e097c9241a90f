/*
 * Describes one product bought from a seller in an order, with its sku, name, slug and image url.
 * There are no setters, and every getter returns its field unchanged, null included.
 */
package com.galnevik.android.model.customer.myorders;

import java.io.Serializable;

public final class OrderSellerProduct implements Serializable {
    private String sku;
    private String name;
    private String slug;
    private String imageUrl;

    public OrderSellerProduct() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public String toString() {
        // Unset fields print as null.
        return "OrderSellerReviewProductModel{"
                + "sku=" + sku
                + ", name='" + name + '\''
                + ", slug='" + slug + '\''
                + ", imageUrl='" + imageUrl + '\''
                + '}';
    }
}
