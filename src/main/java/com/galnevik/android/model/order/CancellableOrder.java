/*
 * Holds what the cancel flow needs for one order: the cancellable line items, order number,
 * creation date, grand total, quantity, shipping and whether the whole order must be cancelled.
 * All values are set once in the constructor and afterwards only read through getters. Because the
 * class implements Serializable, every object stored in these fields must also be serializable for
 * serialization to succeed.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.OrderLineItem;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class CancellableOrder implements Serializable {
    /**
     * When built by OrderDetailCallback, this holds only items whose cancellable-items list was
     * non-null and non-empty. The list reference is stored as given, not copied.
     */
    private List<OrderLineItem> listOrderLineItemModels;
    private String orderNumber;
    private Date createdAt;
    private Double grandTotal;
    /**
     * OrderDetailCallback passes the presenter's running total here, which counts items from every
     * package and refund coupon, not only the cancellable ones.
     */
    private Integer quantity;
    private ShippingModel shippingModel;
    /**
     * This is boxed, so it can be null if the server omitted it, and unboxing the getter's result
     * would then throw.
     */
    private Boolean mustCancelEntireOrder;


    public CancellableOrder(List<OrderLineItem> listOrderLineItemModels, String orderNumber, Date createdAt,
                            Double grandTotal, Integer quantity, ShippingModel shippingModel, Boolean mustCancelEntireOrder) {
        this.listOrderLineItemModels = listOrderLineItemModels;
        this.orderNumber = orderNumber;
        this.createdAt = createdAt;
        this.grandTotal = grandTotal;
        this.quantity = quantity;
        this.shippingModel = shippingModel;
        this.mustCancelEntireOrder = mustCancelEntireOrder;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public List<OrderLineItem> getListOrderLineItemModels() {
        return listOrderLineItemModels;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public ShippingModel getShippingModel() {
        return shippingModel;
    }

    public Boolean getMustCancelEntireOrder() {
        return mustCancelEntireOrder;
    }
}
