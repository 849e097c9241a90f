package com.galnevik.android.model.checkout;

import app.di.ErrorBodyParser;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.BillingAgreementLinks;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.contracts.CheckoutMainView;

/**
 * Retrofit callback for creating a billing agreement; both outcomes are reported to the checkout
 * screen through showMessage, with true only on success.
 */
public final class CreateBillingAgreementCallback implements Callback<BillingAgreementLinks> {

    final CheckoutOrderManager presenter;

    public CreateBillingAgreementCallback(CheckoutOrderManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BillingAgreementLinks> call, Throwable t) {
        CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        // The localized message can be null, so it is replaced by an empty string before reaching
        // the view.
        String msg = t.getLocalizedMessage();
        if (msg == null) msg = "";
        ((CheckoutMainFragment) checkout).showMessage(msg, false);
    }

    @Override
    public void onResponse(Call<BillingAgreementLinks> call, Response<BillingAgreementLinks> response) {
        if (response.isSuccessful()) {
            // The body is stored before the view is told, so the screen can read it when
            // showMessage runs.
            CheckoutOrderManager.setCreateBillingAgreementResponseModel(this.presenter, response.body());
            // Assumes the presenter's view is a CheckoutMainFragment; any other implementation
            // fails with a ClassCastException here.
            CheckoutMainFragment checkout = (CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            checkout.showMessage("", true);
            return;
        } else {
            CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(this.presenter);
            // The error body is turned into a user-facing message by ErrorBodyParser.
            String result = ErrorBodyParser.parse(err);
            ((CheckoutMainFragment) checkout).showMessage(result, false);
            return;
        }
    }
}
