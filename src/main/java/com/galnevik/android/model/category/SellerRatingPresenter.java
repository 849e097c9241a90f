/*
 * Pages through a seller's reviews and feeds them to a ReviewsAdapter. getSellerReviews increments
 * currentPage and enqueues a request whose page size comes from the reviewsItemsByPage integer
 * resource. SellerRatingCallback stores the response and page count through the static helpers,
 * then calls refreshInfo. refreshInfo calls populateInfo, which creates or extends the adapter's
 * list. On failure the callback decrements currentPage again.
 */
package com.galnevik.android.model.category;

import android.content.Context;

import viewmodel.SellerRatingMainViewModelInterface;

import app.adapters2.ReviewsAdapter;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.SellerRatingMainFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.seller.SellerAPIService;

import java.util.ArrayList;
import java.util.List;

import sellerrating.SellerRatingRequest;
import sellerrating.SellerRatingResponseModel;
import reviews.Review;

/**
 * Class to manage the information of seller reviews
 */
public final class SellerRatingPresenter {

	public static final String TAG = "e";

	private Context context;

	private String sellerSlug;

	/**
	 * Number of the page last requested. It starts at 0, so the first request asks for page 1.
	 */
	private Integer currentPage = 0;
	/**
	 * Stays 0.0 until a successful response sets it from the pagination's total page count.
	 */
	private Double pageCount = 0.0;

	/**
	 * Index 0 holds the rating summary and the remaining items are Review objects, hence the
	 * Object element type.
	 */
	private List<Object> objectList;

	/**
	 * Null until the first successful response has been populated.
	 */
	private ReviewsAdapter sellerReviewMainAdapter;

	private SellerRatingResponseModel sellerRatingResponseModel;

	private SellerRatingMainViewModelInterface sellerRatingMainViewModelInterface;

	public SellerRatingPresenter(Context context, SellerRatingMainViewModelInterface sellerRatingMainViewModelInterface, String sellerSlug) {
		this.context = context;
		this.sellerRatingMainViewModelInterface = sellerRatingMainViewModelInterface;
		this.sellerSlug = sellerSlug;
	}

	/**
	 * The first call builds the list and the adapter. Later calls only append new reviews, so the
	 * summary at index 0 keeps the values from the first page. Expects sellerRatingResponseModel
	 * to be set, with pagination and seller present.
	 */
	private void populateInfo(){

        List<Review> reviews = sellerRatingResponseModel.getPagination().getReviews();

		if(objectList == null){
			objectList = new ArrayList<>();
			objectList.add(sellerRatingResponseModel.getSeller().getRatingSummary());
			if(reviews != null && reviews.size() > 0) {
				objectList.addAll(reviews);
			}
			this.sellerReviewMainAdapter = new ReviewsAdapter(objectList);

    	} else {
            if(reviews != null && reviews.size() > 0) {
                objectList.addAll(reviews);
            }

            // Assigns the same list the adapter already holds, then redraws the whole list.
            this.sellerReviewMainAdapter.items = objectList;
            this.sellerReviewMainAdapter.notifyDataSetChanged();
        }

		// An empty message together with true tells the fragment the page loaded.
		String reviewInfoRetrieve = "";

		((SellerRatingMainFragment) sellerRatingMainViewModelInterface).onReviewsLoaded(reviewInfoRetrieve, true);

	}

	/**
	 * Does not compare currentPage with pageCount, so callers decide whether another page exists.
	 */
	public void getSellerReviews() {
		SellerAPIService sellerAPIService = RetrofitClient.sharedInstance().getSellerAPIService();
		currentPage = currentPage + 1;
		SellerRatingRequest sellerRatingRequest = new SellerRatingRequest(currentPage, context.getResources().getInteger(R.integer.reviewsItemsByPage));
		sellerAPIService.getSellerRating(sellerSlug, sellerRatingRequest).enqueue(new SellerRatingCallback(this));
	}

	public Integer getCurrentPage(){
		return currentPage;
	}

	public List<Object> getObjectList() {
		return objectList;
	}

	public Double getPageCount() {
		return pageCount;
	}

	public ReviewsAdapter getSellerReviewMainAdapter() {
		return sellerReviewMainAdapter;
	}

	public SellerRatingResponseModel getSellerRatingResponseModel() {
		return sellerRatingResponseModel;
	}

	/**
	 * These static helpers expose private state so SellerRatingCallback can read and change the
	 * presenter without instance setters.
	 */
	public static void refreshInfo(SellerRatingPresenter presenter){
		presenter.populateInfo();
	}

    public static void setCurrentPage(SellerRatingPresenter presenter, Integer currentPage) {
        presenter.currentPage = currentPage;
    }

	public static void setPageCount(SellerRatingPresenter presenter, Double pageCount) {
		presenter.pageCount = pageCount;
	}

	public static void setSellerRatingResponseModel(SellerRatingPresenter presenter, SellerRatingResponseModel sellerRatingResponseModel) {
		presenter.sellerRatingResponseModel = sellerRatingResponseModel;
	}

	// Only reads the context; has no effect.
	public static void readContext(SellerRatingPresenter presenter) {
		Context context = presenter.context;
	}

	public static SellerRatingMainViewModelInterface interfaceOf(SellerRatingPresenter presenter) {
		return presenter.sellerRatingMainViewModelInterface;
	}

	public static Integer currentPageOf(SellerRatingPresenter presenter) {
		return presenter.currentPage;
	}

	public static SellerRatingResponseModel responseOf(SellerRatingPresenter presenter) {
		return presenter.sellerRatingResponseModel;
	}
}
