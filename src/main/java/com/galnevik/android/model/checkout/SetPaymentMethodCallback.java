/*
 * Handles the result of BillingAgreementManager.setPaymentMethod. On success it replaces the
 * cached order and clears the cached region map and store form. It then tracks the payment key,
 * switches the cards list to debit mode and fills it from the order, with loading shown only
 * during that work. On an error status or a failure it passes the parsed error text or the
 * throwable's message to setErrorFpayDebit.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CreditCardsListFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.action.AnalyticsTracker;
import app.ui.enums.SnackbarType;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;
import app.checkout.dialogs.BillingAgreementView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetPaymentMethodCallback implements Callback<OrderModel> {
  /**
   * Kept so analytics tracks the same key that was sent.
   */
  final String paymentMethodKey;
  final BillingAgreementManager manager;

  @Override
  public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
    if (response.isSuccessful()) {
      OrderModel orderModel = response.body();
      StoreSessionCache.getInstance().getOrderModel().setOrderModel(orderModel);
      // Both cached fields are set to null after the change, so later readers must handle null.
      StoreSessionCache.getInstance().regionMap = null;
      StoreSessionCache.getInstance().storeFormModel = null;
      AnalyticsTracker.getInstance().trackPayment(this.paymentMethodKey);

      BillingAgreementView viewInterface = BillingAgreementManager.getViewModelInterface(this.manager);
        // Loading is shown around the list update and hidden again at the end of this branch.
        viewInterface.setLoadingVisible(true);
        CreditCardsListFragment cardsListFragment = viewInterface.cardsCallback;

        if (orderModel != null) {
          // Debit mode is set before populateCards, so the cards are built in that mode.
          cardsListFragment.isDebitMode = true;
          cardsListFragment.populateCards(orderModel);
        } else
          cardsListFragment.showSnackbar(cardsListFragment.getString(R.string.label_cantRetrieveInformation), SnackbarType.SNACKBAR_ERROR, false);

        viewInterface.setLoadingVisible(false);
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      BillingAgreementManager.clearContext(manager);
      this.manager.setErrorFpayDebit(ErrorBodyParser.parse(errorBody));
    }
  }

  @Override
  public void onFailure(final Call<OrderModel> call, final Throwable t) {
    // A null localized message becomes an empty string before it reaches the snackbar.
    this.manager.setErrorFpayDebit(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage());
  }

  public SetPaymentMethodCallback(BillingAgreementManager manager, String str) {
    this.manager = manager;
    this.paymentMethodKey = str;
  }
}
