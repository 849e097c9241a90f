/*
 * Loads the checkout payment form. On success the response model is stored in the presenter, a
 * FormViewBuilder is built from that stored model and the main view, and the payment fragment is
 * told onFormLoaded("", true). Every failure path calls onFormLoaded with a message and false. The
 * fragment is reached through the presenter and cast to CheckoutPaymentFragment.
 */
package com.galnevik.android.model.checkout;

import android.view.View;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.contracts.CheckoutViewContract;
import app.di.ErrorBodyParser;
import app.di.FormViewBuilder;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galnevik.android.model.store.form.FormModel;

public final class CheckoutOrderCallback implements Callback<FormModel> {
    final OrderMainPresenter presenter;
    /**
     * The view the FormViewBuilder renders into.
     */
    final View mainView;

    @Override
    public void onFailure(Call<FormModel> call, Throwable t) {
        CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
        // A null localized message becomes "", so the fragment always gets a non-null string.
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((CheckoutPaymentFragment) viewContract).onFormLoaded(message, false);
    }

    @Override
    public void onResponse(Call<FormModel> call, Response<FormModel> response) {
        if (response.isSuccessful()) {
            // The model must be set first, because the next line reads it back from the presenter
            // to build the form helper. A null body is stored as it is.
            OrderMainPresenter.setFormModelOf(presenter, response.body());

            OrderMainPresenter.setLoadFormsUtilsOf(presenter, new FormViewBuilder(OrderMainPresenter.getFormModelOf(presenter), mainView));

            ((CheckoutPaymentFragment) OrderMainPresenter.getFormViewModelInterfaceOf(presenter)).onFormLoaded("", true);
        } else {
            CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            OrderMainPresenter.readContextOf(presenter);
            // A null parsed message is passed through unchanged here, unlike the failure path,
            // which substitutes "".
            String message = ErrorBodyParser.parse(body);
            ((CheckoutPaymentFragment) viewContract).onFormLoaded(message, false);
        }
    }

    public CheckoutOrderCallback(OrderMainPresenter presenter, View mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }
}
