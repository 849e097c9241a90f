/*
 * Renders each paging state of the orders list into MyOrdersFragment's views. An idle state stops
 * loading and shows the empty-orders panel. A done state turns loading on. A displaying state
 * hides the empty panel, adds the newly received orders to the adapter, and fills in the contest
 * note and banner. Every branch reads binding with !!, so collect must only run while the
 * fragment's view exists.
 */
package app.orders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.di.AppUtils
import app.modal.DispatchingClickListener
import com.galnevik.android.R
import com.galnevik.android.databinding.LayoutOrdersEmptyBinding
import com.galnevik.android.modules.orders.presentation.ui.MyOrdersFragment
import orders.DisplayingMyOrders
import orders.PagingDone
import orders.PagingIdle
import orders.PagingState

class MyOrdersStateCollector(private val fragment: MyOrdersFragment) {
    suspend fun collect(state: PagingState) {
        when (state) {
            is PagingIdle -> with(fragment.binding!!) {
                MyOrdersFragment.setLoading(fragment, false)
                (secondaryView as View).setVisibility(View.VISIBLE)
                // Hiding the view leaves any animation attached to it, so the animation is cleared
                // as well.
                discountView.apply {
                    setVisibility(View.GONE)
                    animation = null
                }
                (primaryButton as LayoutOrdersEmptyBinding).run {
                    (ivEmptyOrders as ImageView).setImageResource(R.drawable.no_orders)
                    (tvEmptyOrdersTitle as TextView).setText(R.string.label_myOrdersEmptyTitle)
                    (tvEmptyOrdersDescription as TextView).setText(R.string.label_myOrdersEmptyDesc)
                }
            }
            is PagingDone -> {
                // PagingDone switches the loading indicator on and changes no other view.
                MyOrdersFragment.setLoading(fragment, true)
            }
            is DisplayingMyOrders -> with(fragment.binding!!) {
                MyOrdersFragment.setLoading(fragment, false)
                (secondaryView as View).setVisibility(View.GONE)
                discountView.setVisibility(View.VISIBLE)
                fragment.adapterOrders.run {
                    // Assumes the new list only appends to the old one: with 10 shown and 15
                    // received, 5 items are inserted right after the old list's last item.
                    // A shorter list gives a negative count.
                    val addCount = state.orders.size - items.size
                    val startAt = items.size
                    // Items is replaced before the notify call, so the adapter already reports the
                    // new size when the inserted range is bound.
                    items = state.orders
                    notifyItemRangeInserted(startAt, addCount)
                    // add contest view
                    val contest = state.contest
                    // The contest line is set only when the state carries a contest with a
                    // non-zero count of participating orders. That count fills the string's
                    // placeholder, and the result is parsed as legacy-mode HTML.
                    if (contest != null && contest.ordersApplicable != 0) {
                        guideline.setVisibility(View.VISIBLE)
                        priceView.text = HtmlCompat.fromHtml(
                            fragment.getString(
                                R.string.label_participatingOrders, contest.ordersApplicable
                            ),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        titleView.text = contest.name
                    }
                    // add banner
                    (imageView as ImageView).run {
                        setVisibility(if (state.banner != null) View.VISIBLE else View.GONE)
                        AppUtils.loadImage(state.banner?.image, this)
                        // A new DispatchingClickListener is attached on every displaying state,
                        // replacing the previous one and carrying the current banner.
                        setOnClickListener(
                            DispatchingClickListener(state.banner, this, fragment, 7)
                        )
                    }
                }
            }
        }
    }
}
