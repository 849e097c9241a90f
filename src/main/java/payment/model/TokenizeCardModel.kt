package payment.model

import we.b_2

/**
 * expiration is typed Any, so callers must check its runtime type before reading it; the other
 * fields are all required.
 */
data class TokenizeCardModel(
        @field:b_2("created_at")
        val createdAt: String,
        val expiration: Any,
        val fingerprint: String,
        @field:b_2("merchant_id")
        val merchantId: String,
        @field:b_2("payment_method")
        val paymentMethod: PaymentMethod,
        val test: Boolean,
        @field:b_2("token_id")
        val tokenId: String,
        val valid: Boolean
)
