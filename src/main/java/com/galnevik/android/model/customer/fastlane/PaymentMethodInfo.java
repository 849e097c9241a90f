/*
 * Payment part of FastLaneConfiguration. It keeps its card as a Gson JsonElement rather than as a
 * FastLaneId. The constructor serialises the given FastLaneId into that tree, and getCreditCard
 * rebuilds a FastLaneId from it on every call.
 */
package com.galnevik.android.model.customer.fastlane;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public final class PaymentMethodInfo {
    private JsonElement creditCard;
    private String method;

    public PaymentMethodInfo(String method, FastLaneId fastLaneId) {
        this.method = method;
        // Round-trips the card through Gson to keep it as a JSON tree
        this.creditCard = new Gson().fromJson(new Gson().toJson(fastLaneId), JsonElement.class);
    }

    public FastLaneId getCreditCard() {
        // Only a JSON object can carry a FastLaneId's fields; any other tree, such as a primitive
        // or JSON null, yields null.
        if (creditCard instanceof JsonObject) {
            final Gson gson = new GsonBuilder().create();
            // The anonymous TypeToken supplies the target type, and each call returns a new
            // instance rather than the object given to the constructor.
            final FastLaneId fastLaneId = (FastLaneId) gson.fromJson(creditCard, new TypeToken<FastLaneId>() {
            }.getType());
            return fastLaneId;
        }

        return null;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }
}
