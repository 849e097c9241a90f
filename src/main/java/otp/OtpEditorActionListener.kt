package otp

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import bindings.FragmentOtpBinding
import brametia.ValidateOtp

/**
 * Editor action listener implementation for OtpFragment's card form layout
 */
class OtpEditorActionListener(
    private val fragment: OtpFragment,
    private val binding: FragmentOtpBinding
) : TextView.OnEditorActionListener {

    /**
     * Listens for DONE keyboard IME action in card form edittext and validate OTP value when provoked
     *
     * @return true if it handles IME action, false otherwise
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only DONE is consumed; returning false for other actions leaves the default editor
        // behaviour in place.
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                // The input text is sent as it is, with no trimming, and may be empty.
                fragment.viewModel.process(ValidateOtp(binding.etDigitOne.text.toString()))
                true
            }
            else -> false
        }
    }
}
