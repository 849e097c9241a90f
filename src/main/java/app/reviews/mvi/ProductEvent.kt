package app.reviews.mvi

/**
 * Input of the rate-a-product pipeline.
 */
sealed class ProductEvent
