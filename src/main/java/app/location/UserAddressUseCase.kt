package app.location

import app.myaccount.repository.AddressRepositoryImpl
import app.store.StoreConfig
import domain.AddressRepository

class UserAddressUseCase(
    repository: AddressRepositoryImpl,
    private val store: StoreConfig
){
    /**
     * The repository is held only through its AddressRepository type.
     */
    private val repository: AddressRepository = repository
}
