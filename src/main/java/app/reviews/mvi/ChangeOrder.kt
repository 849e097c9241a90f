/*
 * Carries one chosen SortOrder as an OrderAction case; data class equality compares only that
 * order.
 */
package app.reviews.mvi

import app.product.review.SortOrder

data class ChangeOrder(val order: SortOrder) : OrderAction()
