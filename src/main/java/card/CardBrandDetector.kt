package card

import app.media.CardType
import com.galnevik.android.R

/**
 * Tells a card's brand from the first digits of its number, by the same prefixes the checkout's
 * card form uses (AMEX 34/37, Visa 4, Mastercard 50-59, Diners 36/38/300-305), and gives the
 * brand's colour icon.
 */
class CardBrandDetector {

    fun detectType(cardNumber: String): CardType = when {
        cardNumber.matches(Regex("^3[47].*")) -> CardType.AMEX
        cardNumber.matches(Regex("^4.*")) -> CardType.VISA
        cardNumber.matches(Regex("^5[0-9].*")) -> CardType.MASTERCARD
        cardNumber.matches(Regex("^3[68].*|30[0-5].*")) -> CardType.DINNER_CLUB
        else -> CardType.UNKNOWN
    }

    fun iconFor(type: CardType): Int = when (type) {
        CardType.VISA -> R.drawable.nd_ic_visa_color_48
        CardType.MASTERCARD -> R.drawable.nd_ic_mastercard_color_48
        CardType.AMEX -> R.drawable.nd_ic_amex_color_48
        CardType.DINNER_CLUB -> R.drawable.nd_ic_dinersclub_color_48
        CardType.UNKNOWN -> R.drawable.ic_icon_48_add_credit_card_payment_48
    }
}
