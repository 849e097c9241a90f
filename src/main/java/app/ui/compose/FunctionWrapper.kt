package app.ui.compose

import com.google.android.material.slider.LabelFormatter

/**
 * Adapts a Kotlin one-argument lambda to the slider's LabelFormatter; its text is the label.
 */
class FunctionWrapper(val function: (Float) -> String) :
    LabelFormatter {
    override fun getFormattedValue(value: Float): String = function(value)
}
