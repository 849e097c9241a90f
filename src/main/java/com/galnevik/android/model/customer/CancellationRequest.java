/*
 * Holds the details of an order cancellation as a plain value object. Every field is set once in
 * the constructor, and none is exposed through a getter or setter.
 */
package com.galnevik.android.model.customer;

public final class CancellationRequest {
    private String description;
    private Integer orderId;
    private String phone;
    private String reasonDetail;
    private String reasonName;
    private String registrationType;

    public CancellationRequest(String description, Integer orderId, String phone, String reasonDetail, String reasonName, String registrationType) {
        this.description = description;
        this.orderId = orderId;
        this.phone = phone;
        this.reasonDetail = reasonDetail;
        this.reasonName = reasonName;
        this.registrationType = registrationType;
    }
}
