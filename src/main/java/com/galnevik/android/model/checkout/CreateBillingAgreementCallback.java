/*
 * Receives the result of creating a billing agreement and routes it to whichever owner the
 * constructor was given. For a BillingAgreementManager, it stores the returned links and calls
 * onBillingAgreementCreated with them and true, or with null and false on an error status or
 * failure. For a CheckoutOrderManager, it stores the links and calls the checkout fragment's
 * onBillingAgreementCreated. That call gets an empty message and true on success, or the parsed
 * error text or throwable message and false otherwise.
 */
package com.galnevik.android.model.checkout;

import okhttp3.ResponseBody;

import com.galnevik.android.model.customer.BillingAgreementLinks;
import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import app.contracts.CheckoutMainView;

public final class CreateBillingAgreementCallback implements Callback<BillingAgreementLinks> {
  /**
   * Exactly one of manager and presenter is non-null, fixed by the constructor used.
   */
  final BillingAgreementManager manager;
  // Set instead of manager when the checkout presenter made the call.
  final CheckoutOrderManager presenter;

  @Override
  public void onResponse(final Call<BillingAgreementLinks> call, final Response<BillingAgreementLinks> response) {
    // A null manager sends the response down the checkout presenter path instead.
    if (this.manager == null) {
      onPresenterResponse(call, response);
      return;
    }
    if (response.isSuccessful()) {
      // The body is stored before the view is notified, and the view receives that stored value.
      BillingAgreementManager.setCreateResponse(this.manager, response.body());
      BillingAgreementManager.getViewModelInterface(this.manager).onBillingAgreementCreated(
          BillingAgreementManager.getCreateResponse(this.manager),
          true
      );
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      BillingAgreementManager.clearContext(this.manager);
      ErrorBodyParser.parse(errorBody);

      // The manager's view gets no error text, only null and false.
      BillingAgreementManager.getViewModelInterface(this.manager).onBillingAgreementCreated(
          null,
          false
      );
    }
  }

  @Override
  public void onFailure(final Call<BillingAgreementLinks> call, final Throwable t) {
    if (this.manager == null) {
      onPresenterFailure(call, t);
      return;
    }
    t.getLocalizedMessage();

    // Transport failure is reported like an error status: null links and false.
    BillingAgreementManager.getViewModelInterface(this.manager).onBillingAgreementCreated(
        null,
        false
    );
  }

  public CreateBillingAgreementCallback(final BillingAgreementManager manager) {
    this.manager = manager;
    this.presenter = null;
  }

  public CreateBillingAgreementCallback(CheckoutOrderManager presenter) {
    this.manager = null;
    this.presenter = presenter;
  }

    private void onPresenterFailure(Call<BillingAgreementLinks> call, Throwable t) {
        CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        String msg = t.getLocalizedMessage();
        // A null localized message becomes an empty string, so the fragment always receives a
        // string.
        if (msg == null) msg = "";
        ((CheckoutMainFragment) checkout).onBillingAgreementCreated(msg, false);
    }

    private void onPresenterResponse(Call<BillingAgreementLinks> call, Response<BillingAgreementLinks> response) {
        if (response.isSuccessful()) {
            // The body is stored before the view is told, so the screen can read it when
            // onBillingAgreementCreated runs.
            CheckoutOrderManager.setCreateBillingAgreementResponseModel(this.presenter, response.body());
            CheckoutMainFragment checkout = (CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            // On success the message argument is empty and the flag is true.
            checkout.onBillingAgreementCreated("", true);
            return;
        } else {
            CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(this.presenter);
            // The error text shown to the fragment is parsed from the response's error body.
            String result = ErrorBodyParser.parse(err);
            ((CheckoutMainFragment) checkout).onBillingAgreementCreated(result, false);
            return;
        }
    }
}
