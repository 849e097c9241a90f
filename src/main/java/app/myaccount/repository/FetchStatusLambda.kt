/*
 * Calls the account-disabling endpoint, sending the given code and reason text as a map under
 * "code" and "reasonText".
 */
package app.myaccount.repository

import kotlin.Pair

class FetchStatusLambda(private val repository: UserAccountRepository, private val code: String, private val reasonText: String) {

    suspend operator fun invoke() = repository.userApiService.disableAccount(
        mapOf(
            Pair("code", code),
            Pair("reasonText", reasonText)
        )
    )
}
