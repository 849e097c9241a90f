/*
 * Fetches static payment-method text for the checkout screen and hands it to the main checkout
 * fragment with a success flag. A 2xx reply passes the body's text, a non-2xx reply passes the
 * message parsed from the error body, and a transport failure passes the exception's localized
 * message. A null text from the body or from the exception becomes an empty string before it
 * reaches the fragment.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import app.contracts.CheckoutMainView;

public final class CmsTextCallback implements Callback < StaticPaymentMethod > {
    final CheckoutOrderManager orderManager;

    public CmsTextCallback(CheckoutOrderManager orderManager) {
        this.orderManager = orderManager;
    }

    @Override
    public void onResponse(
            Call < StaticPaymentMethod > call,
            Response < StaticPaymentMethod > response) {
        if (response.isSuccessful()) {
            StaticPaymentMethod staticPaymentMethod = response.body();
            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
            // The text may be null, and it is swapped for an empty string so the fragment receives
            // a string on this path.
            String text = staticPaymentMethod.getText();
            ((CheckoutMainFragment) checkoutMainView)
                .onPaymentMethodsResult(text != null ? text : "", true);
        } else {
            // On error the fragment receives whatever ErrorBodyParser.parseError returns, without
            // the empty-string substitution used in the other two paths.
            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutOrderManager.accessContext(orderManager);
            ((CheckoutMainFragment) checkoutMainView)
                .onPaymentMethodsResult(
                    ErrorBodyParser.parseError(errorBody),
                    false);
        }
    }

    @Override
    public void onFailure(Call < StaticPaymentMethod > call, Throwable t) {
        CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
        String errorText = t.getLocalizedMessage();
        ((CheckoutMainFragment) checkoutMainView)
            .onPaymentMethodsResult(errorText != null ? errorText : "", false);
    }
}
