/*
 * Handles the camera-move binder callback by reading the presenter's state. If there is a tile
 * overlay, it sends the map's current position to the overlay's remote delegate. It then refreshes
 * the stored geo code from the location and replies without error.
 */
package maps.camera

import analytics.AnalyticsScope
import android.os.Parcel
import android.os.RemoteException
import binder.RemoteStub
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import delegate.LatLngParcel
import delegate.MapDelegate
import presenter.OrderDetailPresenter

abstract class CameraMoveListenerStub : RemoteStub("com.google.android.gms.maps.internal.IOnCameraMoveListener", 3) {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel): Boolean {
        // Codes other than 1 return false, which marks the transaction as unhandled.
        if (code != 1) return false
        // The cast throws unless the subclass is an OrderDetailPresenter.
        val st = (this as OrderDetailPresenter).state
        val map = st.map
        val geo = st.geoHash
        val loc = st.location
        val t = st.tileOverlay
        if (t != null) {
            // Hands the map's current position to the overlay's remote delegate (transaction 3)
            val ll = LatLng(map.f().d.d, map.f().d.e)
            try {
                val d = t.remote as MapDelegate
                val p = d.P1()
                LatLngParcel.write(p, ll)
                d.J3(3, p)
            } catch (ex: RemoteException) {
                throw RuntimeRemoteException(ex)
            }
        }
        // Runs whether or not an overlay exists.
        geo.geoCode = AnalyticsScope.geoHashOf(loc)
        reply.writeNoException()
        return true
    }
}
