/*
 * Carries an order number and a completed order id for confirming a payment plan; both are fixed
 * at construction and read back null-safely.
 */
package com.galnevik.android.model.order;

public final class PaymentPlanConfirmRequestModel {

    private String orderNumber;
    private String completedOrderId;

    public PaymentPlanConfirmRequestModel(String orderNumber, String completedOrderId) {
        this.orderNumber = orderNumber;
        this.completedOrderId = completedOrderId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PaymentPlanConfirmRequestModel{");
        sb.append("orderNumber=").append(orderNumber);
        sb.append(", completedOrderId=").append(completedOrderId);
        sb.append('}');
        return sb.toString();
    }

    public String getCompletedOrderId() {
        // A null value becomes "", while toString prints a null field as "null".
        return completedOrderId == null ? "" : completedOrderId;
    }

    public String getOrderNumber() {
        return orderNumber == null ? "" : orderNumber;
    }
}
