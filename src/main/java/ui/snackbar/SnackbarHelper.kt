package ui.snackbar

import android.view.View
import app.di.AppUtils
import app.ui.enums.SnackbarType

/**
 * Shows the app's success and error snackbars anchored on one view, for 5000 ms like the
 * warning snackbars its callers show on the same view.
 */
class SnackbarHelper(val view: View) {

    fun showSuccess(message: String) {
        AppUtils.showSnackbarSimple(view.context, SnackbarType.SNACKBAR_SUCCESS, view, message, 5000)
    }

    fun showError(message: String) {
        AppUtils.showSnackbarSimple(view.context, SnackbarType.SNACKBAR_ERROR, view, message, 5000)
    }
}
