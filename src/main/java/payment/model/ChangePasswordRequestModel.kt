/*
 * Pairs the current password with a new one, which Gson maps to the "new_password" key.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestModel(val current: String,
                                      @SerializedName("new_password")
                                      val newPassword: NewPasswordModel)
