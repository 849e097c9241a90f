/*
 * A home item that holds a list of reviews of any element type.
 */
package content

data class SellerReview(val reviews: List<*>) : HomeItem()
