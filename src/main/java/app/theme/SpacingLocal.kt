package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import c7.k_2

/**
 * The static local falls back to a default Spacing when read outside AppTheme.
 */
val LocalSpacing = staticCompositionLocalOf { Spacing() }

/**
 * Reads the nearest provided Spacing without adding a restart group.
 */
val k_2.spacing: Spacing
    @Composable
    @ReadOnlyComposable
    get() = LocalSpacing.current
