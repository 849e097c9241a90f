/*
 * Runs when the map is ready and the editing state has a geocoded location. It encodes the
 * location into the shared geoHash holder, centres the camera on it at zoom level 18 and drops a
 * marker there. It then installs a MarkerReadyCallback, given the same holder, as the map's
 * camera-move listener. With no location nothing happens and the holder keeps its value.
 * MultiClickListener's save branch writes a holder of this type into the form's geohash field.
 */
package app.editaddress

import app.address.actions.EditingAddress
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import geohash.GeoHashEncoder
import kotlin.jvm.internal.Ref

class MapReadyCallback(
    private val state: EditingAddress,
    private val geoHash: Ref.ObjectRef<String?>
) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        state.geocodedLocation
            ?.also { location ->
                // Prepare geo hash
                geoHash.element = GeoHashEncoder.encode(location)

                // Move the camera to the location
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ),
                    18.0f
                )
                // A remote map failure is thrown unchecked (RuntimeRemoteException), not swallowed.
                map.moveCamera(cameraUpdate)

                // Create the marker with the location on map
                MarkerOptions().apply {
                    position(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
                }.also {
                    val marker = map.addMarker(it)

                    val callback = MarkerReadyCallback(
                        marker,
                        map,
                        geoHash,
                        location
                    )

                    // Set the marker callback
                    map.setOnCameraMoveListener(callback)
                }
            }
    }

}
