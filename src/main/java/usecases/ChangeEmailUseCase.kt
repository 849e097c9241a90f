package usecases

import app.address.actions.ChangeEmail
import app.address.actions.EmailChangeError
import app.address.actions.EmailChangeState
import app.address.actions.EmailChangeSuccess
import app.di.MemoryCacheManager
import app.myaccount.repository.ChangeEmailSuspendLambda
import app.myaccount.repository.UserAccountRepository

/**
 * Sends one ChangeEmail action to the server; a successful response drops the cached profile and
 * gives the new e-mail back, an error response or a failed call is EmailChangeError.
 */
class ChangeEmailUseCase(private val repository: UserAccountRepository) {

    suspend operator fun invoke(action: Any): EmailChangeState {
        val newEmail = (action as ChangeEmail).newEmail
        return runCatching { ChangeEmailSuspendLambda(repository, newEmail).invoke() }.fold(
            onSuccess = {
                if (it.isSuccessful) {
                    // The cached profile is dropped, as after a profile update, so personal data
                    // reloads the new e-mail.
                    MemoryCacheManager.getInstance().remove("PROFILE_CACHE_KEY")
                    EmailChangeSuccess(newEmail.new)
                } else EmailChangeError
            },
            onFailure = { EmailChangeError }
        )
    }
}
