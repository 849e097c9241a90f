/*
 * Exposes spacing as a static composition local with a default Spacing, read through
 * MaterialTheme.spacing.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.material.MaterialTheme

val LocalSpacing = staticCompositionLocalOf { Spacing() }

val MaterialTheme.spacing: Spacing
    /**
     * ReadOnlyComposable marks this getter as only reading composition state.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current
