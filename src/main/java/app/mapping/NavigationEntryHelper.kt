package app.mapping

import account.model.UserProfile
import payment.model.CustomerProfileModel

/**
 * Maps the profile that the account API returns to the app's UserProfile; a field the server left
 * out becomes an empty string.
 */
class NavigationEntryHelper {

    fun toProfile(model: CustomerProfileModel): UserProfile =
        UserProfile(
            email = model.email.orEmpty(),
            nationalId = model.nationalRegistrationNumber.orEmpty(),
            firstName = model.firstName.orEmpty(),
            lastName = model.lastName.orEmpty(),
            gender = model.gender.orEmpty(),
            birthDate = model.birthDate.orEmpty(),
            taxIdentificationNumber = model.taxIdentificationNumber.orEmpty(),
            mileageProgramInformation = model.mileageProgramInformation.orEmpty(),
            acceptTerms = model.acceptTerms.orEmpty(),
            profilePhoto = model.profilePhoto.orEmpty()
        )
}
