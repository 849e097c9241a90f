package com.galnevik.android.model.customer;

import json.JsonKey;

/**
 * PayPal payer data; the "payer_info" key maps to payerInfo.
 */
public final class Payer {

    @JsonKey(value = "payer_info") private BillingAgreementManager payerInfo;
    final BillingAgreementConfirmResponseModel responseModel;

    public Payer(BillingAgreementConfirmResponseModel responseModel) {
        this.responseModel = responseModel;
    }

    public BillingAgreementManager getPayerInfo() {
        return payerInfo;
    }

    @Override
    public String toString() {
        return "Payer{" +
                "payerInfo=" + payerInfo +
                '}';
    }
}
