/*
 * A LocationAction whose Address and GeoPoint are both nullable, so either may be absent.
 */
package app.address.actions

import account.model.GeoPoint
import com.galnevik.android.modules.myaccount.domain.entities.Address

data class ShowMap(
    val address: Address?,
    val geocodedLocation: GeoPoint?
): LocationAction()
