/*
 * Mutable wrapper for a shipment method string; getMethod maps null to "".
 */
package com.galnevik.android.model.customer.fastlane;

public final class ShipmentMethod {
    private String method;

    public ShipmentMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
