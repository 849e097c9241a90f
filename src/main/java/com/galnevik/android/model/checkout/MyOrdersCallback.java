/*
 * Loads one order for the success page. A 2xx reply stores the OrderListItem in the
 * SuccessPageController and tells the success page fragment true. A non-2xx reply or a transport
 * failure tells it false. No error text reaches the view: on a non-2xx reply the error body is run
 * through ErrorBodyParser, but the result is not passed on.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.SuccessPageFragment;
import com.galnevik.android.model.customer.myorders.OrderListItem;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import views.SuccessPageView;

public final class MyOrdersCallback implements Callback < OrderListItem > {
    final SuccessPageController successPageController;

    public MyOrdersCallback(SuccessPageController successPageController) {
        this.successPageController = successPageController;
    }

    @Override
    public void onResponse(Call < OrderListItem > call, Response < OrderListItem > response) {
        if (response.isSuccessful()) {
            // The item is stored before the fragment is notified, so onOrderItemResult can read
            // it; a null body is stored too.
            SuccessPageController.setOrderItemModel(successPageController, response.body());
            ((SuccessPageFragment) SuccessPageController.getSuccessPageViewModelInterface(successPageController))
                    .onOrderItemResult(true);
        } else {
            // The view interface is cast to SuccessPageFragment in every path, so the controller
            // must hold that fragment type or a ClassCastException is thrown.
            SuccessPageView successPageView = SuccessPageController.getSuccessPageViewModelInterface(successPageController);
            ResponseBody errorBody = response.errorBody();
            response.code();
            SuccessPageController.checkContext(successPageController);
            ErrorBodyParser.parseError(errorBody);
            ((SuccessPageFragment) successPageView)
                    .onOrderItemResult(false);
        }
    }

    @Override
    public void onFailure(Call < OrderListItem > call, Throwable t) {
        SuccessPageView successPageView = SuccessPageController.getSuccessPageViewModelInterface(successPageController);
        String errorText = t.getLocalizedMessage();
        ((SuccessPageFragment) successPageView)
                .onOrderItemResult(false);
    }
}
