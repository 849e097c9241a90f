package com.galnevik.android.model.cart;

import com.galnevik.android.model.order.OrderModel;

/**
 * The outcome of a cart request as the cart screen observes it: the order returned, whether the
 * request succeeded, and the message to show when it did not.
 */
public class CartResult {

    private final OrderModel data;
    private final boolean success;
    private final String message;

    public CartResult(OrderModel data, boolean success, String message) {
        this.data = data;
        this.success = success;
        this.message = message;
    }

    public OrderModel getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
