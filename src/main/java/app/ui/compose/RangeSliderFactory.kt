/*
 * Builds a themed Material RangeSlider from a Context, so it can be passed wherever a function
 * from Context to RangeSlider is expected. Each call makes a fresh slider, sets its bounds, its
 * two thumb values, its step, its enabled state, the change listener and an optional label
 * formatter, then returns it.
 */
package app.ui.compose

import android.content.Context
import android.view.ContextThemeWrapper
import com.google.android.material.slider.RangeSlider
import com.galnevik.android.R

class RangeSliderFactory(
    val bounds: ClosedFloatingPointRange<Float>,
    val values: ClosedFloatingPointRange<Float>,
    val stepSize: Int,
    val enabled: Boolean,
    val labelFormatter: ((Float) -> String)?,
    val onValuesChange: (ClosedFloatingPointRange<Float>) -> Unit
) : kotlin.jvm.internal.Lambda<RangeSlider>(1), Function1<Context, RangeSlider> {
    override fun invoke(context: Context): RangeSlider {
        val slider = RangeSlider(ContextThemeWrapper(context, R.style.RangeSlider), null)
        val bounds = bounds
        // start gives the lower bound and endInclusive the upper; the values pair uses the same order.
        slider.setValueFrom((bounds.start as Number).toFloat())
        slider.setValueTo((bounds.endInclusive as Number).toFloat())
        val comparables = arrayOfNulls<Float>(2)
        val values = values
        comparables[0] = values.start as Float?
        comparables[1] = values.endInclusive as Float?
        slider.setValues(comparables.toList() as List<Float>)
        slider.setStepSize(stepSize.toFloat())
        slider.setEnabled(enabled)
        // Every change, whether from the user or from code, reaches onValuesChange, because the
        // listener ignores fromUser.
        slider.addOnChangeListener(RangeSliderChangeListener(onValuesChange))
        val labelFormatter = labelFormatter
        slider.setLabelFormatter(labelFormatter?.let { FunctionWrapper(it) })
        return slider
    }
}
