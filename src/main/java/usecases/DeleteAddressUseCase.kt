package usecases

import app.myaccount.repository.AddressRepositoryImpl
import domain.AddressRepository

/**
 * Deletes an address of the customer, through the address repository.
 */
class DeleteAddressUseCase(repository: AddressRepositoryImpl) {
    val repository: AddressRepository = repository
}
