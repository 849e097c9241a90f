/*
 * Payer details with every field nullable, so JSON keys that are missing are left as null.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class PayerInfo(
    val email: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("payer_id")
    val payerId: String?
)
