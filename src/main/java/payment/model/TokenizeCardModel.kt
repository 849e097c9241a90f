/*
 * Maps a card tokenization JSON result through Gson, renaming snake_case keys onto camelCase
 * properties.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class TokenizeCardModel(
        @field:SerializedName("created_at")
        val createdAt: String,
        val expiration: Any,
        val fingerprint: String,
        @field:SerializedName("merchant_id")
        val merchantId: String,
        @field:SerializedName("payment_method")
        val paymentMethod: PaymentMethod,
        val test: Boolean,
        @field:SerializedName("token_id")
        val tokenId: String,
        val valid: Boolean
)
