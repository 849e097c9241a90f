/*
 * Observes the customer configuration load. Completion rebuilds the presenter's adapter and
 * reports success with an empty message. An error reports failure with its message. Emitted items
 * are ignored.
 */
package com.galnevik.android.model.customer;

import io.reactivex.observers.DisposableObserver;

import app.interfaces.ClickAndBuyViewModelInterface;

public final class CustomerConfigObserver extends DisposableObserver {
  final ClickAndBuyPresenter presenter;


  public CustomerConfigObserver(ClickAndBuyPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onComplete() {
    ClickAndBuyPresenter.rebuildAdapter(this.presenter);
    ClickAndBuyViewModelInterface viewModel = ClickAndBuyPresenter.getClickAndBuyViewModelInterface(this.presenter);
    String message = "";
    viewModel.onAdapterLoaded(message, true);
  }

  @Override
  public void onError(Throwable throwable) {
    String message = throwable.getLocalizedMessage();
    if (message == null) {
      message = "";
    }

    // An error whose message equals "bad request" in any letter case is not reported, so
    // onAdapterLoaded is not called for it at all.
    if (!message.equalsIgnoreCase("bad request")) {
      ClickAndBuyViewModelInterface viewModel = ClickAndBuyPresenter.getClickAndBuyViewModelInterface(this.presenter);

      String localizedMessage = throwable.getLocalizedMessage();

      if (localizedMessage == null) {
        localizedMessage = "";
      }

      viewModel.onAdapterLoaded(localizedMessage, false);
    }

  }

  /**
   * Emitted items are ignored; the only work is in onComplete, after the stream ends.
   */
  @Override
  public void onNext(Object o) {

  }
}
