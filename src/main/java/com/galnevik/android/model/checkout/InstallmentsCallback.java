/*
 * Loads the installment options for the current order. On success the returned order replaces the
 * session cache's order model, its installment options are stored in the presenter, and the
 * payment fragment gets onInstallmentsResult("", true). Transport and HTTP failures report a
 * message with false.
 */
package com.galnevik.android.model.checkout;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.contracts.CheckoutViewContract;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InstallmentsCallback implements Callback<OrderModel> {
    final OrderMainPresenter presenter;

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
        // A null localized message becomes "".
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((CheckoutPaymentFragment) viewContract).onInstallmentsResult(message, false);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            // The session order is updated before the presenter, so both hold data from the same
            // response.
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());

            OrderMainPresenter.setInstallmentOptionsOf(presenter, response.body().getOrderInformation().getInstallmentOptions());

            ((CheckoutPaymentFragment) OrderMainPresenter.getFormViewModelInterfaceOf(presenter)).onInstallmentsResult("", true);
        } else {
            CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            OrderMainPresenter.readContextOf(presenter);
            // A null parsed message is passed on unchanged.
            String message = ErrorBodyParser.parse(body);
            ((CheckoutPaymentFragment) viewContract).onInstallmentsResult(message, false);
        }
    }

    public InstallmentsCallback(OrderMainPresenter presenter) {
        this.presenter = presenter;
    }
}
