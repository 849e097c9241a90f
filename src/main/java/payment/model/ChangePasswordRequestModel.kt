package payment.model

import we.b_2

/**
 * Only the replacement password is annotated, so it goes under "new_password" while "current"
 * keeps its own name.
 */
data class ChangePasswordRequestModel(val current: String,
                                      @b_2("new_password")
                                      val newPassword: NewPasswordModel)
