package app.ui.compose2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.android.gms.internal.measurement.m3_2
import money.CurrencyParser

/**
 * VisualTransformation that displays the text as the amount parsed by [CurrencyParser],
 * formatted for display.
 */
class DigitOnlyVisualTransformation(val digitFormatter: CurrencyParser) : VisualTransformation {

    override fun filter(textSnapshot: AnnotatedString): TransformedText {
        val raw = textSnapshot.text
        // The displayed text is the parsed amount, not the raw input, so their lengths can differ.
        val digitsOnly = m3_2.q(digitFormatter.parseAmount(raw), 0)
        // Number of non-digit characters in the displayed text
        val originalToTransformed = (0 until digitsOnly.length).count { !digitsOnly[it].isDigit() }
        return TransformedText(
            text = AnnotatedString(digitsOnly),
            offsetMapping = DigitOffsetMapping(originalToTransformed, digitsOnly),
        )
    }
}
