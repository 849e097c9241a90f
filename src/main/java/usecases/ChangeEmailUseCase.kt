package usecases

import app.address.actions.ChangeEmail
import app.address.actions.EmailChangeError
import app.address.actions.EmailChangeState
import app.address.actions.EmailChangeSuccess
import app.myaccount.repository.ChangeEmailSuspendLambda
import app.myaccount.repository.UserAccountRepository

/**
 * Sends one ChangeEmail action to the server; a successful response gives the new e-mail back,
 * an error response or a failed call is EmailChangeError.
 */
class ChangeEmailUseCase(private val repository: UserAccountRepository) {

    suspend operator fun invoke(action: Any): EmailChangeState {
        val newEmail = (action as ChangeEmail).newEmail
        return runCatching { ChangeEmailSuspendLambda(repository, newEmail).invoke() }.fold(
            onSuccess = { if (it.isSuccessful) EmailChangeSuccess(newEmail.new) else EmailChangeError },
            onFailure = { EmailChangeError }
        )
    }
}
