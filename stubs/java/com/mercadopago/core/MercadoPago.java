// Stands in for the MercadoPago SDK's client (the SDK is not served here). MercadoPago's servers
// can't be reached from here, so a card token is never created: createToken answers with a failure.
package com.mercadopago.core;

import android.content.Context;

import com.mercadopago.adapters.MPCall;
import com.mercadopago.model.ApiException;
import com.mercadopago.model.CardToken;
import com.mercadopago.model.Token;

public class MercadoPago {
    private final Context context;
    private final String publicKey;

    MercadoPago(Context context, String publicKey) {
        this.context = context;
        this.publicKey = publicKey;
    }

    public MPCall<Token> createToken(CardToken cardToken) {
        return callback -> callback.failure(new ApiException("MercadoPago is not available"));
    }

    public static class Builder {
        private Context context;
        private String publicKey;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPublicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public MercadoPago build() {
            return new MercadoPago(context, publicKey);
        }
    }
}
