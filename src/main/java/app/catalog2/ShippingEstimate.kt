package app.catalog2

/**
 * Delivery estimate of a product: the message to show and the number of days it covers.
 */
data class ShippingEstimate(val message: String?, val deliveryDaysRange: Int)
