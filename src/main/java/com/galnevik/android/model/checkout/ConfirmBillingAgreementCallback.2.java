package com.galnevik.android.model.checkout;

import app.di.ErrorBodyParser;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.enums.SnackbarType;

import app.contracts.CheckoutMainView;

/**
 * Callback for confirming a billing agreement; errors are shown as error snackbars instead of
 * messages.
 */
public final class ConfirmBillingAgreementCallback implements Callback<BillingAgreementConfirmResponseModel> {

    final CheckoutOrderManager presenter;

    public ConfirmBillingAgreementCallback(CheckoutOrderManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BillingAgreementConfirmResponseModel> call, Throwable t) {
        CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        String msg = t.getLocalizedMessage();
        // A null localized message is replaced by an empty string for the snackbar text.
        if (msg == null) msg = "";
        ((CheckoutMainFragment) checkout).showSnackbar(msg, SnackbarType.SNACKBAR_ERROR, false);
    }

    @Override
    public void onResponse(Call<BillingAgreementConfirmResponseModel> call, Response<BillingAgreementConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            // The confirm response is saved before the order is fetched again, so the reload sees
            // it.
            CheckoutOrderManager.setBillingAgreementConfirmResponseModel(this.presenter, response.body());
            CheckoutMainFragment checkout = (CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            // On success no message is shown; the order is requested again through the fragment's
            // order presenter.
            checkout.orderPresenter.getOrder();

        } else {
            CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(this.presenter);
            // Error bodies are parsed into the text of an error snackbar; the view must be a
            // CheckoutMainFragment.
            String result = ErrorBodyParser.parse(err);
            ((CheckoutMainFragment) checkout).showSnackbar(result, SnackbarType.SNACKBAR_ERROR, false);
        }
    }
}
