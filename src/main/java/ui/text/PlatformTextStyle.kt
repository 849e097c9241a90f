/*
 * Wraps an optional platform paragraph style and bases equality and hashing on it alone. Two
 * instances with equal paragraph styles, or both null, compare equal and hash alike.
 */
package ui.text

import androidx.compose.ui.text.PlatformParagraphStyle

public class PlatformTextStyle(paragraphStyle: PlatformParagraphStyle?) {

    @JvmField
    public val paragraphStyle: PlatformParagraphStyle? = paragraphStyle

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is PlatformTextStyle)) {
            return false
        }
        if (paragraphStyle != other.paragraphStyle) {
            return false
        }
        return true
    }

    public override fun toString(): String {
        return "PlatformTextStyle(spanStyle=" + null + ", paragraphSyle=" + paragraphStyle + ")"
    }

    /**
     * Starts from 0, so a null style hashes to 0 and a set style hashes to its own hashCode, since
     * 31 * 0 adds nothing.
     */
    public override fun hashCode(): Int {
        var result = 0
        val temp = paragraphStyle
        result = 31 * result + (temp?.hashCode() ?: 0)
        return result
    }
}
