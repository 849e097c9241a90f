package usecases

import app.myaccount.repository.AddressRepositoryImpl
import domain.AddressRepository

/**
 * Updates an address of the customer, through the address repository.
 */
class UpdateAddressUseCase(repository: AddressRepositoryImpl) {
    val repository: AddressRepository = repository
}
