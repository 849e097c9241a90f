/*
 * An AddressFormAction carrying one GeoPoint, stored as latLng.
 */
package app.address.actions

import account.model.GeoPoint

data class UseCurrentLocation(val latLng: GeoPoint):AddressFormAction()
