package app.location

import app.myaccount.repository.AddressRepositoryImpl
import app.store.StoreConfig
import domain.AddressRepository
import account.model.LatLng2

class UserAddressUseCase(
    repository: AddressRepositoryImpl,
    private val store: StoreConfig
){
    /**
     * The repository is held only through its AddressRepository type.
     */
    private val repository: AddressRepository = repository

    /** The address fields found at a point. */
    suspend fun geocodeAddress(location: LatLng2): Map<String, String> = repository.reverseGeocodeAddress(location)
}
