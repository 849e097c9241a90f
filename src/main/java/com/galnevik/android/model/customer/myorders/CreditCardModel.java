package com.galnevik.android.model.customer.myorders;

/**
 * Represents a customer's credit card details
 */
public final class CreditCardModel {

    /**
     * Credit card brand
     */
    private String brand;

    /**
     * Masked credit card number
     */
    private String maskedNumber;

    /**
     * Only the masked number and brand are included in this output.
     */
    @Override
    public String toString() {
        return "CreditCardModel{" +
                "maskedNumber='" + maskedNumber + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }

    public String getBrand() {
        return brand;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }
}
