package com.galnevik.android.model.checkout;

/**
 * Pairs two image resource ids, one for the payment list and one for the payment modal.
 */
public final class PaymentImages {

    private int paymentImage;

    private int PaymentModalImage;

    public PaymentImages(int paymentImage, int paymentModalImage) {
        this.paymentImage = paymentImage;
        this.PaymentModalImage = paymentModalImage;
    }

    public int getPaymentImage() {
        return paymentImage;
    }

    public int getPaymentModalImage() {
        return PaymentModalImage;
    }
}
