package ui.text

import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

object TextStyleUtils {
    @JvmField
    public val stable: Int = 0

    public val defaultLineHeight: TextUnit = TextUnit.Unspecified

    /**
     * Merges the given non-null (and, for the line height, specified) values into [style].
     * Returns [style] itself when none of them would change it.
     */
    @JvmStatic
    public fun fastMerge(
        style: ParagraphStyle,
        textAlign: TextAlign?,
        textDirection: TextDirection?,
        lineHeight: TextUnit,
        textIndent: TextIndent?,
        platformStyle: PlatformParagraphStyle?,
        lineHeightStyle: LineHeightStyle?,
        lineBreak: LineBreak?,
        hyphens: Hyphens?,
        textMotion: TextMotion?,
    ): ParagraphStyle {
        // Fast path that returns the same instance when every nullable argument is null or equal
        // to the current value, and lineHeight is unspecified or equals the current one.
        // Callers can then detect "no change" by identity.
        if ((textAlign == null || textAlign == style.textAlign) &&
            (lineHeight.isUnspecified || lineHeight == style.lineHeight) &&
            (textIndent == null || textIndent == style.textIndent) &&
            (textDirection == null || textDirection == style.textDirection) &&
            (platformStyle == null || platformStyle == style.platformStyle) &&
            (lineHeightStyle == null || lineHeightStyle == style.lineHeightStyle) &&
            (lineBreak == null || lineBreak == style.lineBreak) &&
            (hyphens == null || hyphens == style.hyphens) &&
            (textMotion == null || textMotion == style.textMotion)
        ) {
            return style
        }
        // Keeps the current line height whenever the argument is unspecified.
        val mergedLineHeight = if (lineHeight.isUnspecified) style.lineHeight else lineHeight
        val mergedTextIndent = textIndent ?: style.textIndent
        val mergedTextAlign = textAlign ?: style.textAlign
        val mergedTextDirection = textDirection ?: style.textDirection
        val currentPlatformStyle = style.platformStyle
        // The new platform style wins unless it is null and the current one is set.
        val mergedPlatformStyle =
            if (currentPlatformStyle == null || platformStyle != null) platformStyle else currentPlatformStyle
        val mergedLineHeightStyle = lineHeightStyle ?: style.lineHeightStyle
        val mergedLineBreak = lineBreak ?: style.lineBreak
        val mergedHyphens = hyphens ?: style.hyphens
        val mergedTextMotion = textMotion ?: style.textMotion
        // Constructor order differs from this method's parameters: textDirection comes second and
        // lineHeight before textIndent.
        return ParagraphStyle(
            mergedTextAlign,
            mergedTextDirection,
            mergedLineHeight,
            mergedTextIndent,
            mergedPlatformStyle,
            mergedLineHeightStyle,
            mergedLineBreak,
            mergedHyphens,
            mergedTextMotion
        )
    }
}
