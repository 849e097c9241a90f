package app.requests;

/**
 * Body of a seller review: the seller, the order it was bought in, the rating and the comment.
 */
public final class ReviewRequest {
    private final Integer sellerId;
    private final String orderNumber;
    private final Integer rating;
    private final String comment;

    ReviewRequest(Integer sellerId, String orderNumber, Integer rating, String comment) {
        this.sellerId = sellerId;
        this.orderNumber = orderNumber;
        this.rating = rating;
        this.comment = comment;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public Integer getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }
}
