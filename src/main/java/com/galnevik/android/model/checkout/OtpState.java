/*
 * Fills the fiscal data row once the list of invoice tax regimes arrives. It builds display names
 * and finds the customer's current regime, storing its name on the application instance. When the
 * session extras already hold entries, it also writes the regime id into them. It then asks the
 * checkout fragment's order presenter for the usages of that regime, sets the selected text and
 * attaches a dropdown click listener. An error status, a null body or an empty list leaves the row
 * untouched, and a failure is only logged.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.utils.GalnevikApplication;

import java.util.stream.Collectors;

import java.util.HashMap;
import java.util.List;

import app.adapters.CustomerNameMapper;
import app.adapters.FiscalDataViewHolder;
import app.adapters.InvoiceOptionClickListener;
import app.contracts.InvoiceTaxRegimensListener;
import services.CheckoutContext;
import app.di.StoreSessionCache;
import listeners.FiscalDataFetchListener;
import logging.ErrorLogger;

import com.galnevik.android.model.customer.InvoiceReason;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpState implements Callback<List<InvoiceReason>> {
  final InvoiceTaxRegimensListener onFetch;
  final CheckoutOrderManager manager;

  @Override
  public void onResponse(final Call<List<InvoiceReason>> call, final Response<List<InvoiceReason>> response) {
    InvoiceReason invoiceReason;
    if (response.isSuccessful() && response.body() != null) {
      List<InvoiceReason> invoiceReasons = response.body();
      // onFetch must be a FiscalDataFetchListener whose viewHolder is a FiscalDataViewHolder, or
      // these casts throw.
      FiscalDataViewHolder fiscalDataViewHolder = (FiscalDataViewHolder) ((FiscalDataFetchListener) this.onFetch).viewHolder;


      if (invoiceReasons.size() != 0) {
        // Reset so a name from an earlier response is not reused; after this the name check below
        // is always true, so only the customer's regime decides.
        GalnevikApplication.instance.taxRegimeName = null;

        final List<String> itemList = (List<String>) invoiceReasons.stream()
            .map(new CustomerNameMapper(0))
            .collect(Collectors.toList());

        if (fiscalDataViewHolder.customer.getInvoiceTaxRegime() != null
            && GalnevikApplication.instance.taxRegimeName == null) {

          // The lookup depends on InvoiceReason equality against a reason built from the
          // customer's regime.
          final int index = invoiceReasons.indexOf(new InvoiceReason(fiscalDataViewHolder.customer.getInvoiceTaxRegime()));

          if (index >= 0 && invoiceReasons.size() > index) {
            // A null name on the matched reason is stored as an empty string.
            GalnevikApplication.instance.taxRegimeName = invoiceReasons.get(index).getName() == null ? "" : invoiceReasons.get(index).getName();
          }
        }

        itemList.indexOf(GalnevikApplication.instance.taxRegimeName);
        // Second lookup by the stored name; it finds nothing when the customer's regime was
        // missing or unmatched.
        final int index = invoiceReasons.indexOf(new InvoiceReason(GalnevikApplication.instance.taxRegimeName));
        if (index >= 0 && invoiceReasons.size() > index) {
          GalnevikApplication.instance.invoiceUsageName = null;
          invoiceReason = invoiceReasons.get(index);
          final Integer id = invoiceReason.getId();

          HashMap invoiceParams = StoreSessionCache.getInstance().extras;
          // The regime id is written only into extras that already hold entries; empty extras stay
          // empty.
          if (invoiceParams.size() > 0) {
            invoiceParams.put("invoiceTaxRegime", id);
            StoreSessionCache.getInstance().extras = invoiceParams;
          }

          final Integer taxRegimeId = invoiceReason.getId();
          // The usages fetch runs only for a reason with an id, with a CheckoutContext for this
          // row as handler.
          if (taxRegimeId != null) {
            CheckoutContext fetchHandler = new CheckoutContext(fiscalDataViewHolder, true);
            ((CheckoutMainFragment) fiscalDataViewHolder.listener).orderPresenter.fetchDigitalInvoiceUsagesList(taxRegimeId, fetchHandler);
          }
        }

        String taxRegimeName = GalnevikApplication.instance.taxRegimeName;
        // The selected text may be null when no regime matched.
        fiscalDataViewHolder.invoiceSelected.setText(taxRegimeName);

        // The listener receives both the display names and the reasons, so a tap can map a name
        // back to its reason.
        InvoiceOptionClickListener invoiceOption = new InvoiceOptionClickListener(fiscalDataViewHolder,
            itemList,
            invoiceReasons,
            0);

        fiscalDataViewHolder.invoiceDropdownInternal.setOnClickListener(invoiceOption);
      }
    }
  }

  @Override
  public void onFailure(final Call<List<InvoiceReason>> call, final Throwable t) {
    // Failures are logged under the manager's tag; a null message becomes an empty string.
    ErrorLogger.getLogger(CheckoutOrderManager.TAG).log(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage());
  }

  public OtpState(final CheckoutOrderManager checkoutOrderManager, final InvoiceTaxRegimensListener onFetch) {
    this.manager = checkoutOrderManager;
    this.onFetch = onFetch;
  }
}
