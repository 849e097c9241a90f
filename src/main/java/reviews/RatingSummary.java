package reviews;

import java.io.Serializable;
import java.util.List;

/**
 * A seller's or product's rating summary: the average score, how many reviews were counted, and
 * the votes per star value.
 */
public class RatingSummary implements Serializable {
    private Float averagePoint;
    private Integer reviewsQuantity;
    private List<RatingItem> ratings;

    public Float getAveragePoint() {
        return averagePoint;
    }

    public Integer getReviewsQuantity() {
        return reviewsQuantity;
    }

    public List<RatingItem> getRatings() {
        return ratings;
    }
}
