/*
 * Immutable review draft of comment, score and title set by the constructor and held by
 * ProductReviewEntry. Its toString uses the same ND_ProductReviewModel label that RatingReview
 * prints, so log lines from the two differ only by RatingReview's extra fields.
 */
package app.product;

import java.io.Serializable;

public final class ReviewDraft implements Serializable {
    private String comment;
    private Double ratingScore;
    private String title;

	public ReviewDraft(String comment, Double ratingScore, String title) {
		this.comment = comment;
		this.ratingScore = ratingScore;
		this.title = title;
	}

    @Override
    public String toString() {
        return "ND_ProductReviewModel{" + "ratingScore=" + ratingScore + ", title='" + title + '\'' + ", comment='" + comment
            + '\'' + '}';
    }

    public String getComment() {
        return comment;
    }

    public Double getRatingScore() {
        return ratingScore;
    }

    public String getTitle() {
        return title;
    }
}
