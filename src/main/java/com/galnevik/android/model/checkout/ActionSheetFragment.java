/*
 * Handles the order returned after the checkout presenter submits a payment choice. On success it
 * stores the order on the presenter and in the shared session cache, and reports the payment key
 * to analytics. It then either loads the default billing address, for keys listed as gateway
 * payments, or asks the presenter for the payment form. On an error status or a failed call, it
 * hides the loader and shows an error snackbar on the payment form, but only while that fragment
 * is still active.
 */
package com.galnevik.android.model.checkout;

import android.view.View;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.action.AnalyticsTracker;
import app.action.CheckoutEvent;
import app.action.CheckoutEventData;
import app.config.PaymentMethodNames;
import app.contracts.CheckoutViewContract;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;
import app.checkout.dialogs.CheckoutPaymentFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionSheetFragment implements Callback<OrderModel> {
  final OrderMainPresenter presenter;
  final View mainView;

  @Override
  public void onFailure(final Call<OrderModel> call, final Throwable t) {
    // The presenter's view contract is cast to CheckoutPaymentFragment below, so it must be that
    // concrete fragment or the cast throws.
    CheckoutViewContract formViewModelInterface = OrderMainPresenter.getFormViewModelInterfaceOf(this.presenter);
    String message = t.getLocalizedMessage();
    // A null localized message becomes an empty string, so the snackbar never gets null.
    final String msg = message != null ? message : "";

    CheckoutPaymentFragment paymentFragment = (CheckoutPaymentFragment) formViewModelInterface;
    // The loader and snackbar are touched only while the fragment reports itself active; otherwise
    // the failure is dropped silently.
    if (paymentFragment.isFragmentActive()) {
      paymentFragment.setLoaderVisible(false);
      paymentFragment.showSnackbarError(paymentFragment.fragment, msg);
    }
  }

  @Override
  public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
    if (response.isSuccessful()) {
      OrderMainPresenter.setOrderModelOf(this.presenter, response.body());
      // The cache is filled from the presenter's copy after it is set, so both hold the same order
      // object.
      StoreSessionCache.getInstance().getOrderModel().setOrderModel(OrderMainPresenter.getOrderModelOf(this.presenter));
      AnalyticsTracker.getInstance().trackPayment(OrderMainPresenter.getPaymentKeyOf(this.presenter));

      // Gateway keys go through billing address lookup and an AddNewCard event; every other key
      // goes straight to the payment form request.
      if (PaymentMethodNames.paymentGatewayNames.contains(OrderMainPresenter.getPaymentKeyOf(this.presenter))) {
        this.presenter.getDefaultBillingAddress(mainView);

        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        CheckoutEventData h2 = new CheckoutEventData();
        h2.action = CheckoutEvent.AddNewCard;

        analyticsTracker.track(h2);
      } else {
        OrderMainPresenter.requestPaymentFormOf(this.presenter, this.mainView);
      }
    } else {
      CheckoutViewContract formViewModelInterface = OrderMainPresenter.getFormViewModelInterfaceOf(this.presenter);
      ResponseBody errorBody = response.errorBody();
      response.code();
      OrderMainPresenter.readContextOf(this.presenter);
      // The snackbar text comes from the parsed error body, not from the status code.
      String message = ErrorBodyParser.parse(errorBody);

      CheckoutPaymentFragment checkoutPaymentFragment = (CheckoutPaymentFragment) formViewModelInterface;
      if (checkoutPaymentFragment.isFragmentActive()) {
        checkoutPaymentFragment.setLoaderVisible(false);
        checkoutPaymentFragment.showSnackbarError(checkoutPaymentFragment.fragment, message);
      }
    }
  }

  public ActionSheetFragment(OrderMainPresenter paymentFormPresenter, View view) {
    this.presenter = paymentFormPresenter;
    this.mainView = view;
  }
}
