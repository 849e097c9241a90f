package app.requests;

/**
 * Builds a seller review for one seller: its comment, rating and order.
 */
public final class ReviewRequestBuilder {
    private final Integer sellerId;
    private String comment;
    private Integer rating;
    private String orderNumber;

    public ReviewRequestBuilder(Integer sellerId) {
        this.sellerId = sellerId;
    }

    public ReviewRequestBuilder detailRev(String comment) {
        this.comment = comment;
        return this;
    }

    public ReviewRequestBuilder ratingRev(int rating) {
        this.rating = rating;
        return this;
    }

    public ReviewRequestBuilder orderRev(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public ReviewRequest build() {
        return new ReviewRequest(sellerId, orderNumber, rating, comment);
    }
}
