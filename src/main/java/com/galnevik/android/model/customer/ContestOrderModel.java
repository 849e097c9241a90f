/*
 * Read-only contest summary inside the order list response. It holds contest and name strings and
 * the number of applicable orders, and has no setters or constructor arguments.
 */
package com.galnevik.android.model.customer;

public final class ContestOrderModel {

    private String contest;
    private String name;
    /**
     * A primitive int, so it reads 0 when the value is absent from the data.
     */
    private int ordersApplicable;

    @Override
    public String toString() {
        return "ContestOrder{" +
                ", ordersApplicable=" + ordersApplicable +
                ", contest='" + contest + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getContest() {
        return contest;
    }

    public String getName() {
        return name;
    }

    public int getOrdersApplicable() {
        return ordersApplicable;
    }
}
