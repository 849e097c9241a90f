package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * One-off events of the address list screen.
 */
sealed class AddressesEvent

/** Events that carry no address: a failed request, or opening the form for a new address. */
sealed class AddressesCommand : AddressesEvent() {
    object RequestError : AddressesCommand()

    object AddAddress : AddressesCommand()
}

/** Open the form on [address]. */
data class EditAddressEvent(val address: Address) : AddressesEvent()

/** The OTP check must pass before [address] is made the default. */
data class OtpRequiredEvent(val address: Address?) : AddressesEvent()
