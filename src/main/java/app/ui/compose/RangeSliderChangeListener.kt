/*
 * Adapts the Material RangeSlider change callback to a Kotlin lambda, passing the first two thumb
 * values as a float range on every change.
 */
package app.ui.compose

import com.google.android.material.slider.RangeSlider

class RangeSliderChangeListener(
    val listener: (ClosedFloatingPointRange<Float>) -> Unit
) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        onSliderChanged(slider)
    }

    /**
     * The argument is cast to RangeSlider, so any other object throws a ClassCastException, and a
     * slider with fewer than two values fails on indexing.
     */
    fun onSliderChanged(slider: Any?) {
        slider as RangeSlider
        val from = slider.values[0].toFloat()
        val to = slider.values[1].toFloat()
        listener(from..to)
    }
}
