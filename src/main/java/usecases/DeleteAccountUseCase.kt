package usecases

import app.myaccount.repository.FetchStatusLambda
import app.myaccount.repository.UserAccountRepository

/**
 * Asks the server to disable the signed-in customer's account with the one-time code and the
 * chosen cause; an error response throws, so the caller shows the failed result.
 */
class DeleteAccountUseCase(private val repository: UserAccountRepository) {

    suspend operator fun invoke(code: String, reasonText: String) {
        val response = FetchStatusLambda(repository, code, reasonText).invoke()
        check(response.isSuccessful) { "Request error" }
    }
}
