/*
 * Handles the reply carrying cancellation reasons as a string-to-string map. On success the map is
 * stored in OrderCancellation and the form view is told with an empty message and true. An error
 * status shows the parsed error body with false. A failed call shows the critical-error text
 * filled with the exception's localized message. The view is cast to BaseFormView, so it must be
 * one.
 */
package com.galnevik.android.model.order;

import android.content.Context;

import com.galnevik.android.R;

import java.util.HashMap;

import app.callbacks.FormView;
import app.ui.BaseFormView;
import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResultMapCallback implements Callback<HashMap<String, String>> {
    final OrderCancellation orderCancellation;

    @Override public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
        if (response.isSuccessful()) {
            // Stored before the view is notified, so OrderCancellation already holds the reasons
            // when showFormResult runs.
            OrderCancellation.setMapCancellationReasons(orderCancellation, response.body());
            FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
            Boolean result = true;
            ((BaseFormView) formView).showFormResult("", result);
            return;
        }
        FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
        Boolean result = false;
        ResponseBody body = response.errorBody();
        response.code();
        OrderCancellation.getContext(orderCancellation);
        String message = ErrorBodyParser.parse(body);
        ((BaseFormView) formView).showFormResult(message, result);
    }

    public ResultMapCallback(OrderCancellation orderCancellation) {
        this.orderCancellation = orderCancellation;
    }

    @Override public void onFailure(Call<HashMap<String, String>> call, Throwable throwable) {
        FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
        Boolean result = false;
        Context context = OrderCancellation.getContext(orderCancellation);
        String string = context.getString(R.string.label_criticalError);
        Object[] objArr = new Object[1];
        String localizedMessage = throwable.getLocalizedMessage();
        // A null localized message becomes an empty string before formatting, so the template gets
        // no null argument.
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        objArr[0] = localizedMessage;
        String message = String.format(string, objArr);
        ((BaseFormView) formView).showFormResult(message, result);
    }
}
