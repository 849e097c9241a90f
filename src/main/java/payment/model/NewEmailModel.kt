/*
 * Carries a new email and its confirmation; Gson names the confirmation new_confirm.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class NewEmailModel(
    val new: String,
    @field:SerializedName("new_confirm") val newConfirm: String
)
