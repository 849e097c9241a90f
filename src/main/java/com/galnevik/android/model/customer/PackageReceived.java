/*
 * Groups a Customer and an OrderSummary, each set separately.
 */
package com.galnevik.android.model.customer;

public final class PackageReceived {

    private Customer customer;
    private OrderSummary order;

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setOrder(OrderSummary order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Embeds the nested objects' own toString output, e.g. order=Order{number='A1',
        // itemIds='3'}; an unset part prints as null.
        return "PackageReceivedModel{" +
                "customer=" + customer +
                ", order=" + order +
                '}';
    }

}
