package app.location

import app.myaccount.repository.AddressRepositoryImpl
import app.store.StoreConfig
import datasource.AddressSource

class UserAddressUseCase(
    repository: AddressRepositoryImpl,
    private val store: StoreConfig
){
    /**
     * The repository is held only through its AddressSource type.
     */
    private val repository: AddressSource = repository
}
