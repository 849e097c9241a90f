/*
 * One selectable payment entry, which is either a payment method or a stored card depending on the
 * constructor used. The PaymentMethodResponseModel constructor clears isCreditCard and the
 * StoredCardResponse constructor sets it. isCreditCard therefore tells which getter holds the
 * value, and the other getter returns null. isFastLaneConfiguration is an independent flag that
 * stays false until setFastLaneConfiguration changes it.
 */
package com.galnevik.android.model.customer.fastlane;

import app.di.AppUtils;
import app.payment.model.StoredCardResponse;
import com.galnevik.android.model.order.PaymentMethodResponseModel;

public final class PaymentSelection {
    private boolean isCreditCard;
    private boolean isFastLaneConfiguration;
    private PaymentMethodResponseModel paymentMethod;
    private StoredCardResponse storeCard;

    public PaymentSelection(PaymentMethodResponseModel paymentMethod) {
        this.paymentMethod = paymentMethod;
        this.isCreditCard = false;
    }

    public PaymentSelection(StoredCardResponse storeCard) {
        this.storeCard = storeCard;
        this.isCreditCard = true;
    }

    public PaymentMethodResponseModel getPaymentMethod() {
        return paymentMethod;
    }

    public StoredCardResponse getStoreCard() {
        return storeCard;
    }

    public boolean isCreditCard() {
        return AppUtils.booleanOrFalse(isCreditCard);
    }

    public boolean isFastLaneConfiguration() {
        return AppUtils.booleanOrFalse(isFastLaneConfiguration);
    }

    public void setFastLaneConfiguration(boolean fastLaneConfiguration) {
        isFastLaneConfiguration = fastLaneConfiguration;
    }
}
