package app.editaddress

import app.address.actions.EditingAddress
import android.os.RemoteException
import com.google.android.gms.internal.ads.d8_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import geohash.GeoHashEncoder
import kotlin.jvm.internal.Ref

/**
 * When the map is ready, centres it on the geocoded location, drops a marker there and records the
 * location's geohash in the shared ref.
 */
class MapReadyCallback(
    private val state: EditingAddress,
    private val geoHash: Ref.ObjectRef<String?>
) : ka.f_2 {

    override fun a0(map: j3_2) {
        // Without a geocoded location the map is left unchanged and the geohash ref is not set.
        state.geocodedLocation
            ?.also { location ->
                // Prepare geo hash
                geoHash.element = GeoHashEncoder.encode(location)

                // Move the camera to the location
                val cameraUpdate = b7.c_2.E(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ),
                    18.0f
                )
                try {
                    val delegate: d8_2 = map.e as la.g_2
                    val parcel = delegate.P1()
                    ha.d_2.b(parcel, cameraUpdate.e as w9.a_2)
                    delegate.J3(4, parcel)
                } catch (e: RemoteException) {
                    // The remote map failure is rethrown unchecked, so it is not swallowed here.
                    throw RuntimeRemoteException(e)
                }

                // Create the marker with the location on map
                MarkerOptions().apply {
                    position(
                        LatLng(
                            location.latitude,
                            location.longitude
                        )
                    )
                }.also {
                    // Only the marker is handed to MarkerReadyCallback along with the map, the ref
                    // and the starting location; the ref lets marker changes update the stored
                    // geohash.
                    val marker = map.b(it)

                    val callback = MarkerReadyCallback(
                        marker,
                        map,
                        geoHash,
                        location
                    )

                    // Set the marker callback
                    try {
                        val delegate: d8_2 = map.e as la.g_2
                        val parcel = delegate.P1()
                        ha.d_2.b(parcel, ka.n_2(callback))
                        delegate.J3(97, parcel)
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
            }
    }

}
