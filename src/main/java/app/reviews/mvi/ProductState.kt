package app.reviews.mvi

/**
 * State of the rate-a-product screen.
 */
interface ProductState
