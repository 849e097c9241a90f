/*
 * Acts as two functions, chosen by type. Type 0 is a result handler for the report confirmation,
 * where first, second and third are the summary fragment, the review action and the review item.
 * Any other type renders the search screen content, where first, second and third are the snackbar
 * host state, the UI state holder and the search fragment. The content branch builds its two
 * callbacks only when the composer hands back the l_2.l sentinel, and otherwise reuses what E()
 * returns.
 */
package app.reviews

import app.favorites.collection.p_2
import android.os.Bundle
import app.reference.n1_2
import b7.l_2
import com.galnevik.android.modules.reviews.presentation.ui.screens.ProductReviewSummaryFragment
import com.galnevik.android.modules.search.presentation.ui.SearchFragment
import g0.a0_2
import g0.i3_2
import g0.i_2
import g0.z_2
import app.ui.compose.SnackBarHostState
import app.scope.SearchUiState
import ui.clicks.SearchScreen
import app.reviews.mvi.NewReportAction
import app.product.review.ProductReviewItem
import so.ReviewAction

// Type 0 handles the report confirmation result; any other type renders the search screen content.
class SearchComposeLambda (
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(_bundleArg: Any?, key: Any?) {
        when (type) {
            0 -> {
                // The cast throws unless a String is passed, but the value itself is never read.
                _bundleArg as String
                val bundle = key as Bundle
                // A bundle without the confirmation key reads as false, so no report is sent and
                // the loader stays hidden.
                if (bundle.getBoolean("confirmation", false)) {
                    val fragment = first as ProductReviewSummaryFragment
                    fragment.loaderDialog.showLoader()
                    fragment.viewModel.onAction(
                        NewReportAction(
                            second as ReviewAction,
                            third as ProductReviewItem
                        )
                    )
                }
            }

            else -> {
                val composer = _bundleArg as i_2

                // Masking with 0b1011 passes only when bit 1 is set and bits 0 and 3 are clear.
                // For example, 6 passes (6 and 11 is 2), while 3 and 10 do not. In that case, if
                // B() is true, only V() runs.
                if (((key as Number).toInt() and 0b1011) == 0b0010 && (composer as z_2).B()) {
                    (composer as z_2).V()
                } else {
                    // The h call here and the g call at the end share the same a0_2.d() guard, so
                    // they run as a pair.
                    if (a0_2.d()) {
                        a0_2.h(
                            96936585,
                            "com.galnevik.android.modules.search.presentation.ui.SearchFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchFragment.kt:49)"
                        )
                    }
                    val value = (second as i3_2<*>).value as SearchUiState
                    val fragment = third as SearchFragment
                    val composerImpl = composer as z_2
                    composerImpl.b0(-492369756)
                    var onSearchAction = composerImpl.E()
                    val empty = l_2.l
                    // This is an identity check against l_2.l, and only a match builds a new
                    // callback and hands it to m0.
                    if (onSearchAction === empty) {
                        onSearchAction =
                            n1_2(19, fragment.viewModel.value)
                        composerImpl.m0(onSearchAction)
                    }
                    composerImpl.t(false)

                    composerImpl.b0(-492369756)
                    var onRetry = composerImpl.E()
                    if (onRetry === empty) {
                        onRetry =
                            p_2(
                                3,
                                fragment
                            )
                        composerImpl.m0(onRetry)
                    }
                    composerImpl.t(false)
                    SearchScreen.content(
                        value,
                        first as SnackBarHostState,
                        onSearchAction as (Any?) -> Unit,
                        onRetry as () -> Unit,
                        composerImpl,
                        3456,
                    )
                    if (a0_2.d()) {
                        a0_2.g()
                    }
                }
            }

        }
    }
}
