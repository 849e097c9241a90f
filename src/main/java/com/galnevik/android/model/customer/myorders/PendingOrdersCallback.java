/*
 * Retrofit callback for the pending bank transfer orders request. On success it stores the body in
 * the presenter and rebuilds the presenter's LinkedTreeMap from order id to a display label. When
 * there is at least one order, it asks the presenter to request the bank transfer confirmation
 * form, and StoreFormCallback later copies that map into the form. An empty or null list is
 * reported to the pending orders fragment through onPendingOrdersLoaded with true. A failed call
 * or an error response is reported there with false.
 */
package com.galnevik.android.model.customer.myorders;

import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.galnevik.android.fragments.myaccount.ND_MyPendingOrdersFragment;
import com.galnevik.android.model.customer.PendingBankTransferOrderModel;

import java.util.List;

import app.di.AppUtils2;
import app.di.ErrorBodyParser;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PendingOrdersCallback implements Callback<List<PendingBankTransferOrderModel>> {

    /**
     * Holds the state shared across the request chain; this callback reads and writes the order
     * list and map only through the presenter's static accessors.
     */
    final PendingOrdersPresenter presenter;
    /**
     * Handed to callRequestBankTransferConfirmationForm and otherwise unused here.
     */
    final View view;

    public PendingOrdersCallback(PendingOrdersPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onFailure(Call<List<PendingBankTransferOrderModel>> call, Throwable t) {
        // A throwable without a message becomes "", so the fragment never receives a null error
        // text.
        final String error = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                .onPendingOrdersLoaded(error, false);
    }

    @Override
    public void onResponse(Call<List<PendingBankTransferOrderModel>> call,
                           Response<List<PendingBankTransferOrderModel>> response) {
        if (response.isSuccessful()) {
            // Must run first, because the emptiness check and the loop both read the list back
            // from the presenter.
            PendingOrdersPresenter.setListPendingOrders(presenter, response.body());
            // A new map replaces any map left from an earlier response, so reloading does not keep
            // labels for orders that are no longer pending.
            PendingOrdersPresenter.setLinkedTreeMap(presenter, new LinkedTreeMap());
            // A null body or zero orders counts as a successful load with an empty message, and no
            // form request is made.
            if (PendingOrdersPresenter.getListPendingOrders(presenter) == null
                    || PendingOrdersPresenter.getListPendingOrders(presenter).size() == 0) {
                ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                        .onPendingOrdersLoaded("", true);
            } else {
                for (PendingBankTransferOrderModel mPendingBankTransferOrderModel
                        : (List<PendingBankTransferOrderModel>) PendingOrdersPresenter.getListPendingOrders(presenter)) {
                    // For order number 123 the label is "Pedido No. 123  (" plus the formatted
                    // grand total plus ")", with two spaces before the parenthesis.
                    String mTextOption = "Pedido No. " + mPendingBankTransferOrderModel.getOrderNumber() +
                            "  (" + AppUtils2.formatPrice(mPendingBankTransferOrderModel.getGrandTotal()) + ")";
                    // Keyed by the order id's string form, so a repeated id overwrites its earlier
                    // label; LinkedTreeMap keeps insertion order.
                    PendingOrdersPresenter.getLinkedTreeMap(presenter)
                            .put(mPendingBankTransferOrderModel.getId().toString(), mTextOption);
                }
                // Reached only with at least one order; this path does not notify the fragment
                // itself.
                PendingOrdersPresenter.callRequestBankTransferConfirmationForm(presenter, view);
            }
        } else {
            final ResponseBody body = response.errorBody();
            response.code();
            PendingOrdersPresenter.getContext(presenter);
            // ErrorBodyParser turns the error body into the text shown, and false marks the load
            // as failed.
            final String errorString = ErrorBodyParser.parse(body);
            ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                    .onPendingOrdersLoaded(errorString, false);
        }
    }
}
