/*
 * Turns each OTP effect emitted for an OtpFragment into UI on that fragment: marking the digit
 * field as wrong, showing a max-attempts or success dialog, or showing an error snackbar. Both
 * dialogs go through DialogFactory into the fragment's child fragment manager under the same tag.
 * Each dialog is paired with an OtpResultListener registered for the key "confirmation_listener",
 * in mode 0 for max attempts and mode 1 for success. The success dialog's texts depend on the
 * fragment's otpOrigin. Whatever the effect, the loader is dismissed once its branch finishes
 * without throwing.
 */
package otp

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.setFragmentResultListener
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import app.dialogs.DialogFactory
import kotlin.NoWhenBranchMatchedException
import brametia.OtpEffect
import brametia.OtpStatus
import otpdata.OtpOriginIndexMap
import brametia.ShowError
import app.ui.enums.SnackbarType
import app.di.AppUtils

/**
 * Every branch reads from this fragment: its binding, strings, origin and loader. The snackbar
 * branches need a live view, since they unwrap binding with !!.
 */
class OtpEventCollector(private val fragment: OtpFragment) {
    suspend fun collect(state: OtpEffect) {
        when (state) {
            OtpStatus.OtpInvalid -> {
                // Only toggles the error look of the digit field. The text listener set in
                // OtpFragment.onViewCreated clears it again as soon as the user edits.
                OtpFragment.setDigitsError(fragment, true)
            }

            OtpStatus.ValidationError -> {
                // An empty negative text is passed, so this dialog carries only the go-to-home
                // action.
                DialogFactory.create(
                    DialogConfig(
                        title = fragment.getString(R.string.label_otpMaxAttempsTitle),
                        description = fragment.getString(R.string.label_otpMaxAttempsDescription),
                        buttonTextPositive = fragment.getString(R.string.label_otpGoToHome),
                        buttonTextNegative = "",
                        imageRes = R.drawable.modal_error,
                    )
                ).apply {
                    show(
                        fragment.childFragmentManager,
                        "ValidOTpModal"
                    )
                }
                // Registering again under the same key replaces any listener left from an earlier
                // dialog, so only the latest mode answers.
                fragment.setFragmentResultListener(
                    "confirmation_listener",
                    OtpResultListener(fragment, 0)
                )
            }

            OtpStatus.ServiceError -> {
                AppUtils.showSnackbarSimple(
                    fragment.context,
                    SnackbarType.SNACKBAR_ERROR,
                    fragment.binding!!.clSnackContainer as CoordinatorLayout,
                    fragment.getString(R.string.label_checkYourData),
                    5_000
                )
            }

            OtpStatus.OtpValid -> {
                val resources = fragment.mappings.resources
                // Case numbers are the compiler's switch map indexes for OtpOrigin
                val originIndexes =
                    OtpOriginIndexMap.`$SwitchMap$com$galnevik$android$modules$otp$presentation$business$OtpOrigin`

                // By index, 1 and 2 get the check-out button, 3, 4 and 6 get continue, and 5 gets
                // delete account. Any index outside 1 to 6 throws here, before any dialog is shown
                // and before the loader is dismissed.
                val primaryButtonText = when (originIndexes[fragment.otpOrigin.ordinal]) {
                    1, 2 -> resources.getString(R.string.label_otpSuccessModalButtonCheckOut)
                    3, 4 -> resources.getString(R.string.label_continue)
                    5 -> resources.getString(R.string.label_otpSuccessModalButtonDeleteAccount)
                    6 -> resources.getString(R.string.label_continue)
                    else -> throw NoWhenBranchMatchedException()
                }

                // Only index 1 gets a second button. For the other indexes, null later becomes an
                // empty negative text.
                val secondaryButtonText: String? = when (originIndexes[fragment.otpOrigin.ordinal]) {
                    1 -> resources.getString(R.string.label_goToCart)
                    2, 3, 4, 5, 6 -> null
                    else -> throw NoWhenBranchMatchedException()
                }

                val description = when (originIndexes[fragment.otpOrigin.ordinal]) {
                    1, 3, 4 -> resources.getString(R.string.label_otpSuccessModalDesc)
                    2, 6 -> resources.getString(R.string.label_otpSuccessModalDescValidateAccount)
                    5 -> resources.getString(R.string.label_otpSuccessModalDescDeleteMyAccount)
                    else -> throw NoWhenBranchMatchedException()
                }

                // Unlike the three tables above, this one has a fallback. For example, index 5
                // gets the generic title together with the delete-account description.
                val title = when (originIndexes[fragment.otpOrigin.ordinal]) {
                    2, 6 -> resources.getString(R.string.label_otpSuccessModalTitleValidateAccount)
                    else -> resources.getString(R.string.label_otpSuccessModalTitle)
                }

                // For index 1 the dialog shows the generic title and description, a check-out
                // positive button and a go-to-cart negative button. For index 6 it shows the
                // validate-account title and description with a single continue button.
                DialogFactory.create(
                    DialogConfig(
                        title = title,
                        description = description,
                        buttonTextPositive = primaryButtonText,
                        buttonTextNegative = secondaryButtonText ?: "",
                        imageRes = R.drawable.modal_confirmation,
                    )
                ).apply {
                    show(
                        fragment.childFragmentManager,
                        "ValidOTpModal"
                    )
                }
                // Mode 1 makes the listener forward the typed code and the dialog's confirmation
                // flag to the parent fragment.
                fragment.setFragmentResultListener(
                    "confirmation_listener",
                    OtpResultListener(fragment, 1)
                )
            }

            is ShowError -> {
                // Same snackbar as ServiceError, but it shows the message carried by the effect
                // instead of a fixed string.
                AppUtils.showSnackbarSimple(
                    fragment.context,
                    SnackbarType.SNACKBAR_ERROR,
                    fragment.binding!!.clSnackContainer as CoordinatorLayout,
                    state.errorMessage,
                    5_000
                )
            }

            else -> Unit
        }
        // Reached after every branch that returns normally, including effects matched by nothing,
        // so the loader closes even when no UI changes.
        fragment.loaderDialog.dismissLoader()
    }
}
