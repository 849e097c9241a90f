package payment.model

import we.SerializedName

data class DigitalInvoiceModel(
    val id: Int,
    @field:SerializedName("name", alternate = ["description"])
    val name: String
)
