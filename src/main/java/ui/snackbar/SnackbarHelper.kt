package ui.snackbar

import android.view.View
import app.di.AppUtils
import app.ui.enums.SnackbarType

/**
 * Shows the app's success and error snackbars anchored on one view, for 5000 ms like the
 * warning snackbars its callers show on the same view. The view may be given as it is found
 * later (a fragment's view, which exists only after the fragment's injection).
 */
class SnackbarHelper private constructor(private val anchor: () -> View, @Suppress("UNUSED_PARAMETER") found: Boolean) {

    constructor(view: View) : this({ view }, true)

    val view: View get() = anchor()

    companion object {
        /** A helper on a view that is looked up when a snackbar is shown. */
        fun later(anchor: () -> View) = SnackbarHelper(anchor, false)
    }

    fun showSuccess(message: String) {
        AppUtils.showSnackbarSimple(view.context, SnackbarType.SNACKBAR_SUCCESS, view, message, 5000)
    }

    fun showError(message: String) {
        AppUtils.showSnackbarSimple(view.context, SnackbarType.SNACKBAR_ERROR, view, message, 5000)
    }
}
