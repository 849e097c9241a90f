/*
 * Navigation event carrying four strings: slug, product name, product image URL and order number.
 */
package app.reviews.mvi

data class NavToReview(
        val slug: String,
        val productName: String,
        val productImageUrl: String,
        val orderNumber: String) : NavigationEvent()
