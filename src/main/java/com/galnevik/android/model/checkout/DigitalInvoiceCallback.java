/*
 * Fills the digital invoice usage dropdown of the fiscal data view holder from the fetched invoice
 * reasons. It picks the selected usage from the app-wide selectedInvoiceUsage, which may first be
 * seeded from the customer's stored usage. It writes the selected reason's id into the session
 * extras, then sets the label and the dropdown's click listener. Failures are only logged, so the
 * dropdown keeps its previous state.
 */
package com.galnevik.android.model.checkout;

import app.adapters.CustomerNameMapper;
import app.adapters.FiscalDataViewHolder;
import app.adapters.InvoiceOptionClickListener;
import app.contracts.CustomerListContract;
import app.di.StoreSessionCache;
import logging.ErrorLogger;

import com.galnevik.android.model.customer.InvoiceReason;
import com.galnevik.android.utils.GalnevikApplication;

import java.util.stream.Collectors;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import services.CheckoutContext;

public final class DigitalInvoiceCallback implements Callback<List<InvoiceReason>> {
    final CheckoutOrderManager presenter;
    final CustomerListContract onFetch;

    @Override
    public void onFailure(Call<List<InvoiceReason>> call, Throwable t) {
        ErrorLogger.tag(CheckoutOrderManager.TAG).error(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<List<InvoiceReason>> call, Response<List<InvoiceReason>> response) {
        // An HTTP error or a null body does nothing, with no UI update and no log.
        if (response.isSuccessful() && response.body() != null) {
            List<InvoiceReason> list = response.body();
            // onFetch must be a CheckoutContext whose viewHolder is a FiscalDataViewHolder;
            // otherwise these casts throw.
            CheckoutContext checkoutContext = (CheckoutContext) onFetch;
            FiscalDataViewHolder holder = (FiscalDataViewHolder) checkoutContext.viewHolder;
            // An empty list leaves the label and listener untouched.
            if (list.size() != 0) {
                // The names follow the reasons' order, so the same index addresses both lists in
                // the click listener.
                List names = (List) list.stream().map(new CustomerNameMapper(1)).collect(Collectors.toList());
                // take the usage saved in the fiscal data when nothing has been selected yet
                if (checkoutContext.useStoredUsage && holder.customer.getInvoiceTaxRegime() != null && holder.customer.getDigitalInvoiceUsage() != null
                        && GalnevikApplication.instance.selectedInvoiceUsage == null) {
                    // indexOf matches through InvoiceReason's equals against an instance built
                    // from the stored usage; -1 leaves the selection unset.
                    int index = list.indexOf(new InvoiceReason(holder.customer.getDigitalInvoiceUsage()));
                    if (index >= 0 && list.size() > index) {
                        GalnevikApplication app = GalnevikApplication.instance;
                        String name = list.get(index).getName();
                        // A null name is stored as "". This makes the selection non-null, so this
                        // seeding branch is skipped on later responses.
                        app.selectedInvoiceUsage = name == null ? "" : name;
                    }
                }
                names.indexOf(GalnevikApplication.instance.selectedInvoiceUsage);
                // Looks up the selection again, which may have just been seeded, to find the
                // reason whose id goes into the session.
                int selectedIndex = list.indexOf(new InvoiceReason(GalnevikApplication.instance.selectedInvoiceUsage));
                if (selectedIndex >= 0 && list.size() > selectedIndex) {
                    InvoiceReason reason = list.get(selectedIndex);
                    Integer id = reason.getId();
                    HashMap map = StoreSessionCache.getInstance().extras;
                    // The id is written only when extras already holds entries; an empty map is
                    // left without it.
                    if (map.size() > 0) {
                        map.put("digitalInvoiceUsage", id);
                        StoreSessionCache.getInstance().extras = map;
                    }
                }
                String usage = GalnevikApplication.instance.selectedInvoiceUsage;
                holder.usageSelected.setText(usage);
                // The listener gets the holder, the names and the reasons, so it can update the
                // label and the stored choice.
                InvoiceOptionClickListener clickListener = new InvoiceOptionClickListener(holder, names, list, 1);
                holder.usageDropdown.setOnClickListener(clickListener);
            }
        }
    }

    public DigitalInvoiceCallback(CheckoutOrderManager presenter, CustomerListContract onFetch) {
        this.presenter = presenter;
        this.onFetch = onFetch;
    }
}
