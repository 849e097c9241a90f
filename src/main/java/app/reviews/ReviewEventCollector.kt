/*
 * Turns one-off review effects into snackbars in the fragment's snack container. ShowError gets an
 * error snackbar, and RetryRequested gets a warning asking the user to pick a rating. Any other
 * effect shows nothing.
 */
package app.reviews

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.galnevik.android.R
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewFragment
import app.di.AppUtils
import app.ui.enums.SnackbarType
import app.reviews.mvi.ReviewEffect
import app.reviews.mvi.RetryRequested
import app.reviews.mvi.ShowError

suspend fun collectReviewEvent(fragment: ProductReviewFragment, event: ReviewEffect) {
    with(fragment) {
        // Runs before the branch, so every effect closes the loader, even one that shows nothing.
        loaderDialog.dismissLoader()

        when (event) {
            is ShowError -> {
                with(loaderDialog) {
                    // binding must be non-null here, since the !! throws once the view is gone.
                    val view = fragment.binding!!.clSnackContainer as CoordinatorLayout
                    AppUtils.showSnackbarSimple(
                        view.context,
                        SnackbarType.SNACKBAR_ERROR,
                        view,
                        event.message.ifEmpty{
                            // An empty message falls back to the generic review error string.
                            fragment.getString(R.string.label_reviewError)
                        },
                        5000,
                    )
                }
            }

            RetryRequested -> {
                with(loaderDialog) {
                    val view = fragment.binding!!.clSnackContainer as CoordinatorLayout
                    AppUtils.showSnackbarSimple(
                        view.context,
                        SnackbarType.SNACKBAR_WARNING,
                        view,
                        fragment.getString(R.string.label_productReviewSelectRating),
                        5000,
                    )
                }
            }

            else -> {}
        }
    }
}
