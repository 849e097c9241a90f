/*
 * Drives the billing agreement flow for the cards list: it sends create and confirm requests and
 * sets a payment method against the cached order. Each request is enqueued with its own callback
 * class. Those callbacks write results back through the static setters and reach the view through
 * the static accessors, which is why those accessors exist on this class. Errors end in
 * setErrorFpayDebit, which shows a snackbar and hides the loading state.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import com.galnevik.android.fragments.checkout.CreditCardsListFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.customer.BillingAgreementConfirmRequestModel;
import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;
import com.galnevik.android.model.customer.BillingAgreementLinks;
import com.galnevik.android.model.customer.CreateBillingAgreementRequestModel;
import com.galnevik.android.model.order.PaymentMethodRequestModel;

import app.ui.enums.SnackbarType;
import app.di.StoreSessionCache;
import app.checkout.dialogs.BillingAgreementView;

public final class BillingAgreementManager {
  private final BillingAgreementView viewModelInterface;
  private final Context context;
  /**
   * Last confirm response, written by ConfirmBillingAgreementCallback before it notifies the view;
   * null until a confirm succeeds.
   */
  private BillingAgreementConfirmResponseModel billingAgreementConfirmResponseModel;
  /**
   * Last create response, written by CreateBillingAgreementCallback before it notifies the view;
   * null until a create succeeds.
   */
  private BillingAgreementLinks createBillingAgreementResponseModel;

  public BillingAgreementManager(BillingAgreementView viewModelInterface, Context context) {
    this.viewModelInterface = viewModelInterface;
    this.context = context;
  }

  public void setErrorFpayDebit(String str) {
    BillingAgreementView viewInterface = this.viewModelInterface;
    // The view's cardsCallback must be set, or showing the snackbar throws.
    CreditCardsListFragment cardsListFragment = viewInterface.cardsCallback;

    cardsListFragment.showSnackbar(str, SnackbarType.SNACKBAR_ERROR, false);

    // Loading is hidden after the snackbar so the error stays visible once the spinner goes away.
    viewInterface.setLoadingVisible(false);
  }

  public void confirmFPayBillingAgreement(BillingAgreementConfirmRequestModel billingAgreementConfirmResponseModel) {
    // Asynchronous; the result reaches the view through onBillingAgreementConfirmed with a success
    // flag.
    RetrofitClient.sharedInstance().getCustomerAPIService().confirmPayPalBillingAgreement(billingAgreementConfirmResponseModel).enqueue(new ConfirmBillingAgreementCallback(this));
  }

  public void createFPayBillingAgreement(CreateBillingAgreementRequestModel createBillingAgreementResponseModel) {
    // Asynchronous; the result reaches the view through onBillingAgreementCreated with a success
    // flag.
    RetrofitClient.sharedInstance().getCustomerAPIService().createPayPalBillingAgreement(createBillingAgreementResponseModel).enqueue(new CreateBillingAgreementCallback(this));
  }

  public void setPaymentMethod(String paymentMethodKey) {
    // The request pairs the key with the order currently held in the session cache, so that order
    // should be loaded before this is called.
    PaymentMethodRequestModel paymentMethodRequestModel = new PaymentMethodRequestModel(paymentMethodKey, StoreSessionCache.getInstance().getOrderModel());

    RetrofitClient.sharedInstance().getOrderAPIService().setPaymentMethod(paymentMethodRequestModel)
      .enqueue(new SetPaymentMethodCallback(this, paymentMethodKey));
  }

  // Reads the context without using it.
  public static void clearContext(BillingAgreementManager manager) {
        Context context = manager.context;
    }

  /**
   * Static accessors and setters let the package's callback classes read and write this manager's
   * private state.
   */
  public static BillingAgreementConfirmResponseModel getConfirmResponse(BillingAgreementManager manager) {
        return manager.billingAgreementConfirmResponseModel;
    }

  public static BillingAgreementLinks getCreateResponse(BillingAgreementManager manager) {
        return manager.createBillingAgreementResponseModel;
    }

  public static BillingAgreementView getViewModelInterface(BillingAgreementManager manager) {
    return manager.viewModelInterface;
  }

  public static void setConfirmResponse(BillingAgreementManager manager, BillingAgreementConfirmResponseModel confirmResponseModel) {
        manager.billingAgreementConfirmResponseModel = confirmResponseModel;
    }

  public static void setCreateResponse(BillingAgreementManager manager, BillingAgreementLinks createResponseModel) {
        manager.createBillingAgreementResponseModel = createResponseModel;
    }
}
