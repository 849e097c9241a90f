/*
 * Pairs an order number with a string of item ids. Within this class the fields are read only by
 * toString.
 */
package com.galnevik.android.model.customer;

public final class OrderSummary {

    private String number;
    private String itemIds;

    public OrderSummary(String number, String itemIds) {
        this.number = number;
        this.itemIds = itemIds;
    }

    @Override
    public String toString() {
        // Quotes both values, e.g. Order{number='A1', itemIds='3,4'}.
        return "Order{" +
                "number='" + number + '\'' +
                ", itemIds='" + itemIds + '\'' +
                '}';
    }
}
