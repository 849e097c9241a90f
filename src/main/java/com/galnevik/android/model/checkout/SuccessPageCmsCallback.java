/*
 * Loads static payment-method content for the success page. A 2xx reply stores the body in the
 * SuccessPageController and tells the success page fragment true. A non-2xx reply only tells the
 * fragment false, without reading the error body. A transport failure prints the stack trace and
 * then tells the fragment false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.SuccessPageFragment;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import views.SuccessPageView;

public final class SuccessPageCmsCallback implements Callback < StaticPaymentMethod > {
    final SuccessPageController successPageController;

    public SuccessPageCmsCallback(SuccessPageController successPageController) {
        this.successPageController = successPageController;
    }

    @Override
    public void onResponse(
            Call < StaticPaymentMethod > call,
            Response < StaticPaymentMethod > response) {
        if (response.isSuccessful()) {
            // A null body is stored as is. In every path the controller's view interface is cast
            // to SuccessPageFragment, so it must be that type.
            SuccessPageController.setStaticPaymentMethodModel(successPageController, response.body());
            ((SuccessPageFragment) SuccessPageController.getSuccessPageViewModelInterface(successPageController))
                    .onStaticPaymentMethodResult(true);
        } else {
            ((SuccessPageFragment) SuccessPageController.getSuccessPageViewModelInterface(successPageController))
                    .onStaticPaymentMethodResult(false);
        }
    }

    @Override
    public void onFailure(Call < StaticPaymentMethod > call, Throwable t) {
        t.printStackTrace();
        SuccessPageView successPageView = SuccessPageController.getSuccessPageViewModelInterface(successPageController);
        String errorText = t.getLocalizedMessage();
        ((SuccessPageFragment) successPageView)
                .onStaticPaymentMethodResult(false);
    }
}
