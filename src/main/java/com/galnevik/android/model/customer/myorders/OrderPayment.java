/*
 * Holds the payment details of an order: its method, installment plan, credit card, bar code and
 * url. There are no setters, and each getter returns its field unchanged, so a value left unset
 * reads as null.
 */
package com.galnevik.android.model.customer.myorders;

public final class OrderPayment {
    private PaymentMethod paymentMethod;
    private InstallmentsModel installments;
    private CreditCardModel creditCard;
    private String barCode;
    private String url;

    public OrderPayment() {

    }

    public String getBarCode() {
        return barCode;
    }

    public CreditCardModel getCreditCard() {
        return creditCard;
    }

    public InstallmentsModel getInstallments() {
        return installments;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each field prints as it is stored, so unset ones show as null.
     */
    @Override
    public String toString() {
        return "PaymentModel{"
                + "paymentMethod='" + paymentMethod + '\''
                + "installments='" + installments + '\''
                + ", creditCard='" + creditCard + '\''
                + ", barCode='" + barCode + '\''
                + ", url='" + url + '\''
                + '}';
    }
}
