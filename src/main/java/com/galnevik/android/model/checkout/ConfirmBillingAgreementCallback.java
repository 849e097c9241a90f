/*
 * Receives the result of confirming a billing agreement and routes it to whichever owner the
 * constructor was given. For a BillingAgreementManager, it stores the body and calls
 * onBillingAgreementConfirmed with the body and true, or with null and false on an error status or
 * failure. For a CheckoutOrderManager, it stores the body and asks the checkout fragment's order
 * presenter to fetch the order again. On error it instead shows a snackbar with the parsed error
 * or the throwable's message.
 */
package com.galnevik.android.model.checkout;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;

import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import app.ui.enums.SnackbarType;
import app.contracts.CheckoutMainView;

public final class ConfirmBillingAgreementCallback implements Callback<BillingAgreementConfirmResponseModel> {
  /**
   * Exactly one of manager and presenter is non-null, fixed by the constructor used.
   */
  final BillingAgreementManager manager;
  // Set instead of manager when the checkout presenter made the call.
  final CheckoutOrderManager presenter;

  @Override
  public void onResponse(final Call<BillingAgreementConfirmResponseModel> call, final Response<BillingAgreementConfirmResponseModel> response) {
    // A null manager means the checkout presenter path is taken, and the rest of this method is
    // skipped.
    if (this.manager == null) {
      onPresenterResponse(call, response);
      return;
    }
    if (response.isSuccessful()) {
      // The body is stored first, so the value passed to the view is the one just saved.
      BillingAgreementManager.setConfirmResponse(this.manager, response.body());
      BillingAgreementManager.getViewModelInterface(this.manager).onBillingAgreementConfirmed(
          BillingAgreementManager.getConfirmResponse(this.manager),
          true
      );
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      BillingAgreementManager.clearContext(this.manager);
      ErrorBodyParser.parse(errorBody);

      // On an error status the view gets null and false; the parsed error text is not passed on
      // here.
      BillingAgreementManager.getViewModelInterface(this.manager).onBillingAgreementConfirmed(
          null,
          false
      );
    }
  }

  @Override
  public void onFailure(final Call<BillingAgreementConfirmResponseModel> call, final Throwable t) {
    if (this.manager == null) {
      onPresenterFailure(call, t);
      return;
    }
    t.getLocalizedMessage();

    // A transport failure is reported the same way as an error status: null and false.
    BillingAgreementManager.getViewModelInterface(this.manager).onBillingAgreementConfirmed(
        null,
        false
    );
  }

  public ConfirmBillingAgreementCallback(BillingAgreementManager manager) {
    this.manager = manager;
    this.presenter = null;
  }

  public ConfirmBillingAgreementCallback(CheckoutOrderManager presenter) {
    this.manager = null;
    this.presenter = presenter;
  }

    private void onPresenterFailure(Call<BillingAgreementConfirmResponseModel> call, Throwable t) {
        // The view contract must be a CheckoutMainFragment, because it is cast before the snackbar
        // is shown.
        CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        String msg = t.getLocalizedMessage();
        // A null localized message becomes an empty string before it reaches the snackbar.
        if (msg == null) msg = "";
        ((CheckoutMainFragment) checkout).showSnackbar(msg, SnackbarType.SNACKBAR_ERROR, false);
    }

    private void onPresenterResponse(Call<BillingAgreementConfirmResponseModel> call, Response<BillingAgreementConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            CheckoutOrderManager.setBillingAgreementConfirmResponseModel(this.presenter, response.body());
            CheckoutMainFragment checkout = (CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            // After a successful confirm the order is fetched again, so the screen reflects the
            // agreement.
            checkout.orderPresenter.getOrder();

        } else {
            CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(this.presenter);
            // The snackbar shows the message parsed from the error body.
            String result = ErrorBodyParser.parse(err);
            ((CheckoutMainFragment) checkout).showSnackbar(result, SnackbarType.SNACKBAR_ERROR, false);
        }
    }
}
