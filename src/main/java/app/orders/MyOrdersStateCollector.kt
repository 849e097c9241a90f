package app.orders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.s3_2
import app.di.AppUtils
import app.modal.DispatchingClickListener
import au.b0_2
import com.google.android.play.core.appupdate.b_2
import com.galnevik.android.R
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
                secondaryView.setVisibility(View.VISIBLE)
                discountView.apply {
                    setVisibility(View.GONE)
                    animation = null
                }
                (primaryButton as s3_2).run {
                    (f as ImageView).setImageResource(R.drawable.no_orders)
                    (j as TextView).setText(R.string.label_myOrdersEmptyTitle)
                    (g as TextView).setText(R.string.label_myOrdersEmptyDesc)
                }
            }
            is PagingDone -> {
                // PagingDone only turns loading on and leaves views unchanged.
                MyOrdersFragment.setLoading(fragment, true)
            }
            is DisplayingMyOrders -> with(fragment.binding!!) {
                MyOrdersFragment.setLoading(fragment, false)
                secondaryView.setVisibility(View.GONE)
                discountView.setVisibility(View.VISIBLE)
                fragment.ordersAdapter.run {
                    // Assumes the new list only appends to the old one: with 10 shown and 15
                    // received, 5 items are inserted starting at the position from b0_2.e(items).
                    // A shorter list gives a negative count.
                    val addCount = state.orders.size - items.size
                    // Computed before items is replaced, so it reflects the old list.
                    val startAt = b0_2.e(items)
                    items = state.orders
                    notifyItemRangeInserted(startAt, addCount)
                    // add contest view
                    val contest = state.contest
                    // The contest block appears only when there is a contest with a non-zero
                    // number of applicable orders; otherwise its views keep whatever visibility
                    // they had.
                    if (contest != null && contest.ordersApplicable != 0) {
                        guideline.setVisibility(View.VISIBLE)
                        priceView.text = b_2.k0(
                            fragment.getString(
                                R.string.label_participatingOrders, contest.ordersApplicable
                            )
                        )
                        titleView.text = contest.name
                    }
                    // add banner
                    (imageView as ImageView).run {
                        // Hidden when there is no banner, but the image load and click listener
                        // are still set with a null banner.
                        setVisibility(if (state.banner != null) View.VISIBLE else View.GONE)
                        AppUtils.loadImage(state.banner?.image, this)
                        setOnClickListener(
                            DispatchingClickListener(state.banner, this, fragment, 7)
                        )
                    }
                }
            }
        }
    }
}
