package com.galnevik.android.model.checkout;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;
import app.checkout.dialogs.BillingAgreementView;

import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the result of confirming a billing agreement to the view; on any failure the view gets
 * null with false.
 */
public final class ConfirmBillingAgreementCallback implements Callback {
  final BillingAgreementManager manager;

  @Override
  public void onResponse(final Call<BillingAgreementConfirmResponseModel> call, final Response<BillingAgreementConfirmResponseModel> response) {
    if (response.isSuccessful()) {
      // The response is stored before notifying, so the view receives the same object the manager
      // keeps.
      BillingAgreementManager.setConfirmResponse(this.manager, response.body());
      ((BillingAgreementView) BillingAgreementManager.getViewModelInterface(this.manager)).onBillingAgreementConfirmed(
          BillingAgreementManager.getConfirmResponse(this.manager),
          true
      );
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      BillingAgreementManager.clearContext(this.manager);
      // The parsed error text is discarded; the view only learns that confirmation failed.
      ErrorBodyParser.parse(errorBody);

      ((BillingAgreementView) BillingAgreementManager.getViewModelInterface(this.manager)).onBillingAgreementConfirmed(
          null,
          false
      );
    }
  }

  @Override
  public void onFailure(final Call<BillingAgreementConfirmResponseModel> call, final Throwable t) {
    // The message is read but not shown; the view gets only null with false.
    t.getLocalizedMessage();

    ((BillingAgreementView) BillingAgreementManager.getViewModelInterface(this.manager)).onBillingAgreementConfirmed(
        null,
        false
    );
  }

  public ConfirmBillingAgreementCallback(BillingAgreementManager manager) {
    this.manager = manager;
  }
}
