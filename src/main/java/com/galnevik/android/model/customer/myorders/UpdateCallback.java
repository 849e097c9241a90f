/*
 * Retrofit callback for an order update request whose response has no body. It reports to the
 * pending orders fragment through onOrderActionResult. Success carries the localised
 * label_infoUpdated text; failure carries the throwable's message or the parsed error body. The
 * third argument is false on every path.
 */
package com.galnevik.android.model.customer.myorders;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.ND_MyPendingOrdersFragment;

import app.di.ErrorBodyParser;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateCallback implements Callback<Void> {

    final PendingOrdersPresenter presenter;

    public UpdateCallback(PendingOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Empty text when the throwable has no message, so the fragment never receives null.
        final String error = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                .onOrderActionResult(false, error, false);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Any 2xx status counts as success, and the Void body is never read.
        if (response.isSuccessful()) {
            ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                    .onOrderActionResult(true,
                    PendingOrdersPresenter.getContext(presenter).getString(R.string.label_infoUpdated), false);
        } else {

            final ResponseBody body = response.errorBody();
            response.code();
            PendingOrdersPresenter.getContext(presenter);
            // Only the parsed error body text is passed on; the status code is not included in the
            // message.
            final String errorString = ErrorBodyParser.parse(body);
            ((ND_MyPendingOrdersFragment) PendingOrdersPresenter.getMyPendingOrdersViewModelInterface(presenter))
                    .onOrderActionResult(false, errorString, false);
        }
    }
}
