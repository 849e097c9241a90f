// Stands in for the MercadoPago SDK's API error (the SDK is not served here).
package com.mercadopago.model;

public class ApiException {
    private final String message;

    public ApiException(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
