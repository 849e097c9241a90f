/*
 * Records in the CheckoutOrderManager whether the DataCollector session finished: completed sets
 * the processed flag to true and failed sets it to false, and neither stores its arguments.
 */
package com.galnevik.android.model.checkout;

import com.kount.api.DataCollector;

public final class CheckoutCompletionListener implements DataCollector.CompletionHandler {
    final CheckoutOrderManager orderManager;

    public CheckoutCompletionListener(CheckoutOrderManager orderManager) {
        this.orderManager = orderManager;
    }

    public void completed(String sessionId) {
        CheckoutOrderManager.setKountSessionProcessed(orderManager, true);
    }

    public void failed(String error, DataCollector.Error paymentError) {
        CheckoutOrderManager.setKountSessionProcessed(orderManager, false);
    }

}
