package sorting

import app.product.review.ProductReviewItem

/**
 * The orders of the product's review list, one per kind: 18 by rating, lowest first; 19 by date,
 * latest first; 20 by rating, highest first.
 */
class ReviewComparator(private val kind: Int) : Comparator<ProductReviewItem> {

    override fun compare(first: ProductReviewItem, second: ProductReviewItem): Int =
        when (kind) {
            18 -> first.rating.compareTo(second.rating)
            19 -> second.reviewDate.compareTo(first.reviewDate)
            20 -> second.rating.compareTo(first.rating)
            else -> throw IllegalArgumentException("Unknown review order $kind")
        }
}
