package domain

import account.model.GeoPoint
import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * The signed-in customer's addresses (list, create, update, delete, the default) and the
 * geocoding of an address line to a point and of a point back to its address fields.
 */
interface AddressRepository {

    suspend fun createAddress(addressBody: Map<String, Any>): Address

    suspend fun geocodeAddress(address: String): GeoPoint?

    suspend fun reverseGeocodeAddress(location: GeoPoint): Map<String, String>

    suspend fun loadAddresses(): List<Address>

    suspend fun updateAddress(address: Address, parameters: Map<String, Any>): Address

    suspend fun deleteAddress(addressId: Int)

    suspend fun setDefaultAddress(addressId: Int)
}
