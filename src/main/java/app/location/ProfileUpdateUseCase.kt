/*
 * Pairs the "profile_update" form from the store form source with the user's profile in one
 * PersonalDataForm.
 */
package app.location

import app.myaccount.repository.StoreFormRepository
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import datasource.StoreFormSource
import account.model.PersonalDataForm

class ProfileUpdateUseCase(
    storeRepository: StoreFormRepository,
    userRepository: UserAccountRepository
) {
    private val storeRepository: StoreFormSource = storeRepository
    private val userRepository: AuthRepository = userRepository

    suspend fun updateProfile(): PersonalDataForm =
        PersonalDataForm(
            form = storeRepository.loadForm(type = "profile_update")!!,
            userProfile = userRepository.getProfile()
        )
}
