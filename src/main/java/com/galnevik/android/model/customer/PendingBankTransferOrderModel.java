/*
 * Holds one order that awaits bank transfer. It has only the default constructor and no setters,
 * and each getter returns its raw field, which may be null.
 */
package com.galnevik.android.model.customer;

import java.util.List;

public final class PendingBankTransferOrderModel {

    private Double grandTotal;
    private Integer id,
            productCount;
    private String orderNumber,
            purchaseDate;
    /**
     * Returned by reference, so changes a caller makes to the list show up in this object.
     */
    private List<String> status;

    public final Double getGrandTotal() {
        return this.grandTotal;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final Integer getProductCount() {
        return this.productCount;
    }

    public final String getPurchaseDate() {
        return this.purchaseDate;
    }

    public final List<String> getStatus() {
        return this.status;
    }

    public String toString() {
        // Each label follows the previous value directly, e.g. id 5 then orderNumber "A" gives
        // "id=5orderNumber=A".
        return "CustomerBankTransferOrdersPendingResponseModel{id=" + id + "orderNumber=" + orderNumber + "purchaseDate=" + purchaseDate + "grandTotal=" + grandTotal + "status=" + status + "productCount=" + productCount + "}";
    }
}
