/*
 * Sends an update for the given address, passing its id as a string and a HashMap copy of the
 * field map.
 */
package app.myaccount.repository

import com.galnevik.android.modules.myaccount.domain.entities.Address

class UpdateAddressAction(
    private val repository: AddressRepositoryImpl,
    private val address: Address,
    private val fields: Map<String, Any>,
) {
    suspend operator fun invoke() =
        repository.service.updateAddress(
            addressId = address.id.toString(),
            formFields = HashMap(fields),
        )
}
