package otp

import androidx.core.os.bundleOf
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin

/**
 * Builds the OTP dialog for one origin; the fragment reads the origin back under "otp_origin" and
 * answers its parent under [OtpFragment.OTP_ORIGIN].
 */
object OtpFragmentFactory {
    @JvmStatic
    fun newInstance(origin: OtpOrigin): OtpFragment = OtpFragment().apply {
        arguments = bundleOf("otp_origin" to origin)
    }
}
