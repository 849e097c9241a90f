// Stands in for the MercadoPago SDK's card token request (the SDK is not served here).
package com.mercadopago.model;

public class CardToken {
    public final String cardNumber;
    public final Integer expirationMonth;
    public final Integer expirationYear;
    public final String securityCode;
    public final String cardholderName;
    public final String identificationType;
    public final String identificationNumber;

    public CardToken(String cardNumber, Integer expirationMonth, Integer expirationYear, String securityCode,
            String cardholderName, String identificationType, String identificationNumber) {
        this.cardNumber = cardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.securityCode = securityCode;
        this.cardholderName = cardholderName;
        this.identificationType = identificationType;
        this.identificationNumber = identificationNumber;
    }
}
