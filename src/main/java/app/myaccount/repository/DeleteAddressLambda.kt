/*
 * Wraps one deleteAddress call, passing the integer id as a string.
 */
package app.myaccount.repository

class DeleteAddressLambda(
    val repository: AddressRepositoryImpl,
    val addressId: Int
) {
    suspend operator fun invoke() = repository.service.deleteAddress(addressId.toString())
}
