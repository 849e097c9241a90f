// Stands in for the MercadoPago SDK's card token (the SDK is not served here).
package com.mercadopago.model;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
