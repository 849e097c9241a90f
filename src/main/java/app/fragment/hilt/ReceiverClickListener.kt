/*
 * Handles clicks on the order receiver screen, and the order of the constructor arguments picks
 * what a click does. With the fragment first (mode 0), a click saves the form: when the fragment
 * has a tracker, it dispatches SaveData with the receiver type and every form value as a string,
 * with null values sent as empty. With the state first (mode 1), a click navigates: store pickup
 * opens the Google or Huawei pickup screen, and any other shipping opens the address list with the
 * shipping id.
 */
package app.fragment.hilt

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.galnevik.android.R
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment
import app.flow.SaveData
import app.flow.ShowingForm

class ReceiverClickListener private constructor(
    private val mode: Int,
    private val fragment: EditOrderReceiverFragment,
    private val state: ShowingForm
) : View.OnClickListener {

    constructor(fragment: EditOrderReceiverFragment, state: ShowingForm): this(0, fragment, state)
    constructor(state: ShowingForm, fragment: EditOrderReceiverFragment): this(1, fragment, state)

    override fun onClick(view: View) {
        if (mode == 0) {
            if(fragment.tracker != null) {
                fragment.viewModel.dispatch(
                    SaveData(
                        state.orderReceiverType,
                        fragment.tracker!!.formValues.asDictionary().mapValues { it.value?.toString() ?: "" }
                    )
                )
            }
        } else {
            // Store pickup opens the screen that matches the mobile services available on the device
            if (state.shippingInfo.isStorePickUp) {
                // 0 is the success result of each availability check. Google is tried first, and
                // when neither service is available the click does nothing.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(fragment.listener.context) == 0) {
                    fragment.findNavController().navigate(R.id.storePickupMainFragment, null, null)
                } else if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(fragment.listener.context) == 0) {
                    fragment.findNavController().navigate(R.id.storePickupHuaweiFragment, null, null)
                }
            } else {
                fragment.findNavController().navigate(
                    R.id.genericAddressListFragment,
                    bundleOf("idAddress" to state.shippingInfo.shippingId),
                    null
                )
            }
        }
    }
}
