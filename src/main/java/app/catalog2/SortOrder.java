/*
 * Three sort orders; their ordinals run 0 to 2 in declaration order.
 */
package app.catalog2;

public enum SortOrder {
    RELEVANCE,
    LOWER_PRICE,
    HIGHER_PRICE,
}
