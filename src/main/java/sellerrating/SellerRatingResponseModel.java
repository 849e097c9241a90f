package sellerrating;

import com.galnevik.android.model.entities.SellerDetailsModel;

import java.util.List;

import reviews.Review;

/**
 * A page of a seller's reviews: the seller with its rating summary, and the page's reviews.
 */
public final class SellerRatingResponseModel {
    private SellerDetailsModel seller;
    private Pagination pagination;

    public SellerDetailsModel getSeller() {
        return seller;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public static final class Pagination {
        private List<Review> reviews;
        private Double totalPages;

        public Double getTotalPages() {
            return totalPages;
        }

        public List<Review> getReviews() {
            return reviews;
        }
    }
}
