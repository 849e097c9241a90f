/*
 * Marks the given address as the default shipping address, sending its numeric id as a string.
 */
package app.myaccount.repository

class SetDefaultShippingAddressAction(
    private val repository: AddressRepositoryImpl,
    private val addressId: Int,
) {
    suspend operator fun invoke() =
        repository.service.setDefaultShippingAddress(addressId.toString())
}
