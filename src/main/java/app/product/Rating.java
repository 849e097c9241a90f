/*
 * Serializable rating summary with an average score, a review list and two counts. Only the review
 * quantity goes through AppUtils.integerOrZero. The average point, vote totals and review list are
 * returned as stored and can be null. setReviews replaces the list reference.
 */
package app.product;

import app.di.AppUtils;

import java.io.Serializable;
import java.util.List;

public final class Rating implements Serializable {
    private Float averagePoint;
    private List<RatingReview> reviews;
    private Integer reviewsQuantity;
    private Integer voteSummaryTotals;

    @Override
    public String toString() {
        return "ND_ProductRatingModel{" + "averagePoint=" + averagePoint + ", reviewsQuantity=" + reviewsQuantity + ", " + "voteSummaryTotals=" + voteSummaryTotals + ", " + "reviews=" + reviews + '}';
	}

    public Float getAveragePoint() {
        return averagePoint;
	}

    public List<RatingReview> getReviews() {
        return reviews;
	}

    public Integer getReviewsQuantity() {
        return AppUtils.integerOrZero(reviewsQuantity);
	}

    public Integer getVoteSummaryTotals() {
        return voteSummaryTotals;
	}

    public void setReviews(List<RatingReview> reviews) {
        this.reviews = reviews;
	}
}
