package usecases

import app.myaccount.repository.AddressRepositoryImpl
import domain.AddressRepository
import country.settings.Country

/**
 * Creates an address of the customer, through the address repository, in the store's country.
 */
class AddAddressUseCase(repository: AddressRepositoryImpl, val country: Country) {
    val repository: AddressRepository = repository
}
