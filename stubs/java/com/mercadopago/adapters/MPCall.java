// Stands in for the MercadoPago SDK's request (the SDK is not served here): enqueue answers the
// callback.
package com.mercadopago.adapters;

import com.mercadopago.callbacks.Callback;

public interface MPCall<T> {
    void enqueue(Callback<T> callback);
}
