/*
 * Decides, after a request for billing agreements from the checkout screen, whether the main
 * checkout fragment should offer a billing agreement. The list from a 2xx reply is stored in the
 * CheckoutOrderManager, and the fragment's billing-agreement handler gets true only when that list
 * is non-empty. A non-2xx reply or a transport failure passes false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.BillingAgreementResponseModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import app.contracts.CheckoutMainView;

public final class CheckoutListCallback implements Callback < List <
        BillingAgreementResponseModel >
> {
    final CheckoutOrderManager orderManager;

    public CheckoutListCallback(CheckoutOrderManager orderManager) {
        this.orderManager = orderManager;
    }

    @Override
    public void onResponse(
            Call < List <
                    BillingAgreementResponseModel >> call,
            Response < List <
                    BillingAgreementResponseModel >> response) {
        if (response.isSuccessful()) {
            // This is stored before the check, so a null or empty body still replaces any earlier
            // list in the manager.
            CheckoutOrderManager.setBillingAgreementResponseModel(orderManager, response.body());
            // For example, a body holding two agreements passes true, while a null body or an
            // empty list passes false.
            if (response.body() != null && !response.body().isEmpty()) {
                ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager))
                        .handlePayPalBillingAgreement(true);
            } else {
                ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager))
                        .handlePayPalBillingAgreement(false);
            }
        } else {
            // Every path casts this view to CheckoutMainFragment, so the manager must hold that
            // fragment type or a ClassCastException is thrown.
            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutOrderManager.accessContext(orderManager);
            ErrorBodyParser.parseError(errorBody);
            ((CheckoutMainFragment) checkoutMainView)
                    .handlePayPalBillingAgreement(false);
        }
    }

    @Override
    public void onFailure(
            Call < List <
                    BillingAgreementResponseModel >> call,
            Throwable t) {
        CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
        String errorText = t.getLocalizedMessage();
        ((CheckoutMainFragment) checkoutMainView)
                .handlePayPalBillingAgreement(false);
    }
}
