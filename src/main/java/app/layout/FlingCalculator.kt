/*
 * Turns a fling velocity into FlingInfo with a logarithmic spline model, scaled by friction times
 * a density-based deceleration factor.
 */
package app.layout

import androidx.compose.ui.unit.Density

class FlingCalculator(
    val friction: Float,
    density: Density
) {
    val decelerationFactor =
        density.density * 386.0878f * 160.0f * 0.84f
    fun getFlingInfo(velocity: Float): FlingInfo {
        val splineDeceleration = getSplineDeceleration(velocity)
        val exp = (friction * decelerationFactor *
                Math.exp(
                    (KalmanFilterProcessor.decelerationRate / (KalmanFilterProcessor.decelerationRate - 1.0)) * splineDeceleration
                )).toFloat()
        // The exponential is scaled by 1000 and truncated toward zero by toLong.
        val exp2 = (Math.exp(splineDeceleration / (KalmanFilterProcessor.decelerationRate - 1.0)) * 1000.0).toLong()
        return FlingInfo(velocity, exp, exp2)
    }

    fun getSplineDeceleration(velocity: Float): Double {
        // The sign of the velocity is ignored; a velocity of zero gives log(0), negative infinity.
        return Math.log(
            (Math.abs(velocity) * 0.35f).toDouble() / (friction * decelerationFactor)
        )
    }
}
