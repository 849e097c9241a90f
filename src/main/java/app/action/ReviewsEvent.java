package app.action;

/**
 * The product's reviews were opened: its average rating and review count, and whether the tap came
 * from the rating below the product's name.
 */
public final class ReviewsEvent {
    public final float rating;
    public final int totalReviews;
    public final boolean belowProductName;

    public ReviewsEvent(float rating, int totalReviews, boolean belowProductName) {
        this.rating = rating;
        this.totalReviews = totalReviews;
        this.belowProductName = belowProductName;
    }

    @Override
    public String toString() {
        return "ReviewsEvent{rating=" + rating + ", totalReviews=" + totalReviews + ", belowProductName=" + belowProductName + "}";
    }
}
