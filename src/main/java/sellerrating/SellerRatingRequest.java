package sellerrating;

/**
 * Asks for one page of a seller's reviews: the page number and how many reviews a page holds.
 */
public final class SellerRatingRequest {
    private final int page;
    private final int perPage;

    public SellerRatingRequest(int page, int perPage) {
        this.page = page;
        this.perPage = perPage;
    }

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }
}
