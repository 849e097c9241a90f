/*
 * Handles the result of PaymentMethodPresenter.setPaymentMethod. On success it replaces the cached
 * order and clears the cached region map and store form. It then tracks the payment key, posts an
 * AddPaymentInfoEventData with the order on the tracker's event bus, and reports an empty message
 * with true to the PaymentMethodFragment. On an error status or failure it reports the parsed
 * error text or the throwable's message with false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.action.AddPaymentInfoEventData;
import app.action.AnalyticsTracker;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;
import app.checkout.dialogs.PaymentMethodFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeletionAction implements Callback<OrderModel> {
  /**
   * The presenter's view contract must be a PaymentMethodFragment, because every branch casts it.
   */
  final PaymentMethodPresenter presenter;

  @Override
  public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
    if (response.isSuccessful()) {
      OrderModel orderModel = response.body();
      StoreSessionCache.getInstance().getOrderModel().setOrderModel(orderModel);
      // Both cached fields are set to null after a payment method change, so later readers must
      // handle null.
      StoreSessionCache.getInstance().regionMap = null;
      StoreSessionCache.getInstance().storeFormModel = null;
      AnalyticsTracker.getInstance().trackPayment(PaymentMethodPresenter.getPaymentKey(this.presenter));

        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        // Reads the same body again; it is the order just stored in the cache.
        OrderModel orderModel2 = response.body();
        analyticsTracker.getClass();
        analyticsTracker.eventBus.post(new AddPaymentInfoEventData(orderModel2));
      ((PaymentMethodFragment) PaymentMethodPresenter.getViewContract(this.presenter)).handlePaymentResult("", true);
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      PaymentMethodPresenter.readContext(this.presenter);
      ((PaymentMethodFragment) PaymentMethodPresenter.getViewContract(this.presenter)).handlePaymentResult(
          ErrorBodyParser.parse(errorBody),
          false
      );
    }
  }

  /**
   * A null localized message becomes an empty string before it is passed to the fragment.
   */
  @Override
  public void onFailure(final Call<OrderModel> call, final Throwable t) {
    ((PaymentMethodFragment) PaymentMethodPresenter.getViewContract(this.presenter)).handlePaymentResult(
        t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(),
        false
    );
  }

  public DeletionAction(final PaymentMethodPresenter presenter) {
    this.presenter = presenter;
  }
}
