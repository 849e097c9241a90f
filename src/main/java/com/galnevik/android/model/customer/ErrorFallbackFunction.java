/*
 * Serves as an RxJava error handler for the address map: it turns any error into a new, empty,
 * mutable HashMap instead of passing the error on.
 */
package com.galnevik.android.model.customer;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Function;

public final class ErrorFallbackFunction implements Function<Throwable, Map<String, CustomerAddressModel>> {

    final ClickAndBuyPresenter presenter;

    public ErrorFallbackFunction(ClickAndBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Map<String, CustomerAddressModel> apply(Throwable e) {
        // The message is read and discarded; no detail of the error is kept.
        e.getLocalizedMessage();
        return new HashMap<>();
    }
}
