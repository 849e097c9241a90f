// Stands in for the MercadoPago SDK's request callback (the SDK is not served here).
package com.mercadopago.callbacks;

import com.mercadopago.model.ApiException;

public abstract class Callback<T> {
    public abstract void success(T result);

    public abstract void failure(ApiException apiException);
}
