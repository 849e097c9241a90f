/*
 * Handles the invoice data list fetch for InvoiceDataManager. On success it replaces the manager's
 * list with the response values, marks default entries selected and notifies the adapter listener,
 * rebuilds the adapter, and tells the fragment the list loaded. On an error status or a network
 * failure, the fragment receives false and the error text is not passed on.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.myaccount.ND_CreateInvoiceFragment;

import app.di.AppUtils;
import app.di.ErrorBodyParser;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.InvoiceDataListView;

public final class InvoiceDataListCallback implements Callback<Map<String, CustomerInvoiceData>> {
    final InvoiceDataManager manager;

    public InvoiceDataListCallback(InvoiceDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<Map<String, CustomerInvoiceData>> call, Response<Map<String, CustomerInvoiceData>> response) {
        if (response.isSuccessful()) {
            InvoiceDataManager.setInvoiceModelList(manager, AppUtils.mapValuesToList(response.body()));

            // Reads the list back through the manager, so the loop walks the values just stored.
            for (CustomerInvoiceData invoiceDatum : (List<CustomerInvoiceData>) InvoiceDataManager.getModelList(manager)) {
                // The default entry counts as chosen; this runs once per default entry, so several defaults trigger it
                // several times.
                if (invoiceDatum.getDefault()) {
                    InvoiceDataManager.getAdapterInterface(manager).onInvoiceSelected();
                    invoiceDatum.setSelected(true);
                }
            }

            // The adapter is rebuilt after the selection flags are set, so the new adapter sees
            // them. buildAdapter creates a new adapter object, so getInvoiceDataListAdapter must
            // be called again to reach it.
            manager.buildAdapter();

            ((ND_CreateInvoiceFragment) InvoiceDataManager.getViewModelInterface(manager)).onInvoiceListLoaded(true);
        } else {
            InvoiceDataListView view = InvoiceDataManager.getViewModelInterface(manager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            InvoiceDataManager.readContext(manager);
            // The parsed message is not used; only the false flag reaches the fragment.
            ErrorBodyParser.parse(errorBody);
            ((ND_CreateInvoiceFragment) view).onInvoiceListLoaded(false);
        }
    }

    @Override
    public void onFailure(Call<Map<String, CustomerInvoiceData>> call, Throwable t) {
        InvoiceDataListView view = InvoiceDataManager.getViewModelInterface(manager);
        // The message is read and discarded; the fragment learns only that loading failed.
        t.getLocalizedMessage();
        ((ND_CreateInvoiceFragment) view).onInvoiceListLoaded(false);
    }
}
