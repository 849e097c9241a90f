/*
 * Turns OTP view-model outputs into screen updates: a loading state shows the loader, while
 * ShowOtp hides it and fills the title, description and button texts. REGISTER and YPF origins get
 * account-validation wording and a centred description; every other origin gets the default texts.
 * Any other state, including null, changes nothing.
 */
package otp

import android.view.View
import androidx.core.text.HtmlCompat
import com.galnevik.android.R
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin
import brametia.OtpLoadingState
import brametia.OtpOutput
import brametia.ShowOtp

/**
 * State collector implementation for OtpFragment's [OtpResult]
 */
class OtpStateCollector(private val fragment: OtpFragment) {

    /**
     * Handles the emitted states: shows the loader while loading and, when the OTP is shown,
     * updates the title, description and button texts according to the OTP origin
     *
     * @param state emitted state
     */
    suspend fun collect(state: OtpOutput?) {
        when (state) {
            // Only shows the loader; hiding it is left to the ShowOtp branch.
            OtpLoadingState -> fragment.loaderDialog.showLoader()
            is ShowOtp -> {

                fragment.loaderDialog.dismissLoader()

                val otpCodeSent = state.otp
                val phone = otpCodeSent.phoneNumber
                val mappings = fragment.mappings
                val resourceProvider = mappings.resources

                // The double-bang throws if ShowOtp arrives while the fragment's binding is null.
                fragment.binding!!.apply {

                    // All four when blocks repeat the same origin split, so a new origin must be
                    // added to each of them.
                    tvTitle.text = when (fragment.otpOrigin) {
                        OtpOrigin.REGISTER, OtpOrigin.YPF -> resourceProvider.getString(R.string.label_otpTitleValidateAccount)
                        else -> resourceProvider.getString(R.string.label_otpTitle)
                    }

                    tvDescription.textAlignment = when (fragment.otpOrigin) {
                        OtpOrigin.REGISTER, OtpOrigin.YPF -> View.TEXT_ALIGNMENT_CENTER
                        else -> View.TEXT_ALIGNMENT_TEXT_START
                    }

                    // The chosen string is parsed as legacy-mode HTML, so any markup in the
                    // resource renders as styled text.
                    tvDescription.text = HtmlCompat.fromHtml(when (fragment.otpOrigin) {
                        OtpOrigin.REGISTER, OtpOrigin.YPF -> resourceProvider.getString(R.string.label_otpDescriptionValidateAccount, otpCodeSent.email)
                        else -> when {
                            // With an empty phone number only the email is formatted in; otherwise
                            // the phone comes first and the email second.
                            phone.isEmpty() -> resourceProvider.getString(R.string.label_otpDescriptionWithOutPhone, otpCodeSent.email)
                            else -> resourceProvider.getString(R.string.label_otpDescription, phone, otpCodeSent.email)
                        }
                    }, HtmlCompat.FROM_HTML_MODE_LEGACY)

                    btnValidateOtp.text = when (fragment.otpOrigin) {
                        OtpOrigin.REGISTER, OtpOrigin.YPF -> resourceProvider.getString(R.string.label_otpValidateAccountButton)
                        else -> resourceProvider.getString(R.string.label_continue)
                    }
                }
            }
            else -> Unit
        }
    }
}
