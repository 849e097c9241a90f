/*
 * Handles the FastLane configuration fetch. A successful response with a body stores its
 * configuration in the presenter, refreshes the baseline snapshot and reports success with an
 * empty message. Any other outcome reports a failure message to the view model.
 */
package com.galnevik.android.model.customer;

import androidx.annotation.NonNull;

import app.di.ErrorBodyParser;

import com.galnevik.android.model.customer.fastlane.FastLaneResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.interfaces.ClickAndBuyViewModelInterface;

public final class FastLaneConfigCallback implements Callback<FastLaneResponse> {
  final ClickAndBuyPresenter presenter;

  public FastLaneConfigCallback(ClickAndBuyPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onFailure(@NonNull Call<FastLaneResponse> call, @NonNull Throwable throwable) {
    ClickAndBuyViewModelInterface viewModel = ClickAndBuyPresenter.getClickAndBuyViewModelInterface(presenter);
    String localizedMessage = throwable.getLocalizedMessage();
    // A null message becomes "", so the view model never receives null from this path.
    viewModel.onFastLaneConfigResult(localizedMessage != null ? localizedMessage : "", false);
  }

  @Override
  public final void onResponse(@NonNull Call<FastLaneResponse> call, @NonNull Response<FastLaneResponse> response) {
    // A 2xx response with an empty body falls to the else branch, where Retrofit's errorBody() is
    // null for a successful response, so the parser receives null.
    if (response.isSuccessful() && response.body() != null) {
      ClickAndBuyPresenter.setLocalFastLaneConfiguration(this.presenter, response.body().getFastLaneConfiguration());
      // The snapshot is taken after storing, so the baseline matches the configuration just
      // loaded.
      ClickAndBuyPresenter.captureOriginalConfiguration(this.presenter);
      ClickAndBuyPresenter.getClickAndBuyViewModelInterface(presenter).onFastLaneConfigResult("", true);
    } else {
      ClickAndBuyViewModelInterface viewModel = ClickAndBuyPresenter.getClickAndBuyViewModelInterface(presenter);
      ResponseBody errorBody = response.errorBody();
      response.code();
      ClickAndBuyPresenter.readContext(presenter);
      viewModel.onFastLaneConfigResult(ErrorBodyParser.parse(errorBody), false);
    }
  }
}
