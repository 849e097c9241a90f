/*
 * Sends product and seller reviews and reports outcomes to a BaseView, using a Context for
 * strings. Product reviews become one RxJava request per entry, zipped together, with
 * ReviewsZipFunction, DismissLoadingConsumer and ReviewErrorConsumer handling the result. Seller
 * reviews go through a single Retrofit call with ReviewSubmitCallback. The static getters let
 * those helper classes reach the view and context.
 */
package com.galnevik.android.model.entities;

import android.content.Context;

import com.galnevik.android.model.product.ProductAPIService;
import com.galnevik.android.model.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import app.product.ProductReviewEntry;
import app.requests.ReviewRequest;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import app.base.BaseView;

public final class ReviewSender {

    private BaseView reviewsViewModelInterface;
    private Context context;

    public ReviewSender(final BaseView reviewsViewModelInterface, final Context context) {
        this.reviewsViewModelInterface = reviewsViewModelInterface;
        this.context = context;
    }

    /**
     * Read by ReviewErrorConsumer to report a failed upload to the view.
     */
    public static BaseView getReviewsViewModelInterface(final ReviewSender reviewSender) {
        return reviewSender.reviewsViewModelInterface;
    }

    public static Context getContext(final ReviewSender reviewSender) {
        return reviewSender.context;
    }

    /**
     * Each entry is sent to its own slug with its own review model.
     */
    public void sendProductReview(final List<ProductReviewEntry> productReviews) {

        final ProductAPIService productAPIService = RetrofitClient.sharedInstance().getProductAPIService();
        List<Observable<Response<EmptyModel>>> observables = new ArrayList<>();
        // Each review becomes its own request, subscribed on the IO scheduler, so the uploads can run
        // concurrently.
        for (ProductReviewEntry productReviewEntry : productReviews) {
            observables.add(productAPIService.addReview(productReviewEntry.getSlug(), productReviewEntry.getNd_productReviewModel())
                    .subscribeOn(Schedulers.io()));
        }
        // zip emits once each request has emitted, which triggers DismissLoadingConsumer. The
        // first failed request instead goes to ReviewErrorConsumer.
        Observable.zip(observables, new ReviewsZipFunction(this)).subscribe(new DismissLoadingConsumer(this), new ReviewErrorConsumer(this));
    }

    public void sendSellerReview(final ReviewRequest review) {
        // The seller review is passed to the callback along with this sender.
        RetrofitClient.sharedInstance().getSellerAPIService().setSellerRating(review).enqueue(new ReviewSubmitCallback(this, review));
    }
}
