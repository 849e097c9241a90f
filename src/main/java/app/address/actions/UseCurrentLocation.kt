package app.address.actions

import account.model.LatLng2

/**
 * Action that fills the address form from a device position instead of typed input.
 */
data class UseCurrentLocation(val latLng: LatLng2):AddressFormAction()
