package app.address.actions

/**
 * The address list's states that carry no addresses: loading, and a failed load.
 */
sealed class AddressesStatus : AddressesState() {
    object Loading : AddressesStatus()

    object Failed : AddressesStatus()
}
