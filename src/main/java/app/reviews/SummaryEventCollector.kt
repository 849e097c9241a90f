/*
 * Turns one-off summary message effects into UI. RETRY opens the social login dialog through the
 * router's fragment manager. ERROR shows a generic request-error snackbar, and ShowSuccessMessage
 * shows its own text as a success snackbar. loaderDialog.collectInScope() runs first for every
 * event, including ignored ones.
 */
package app.reviews

import com.galnevik.android.R
import com.galnevik.android.fragments.login.SocialLoginFragment
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import app.di.AppUtils
import app.ui.enums.SnackbarType
import app.reviews.mvi.ErrorState
import app.reviews.mvi.MessageEffect
import app.reviews.mvi.ShowSuccessMessage

suspend fun collectSummaryEvent(fragment: ProductReviewSummaryFragment, event: MessageEffect){
    with(fragment) {
        loaderDialog.collectInScope()

        when (event) {
            ErrorState.RETRY -> {
                val currentRouter = router
                // Each RETRY event creates and shows a new dialog instance under the tag
                // SocialLogin.
                SocialLoginFragment.newInstance(null).show(currentRouter.fragmentManager, "SocialLogin")
            }

            ErrorState.ERROR -> {
                with(router) {
                    // Inside these nested receivers, context, resources and this all resolve on
                    // the snack bar container, which is the innermost receiver, not on the router.
                    with(fragment.binding!!.clSnackBarContainer) {
                        AppUtils.showSnackbarSimple(
                            context,
                            SnackbarType.SNACKBAR_ERROR,
                            this,
                            resources.getString(R.string.label_error_request),
                            5000,
                        )
                    }
                }
            }

            is ShowSuccessMessage -> {
                with(router) {
                    with(fragment.binding!!.clSnackBarContainer) {
                        AppUtils.showSnackbarSimple(
                            context,
                            SnackbarType.SNACKBAR_SUCCESS,
                            this,
                            event.message,
                            5000,
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
