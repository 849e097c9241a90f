package payment.model

import we.b_2

/**
 * Every field is nullable, so any of them may be missing from the payload without failing
 * construction.
 */
data class PayerInfo(
    val email: String?,
    @b_2("first_name")
    val firstName: String?,
    @b_2("last_name")
    val lastName: String?,
    @b_2("payer_id")
    val payerId: String?
)
