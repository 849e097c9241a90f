package app.location

import app.myaccount.repository.AddressRepositoryImpl
import app.store.StoreConfig
import domain.AddressRepository
import account.model.GeoPoint

class UserAddressUseCase(
    repository: AddressRepositoryImpl,
    private val store: StoreConfig
){
    /**
     * The repository is held only through its AddressRepository type.
     */
    private val repository: AddressRepository = repository

    /** The address fields found at a point. */
    suspend fun geocodeAddress(location: GeoPoint): Map<String, String> = repository.reverseGeocodeAddress(location)
}
