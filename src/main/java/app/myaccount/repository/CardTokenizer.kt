/*
 * Turns a cardholder name, card number and "MM/yy" expiry into a tokenized card. It sends a form
 * to the token requester and suspends until the callback resumes the coroutine. The charge-card
 * data in the reply is rebuilt into a display number that keeps the BIN and last four digits with
 * dots between them. Both the expiry sent and the expiry returned are set to the first day of
 * their month.
 */
package app.myaccount.repository

import account.model.TokenizeCard
import app.form.CardFormInput
import app.form.TokenRequester
import mappings.CardTypeMappings
import dates.ExpirationDate
import domain.PaymentTokenizer
import payment.model.TokenizeCardModel
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.suspendCancellableCoroutine

class CardTokenizer(
    private val tokenizer: TokenRequester,
    private val mappings: CardTypeMappings,
) : PaymentTokenizer {

    override suspend fun tokenizeCard(
        cardholder: String,
        number: String,
        expiration: String,
    ): TokenizeCard {
        // "07/27" becomes 2027-07-01, and two-digit years resolve into 2000–2099. Any other shape
        // throws before a request is made.
        val expirationDate = YearMonth.parse(
            expiration,
            DateTimeFormatter.ofPattern("MM/yy", Locale.ROOT),
        ).atDay(1)

        // The resumed value is cast to TokenizeCardModel, so any other type from the callback
        // throws ClassCastException.
        val response = suspendCancellableCoroutine<Any?> { continuation ->
            val payment = CardFormInput(
                hashMapOf(
                    "cardholder" to cardholder,
                    "number" to number.replace(" ", ""),
                    "expiration_month" to expirationDate.format(
                        DateTimeFormatter.ofPattern("MM"),
                    ),
                    "expiration_year" to expirationDate.year.toString(),
                ),
                null,
            )

            val callback = PaymentCallback(continuation)
            tokenizer.requestToken(payment, false, callback)
        } as TokenizeCardModel

        val responseData = response.paymentMethod.chargeCard

        // Digits hidden between the BIN and the last four
        val cardNumberLength = responseData.length
        val entitledLength = responseData.bin.length + responseData.lastFour.length
        // With a length of 16, a 6-digit BIN and 4 last digits, six digits are masked.
        val maskedLength = cardNumberLength - entitledLength
        val maskedCardNumber = maskedLength.stringSequence()

        return TokenizeCard(
            responseData.firstName,
            responseData.lastName,
            "${responseData.bin}$maskedCardNumber${responseData.lastFour}",
            token = response.tokenId,
            fingerprint = response.fingerprint,
            expirationDate = ExpirationDate(
                YearMonth.parse(
                    "${responseData.expirationMonth}/${responseData.expirationYear}",
                    DateTimeFormatter.ofPattern("MM/yyyy"),
                ).atDay(1),
            ),
        )
    }

    /**
     * Yields this many dots, or an empty string for zero or a negative count, since the range is
     * then empty.
     */
    private fun Int.stringSequence() =
        IntRange(1, this).joinToString(separator = "") { "•" }
}
