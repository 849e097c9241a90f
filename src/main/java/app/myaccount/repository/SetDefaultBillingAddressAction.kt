/*
 * Marks the given address as the default billing address, sending its numeric id as a string.
 */
package app.myaccount.repository

class SetDefaultBillingAddressAction(
    private val repository: AddressRepositoryImpl,
    private val addressId: Int,
) {
    suspend operator fun invoke() =
        repository.service.setDefaultBillingAddress(addressId.toString())
}
