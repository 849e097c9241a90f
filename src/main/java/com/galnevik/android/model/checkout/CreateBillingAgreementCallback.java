package com.galnevik.android.model.checkout;

import okhttp3.ResponseBody;

import com.galnevik.android.model.customer.BillingAgreementLinks;
import app.di.ErrorBodyParser;
import app.checkout.dialogs.BillingAgreementView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the result of creating a billing agreement to the view; on any failure the view gets
 * null with false.
 */
public final class CreateBillingAgreementCallback implements Callback {
  final BillingAgreementManager manager;

  @Override
  public void onResponse(final Call<BillingAgreementLinks> call, final Response<BillingAgreementLinks> response) {
    if (response.isSuccessful()) {
      // The response is stored before notifying, so the view receives the same object the manager
      // keeps.
      BillingAgreementManager.setCreateResponse(this.manager, response.body());
      ((BillingAgreementView) BillingAgreementManager.getViewModelInterface(this.manager)).onBillingAgreementCreated(
          BillingAgreementManager.getCreateResponse(this.manager),
          true
      );
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      BillingAgreementManager.clearContext(this.manager);
      // The parsed error text is discarded; the view only learns that creation failed.
      ErrorBodyParser.parse(errorBody);

      ((BillingAgreementView) BillingAgreementManager.getViewModelInterface(this.manager)).onBillingAgreementCreated(
          null,
          false
      );
    }
  }

  @Override
  public void onFailure(final Call<BillingAgreementLinks> call, final Throwable t) {
    t.getLocalizedMessage();

    ((BillingAgreementView) BillingAgreementManager.getViewModelInterface(this.manager)).onBillingAgreementCreated(
        null,
        false
    );
  }

  public CreateBillingAgreementCallback(final BillingAgreementManager manager) {
    this.manager = manager;
  }
}
