/*
 * Sends a password change through the user account API service, wrapping the current password and
 * the new password with its confirmation into one request, and returns the raw response.
 */
package app.myaccount.repository

import payment.model.ChangePasswordRequestModel
import payment.model.NewPasswordModel
import account.model.NewPassword
import retrofit2.Response

class ChangePasswordAction(
    private val repository: UserAccountRepository,
    private val request: NewPassword
) {

    suspend operator fun invoke(): Response<*> =
        repository.userApiService.changePassword(
            ChangePasswordRequestModel(
                request.current,
                NewPasswordModel(request.new, request.newConfirm)
            )
        )
}
