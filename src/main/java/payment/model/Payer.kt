package payment.model

import com.google.gson.annotations.SerializedName

/**
 * payerInfo is read from the "payer_info" key via SerializedName and may be null.
 */
data class Payer(@field:SerializedName("payer_info") val payerInfo: PayerInfo?)
