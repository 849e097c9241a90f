/*
 * Handles the reply of a dialog shown by OtpEventCollector. It forwards a result to the parent
 * fragment under OtpFragment.OTP_ORIGIN and then dismisses the OTP fragment. Mode 0 sends an empty
 * bundle, while other modes send the typed code and the dialog's confirmation choice. Without a
 * parent fragment nothing is sent, but the dismissal still happens.
 */
package otp

import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

// mode 0 answers the max attempts dialog, any other mode the success dialog
class OtpResultListener(
    private val fragment: OtpFragment,
    private val mode: Int,
) : (String, Bundle) -> Unit {
    override fun invoke(resultKey: String, bundle: Bundle) {
        when (mode) {
            0 -> {
                fragment.parentFragment?.let {
                    it.setFragmentResult(
                        OtpFragment.OTP_ORIGIN,
                        Bundle.EMPTY
                    )
                }
                fragment.dismiss()
            }

            else -> {
                // getBoolean yields false when the reply has no "confirmation" entry, so a missing
                // choice is sent as false.
                val bundleWithData = bundleOf(
                    OtpFragment.IS_VALID_CODE to (fragment.binding!!.etDigitOne as EditText).text.toString(),
                    OtpFragment.OTP_SELECTED_OPTION to bundle.getBoolean("confirmation")
                )

                fragment.parentFragment?.let {
                    it.setFragmentResult(
                        OtpFragment.OTP_ORIGIN,
                        bundleWithData
                    )
                }
                fragment.dismiss()
            }
        }
    }
}
