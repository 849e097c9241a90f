package payment.model

import we.b_2

/**
 * All fields default to null; b_2 annotations map the snake_case keys onto these properties.
 */
data class AdditionalInformationModel(
    val email: String? = null,
    @field:b_2("first_name") val firstName: String? = null,
    @field:b_2("last_name") val lastName: String? = null,
    @field:b_2("payer_id") val payerId: String? = null
)
