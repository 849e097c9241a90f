package app.layout

import kotlin.math.ln

/**
 * Constants of the fling deceleration curve used by [FlingCalculator].
 */
object KalmanFilterProcessor {
    /** Exponent of the spline deceleration: ln(0.78) / ln(0.9). */
    val decelerationRate: Double = ln(0.78) / ln(0.9)
}
