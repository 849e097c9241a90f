/*
 * Retrofit callback for a review submission that reports the outcome to the ProductReviewsFragment
 * returned by the ReviewSender. A network failure reports a fixed Spanish message plus the
 * exception text. A non-2xx reply reports the text ErrorBodyParser extracts from the error body.
 * Success reports an empty message and then posts a ReviewSent event with Popup origin on the
 * analytics event bus.
 */
package com.galnevik.android.model.entities;

import okhttp3.ResponseBody;

import app.action.AnalyticsTracker;
import app.action.ReviewAction;
import app.action.ReviewEventData;
import app.action.ReviewOrigin;
import app.requests.ReviewRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.modal.ProductReviewsFragment;
import app.di.ErrorBodyParser;
import app.base.BaseView;

public final class ReviewSubmitCallback implements Callback<Void> {
    final ReviewSender reviewSender;
    final ReviewRequest requestModel;

    public ReviewSubmitCallback(final ReviewSender reviewSender, final ReviewRequest requestModel) {
        this.reviewSender = reviewSender;
        this.requestModel = requestModel;
    }

    @Override public void onFailure(final Call<Void> call, final Throwable t) {
        final BaseView view = ReviewSender.getReviewsViewModelInterface(reviewSender);
        // getLocalizedMessage may return null; it is replaced by an empty string, so the message
        // never ends in "null".
        final String localizedMessage = t.getLocalizedMessage();
        ((ProductReviewsFragment) view).onReviewSubmitResult("Error crítico al intentar mandar la reseña: " + (localizedMessage == null ? "" : localizedMessage), false);
    }

    @Override public void onResponse(final Call<Void> call, final Response<Void> response) {
        // isSuccessful is true for HTTP codes 200 to 299. The body type is Void, so nothing is
        // read on success.
        if (response.isSuccessful()) {
            ((ProductReviewsFragment) ReviewSender.getReviewsViewModelInterface(reviewSender)).onReviewSubmitResult("", true);
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            final ReviewAction action = ReviewAction.ReviewSent;
            final ReviewOrigin origin = ReviewOrigin.Popup;
            // The rating is only unboxed; the tracked event carries action and origin
            requestModel.getRating().intValue();
            action.name();
            origin.name();
            final ReviewEventData event = new ReviewEventData(action, origin);
            // The view is told of success before the event is posted, so a failure while tracking
            // comes after the user-facing result.
            tracker.eventBus.post(event);
        } else {
            final BaseView view = ReviewSender.getReviewsViewModelInterface(reviewSender);
            final ResponseBody errorBody = response.errorBody();
            response.code();
            ReviewSender.getContext(reviewSender);
            // The parsed error text goes to the view unchanged, with false marking the submission
            // as failed.
            final String description = ErrorBodyParser.parse(errorBody);
            ((ProductReviewsFragment) view).onReviewSubmitResult(description, false);
        }
    }
}
