package otp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import brametia.OtpStart

/**
 * Click listener implementation for OtpFragment's button objects
 *
 * [action] 0 notifies the parent fragment and closes the OTP screen,
 * any other value sends [OtpStart] to the view model.
 */
class OtpClickListener(
    private val fragment: OtpFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * Performed action on click
     */
    override fun onClick(view: View?) {
        when (action) {
            // Dismiss action: the empty result reaches the parent only when one exists, but the
            // OTP screen closes either way.
            0 -> {
                fragment.parentFragment?.let { parentFragment ->
                    parentFragment.setFragmentResult("otp_listener", Bundle.EMPTY)
                }

                fragment.dismiss()
            }
            else -> {
                // Every action other than zero, whatever its value, starts the OTP flow again.
                fragment.viewModel.process(OtpStart)
            }
        }
    }
}
