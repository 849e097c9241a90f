/*
 * Holds the payer_info object of a confirmed billing agreement. Gson builds it from the raw payer
 * JSON in BillingAgreementConfirmResponseModel.getPayer.
 */
package com.galnevik.android.model.customer;

import com.google.gson.annotations.SerializedName;
import payment.model.PayerInfo;

public final class Payer {

    @SerializedName(value = "payer_info") private PayerInfo payerInfo;
    /**
     * Set only through the constructor, which the Gson parse in getPayer does not call.
     */
    final BillingAgreementConfirmResponseModel responseModel;

    public Payer(BillingAgreementConfirmResponseModel responseModel) {
        this.responseModel = responseModel;
    }

    public PayerInfo getPayerInfo() {
        return payerInfo;
    }

    @Override
    public String toString() {
        return "Payer{" +
                "payerInfo=" + payerInfo +
                '}';
    }
}
