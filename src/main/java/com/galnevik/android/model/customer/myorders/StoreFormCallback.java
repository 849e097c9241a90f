/*
 * Retrofit callback for the bank transfer confirmation form request. On success it stores the
 * FormModel in the presenter. It then gives the first multiple element named orders that has no
 * choices the presenter's order map built by PendingOrdersCallback. Next it builds a
 * FormViewBuilder for the view and reports success with an empty message. Failures and error
 * responses send the error text with false.
 */
package com.galnevik.android.model.customer.myorders;

import android.view.View;

import com.galnevik.android.fragments.myaccount.ND_MyPendingOrdersFragment;
import com.galnevik.android.model.store.form.FormElement;
import com.galnevik.android.model.store.form.FormModel;

import app.di.ErrorBodyParser;
import app.di.FormViewBuilder;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoreFormCallback implements Callback<FormModel> {

    final PendingOrdersPresenter presenter;
    final View view;

    public StoreFormCallback(PendingOrdersPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onFailure(Call<FormModel> call, Throwable t) {
        final String error = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                .onPendingOrdersLoaded(error, false);
    }

    @Override
    public void onResponse(Call<FormModel> call, Response<FormModel> response) {
        if (response.isSuccessful()) {
            // Stored first because both the loop and the FormViewBuilder read the model back from
            // the presenter.
            PendingOrdersPresenter.setFormModel(presenter, response.body());
            // Fill the empty multiple "orders" element with the pending orders
            for (FormElement mFormElement : PendingOrdersPresenter.getFormModel(presenter).getElements()) {
                // Both the name and the multiple flag must match, so a single-choice element named
                // orders is left unchanged.
                if (mFormElement.getName().equals("orders") && mFormElement.isMultiple()) {
                    // An orders element that already has choices keeps them and the search
                    // continues; the break stops at the first empty one, so at most one element is
                    // filled.
                    if (mFormElement.getChoices().size() == 0) {
                        // Choices come from the presenter's map: order id strings as keys and
                        // "Pedido No. …" labels as values.
                        mFormElement.setChoices(PendingOrdersPresenter.getLinkedTreeMap(presenter));
                        break;
                    }
                }
            }
            // Built only after the choices are filled in, so the builder receives the completed
            // model.
            PendingOrdersPresenter.setFormViewBuilder(presenter,
                    new FormViewBuilder(PendingOrdersPresenter.getFormModel(presenter), view));
            ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                    .onPendingOrdersLoaded("", true);
        } else {
            final ResponseBody body = response.errorBody();
            response.code();
            PendingOrdersPresenter.getContext(presenter);
            // The parsed error text goes to the fragment with false, the same way as in
            // PendingOrdersCallback.
            final String errorString = ErrorBodyParser.parse(body);
            ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                    .onPendingOrdersLoaded(errorString, false);
        }
    }
}
