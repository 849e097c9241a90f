/*
 * Handles the result of a Click and Buy configuration save call. It updates the presenter's local
 * configuration and baseline snapshot, then reports a message and a success flag to the view
 * model. The updateConfig flag decides whether a success also changes the local registration and
 * enabled flags.
 */
package com.galnevik.android.model.customer;

import androidx.annotation.NonNull;

import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.interfaces.ClickAndBuyViewModelInterface;

public final class ClickAndBuyConfigCallback implements Callback<Void> {
  /**
   * When false, a success marks the local configuration registered and flips its enabled state;
   * when true, the local flags stay as they are.
   */
  final Boolean updateConfig;
  final ClickAndBuyPresenter presenter;


  public ClickAndBuyConfigCallback(ClickAndBuyPresenter presenter, Boolean updateConfig) {
    this.presenter = presenter;
    this.updateConfig = updateConfig;
  }

  @Override
  public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
    throwable.getLocalizedMessage();
    ClickAndBuyViewModelInterface viewModel = ClickAndBuyPresenter.getClickAndBuyViewModelInterface(presenter);
    String localizedMessage = throwable.getLocalizedMessage();
    // A throwable with no message yields an empty string instead of null, with success false.
    viewModel.onUpdateConfigResult(localizedMessage != null ? localizedMessage : "", false);
  }

  @Override
  public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
    if (response.isSuccessful()) {
      if (!updateConfig) {
        ClickAndBuyPresenter.getLocalConfiguration(presenter).setRegistered(true);
        // Inverts the current value, so enabled false becomes true and enabled true becomes false.
        ClickAndBuyPresenter.getLocalConfiguration(presenter).setEnabled(!ClickAndBuyPresenter.getLocalConfiguration(presenter).isEnabled());
      }
      // The snapshot is refreshed before the view model is told, so the baseline already holds the
      // saved state when onUpdateConfigResult runs.
      ClickAndBuyPresenter.captureOriginalConfiguration(this.presenter);
      ClickAndBuyPresenter.getClickAndBuyViewModelInterface(presenter).onUpdateConfigResult("Configuración de \"Click y compra\" guardada.", true);
    } else {
      ClickAndBuyViewModelInterface viewModel = ClickAndBuyPresenter.getClickAndBuyViewModelInterface(presenter);
      ResponseBody errorBody = response.errorBody();
      response.code();
      ClickAndBuyPresenter.readContext(presenter);
      // The error text comes from ErrorBodyParser applied to the HTTP error body; success is false
      // and no snapshot is taken on this path.
      viewModel.onUpdateConfigResult(ErrorBodyParser.parse(errorBody), false);
    }

    // The snapshot is taken again only after a successful save, so on failure unsaved local edits
    // stay distinct from the baseline.
    if (response.isSuccessful()) {
      ClickAndBuyPresenter.captureOriginalConfiguration(this.presenter);
    }
  }
}
