/*
 * Request body for creating a billing agreement. It carries the payment method name and metadata
 * id given to the constructor; the fields have no getters, and toString prints both.
 */
package com.galnevik.android.model.customer;

public final class CreateBillingAgreementRequestModel {

    private String paymentMethodName;
    private String metadataId;

    public CreateBillingAgreementRequestModel(String paymentMethodName, String metadataId) {
        this.paymentMethodName = paymentMethodName;
        this.metadataId = metadataId;
    }

    @Override
    public String toString() {
        return "CreateBillingAgreementRequestModel{" +
                "paymentMethodName='" + paymentMethodName + '\'' +
                ", metadataId='" + metadataId + '\'' +
                '}';
    }
}
