package com.galnevik.android.model.customer.myorders;

/**
 * Body of the customer reviews request: the page wanted, as OrderReviewsPage answers it.
 */
public final class OrderReviewsRequest {

    private final Integer page;

    public OrderReviewsRequest(Integer page) {
        this.page = page;
    }

    public Integer getPage() {
        return page;
    }
}
