/*
 * Handles the reply that delivers the cancellation form. On success it stores the FormModel in
 * OrderCancellation and then calls requestCancellationReasons, showing nothing to the view. An
 * error status shows the parsed error body as a failed form result. A failed call shows the
 * critical-error text with the exception's localized message. The view is cast to BaseFormView, so
 * it must be one.
 */
package com.galnevik.android.model.order;

import android.content.Context;

import com.galnevik.android.R;
import com.galnevik.android.model.store.form.FormModel;

import app.callbacks.FormView;
import app.ui.BaseFormView;
import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoreFormCallback implements Callback<FormModel> {

    final OrderCancellation orderCancellation;

    @Override public void onResponse(Call<FormModel> call, Response<FormModel> response) {
        if (response.isSuccessful()) {
            // The form is stored before requestCancellationReasons runs; this success path makes
            // no showFormResult call of its own.
            OrderCancellation.setFormModel2(orderCancellation, response.body());
            OrderCancellation.requestCancellationReasons(orderCancellation);
        } else {
            FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
            Boolean result = false;
            ResponseBody body = response.errorBody();
            response.code();
            OrderCancellation.getContext(orderCancellation);
            String message = ErrorBodyParser.parse(body);
            ((BaseFormView) formView).showFormResult(message, result);
        }
    }

    public StoreFormCallback(OrderCancellation orderCancellation) {
        this.orderCancellation = orderCancellation;
    }

    @Override public void onFailure(Call<FormModel> call, Throwable throwable) {
        FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
        Boolean result = false;
        Context context = OrderCancellation.getContext(orderCancellation);
        String string = context.getString(R.string.label_criticalError);
        Object[] objArr = new Object[1];
        String localizedMessage = throwable.getLocalizedMessage();
        // A null localized message is replaced by an empty string before String.format fills the
        // single argument.
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        objArr[0] = localizedMessage;
        String message = String.format(string, objArr);
        ((BaseFormView) formView).showFormResult(message, result);
    }
}
