/*
 * Gson fills name from either the name key or the description key.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class DigitalInvoiceModel(
    val id: Int,
    @field:SerializedName("name", alternate = ["description"])
    val name: String
)
