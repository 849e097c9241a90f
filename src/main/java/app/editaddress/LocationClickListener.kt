/*
 * Handles clicks on the location screen by a type code. With fine-location permission, it reads
 * the last known location and passes it to LocationSelectedLambda on the main thread; without it,
 * it asks for the permission. Other codes close the host dialog or send a ClickAction to the view
 * model.
 */
package app.editaddress

import actions.ClickAction
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors

class LocationClickListener(
    private val host: EditAddressHost,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0: use the device location, 1: close the dialog, otherwise: dispatch a click
        when (type) {
            0 -> {
                val fragment = host.fragment
                val context = fragment.requireContext()
                val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

                val permission = ContextCompat.checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

                if (permission == PackageManager.PERMISSION_GRANTED) {
                    // Read the last known location
                    // The result may be a null location, which LocationSelectedLambda ignores.
                    val task = locationClient.lastLocation

                    val onLocation = LocationSelectedLambda(host, 0)
                    // MAIN_THREAD makes the success listener, and so the view model dispatch, run
                    // on the main thread.
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location -> onLocation(location) }
                } else {
                    // The answer goes to the activity's permission result callback under request
                    // code 4112. This listener does not wait for that answer or read the location
                    // afterwards.
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        4112
                    )
                }
            }
            1 -> {
                // Throws ClassCastException if the host fragment is not a DialogFragment.
                val fragment = host.fragment as DialogFragment
                fragment.dismiss()
            }
            else -> {
                host.viewModel.dispatch(ClickAction)
            }
        }
    }
}
