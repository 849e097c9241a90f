package app.product.review;

/**
 * Review orderings; LATEST is by recency, the other two by star rating.
 */
public enum SortOrder {
    LATEST,             // 최신순
    HIGHER_RATING,      // 별점 높은순
    LOWER_RATING         // 별점 낮은순
}
