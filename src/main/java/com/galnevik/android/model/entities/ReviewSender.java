package com.galnevik.android.model.entities;

import android.content.Context;

import com.galnevik.android.model.product.ProductAPIService;
import com.galnevik.android.model.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import fs.Observable;
import lh.ProductReviewEntry;
import nh.ReviewRequest;
import pt.Schedulers;
import retrofit2.Response;
import up.BaseView;

public final class ReviewSender {

    private BaseView reviewsViewModelInterface;
    private Context context;

    public ReviewSender(final BaseView reviewsViewModelInterface, final Context context) {
        this.reviewsViewModelInterface = reviewsViewModelInterface;
        this.context = context;
    }

    public static BaseView getReviewsViewModelInterface(final ReviewSender reviewSender) {
        return reviewSender.reviewsViewModelInterface;
    }

    public static Context getContext(final ReviewSender reviewSender) {
        return reviewSender.context;
    }

    public void sendProductReview(final List<ProductReviewEntry> productReviews) {

        final ProductAPIService productAPIService = RetrofitClient.sharedInstance().getProductAPIService();
        List<Observable<Response<EmptyModel>>> observables = new ArrayList<>();
        // Each review becomes its own request, subscribed on Schedulers.d, so the uploads can run
        // concurrently.
        for (ProductReviewEntry productReviewEntry : productReviews) {
            observables.add(productAPIService.addReview(productReviewEntry.getSlug(), productReviewEntry.getNd_productReviewModel())
                    .subscribeOn(Schedulers.d));
        }
        // zip emits only after every request emits and errors as soon as any one fails. An empty
        // list emits nothing and never reaches DismissLoadingConsumer.
        Observable.zip(observables, new ReviewsZipFunction(this)).subscribe(new DismissLoadingConsumer(this), new ReviewErrorConsumer(this));
    }

    public void sendSellerReview(final ReviewRequest review) {
        RetrofitClient.sharedInstance().getSellerAPIService().setSellerRating(review).enqueue(new ReviewSubmitCallback(this, review));
    }
}
