/*
 * Turns order actions into effects on MyOrdersFragment. A detail request navigates to the order's
 * detail screen, and a copy request puts the number on the clipboard and confirms it with a
 * snackbar.
 */
package app.orders

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import app.ui.enums.SnackbarType
import app.di.AppUtils
import app.di.AppUtils2
import androidx.core.os.bundleOf
import orders.CopyOrderNumber
import orders.NavToDetail
import orders.OrdersAction

class MyOrdersEventHandler(private val fragment: MyOrdersFragment) {
    suspend fun handle(event: OrdersAction) {
        when (event) {
            is NavToDetail -> {
                // The detail destination receives the order number under the "order" argument, and
                // no NavOptions are passed.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.ordersDetail,
                    bundleOf(
                        "order" to event.orderNumber
                    ),
                    null
                )
            }
            is CopyOrderNumber -> {
                // A detached fragment has no context, so the copy is skipped silently rather than
                // failing.
                val context = fragment.context ?: return
                AppUtils2.copyToClipboard(context, event.orderNumber)
                // The binding must be set or !! throws, and thumbnail must be a CoordinatorLayout
                // to host the snackbar, which stays up for 5,000 ms.
                AppUtils.showSnackbarSimple(
                    context,
                    SnackbarType.SNACKBAR_COPIED_INFO,
                    fragment.binding!!.thumbnail as CoordinatorLayout,
                    fragment.getString(R.string.label_snackBar_order_number)
                        .format(event.orderNumber),
                    5_000
                )
            }
        }
    }
}
