/*
 * Carries a new password and its repeat; Gson names the repeat new_repeat.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class NewPasswordModel(
    val new: String,
    @field:SerializedName("new_repeat") val newRepeat: String
)
