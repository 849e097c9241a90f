/*
 * Loads a dynamic form for a DynamicFormLoader. A success stores the returned form model on the
 * loader and then calls handleRequestCallResult(true) on the loader's view model. An error status
 * or a transport failure calls it with false instead, so the view model sees a single boolean
 * outcome for every case.
 */
package com.galnevik.android.model.checkout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galnevik.android.R;
import com.galnevik.android.model.store.form.FormModel;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;
import app.forms.DynamicFormViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FormRequestCallback implements Callback<FormModel> {
  final DynamicFormLoader loader;

  @Override
  public void onResponse(@NonNull Call<FormModel> call, @NonNull Response<FormModel> response) {
    if (response.isSuccessful()) {
      // The form is stored before the view model is told, so it can read the form when it handles
      // the result.
      DynamicFormLoader.setFormModel(this.loader, response.body());
      DynamicFormLoader.viewModelOf(this.loader).handleRequestCallResult(true);
    } else {
      ResponseBody errorBody = response.errorBody();
      response.code();
      DynamicFormLoader.contextOf(this.loader);
      ErrorBodyParser.parse(errorBody);

      DynamicFormLoader.viewModelOf(this.loader).handleRequestCallResult(false);
    }
  }

  @Override
  public void onFailure(@NonNull Call<FormModel> call, @NonNull Throwable t) {
    DynamicFormViewModel viewModelOf = DynamicFormLoader.viewModelOf(this.loader);
    Context context = DynamicFormLoader.contextOf(this.loader);
    Boolean bool = false;
    // Builds the critical-error label text with the throwable's message as its single argument; a
    // null message becomes an empty string.
    String string = context.getString(R.string.label_criticalError);
    Object[] objArr = new Object[1];
    objArr[0] = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
    String.format(string, objArr);
    // The view model is told only that the request failed; the formatted text is not passed to it.
    viewModelOf.handleRequestCallResult(bool);
  }

  public FormRequestCallback(DynamicFormLoader dynamicFormLoader) {
    this.loader = dynamicFormLoader;
  }
}
