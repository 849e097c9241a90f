package app.ui.compose

import com.google.android.material.slider.g_2
import kotlin.jvm.functions.Function1

/**
 * Adapts a Kotlin one-argument lambda to the g_2 interface; the result is ignored.
 */
class FunctionWrapper(val function: Function1<@ParameterName(name = "p0") Any?, Unit>) :
    g_2
