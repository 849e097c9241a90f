package usecases

import domain.AddressRepository

/**
 * Makes one of the customer's addresses the default; built on the address repository.
 */
class SetDefaultAddressUseCase(val repository: AddressRepository)
