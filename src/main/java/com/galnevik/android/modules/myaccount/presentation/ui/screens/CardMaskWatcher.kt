/*
 * Copies card form input onto a card preview. One watcher class serves three fields, chosen by
 * kind: 0 for the card number, 1 for the expiry date and any other value for the holder's name.
 * For the number it also updates the brand icon and draws a masked number, and any field left
 * empty falls back to its placeholder string.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.text.Editable
import android.text.TextWatcher
import bindings.CardFormBinding
import app.media.CardType
import com.galnevik.android.R

class CardMaskWatcher(
    private val binding: CardFormBinding,
    private val screen: AddCardFragment,
    private val kind: Int
) : TextWatcher {

    /**
     * Defaults kind to 0, the card-number mode.
     */
    constructor(screen: AddCardFragment, binding: CardFormBinding) : this(binding, screen, 0)

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val text = editable.toString()
                val mappings = screen.mappings

                val type = mappings.detectType(text)
                val icon = mappings.iconFor(type)
                binding.cardBrand.cardIcon.setImageResource(icon)

                binding.cardBrand.cardNumberMask.text =
                    text.takeIf { it.isNotEmpty() }?.let {
                        val format = screen.formatter
                        // Every non-digit character is stripped before masking, so separators the
                        // user typed are ignored.
                        val digits = it.replace("\\D".toRegex(), "")

                        // The template is chosen from the card type that the formatter's mappings
                        // detect for the raw text.
                        val template = when (format.mappings.detectType(it)) {
                            CardType.AMEX -> "**** ****** *"
                            CardType.DINNER_CLUB -> "**** ****** "
                            else -> "**** **** **** "
                        }

                        // A space in the template is written together with the template character after it
                        var maskIndex = 0
                        // Each digit prints its template character. A space writes the space plus
                        // the next template character and moves maskIndex on by one. Past the end
                        // of the template the real digit is printed. For example,
                        // "4111111111111111" gives "**** **** **** 1111".
                        digits.foldIndexed("") { digitIndex, masked, c ->
                            val maskChar = template.getOrNull(digitIndex + maskIndex)
                            val nextMaskChar = template.getOrNull(digitIndex + maskIndex + 1)
                            when {
                                maskChar == null -> "$masked$c"
                                maskChar == ' ' -> "$masked ${nextMaskChar ?: c}"
                                    .also { maskIndex++ }
                                else -> "$masked$maskChar"
                            }
                        }
                    } ?: screen.getString(R.string.label_cardHolderNumberMask)
            }

            1 -> {
                binding.cardBrand.expirationText.text =
                    editable.toString().ifEmpty { screen.getString(R.string.label_cardHolderExpirationMask) }
            }

            else -> {
                binding.cardBrand.nameText.text =
                    editable.toString().ifEmpty { screen.getString(R.string.label_cardHolderNameMask) }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
}
