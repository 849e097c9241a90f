/*
 * Loads the "address" form and sets its starting values by country. For Colombia it prefills the
 * ID document type, the user's national ID and the taxpayer type. A post code is asked for only in
 * Mexico.
 */
package app.location

import account.model.AddressForm
import app.myaccount.repository.StoreFormRepository
import app.myaccount.repository.UserAccountRepository
import country.settings.Country
import datasource.AuthRepository
import datasource.StoreFormSource

class TaxInfoFormUseCase(
    repository: StoreFormRepository,
    userRepository: UserAccountRepository,
    private val country: Country
) {
    private val repository: StoreFormSource = repository
    private val userRepository: AuthRepository = userRepository

    /**
     * The LABEL constants are keys in the initial values map, and the VALUE constants are what
     * gets written under them.
     */
    private companion object {
        private const val TAX_FORM_TYPE = "address"
        private const val LOCAL_ID_DOCUMENT_TYPE_LABEL = "identificationTypeId"
        private const val ID_DOCUMENT_TYPE_VALUE = "3"
        private const val NATIONAL_ID_LABEL = "nationalRegistrationNumber"
        private const val LOCAL_TAXPAYER_TYPE_LABEL = "taxpayerTypeId"
        private const val LOCAL_TAXPAYER_TYPE_VALUE = "2"
    }

    suspend fun getTaxInfoForm(): AddressForm {
        // A null form is only caught by the !! below, after the profile fetch has already run for
        // Colombia.
        val form = repository.loadForm(TAX_FORM_TYPE)

        val isLocal = country == Country.COLOMBIA
        val isForeign = country == Country.MEXICO

        // For any other country the map stays empty and getProfile is not called.
        val initialData = buildMap {
            if (isLocal) {
                put(LOCAL_ID_DOCUMENT_TYPE_LABEL, ID_DOCUMENT_TYPE_VALUE)

                val user = userRepository.getProfile()

                val id = user.nationalId
                put(NATIONAL_ID_LABEL, id)

                put(LOCAL_TAXPAYER_TYPE_LABEL, LOCAL_TAXPAYER_TYPE_VALUE)
            }
        }

        return AddressForm(
            form = form!!,
            hasPostCode = isForeign,
            initialValues = initialData
        )
    }
}
