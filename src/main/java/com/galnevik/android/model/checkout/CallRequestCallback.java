/*
 * Reports a failed call request to the user: an error status or a transport failure posts a
 * TextSourceEvent carrying an error snackbar type and a localized message on the default EventBus.
 * A successful response posts nothing.
 */
package com.galnevik.android.model.checkout;

import androidx.annotation.NonNull;

import com.galnevik.android.R;

import org.greenrobot.eventbus.EventBus;
import app.ui.enums.SnackbarType;
import app.events.TextSourceEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallRequestCallback implements Callback<Void> {
  final DynamicFormLoader loader;

  @Override
  public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
    if (!response.isSuccessful()) {
      EventBus eventBus = EventBus.getDefault();
      // The text comes from the loader's context, so that context must still be valid when the
      // response arrives.
      String string = DynamicFormLoader.contextOf(this.loader).getString(R.string.label_clickToCall_requestCall_error);
      eventBus.post(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, string));
    }
  }

  @Override
  public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
    EventBus eventBus = EventBus.getDefault();
    String string = DynamicFormLoader.contextOf(this.loader).getString(R.string.label_clickToCall_requestCall_error);
    // Failure shows the same message as an error status; the throwable's text is not shown.
    eventBus.post(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, string));
  }

  public CallRequestCallback(DynamicFormLoader dynamicFormLoader) {
    this.loader = dynamicFormLoader;
  }
}
