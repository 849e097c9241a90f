package com.galnevik.android.model.customer;

import java.util.HashMap;
import java.util.Map;

import app.functions.Mapper;

/**
 * Turns an address-load error into an empty map so the combined load still completes without
 * addresses.
 */
public final class ErrorFallbackFunction implements Mapper<Throwable, Map<String, CustomerAddressModel>> {

    final ClickAndBuyPresenter presenter;

    public ErrorFallbackFunction(ClickAndBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Map<String, CustomerAddressModel> apply(Throwable e) {
        int tag = ClickAndBuyPresenter.TAG;
        e.getLocalizedMessage();
        return new HashMap<>();
    }
}
