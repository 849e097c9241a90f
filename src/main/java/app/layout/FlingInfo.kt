package app.layout

/**
 * Result of [FlingCalculator.getFlingInfo]: the starting velocity, the distance the fling covers in
 * pixels and how long it takes in milliseconds.
 */
data class FlingInfo(
    val initialVelocity: Float,
    val distance: Float,
    val duration: Long
)
