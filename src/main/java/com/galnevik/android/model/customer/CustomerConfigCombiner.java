/*
 * Acts as the RxJava Function4 that combines four customer data sources: invoice data, addresses,
 * stored cards and FastLane options. It writes each result into the presenter through its static
 * setters, turning the two maps into value lists, and returns true.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

import com.galnevik.android.model.customer.fastlane.FastLaneOptions;

import app.payment.model.StoredCardResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function4;

public final class CustomerConfigCombiner implements Function4<Map<String, CustomerInvoiceData>, Map<String, CustomerAddressModel>, List<StoredCardResponse>, FastLaneOptions, Object> {
  final ClickAndBuyPresenter presenter;

  public CustomerConfigCombiner(ClickAndBuyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object apply(Map<String, CustomerInvoiceData> invoiceModelModelEntry, Map<String, CustomerAddressModel> addressModelModelEntry, List<StoredCardResponse> storedCardResponseModels, FastLaneOptions fastLaneAvailableOptionsResponseModel) {
    // Each map goes through AppUtils.mapValuesToList, so the presenter receives lists and the
    // string keys are not kept.
    ClickAndBuyPresenter.setInvoiceModelList(presenter, AppUtils.mapValuesToList(invoiceModelModelEntry));
    ClickAndBuyPresenter.setAddressModelList(presenter, AppUtils.mapValuesToList(addressModelModelEntry));
    ClickAndBuyPresenter.setStoredCardResponseModels(presenter, storedCardResponseModels);
    ClickAndBuyPresenter.setAvailableOptions(presenter, fastLaneAvailableOptionsResponseModel);

    // The returned value carries no data; the writes into the presenter are the real result.
    return true;
  }
}
