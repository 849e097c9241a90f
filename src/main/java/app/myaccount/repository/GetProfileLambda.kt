/*
 * Fetches the customer profile from the user account API service and returns its response.
 */
package app.myaccount.repository

class GetProfileLambda(private val repository: UserAccountRepository) {

    suspend operator fun invoke() =
        repository.userApiService.getCustomerProfile()
}
