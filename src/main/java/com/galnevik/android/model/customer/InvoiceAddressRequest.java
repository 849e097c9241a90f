/*
 * Describes which invoice address to attach to an order: either a full address map or the id of a
 * saved invoice address.
 */
package com.galnevik.android.model.customer;

import java.util.Map;

public final class InvoiceAddressRequest {
    private String orderId;
    private Map<String, Object> customerAddress;
    private Integer invoiceAddressId;

    /**
     * The address-map form leaves invoiceAddressId null, and the id form does the reverse, so at
     * most one of the two is non-null.
     */
    public InvoiceAddressRequest(String orderId, Map<String, Object> customerAddress) {
        super();
        this.orderId = orderId;
        this.customerAddress = customerAddress;
        this.invoiceAddressId = null;
    }

    public InvoiceAddressRequest(String orderId, Integer invoiceAddressId) {
        super();
        this.orderId = orderId;
        this.customerAddress = null;
        this.invoiceAddressId = invoiceAddressId;
    }

    public Map<String, Object> getCustomerAddress() {
        return this.customerAddress;
    }

    public Integer getInvoiceAddressId() {
        return this.invoiceAddressId;
    }

    public String getOrderId() {
        return this.orderId;
    }
}
