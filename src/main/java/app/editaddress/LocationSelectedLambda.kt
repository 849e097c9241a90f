/*
 * Turns a callback value into a view model action. For type 0, a non-null Location becomes
 * UseCurrentLocation with its coordinates; for other types, a View click becomes ClickAction.
 */
package app.editaddress

import actions.ClickAction
import app.address.actions.UseCurrentLocation
import android.location.Location
import android.view.View
import account.model.GeoPoint

class LocationSelectedLambda(
    private val host: EditAddressHost,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // 0: a location was found, otherwise: a view was clicked
        when (type) {
            0 -> {
                val location = value as Location?
                location?.also {
                    val coordinates = GeoPoint(
                        location.latitude,
                        location.longitude
                    )

                    host.viewModel.dispatch(UseCurrentLocation(coordinates))
                }
            }
            else -> {
                // The cast only checks the type and throws ClassCastException for a non-View; the
                // view itself is never used.
                value as View
                host.viewModel.dispatch(ClickAction)
            }
        }
    }

}
