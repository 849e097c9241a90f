/*
 * Holds the four string fields of the billing-agreement confirm request. They are set only by the
 * constructors and have no getters; toString prints all four.
 */
package com.galnevik.android.model.customer;

public final class BillingAgreementConfirmRequestModel {

    private String billingToken;
    private String paymentToken;
    private String paymentMethodName;
    private String metadataId;

    public BillingAgreementConfirmRequestModel(String billingToken, String paymentToken, String paymentMethodName, String metadataId) {
        this.billingToken = billingToken;
        this.paymentToken = paymentToken;
        this.paymentMethodName = paymentMethodName;
        this.metadataId = metadataId;
    }

    /**
     * Sets only the method name. The other three fields stay null, and toString prints them as the
     * text null.
     */
    public BillingAgreementConfirmRequestModel(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    @Override
    public String toString() {
        return "BillingAgreementConfirmRequestModel{" +
                "billingToken='" + billingToken + '\'' +
                ", paymentToken='" + paymentToken + '\'' +
                ", paymentMethodName='" + paymentMethodName + '\'' +
                ", metadataId='" + metadataId + '\'' +
                '}';
    }
}
