/*
 * Loads the customer's invoice data map and always continues with the manager's getOrder. On
 * success it stores the map's values as a list on the manager. It then selects the entry matching
 * the customer's saved "doNotInvoice" preference, or, failing that, the first entry flagged as
 * default. Error statuses and failures skip the selection but still load the order.
 */
package com.galnevik.android.model.checkout;

import java.util.Map;

import app.di.AppUtils;

import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.realm.UserPreference;
import com.galnevik.android.model.realm.UserPreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoiceMapCallback implements Callback<Map<String, CustomerInvoiceData>> {
  final CheckoutOrderManager manager;

  @Override
  public void onResponse(final Call<Map<String, CustomerInvoiceData>> call, final Response<Map<String, CustomerInvoiceData>> response) {
    if (response.isSuccessful()) {
      this.manager.setInvoiceDataModels(AppUtils.mapValuesToList(response.body()));
      UserPreference preference =
          UserPreferenceStore.get(AppUtils.getCurrentCustomer().getCustomerId(), "doNotInvoice");

      // With no saved preference, an empty id is searched for.
      String localId = preference == null ? "" : preference.getPreferenceValue();
      CustomerInvoiceData invoiceData = this.manager.findRemoteInvoiceModelWithLocalId(localId);
      if (invoiceData == null) {
        // The first entry flagged as default wins; if none is flagged, no invoice data is set
        // here.
        for (CustomerInvoiceData model : this.manager.getInvoiceDataModels()) {
          if (model.getDefault()) {
            this.manager.setInvoiceDataModel(model);
            break;
          }
        }
      } else {
        this.manager.setInvoiceDataModel(invoiceData);
      }
    }

    // Runs for error statuses too, so the order load never waits on invoice data.
    this.manager.getOrder();
  }

  @Override
  public void onFailure(final Call<Map<String, CustomerInvoiceData>> call, final Throwable t) {
    this.manager.getOrder();
  }

  public InvoiceMapCallback(final CheckoutOrderManager manager) {
    this.manager = manager;
  }
}
