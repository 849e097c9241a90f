/*
 * Serializable published review with text, score, author, date and two flags. The constructor
 * fills comment, score and title and marks the review as not reported. It leaves the author, date,
 * experience average and purchase flag null and reviewId at 0. Only createdAt is turned from null
 * into an empty string on read, and isReported is the only field with a setter.
 */
package app.product;

import java.io.Serializable;

public final class RatingReview implements Serializable {
    private String comment;
    private String createdAt;
    private String customerName;
    private Double experienceAverage;
    /**
     * A boxed Boolean, so isConfirmedPurchase() can return null for reviews built with the
     * constructor.
     */
    private Boolean isConfirmedPurchase;
    private int reviewId;
    private Boolean isReported;
    private Double ratingScore;
    private String title;

	public RatingReview(String comment, Double ratingScore, String title) {
		this.comment = comment;
		this.ratingScore = ratingScore;
		this.title = title;
		this.isReported = false;
	}

    @Override
    public String toString() {
        // reviewId and both flags are not part of this text, so two reviews that differ only in
        // those fields print the same.
        return "ND_ProductReviewModel{" + "ratingScore=" + ratingScore + ", title='" + title + '\'' + ", comment='" + comment + '\'' + ", customerName='" + customerName + '\'' + ", experienceAverage='" + experienceAverage + '\'' + ", createdAt='" + createdAt + '\'' + '}';
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Double getExperienceAverage() {
        return experienceAverage;
    }

    public Boolean getIsReported() {
        return isReported;
    }

    public Double getRatingScore() {
        return ratingScore;
    }

    public int getReviewId() {
        return reviewId;
    }

    public String getTitle() {
        return title;
    }

    public Boolean isConfirmedPurchase() {
        return isConfirmedPurchase;
    }

    public void setIsReported(Boolean isReported) {
        this.isReported = isReported;
    }
}
