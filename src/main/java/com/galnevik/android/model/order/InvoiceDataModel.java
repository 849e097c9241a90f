/*
 * Holds an order's invoice details: whether an invoice is available and requested, the billing
 * address, a free-form invoices map and the reason when it is unavailable. The flag and map
 * getters return false or a non-null map for missing values, while the address and the reason come
 * back as stored and may be null.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;
import com.galnevik.android.model.customer.CustomerAddressModel;

import java.io.Serializable;
import java.util.HashMap;

public final class InvoiceDataModel implements Serializable {

    private CustomerAddressModel address;

    private Boolean available;

    private HashMap<String, Object> invoices;

    private Boolean requested;

    private UnAvailableReason unavailableReason;

    public CustomerAddressModel getAddress() {
        return address;
    }

    public Boolean getAvailable() {
        return AppUtils.booleanOrFalse(available);
    }

    public HashMap<String, Object> getInvoices() {
        return AppUtils.nonNullHashMap(invoices);
    }

    public Boolean getRequested() {
        return AppUtils.booleanOrFalse(requested);
    }

    public UnAvailableReason getUnavailableReason() {
        return unavailableReason;
    }

    @Override
    public String toString() {
        // Only the two flags are printed, raw, so missing ones show as null.
        return "InvoiceModel{" +
                "available=\'" + available + "\'" +
                ", requested=\'" + requested + "\'" +
                '}';
    }
}
