package usecases

import app.address.actions.ChangePassword
import app.address.actions.PasswordChangeResult
import app.address.actions.PasswordChangeState
import app.myaccount.repository.ChangePasswordAction
import app.myaccount.repository.UserAccountRepository

/**
 * Sends one ChangePassword action's passwords to the server; a successful response is Success,
 * an error response or a failed call is Error.
 */
class ChangePasswordUseCase(private val repository: UserAccountRepository) {

    suspend operator fun invoke(action: Any): PasswordChangeState =
        runCatching {
            ChangePasswordAction(repository, (action as ChangePassword).newPassword).invoke()
        }.fold(
            onSuccess = { if (it.isSuccessful) PasswordChangeResult.Success else PasswordChangeResult.Error },
            onFailure = { PasswordChangeResult.Error }
        )
}
