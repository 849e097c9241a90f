/*
 * Sends a copy of the given address fields to the service's address-creation call.
 */
package app.myaccount.repository

import java.util.HashMap

class CreateAddressRequest(
    private val repository: AddressRepositoryImpl,
    private val addressData: Map<String, Any?>
) {

    suspend operator fun invoke() = repository.service.createNewAddress(HashMap(addressData))
}
