/*
 * Turns the outcome of a request that returns a MessageModel into one showMessageResult call on
 * the cancellation's view. The flag is true only for a successful response. Error bodies are
 * decoded by ErrorBodyParser, and a failed call is reported with the critical-error text. The view
 * comes from OrderCancellation and is cast to BaseFormView, so it must be one.
 */
package com.galnevik.android.model.order;

import android.content.Context;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.MessageModel;

import app.callbacks.FormView;
import app.ui.BaseFormView;
import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EntityMessageCallback implements Callback<MessageModel> {
    /**
     * The owner whose view and context every callback method reads; it is set once by the
     * constructor.
     */
    final OrderCancellation orderCancellation;

    @Override public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
        if (response.isSuccessful()) {
            FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
            Boolean result = true;
            String message = response.body().getMessage();
            ((BaseFormView) formView).showMessageResult(message, result);
            return;
        }
        FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
        Boolean result = false;
        ResponseBody body = response.errorBody();
        response.code();
        OrderCancellation.getContext(orderCancellation);
        // A non-2xx response takes its message from the parsed error body rather than from a
        // MessageModel.
        String message = ErrorBodyParser.parse(body);
        ((BaseFormView) formView).showMessageResult(message, result);
    }

    public EntityMessageCallback(OrderCancellation orderCancellation) {
        this.orderCancellation = orderCancellation;
    }

    @Override public void onFailure(Call<MessageModel> call, Throwable throwable) {
        FormView formView = OrderCancellation.getViewModelInterface(orderCancellation);
        Boolean result = false;
        Context context = OrderCancellation.getContext(orderCancellation);
        String string = context.getString(R.string.label_criticalError);
        Object[] objArr = new Object[1];
        String localizedMessage = throwable.getLocalizedMessage();
        // A throwable without a localized message fills the template's argument with an empty
        // string, so no null is passed to String.format.
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        objArr[0] = localizedMessage;
        String message = String.format(string, objArr);
        ((BaseFormView) formView).showMessageResult(message, result);
    }
}
