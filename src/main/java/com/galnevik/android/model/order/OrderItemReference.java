/*
 * Pairs one order line item with an integer item id. Both are set in the constructor and only read
 * afterwards.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.OrderLineItem;

public final class OrderItemReference {

    private OrderLineItem listOrderLineItemModel;
    /**
     * This is boxed, so it can be null.
     */
    private Integer itemId;

    public OrderItemReference(OrderLineItem listOrderLineItemModel, Integer itemId) {
        this.listOrderLineItemModel = listOrderLineItemModel;
        this.itemId = itemId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public OrderLineItem getListOrderLineItemModel() {
        return listOrderLineItemModel;
    }

}
