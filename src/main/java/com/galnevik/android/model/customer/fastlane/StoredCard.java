/*
 * Stored payment card, listed by FastLaneCustomer.getCards. Every getter returns its field
 * unchanged, so any string can come back null. Only brand, holder name, first digits, id and last
 * digits have setters. Fingerprint, masked number, payment method and token can only be read here.
 */
package com.galnevik.android.model.customer.fastlane;

public final class StoredCard {
    /**
     * card brand
     */
    private String brand;
    /**
     * Card holder name
     */
    private String cardHolderName;
    /**
     * Fingerprint to identify card
     */
    private String fingerprint;
    /**
     * First digits of card
     */
    private String firstDigits;

    /**
     * Id of stored card
     */
    private int id;
    /**
     * last digits
     */
    private String lastDigits;

    /**
     * User representation of credit card
     */
    private String maskedCardNumber;

    /**
     * Returned as stored by getPaymentMethod, with no empty-string fallback.
     */
    private String paymentMethod;

    /**
     * Token of stored card
     */
    private String token;

    public String getBrand() {
        return brand;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getFirstDigits() {
        return firstDigits;
    }

    /**
     * Primitive int, so a card whose id was never assigned reports 0.
     */
    public int getId() {
        return id;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getToken() {
        return token;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setFirstDigits(String firstDigits) {
        this.firstDigits = firstDigits;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }
}
