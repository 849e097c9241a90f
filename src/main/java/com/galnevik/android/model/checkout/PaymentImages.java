package com.galnevik.android.model.checkout;

import com.galnevik.android.R;

import app.config.PaymentMethodNames;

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

    /**
     * The list icon and modal image of a payment method key: PayPal's own, the card icon for the
     * card keys, the generic payment icon for any other method.
     */
    public static PaymentImages forKey(String key) {
        if ("PayPal".equals(key)) {
            return new PaymentImages(R.drawable.nd_ic_48_paypal, R.drawable.modal_checkout_paypal);
        }
        if (PaymentMethodNames.creditCardKeys.contains(key)) {
            return new PaymentImages(R.drawable.ic_icon_48_add_credit_card_payment_48, R.drawable.modal_checkout_galnevik);
        }
        return new PaymentImages(R.drawable.nd_ic_payment_48, R.drawable.modal_checkout_galnevik);
    }
}
