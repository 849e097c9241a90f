/*
 * Describes one seller within an order: its id, name, slug, the products bought from it and the
 * review attached to it.
 */
package com.galnevik.android.model.customer.myorders;

import java.io.Serializable;
import java.util.List;

public final class OrderSeller implements Serializable {
    private Integer sellerId;
    private String name;
    private String slug;
    private List<OrderSellerProduct> products;
    private SellerReview review;

    public OrderSeller() {

    }


    public String getName() {
        // Only the name getter swaps null for an empty string; slug, products, review and id come
        // back as stored.
        return name != null ? name : "";
    }

    public List<OrderSellerProduct> getProducts() {
        return products;
    }


    public SellerReview getReview() {
        return review;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * CustomerOrderReview.getSellers calls this to set the id from the seller's map key.
     */
    public void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }

    @Override
    public String toString() {
        return "OrderSellerModel{"
                + "sellerId=" + sellerId
                + ", name='" + name + '\''
                + ", slug='" + slug + '\''
                + ", products='" + products + '\''
                + ", review='" + review + '\''
                + '}';
    }
}
