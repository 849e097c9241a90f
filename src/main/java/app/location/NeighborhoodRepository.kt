package app.location

import app.myaccount.repository.AddressRepositoryImpl
import app.store.StoreConfig
import domain.AddressRepository

/**
 * Geocodes an address line to a point when the store normalizes addresses, through the address
 * repository.
 */
class NeighborhoodRepository(repository: AddressRepositoryImpl, val store: StoreConfig) {
    val repository: AddressRepository = repository
}
