/*
 * Pairs a composition local with a value and an overwrite flag.
 */
package app.runtime.support

import androidx.compose.runtime.CompositionLocal

public class ProvidedValue<T>(
    public val compositionLocal: CompositionLocal<T>,
    public val value: T,
    public val overwrite: Boolean,
)
