package usecases

import app.myaccount.repository.AddressRepositoryImpl
import domain.AddressRepository

/**
 * Creates an address of the customer, through the address repository.
 */
class AddAddressUseCase(repository: AddressRepositoryImpl) {
    val repository: AddressRepository = repository
}
