package app.editaddress

import android.content.res.Resources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import app.di.AppUtils
import dialogs.DialogFactory
import app.ui.enums.SnackbarType
import com.galnevik.android.R
import com.galnevik.android.common.ui.alerts.DialogConfig
import ui.snackbar.SnackbarHelper

/**
 * Shows errors as a dialog and success or error snackbars on a given CoordinatorLayout.
 */
class MessagePresenter(
    private val childFragmentManager: FragmentManager,
    private val resources: Resources,
    private val snackBarFactory: SnackbarHelper
) {

    fun showErrorDialog(errors: String) {
        // The "ErrorDialog" tag goes to the child fragment manager, so the dialog is tied to the
        // hosting fragment.
        DialogFactory.create(
            DialogConfig(
                title = resources.getString(R.string.label_youHaveErrors),
                description = errors,
                buttonTextPositive = resources.getString(R.string.label_accept),
                imageRes = R.drawable.modal_error
            )
        ).show(childFragmentManager, "ErrorDialog")
    }

    // The default message is read from the layout's own resources
    fun CoordinatorLayout.showErrorSnackBar(
        message: String = this.resources.getString(R.string.label_error_request)
    ) {
        // Both snackbars use the same 5000 ms duration as the warning snackbar in
        // MyAccountEventSubscriber.
        AppUtils.showSnackbarSimple(context, SnackbarType.SNACKBAR_ERROR, this, message, 5000)
    }

    fun CoordinatorLayout.showSuccessSnackBar(message: String) {
        AppUtils.showSnackbarSimple(context, SnackbarType.SNACKBAR_SUCCESS, this, message, 5000)
    }

    /** A success snackbar on the given layout (the account screens' event handlers). */
    @JvmName("showSuccessSnackBarOn")
    fun showSuccessSnackBar(layout: CoordinatorLayout, message: String) = layout.showSuccessSnackBar(message)

    /** The default request-error snackbar on the given layout. */
    fun showRequestErrorSnackBar(layout: CoordinatorLayout) = layout.showErrorSnackBar()

    /** A success snackbar on the given container (PersonalDataFragment's change results). */
    fun showSnackBar(container: CoordinatorLayout, message: String) = container.showSuccessSnackBar(message)
}
