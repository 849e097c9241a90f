/*
 * Defines a light Material color scheme and a small typography set, and wraps composable content
 * in them along with a spacing value. AppTheme provides a new Spacing through LocalSpacing and
 * then applies MaterialTheme inside that scope. This lets anything in content read both the
 * Material values and MaterialTheme.spacing.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Each ColorPalette entry is converted to ULong and passed to Color as a raw color value. Primary
 * and its variant share one color, and so do secondary and its variant.
 */
val colors: Colors = lightColors(
    primary = Color(ColorPalette.orange.toULong()),
    primaryVariant = Color(ColorPalette.orange.toULong()),
    secondary = Color(ColorPalette.green.toULong()),
    secondaryVariant = Color(ColorPalette.green.toULong()),
    background = Color(ColorPalette.cream.toULong()),
    onPrimary = Color.White,
    onSecondary = Color.White
)

/**
 * Only h6, button, body1 and body2 are overridden, all with 0.15em letter spacing. Every other
 * style keeps the Typography defaults.
 */
val typography: Typography = Typography(
    h6 = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.em
    ),
    button = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em
    ),
    body1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em
    ),
    body2 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.em
    )
)

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    // The spacing provider wraps MaterialTheme, so the provided value is in scope for all
    // composables inside content.
    CompositionLocalProvider(
        LocalSpacing provides Spacing()
    ) {
        MaterialTheme(colors = colors, typography = typography, content = content)
    }
}
