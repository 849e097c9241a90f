/*
 * Response of the billing-agreement confirm call. It keeps the raw payer JSON and turns it into a
 * Payer on each getPayer call, including the one inside toString.
 */
package com.galnevik.android.model.customer;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.google.gson.annotations.SerializedName;

public final class BillingAgreementConfirmResponseModel {

    @SerializedName(value = "payer") private JsonElement payerElement;

    @Override
    public String toString() {
        return "BillingAgreementConfirmResponseModel{" +
                "payer=" + getPayer() +
                '}';
    }

    public Payer getPayer() {
        // Only a JSON object is parsed. A missing field, a JSON null, an array or a primitive
        // yields null. A new Gson instance is built on every call.
        if (payerElement instanceof JsonObject) {
            return (Payer) new GsonBuilder().create().fromJson(payerElement, new TypeToken<Payer>() {
            }.getType());
        }

        return null;
    }
}
