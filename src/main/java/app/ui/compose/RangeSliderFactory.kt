package app.ui.compose

import android.content.Context
import android.view.ContextThemeWrapper
import com.google.android.material.slider.RangeSlider
import com.galnevik.android.R

class RangeSliderFactory(
    val bounds: su.d_2,
    val values: su.d_2,
    val stepSize: Int,
    val enabled: Boolean,
    val labelFormatter: ((Float) -> String)?,
    val onValuesChange: (su.d_2) -> Unit
) : mu.r_2(1), Function1<Context, RangeSlider> {
    override fun invoke(context: Context): RangeSlider {
        // The themed wrapper applies the RangeSlider style to this view only.
        val slider = RangeSlider(ContextThemeWrapper(context, R.style.RangeSlider), null)
        val bounds = bounds
        // Component b gives the lower bound and a the upper; the values pair uses the same order.
        slider.setValueFrom((bounds.b() as Number).toFloat())
        slider.setValueTo((bounds.a() as Number).toFloat())
        val comparables = arrayOfNulls<Float>(2)
        val values = values
        comparables[0] = values.b() as Float?
        comparables[1] = values.a() as Float?
        slider.setValues(au.b0_2.f(comparables) as List<Float>)
        slider.setStepSize(stepSize.toFloat())
        slider.setEnabled(enabled)
        slider.w(RangeSliderChangeListener(onValuesChange))
        val labelFormatter = labelFormatter
        // A null formatter clears the label formatter and leaves the slider's default labels.
        slider.setLabelFormatter(labelFormatter?.let { FunctionWrapper(it) })
        return slider
    }
}
