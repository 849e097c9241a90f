/*
 * Carries an order id with a return reason and description. The constructor sets them once, and
 * nothing exposes them through getters.
 */
package com.galnevik.android.model.customer;

public final class ReturnReasonRequest {
    private String description;
    private String orderId;
    private String reason;

    public ReturnReasonRequest(String description, String orderId, String reason) {
        this.description = description;
        this.orderId = orderId;
        this.reason = reason;
    }
}
