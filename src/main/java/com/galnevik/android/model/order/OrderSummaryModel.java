/*
 * Serializable summary of a placed order, holding its line items, number, creation date, grand
 * total and shipping details, all set once through the constructor and read through getters.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.OrderLineItem;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the list, its OrderLineItem entries and the
 * ShippingModel are serializable at runtime too.
 */
public final class OrderSummaryModel implements Serializable {

    private Date createdAt;
    private Double grandTotal;
    private List<OrderLineItem> listOrderLineItemModels;
    private String orderNumber;
    private ShippingModel shippingModel;

    public OrderSummaryModel(List<OrderLineItem> listOrderLineItemModels, String orderNumber, Date createdAt, Double grandTotal, ShippingModel shippingModel) {
        this.listOrderLineItemModels = listOrderLineItemModels;
        this.orderNumber = orderNumber;
        this.createdAt = createdAt;
        this.grandTotal = grandTotal;
        this.shippingModel = shippingModel;
    }

    public Date getCreatedAt() {
        return this.createdAt;
    }

    public Double getGrandTotal() {
        return this.grandTotal;
    }

    /**
     * Returns the same list that was passed to the constructor, so changes made through it show in
     * this summary.
     */
    public List<OrderLineItem> getListOrderLineItemModels() {
        return this.listOrderLineItemModels;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public ShippingModel getShippingModel() {
        return this.shippingModel;
    }
}
