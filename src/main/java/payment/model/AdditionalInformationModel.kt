package payment.model

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null; SerializedName annotations map the snake_case keys onto these properties.
 */
data class AdditionalInformationModel(
    val email: String? = null,
    @field:SerializedName("first_name") val firstName: String? = null,
    @field:SerializedName("last_name") val lastName: String? = null,
    @field:SerializedName("payer_id") val payerId: String? = null
)
