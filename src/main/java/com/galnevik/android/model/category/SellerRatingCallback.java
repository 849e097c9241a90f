/*
 * Retrofit callback for one page of seller reviews that drives a SellerRatingPresenter through its
 * static accessors. On success it stores the body, sets the page count from the pagination total
 * and calls refreshInfo to append the reviews. On an HTTP error or a network failure it reports an
 * unsuccessful load to the fragment and decrements currentPage, which getSellerReviews had already
 * incremented. The presenter's view interface is cast to SellerRatingMainFragment, so it must be
 * that fragment.
 */
package com.galnevik.android.model.category;

import app.di.ErrorBodyParser;

import com.galnevik.android.fragments.categories.SellerRatingMainFragment;

import sellerrating.SellerRatingResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands seller rating responses to SellerRatingPresenter.
 */
public final class SellerRatingCallback implements Callback<SellerRatingResponseModel> {

    final SellerRatingPresenter presenter;

    public SellerRatingCallback(final SellerRatingPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SellerRatingResponseModel> call, Response<SellerRatingResponseModel> response) {
        // A successful response is assumed to have a body with pagination; responseOf reads back
        // the model stored on the line above.
        if(response.isSuccessful()) {

            SellerRatingPresenter.setSellerRatingResponseModel(presenter, response.body());
            SellerRatingPresenter.setPageCount(presenter, SellerRatingPresenter.responseOf(presenter).getPagination().getTotalPages());

            SellerRatingPresenter.refreshInfo(presenter);
        } else {
            // The message is empty when page 1 fails, and "API " plus the parsed error body when a
            // later page fails.
            String reviewInfoRetrieve = "";
            if(SellerRatingPresenter.currentPageOf(presenter) == 1) {
                ((SellerRatingMainFragment) SellerRatingPresenter.interfaceOf(presenter)).onReviewsLoaded(reviewInfoRetrieve, false);
            } else {
                ResponseBody errorBody = response.errorBody();
                response.code();
                SellerRatingPresenter.readContext(presenter);
                reviewInfoRetrieve = "API " + ErrorBodyParser.parse(errorBody);
                ((SellerRatingMainFragment) SellerRatingPresenter.interfaceOf(presenter)).onReviewsLoaded(reviewInfoRetrieve, false);
            }
            // Undoes the increment made in getSellerReviews. For example, a failed request for
            // page 3 resets currentPage to 2, so the next call asks for page 3 again.
            SellerRatingPresenter.setCurrentPage(presenter, SellerRatingPresenter.currentPageOf(presenter) - 1);
        }
    }

    @Override
    public void onFailure(Call<SellerRatingResponseModel> call, Throwable throwable) {
        // A network failure rolls back currentPage, like an HTTP error.
        String reviewInfoRetrieve = "Error crítico al recuperar las reseñas del vendedor: " + (throwable.getLocalizedMessage() == null ? "" : throwable.getLocalizedMessage());
        ((SellerRatingMainFragment) SellerRatingPresenter.interfaceOf(presenter)).onReviewsLoaded(reviewInfoRetrieve, false);
        // A null localized message is replaced by an empty string, so the text never ends in
        // "null".
        SellerRatingPresenter.setCurrentPage(presenter, SellerRatingPresenter.currentPageOf(presenter) - 1);
    }


}
