/*
 * Carries the current credentials plus the new email, mapped by Gson to "new_email".
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class ChangeEmailRequestModel(
    val email: String,
    val password: String,
    @SerializedName("new_email")
    val newEmail: NewEmailModel
)
