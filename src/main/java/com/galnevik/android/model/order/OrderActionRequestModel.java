/*
 * Request body for an action on one order, carrying the order number plus an action, reason,
 * quantity, SKU and comment; the constructor fills only the order number and the other fields
 * start as null.
 */
package com.galnevik.android.model.order;

public final class OrderActionRequestModel {

    private Integer action;
    private String comment;
    private String orderNumber;
    private Integer quantity;
    private Integer reason;
    private String sku;

    public OrderActionRequestModel(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Integer getAction() {
        return this.action;
    }

    public String getComment() {
        return this.comment;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public Integer getReason() {
        return this.reason;
    }

    public String getSku() {
        return this.sku;
    }

}
