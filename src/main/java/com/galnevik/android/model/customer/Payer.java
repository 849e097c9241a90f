package com.galnevik.android.model.customer;

import com.google.gson.annotations.SerializedName;

/**
 * PayPal payer data; the "payer_info" key maps to payerInfo.
 */
public final class Payer {

    @SerializedName(value = "payer_info") private BillingAgreementManager payerInfo;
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
