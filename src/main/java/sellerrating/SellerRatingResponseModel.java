package sellerrating;

import com.galnevik.android.model.entities.SellerModel2;

import java.util.List;

import reviews.Review;

/**
 * A page of a seller's reviews: the seller with its rating summary, and the page's reviews.
 */
public final class SellerRatingResponseModel {
    private SellerModel2 seller;
    private Pagination pagination;

    public SellerModel2 getSeller() {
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
