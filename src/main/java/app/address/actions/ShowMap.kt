package app.address.actions

import account.model.LatLng2
import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Both may be null: there may be no address or no geocoded location.
 */
data class ShowMap(
    val address: Address?,
    val geocodedLocation: LatLng2?
): LocationAction()
