package app.editaddress

import account.model.GeoPoint
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import geohash.GeoHashEncoder
import kotlin.jvm.internal.Ref

/**
 * Keeps the address marker at the centre of the map while the camera moves, and refreshes the
 * geohash in the shared ref from the address's location on every move.
 */
class MarkerReadyCallback(
    private val marker: Marker?,
    private val map: GoogleMap,
    private val geoHash: Ref.ObjectRef<String?>,
    private val location: GeoPoint
) : GoogleMap.OnCameraMoveListener {

    override fun onCameraMove() {
        marker?.position = map.cameraPosition.target
        geoHash.element = GeoHashEncoder.encode(location)
    }
}
